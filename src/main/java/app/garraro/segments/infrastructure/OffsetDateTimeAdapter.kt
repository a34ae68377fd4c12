package app.garraro.segments.infrastructure

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * Gson type adapter that writes OffsetDateTime as text in the given formatter, by default ISO, e.g. "2024-01-02T03:04:05+02:00".
 */
class OffsetDateTimeAdapter(
    private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
) : TypeAdapter<OffsetDateTime?>() {
    override fun write(out: JsonWriter?, value: OffsetDateTime?) {
        if (value == null) out?.nullValue()
        else out?.value(value.format(formatter))
    }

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
