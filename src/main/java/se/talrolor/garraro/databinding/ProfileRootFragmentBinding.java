/*
 * Declares the typed view of the profile_root_fragment layout, whose single exposed view is a
 * FrameLayout named mapView, held in a final public field. The static inflate and bind overloads
 * route to ViewDataBinding with R.layout.profile_root_fragment. The shorter ones supply
 * DataBindingUtil's default component, and each casts the result to this type.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class ProfileRootFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mapView;

  /**
   * The subclass passes the located FrameLayout, stored as given.
   */
  protected ProfileRootFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
  }

  @NonNull
  public static ProfileRootFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileRootFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root, which may be null.
    return ViewDataBinding.<ProfileRootFragmentBinding>inflateInternal(inflater, R.layout.profile_root_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileRootFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileRootFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false keep the inflated view detached.
    return ViewDataBinding.<ProfileRootFragmentBinding>inflateInternal(inflater, R.layout.profile_root_fragment, null, false, component);
  }

  @NonNull
  public static ProfileRootFragmentBinding bind(@NonNull View view) {
    // Binds an existing view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileRootFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding to this layout's type.
    return (ProfileRootFragmentBinding)bind(component, view, R.layout.profile_root_fragment);
  }
}
