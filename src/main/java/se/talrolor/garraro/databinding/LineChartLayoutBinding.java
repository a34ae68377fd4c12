/*
 * Abstract data-binding type for line_chart_layout, holding a LineChart, two TextViews and one
 * bindable string for the time unit. The setter is abstract, so a concrete subclass supplies the
 * code that stores the value and updates the views, while the getter only reads the stored field.
 * Each factory method ends in ViewDataBinding.inflateInternal or bind with the layout ID. The
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import se.talrolor.garraro.R;

public abstract class LineChartLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yAxis;

  /**
   * Value read by getTimeUnitText; it stays null until a subclass assigns it.
   */
  @Bindable
  protected String mTimeUnitText;

  protected LineChartLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart chart, TextView title, TextView yAxis) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.title = title;
    this.yAxis = yAxis;
  }

  public abstract void setTimeUnitText(@Nullable String timeUnitText);

  @Nullable
  public String getTimeUnitText() {
    return mTimeUnitText;
  }

  @NonNull
  public static LineChartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default DataBindingComponent so callers need not use the deprecated overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LineChartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.line_chart_layout and returns the binding registered for
    // that layout, typed by the explicit type argument.
    return ViewDataBinding.<LineChartLayoutBinding>inflateInternal(inflater, R.layout.line_chart_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LineChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LineChartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached, so the root carries no container layout params.
    return ViewDataBinding.<LineChartLayoutBinding>inflateInternal(inflater, R.layout.line_chart_layout, null, false, component);
  }

  @NonNull
  public static LineChartLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LineChartLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from line_chart_layout, since the binding is
    // resolved by that layout ID.
    return (LineChartLayoutBinding)bind(component, view, R.layout.line_chart_layout);
  }
}
