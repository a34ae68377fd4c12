/*
 * Declares four Retrofit suspend POSTs that add, define, acknowledge or reject a hazard. Each
 * sends its body as JSON through the client's converter and sends the response version as a
 * header. The caller gets the Retrofit Response wrapper and must check isSuccessful before reading
 * the Hazard body, which is null on an error status.
 */
package app.garraro.hazards.apis

import app.garraro.hazards.models.AcknowledgeHazardRequestBody
import app.garraro.hazards.models.AddHazardRequestBody
import app.garraro.hazards.models.DefineHazardRequestBody
import app.garraro.hazards.models.Hazard
import app.garraro.hazards.models.RejectHazardRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Operations that create or change a hazard; each answers the hazard as it now stands.
 */
interface InteractApi {
    @POST("v1/hazards")
    suspend fun addHazard(@Body addHazardRequestBody: AddHazardRequestBody, @Header("X-Response-Version") xResponseVersion: Int): Response<Hazard>

    @POST("v1/hazards/define")
    suspend fun defineHazard(@Body defineHazardRequestBody: DefineHazardRequestBody, @Header("X-Response-Version") xResponseVersion: Int): Response<Hazard>

    @POST("v1/hazards/acknowledge")
    suspend fun acknowledgeHazard(@Body acknowledgeHazardRequestBody: AcknowledgeHazardRequestBody, @Header("X-Response-Version") xResponseVersion: Int): Response<Hazard>

    @POST("v1/hazards/reject")
    suspend fun rejectHazard(@Body rejectHazardRequestBody: RejectHazardRequestBody, @Header("X-Response-Version") xResponseVersion: Int): Response<Hazard>
}
