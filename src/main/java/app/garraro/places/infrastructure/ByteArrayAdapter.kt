/*
 * Round-trips a ByteArray through a JSON string by decoding its bytes as UTF-8 text on write and
 * encoding the text back as UTF-8 on read. JSON null maps to null in both directions.
 */
package app.garraro.places.infrastructure

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Gson type adapter that writes a ByteArray as the string of its bytes.
 */
class ByteArrayAdapter : TypeAdapter<ByteArray>() {
    /**
     * E.g. the bytes of 'hi' are written as the JSON string "hi".
     */
    override fun write(out: JsonWriter?, value: ByteArray?) {
        if (value == null) out?.nullValue()
        else out?.value(String(value))
    }

    override fun read(out: JsonReader?): ByteArray? {
        if (out == null) return null
        return when (out.peek()) {
            // Consuming the null token keeps the reader in step for the next value.
            JsonToken.NULL -> {
                out.nextNull()
                null
            }

            else -> out.nextString().toByteArray()
        }
    }
}
