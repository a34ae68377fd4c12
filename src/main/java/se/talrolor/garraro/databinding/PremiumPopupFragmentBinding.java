/*
 * Abstract data-binding type for premium_popup_fragment, exposing an included
 * DefaultButtonBinding, an ImageView and a LinearLayout, with no bindable variables. The included
 * button is a nested binding rather than a view, so its own views are reached through its fields.
 * Each non-deprecated factory adds DataBindingUtil's default component and delegates to
 * ViewDataBinding with the layout ID, casting the result to this type.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class PremiumPopupFragmentBinding extends ViewDataBinding {
  /**
   * Nested binding for an included layout; reach its views through its fields or getRoot.
   */
  @NonNull
  public final DefaultButtonBinding chooseSubscriptionButton;

  @NonNull
  public final ImageView closeButtonLongList;

  @NonNull
  public final LinearLayout sosAlarm;

  /**
   * Fields are final and set once here from values the concrete subclass has already resolved.
   */
  protected PremiumPopupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultButtonBinding chooseSubscriptionButton, ImageView closeButtonLongList,
      LinearLayout sosAlarm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseSubscriptionButton = chooseSubscriptionButton;
    this.closeButtonLongList = closeButtonLongList;
    this.sosAlarm = sosAlarm;
  }

  @NonNull
  public static PremiumPopupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumPopupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates premium_popup_fragment and returns the binding registered for it.
    return ViewDataBinding.<PremiumPopupFragmentBinding>inflateInternal(inflater, R.layout.premium_popup_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PremiumPopupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumPopupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the root gets no container layout params.
    return ViewDataBinding.<PremiumPopupFragmentBinding>inflateInternal(inflater, R.layout.premium_popup_fragment, null, false, component);
  }

  @NonNull
  public static PremiumPopupFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumPopupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from premium_popup_fragment.
    return (PremiumPopupFragmentBinding)bind(component, view, R.layout.premium_popup_fragment);
  }
}
