/*
 * Gives the friend row layout a fixed set of typed view references without data binding. inflate
 * always inflates without attaching, adds the root to the parent itself when asked, and then calls
 * bind. bind looks up eight child views by id, in a fixed order, and builds the holder only if
 * every lookup succeeds; otherwise it throws and names the first id it failed to find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class FriendRowItemBinding implements ViewBinding {
  /**
   * The row's root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accept;

  @NonNull
  public final Button decline;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView safetyTrackingIcon;

  @NonNull
  public final Button sentRequest;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userPhoto;

  private FriendRowItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button accept,
      @NonNull Button decline, @NonNull ImageView indicator, @NonNull TextView message,
      @NonNull ImageView safetyTrackingIcon, @NonNull Button sentRequest,
      @NonNull TextView userName, @NonNull ImageView userPhoto) {
    this.rootView = rootView;
    this.accept = accept;
    this.decline = decline;
    this.indicator = indicator;
    this.message = message;
    this.safetyTrackingIcon = safetyTrackingIcon;
    this.sentRequest = sentRequest;
    this.userName = userName;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is created unattached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take its layout parameters
    // from the parent.
    View root = inflater.inflate(R.layout.friend_row_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendRowItemBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup jumps past the return to the error path, with id still
    // set to the id that was missing.
    missingId: {
      id = R.id.accept;
      // A lookup that finds no view of that id returns null, which ends the search at once.
      Button accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.decline;
      Button decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.safetyTrackingIcon;
      ImageView safetyTrackingIcon = ViewBindings.findChildViewById(rootView, id);
      if (safetyTrackingIcon == null) {
        break missingId;
      }

      id = R.id.sentRequest;
      Button sentRequest = ViewBindings.findChildViewById(rootView, id);
      if (sentRequest == null) {
        break missingId;
      }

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

      // rootView must be a ConstraintLayout, or this cast throws.
      return new FriendRowItemBinding((ConstraintLayout) rootView, accept, decline, indicator,
          message, safetyTrackingIcon, sentRequest, userName, userPhoto);
    }
    // Example: if accept and decline are found but indicator is not, id holds R.id.indicator here,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
