/*
 * Uploads local image files to the images API in one multipart request and returns the ids the
 * server gives back. A premium-checked token gates the call, and a new client is built for each
 * call with that token. A missing token, an empty body or any thrown exception all produce an
 * empty list instead of an error.
 */
package se.talrolor.garraro.data.dataSources

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.net.toFile
import app.garraro.images.apis.ImagesApi
import app.garraro.images.infrastructure.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import se.talrolor.garraro.data.enums.GarraroApi
import se.talrolor.garraro.data.managers.AuthTokenManager
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ImagesDataSource @Inject constructor(
    private val authTokenManager: AuthTokenManager
) {
    suspend fun uploadImages(images: List<Uri>): List<String> {
        // Without a premium token nothing is sent, and the caller gets the same empty list as for
        // a failed upload.
        val authToken = authTokenManager.getAuthTokenEnsurePremium() ?: return listOf()

        // Building the client here picks up the current token; call, read and write are each
        // capped at 100 seconds.
        val api = ApiClient(
            baseUrl = GarraroApi.IMAGES.productionUrl,
            okHttpClientBuilder = OkHttpClient.Builder()
                .callTimeout(100L, TimeUnit.SECONDS)
                .readTimeout(100L, TimeUnit.SECONDS)
                .writeTimeout(100L, TimeUnit.SECONDS),
            authName = "bearerAuth",
            bearerToken = authToken,
        ).createService(ImagesApi::class.java)

        return try {
            // Each image becomes its own part under the shared "images" field; toFile only accepts
            // file-scheme URIs, so any other URI throws and the whole upload returns empty.
            val parts = images.map { source ->
                val file = source.toFile()
                // The MIME type comes from the path's extension, and for an unknown extension it
                // is null, so the part is sent without a content type.
                val mimeType =
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(
                            source.path
                        )
                    )
                MultipartBody.Part.createFormData(
                    "images",
                    file.name,
                    file.asRequestBody(mimeType?.toMediaType())
                )
            }

            val result = api.uploadImages(parts)

            // A response without a body, such as an error status, gives an empty list.
            result.body()?.map {it.id} ?: listOf()
        } catch (e: Exception) {
            Timber.tag("imagesTest").d("error: $e")
            Timber.tag("imagesTest").d("error.localizedMessage: ${e.localizedMessage}")
            listOf()
        }
    }
}
