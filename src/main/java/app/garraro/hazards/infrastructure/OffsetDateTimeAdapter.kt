/*
 * Converts OffsetDateTime to and from JSON strings with one formatter, ISO offset by default, and
 * carries JSON null through as null in both directions.
 */
package app.garraro.hazards.infrastructure

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class OffsetDateTimeAdapter(
    private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
) : TypeAdapter<OffsetDateTime?>() {
    override fun write(out: JsonWriter?, value: OffsetDateTime?) {
        if (value == null) out?.nullValue()
        else out?.value(value.format(formatter))
    }

    /**
     * A string that does not match the formatter, e.g. '2024-01-02T03:04:05' with no offset, makes
     * parse throw DateTimeParseException.
     */
    override fun read(out: JsonReader?): OffsetDateTime? {
        if (out == null) return null
        return when (out.peek()) {
            JsonToken.NULL -> {
                out.nextNull()
                null
            }

            else -> OffsetDateTime.parse(out.nextString(), formatter)
        }
    }
}
