package app.garraro.segments.models

import com.google.gson.annotations.SerializedName

/**
 * Source of a segment; id is what PostSegmentsRequestBody.providerId names.
 */
data class SegmentProvider (
    @SerializedName("id") val id: kotlin.String,
    @SerializedName("name") val name: kotlin.String
)
