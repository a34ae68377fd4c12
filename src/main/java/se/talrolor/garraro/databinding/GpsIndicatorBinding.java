/*
 * Abstract binding for the gps_indicator layout. It exposes three ImageViews, a container
 * LinearLayout and a title TextView, plus a bindable Integer level. setLevel is left to the
 * subclass, which stores the value and schedules a rebind that redraws the three indicators.
 * getLevel returns the stored value. The static inflate and bind overloads all resolve to
 * ViewDataBinding with R.layout.gps_indicator, using DataBindingUtil's default component when none
 * is given.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class GpsIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView indicator1;

  @NonNull
  public final ImageView indicator2;

  @NonNull
  public final ImageView indicator3;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final TextView title;

  @Bindable
  protected Integer mLevel;

  /**
   * The subclass passes the views in exactly this order, and the fields are filled from that
   * order.
   */
  protected GpsIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView indicator1, ImageView indicator2, ImageView indicator3,
      LinearLayout indicatorContainer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.indicatorContainer = indicatorContainer;
    this.title = title;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the indicator views
   * update on the next pass rather than at once.
   */
  public abstract void setLevel(@Nullable Integer level);

  @Nullable
  public Integer getLevel() {
    // Returns the raw stored value, which may be null. The views treat null as 0.
    return mLevel;
  }

  @NonNull
  public static GpsIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GpsIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<GpsIndicatorBinding>inflateInternal(inflater, R.layout.gps_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static GpsIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GpsIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and returns the view unattached.
    return ViewDataBinding.<GpsIndicatorBinding>inflateInternal(inflater, R.layout.gps_indicator, null, false, component);
  }

  public static GpsIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GpsIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view. The cast assumes the view was inflated from gps_indicator.
    return (GpsIndicatorBinding)bind(component, view, R.layout.gps_indicator);
  }
}
