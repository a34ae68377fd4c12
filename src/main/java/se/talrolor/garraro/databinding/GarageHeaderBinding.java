/*
 * Abstract binding for the garage_header layout. It exposes a Button, garageButton, and a
 * LinearLayout, garageContainer. The static inflate and bind overloads all resolve to
 * ViewDataBinding with R.layout.garage_header. When no component is given, they fall back to
 * DataBindingUtil's default component. The concrete subclass decides which mapped view fills each
 * field.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class GarageHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Button garageButton;

  @NonNull
  public final LinearLayout garageContainer;

  /**
   * The subclass passes the views in this argument order. Swapping them would assign the wrong
   * view to each field.
   */
  protected GarageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button garageButton, LinearLayout garageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.garageButton = garageButton;
    this.garageContainer = garageContainer;
  }

  @NonNull
  public static GarageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root is
    // used only for layout parameters.
    return ViewDataBinding.<GarageHeaderBinding>inflateInternal(inflater, R.layout.garage_header, root, attachToRoot, component);
  }

  @NonNull
  public static GarageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the layout's root parameters are not resolved against a
    // container.
    return ViewDataBinding.<GarageHeaderBinding>inflateInternal(inflater, R.layout.garage_header, null, false, component);
  }

  public static GarageHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GarageHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already exists. The cast assumes the view was inflated from garage_header.
    return (GarageHeaderBinding)bind(component, view, R.layout.garage_header);
  }
}
