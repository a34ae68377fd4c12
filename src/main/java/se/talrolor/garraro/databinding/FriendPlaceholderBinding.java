/*
 * Gives the friend placeholder layout a typed binding with no view fields or variables. The
 * inflate overloads build the layout, and the bind overloads attach to a view that is already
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

public abstract class FriendPlaceholderBinding extends ViewDataBinding {
  /**
   * The field count is forwarded as given; the subclass uses 0.
   */
  protected FriendPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FriendPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FriendPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the placeholder layout; root gives layout parameters and receives the view only
    // when attachToRoot is true.
    return ViewDataBinding.<FriendPlaceholderBinding>inflateInternal(inflater, R.layout.friend_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static FriendPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FriendPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is not attached; the caller adds it to a parent.
    return ViewDataBinding.<FriendPlaceholderBinding>inflateInternal(inflater, R.layout.friend_placeholder, null, false, component);
  }

  @NonNull
  public static FriendPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FriendPlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed to the placeholder layout id, so the cast to this type holds.
    return (FriendPlaceholderBinding)bind(component, view, R.layout.friend_placeholder);
  }
}
