/*
 * Parses LocalDateTime values with the same formatter used for writing them, so text this adapter
 * wrote reads back unchanged. JSON null passes through as null.
 */
package app.garraro.places.infrastructure

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Gson type adapter that writes LocalDateTime as text in the given formatter, by default ISO, e.g. "2024-01-02T03:04:05".
 */
class LocalDateTimeAdapter(
    private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
) : TypeAdapter<LocalDateTime?>() {
    override fun write(out: JsonWriter?, value: LocalDateTime?) {
        if (value == null) out?.nullValue()
        else out?.value(value.format(formatter))
    }

    /**
     * A date without a time, e.g. '2024-01-02', fails against the ISO default with
     * DateTimeParseException.
     */
    override fun read(out: JsonReader?): LocalDateTime? {
        if (out == null) return null
        return when (out.peek()) {
            // Consuming the null token keeps the reader aligned for the next value.
            JsonToken.NULL -> {
                out.nextNull()
                null
            }

            else -> LocalDateTime.parse(out.nextString(), formatter)
        }
    }
}
