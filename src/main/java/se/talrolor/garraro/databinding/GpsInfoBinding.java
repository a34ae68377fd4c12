/*
 * Abstract binding for the gps_info layout with no bindable variables. It exposes nine views as
 * public final fields: three FrameLayouts, three ImageButtons, a LinearLayout and two plain Views.
 * Callers therefore work on these fields directly, for example to attach listeners or change
 * visibility. The static inflate and bind overloads resolve to ViewDataBinding with
 * R.layout.gps_info, using DataBindingUtil's default component when none is passed. A concrete
 * subclass fills the fields from its mapped views.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class GpsInfoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout compassContainer;

  @NonNull
  public final ImageButton compassIcon;

  @NonNull
  public final LinearLayout gpsContainer;

  @NonNull
  public final View gpsDividingLine1;

  @NonNull
  public final View gpsDividingLine2;

  @NonNull
  public final FrameLayout navigateContainer;

  @NonNull
  public final ImageButton navigateIcon;

  @NonNull
  public final FrameLayout settingsContainer;

  @NonNull
  public final ImageButton settingsIcon;

  /**
   * Views must be passed in exactly this parameter order, because each is assigned to the field at
   * the same position. The subclass relies on this order when it casts its bindings array.
   */
  protected GpsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout compassContainer, ImageButton compassIcon, LinearLayout gpsContainer,
      View gpsDividingLine1, View gpsDividingLine2, FrameLayout navigateContainer,
      ImageButton navigateIcon, FrameLayout settingsContainer, ImageButton settingsIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compassContainer = compassContainer;
    this.compassIcon = compassIcon;
    this.gpsContainer = gpsContainer;
    this.gpsDividingLine1 = gpsDividingLine1;
    this.gpsDividingLine2 = gpsDividingLine2;
    this.navigateContainer = navigateContainer;
    this.navigateIcon = navigateIcon;
    this.settingsContainer = settingsContainer;
    this.settingsIcon = settingsIcon;
  }

  @NonNull
  public static GpsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil.setDefaultComponent, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GpsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules. The view is added to root only when it is true,
    // and otherwise root only supplies layout parameters.
    return ViewDataBinding.<GpsInfoBinding>inflateInternal(inflater, R.layout.gps_info, root, attachToRoot, component);
  }

  @NonNull
  public static GpsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GpsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container and the view is returned unattached.
    return ViewDataBinding.<GpsInfoBinding>inflateInternal(inflater, R.layout.gps_info, null, false, component);
  }

  public static GpsInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GpsInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast holds only for a view inflated from gps_info.
    return (GpsInfoBinding)bind(component, view, R.layout.gps_info);
  }
}
