/*
 * Declares typed fields for the route_detail_bottom layout: a delete button plus included bindings
 * for export, favorite, share and the ride button. Static factories either inflate that layout or
 * bind an existing view of it through ViewDataBinding, and the concrete subclass supplies the
 * binding logic.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class RouteDetailBottomBinding extends ViewDataBinding {
  @NonNull
  public final Button deleteButton;

  /**
   * export, favorite and share use the same included layout type, TextWithIconHorizontalBinding,
   * but each is a separate instance with its own views.
   */
  @NonNull
  public final TextWithIconHorizontalBinding export;

  @NonNull
  public final TextWithIconHorizontalBinding favorite;

  @NonNull
  public final DefaultButtonBinding rideButton;

  @NonNull
  public final TextWithIconHorizontalBinding share;

  /**
   * Called by the concrete subclass with views and included bindings it has already resolved; each
   * final field is assigned once.
   */
  protected RouteDetailBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button deleteButton, TextWithIconHorizontalBinding export,
      TextWithIconHorizontalBinding favorite, DefaultButtonBinding rideButton,
      TextWithIconHorizontalBinding share) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.export = export;
    this.favorite = favorite;
    this.rideButton = rideButton;
    this.share = share;
  }

  @NonNull
  public static RouteDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RouteDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RouteDetailBottomBinding>inflateInternal(inflater, R.layout.route_detail_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static RouteDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking an explicit component; it inflates with no parent and without attaching.
   */
  @NonNull
  @Deprecated
  public static RouteDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RouteDetailBottomBinding>inflateInternal(inflater, R.layout.route_detail_bottom, null, false, component);
  }

  public static RouteDetailBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind, so the view must come from route_detail_bottom for
   * the cast to hold.
   */
  @Deprecated
  public static RouteDetailBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (RouteDetailBottomBinding)bind(component, view, R.layout.route_detail_bottom);
  }
}
