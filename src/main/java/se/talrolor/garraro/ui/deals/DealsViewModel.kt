/*
 * Holds the deals for the screen. The list starts empty and is replaced by whatever DealsManager
 * returns. Loading begins on creation and can be called again.
 */
package se.talrolor.garraro.ui.deals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import se.talrolor.garraro.data.managers.FirestoreSubManagers.DealsManager
import se.talrolor.garraro.data.model.DealModel

class DealsViewModel : ViewModel() {

    private val _deals: MutableLiveData<ArrayList<DealModel>> = MutableLiveData()
    val deals: LiveData<ArrayList<DealModel>> = _deals

    init {
        _deals.value = arrayListOf()
        loadDeals()
    }

    fun loadDeals() {
        DealsManager.getDeals {
            _deals.value = it
        }
    }
}
