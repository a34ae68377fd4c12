/*
 * Declares the typed view of the profile_friend_list layout: an included toolbar binding, a
 * ProgressBar and a RecyclerView. These are held in final public fields set once by the
 * constructor. The static inflate and bind overloads all reach ViewDataBinding with
 * R.layout.profile_friend_list; the shorter ones supply DataBindingUtil's default component. Each
 * casts the result to this type, so callers reach the views without searching the hierarchy.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.garraro.R;

public abstract class ProfileFriendListBinding extends ViewDataBinding {
  @NonNull
  public final DefaultToolbarBinding friendListToolbar;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final RecyclerView viewpager;

  /**
   * The subclass passes the views it located; they are stored as given and never reassigned.
   */
  protected ProfileFriendListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultToolbarBinding friendListToolbar, ProgressBar loadingSpinner, RecyclerView viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendListToolbar = friendListToolbar;
    this.loadingSpinner = loadingSpinner;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ProfileFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and delegates to the component-taking overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root, which may be null.
    return ViewDataBinding.<ProfileFriendListBinding>inflateInternal(inflater, R.layout.profile_friend_list, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the detached variant below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the inflated view unattached.
    return ViewDataBinding.<ProfileFriendListBinding>inflateInternal(inflater, R.layout.profile_friend_list, null, false, component);
  }

  @NonNull
  public static ProfileFriendListBinding bind(@NonNull View view) {
    // Binds an existing view from this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFriendListBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding returned for this layout id to this type.
    return (ProfileFriendListBinding)bind(component, view, R.layout.profile_friend_list);
  }
}
