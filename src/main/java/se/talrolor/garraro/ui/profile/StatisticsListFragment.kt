/*
 * Shows a profile's driving statistics as a graph list that can switch between weekly, monthly and
 * yearly views, for either the signed-in user or another viewed profile. onCreateView reads the
 * USER_ID argument to pick the data source: the parent fragment's ViewingProfileViewModel for
 * another user, or the activity-scoped CurrentUserViewModel otherwise. LiveData observers on
 * statistics, profile, selected year and selected period rebuild the three GraphStatisticsAdapter
 * instances. Each rebuild pads missing weeks, months or years with empty DrivingStatistics
 * entries, and only the adapter for the selected period is attached to monthList. The sessions,
 * distance and time buttons pass the chosen metric index to every adapter already built.
 */
package se.talrolor.garraro.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import java.util.Calendar
import java.util.Date
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.DrivingStatistics
import se.talrolor.garraro.data.model.getDistanceUnitFromString
import se.talrolor.garraro.data.utils.getCurrentYear
import se.talrolor.garraro.databinding.StatisticsListFragmentBinding
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.TabActivityCommunicator

/**
 * Implements View.OnClickListener so the fragment itself can be registered as the click handler of
 * the three metric buttons.
 */
class StatisticsListFragment : Fragment(), View.OnClickListener {

    private lateinit var binding: StatisticsListFragmentBinding
    /**
     * Each adapter is rebuilt from scratch on every data, year or unit change rather than updated,
     * so these references are replaced often; onClick checks isInitialized before using them.
     */
    private lateinit var weekListAdapter: GraphStatisticsAdapter
    private lateinit var monthListAdapter: GraphStatisticsAdapter
    private lateinit var yearListAdapter: GraphStatisticsAdapter

    /**
     * Scoped to the parent fragment, not the activity, so it shares state with the hosting profile
     * screen; it is assigned in onCreateView before any setup method reads it.
     */
    private lateinit var viewingProfileViewModel: ViewingProfileViewModel
    /**
     * Its distanceUnit is read whenever adapters are rebuilt from a statistics or year change,
     * even when another user's profile is shown.
     */
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private lateinit var tabActivityCommunicator: TabActivityCommunicator

    /**
     * True when AuthManager reports that USER_ID names someone other than the signed-in user;
     * every observer uses it to choose which view model to read.
     */
    private var isOtherUser = false
    private var userId: String? = null

    /**
     * Filled by setupStatistics in the order sessions, distance, time; a button's position here is
     * the metric index passed to the adapters.
     */
    private val segmentedControlButtons = arrayListOf<Button>()

    /**
     * Selectable years, newest first, rebuilt from the profile's memberSince; year popup item ids
     * are indexes into this list.
     */
    private val years = arrayListOf<Int>()
    /**
     * Filled in the order weekly, monthly, yearly; period popup item ids index into it, and
     * selectedStats holds these same localized strings.
     */
    private val stats = arrayListOf<String>()
    /**
     * Starts null so the profile observer posts the current year only once; later profile updates
     * keep a year the user picked.
     */
    private val selectedYear = MutableLiveData<Int?>().apply {
        value = null
    }
    /**
     * Holds the localized label of the chosen period, so the adapter builders compare it against
     * getString of the matching resource.
     */
    private val selectedStats = MutableLiveData<String?>().apply {
        value = null
    }

    /**
     * Index into segmentedControlButtons of the active metric; 0 is sessions, matching the button
     * that setupStatistics selects.
     */
    private var currentTabIndex = 0
    /**
     * Raw lists from the latest statistics emission; the builders filter them by selectedYear on
     * every rebuild.
     */
    private var weeklyStatistics: ArrayList<DrivingStatistics> = arrayListOf()
    private var monthlyStatistics: ArrayList<DrivingStatistics> = arrayListOf()
    private var yearlyStatistics: ArrayList<DrivingStatistics> = arrayListOf()
    /**
     * The sorted, padded week list last given to weekListAdapter.
     */
    private var currentWeeklyStatitics: ArrayList<DrivingStatistics> = arrayListOf()
    private var currentMonthlyStatitics: ArrayList<DrivingStatistics> = arrayListOf()
    /**
     * Holds the sum of sessions over all weekly entries, so the empty state shows only when no
     * week has sessions.
     */
    private var hasStats = 0
    private var firstName: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.statistics_list_fragment, container, false
        )

        // Without arguments, userId stays null and isOtherUser stays false, so the signed-in
        // user's statistics are shown.
        arguments?.let {
            userId = it.getString("USER_ID")
            isOtherUser = AuthManager.isOtherUser(userId)
        }

        // requireParentFragment throws if this fragment is not nested inside another fragment.
        viewingProfileViewModel = ViewModelProvider(this.requireParentFragment())[ViewingProfileViewModel::class.java]
        // The cast throws ClassCastException if the hosting activity does not implement
        // TabActivityCommunicator.
        tabActivityCommunicator = activity as TabActivityCommunicator
        firstName = getString(R.string.this_user)


        // Order matters: the statistics observer fills the weekly, monthly and yearly lists and
        // builds all three adapters, onClick skips adapters not built yet, and the
        // selectors post their defaults afterwards so the rebuild sees the loaded data.
        setupEmptyStatistics()
        observeDistanceUnit()
        startStatisticObserver()
        setupStatistics()
        setupYearSelector()
        setupStatisticsSelector()

        return binding.root
    }

    /**
     * Switches between the statistics view and an empty state. For another user, the empty state
     * shows a message led by their name. For the signed-in user, it shows a button that moves the
     * host to tab 2. The profile observer is registered inside the statistics observer, so the
     * visibility decision reads the freshly summed hasStats.
     */
    private fun setupEmptyStatistics() {
        if (isOtherUser) {
            viewingProfileViewModel.viewedProfileStatistics.observe(viewLifecycleOwner) {

                // Reset before summing so a new emission does not add to the previous total; for
                // example, weeks with 0, 3 and 2 sessions give 5, and the statistics view is
                // shown.
                hasStats = 0
                it.weekly.forEach { week ->
                    hasStats += week.sessions
                }

                viewingProfileViewModel.viewedProfile.observe(viewLifecycleOwner) { user ->
                    firstName = user.firstName

                    if (isOtherUser && hasStats == 0) {
                        binding.statisticView.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                        // Plain concatenation puts the name first, followed by the translated
                        // message.
                        binding.missingStatsMainText.text = firstName + " " + getString(R.string.tracked_rides_yet)
                    } else {
                        binding.emptyView.visibility = View.GONE
                        binding.statisticView.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            currentUserViewModel.currentUserStatistics.observe(viewLifecycleOwner) {
                hasStats = 0
                it.weekly.forEach { week ->
                    hasStats += week.sessions
                }

                currentUserViewModel.currentUserProfile.observe(viewLifecycleOwner) { user ->
                    firstName = user?.firstName

                    if (!isOtherUser && hasStats == 0) {
                        binding.statisticView.visibility = View.GONE
                        binding.emptyViewCurrent.visibility = View.VISIBLE
                        binding.emptyStatsButton.setOnClickListener {
                            tabActivityCommunicator.setTab(2)
                        }
                    } else {
                        binding.emptyViewCurrent.visibility = View.GONE
                        binding.statisticView.visibility = View.VISIBLE
                    }
                }
            }

        }
    }

    /**
     * Keeps the period label, the attached adapter and the year selector's visibility in step with
     * selectedStats, defaulting to monthly.
     */
    private fun setupStatisticsSelector() {
        val weekly = getString(R.string.weekly)
        val monthly = getString(R.string.monthly)
        val yearly = getString(R.string.yearly)

        val statisticSelectorText = binding.statisticSelectorText

        // The yearly view hides the year selector because its rows cover every selectable year
        // rather than one chosen year.
        selectedStats.observe(viewLifecycleOwner) { stats ->
            stats?.let {
                statisticSelectorText.text = it.toString()
            }

            if (stats == weekly) {
                binding.monthList.adapter = weekListAdapter
                binding.yearSelector.visibility = View.VISIBLE
            } else if (stats == monthly) {
                binding.monthList.adapter = monthListAdapter
                binding.yearSelector.visibility = View.VISIBLE
            } else if (stats == yearly) {
                binding.monthList.adapter = yearListAdapter
                binding.yearSelector.visibility = View.GONE
            }
        }

        stats.add(weekly)
        stats.add(monthly)
        stats.add(yearly)
        if (selectedStats.value == null) {
            // postValue delivers on a later main-thread pass, after onCreateView has returned and
            // every observer is registered, so the first value attaches monthListAdapter.
            selectedStats.postValue(monthly)
        }

        binding.statisticSelector.setOnClickListener {
            // A new menu is built on each tap from the current stats list.
            val popupMenu = PopupMenu(context, binding.statisticSelector)

            for ((index, value) in stats.withIndex()) {
                popupMenu.menu.add(Menu.NONE, index, Menu.NONE, value)
            }

            popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                selectedStats.postValue(stats[item.itemId])
                true
            }

            popupMenu.show()
        }
    }

    /**
     * Rebuilds the week and month adapters on every year change and derives the selectable years
     * from the profile's join date.
     */
    private fun setupYearSelector() {
        selectedYear.observe(viewLifecycleOwner) { year ->
            year?.let {
                binding.yearSelectorText.text = it.toString()
            }

            // The year adapter is not rebuilt here because its rows depend on years, not on
            // selectedYear.
            setupMonthAdapter(distanceUnit = currentUserViewModel.distanceUnit)
            setupWeekAdapters(distanceUnit = currentUserViewModel.distanceUnit)
        }

        val currentUser =
            if (isOtherUser) viewingProfileViewModel.viewedProfile
            else currentUserViewModel.currentUserProfile
        // One menu is reused across taps; its items are replaced on every profile emission.
        val popupMenu = PopupMenu(context, binding.yearSelector)

        currentUser.observe(viewLifecycleOwner) { user ->
            val currentYear = getCurrentYear()
            // Without memberSince, years is left unchanged and the year adapter is not rebuilt.
            val memberSince = user.memberSince?.toDate()

            memberSince?.let { date ->
                val calendar = Calendar.getInstance()
                calendar.time = date

                val userYear = calendar.get(Calendar.YEAR)

                // Selectable years go back to the member's first year, but never before 2020
                years.clear()
                // Joining before 2020 gives the current year down to 2020; joining two years
                // before the current year gives three entries; a join year after the current year
                // leaves the list empty.
                if (userYear < 2020) {
                    for (year in currentYear downTo 2020) {
                        years.add(year)
                    }
                } else if (userYear <= currentYear) {
                    for (year in currentYear downTo userYear) {
                        years.add(year)
                    }
                }

                setupYearAdapter(distanceUnit = currentUserViewModel.distanceUnit)
            }

            // Posted only while unset, so later profile emissions keep the year the user chose.
            if (selectedYear.value == null) {
                selectedYear.postValue(currentYear)
            }

            popupMenu.menu.clear()
            for ((index, value) in years.withIndex()) {
                popupMenu.menu.add(Menu.NONE, index, Menu.NONE, value.toString())
            }
        }

        binding.yearSelector.setOnClickListener {
            popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                selectedYear.postValue(years[item.itemId])
                true
            }

            popupMenu.show()
        }
    }

    /**
     * Rebuilds all three adapters when the signed-in profile's distance unit changes; a unit
     * string that getDistanceUnitFromString maps to null leaves the adapters unchanged.
     */
    private fun observeDistanceUnit() {
        currentUserViewModel.currentUserProfile.observe(viewLifecycleOwner) {
            val distanceUnit = getDistanceUnitFromString(it?.distanceUnit)
            if (distanceUnit != null) {
                setupWeekAdapters(distanceUnit = distanceUnit)
                setupMonthAdapter(distanceUnit = distanceUnit)
                setupYearAdapter(distanceUnit = distanceUnit)
            }
        }
    }

    /**
     * Stores each statistics emission and rebuilds all adapters, reading the unit from
     * CurrentUserViewModel at that moment.
     */
    private fun startStatisticObserver() {
        val currentUser =
            if (isOtherUser) viewingProfileViewModel.viewedProfileStatistics
            else currentUserViewModel.currentUserStatistics


        currentUser.observe(viewLifecycleOwner) {
            val distanceUnit = currentUserViewModel.distanceUnit

            weeklyStatistics = it.weekly
            setupWeekAdapters(distanceUnit = distanceUnit)

            monthlyStatistics = it.monthly
            setupMonthAdapter(distanceUnit = distanceUnit)

            yearlyStatistics = it.yearly
            setupYearAdapter(distanceUnit = distanceUnit)
        }
    }

    /**
     * Builds one row per week of the selected year, using the recorded entry where one exists and
     * an empty placeholder otherwise.
     */
    private fun setupWeekAdapters(distanceUnit: DistanceUnit) {
        // While selectedYear is null, only entries whose year is also null pass this filter.
        val weeklyStats = ArrayList(weeklyStatistics.filter { it.year == selectedYear.value })
        val allWeeksInRange = ArrayList<DrivingStatistics>()

        val currentUser =
            if (isOtherUser) viewingProfileViewModel.viewedProfile
            else currentUserViewModel.currentUserProfile

        // Falls back to the current date when the profile or memberSince is missing, so in the
        // current year the weeks start at the current week.
        val memberSince = currentUser.value?.memberSince?.toDate() ?: Date()
        val memberSinceCalendar = Calendar.getInstance().apply {
            time = memberSince
        }


        // In the year the member joined, weeks start at the join week
        if (selectedYear.value != null && selectedYear.value == memberSinceCalendar.get(Calendar.YEAR)) {
            // For example, joining in week 10 of the selected year gives weeks 10 through 52,
            // which is 43 placeholders.
            for (week in memberSinceCalendar.get(Calendar.WEEK_OF_YEAR)..52) {
                val emptyWeek = DrivingStatistics(
                    type = "week",
                    year = selectedYear.value,
                    week = week
                )
                allWeeksInRange.add(emptyWeek)
            }
        } else {
            for (week in 1..52) {
                val emptyWeek = DrivingStatistics(
                    type = "week",
                    year = selectedYear.value,
                    week = week
                )
                allWeeksInRange.add(emptyWeek)
            }
        }

        // Fill weeks without recorded statistics with empty entries
        for (stat in allWeeksInRange) {
            val weekNumber = stat.week
            // Recorded entries take priority and placeholders only fill gaps, so each week appears
            // once.
            if (weeklyStats.none { it.week == weekNumber }) {
                weeklyStats.add(stat)
            }
        }

        // The !! throws if a recorded weekly entry has a null week.
        currentWeeklyStatitics = ArrayList(weeklyStats.sortedBy { it.week!! })
        weekListAdapter = GraphStatisticsAdapter(
            requireActivity(),
            distanceUnit,
            currentWeeklyStatitics,
            currentTabIndex
        )

        // The visible list is swapped only while the weekly period is shown; otherwise the new
        // adapter waits for the period observer.
        if (selectedStats.value == getString(R.string.weekly)) {
            binding.monthList.adapter = weekListAdapter
        }
    }

    /**
     * Builds one row per month of the selected year, the same way the weekly builder does.
     */
    private fun setupMonthAdapter(distanceUnit: DistanceUnit) {
        val monthlyStats = ArrayList(monthlyStatistics.filter{ it.year == selectedYear.value })
        val allMonthsInRange = ArrayList<DrivingStatistics>()
        val currentUser =
            if (isOtherUser) viewingProfileViewModel.viewedProfile
            else currentUserViewModel.currentUserProfile

        val memberSince = currentUser.value?.memberSince?.toDate() ?: Date()
        val memberSinceCalendar = Calendar.getInstance().apply {
            time = memberSince
        }

        // In the year the member joined, months start at the join month
        if (selectedYear.value != null && selectedYear.value == memberSinceCalendar.get(Calendar.YEAR)) {
            // Calendar.MONTH is zero-based, so joining in March gives months 2 through 11, which
            // is ten rows.
            for (month in memberSinceCalendar.get(Calendar.MONTH)..11) {
                val emptyDay = DrivingStatistics(
                    type = "month",
                    year = selectedYear.value,
                    month = month
                )
                allMonthsInRange.add(emptyDay)
            }
        } else {
            for (month in 0..11) {
                val emptyDay = DrivingStatistics(
                    type = "month",
                    year = selectedYear.value,
                    month = month
                )
                allMonthsInRange.add(emptyDay)
            }
        }

        // Fill months without recorded statistics with empty entries
        for (stat in allMonthsInRange) {
            val month = stat.month
            if (monthlyStats.none { it.month == month }) {
                monthlyStats.add(stat)
            }
        }

        // Sorting by the zero-based month puts January first; the !! throws if a recorded entry
        // has a null month.
        currentMonthlyStatitics = ArrayList(monthlyStats.sortedBy { it.month!! })
        monthListAdapter = GraphStatisticsAdapter(
            requireActivity(),
            distanceUnit,
            currentMonthlyStatitics,
            currentTabIndex
        )

        if (selectedStats.value == getString(R.string.monthly)) {
            binding.monthList.adapter = monthListAdapter
        }
    }

    /**
     * Starts from the recorded yearly entries and appends placeholders for selectable years that
     * have none, without sorting.
     */
    private fun setupYearAdapter(distanceUnit: DistanceUnit) {
        val emptyYears = ArrayList<DrivingStatistics>()
        // Copied so that appending placeholders leaves yearlyStatistics unchanged.
        emptyYears.addAll(yearlyStatistics)

        val currentUser = if (isOtherUser) {
            viewingProfileViewModel.viewedProfileStatistics
        } else {
            currentUserViewModel.currentUserStatistics
        }


        currentUser.observe(viewLifecycleOwner) { statistics ->
            yearlyStatistics.forEach {stats ->
                statistics.total.sessions == stats.sessions
                statistics.total.distance == stats.distance
                statistics.total.duration == stats.duration
            }
        }

        // Add empty entries for selectable years without statistics
        for (year in years) {
            // For example, with three selectable years and data only for the middle one, two
            // placeholders are appended after the recorded entries.
            if (yearlyStatistics.none { it.year == year }) {
                val emptyYearStats = DrivingStatistics(
                    type = "year",
                    year = year
                )
                emptyYears.add(emptyYearStats)
            }
        }

        // Rows keep the order built here: recorded years as emitted, then placeholders in the
        // order of years.
        yearListAdapter = GraphStatisticsAdapter(
            requireActivity(),
            distanceUnit,
            emptyYears,
            currentTabIndex
        )

        if (selectedStats.value == getString(R.string.yearly)) {
            binding.monthList.adapter = yearListAdapter
        }
    }

    /**
     * Registers this fragment as the click handler of each metric button and marks sessions as
     * selected, matching the initial currentTabIndex of 0.
     */
    private fun setupStatistics() {
        segmentedControlButtons.clear()
        segmentedControlButtons.addAll(
            listOf(
                binding.sessionsButton,
                binding.distanceButton,
                binding.timeButton
            )
        )

        segmentedControlButtons.forEach { button ->
            button.isSelected = false
            button.setOnClickListener(this)
        }

        binding.sessionsButton.isSelected = true
    }

    override fun onClick(v: View) {
        // The cast holds because only the three metric buttons register this listener.
        val selectedButton = v as Button
        val selectedIndex = segmentedControlButtons.indexOf(selectedButton)

        for ((index, button) in segmentedControlButtons.withIndex()) {
            // Exactly one button stays selected: the one whose index matches the tapped button.
            button.isSelected = index == selectedIndex
        }

        // The old and new indexes are both passed so each adapter can move from the previous
        // metric. currentTabIndex is updated only after the built adapters have been told; adapters
        // built later start from currentTabIndex.
        if (::weekListAdapter.isInitialized) weekListAdapter.changeTabIndex(currentTabIndex, selectedIndex)
        if (::monthListAdapter.isInitialized) monthListAdapter.changeTabIndex(currentTabIndex, selectedIndex)
        if (::yearListAdapter.isInitialized) yearListAdapter.changeTabIndex(currentTabIndex, selectedIndex)

        currentTabIndex = selectedIndex
    }

    companion object {
        /**
         * A null userId is still written to the bundle, so onCreateView asks
         * AuthManager.isOtherUser with null.
         */
        fun newInstance(userId: String? = null): StatisticsListFragment {
            val fragment = StatisticsListFragment()

            val args = Bundle()
            args.putString("USER_ID", userId)
            fragment.arguments = args

            return fragment
        }
    }
}
