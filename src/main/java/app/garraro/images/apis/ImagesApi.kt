package app.garraro.images.apis

import app.garraro.images.models.Image
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ImagesApi {
    /**
     * Stores the images sent as "images" form parts; the answer lists them in the order sent.
     */
    @Multipart
    @POST("v1/images")
    suspend fun uploadImages(@Part images: List<MultipartBody.Part>): Response<List<Image>>
}
