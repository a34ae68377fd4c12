/*
 * Holds one shared Gson setup with adapters for OffsetDateTime, LocalDateTime, LocalDate and
 * ByteArray; gson is built from it on first use.
 */
package app.garraro.routeengine.infrastructure

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime

object Serializer {

    @JvmStatic
    val gsonBuilder: GsonBuilder = GsonBuilder()
        .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeAdapter())
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter())
        .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
        .registerTypeAdapter(ByteArray::class.java, ByteArrayAdapter())

    /**
     * Built once on first access, so later changes to gsonBuilder don't reach this instance.
     */
    @JvmStatic
    val gson: Gson by lazy { gsonBuilder.create() }
}
