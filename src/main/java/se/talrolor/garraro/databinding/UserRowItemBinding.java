/*
 * Binds the user_row_item layout: three Buttons (accept, add, sent), a userName TextView and a
 * userPhoto ImageView. All are non-null fields set once in the constructor. The class declares no
 * observable variables, so any content must be set on the view fields directly. Every inflate and
 * bind overload passes R.layout.user_row_item to ViewDataBinding. When no component is given, the
 * overloads fill in DataBindingUtil.getDefaultComponent().
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class UserRowItemBinding extends ViewDataBinding {
  @NonNull
  public final Button accept;

  @NonNull
  public final Button add;

  @NonNull
  public final Button sent;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userPhoto;

  /**
   * The fields are final and assigned only here, so they keep pointing at the same views for the
   * life of the binding.
   */
  protected UserRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button accept, Button add, Button sent, TextView userName, ImageView userPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.add = add;
    this.sent = sent;
    this.userName = userName;
    this.userPhoto = userPhoto;
  }

  @NonNull
  public static UserRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root. false leaves it detached while still using root for
    // layout params.
    return ViewDataBinding.<UserRowItemBinding>inflateInternal(inflater, R.layout.user_row_item, root, attachToRoot, component);
  }

  @NonNull
  public static UserRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation with null parent and false, leaving the caller to attach getRoot().
    return ViewDataBinding.<UserRowItemBinding>inflateInternal(inflater, R.layout.user_row_item, null, false, component);
  }

  @NonNull
  public static UserRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a user_row_item layout.
    return (UserRowItemBinding)bind(component, view, R.layout.user_row_item);
  }
}
