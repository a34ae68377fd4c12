/*
 * Runs the friends screen: a two-page ViewPager2 (all users at page 0, the friends list at page 1)
 * with a top tab bar that stays hidden until the search field gains focus. Search text is posted
 * to the activity-scoped FirestoreViewModel, which the pages can share, and its isSearchingUsers
 * flag drives a spinner here. onViewCreated must set the pager adapter before the tab mediator
 * attaches, and only then select the initial tab. onResume registers an analytics page callback
 * that onPause removes, so each resume builds a fresh one.
 */
package se.talrolor.garraro.ui.friends

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.Analytics.ScreenState
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.DebounceOnQueryTextListener
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.databinding.FriendsFragmentBinding
import se.talrolor.garraro.ui.common.RootFragment

/**
 * These values are used both as pager page indices and as tab indices, so they must match the
 * order of the fragments array built in onViewCreated.
 */
const val ALL_USERS = 0
const val FRIENDS = 1

const val BLANK = ""

class FriendsFragment : RootFragment(R.id.map_view) {

    private lateinit var viewModel: FriendsViewModel
    private lateinit var binding: FriendsFragmentBinding
    private lateinit var pagerAdapter: FragmentStateAdapter
    /**
     * Built once per view and handed out by index from createFragment, so page order follows
     * ALL_USERS and FRIENDS.
     */
    lateinit var fragments: Array<Fragment>
    lateinit var viewPager2PageChangeCallback: ViewPager2PageChangeCallback

    /**
     * Set only through shouldShowTabs; while false, page changes send no SEARCH_FRIENDS analytics
     * event.
     */
    var showTabs: Boolean = false
    /**
     * Holds the text from the listener's second callback; a blank value means the user has no
     * search in progress, which decides whether losing focus collapses back to the friends tab.
     */
    private var searchQuery = BLANK

    private val firestoreViewModel: FirestoreViewModel by activityViewModels()

    companion object {

        const val INDEX = 3

        fun newInstance() = FriendsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.friends_fragment, container, false)

        binding.friendsToolbar.let {
            it.title = getString(R.string.TABS_fourth)
            it.hideBackButton = true
            it.hideAction = true
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        EventService.setScreenName(EventScreen.friendsScreen)
        MixpanelService.Screen.track(context, Screen.FRIENDS)

        // A new callback is created on every resume and kept in the field so that onPause can
        // unregister that same instance.
        viewPager2PageChangeCallback = ViewPager2PageChangeCallback { position ->
            if (showTabs) {
                // Any page index other than 0 or 1 is tracked with a null state.
                val state = when (position) {
                    ALL_USERS -> ScreenState.ALL
                    FRIENDS -> ScreenState.FRIENDS
                    else -> null
                }

                MixpanelService.Screen.track(context, Screen.SEARCH_FRIENDS, state)
            }
        }
        binding.pager.registerOnPageChangeCallback(viewPager2PageChangeCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(FriendsViewModel::class.java)

        // A limit of 2 covers both pages, so neither page fragment is destroyed when the other is
        // shown.
        binding.pager.offscreenPageLimit = 2

        //Change hint depending on tab
        binding.pager.registerOnPageChangeCallback(
            ViewPager2PageChangeCallback { position ->
                binding.pager.setCurrentItem(position, false)
                when (position) {
                    FRIENDS -> {
                        shouldShowHint(false)
                        shouldShowSearchSpinner(false)
                    }
                    // On the all-users page, the hint and the spinner are only updated while no
                    // search text is stored; otherwise they keep their current state.
                    ALL_USERS -> {
                        if (searchQuery.isBlank()) {
                            shouldShowHint(true)
                            shouldShowSearchSpinner(firestoreViewModel.isSearchingUsers.value == true)
                        }
                    }
                }
            }
        )

        fragments = arrayOf(
            AllUsersFragment(),
            FriendsListFragment()
        )
        pagerAdapter = object : FragmentStateAdapter(this) {

            private val fragmentNames = arrayOf(
                getString(R.string.TABS_fourth),
                getString(R.string.All_users)
            )

            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        // Posting true to isSearchingUsers from the query listener makes the spinner appear
        // through this observer.
        firestoreViewModel.isSearchingUsers.observe(viewLifecycleOwner) {
            shouldShowSearchSpinner(it)
        }

        binding.pager.adapter = pagerAdapter
        // Swiping is disabled, so the page changes only through the tab bar or setTab.
        binding.pager.isUserInputEnabled = false

        //Top Tab Bar
        setupTopTabBar()
        setTab(FRIENDS)

        //Search Bar
        setupSearchBar()
    }

    override fun onPause() {
        super.onPause()
        binding.pager.unregisterOnPageChangeCallback(viewPager2PageChangeCallback)
    }

    private fun shouldShowHint(value: Boolean) {
        binding.textView.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Hiding the tabs counts as returning to the plain friends screen, so it logs that screen view
     * again.
     */
    private fun shouldShowTabs(value: Boolean) {
        showTabs = value
        binding.topTabBar.visibility = if (value) View.VISIBLE else View.GONE

        if (!value) {
            MixpanelService.Screen.track(context, Screen.FRIENDS)
        }
    }

    private fun shouldShowSearchSpinner(value: Boolean) {
        binding.searchSpinner.visibility = if (value) View.VISIBLE else View.GONE
    }

    private fun setupSearchBar() {
        binding.searchView.run {
            setOnQueryTextFocusChangeListener { _, hasFocus ->

                if (hasFocus) {
                    shouldShowTabs(true)
                    if (binding.topTabBar.selectedTabPosition == FRIENDS) {
                        setTab(ALL_USERS)
                    }
                    if (binding.pager.currentItem == ALL_USERS && searchQuery.isBlank()) {
                        shouldShowHint(true)
                    }
                } else {
                    // Tabs collapse on blur only when no query is stored; with a query they stay
                    // visible so its results remain reachable.
                    if (searchQuery.isBlank()) {
                        shouldShowTabs(false)
                    }

                    shouldShowHint(false)
                    if (binding.topTabBar.selectedTabPosition == ALL_USERS && searchQuery.isBlank()) {
                        setTab(FRIENDS)
                    }
                }
            }

            setOnQueryTextListener(
                DebounceOnQueryTextListener(
                    this,
                    { query ->

                        val noQuery = query.length < 2 && binding.pager.currentItem == ALL_USERS
                        shouldShowHint(noQuery)
                        firestoreViewModel.isSearchingUsers.postValue(query.length > 1 && binding.pager.currentItem == ALL_USERS)
                        firestoreViewModel.searchTextInstant.postValue(query.lowercase())
                    },
                    { query ->

                        searchQuery = query
                        // Both search values are lowercased before posting, so matching downstream
                        // receives the text in lowercase.
                        firestoreViewModel.searchText.postValue(query.lowercase())
                    }
                )
            )
        }
    }

    private fun setTab(index: Int) {
        // An index with no tab yields null and nothing is selected.
        binding.topTabBar.getTabAt(index)?.select()
    }

    private fun setupTopTabBar() {

        TabLayoutMediator(binding.topTabBar, binding.pager) { tab, position ->

            when (position) {
                // The title is written into the view model and then read back through topTabTitle
                // on the next line.
                ALL_USERS -> { viewModel.setTabTitle(getString(R.string.All_users)) }
                FRIENDS -> { viewModel.setTabTitle(getString(R.string.TABS_fourth)) }
            }

            tab.text = viewModel.topTabTitle
            // Every tab is selected as the mediator configures it. The later setTab(FRIENDS) call
            // decides which tab ends up active.
            tab.select()
        }.attach()
    }
}
