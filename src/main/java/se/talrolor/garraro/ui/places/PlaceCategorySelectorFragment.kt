/*
 * Lets the user pick a place category from a full-screen Compose list and sends the choice back to
 * the caller as a fragment result. The caller passes an optional earlier "other" suggestion
 * through newInstance, which the view setup reads back from the arguments. Picking a normal
 * category publishes the category's propertyValue under SELECTED_CATEGORY_REQUEST_KEY and pops
 * this screen. Picking OTHER opens the suggestion screen on top instead. Back and close go through
 * the hosting activity's ActivityCommunicator, which onCreateView stores before the Compose
 * content can call it.
 */
package se.talrolor.garraro.ui.places

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.model.PlaceCategory
import se.talrolor.garraro.databinding.FullscreenComposeFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.components.TopNavigationBar
import se.talrolor.garraro.ui.components.WeightStyle
import se.talrolor.garraro.ui.components.bodyTextStyle

class PlaceCategorySelectorFragment : Fragment() {

    private lateinit var binding: FullscreenComposeFragmentBinding
    private lateinit var activityCommunicator: ActivityCommunicator
    /**
     * Held only so it can be passed on to OtherPlaceCategorySuggestionFragment when the OTHER row
     * is tapped; it stays null if the caller gave no suggestion.
     */
    private var currentOtherSuggestion: String? = null

    companion object {
        const val SELECTED_CATEGORY = "SELECTED_CATEGORY"
        const val SELECTED_CATEGORY_REQUEST_KEY = "SELECTED_CATEGORY_REQUEST_KEY"
        private const val CURRENT_OTHER_SUGGESTION = "CURRENT_OTHER_SUGGESTION"

        /**
         * Keeping the suggestion in the arguments bundle instead of a field lets it survive
         * fragment recreation, because onCreateView reads it back on every view creation.
         */
        fun newInstance(currentOtherSuggestion: String? = null): PlaceCategorySelectorFragment {
            val fragment = PlaceCategorySelectorFragment()
            val args = Bundle()
            args.putString(CURRENT_OTHER_SUGGESTION, currentOtherSuggestion)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FullscreenComposeFragmentBinding.inflate(inflater, container, false)

        // Arguments are read on each view creation, so a recreated fragment gets the same
        // suggestion again.
        arguments?.let {
            currentOtherSuggestion = it.getString(CURRENT_OTHER_SUGGESTION)
        }

        // The host activity must implement ActivityCommunicator. If it does not, the lateinit
        // field stays unset and the first back press or row tap throws
        // UninitializedPropertyAccessException.
        activity?.let {
            if (it is ActivityCommunicator) {
                activityCommunicator = it
            }
        }

        setupComposeView()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the OTHER suggestion screen logs the
        // screen view a second time.
        MixpanelService.Screen.track(context, Screen.PLACE_EDIT_CATEGORY)
    }

    /**
     * The stored value is the enum's propertyValue, not its name, so listeners on
     * SELECTED_CATEGORY_REQUEST_KEY must read a String under SELECTED_CATEGORY.
     */
    private fun handleCategorySelection(category: PlaceCategory) {
        val result = bundleOf(SELECTED_CATEGORY to category.propertyValue)
        setFragmentResult(SELECTED_CATEGORY_REQUEST_KEY, result)
    }

    private fun setupComposeView() {
        // The Compose content calls activityCommunicator, so it must be set only after the
        // communicator lookup above.
        binding.composeView.setContent { PlaceCategorySelectorScreen() }
    }

    @Composable
    fun PlaceCategorySelectorScreen() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.colorBackgroundDark))
        ) {
            TopNavigationBar(
                title = stringResource(R.string.category),
                hasBackButton = true,
                onClickBack = { activityCommunicator.popStack() }
            )
            CategorySelectorLazyColumn()
        }
    }

    @Composable
    fun CategorySelectorLazyColumn() {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            contentPadding = PaddingValues(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each PlaceCategory constant gets one row, shown in the enum's declaration order, so
            // adding a constant adds a row with no change here.
            items(PlaceCategory.values().toList()) { category ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp, horizontal = 16.dp)
                        .clickable { // make the whole row clickable
                            // OTHER sends no result from this screen. It opens the suggestion
                            // screen, filled in with any earlier suggestion, and this fragment
                            // stays on the back stack underneath.
                            if (category == PlaceCategory.OTHER) {
                                activityCommunicator.navigateFullscreen(
                                    OtherPlaceCategorySuggestionFragment.newInstance(
                                        currentOtherSuggestion
                                    ),
                                    R.anim.slide_in_right,
                                    R.anim.slide_out_right
                                )
                            } else {
                                // The result is set before popping so it is already waiting when
                                // the listening fragment becomes active again.
                                handleCategorySelection(category)
                                activityCommunicator.popStack()
                            }
                        }
                ) {
                    Image(
                        painter = painterResource(category.settingsImageResource),
                        contentDescription = null,
                        modifier = Modifier.size(36.dp)
                    )

                    Text(
                        text = stringResource(category.pickingTitleResourceId),
                        modifier = Modifier.weight(1f),
                        style = bodyTextStyle(WeightStyle.SEMI_BOLD, R.color.textColor)
                    )

                    // Only the OTHER row gets this arrow, because it is the only row that opens
                    // another screen. The 180-degree rotation turns the left_arrow drawable to
                    // point right.
                    if (category == PlaceCategory.OTHER) {
                        Image(
                            painter = painterResource(id = R.drawable.left_arrow),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .rotate(180f)
                        )
                    }
                }
            }
        }
    }
}
