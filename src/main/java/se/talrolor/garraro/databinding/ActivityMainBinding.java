/*
 * Typed view handles for the activity_main layout: the bottom bar, the bottom sheet container, the
 * map view, the view pager and the included loading screen. The subclass fills these fields from
 * mapped view slots. The static inflate and bind overloads route to the data binding library,
 * keyed by R.layout.activity_main.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mapbox.maps.MapView;

import se.talrolor.garraro.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomBar;

  @NonNull
  public final FrameLayout bottomSheetContainer;

  /**
   * A nested binding for the included loading-screen layout, not a plain view, so its own child
   * views are reached through it.
   */
  @NonNull
  public final LoadingScreenBinding loadingScreen;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Every view reference is final and is set once here. Rebinding never swaps these views, so
   * holders of a field keep the same view.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomBar, FrameLayout bottomSheetContainer,
      LoadingScreenBinding loadingScreen, MapView mapview, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.bottomSheetContainer = bottomSheetContainer;
    this.loadingScreen = loadingScreen;
    this.mapview = mapview;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. Whether the returned root is attached depends only on
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The single deprecated path that actually inflates with a parent. The other parent-taking
    // overload ends here.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent via the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root. The caller must add it to a
    // container or set it as content.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    // Looks up the binding for an already inflated activity_main view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_main, or the cast to this type cannot hold.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
