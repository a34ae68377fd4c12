/*
 * Manages a popup WebView that tracks the first page it loads. onPageStarted records that URL in
 * firstLoadUrl, which is set once and never reset, and the other callbacks compare against it.
 * Errors on that URL are reported as first-load failures, and supported deep links go to a
 * callback instead of being loaded. When the recorded page finishes on a host that matches a fixed
 * pattern, it runs JavaScript that swaps placeholder tokens in the page body for the user's
 * escaped name and ID.
 */
package se.talrolor.garraro.ui.common.webview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import se.talrolor.garraro.data.extensions.isSupportedDeepLink

class InfoPopupWebViewClient(
    firstName: String?,
    lastName: String?,
    fullName: String?,
    userId: String?,
    private val onError: () -> Unit,
    private val onFirstLoadError: () -> Unit,
    private val onInterceptDeepLinks: (String) -> Unit,
    private val onFirstLoadFinished: () -> Unit,
) : WebViewClient() {

    // Placeholders in the page content that get replaced with the user's data
    private val replacementMap = mapOf(
        "{{firstName}}" to firstName,
        "{{lastName}}" to lastName,
        "{{userId}}" to userId,
        "{{fullName}}" to fullName
    )

    /**
     * Null until the first onPageStarted; after that it holds that URL for the lifetime of the
     * client.
     */
    private var firstLoadUrl: String? = null

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (firstLoadUrl == null) firstLoadUrl = url
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // A finish whose URL differs from the recorded one returns here, so the finished callback
        // and the injection run only for the first page.
        if (url != firstLoadUrl) return
        onFirstLoadFinished()

        val patterns = listOf(
            "^(https?://)?(?:[a-zA-Z0-9-]+\\.)*\\Qdetechtapp.com\\E(?:/.*)?$"
        )
        // The pattern must match the whole URL: an optional http or https scheme, any number of
        // subdomains, the quoted host and an optional path. A null url becomes "" and does not
        // match.
        val isUrlAllowed = patterns.any { Regex(it).matches(url.orEmpty()) }
        if (isUrlAllowed) {
            view?.evaluateJavascript(generateInjectionJavaScript(), null)
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Before any page has started, every HTTP error counts as a first-load error; after that,
        // only errors for the recorded URL do.
        if ((firstLoadUrl == null) || (request?.url.toString() == firstLoadUrl)) onFirstLoadError()
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // onFirstLoadError runs only for the recorded URL, but onError runs for every network
        // error, so a failure on the first page triggers both callbacks.
        if (request?.url.toString() == firstLoadUrl) onFirstLoadError()
        onError()
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url ?: return false
        // let { true } calls the callback and then returns true, so the WebView does not load the
        // deep link itself; any other URL returns false and loads normally.
        return if (url.isSupportedDeepLink()) onInterceptDeepLinks(url.toString()).let { true }
        else false
    }

    /**
     * Escapes HTML-significant characters and backslashes so the value can go inside a
     * single-quoted JS string and then into innerHTML; for example, O'Neil becomes O&#39;Neil. A
     * null value becomes an empty string.
     */
    private fun sanitizeInput(input: String?): String {
        return input?.replace(Regex("[&<>\"'\\\\]")) { match ->
            when (match.value) {
                "&" -> "&amp;"
                "<" -> "&lt;"
                ">" -> "&gt;"
                "\"" -> "&quot;"
                "'" -> "&#39;"
                "\\" -> "\\\\"
                else -> match.value
            }
        }?.trim() ?: ""
    }

    private fun generateInjectionJavaScript(): String {
        return buildString {
            // Each placeholder is replaced across the body HTML, and the result is written back
            // once. For example, firstName Ann adds html = html.replaceAll('{{firstName}}',
            // 'Ann');
            append("javascript:var html = document.body.innerHTML;")
            replacementMap.forEach { (placeholder, value) ->
                append("html = html.replaceAll('$placeholder', '${sanitizeInput(value)}');")
            }
            append("document.body.innerHTML = html;")
        }
    }
}
