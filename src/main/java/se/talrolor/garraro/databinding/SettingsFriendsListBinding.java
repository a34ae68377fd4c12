/*
 * Binds the settings_friends_list layout. The root RelativeLayout is exposed twice, as the root
 * and as container, next to a nested binding for the placeholder child and a RecyclerView list.
 * bind reads the root, finds and binds the placeholder with AddFriendItemBinding.bind, then finds
 * the list. A missing id throws with that id's resource name.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class SettingsFriendsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, since bind takes it from the root itself.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Binding of the included placeholder view, built from that child by AddFriendItemBinding.bind.
   */
  @NonNull
  public final AddFriendItemBinding friendPlaceholder;

  @NonNull
  public final RecyclerView list;

  private SettingsFriendsListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull AddFriendItemBinding friendPlaceholder,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.container = container;
    this.friendPlaceholder = friendPlaceholder;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation so parent supplies layout params; attachToParent with a null parent
    // throws in addView.
    View root = inflater.inflate(R.layout.settings_friends_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFriendsListBinding bind(@NonNull View rootView) {
    // The root is the container, so no lookup is needed; the cast fails first if the root is not a
    // RelativeLayout.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    missingId: {
      // id tracks the lookup in progress so the throw names the missing view.
      id = R.id.friend_placeholder;
      View friendPlaceholder = ViewBindings.findChildViewById(rootView, R.id.friend_placeholder);
      if (friendPlaceholder == null) {
        break missingId;
      }
      // The placeholder is bound before the list lookup, so a failure inside that bind surfaces
      // before a missing list would.
      AddFriendItemBinding binding_friendPlaceholder = AddFriendItemBinding.bind(friendPlaceholder);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
      if (list == null) {
        break missingId;
      }

      return new SettingsFriendsListBinding((RelativeLayout) rootView, container,
          binding_friendPlaceholder, list);
    }
    // Reached only after a break, with id set to the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
