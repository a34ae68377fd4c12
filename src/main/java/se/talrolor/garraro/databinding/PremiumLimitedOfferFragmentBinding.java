/*
 * Abstract data-binding type for premium_limited_offer_fragment that exposes no child views and no
 * bindable variables, only factory methods. Each non-deprecated inflate or bind overload fills in
 * DataBindingUtil's default component and calls its deprecated counterpart, which passes
 * R.layout.premium_limited_offer_fragment to ViewDataBinding. The returned object is whatever
 * binding the data-binding runtime maps to that layout, cast to this type.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class PremiumLimitedOfferFragmentBinding extends ViewDataBinding {
  /**
   * With no typed children to keep, the constructor only forwards the component, root and local
   * field count to ViewDataBinding.
   */
  protected PremiumLimitedOfferFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PremiumLimitedOfferFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumLimitedOfferFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout ID and returns the binding registered for it.
    return ViewDataBinding.<PremiumLimitedOfferFragmentBinding>inflateInternal(inflater, R.layout.premium_limited_offer_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PremiumLimitedOfferFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumLimitedOfferFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent or attachment, so the root has no container layout params.
    return ViewDataBinding.<PremiumLimitedOfferFragmentBinding>inflateInternal(inflater, R.layout.premium_limited_offer_fragment, null, false, component);
  }

  @NonNull
  public static PremiumLimitedOfferFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumLimitedOfferFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from premium_limited_offer_fragment.
    return (PremiumLimitedOfferFragmentBinding)bind(component, view, R.layout.premium_limited_offer_fragment);
  }
}
