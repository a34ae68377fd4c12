/*
 * Declares the typed binding for the friend button layout: one button view and two bindable
 * values, a friend status and a click listener. The subclass implements the two setters; the
 * getters here return the stored values. The inflate and bind overloads create or attach the
 * binding for the friend button layout, and each overload without a component argument uses the
 * default component from DataBindingUtil.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.model.FriendStatus;

public abstract class FriendButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  /**
   * Holds the status most recently given to setFriendStatus, or null if none was set.
   */
  @Bindable
  protected FriendStatus mFriendStatus;

  /**
   * Holds the click listener most recently set; null if none was set.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The button is the only view field.
   */
  protected FriendButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  /**
   * Implemented by the subclass, which stores the value and schedules the views that use it for a
   * rebind.
   */
  public abstract void setFriendStatus(@Nullable FriendStatus friendStatus);

  @Nullable
  public FriendStatus getFriendStatus() {
    // Returns the stored value without touching the view.
    return mFriendStatus;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static FriendButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FriendButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the friend button layout; root only supplies layout parameters unless attachToRoot
    // is true.
    return ViewDataBinding.<FriendButtonBinding>inflateInternal(inflater, R.layout.friend_button, root, attachToRoot, component);
  }

  @NonNull
  public static FriendButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FriendButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the caller must attach the returned root.
    return ViewDataBinding.<FriendButtonBinding>inflateInternal(inflater, R.layout.friend_button, null, false, component);
  }

  @NonNull
  public static FriendButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FriendButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed to the friend button layout id.
    return (FriendButtonBinding)bind(component, view, R.layout.friend_button);
  }
}
