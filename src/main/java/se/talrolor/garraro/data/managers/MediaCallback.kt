/*
 * Receives the outcome of a media pick: the result URIs, or a failure.
 */
package se.talrolor.garraro.data.managers

import android.net.Uri
import java.util.ArrayList

interface MediaCallback {

    fun onSuccess(uriList: ArrayList<Uri>)

    fun onFailure()

}
