/*
 * Holds the views of the item_private_profile layout for data binding. It exposes the included
 * friend-button binding, two ImageButtons, a ConstraintLayout and a name TextView as final fields
 * that the constructor sets once. The static factories follow the same pattern as the other
 * data-binding classes. Each non-deprecated overload passes DataBindingUtil's default component to
 * a deprecated one. That one calls ViewDataBinding.inflateInternal or bind with
 * R.layout.item_private_profile.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class ItemPrivateProfileBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout; its own views are reached through it.
   */
  @NonNull
  public final FriendButtonBinding friendButton;

  @NonNull
  public final ImageButton privateAvatar;

  @NonNull
  public final ImageButton privateCloseButton;

  @NonNull
  public final ConstraintLayout privateContainerCollapseOpen;

  @NonNull
  public final TextView privateItemName;

  /**
   * A concrete subclass supplies _localFieldCount and every view, already found in the inflated
   * tree.
   */
  protected ItemPrivateProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FriendButtonBinding friendButton, ImageButton privateAvatar, ImageButton privateCloseButton,
      ConstraintLayout privateContainerCollapseOpen, TextView privateItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendButton = friendButton;
    this.privateAvatar = privateAvatar;
    this.privateCloseButton = privateCloseButton;
    this.privateContainerCollapseOpen = privateContainerCollapseOpen;
    this.privateItemName = privateItemName;
  }

  @NonNull
  public static ItemPrivateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrivateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_private_profile and returns its binding typed as this class.
    return ViewDataBinding.<ItemPrivateProfileBinding>inflateInternal(inflater, R.layout.item_private_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrivateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrivateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the new tree detached.
    return ViewDataBinding.<ItemPrivateProfileBinding>inflateInternal(inflater, R.layout.item_private_profile, null, false, component);
  }

  public static ItemPrivateProfileBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_private_profile layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrivateProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, which is cast to this type.
    return (ItemPrivateProfileBinding)bind(component, view, R.layout.item_private_profile);
  }
}
