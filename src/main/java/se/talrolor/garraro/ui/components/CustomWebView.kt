/*
 * Embeds an Android WebView in Compose: the factory builds and configures the view once and loads
 * url. AndroidView's update block then calls loadUrl with the current url, so a new url navigates
 * the existing view instead of rebuilding it.
 */
package se.talrolor.garraro.ui.components

import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun CustomWebView(
    url: String,
    modifier: Modifier = Modifier,
    customUserAgent: String? = null,
    customWebViewClient: WebViewClient? = null
) {
    AndroidView(
        factory = {
            WebView(it).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                customWebViewClient?.let { client ->
                    webViewClient = client
                }
                customUserAgent?.let {
                    // The caller's value goes after a fixed prefix and replaces the default user
                    // agent entirely.
                    settings.userAgentString = "okhttp/4.11.0 $customUserAgent"
                }

                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true

                // Honors the page's viewport tag without zooming out to fit the whole page on
                // screen.
                settings.loadWithOverviewMode = false
                settings.useWideViewPort = true
                loadUrl(url)
            }
        },
        modifier = modifier,
        update = {
            it.loadUrl(url)
        }
    )
}
