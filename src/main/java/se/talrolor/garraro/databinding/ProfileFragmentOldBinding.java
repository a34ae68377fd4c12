/*
 * Gives typed factory methods for the profile_fragment_old layout, whose binding declares no view
 * fields or variables. Each inflate and bind overload either supplies DataBindingUtil's default
 * component to a component-taking variant, or calls ViewDataBinding with
 * R.layout.profile_fragment_old. Every path therefore resolves the same layout id and returns this
 * type.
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

public abstract class ProfileFragmentOldBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable slots the concrete subclass needs; it is passed on
   * unchanged.
   */
  protected ProfileFragmentOldBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ProfileFragmentOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component and delegates to the four-argument variant.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. When root is null, there is
    // nothing to attach to.
    return ViewDataBinding.<ProfileFragmentOldBinding>inflateInternal(inflater, R.layout.profile_fragment_old, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileFragmentOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument variant with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is returned without a parent.
    return ViewDataBinding.<ProfileFragmentOldBinding>inflateInternal(inflater, R.layout.profile_fragment_old, null, false, component);
  }

  @NonNull
  public static ProfileFragmentOldBinding bind(@NonNull View view) {
    // Uses the default component, for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentOldBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding result to this layout's type.
    return (ProfileFragmentOldBinding)bind(component, view, R.layout.profile_fragment_old);
  }
}
