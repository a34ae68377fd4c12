/*
 * Reads LocalDate values with the same formatter used for writing them and passes JSON null
 * through as null in both directions.
 */
package app.garraro.places.infrastructure

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Gson type adapter that writes LocalDate as text in the given formatter, by default ISO, e.g. "2024-01-02".
 */
class LocalDateAdapter(
    private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
) : TypeAdapter<LocalDate?>() {
    override fun write(out: JsonWriter?, value: LocalDate?) {
        if (value == null) out?.nullValue()
        else out?.value(value.format(formatter))
    }

    /**
     * A string that does not match the formatter, e.g. '2024-1-2' against the ISO default, makes
     * parse throw DateTimeParseException.
     */
    override fun read(out: JsonReader?): LocalDate? {
        if (out == null) return null
        return when (out.peek()) {
            // The null token has to be consumed, or the reader would still be on it for the
            // following field.
            JsonToken.NULL -> {
                out.nextNull()
                null
            }

            else -> LocalDate.parse(out.nextString(), formatter)
        }
    }
}
