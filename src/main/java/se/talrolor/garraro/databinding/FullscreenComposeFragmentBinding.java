/*
 * Declares the typed binding for the fullscreen_compose_fragment layout and exposes a single
 * ComposeView. All six static factories pass this layout id to ViewDataBinding, through
 * inflateInternal when inflating and bind when wrapping an existing root. The library creates the
 * concrete subclass, and the result is cast back to this type. The shorter overloads supply
 * DataBindingUtil's default component; the deprecated ones let the caller pass one.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class FullscreenComposeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  /**
   * The concrete subclass supplies the found ComposeView. _localFieldCount is the number of
   * observed fields the base class tracks.
   */
  protected FullscreenComposeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static FullscreenComposeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so the attach decision stays with the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullscreenComposeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FullscreenComposeFragmentBinding>inflateInternal(inflater, R.layout.fullscreen_compose_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FullscreenComposeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullscreenComposeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, returning a root that is not yet in any hierarchy.
    return ViewDataBinding.<FullscreenComposeFragmentBinding>inflateInternal(inflater, R.layout.fullscreen_compose_fragment, null, false, component);
  }

  @NonNull
  public static FullscreenComposeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullscreenComposeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the layout id resolving to a subclass of this type, or the cast fails.
    return (FullscreenComposeFragmentBinding)bind(component, view, R.layout.fullscreen_compose_fragment);
  }
}
