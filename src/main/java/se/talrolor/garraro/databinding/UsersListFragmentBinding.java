/*
 * Binds the users_list_fragment layout, exposing a noFriends TextView and a usersList
 * RecyclerView. It also exposes placeholderContainer, the binding of an included
 * all_users_placeholder layout. The class declares no variables of its own and only holds these
 * typed references, which are set once in the constructor. All inflate and bind overloads pass
 * R.layout.users_list_fragment to ViewDataBinding, and the short forms add
 * DataBindingUtil.getDefaultComponent().
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.garraro.R;

public abstract class UsersListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView noFriends;

  /**
   * This is a nested binding rather than a View, so the placeholder's own views are reached
   * through it. The concrete subclass drives its rebinding.
   */
  @NonNull
  public final AllUsersPlaceholderBinding placeholderContainer;

  @NonNull
  public final RecyclerView usersList;

  protected UsersListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noFriends, AllUsersPlaceholderBinding placeholderContainer, RecyclerView usersList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noFriends = noFriends;
    this.placeholderContainer = placeholderContainer;
    this.usersList = usersList;
  }

  @NonNull
  public static UsersListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsersListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. false uses root only for layout params.
    return ViewDataBinding.<UsersListFragmentBinding>inflateInternal(inflater, R.layout.users_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UsersListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsersListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the caller attaches getRoot() itself.
    return ViewDataBinding.<UsersListFragmentBinding>inflateInternal(inflater, R.layout.users_list_fragment, null, false, component);
  }

  @NonNull
  public static UsersListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsersListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a users_list_fragment layout. The cast relies on the binding
    // found for that layout id being of this type.
    return (UsersListFragmentBinding)bind(component, view, R.layout.users_list_fragment);
  }
}
