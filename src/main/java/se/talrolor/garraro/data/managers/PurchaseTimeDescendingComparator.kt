/*
 * Orders purchases newest first by swapping the arguments to compareValues on purchase time.
 */
package se.talrolor.garraro.data.managers

import com.android.billingclient.api.Purchase

class PurchaseTimeDescendingComparator : Comparator<Purchase> {
    override fun compare(o: Purchase, o1: Purchase): Int {
        return compareValues(o1.purchaseTime, o.purchaseTime)
    }
}
