/*
 * Gives typed access to the views of the subscription_sale_fragment layout and holds the
 * SubscriptionSaleViewModel bound to it. The offer card is held as a NewPremiumPriceCardBinding of
 * its own rather than as a view, so its content is set through that binding. Instances come from
 * the static inflate methods, or from bind on a view already made from this layout. Each of these
 * passes the layout id to ViewDataBinding, using DataBindingUtil's default component when none is
 * given. Setting the view model is left to a subclass.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.ui.common.CustomCropImageView;
import se.talrolor.garraro.ui.premium.SubscriptionSaleViewModel;

public abstract class SubscriptionSaleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout allOffersButton;

  @NonNull
  public final FrameLayout buyPremiumButton;

  @NonNull
  public final FrameLayout closeButtonContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout discoverButtonContainer;

  @NonNull
  public final TextView discoverButtonTitle;

  @NonNull
  public final TextView finePrint;

  @NonNull
  public final CustomCropImageView imageBackground;

  /**
   * Binding of the nested price card; its views and variables are reached through it, not through
   * the fields of this class.
   */
  @NonNull
  public final NewPremiumPriceCardBinding offerCard;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Last view model handed to setViewModel; it is returned by getViewModel and may be null.
   */
  @Bindable
  protected SubscriptionSaleViewModel mViewModel;

  /**
   * Receives the views already found under the root; the local field count tells the base class
   * how many observable fields the subclass tracks.
   */
  protected SubscriptionSaleFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout allOffersButton, FrameLayout buyPremiumButton,
      FrameLayout closeButtonContainer, TextView description, LinearLayout discoverButtonContainer,
      TextView discoverButtonTitle, TextView finePrint, CustomCropImageView imageBackground,
      NewPremiumPriceCardBinding offerCard, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allOffersButton = allOffersButton;
    this.buyPremiumButton = buyPremiumButton;
    this.closeButtonContainer = closeButtonContainer;
    this.description = description;
    this.discoverButtonContainer = discoverButtonContainer;
    this.discoverButtonTitle = discoverButtonTitle;
    this.finePrint = finePrint;
    this.imageBackground = imageBackground;
    this.offerCard = offerCard;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * Abstract: storing the view model and updating the views from it is left to a subclass.
   */
  public abstract void setViewModel(@Nullable SubscriptionSaleViewModel viewModel);

  @Nullable
  public SubscriptionSaleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SubscriptionSaleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent; with false, parent only supplies
    // layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionSaleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SubscriptionSaleFragmentBinding>inflateInternal(inflater, R.layout.subscription_sale_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static SubscriptionSaleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionSaleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is not attached and gets no parent layout
    // parameters.
    return ViewDataBinding.<SubscriptionSaleFragmentBinding>inflateInternal(inflater, R.layout.subscription_sale_fragment, null, false, component);
  }

  public static SubscriptionSaleFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscriptionSaleFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from subscription_sale_fragment; the binding found for it
    // is cast to this type.
    return (SubscriptionSaleFragmentBinding)bind(component, view, R.layout.subscription_sale_fragment);
  }
}
