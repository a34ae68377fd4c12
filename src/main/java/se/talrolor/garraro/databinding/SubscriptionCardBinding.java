/*
 * Abstract binding for the subscription card layout, exposing ten views as final fields plus a
 * bindable PlayStoreSubscriptionOffer. A subclass implements setOffer to store the offer and
 * update the views, and getOffer reads back what was stored. The static inflate and bind factories
 * all resolve the subscription_card layout through ViewDataBinding, each overload passing either
 * the caller's component or the default one from DataBindingUtil.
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

import se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer;

public abstract class SubscriptionCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView pricePerMonth;

  @NonNull
  public final TextView salePrice;

  @NonNull
  public final TextView subscriptionAmount;

  @NonNull
  public final LinearLayout subscriptionLength;

  @NonNull
  public final TextView subscriptionUnit;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView topText;

  /**
   * Holds the offer last stored by the subclass's setOffer, and it is null until one is set.
   */
  @Bindable
  protected PlayStoreSubscriptionOffer mOffer;

  /**
   * Only assigns fields; the offer is not touched here, so it starts out null.
   */
  protected SubscriptionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomContainer, LinearLayout cardRoot, TextView originalPrice,
      TextView pricePerMonth, TextView salePrice, TextView subscriptionAmount,
      LinearLayout subscriptionLength, TextView subscriptionUnit, LinearLayout topContainer,
      TextView topText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.cardRoot = cardRoot;
    this.originalPrice = originalPrice;
    this.pricePerMonth = pricePerMonth;
    this.salePrice = salePrice;
    this.subscriptionAmount = subscriptionAmount;
    this.subscriptionLength = subscriptionLength;
    this.subscriptionUnit = subscriptionUnit;
    this.topContainer = topContainer;
    this.topText = topText;
  }

  /**
   * Implementations decide how the offer reaches the views, and the annotation allows a null
   * offer.
   */
  public abstract void setOffer(@Nullable PlayStoreSubscriptionOffer offer);

  @Nullable
  public PlayStoreSubscriptionOffer getOffer() {
    // Returns the stored field directly, with no copy or lookup.
    return mOffer;
  }

  @NonNull
  public static SubscriptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubscriptionCardBinding>inflateInternal(inflater, se.talrolor.garraro.R.layout.subscription_card, root, attachToRoot, component);
  }

  @NonNull
  public static SubscriptionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is detached until the caller adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SubscriptionCardBinding>inflateInternal(inflater, se.talrolor.garraro.R.layout.subscription_card, null, false, component);
  }

  public static SubscriptionCardBinding bind(@NonNull View view) {
    // Binds an already-inflated subscription_card view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscriptionCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (SubscriptionCardBinding)bind(component, view, se.talrolor.garraro.R.layout.subscription_card);
  }
}
