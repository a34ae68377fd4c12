/*
 * Declares three Retrofit suspend calls that read hazards: a GET that filters by ids, types and
 * bounding box, and two POSTs that send a line or a position as a JSON body. Each call sends the
 * response version as a header and returns the Retrofit Response wrapper. The caller checks the
 * status before reading the HazardsSuccessResponse body.
 */
package app.garraro.hazards.apis

import app.garraro.hazards.models.HazardsAroundLineRequestBody
import app.garraro.hazards.models.HazardsAroundPosistionRequestBody
import app.garraro.hazards.models.HazardsSuccessResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Queries for hazards. Null query values are left out of the request.
 */
interface FetchApi {
    /**
     * Each list element becomes its own repeated query parameter, e.g. hazardIds=a&hazardIds=b.
     */
    @GET("v1/hazards")
    suspend fun getHazards(
        @Header("X-Response-Version") xResponseVersion: Int,
        @Query("hazardIds") hazardIds: List<String>? = null,
        @Query("hazardTypes") hazardTypes: List<String>? = null,
        @Query("boundingBoxMaxLat") boundingBoxMaxLat: Double? = null,
        @Query("boundingBoxMaxLon") boundingBoxMaxLon: Double? = null,
        @Query("boundingBoxMinLat") boundingBoxMinLat: Double? = null,
        @Query("boundingBoxMinLon") boundingBoxMinLon: Double? = null
    ): Response<HazardsSuccessResponse>

    @POST("v1/hazards/around-line")
    suspend fun getHazardsAroundLine(@Body hazardsAroundLineRequestBody: HazardsAroundLineRequestBody, @Header("X-Response-Version") xResponseVersion: Int): Response<HazardsSuccessResponse>

    @POST("v1/hazards/around-position")
    suspend fun getHazardsAroundPosistion(@Body hazardsAroundPosistionRequestBody: HazardsAroundPosistionRequestBody, @Header("X-Response-Version") xResponseVersion: Int): Response<HazardsSuccessResponse>
}
