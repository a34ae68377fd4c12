/*
 * Gives the friends screen a typed binding with public fields for its views: a nested toolbar
 * binding, a map container, a pager, a search spinner, a search view, a text view and a top tab
 * bar. The subclass fills these from a slot array built once per inflation. The inflate overloads
 * create the friends fragment layout, and the bind overloads attach to an existing view tree. Each
 * overload without a component argument uses the default component from DataBindingUtil.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import se.talrolor.garraro.R;

public abstract class FriendsFragmentBinding extends ViewDataBinding {
  /**
   * A nested binding for the included toolbar, whose own fields reach the toolbar views.
   */
  @NonNull
  public final DefaultToolbarBinding friendsToolbar;

  /**
   * The container whose id in the layout is map_view.
   */
  @NonNull
  public final FrameLayout mapView;

  /**
   * Paired with topTabBar on the same screen.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBar searchSpinner;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TabLayout topTabBar;

  /**
   * The subclass passes slots 1, 7, 6, 3, 2, 5 and 4, in parameter order from friendsToolbar to
   * topTabBar.
   */
  protected FriendsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultToolbarBinding friendsToolbar, FrameLayout mapView, ViewPager2 pager,
      ProgressBar searchSpinner, SearchView searchView, TextView textView, TabLayout topTabBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendsToolbar = friendsToolbar;
    this.mapView = mapView;
    this.pager = pager;
    this.searchSpinner = searchSpinner;
    this.searchView = searchView;
    this.textView = textView;
    this.topTabBar = topTabBar;
  }

  @NonNull
  public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the friends layout; root supplies layout parameters, and receives the view only
    // when attachToRoot is true.
    return ViewDataBinding.<FriendsFragmentBinding>inflateInternal(inflater, R.layout.friends_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the caller must attach the returned root.
    return ViewDataBinding.<FriendsFragmentBinding>inflateInternal(inflater, R.layout.friends_fragment, null, false, component);
  }

  @NonNull
  public static FriendsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FriendsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed to the friends fragment layout id.
    return (FriendsFragmentBinding)bind(component, view, R.layout.friends_fragment);
  }
}
