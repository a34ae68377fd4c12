/*
 * Formats phone number input in a Compose text field as the user types, using the libphonenumber
 * as-you-type formatter for the chosen country. On every change, filter calls reformat, which
 * feeds the country code and the typed characters through the shared formatter and builds index
 * tables between raw and formatted text. The OffsetMapping reads those tables to place the cursor.
 * preFilter strips raw text down to the characters isReallyDialable accepts.
 */
package se.talrolor.garraro.data.transformations

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.text.Selection

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

import io.michaelrocks.libphonenumber.android.AsYouTypeFormatter
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

import se.talrolor.garraro.data.enums.PhoneCountryData

class PhoneNumberTransformation(
    private val countryData: PhoneCountryData,
    context: Context
) : VisualTransformation {
    /**
     * Built on first use and then reused; reformat clears it before each pass.
     */
    private val phoneNumberFormatter: AsYouTypeFormatter by lazy {
        val phoneInstance = PhoneNumberUtil.createInstance(context)
        phoneInstance.getAsYouTypeFormatter(countryData.countryIso)
    }

    fun preFilter(text: String): String {
        return text.filter { PhoneNumberUtils.isReallyDialable(it) }
    }

    fun preFilter(textValue: TextFieldValue): String {
        return preFilter(textValue.text)
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val transformation = reformat(text, Selection.getSelectionEnd(text))

        return TransformedText(
            AnnotatedString(transformation.formatted ?: ""),
            object : OffsetMapping {
                // Offsets past the table fall back to the formatted text's length.
                override fun originalToTransformed(offset: Int): Int {
                    return try {
                        transformation.originalToTransformed[offset]
                    } catch (e: IndexOutOfBoundsException) {
                        transformation.transformedToOriginal.lastIndex
                    }
                }

                override fun transformedToOriginal(offset: Int): Int {
                    return transformation.transformedToOriginal[offset]
                }
            }
        )
    }

    private fun reformat(s: CharSequence, cursor: Int): Transformation {
        phoneNumberFormatter.clear()
        val curIndex = cursor - 1
        var formatted: String? = null
        // Char code of the last non-separator seen so far, 0 if none yet
        var selectionIndex = 0
        var hasSelection = false

        // Each character is fed one step late, once the next non-separator is seen, so a cursor
        // flag set in between attaches to the held character. Separators are skipped but still
        // count as indices.
        for ((index, char) in "${countryData.countryPhoneCode}$s".withIndex()) {
            if (PhoneNumberUtils.isNonSeparator(char)) {
                if (selectionIndex != 0) {
                    formatted = getFormattedNumber(selectionIndex.toChar(), hasSelection)
                    hasSelection = false
                }
                selectionIndex = char.toInt()
            }
            hasSelection = hasSelection || curIndex == index
        }

        if (selectionIndex != 0) {
            formatted = getFormattedNumber(selectionIndex.toChar(), hasSelection)
        }

        // Drops the country code added above and any leading whitespace left after it.
        formatted = formatted?.removePrefix(countryData.countryPhoneCode)?.trimStart()

        val originalToTransformed = mutableListOf<Int>()
        val transformedToOriginal = mutableListOf<Int>()
        var specialCharsCount = 0
        // Example: formatted "70 123" gives originalToTransformed [0, 1, 3, 4, 5] and
        // transformedToOriginal [0, 1, 1, 2, 3, 4] before the end entries are added below.
        formatted?.forEachIndexed { index, char ->
            if (!PhoneNumberUtils.isNonSeparator(char)) {
                specialCharsCount++
            } else {
                originalToTransformed.add(index)
            }

            transformedToOriginal.add(index - specialCharsCount)
        }

        // The extra entry maps an offset at the end of the text, so "70 123" gains 6 and 5. With
        // no formatted text, both tables become [0].
        originalToTransformed.add(originalToTransformed.maxOrNull()?.plus(1) ?: 0)
        transformedToOriginal.add(transformedToOriginal.maxOrNull()?.plus(1) ?: 0)

        return Transformation(
            formatted = formatted,
            originalToTransformed = originalToTransformed,
            transformedToOriginal = transformedToOriginal
        )
    }

    /**
     * Both calls return the whole number formatted so far, so the last call's result is the final
     * text.
     */
    private fun getFormattedNumber(lastNonSeparator: Char, hasCursor: Boolean): String {
        return if (hasCursor)
            phoneNumberFormatter.inputDigitAndRememberPosition(lastNonSeparator)
        else {
            phoneNumberFormatter.inputDigit(lastNonSeparator)
        }
    }

    private data class Transformation(
        val formatted: String?,
        val originalToTransformed: List<Int>,
        val transformedToOriginal: List<Int>
    )
}
