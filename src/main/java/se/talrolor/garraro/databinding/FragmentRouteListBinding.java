/*
 * Declares the view references for the route list layout and the static factories that inflate it
 * or attach to an already inflated tree. A subclass resolves each of the 17 widgets and hands them
 * to the protected constructor, which stores them once in final fields. Every factory funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fragment_route_list layout id.
 * The overloads without a component argument supply DataBindingUtil's default component.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentRouteListBinding extends ViewDataBinding {
  /**
   * Public final fields are assigned only in the constructor and give callers direct access to
   * each widget without findViewById lookups.
   */
  public final TextView badgeText;

  public final TextView cancelSearchButton;

  public final FrameLayout clearSearchContainer;

  public final CoordinatorLayout container;

  public final CardView filterBadge;

  public final ImageView filterMenuIcon;

  public final RelativeLayout filterMenuIconBadgeContainer;

  public final RelativeLayout filterMenuIconContainer;

  public final RecyclerView list;

  public final FrameLayout listContainer;

  public final AppBarLayout mainContainer;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView searchAmountText;

  public final ConstraintLayout searchBarContainer;

  public final EditText searchBarText;

  public final ImageView searchIcon;

  public final LinearLayout searchInfoContainer;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the arguments after
   * it are copied into the fields of the same names.
   */
  protected FragmentRouteListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badgeText, TextView cancelSearchButton, FrameLayout clearSearchContainer,
      CoordinatorLayout container, CardView filterBadge, ImageView filterMenuIcon,
      RelativeLayout filterMenuIconBadgeContainer, RelativeLayout filterMenuIconContainer,
      RecyclerView list, FrameLayout listContainer, AppBarLayout mainContainer,
      SwipeRefreshLayout refreshLayout, TextView searchAmountText,
      ConstraintLayout searchBarContainer, EditText searchBarText, ImageView searchIcon,
      LinearLayout searchInfoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeText = badgeText;
    this.cancelSearchButton = cancelSearchButton;
    this.clearSearchContainer = clearSearchContainer;
    this.container = container;
    this.filterBadge = filterBadge;
    this.filterMenuIcon = filterMenuIcon;
    this.filterMenuIconBadgeContainer = filterMenuIconBadgeContainer;
    this.filterMenuIconContainer = filterMenuIconContainer;
    this.list = list;
    this.listContainer = listContainer;
    this.mainContainer = mainContainer;
    this.refreshLayout = refreshLayout;
    this.searchAmountText = searchAmountText;
    this.searchBarContainer = searchBarContainer;
    this.searchBarText = searchBarText;
    this.searchIcon = searchIcon;
    this.searchInfoContainer = searchInfoContainer;
  }

  /**
   * With attachToParent true, the inflated root is added to parent; with false, parent only
   * supplies layout parameters for the root.
   */
  @NonNull
  public static FragmentRouteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentRouteListBinding>inflateInternal(inflater, se.talrolor.garraro.R.layout.fragment_route_list, parent, attachToParent, component);
  }

  /**
   * Passes no parent, so the root's layout parameters are not resolved against any container and
   * the view is left unattached.
   */
  @NonNull
  public static FragmentRouteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRouteListBinding>inflateInternal(inflater, se.talrolor.garraro.R.layout.fragment_route_list, null, false, component);
  }

  /**
   * Use this on a view already inflated from fragment_route_list; the result is the binding
   * DataBindingUtil creates for that layout id, cast to this type.
   */
  @NonNull
  public static FragmentRouteListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads accept the component as a plain Object and pass it through unchanged.
   */
  @Deprecated
  public static FragmentRouteListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRouteListBinding)bind(component, view, se.talrolor.garraro.R.layout.fragment_route_list);
  }
}
