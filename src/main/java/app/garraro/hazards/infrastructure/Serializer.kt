package app.garraro.hazards.infrastructure

import com.google.gson.GsonBuilder
import java.time.OffsetDateTime

/**
 * Each client calls create() on this shared builder, so registrations here reach every later Gson.
 */
object Serializer {
    /**
     * The hazards' timestamps are ISO offset date-times; UUIDs use Gson's own adapter.
     */
    @JvmStatic
    val gsonBuilder: GsonBuilder = GsonBuilder()
        .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeAdapter())
}
