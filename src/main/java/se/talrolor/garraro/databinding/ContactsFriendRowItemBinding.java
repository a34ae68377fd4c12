/*
 * Typed view handles for the contacts_friend_row_item row: a tracking switch, a user name and a
 * user photo under a ConstraintLayout root. bind checks each id in turn and throws as soon as one
 * is absent. inflate always inflates unattached, adds the root to the parent only on request, and
 * then calls bind.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class ContactsFriendRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch trackingSwitch;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userPhoto;

  /**
   * Private: instances come only from bind, which guarantees all three views were found.
   */
  private ContactsFriendRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch trackingSwitch, @NonNull TextView userName, @NonNull ImageView userPhoto) {
    this.rootView = rootView;
    this.trackingSwitch = trackingSwitch;
    this.userName = userName;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsFriendRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsFriendRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root manually when asked. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.contacts_friend_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsFriendRowItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. The first missing view breaks out of the block, and later
    // ids are not checked.
    missingId: {
      id = R.id.trackingSwitch;
      Switch trackingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trackingSwitch == null) {
        break missingId;
      }

      // id is updated before each lookup so that the error names the exact view that failed.
      // Example: if userName is absent, the message names userName, and the switch already found
      // is discarded.
      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPhoto;
      ImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root must be a ConstraintLayout for the
      // cast.
      return new ContactsFriendRowItemBinding((ConstraintLayout) rootView, trackingSwitch,
          userName, userPhoto);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
