/*
 * Displays a URL in a WebView, with an optional toolbar. onCreate copies the arguments that
 * newInstance stored into fields, and onCreateView then inflates the binding and sets up the
 * toolbar and the WebView, so both setup methods rely on that order. Page loading shows and hides
 * a progress bar. An HTTP error on the main page leaves the screen and, through
 * ActivityCommunicator, shows a toast.
 */
package se.talrolor.garraro.ui.common.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.databinding.FragmentWebViewBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.onboarding.StartingActivity

class WebViewFragment : Fragment() {

    /**
     * Assigned in onCreateView before setupToolbar and setupWebView run; reading it earlier
     * throws.
     */
    private lateinit var binding: FragmentWebViewBinding

    private var webViewUrl: String? = null
    private var toolbarTitle: String = ""
    private var withToolbar: Boolean = false
    private var isModal: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the fields keep their defaults: no URL, so nothing loads, and the
        // toolbar is hidden.
        arguments?.let {
            webViewUrl = it.getString(URL_PARAM)
            withToolbar = it.getBoolean(WITH_TOOLBAR)
            // getString returns null for a missing key, so the title falls back to empty.
            toolbarTitle = it.getString(TOOLBAR_TITLE) ?: ""
            isModal = it.getBoolean(IS_MODAL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWebViewBinding.inflate(inflater, container, false)
        setupToolbar()
        setupWebView()
        return binding.root
    }

    private fun setupToolbar() {
        if (withToolbar) {
            binding.toolbar.apply {
                setIsModal(isModal)
                setHideToolbar(false)
                setHideAction(true)
                setHideBackButton(false)
                setTitle(toolbarTitle)
                // Back works with either host type. A cast that fails gives null and is skipped,
                // and an activity that is both a StartingActivity and an ActivityCommunicator gets
                // both calls.
                setOnClickBack(SafeClickListener {
                    ((activity as? StartingActivity))?.popBackStack()
                    (activity as? ActivityCommunicator)?.onBackPressed()
                })
            }
        } else {
            // With the toolbar hidden, isModal and toolbarTitle have no effect.
            binding.toolbar.setHideToolbar(true)
        }
    }

    private fun setupWebView() {
        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                // Overview mode together with a wide viewport zooms the page out so that it fits
                // the screen width.
                loadWithOverviewMode = true
                useWideViewPort = true
            }

            webViewClient = GarraroWebViewClient(
                onErrorListener = {
                    (activity as? StartingActivity)?.popBackStack()
                    (activity as? ActivityCommunicator)?.apply {
                        onBackPressed()
                        showToast(this@WebViewFragment.getString(R.string.something_went_wrong))
                    }
                },
                progressListener = { showProgress ->
                    if (showProgress) binding.progressBar.visibility = View.VISIBLE
                    else binding.progressBar.visibility = View.GONE
                }
            )

            // Loads only after the client is set, so the first page's start, finish and errors
            // reach it. A null URL leaves the WebView blank.
            webViewUrl?.let { loadUrl(it) }
        }
    }

    companion object {
        private const val URL_PARAM = "url_param"
        private const val WITH_TOOLBAR = "with_toolbar"
        private const val TOOLBAR_TITLE = "toolbar_title"
        private const val IS_MODAL = "is_modal"

        /**
         * Stores every parameter in the arguments Bundle under the companion keys, so a fragment
         * the system recreates reads the same setup back in onCreate.
         */
        @JvmStatic
        fun newInstance(
            url: String,
            withToolbar: Boolean = false,
            toolbarTitle: String = "",
            isModal: Boolean = false
        ): WebViewFragment {
            return WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(URL_PARAM, url)
                    putBoolean(WITH_TOOLBAR, withToolbar)
                    putString(TOOLBAR_TITLE, toolbarTitle)
                    putBoolean(IS_MODAL, isModal)
                }
            }
        }
    }
}
