/*
 * Shows loading progress and reports HTTP errors for a WebView. Page start sends true and page
 * finish sends false to a progress callback. An HTTP error goes to an optional error callback only
 * when the failed request's URL equals the URL the WebView is showing.
 */
package se.talrolor.garraro.ui.common.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * progressListener must be given, while onErrorListener may be left null; in that case HTTP errors
 * are just passed to the base class.
 */
class GarraroWebViewClient(
    private val onErrorListener: (() -> Unit)? = null,
    val progressListener: (Boolean) -> Unit
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        progressListener.invoke(true)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progressListener.invoke(false)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Only report errors for the page itself, not for its sub-resources
        if (view?.url == request?.url?.toString()) onErrorListener?.invoke()
    }
}
