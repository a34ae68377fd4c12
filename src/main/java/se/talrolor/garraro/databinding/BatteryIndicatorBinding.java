/*
 * Declares the data-binding contract for the battery_indicator layout: the indicator image, the
 * title text and a bindable Integer level. A concrete subclass implements setLevel and turns the
 * level into an icon and a percentage label. The static inflate and bind methods only choose the
 * layout and the binding component, and leave it to ViewDataBinding to create that subclass.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class BatteryIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView indicator1;

  /**
   * Stays null until setLevel is called; getLevel returns it as stored.
   */
  @Bindable
  protected Integer mLevel;

  @NonNull
  public final TextView title;

  protected BatteryIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView indicator1, @NonNull TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator1 = indicator1;
    this.title = title;
  }

  public abstract void setLevel(@Nullable Integer level);

  @Nullable
  public Integer getLevel() {
    return mLevel;
  }

  @NonNull
  public static BatteryIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass the default binding component; the deprecated ones let the
    // caller supply their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BatteryIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BatteryIndicatorBinding>inflateInternal(inflater, R.layout.battery_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static BatteryIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BatteryIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BatteryIndicatorBinding>inflateInternal(inflater, R.layout.battery_indicator, null, false, component);
  }

  @NonNull
  public static BatteryIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BatteryIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so that the binding for battery_indicator is chosen; the cast holds
    // only if the view was inflated from that layout.
    return (BatteryIndicatorBinding)bind(component, view, R.layout.battery_indicator);
  }
}
