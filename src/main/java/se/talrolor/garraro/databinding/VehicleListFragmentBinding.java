/*
 * Binds the vehicle_list_fragment layout, which exposes no view fields and no variables. The
 * binding therefore only gives access to the root view through ViewDataBinding. Each inflate and
 * bind overload passes R.layout.vehicle_list_fragment to ViewDataBinding. The ones without a
 * component argument supply DataBindingUtil.getDefaultComponent().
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

public abstract class VehicleListFragmentBinding extends ViewDataBinding {
  /**
   * Only the base state is set up. The local field count is the number of observed objects, which
   * the concrete subclass passes as zero.
   */
  protected VehicleListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VehicleListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VehicleListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root. false only borrows root's layout params.
    return ViewDataBinding.<VehicleListFragmentBinding>inflateInternal(inflater, R.layout.vehicle_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VehicleListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VehicleListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: the caller attaches getRoot() to a parent itself.
    return ViewDataBinding.<VehicleListFragmentBinding>inflateInternal(inflater, R.layout.vehicle_list_fragment, null, false, component);
  }

  @NonNull
  public static VehicleListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VehicleListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a vehicle_list_fragment layout, and the cast relies on that.
    return (VehicleListFragmentBinding)bind(component, view, R.layout.vehicle_list_fragment);
  }
}
