/*
 * Contract for a suspending hazard-warning service in which every call takes an auth token.
 * Lookups, definitions and additions return Success/Error wrappers. Acknowledge and reject return
 * a nullable Hazard. HazardUserInfo carries the caller's id, position and speed and converts
 * itself to the hazards package's UserInfo model.
 */
package se.talrolor.garraro.data.interfaces

import app.garraro.hazards.models.ErrorBody
import app.garraro.hazards.models.UserInfo
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.Hazard
import se.talrolor.garraro.data.model.HazardFetchType
import se.talrolor.garraro.data.model.HazardType

interface HazardWarningsApi {
    /**
     * These response types are plain interfaces, not sealed, so a when over them needs an else
     * branch. Error's body is nullable, so an error may carry no details.
     */
    interface HazardResponse {
        data class Success(val hazard: Hazard) : HazardResponse

        data class Error(val errorBody: ErrorBody?) : HazardResponse
    }

    interface HazardsResponse {
        data class Success(val hazards: List<Hazard>) : HazardsResponse

        data class Error(val errorBody: ErrorBody?) : HazardsResponse
    }

    data class HazardUserInfo(
        val userId: String,
        val coordinate: Coordinate,
        val speed: Int
    ) {
        /**
         * Copies userId and speed directly and converts the coordinate with toHazardCoordinate.
         */
        fun toApiUserInfo(): UserInfo {
            return UserInfo(
                userId = userId,
                userCoordinate = coordinate.toHazardCoordinate(),
                userSpeed = speed
            )
        }
    }

    /**
     * Acknowledge and reject give null instead of an Error wrapper, so their failures carry no
     * error body. Only acknowledge also takes a HazardFetchType.
     */
    suspend fun acknowledgeHazard(
        authToken: String,
        hazardId: String,
        hazardFetchType: HazardFetchType,
        userInfo: HazardUserInfo
    ): Hazard?

    suspend fun rejectHazard(
        authToken: String,
        hazardId: String,
        userInfo: HazardUserInfo
    ): Hazard?

    suspend fun defineHazard(
        authToken: String,
        hazardId: String,
        type: HazardType,
        description: String?,
        movedCoordinate: Coordinate?,
        userInfo: HazardUserInfo
    ): HazardResponse

    /**
     * Description and heading are optional. The coordinate is required, unlike defineHazard, where
     * a moved coordinate may be null.
     */
    suspend fun addHazard(
        authToken: String,
        type: HazardType,
        coordinate: Coordinate,
        description: String?,
        userInfo: HazardUserInfo,
        heading: Float?
    ): HazardResponse

    suspend fun getHazardsWithIDs(authToken: String, hazardIds: List<String>): HazardsResponse

    /**
     * All three area searches filter by enabledTypes. The route variant takes the route line as a
     * String instead of a coordinate list.
     */
    suspend fun getHazardsAroundPosition(
        authToken: String,
        coordinate: Coordinate,
        distance: Int,
        enabledTypes: List<HazardType>
    ): HazardsResponse

    suspend fun getHazardsInBoundingBox(
        authToken: String,
        boundingBoxNorthEast: Coordinate,
        boundingBoxSouthWest: Coordinate,
        enabledTypes: List<HazardType>
    ): HazardsResponse

    suspend fun getHazardsAroundRoute(
        authToken: String,
        routeLine: String,
        distance: Int,
        enabledTypes: List<HazardType>
    ): HazardsResponse
}
