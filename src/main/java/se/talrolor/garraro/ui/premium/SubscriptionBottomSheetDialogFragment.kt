/*
 * Shows a bottom sheet of subscription offers from the activity-scoped PremiumViewModel and starts
 * a purchase when a card is tapped. The view model's modalDesign picks the layout in both
 * onCreateDialog and onCreateView. The old design opens collapsed with a peek height and
 * pressed-card animations. The new design opens expanded, with a close button, a trial-dependent
 * description and a savings label. The subscriptionsState observer drives the screen: loading and
 * error states show the loading container, and a list of offers fills the cards for the chosen
 * design.
 */
package se.talrolor.garraro.ui.premium

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer
import se.talrolor.garraro.data.model.UserPlanType
import se.talrolor.garraro.data.repositories.SubscriptionsRepository.SubscriptionsRepositoryState
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.databinding.SubscriptionFragmentBinding

class SubscriptionBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: SubscriptionFragmentBinding
    /**
     * Assigned in onCreateDialog and read later by the runnable posted in onCreateView to set the
     * old design's peek height.
     */
    private lateinit var dialogBehavior: BottomSheetBehavior<FrameLayout>
    /**
     * Scoped to the host activity, so the same instance and its subscription state are shared with
     * that activity and its other fragments.
     */
    private val premiumViewModel: PremiumViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.subscription_fragment,
            container,
            false
        )

        // Both steps run before the design switch below, so the links and the state observer are
        // set up for either layout.
        setupPolicyLink()
        setupNewSubscriptionCards()

        when (premiumViewModel.modalDesign) {
            PremiumModalDesign.OLD -> {
                binding.oldDesign.visibility = View.VISIBLE
                binding.newDesign.visibility = View.GONE
                // Posted so it runs after layout, when the container has a measured height; a
                // container 1000 px tall gives a peek height of 700 px.
                binding.subscriptionInfoContainer.post {
                    dialogBehavior.peekHeight = (binding.subscriptionInfoContainer.height * 0.7).toInt()
                }
            }
            PremiumModalDesign.NEW -> {
                binding.oldDesign.visibility = View.GONE
                binding.newDesign.visibility = View.VISIBLE
                binding.modalBackground.setBackgroundResource(R.drawable.top_rounded_card)
                binding.modalBackground.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.colorDark)
            }
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The starting state must match the layout chosen in onCreateView: the old design opens
        // collapsed at its peek height, the new one fully expanded.
        dialog.behavior.state = when (premiumViewModel.modalDesign) {
            PremiumModalDesign.OLD -> {
                BottomSheetBehavior.STATE_COLLAPSED
            }
            PremiumModalDesign.NEW -> {
                BottomSheetBehavior.STATE_EXPANDED
            }
        }
        dialogBehavior = dialog.behavior
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundResource(R.color.colorTransparent)
    }

    private fun setupPolicyLink() {
        // LinkMovementMethod lets links inside the policy texts of both layouts be tapped.
        binding.policyLink.movementMethod = LinkMovementMethod.getInstance()
        binding.policyLinkNew.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun clickSubscriptionCard(playStoreSubscriptionOffer: PlayStoreSubscriptionOffer?) {

        // Called before the null check, so this throws if the fragment is no longer attached, even
        // when there is no offer.
        val activity = requireActivity()
        // A card without an offer does nothing, and the sheet stays open.
        if(playStoreSubscriptionOffer == null) {
            return
        }
        premiumViewModel.startPurchase(activity, playStoreSubscriptionOffer)
        // The sheet closes right after the purchase is handed to the view model.
        this.dismiss()
    }

    private fun animateSubscriptionCard(card: View, event: MotionEvent) {

        // On press, the card is dimmed to 80% opacity and scaled to 95% around its centre over 50
        // ms; fillAfter keeps it in that state until release.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val a = AlphaAnimation(
                1.0f, 0.8f
            )
            val a2 = ScaleAnimation(1.0f, 0.95f, 1.0f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            val animationsSet = AnimationSet(true)
            animationsSet.addAnimation(a)
            animationsSet.addAnimation(a2)
            animationsSet.interpolator = BounceInterpolator()
            animationsSet.duration = 50L
            animationsSet.fillAfter = true
            card.startAnimation(animationsSet)
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            val reversedAlpha = AlphaAnimation(
                0.8f, 1.0f
            )
            val reversedScale = ScaleAnimation(0.95f, 1.0f, 0.95f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            val reversedAnimationsSet = AnimationSet(true)
            reversedAnimationsSet.addAnimation(reversedAlpha)
            reversedAnimationsSet.addAnimation(reversedScale)
            reversedAnimationsSet.interpolator = BounceInterpolator()
            reversedAnimationsSet.duration = 50L
            reversedAnimationsSet.fillAfter = true
            card.startAnimation(reversedAnimationsSet)
        }
    }


    private fun setupNewSubscriptionCards() {
        // Tied to the view lifecycle; each new state re-runs the matching branch, which sets the
        // card offers and click listeners again.
        premiumViewModel.subscriptionsState.observe(viewLifecycleOwner, { subscriptionState ->
            when (subscriptionState) {
                is SubscriptionsRepositoryState.Initial,
                is SubscriptionsRepositoryState.Loading -> {
                    binding.apply {
                        subscriptionsLoadingContainer.visibility = View.VISIBLE
                        subscriptionContainer.visibility = View.GONE
                    }
                }
                is SubscriptionsRepositoryState.Subscriptions -> {
                    binding.apply {
                        subscriptionsLoadingContainer.visibility = View.GONE
                        subscriptionContainer.visibility = View.VISIBLE
                    }

                    // Only the new design gets a description, a savings label and a close button.
                    when (premiumViewModel.modalDesign) {
                        PremiumModalDesign.OLD -> {
                            setupOldSubscriptionCards(subscriptionState)
                        }
                        PremiumModalDesign.NEW -> {
                            setupTitleAndDescription(subscriptionState)
                            setupNewSubscriptionCards(subscriptionState)
                            binding.closeButton.setSafeOnClickListener {
                                dismiss()
                            }
                        }
                    }
                }
                is SubscriptionsRepositoryState.Error -> {
                    binding.apply {
                        // The loading container stays visible behind the toast until the sheet is
                        // closed.
                        subscriptionsLoadingContainer.visibility = View.VISIBLE
                        subscriptionContainer.visibility = View.GONE
                    }
                    Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                    // Retry the repository setup after a short delay and close the sheet
                    CoroutineScope(Dispatchers.Default).launch {
                        // Waits 1.5 seconds, then asks the view model to set up the repository
                        // again and closes the sheet.
                        delay(1500)
                        premiumViewModel.retrySubscriptionsRepositorySetup()
                        dismiss()
                    }
                }
            }
        })
    }

    private fun setupTitleAndDescription(subscriptions: SubscriptionsRepositoryState.Subscriptions) {
        // Picks the description text by whether the offers include a trial.
        binding.description.text = if (subscriptions.hasTrial())
            getString(R.string.choose_plan_description_trial)
        else
            getString(R.string.choose_plan_description_no_trial)
    }

    private fun setupOldSubscriptionCards(subscriptions: SubscriptionsRepositoryState.Subscriptions) {

        // The card variables are named by position as they stand: subscription3 shows the
        // six-month offer and subscription1 the one-month offer.
        val monthSubscription = binding.subscription3
        val yearSubscription = binding.subscription1
        val twelveMonthSubscription = binding.subscription2

        twelveMonthSubscription.setOffer(subscriptions.twelveMonths)
        twelveMonthSubscription.root.setOnClickListener {
            MixpanelService.Event.Premium.MembershipPlanButton(
                    planType = UserPlanType.TWELVE_MONTH
            ).track(context)
            clickSubscriptionCard(subscriptions.twelveMonths)
            EventService.logEvent(Event.premiumTwelveMonths)
        }
        // Returning false leaves the event unconsumed, so the press animation runs and the click
        // listener still fires.
        twelveMonthSubscription.root.setOnTouchListener { v, event ->
            animateSubscriptionCard(v, event)
            false
        }

        monthSubscription.setOffer(subscriptions.sixMonths)
        monthSubscription.root.setOnClickListener {
            MixpanelService.Event.Premium.MembershipPlanButton(
                    planType = UserPlanType.SIX_MONTH
            ).track(context)
            clickSubscriptionCard(subscriptions.sixMonths)
            EventService.logEvent(Event.premiumSixMonths)
        }
        monthSubscription.root.setOnTouchListener { v, event ->
            animateSubscriptionCard(v, event)
            false
        }

        yearSubscription.setOffer(subscriptions.oneMonth)
        yearSubscription.root.setOnClickListener {
            MixpanelService.Event.Premium.MembershipPlanButton(
                    planType = UserPlanType.ONE_MONTH
            ).track(context)
            clickSubscriptionCard(subscriptions.oneMonth)
            EventService.logEvent(Event.premiumOneMonth)
        }
        yearSubscription.root.setOnTouchListener { v, event ->
            animateSubscriptionCard(v, event)
            false
        }
    }

    private fun setupNewSubscriptionCards(subscriptions: SubscriptionsRepositoryState.Subscriptions) {

        // The new cards are ordered twelve, six and one month. Only the first card gets a savings
        // label, and these cards have no touch animation.
        val firstCard = binding.subscription1New
        val secondCard = binding.subscription2New
        val thirdCard = binding.subscription3New

        firstCard.setOffer(subscriptions.twelveMonths)
        firstCard.root.setOnClickListener {
            MixpanelService.Event.Premium.MembershipPlanButton(
                    planType = UserPlanType.TWELVE_MONTH
            ).track(context)
            clickSubscriptionCard(subscriptions.twelveMonths)
            EventService.logEvent(Event.premiumTwelveMonths)
        }

        secondCard.setOffer(subscriptions.sixMonths)
        secondCard.root.setOnClickListener {
            MixpanelService.Event.Premium.MembershipPlanButton(
                    planType = UserPlanType.SIX_MONTH
            ).track(context)
            clickSubscriptionCard(subscriptions.sixMonths)
            EventService.logEvent(Event.premiumSixMonths)
        }

        thirdCard.setOffer(subscriptions.oneMonth)
        thirdCard.root.setOnClickListener {
            MixpanelService.Event.Premium.MembershipPlanButton(
                    planType = UserPlanType.ONE_MONTH
            ).track(context)
            clickSubscriptionCard(subscriptions.oneMonth)
            EventService.logEvent(Event.premiumOneMonth)
        }

        // No savings label when every plan is on sale
        val hasSale = subscriptions.oneMonth?.hasSale == true
                && subscriptions.sixMonths?.hasSale == true
                && subscriptions.twelveMonths?.hasSale == true
        // Stops before any savings label is written, so the first card keeps its text from the
        // layout.
        if (hasSale) return

        // Savings of the twelve-month plan compared with the one-month (or else six-month) plan
        val twelve = subscriptions.twelveMonths ?: return
        // If the twelve-month offer, or both comparison offers, are missing, no label is set.
        val comparison = subscriptions.oneMonth?.pricePerMonth ?: subscriptions.sixMonths?.pricePerMonth ?: return
        val compareWith = comparison.toDouble()

        // Savings as a rounded percentage of the comparison price: at 100 per month against 50 per
        // month for the twelve-month plan, (100 − 50) / 100 × 100 gives 50.
        val savePercentageValue = ((compareWith - twelve.pricePerMonth) / compareWith * 100).roundToInt()
        val savePercentageText = getString(R.string.save_x_percentage, savePercentageValue)

        // Posted to the label's view, so the text is applied on the main thread after pending
        // layout work.
        firstCard.saveTitle.post {
            firstCard.saveTitle.text = savePercentageText
        }
    }
}
