/*
 * Abstract binding for the statistics list screen. It holds final references to nineteen views of
 * the statistics_list_fragment layout and offers static factories that either inflate that layout
 * or bind a view already inflated from it. Every factory ends in ViewDataBinding.inflateInternal
 * or bind with that layout id and returns the result as this type. The fields are assigned once in
 * the constructor and never change.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StatisticsListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button distanceButton;

  @NonNull
  public final Button emptyStatsButton;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final ConstraintLayout emptyViewCurrent;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView missingStatsMainText;

  @NonNull
  public final RecyclerView monthList;

  @NonNull
  public final LinearLayout monthlyButtonContainer;

  @NonNull
  public final ConstraintLayout monthlyContainer;

  @NonNull
  public final Button sessionsButton;

  @NonNull
  public final LinearLayout statisticSelector;

  @NonNull
  public final TextView statisticSelectorText;

  @NonNull
  public final LinearLayout statisticView;

  @NonNull
  public final TextView subText;

  @NonNull
  public final Button timeButton;

  @NonNull
  public final LinearLayout yearSelector;

  @NonNull
  public final TextView yearSelectorText;

  /**
   * Subclasses pass in the views already located in the inflated tree, and _localFieldCount tells
   * ViewDataBinding how many observable fields the subclass tracks.
   */
  protected StatisticsListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, Button distanceButton, Button emptyStatsButton,
      ConstraintLayout emptyView, ConstraintLayout emptyViewCurrent, LinearLayout linearLayout,
      TextView mainText, TextView missingStatsMainText, RecyclerView monthList,
      LinearLayout monthlyButtonContainer, ConstraintLayout monthlyContainer, Button sessionsButton,
      LinearLayout statisticSelector, TextView statisticSelectorText, LinearLayout statisticView,
      TextView subText, Button timeButton, LinearLayout yearSelector, TextView yearSelectorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.distanceButton = distanceButton;
    this.emptyStatsButton = emptyStatsButton;
    this.emptyView = emptyView;
    this.emptyViewCurrent = emptyViewCurrent;
    this.linearLayout = linearLayout;
    this.mainText = mainText;
    this.missingStatsMainText = missingStatsMainText;
    this.monthList = monthList;
    this.monthlyButtonContainer = monthlyButtonContainer;
    this.monthlyContainer = monthlyContainer;
    this.sessionsButton = sessionsButton;
    this.statisticSelector = statisticSelector;
    this.statisticSelectorText = statisticSelectorText;
    this.statisticView = statisticView;
    this.subText = subText;
    this.timeButton = timeButton;
    this.yearSelector = yearSelector;
    this.yearSelectorText = yearSelectorText;
  }

  /**
   * Uses the default component from DataBindingUtil, and with attachToRoot true the new view is
   * added to root.
   */
  @NonNull
  public static StatisticsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatisticsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload funnels into this call or the other deprecated one, which are the
    // only places the layout id is given for inflation.
    return ViewDataBinding.<StatisticsListFragmentBinding>inflateInternal(inflater, se.talrolor.garraro.R.layout.statistics_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static StatisticsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatisticsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StatisticsListFragmentBinding>inflateInternal(inflater, se.talrolor.garraro.R.layout.statistics_list_fragment, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating again.
   */
  public static StatisticsListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StatisticsListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given the layout id so it can build the matching binding, and its result is
    // cast to this type.
    return (StatisticsListFragmentBinding)bind(component, view, se.talrolor.garraro.R.layout.statistics_list_fragment);
  }
}
