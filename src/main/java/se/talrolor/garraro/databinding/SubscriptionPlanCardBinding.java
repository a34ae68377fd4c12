/*
 * Gives typed access to the seven views of the subscription_plan_card layout and holds the
 * PlayStoreSubscriptionOffer shown on the card. The static inflate methods create the views from
 * that layout. The bind methods wrap a view that already holds the layout. Both kinds pass the
 * layout id to ViewDataBinding and fall back to DataBindingUtil's default component when none is
 * given. A subclass supplies setOffer and the work that turns the stored offer into text and
 * visibility.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer;

public abstract class SubscriptionPlanCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView billedDescription;

  /**
   * Root of the card; the implementation hides it with GONE when no offer is set.
   */
  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final TextView popularTitle;

  @NonNull
  public final TextView saveTitle;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * Last offer passed to setOffer, read back by getOffer and by the binding pass; it may be null.
   */
  @Bindable
  protected PlayStoreSubscriptionOffer mOffer;

  protected SubscriptionPlanCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView billedDescription, LinearLayout cardRoot, TextView monthlyPrice, TextView planTitle,
      TextView popularTitle, TextView saveTitle, LinearLayout topContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billedDescription = billedDescription;
    this.cardRoot = cardRoot;
    this.monthlyPrice = monthlyPrice;
    this.planTitle = planTitle;
    this.popularTitle = popularTitle;
    this.saveTitle = saveTitle;
    this.topContainer = topContainer;
  }

  /**
   * Stores the offer and marks the views for refresh; null is allowed and leads to a hidden card.
   */
  public abstract void setOffer(@Nullable PlayStoreSubscriptionOffer offer);

  @Nullable
  public PlayStoreSubscriptionOffer getOffer() {
    return mOffer;
  }

  /**
   * With attachToParent true the root is added to parent; with false, parent only supplies layout
   * parameters, as with LayoutInflater.
   */
  @NonNull
  public static SubscriptionPlanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionPlanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SubscriptionPlanCardBinding>inflateInternal(inflater, R.layout.subscription_plan_card, parent, attachToParent, component);
  }

  @NonNull
  public static SubscriptionPlanCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionPlanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is not attached to any view group and gets no
    // parent layout parameters.
    return ViewDataBinding.<SubscriptionPlanCardBinding>inflateInternal(inflater, R.layout.subscription_plan_card, null, false, component);
  }

  public static SubscriptionPlanCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscriptionPlanCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from subscription_plan_card, since the binding found for it
    // is cast to this type.
    return (SubscriptionPlanCardBinding)bind(component, view, R.layout.subscription_plan_card);
  }
}
