/*
 * Gives typed access to the views of fragment_vehicle_list: the included addVehicle button
 * binding, the FrameLayout container and the RecyclerView list. No bindable variables are declared
 * here. Every static inflate or bind overload passes this layout id to
 * ViewDataBinding.inflateInternal or bind, and the non-deprecated overloads supply
 * DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.garraro.R;

public abstract class FragmentVehicleListBinding extends ViewDataBinding {
  /**
   * The included default button layout is held as its own binding object rather than as a plain
   * view.
   */
  @NonNull
  public final DefaultButtonBinding addVehicle;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView list;

  protected FragmentVehicleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultButtonBinding addVehicle, FrameLayout container, RecyclerView list) {
    // _localFieldCount sizes the table of observed objects that a subclass registers into.
    super(_bindingComponent, _root, _localFieldCount);
    this.addVehicle = addVehicle;
    this.container = container;
    this.list = list;
  }

  @NonNull
  public static FragmentVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. The deprecated overloads take the component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: with a null root, the view is returned
    // unattached.
    return ViewDataBinding.<FragmentVehicleListBinding>inflateInternal(inflater, R.layout.fragment_vehicle_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the root view.
    return ViewDataBinding.<FragmentVehicleListBinding>inflateInternal(inflater, R.layout.fragment_vehicle_list, null, false, component);
  }

  public static FragmentVehicleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVehicleListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under fragment_vehicle_list and casts it to this type.
    return (FragmentVehicleListBinding)bind(component, view, R.layout.fragment_vehicle_list);
  }
}
