/*
 * Binding for the settings_activity layout. It exposes a ConstraintLayout, a FrameLayout with id
 * settings, the binding of an included toolbar layout and an optional loading-screen binding. The
 * static inflate and bind overloads pass the layout id to ViewDataBinding, which returns the
 * concrete subclass. That subclass finds the views and calls the protected constructor.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class SettingsActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout linearLayout5;

  /**
   * Null when the layout has no view in the loading-screen slot; the concrete subclass checks that
   * slot before binding it.
   */
  @Nullable
  public final LoadingScreenBinding loadingScreen;

  @NonNull
  public final FrameLayout settings;

  /**
   * Binding of the included default_toolbar layout. The concrete subclass forwards invalidation,
   * pending checks, execution and the lifecycle owner to it.
   */
  @NonNull
  public final DefaultToolbarBinding settingsToolbar;

  protected SettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout linearLayout5, LoadingScreenBinding loadingScreen, FrameLayout settings,
      DefaultToolbarBinding settingsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout5 = linearLayout5;
    this.loadingScreen = loadingScreen;
    this.settings = settings;
    this.settingsToolbar = settingsToolbar;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding that inflateInternal builds and returns.
    return ViewDataBinding.<SettingsActivityBinding>inflateInternal(inflater, R.layout.settings_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the inflated view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach leave the view detached.
    return ViewDataBinding.<SettingsActivityBinding>inflateInternal(inflater, R.layout.settings_activity, null, false, component);
  }

  public static SettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from settings_activity, since the layout id passed here
    // decides the binding built.
    return (SettingsActivityBinding)bind(component, view, R.layout.settings_activity);
  }
}
