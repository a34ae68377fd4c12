/*
 * Typed binding for the garage add-image button layout, which exposes no views as fields but holds
 * two bindable variables: a button state and a click listener. The setters are abstract, so the
 * concrete binding stores each value and refreshes the layout from it, while the getters return
 * the last value held, or null before any set. The static factories inflate
 * R.layout.garage_add_image_button or wrap an existing root of it.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.extensions.SafeClickListener;
import se.talrolor.garraro.data.model.GarageAddImageButtonState;

public abstract class GarageAddImageButtonBinding extends ViewDataBinding {
  @Bindable
  protected GarageAddImageButtonState mState;

  @Bindable
  protected SafeClickListener mOnClick;

  protected GarageAddImageButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the concrete binding, which stores the state and schedules a rebind; null is
   * accepted.
   */
  public abstract void setState(@Nullable GarageAddImageButtonState state);

  @Nullable
  public GarageAddImageButtonState getState() {
    return mState;
  }

  /**
   * Implemented by the concrete binding; passing null is allowed by the annotation.
   */
  public abstract void setOnClick(@Nullable SafeClickListener onClick);

  @Nullable
  public SafeClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Uses the default binding component, which is null unless one was registered with
   * DataBindingUtil.
   */
  @NonNull
  public static GarageAddImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarageAddImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is added to parent before the binding is
    // returned.
    return ViewDataBinding.<GarageAddImageButtonBinding>inflateInternal(inflater, R.layout.garage_add_image_button, parent, attachToParent, component);
  }

  @NonNull
  public static GarageAddImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarageAddImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's XML layout params are not resolved against a container.
    return ViewDataBinding.<GarageAddImageButtonBinding>inflateInternal(inflater, R.layout.garage_add_image_button, null, false, component);
  }

  /**
   * Returns the binding already stored on the view if there is one, otherwise maps the view as
   * this layout.
   */
  public static GarageAddImageButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GarageAddImageButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete class, which makes the cast hold.
    return (GarageAddImageButtonBinding)bind(component, view, R.layout.garage_add_image_button);
  }
}
