/*
 * Binds the user_item layout, exposing an image ImageView, a userName TextView and two observable
 * variables: a Friend and a click listener. Each variable is a protected @Bindable field returned
 * by its getter and written through an abstract setter. Inflating and binding both go through
 * ViewDataBinding with R.layout.user_item. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), and those that take one are deprecated.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.model.Friend;

public abstract class UserItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView userName;

  @Bindable
  protected Friend mFriend;

  @Bindable
  protected View.OnClickListener mOnClick;

  protected UserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.userName = userName;
  }

  public abstract void setFriend(@Nullable Friend friend);

  @Nullable
  public Friend getFriend() {
    return mFriend;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new views are added to root. With false, root only provides
    // layout params.
    return ViewDataBinding.<UserItemBinding>inflateInternal(inflater, R.layout.user_item, root, attachToRoot, component);
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the views come back detached.
    return ViewDataBinding.<UserItemBinding>inflateInternal(inflater, R.layout.user_item, null, false, component);
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a user_item layout, so that the binding looked up
    // for that layout id is of this type.
    return (UserItemBinding)bind(component, view, R.layout.user_item);
  }
}
