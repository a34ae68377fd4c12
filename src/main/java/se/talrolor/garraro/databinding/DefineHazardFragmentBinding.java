/*
 * Declares the binding for the define_hazard_fragment layout, exposing its cancel button, list and
 * title as public final views that a subclass fills through the protected constructor. The static
 * inflate methods create the layout and the bind methods attach to a view already inflated, all
 * through ViewDataBinding; the forms without a component argument pass DataBindingUtil's default
 * component.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.garraro.R;

public abstract class DefineHazardFragmentBinding extends ViewDataBinding {

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches.
   */
  protected DefineHazardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, RecyclerView recyclerView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @NonNull
  public static DefineHazardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets its layout params apply to the new view, and attachToRoot decides whether
    // the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefineHazardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DefineHazardFragmentBinding>inflateInternal(inflater, R.layout.define_hazard_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DefineHazardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefineHazardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root has no parent layout params until it is added
    // somewhere.
    return ViewDataBinding.<DefineHazardFragmentBinding>inflateInternal(inflater, R.layout.define_hazard_fragment, null, false, component);
  }

  @NonNull
  public static DefineHazardFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DefineHazardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a define_hazard_fragment layout; the result is cast to this
    // type.
    return (DefineHazardFragmentBinding)bind(component, view, R.layout.define_hazard_fragment);
  }
}
