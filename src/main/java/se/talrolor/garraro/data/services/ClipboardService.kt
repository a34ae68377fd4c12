/*
 * Copies plain text to the system clipboard through a ClipboardManager fetched once at
 * construction, labelling each clip with GPX_LINK.
 */
package se.talrolor.garraro.data.services

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper

class ClipboardService(context: Context): ContextWrapper(context) {

    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    fun copyTextToClipboard(text: String) {
        val clip: ClipData = ClipData.newPlainText(GPX_LINK, text)
        clipboard.setPrimaryClip(clip)
    }

}
