/*
 * Posts a JSON object to a URL asynchronously with OkHttp, routed through Firebase Performance so
 * the request is traced; the response goes to the caller's callback on an OkHttp background
 * thread.
 */
package se.talrolor.garraro.data.services

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.net.URL
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object OkHttpService {

    fun jsonRequest(url: URL, json: JSONObject, responseCallback: Callback) {
        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val request = Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .post(body)
                .build()

        // Each call builds a fresh OkHttpClient, so requests share no connection pool.
        FirebasePerfOkHttpClient.enqueue(OkHttpClient().newCall(request), responseCallback)
    }

}
