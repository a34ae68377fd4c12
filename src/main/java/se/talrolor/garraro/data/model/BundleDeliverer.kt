/*
 * Contract for objects that hand out an Android Bundle on request.
 */
package se.talrolor.garraro.data.model

import android.os.Bundle

interface BundleDeliverer {
    fun getBundle(): Bundle
}
