/*
 * Builds a subscription from a field map in one of two forms: a Firestore document whose expiry is
 * a Timestamp, or JSON whose expiry is epoch milliseconds. Both entry points turn the expiry into
 * a Date and pass it to one shared builder. That builder returns null when any required field is
 * missing or of the wrong type.
 */
package se.talrolor.garraro.data.model

import com.google.firebase.Timestamp
import java.util.Date
import se.talrolor.garraro.data.enums.SubscriptionProvider
import se.talrolor.garraro.data.enums.SubscriptionState

data class UserSubscription(
    val active: Boolean,
    val expires: Date?,
    val provider: SubscriptionProvider,
    val receiptLinkId: String,
    val state: SubscriptionState,
    val type: String,
) {
    companion object {
        fun createFromFirestoreData(data: Map<String, Any>?): UserSubscription? {
            if (data == null) {
                return null
            }

            // A missing or non-Timestamp expiry gives a null expires rather than a null
            // subscription.
            return createWithData(data, (data[UserSubscriptionField.EXPIRES.field] as? Timestamp)?.toDate())
        }

        /** Creates a subscription object from json data, where expires is given in epoch milliseconds */
        fun createFromJson(data: Map<String, Any>?): UserSubscription? {
            if (data == null) {
                return null
            }

            // Only a Long is accepted here, so a number parsed as an Int leaves expires null.
            val expires = (data[UserSubscriptionField.EXPIRES.field] as? Long)?.let {
                Date(it)
            }
            return createWithData(data, expires)
        }

        private fun createWithData(
            data: Map<String, Any>,
            expires: Date?,
        ): UserSubscription? {
            // The elvis return leaves the builder with null before the lookup runs when the value
            // is absent or not a String.
            val provider = SubscriptionProvider.createFromString(
                data[UserSubscriptionField.PROVIDER.field] as? String ?: return null
            )
            // A null state from this lookup also makes the builder return null, through the check
            // in the constructor call below.
            val state = SubscriptionState.createFromString(
                data[UserSubscriptionField.STATE.field] as? String ?: return null
            )
            // Each required field's elvis return aborts construction, so expires is the only value
            // allowed to be null.
            return UserSubscription(
                active = data[UserSubscriptionField.ACTIVE.field] as? Boolean ?: return null,
                expires = expires,
                provider = provider,
                receiptLinkId = data[UserSubscriptionField.RECEIPT_LINK_ID.field] as? String ?: return null,
                state = state ?: return null,
                type = data[UserSubscriptionField.TYPE.field] as? String ?: return null,
            )
        }
    }
}
