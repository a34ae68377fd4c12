/*
 * Wraps one inflated like_row_item layout and exposes its root ConstraintLayout and four children:
 * a button, a LinearLayout, a ComposeView and a TextView. Both inflate overloads delegate to bind,
 * which resolves the children in a fixed order and stops at the first one it cannot find. The
 * constructor is private, so a binding exists only when all four views were found. The ComposeView
 * is only exposed here; its content is set by whoever uses the binding.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class LikeRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button friendRequestButton;

  @NonNull
  public final LinearLayout profile;

  @NonNull
  public final ComposeView profileImage;

  @NonNull
  public final TextView userName;

  private LikeRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button friendRequestButton, @NonNull LinearLayout profile,
      @NonNull ComposeView profileImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.friendRequestButton = friendRequestButton;
    this.profile = profile;
    this.profileImage = profileImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only, then attaches manually; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.like_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeRowItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null exits the block with id set to that view's
    // ID; for example, with the button and profile present but profileImage absent, the error
    // names profileImage and userName is never searched.
    missingId: {
      id = R.id.friendRequestButton;
      Button friendRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (friendRequestButton == null) {
        break missingId;
      }

      id = R.id.profile;
      LinearLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ComposeView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new LikeRowItemBinding((ConstraintLayout) rootView, friendRequestButton, profile,
          profileImage, userName);
    }
    // Resource name lookup makes the message readable instead of a bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
