/*
 * Shows routes in five query tabs (discover, friends, favorites, tracked, planned). A row of pill
 * buttons sits above a ViewPager2 whose swiping is turned off. The binding's query value is the
 * shared state: pill clicks and goToTopTabBarIndex set it, the pager page follows it, and
 * getScreenState reads it to choose analytics screen states and entry points. The toolbar action
 * starts a GPX import flow. A cloud call returns an import count and a token, which decide between
 * sending the user to the premium page and a dialog that copies the link or emails it.
 */
package se.talrolor.garraro.ui.routes

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelEntryPoints
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.Analytics.ScreenState
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.extensions.jumpScrollToTop
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameterValue
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.data.utils.RoutesQuery
import se.talrolor.garraro.databinding.AlertDialogWithEdittextBinding
import se.talrolor.garraro.databinding.ButtonWithIconBinding
import se.talrolor.garraro.databinding.RoutesFragmentBinding
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.PopupDialog
import se.talrolor.garraro.ui.main.MainActivity

class RoutesFragment: Fragment() {

    private lateinit var viewModel: RoutesViewModel
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    private lateinit var binding: RoutesFragmentBinding
    private lateinit var routesAdapter: RoutesAdapter

    private lateinit var popup: PopupDialog

    /**
     * Tab index read from the arguments in onCreate and applied in onViewCreated. It stays 0
     * (discover) when the fragment has no arguments.
     */
    private var defaultTab: Int = 0

    companion object {
        const val TAB_KEY = "defaultTab"
        /**
         * The tab goes into the arguments bundle rather than a field, so it survives when the
         * system recreates the fragment.
         */
        fun newInstance(defaultTab: Int = 0): RoutesFragment {
            val fragment = RoutesFragment()
            val args = Bundle()
            args.putInt(TAB_KEY, defaultTab)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            defaultTab = it.getInt(TAB_KEY)
        }
    }

    /**
     * Needs binding, so it may only run after onCreateView. Pager positions must follow the same
     * 0..4 order as the queries here, because the same index goes to setCurrentItem. An index
     * outside 0..4 selects DISCOVER as the query.
     */
    fun goToTopTabBarIndex(index: Int) {
        val query = when(index) {
            0 -> RoutesQuery.DISCOVER
            1 -> RoutesQuery.FRIENDS
            2 -> RoutesQuery.FAVORITES
            3 -> RoutesQuery.MY_TRACKED
            4 -> RoutesQuery.MY_PLANNED
            else -> RoutesQuery.DISCOVER
        }
        binding.query = query
        binding.pager.setCurrentItem(index,false)
        val button = when(query) {
            RoutesQuery.DISCOVER -> binding.discoverButton
            RoutesQuery.FRIENDS -> binding.friendsButton
            RoutesQuery.FAVORITES -> binding.favoritesButton
            RoutesQuery.MY_TRACKED -> binding.myTrackedButton
            RoutesQuery.MY_PLANNED -> binding.myPlannedButton
            else -> return
        }
        // Centres the chosen pill in the horizontal menu: the pill's left x plus half its width,
        // minus half the menu width. For example, a pill at x=400 with width 200 in a 600-wide
        // menu gives 400+100-300 = 200.
        binding.pillMenu.smoothScrollTo(button.root.x.toInt() + (button.root.width / 2) - (binding.pillMenu.width / 2), 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.routes_fragment, container, false)
        // The initial query is DISCOVER here. defaultTab, stored in onCreate, is applied in
        // onViewCreated once the pager has its adapter.
        binding.query = RoutesQuery.DISCOVER
        binding.routesToolbar.title = resources.getString(R.string.TABS_second)
        binding.routesToolbar.hideBackButton = true
        // The popup is tied to the hosting activity and reused by the GPX dialogs below.
        popup = PopupDialog(requireActivity() as Activity)
        return binding.root
    }

    /**
     * Orientation is locked to portrait on every resume. A fresh page callback is registered here
     * and removed in onPause, so registrations do not pile up across resume cycles.
     */
    override fun onResume() {
        super.onResume()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Tracks the screen once for the tab that is current on resume. The callback below tracks
        // each later page change.
        MixpanelService.Screen.track(context, Screen.ROUTES, getScreenState())
        pageChangeCallback = object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                MixpanelService.Screen.track(context, Screen.ROUTES, getScreenState())
            }
        }
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        EventService.setScreenName(EventScreen.routeListScreen)

        // Fetches only when nothing is cached, so an empty result list triggers a fetch again on
        // each resume.
        if (firestoreViewModel.friendsRoutes.value.isNullOrEmpty()) {
            firestoreViewModel.getFriendsRoutes()
        }
    }

    /**
     * Besides returning the state, this sets entry points that later navigation and detail-page
     * analytics read. FRIENDS and MY_PLANNED return null and leave the entry points as they were.
     */
    private fun getScreenState(): ScreenState? {
        return when (binding.query) {
            RoutesQuery.DISCOVER -> {
                MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.DISCOVER_ROUTES)
                ScreenState.DISCOVER
            }
            RoutesQuery.FAVORITES -> {
                MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.FAVORITE_ROUTES)
                MixpanelEntryPoints.setViewRouteDetailPageEntryPoint(EntryPoint.FAVORITE_ROUTES)
                ScreenState.FAVORITES
            }
            RoutesQuery.MY_TRACKED -> {
                MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.MY_ROUTES)
                MixpanelEntryPoints.setViewRouteDetailPageEntryPoint(EntryPoint.MY_ROUTES)
                ScreenState.YOU
            }
            else -> null
        }
    }

    /**
     * Assigned only in onResume, so onPause checks isInitialized before unregistering.
     */
    lateinit var pageChangeCallback: ViewPager2.OnPageChangeCallback
    override fun onPause() {
        super.onPause()
        if (::pageChangeCallback.isInitialized)
            binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This view model is scoped to the fragment, unlike the two activity-scoped ones shared
        // with other screens.
        viewModel = ViewModelProvider(this).get(RoutesViewModel::class.java)

        routesAdapter = RoutesAdapter(this)
        binding.pager.adapter = routesAdapter
        // With swiping off, pages change only through the pills or goToTopTabBarIndex, which keeps
        // binding.query in step with the visible page.
        binding.pager.isUserInputEnabled = false

        setupTopTabBar()
        goToTopTabBarIndex(defaultTab)
        setupImportGPXButton()
    }

    private fun setupTopTabBar() {

        binding.discoverButton.setupPillButton(RoutesQuery.DISCOVER)
        binding.friendsButton.setupPillButton(RoutesQuery.FRIENDS)
        binding.favoritesButton.setupPillButton(RoutesQuery.FAVORITES)
        binding.myTrackedButton.setupPillButton(RoutesQuery.MY_TRACKED)
        binding.myPlannedButton.setupPillButton(RoutesQuery.MY_PLANNED)
    }

    /**
     * Tapping the pill that is already selected scrolls its list to the top and then reassigns the
     * same query. Tapping another pill switches the query, moves the pager with animation and
     * scrolls the pill row. The page comes from routesQuery.index, which must match the order used
     * in goToTopTabBarIndex.
     */
    private fun ButtonWithIconBinding.setupPillButton(routesQuery: RoutesQuery) {
        setOnClick(SafeClickListener(200, onSafeCLick = {
            if (binding.query == routesQuery){
                scrollToTop()
            }
            binding.query = routesQuery
            binding.pager.setCurrentItem(routesQuery.index,true)
            scrollPillMenu(routesQuery)
        }))
    }

    private fun scrollPillMenu(routesQuery: RoutesQuery) {
        val button = when(routesQuery) {
            RoutesQuery.DISCOVER -> binding.discoverButton
            RoutesQuery.FRIENDS -> binding.friendsButton
            RoutesQuery.FAVORITES -> binding.favoritesButton
            RoutesQuery.MY_TRACKED -> binding.myTrackedButton
            RoutesQuery.MY_PLANNED -> binding.myPlannedButton
            else -> return
        }
        // Animates the menu's scrollX from its current offset to the same centring target as
        // goToTopTabBarIndex, over 200 ms.
        ObjectAnimator.ofInt(binding.pillMenu, "scrollX", binding.pillMenu.scrollX, button.root.x.toInt() + (button.root.width / 2) - (binding.pillMenu.width / 2)).setDuration(200).start();
    }

    private fun scrollToTop() {
        // Finds the visible list by a tag made from "routeList" plus the query's string form,
        // which the page views must set. If no view carries that tag, nothing happens.
        val rv = binding.pager.findViewWithTag<RecyclerView>("routeList" + binding.query) ?: return
        val size = when (binding.query) {
            RoutesQuery.DISCOVER -> firestoreViewModel.allRoutes.value?.size
            RoutesQuery.FRIENDS -> firestoreViewModel.friendsRoutes.value?.size
            RoutesQuery.FAVORITES -> firestoreViewModel.favoriteRoutes.value?.size
            RoutesQuery.MY_TRACKED -> firestoreViewModel.currentUserRoutes.value?.size
            RoutesQuery.MY_PLANNED -> firestoreViewModel.currentUserPlannedRoutes.value?.size
            else -> null
        }
        // The cached list size for the current tab is handed to jumpScrollToTop. A list that is
        // not loaded yet (null) skips the scroll.
        if (size != null) {
            rv.jumpScrollToTop(size)
        }
    }

    private fun setupImportGPXButton() {
        binding.routesToolbar.setActionIcon(resources.getDrawable(R.drawable.import_gpx,null))
        binding.routesToolbar.setOnClickAction {
            // Logs the click with the route-list screen before starting the import flow.
            val params = EventParameters(hashMapOf(
                    EventParameterKey.screen to EventParameterValue.routeList,
            ))
            EventService.logEvent(Event.getGPXUrlButtonClicked, params)
            showImportGPXAlerts()
        }
    }

    /**
     * Assumes the host is MainActivity. Loading is shown before the asynchronous call and cleared
     * in its callback. The callback fetches the activity again and returns early if the fragment
     * is no longer attached to a MainActivity.
     */
    private fun showImportGPXAlerts() {
        (activity as MainActivity).setLoading(true)
        CloudFunctionsManager.getGPXTokenURL(onCompletion = completion@{ importedRoutes, token ->
            val mainActivity = activity as? MainActivity ?: return@completion
            mainActivity.setLoading(false)

            // Non-premium users who already imported three routes are sent to the premium page
            if (!currentUserViewModel.isPremium() && importedRoutes != null && importedRoutes >= 3) {
                (activity as MainActivity).navigateToPremium(EntryPoint.GPX)
            } else
                showFirstImportGPXAlert(currentUserViewModel.isPremium(), importedRoutes, token)
        })
    }

    /**
     * Premium users with a token get the description and the link. Non-premium users with a token
     * and a count get a count line first. In every other case the message stays empty, but the
     * dialog is still shown with both choices.
     */
    private fun showFirstImportGPXAlert(isPremium: Boolean, importedRoutes: Int?, token: String?) {
        var message = ""
        if (isPremium && token != null) {
            message = getString(R.string.import_gpx_description) + "\n\nhttps://gpx.app.example/" + token
        } else if (token != null && importedRoutes != null){
            message = getString(R.string.import_gpx_description_without_premium, importedRoutes) + "\n\n" + getString(R.string.import_gpx_description) + "\n\nhttps://gpx.app.example/" + token
        }
        val title = getString(R.string.import_gpx)
        popup.showTwoChoiceDialog(title,
                message,
                getString(R.string.copy_link),
                getString(R.string.send_email),
                { copyLinkPressed(token) },
                { sendEmailPressed(token) },
                R.drawable.gpx_import_orange)
    }

    /**
     * Does nothing without a token. Otherwise it copies the link, shows a toast and logs the event
     * with type copyURL.
     */
    private fun copyLinkPressed(token: String?) {
        token?.let {
            (activity as MainActivity).copyTextToClipboard("https://gpx.app.example/$token")
            val message = getString(R.string.link_copied_to_clipboard)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()

            val params = EventParameters(hashMapOf(
                    EventParameterKey.type to EventParameterValue.copyURL
            ))
            EventService.logEvent(Event.getGPXUrlRecieved, params)
        }
    }

    /**
     * The dialog view takes layout params from the parent of the fragment's view but is not
     * attached to it. Send acts only when a token exists. The recipient is whatever text is in the
     * field, and the sender name is an empty string when no profile is loaded.
     */
    private fun sendEmailPressed(token: String?) {
        val context = binding.root.context
        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.email_gpx))
        builder.setMessage(getString(R.string.email_gpx_link_description))
        val dialogView = DataBindingUtil.inflate<AlertDialogWithEdittextBinding>(layoutInflater, R.layout.alert_dialog_with_edittext, requireView().parent as ViewGroup, false)
        builder.setView(dialogView.container)
        builder.setPositiveButton(getString(R.string.Send)) { _, _ ->
            token?.let {
                val name = currentUserViewModel.currentUserProfile.value?.firstName ?: ""
                CloudFunctionsManager.sendImportGPX(
                        name,
                        token,
                        dialogView.textInput.editText.text.toString())
                val message = getString(R.string.Export_GPX_Completed)
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                val params = EventParameters(hashMapOf(
                        EventParameterKey.type to EventParameterValue.sentToMail
                ))
                EventService.logEvent(Event.getGPXUrlRecieved, params)
            }
        }
        // show() must run before getButton, which only returns the button once the dialog has been
        // created.
        val dialog = builder.show()
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        dialogView.textInput.setPlaceholder(getString(R.string.Email))
        // Prefills the signed-in user's email, so Send works without typing when that address is
        // wanted.
        dialogView.textInput.setValue(AuthManager.getCurrentUser()?.email)
        dialogView.textInput.editText.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        dialogView.textInput.editText.imeOptions = EditorInfo.IME_ACTION_SEND
        // The keyboard's Send action runs the same positive-button path as tapping Send. Returning
        // false leaves the default editor-action handling in place.
        dialogView.textInput.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                positiveButton.performClick()
            }
            false
        }
    }
}
