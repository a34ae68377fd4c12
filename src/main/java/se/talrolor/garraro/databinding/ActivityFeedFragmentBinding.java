/*
 * Declares the typed data-binding class for the activity_feed_fragment layout, exposing its six
 * id-bearing views as final fields. The static inflate and bind methods all route to
 * ViewDataBinding helpers with R.layout.activity_feed_fragment. The concrete binding subclass then
 * hands the found views to the protected constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.garraro.R;

public abstract class ActivityFeedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView activityList;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backBtnContainer;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final View topBarBorder;

  protected ActivityFeedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView activityList, ImageView backBtn, LinearLayout backBtnContainer,
      TextView emptyState, ConstraintLayout topBar, View topBarBorder) {
    // _localFieldCount tells the base class how many observable fields to track;
    // ActivityFeedFragmentBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityList = activityList;
    this.backBtn = backBtn;
    this.backBtnContainer = backBtnContainer;
    this.emptyState = emptyState;
    this.topBar = topBar;
    this.topBarBorder = topBarBorder;
  }

  @NonNull
  public static ActivityFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component fall back to DataBindingUtil's default component; the
    // overloads that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it; attachToRoot decides whether the new view
    // is added to root, so root must be non-null when it is true.
    return ViewDataBinding.<ActivityFeedFragmentBinding>inflateInternal(inflater, R.layout.activity_feed_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return ViewDataBinding.<ActivityFeedFragmentBinding>inflateInternal(inflater, R.layout.activity_feed_fragment, null, false, component);
  }

  public static ActivityFeedFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, using the layout id to choose the binding class; the
    // cast relies on that class being a subclass of this one.
    return (ActivityFeedFragmentBinding)bind(component, view, R.layout.activity_feed_fragment);
  }
}
