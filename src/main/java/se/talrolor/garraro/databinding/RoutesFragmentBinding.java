/*
 * Declares the binding for the routes_fragment layout. It exposes the fragment's views, including
 * nested bindings for the five buttons and the toolbar, and holds one bindable RoutesQuery whose
 * setter a concrete subclass supplies. The static inflate and bind methods create or attach the
 * binding through ViewDataBinding using that layout id.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.utils.RoutesQuery;

public abstract class RoutesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ButtonWithIconBinding discoverButton;

  @NonNull
  public final ButtonWithIconBinding favoritesButton;

  @NonNull
  public final ButtonWithIconBinding friendsButton;

  @NonNull
  public final ButtonWithIconBinding myPlannedButton;

  @NonNull
  public final ButtonWithIconBinding myTrackedButton;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final HorizontalScrollView pillMenu;

  @NonNull
  public final LinearLayout routesLayout;

  @NonNull
  public final DefaultToolbarBinding routesToolbar;

  /**
   * Read by getQuery. Subclasses store the value here when setQuery is called.
   */
  @Bindable
  protected RoutesQuery mQuery;

  protected RoutesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonWithIconBinding discoverButton, ButtonWithIconBinding favoritesButton,
      ButtonWithIconBinding friendsButton, ButtonWithIconBinding myPlannedButton,
      ButtonWithIconBinding myTrackedButton, ViewPager2 pager, HorizontalScrollView pillMenu,
      LinearLayout routesLayout, DefaultToolbarBinding routesToolbar) {
    // _localFieldCount is how many observable fields the concrete subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.discoverButton = discoverButton;
    this.favoritesButton = favoritesButton;
    this.friendsButton = friendsButton;
    this.myPlannedButton = myPlannedButton;
    this.myTrackedButton = myTrackedButton;
    this.pager = pager;
    this.pillMenu = pillMenu;
    this.routesLayout = routesLayout;
    this.routesToolbar = routesToolbar;
  }

  public abstract void setQuery(@Nullable RoutesQuery query);

  @Nullable
  public RoutesQuery getQuery() {
    return mQuery;
  }

  @NonNull
  public static RoutesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide DataBindingComponent from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoutesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<RoutesFragmentBinding>inflateInternal(inflater, R.layout.routes_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RoutesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoutesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is inflated without parent layout parameters and left
    // unattached.
    return ViewDataBinding.<RoutesFragmentBinding>inflateInternal(inflater, R.layout.routes_fragment, null, false, component);
  }

  public static RoutesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoutesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view that was already inflated from routes_fragment; the cast
    // assumes the view came from that layout.
    return (RoutesFragmentBinding)bind(component, view, R.layout.routes_fragment);
  }
}
