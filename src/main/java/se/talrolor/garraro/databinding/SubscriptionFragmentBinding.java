/*
 * Declares the typed handle for the subscription_fragment layout. Each public final field refers
 * to one view of the layout, and six of them are bindings of included cards: three
 * SubscriptionCardBinding and three SubscriptionPlanCardBinding. The protected constructor passes
 * the binding component, root and observable-field count to ViewDataBinding and then stores the
 * views it is handed. Callers get an instance through the static inflate methods, which inflate
 * the layout, or through bind, which attaches to a view already inflated from it. Both paths go
 * through the data binding library, which supplies the concrete subclass.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class SubscriptionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView chooseSubscriptionTitle;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final View handle;

  @NonNull
  public final FrameLayout modalBackground;

  @NonNull
  public final LinearLayout newDesign;

  @NonNull
  public final LinearLayout oldDesign;

  @NonNull
  public final TextView policyLink;

  @NonNull
  public final TextView policyLinkNew;

  /**
   * Held as a binding rather than a plain view, so the card's own variables, such as its offer,
   * are set through this field.
   */
  @NonNull
  public final SubscriptionCardBinding subscription1;

  @NonNull
  public final SubscriptionPlanCardBinding subscription1New;

  @NonNull
  public final SubscriptionCardBinding subscription2;

  @NonNull
  public final SubscriptionPlanCardBinding subscription2New;

  @NonNull
  public final SubscriptionCardBinding subscription3;

  @NonNull
  public final SubscriptionPlanCardBinding subscription3New;

  @NonNull
  public final LinearLayout subscriptionContainer;

  @NonNull
  public final TextView subscriptionInfo;

  @NonNull
  public final LinearLayout subscriptionInfoContainer;

  @NonNull
  public final TextView subscriptionInfoTitle;

  @NonNull
  public final FrameLayout subscriptionsLoadingContainer;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to track. The view parameters
   * must arrive in exactly this order, because each one is stored into the field of the same name.
   */
  protected SubscriptionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chooseSubscriptionTitle, ImageView closeButton, LinearLayout container,
      TextView description, View handle, FrameLayout modalBackground, LinearLayout newDesign,
      LinearLayout oldDesign, TextView policyLink, TextView policyLinkNew,
      SubscriptionCardBinding subscription1, SubscriptionPlanCardBinding subscription1New,
      SubscriptionCardBinding subscription2, SubscriptionPlanCardBinding subscription2New,
      SubscriptionCardBinding subscription3, SubscriptionPlanCardBinding subscription3New,
      LinearLayout subscriptionContainer, TextView subscriptionInfo,
      LinearLayout subscriptionInfoContainer, TextView subscriptionInfoTitle,
      FrameLayout subscriptionsLoadingContainer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseSubscriptionTitle = chooseSubscriptionTitle;
    this.closeButton = closeButton;
    this.container = container;
    this.description = description;
    this.handle = handle;
    this.modalBackground = modalBackground;
    this.newDesign = newDesign;
    this.oldDesign = oldDesign;
    this.policyLink = policyLink;
    this.policyLinkNew = policyLinkNew;
    this.subscription1 = subscription1;
    this.subscription1New = subscription1New;
    this.subscription2 = subscription2;
    this.subscription2New = subscription2New;
    this.subscription3 = subscription3;
    this.subscription3New = subscription3New;
    this.subscriptionContainer = subscriptionContainer;
    this.subscriptionInfo = subscriptionInfo;
    this.subscriptionInfoContainer = subscriptionInfoContainer;
    this.subscriptionInfoTitle = subscriptionInfoTitle;
    this.subscriptionsLoadingContainer = subscriptionsLoadingContainer;
    this.title = title;
  }

  @NonNull
  public static SubscriptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubscriptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate variant ends here, passing the subscription_fragment layout id and the chosen
    // component to inflateInternal.
    return ViewDataBinding.<SubscriptionFragmentBinding>inflateInternal(inflater, R.layout.subscription_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SubscriptionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the caller must add the returned root view to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubscriptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SubscriptionFragmentBinding>inflateInternal(inflater, R.layout.subscription_fragment, null, false, component);
  }

  /**
   * The view must be the root of an inflated subscription_fragment layout, because the lookup is
   * done by that layout id.
   */
  public static SubscriptionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscriptionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the library returns the binding registered for
    // R.layout.subscription_fragment.
    return (SubscriptionFragmentBinding)bind(component, view, R.layout.subscription_fragment);
  }
}
