/*
 * Declares the binding for the statistics_item layout: a container, a title text, a statistics row
 * and three included text-column bindings, plus one bindable DrivingStatistics variable.
 * Subclasses implement setStatisticsItem, and getStatisticsItem only reads the stored field. The
 * inflate and bind overloads go through ViewDataBinding, using DataBindingUtil's default component
 * when none is given.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.model.DrivingStatistics;

public abstract class StatisticsItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * Binding of an included layout, one per statistics column; statistics2 and statistics3 below
   * are the other two.
   */
  @NonNull
  public final TextColumnBinding statistics1;

  @NonNull
  public final TextColumnBinding statistics2;

  @NonNull
  public final TextColumnBinding statistics3;

  @NonNull
  public final LinearLayout statisticsContainer;

  @NonNull
  public final TextView title;

  /**
   * Backing field for the layout variable. It is protected so the subclass setter can write it.
   */
  @Bindable
  protected DrivingStatistics mStatisticsItem;

  protected StatisticsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextColumnBinding statistics1, TextColumnBinding statistics2,
      TextColumnBinding statistics3, LinearLayout statisticsContainer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.statistics1 = statistics1;
    this.statistics2 = statistics2;
    this.statistics3 = statistics3;
    this.statisticsContainer = statisticsContainer;
    this.title = title;
  }

  /**
   * Implemented by the concrete binding. The argument may be null.
   */
  public abstract void setStatisticsItem(@Nullable DrivingStatistics statisticsItem);

  @Nullable
  public DrivingStatistics getStatisticsItem() {
    // Returns the stored item, or null if none has been set.
    return mStatisticsItem;
  }

  @NonNull
  public static StatisticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatisticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.statistics_item and returns its binding as this type.
    return ViewDataBinding.<StatisticsItemBinding>inflateInternal(inflater, R.layout.statistics_item, root, attachToRoot, component);
  }

  @NonNull
  public static StatisticsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatisticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root stands alone.
    return ViewDataBinding.<StatisticsItemBinding>inflateInternal(inflater, R.layout.statistics_item, null, false, component);
  }

  @NonNull
  public static StatisticsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatisticsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.statistics_item.
    return (StatisticsItemBinding)bind(component, view, R.layout.statistics_item);
  }
}
