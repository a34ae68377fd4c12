/*
 * Abstract data binding for the route placeholder layout, exposing its bound views as final
 * fields, among them a nested binding for an included button layout. It declares no bindable
 * variables. The static inflate and bind overloads supply the layout resource and the default
 * component, and leave creating the concrete binding to ViewDataBinding.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class RoutePlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout currentProfilePlannedEmpty;

  @NonNull
  public final TextView currentProfileRoutesEmptyBody;

  @NonNull
  public final TextView currentProfileRoutesEmptyTitle;

  /**
   * A nested binding for an included layout, not a View.
   */
  @NonNull
  public final DefaultButtonBinding currentProfileRoutesEmptyTrackRide;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView subText;

  /**
   * Views arrive already resolved; _localFieldCount is passed to the base class as the number of
   * observed fields.
   */
  protected RoutePlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ConstraintLayout currentProfilePlannedEmpty,
      TextView currentProfileRoutesEmptyBody, TextView currentProfileRoutesEmptyTitle,
      DefaultButtonBinding currentProfileRoutesEmptyTrackRide, TextView mainText, TextView subText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.currentProfilePlannedEmpty = currentProfilePlannedEmpty;
    this.currentProfileRoutesEmptyBody = currentProfileRoutesEmptyBody;
    this.currentProfileRoutesEmptyTitle = currentProfileRoutesEmptyTitle;
    this.currentProfileRoutesEmptyTrackRide = currentProfileRoutesEmptyTrackRide;
    this.mainText = mainText;
    this.subText = subText;
  }

  @NonNull
  public static RoutePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Binds with the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoutePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The route_placeholder layout resource decides which concrete binding is created, and the
    // result is cast to this type.
    return ViewDataBinding.<RoutePlaceholderBinding>inflateInternal(inflater, R.layout.route_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static RoutePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoutePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root itself.
    return ViewDataBinding.<RoutePlaceholderBinding>inflateInternal(inflater, R.layout.route_placeholder, null, false, component);
  }

  @NonNull
  public static RoutePlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoutePlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from route_placeholder and binds it with the given
    // component.
    return (RoutePlaceholderBinding)bind(component, view, R.layout.route_placeholder);
  }
}
