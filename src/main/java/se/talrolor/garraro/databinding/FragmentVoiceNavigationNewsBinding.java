/*
 * Gives the voice-navigation news layout a typed binding with no view fields or variables. The
 * inflate overloads inflate that layout, and the bind overloads attach to a view that is already
 * inflated. Each overload without a component argument passes the default component from
 * DataBindingUtil.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class FragmentVoiceNavigationNewsBinding extends ViewDataBinding {
  /**
   * The field count is passed through unchanged; the subclass passes 0 because it observes
   * nothing.
   */
  protected FragmentVoiceNavigationNewsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentVoiceNavigationNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so callers without a custom component need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVoiceNavigationNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the news layout into root; with attachToRoot false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentVoiceNavigationNewsBinding>inflateInternal(inflater, R.layout.fragment_voice_navigation_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVoiceNavigationNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVoiceNavigationNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<FragmentVoiceNavigationNewsBinding>inflateInternal(inflater, R.layout.fragment_voice_navigation_news, null, false, component);
  }

  @NonNull
  public static FragmentVoiceNavigationNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVoiceNavigationNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed to the news layout id.
    return (FragmentVoiceNavigationNewsBinding)bind(component, view, R.layout.fragment_voice_navigation_news);
  }
}
