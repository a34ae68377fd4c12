// Stand-in for Percolate's Mentions (com.percolate:mentions, not served). The app keeps that library's listener and
// Mentionable interfaces in its own packages and names Mentions without an import, so the stand-in sits beside them.
// It watches an EditText: an "@" starting a word opens a query (reported to the listeners), insertMention puts
// "@name" in its place, and inserted mentions keep their offsets as the text changes, highlighted, until edited.
package se.talrolor.garraro.data.managers

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import androidx.core.content.ContextCompat
import se.talrolor.garraro.data.model.Mentionable

class Mentions private constructor(
    private val editText: EditText?,
    private val suggestionsListener: SuggestionsListener?,
    private val queryListener: QueryListener?,
    private val color: Int?,
) {
    private val mentions = ArrayList<Mentionable>()

    val insertedMentions: List<Mentionable>
        get() = ArrayList(mentions)

    init {
        val field = editText
        field?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A mention the change touches is dropped; one after it moves by the change in length.
                mentions.removeAll { start < it.mentionOffset + it.mentionLength && start + before > it.mentionOffset }
                mentions.filter { it.mentionOffset >= start }.forEach { it.mentionOffset += count - before }
            }

            override fun afterTextChanged(s: Editable) {
                highlight()
                val query = currentQueryStart()?.let { s.substring(it + 1, field.selectionEnd) }
                suggestionsListener?.displaySuggestions(!query.isNullOrEmpty())
                if (!query.isNullOrEmpty()) queryListener?.onQueryReceived(query)
            }
        })
    }

    /** Where the "@" of the word being typed is, if the cursor is in such a word outside any mention. */
    private fun currentQueryStart(): Int? {
        val text = editText?.text ?: return null
        val cursor = editText.selectionEnd
        if (cursor <= 0) return null
        val at = text.lastIndexOf('@', cursor - 1)
        if (at < 0 || (at > 0 && !text[at - 1].isWhitespace())) return null
        if ((at + 1 until cursor).any { text[it].isWhitespace() }) return null
        return at.takeIf { mentions.none { m -> at >= m.mentionOffset && at < m.mentionOffset + m.mentionLength } }
    }

    /** Replaces the "@query" being typed (or inserts at the cursor) with "@name " and keeps the mention. */
    fun insertMention(mention: Mentionable) {
        val text = editText?.text ?: return
        val end = editText.selectionEnd.coerceAtLeast(0)
        val start = currentQueryStart() ?: end
        val label = "@" + mention.mentionName
        text.replace(start, end, "$label ")
        mention.mentionOffset = start
        mention.mentionLength = label.length
        mentions.add(mention)
        highlight()
        editText.setSelection((start + label.length + 1).coerceAtMost(text.length))
    }

    /** Mentions already in the text, by their own offsets; one that doesn't fit the text is left out. */
    fun addMentions(list: List<Mentionable>) {
        val length = editText?.text?.length ?: return
        mentions.addAll(list.filter { it.mentionOffset >= 0 && it.mentionOffset + it.mentionLength <= length })
        highlight()
    }

    private fun highlight() {
        val text = editText?.text ?: return
        text.getSpans(0, text.length, MentionSpan::class.java).forEach { text.removeSpan(it) }
        if (color == null) return
        mentions.forEach {
            text.setSpan(MentionSpan(color), it.mentionOffset, it.mentionOffset + it.mentionLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private class MentionSpan(color: Int) : ForegroundColorSpan(color)

    class Builder(private val context: Context?, private val editText: EditText?) {
        private var suggestionsListener: SuggestionsListener? = null
        private var queryListener: QueryListener? = null
        private var highlightColorRes = 0

        fun suggestionsListener(listener: SuggestionsListener) = apply { suggestionsListener = listener }

        fun queryListener(listener: QueryListener) = apply { queryListener = listener }

        fun highlightColor(colorRes: Int) = apply { highlightColorRes = colorRes }

        fun build(): Mentions {
            val ctx = context ?: editText?.context
            val color = if (ctx != null && highlightColorRes != 0) ContextCompat.getColor(ctx, highlightColorRes) else null
            return Mentions(editText, suggestionsListener, queryListener, color)
        }
    }
}
