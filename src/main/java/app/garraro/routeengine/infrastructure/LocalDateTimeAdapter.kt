/*
 * Turns LocalDateTime values into JSON strings with one formatter and parses them back, keeping
 * JSON null as Kotlin null; Serializer registers it with Gson.
 */
package app.garraro.routeengine.infrastructure

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeAdapter(
    private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
) : TypeAdapter<LocalDateTime?>() {
    override fun write(out: JsonWriter?, value: LocalDateTime?) {
        if (value == null) out?.nullValue()
        else out?.value(value.format(formatter))
    }

    override fun read(out: JsonReader?): LocalDateTime? {
        if (out == null) return null
        // A NULL token must be consumed with nextNull so the reader moves on; any other token is
        // read as a string and parsed, and text the formatter rejects throws
        // DateTimeParseException.
        return when (out.peek()) {
            JsonToken.NULL -> {
                out.nextNull()
                null
            }

            else -> LocalDateTime.parse(out.nextString(), formatter)
        }
    }
}
