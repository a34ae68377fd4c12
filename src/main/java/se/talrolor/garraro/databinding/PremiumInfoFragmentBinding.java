/*
 * Holds typed references to every view and included sub-binding of the premium_info_fragment
 * layout, plus one bindable subscription offer, and offers the static ways to inflate or bind that
 * layout. Each reference is passed in once through the protected constructor and kept in a final
 * field, so callers reach views without lookups. The offer lives in mPrioritizedSaleOffer; its
 * setter is abstract, so the subclass decides how a new offer reaches the views. Every inflate and
 * bind overload ends in ViewDataBinding's inflateInternal or bind with the layout id
 * R.layout.premium_info_fragment.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer;

public abstract class PremiumInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView bottomViewDescription;

  @NonNull
  public final TextView bottomViewTitle;

  /**
   * Fields typed as a Binding class hold the binding of an included layout rather than a view; the
   * views and variables inside that layout are reached through that object.
   */
  @NonNull
  public final TwoVerticalButtonsBinding buttons;

  @NonNull
  public final DefaultButtonBinding chooseSubscriptionButton;

  @NonNull
  public final FrameLayout closeButtonContainer;

  @NonNull
  public final ImageView closeButtonImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView longList;

  @NonNull
  public final LinearLayout longListLayout;

  @NonNull
  public final TextView longListTitle;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final LinearLayout newBottomView;

  @NonNull
  public final NewPremiumPriceCardBinding offerCard;

  @NonNull
  public final FrameLayout oldBottomView;

  @NonNull
  public final TextView policyLink;

  @NonNull
  public final DefaultButtonBinding quickBuyButton;

  @NonNull
  public final ProgressBar quickBuyButtonSpinner;

  @NonNull
  public final LinearLayout quickBuyButtonsContainer;

  @NonNull
  public final DefaultButtonBinding quickBuySkipButton;

  @NonNull
  public final Space quickBuySkipButtonSpacer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout scrollViewContainer;

  @NonNull
  public final DefaultButtonTransparentBinding seeAllButton;

  /**
   * subscription1, subscription2 and subscription3 are three instances of the same toggle-button
   * layout, told apart only by which field holds them.
   */
  @NonNull
  public final SubscriptionToggleButtonBinding subscription1;

  @NonNull
  public final SubscriptionToggleButtonBinding subscription2;

  @NonNull
  public final SubscriptionToggleButtonBinding subscription3;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout toggleButtonsContainer;

  @NonNull
  public final DefaultButtonBinding toggleBuyButton;

  @NonNull
  public final ProgressBar toggleBuyButtonSpinner;

  @NonNull
  public final DefaultButtonBinding toggleSkipButton;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout webViewContainer;

  @NonNull
  public final ImageView webViewSpinner;

  /**
   * Current offer for the screen, null until one is set. The subclass setter writes it and marks
   * it dirty; assigning the field directly would skip that, and the views would not refresh.
   */
  @Bindable
  protected PlayStoreSubscriptionOffer mPrioritizedSaleOffer;

  /**
   * Stores each view the subclass has already located. Argument order must match the subclass's
   * cast list exactly: two arguments of the same type, such as two TextViews, could be swapped
   * without a compile error and the fields would point at the wrong views.
   */
  protected PremiumInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badge, TextView bottomViewDescription, TextView bottomViewTitle,
      TwoVerticalButtonsBinding buttons, DefaultButtonBinding chooseSubscriptionButton,
      FrameLayout closeButtonContainer, ImageView closeButtonImage, TextView description,
      RecyclerView longList, LinearLayout longListLayout, TextView longListTitle,
      FrameLayout mainContainer, LinearLayout newBottomView, NewPremiumPriceCardBinding offerCard,
      FrameLayout oldBottomView, TextView policyLink, DefaultButtonBinding quickBuyButton,
      ProgressBar quickBuyButtonSpinner, LinearLayout quickBuyButtonsContainer,
      DefaultButtonBinding quickBuySkipButton, Space quickBuySkipButtonSpacer,
      NestedScrollView scrollView, FrameLayout scrollViewContainer,
      DefaultButtonTransparentBinding seeAllButton, SubscriptionToggleButtonBinding subscription1,
      SubscriptionToggleButtonBinding subscription2, SubscriptionToggleButtonBinding subscription3,
      TextView title, LinearLayout toggleButtonsContainer, DefaultButtonBinding toggleBuyButton,
      ProgressBar toggleBuyButtonSpinner, DefaultButtonBinding toggleSkipButton, ImageView topImage,
      WebView webView, FrameLayout webViewContainer, ImageView webViewSpinner) {
    // The local field count tells the base class how many observed child slots to track; the
    // subclass passes 11, one for each included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.bottomViewDescription = bottomViewDescription;
    this.bottomViewTitle = bottomViewTitle;
    this.buttons = buttons;
    this.chooseSubscriptionButton = chooseSubscriptionButton;
    this.closeButtonContainer = closeButtonContainer;
    this.closeButtonImage = closeButtonImage;
    this.description = description;
    this.longList = longList;
    this.longListLayout = longListLayout;
    this.longListTitle = longListTitle;
    this.mainContainer = mainContainer;
    this.newBottomView = newBottomView;
    this.offerCard = offerCard;
    this.oldBottomView = oldBottomView;
    this.policyLink = policyLink;
    this.quickBuyButton = quickBuyButton;
    this.quickBuyButtonSpinner = quickBuyButtonSpinner;
    this.quickBuyButtonsContainer = quickBuyButtonsContainer;
    this.quickBuySkipButton = quickBuySkipButton;
    this.quickBuySkipButtonSpacer = quickBuySkipButtonSpacer;
    this.scrollView = scrollView;
    this.scrollViewContainer = scrollViewContainer;
    this.seeAllButton = seeAllButton;
    this.subscription1 = subscription1;
    this.subscription2 = subscription2;
    this.subscription3 = subscription3;
    this.title = title;
    this.toggleButtonsContainer = toggleButtonsContainer;
    this.toggleBuyButton = toggleBuyButton;
    this.toggleBuyButtonSpinner = toggleBuyButtonSpinner;
    this.toggleSkipButton = toggleSkipButton;
    this.topImage = topImage;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
    this.webViewSpinner = webViewSpinner;
  }

  /**
   * Abstract so the subclass can record the change in its dirty flags and schedule a rebind; a
   * null offer is accepted.
   */
  public abstract void setPrioritizedSaleOffer(@Nullable PlayStoreSubscriptionOffer prioritizedSaleOffer);

  /**
   * Returns the last stored offer, which is null until a setter call provides one.
   */
  @Nullable
  public PlayStoreSubscriptionOffer getPrioritizedSaleOffer() {
    return mPrioritizedSaleOffer;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated layout is added
   * to root or only uses root for layout parameters.
   */
  @NonNull
  public static PremiumInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates premium_info_fragment and builds its binding in one step; the other inflate overloads
   * with a parent end here.
   */
  @NonNull
  @Deprecated
  public static PremiumInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PremiumInfoFragmentBinding>inflateInternal(inflater, R.layout.premium_info_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no container layout parameters are applied.
   */
  @NonNull
  public static PremiumInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PremiumInfoFragmentBinding>inflateInternal(inflater, R.layout.premium_info_fragment, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the view must be the root of premium_info_fragment.
   */
  @NonNull
  public static PremiumInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PremiumInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind call returned a binding for this layout, which the passed
    // layout id is there to ensure.
    return (PremiumInfoFragmentBinding)bind(component, view, R.layout.premium_info_fragment);
  }
}
