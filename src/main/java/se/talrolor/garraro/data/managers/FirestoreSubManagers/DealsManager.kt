/*
 * Fetches deals that are not hidden and whose end date is after the timestamp taken when the query
 * was built. It then passes on only the deals that have already started, each tagged with its
 * document id.
 */
package se.talrolor.garraro.data.managers.FirestoreSubManagers

import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.DealFields
import se.talrolor.garraro.data.model.DealModel

import timber.log.Timber

object DealsManager {
    private val dealsCollection = FirestoreManager.dealsCollection
    private val activeDealsQuery = dealsCollection
        .whereEqualTo(DealFields.HIDDEN.fieldName, false)
        .whereGreaterThan(DealFields.DATE_END.fieldName, com.google.firebase.Timestamp.now())

    fun getDeals(deals: (ArrayList<DealModel>) -> Unit) {
        activeDealsQuery
            .get()
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    try {
                        val listOfDeals: MutableList<DealModel>? =
                            it.result?.toObjects(DealModel::class.java)
                        if (listOfDeals != null) {
                            // toObjects keeps document order, so index lines up with docs. A deal
                            // with no dateStart counts as starting at the epoch and passes. A deal
                            // starting now or later, for example tomorrow, is skipped and gets no
                            // id here, so the id filter below decides whether it is passed on.
                            listOfDeals.forEachIndexed { index, dealModel ->
                                val docs = it.result.documents
                                val startDate = dealModel.dateStart ?: com.google.firebase.Timestamp(0, 0)
                                if (startDate >= com.google.firebase.Timestamp.now()) return@forEachIndexed
                                dealModel.id = docs[index].id
                            }
                            deals(ArrayList(listOfDeals.filter { it.id != null }))
                        }
                    } catch (ex: Exception) {
                        Timber.tag("fetch deals error").d(ex)
                    }
                } else {
                    Timber.tag("fetch deals error")
                        .d(it.exception)
                }
            }
    }
}
