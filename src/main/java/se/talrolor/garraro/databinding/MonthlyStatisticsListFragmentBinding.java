/*
 * Declares the typed view fields of the monthly_statistics_list_fragment layout for data binding,
 * with static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with this layout id. The instance returned is a concrete
 * subclass that fills the fields through the protected constructor. The overloads without a
 * component argument supply DataBindingUtil's default component.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class MonthlyStatisticsListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView endText;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final View progressView;

  @NonNull
  public final TextView startText;

  /**
   * A subclass must pass the views in this parameter order. Two are TextViews, so swapping them
   * still compiles but binds the wrong view. _localFieldCount tells the base class how many
   * observable fields it tracks.
   */
  protected MonthlyStatisticsListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView endText, LinearLayout itemContainer, View progressView,
      TextView startText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endText = endText;
    this.itemContainer = itemContainer;
    this.progressView = progressView;
    this.startText = startText;
  }

  @NonNull
  public static MonthlyStatisticsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated entry point that forwards to the overload taking a component, supplying the
    // default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static MonthlyStatisticsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MonthlyStatisticsListFragmentBinding>inflateInternal(inflater, R.layout.monthly_statistics_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MonthlyStatisticsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static MonthlyStatisticsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the root detached and without layout parameters from a
    // container.
    return ViewDataBinding.<MonthlyStatisticsListFragmentBinding>inflateInternal(inflater, R.layout.monthly_statistics_list_fragment, null, false, component);
  }

  public static MonthlyStatisticsListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MonthlyStatisticsListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to create for view, and the cast narrows
    // the result to this type.
    return (MonthlyStatisticsListFragmentBinding)bind(component, view, R.layout.monthly_statistics_list_fragment);
  }
}
