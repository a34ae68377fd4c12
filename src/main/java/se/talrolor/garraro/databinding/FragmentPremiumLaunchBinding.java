/*
 * Declares the binding type for fragment_premium_launch, which exposes no views or variables of
 * its own. Its static factories either inflate that layout or attach to an already inflated view.
 * Each short overload forwards to a deprecated one, passing DataBindingUtil's default component.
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

public abstract class FragmentPremiumLaunchBinding extends ViewDataBinding {
  protected FragmentPremiumLaunchBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentPremiumLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPremiumLaunchBinding>inflateInternal(inflater, R.layout.fragment_premium_launch, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPremiumLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the inflated view is detached and gets no parent layout parameters.
    return ViewDataBinding.<FragmentPremiumLaunchBinding>inflateInternal(inflater, R.layout.fragment_premium_launch, null, false, component);
  }

  @NonNull
  public static FragmentPremiumLaunchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumLaunchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_premium_launch layout.
    return (FragmentPremiumLaunchBinding)bind(component, view, R.layout.fragment_premium_launch);
  }
}
