/*
 * View binding for one comment row: the comment text, a user info line, a delete button, a
 * ComposeView for the profile image, and the LinearLayouts that hold them. bind looks up the
 * expected ids in turn and stops at the first one not found, throwing a NullPointerException that
 * names that id's resource. Both inflate overloads end in bind. The root view is used twice, as
 * rootView for getRoot and as the public container field.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class CommentListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentText;

  /**
   * Refers to the same LinearLayout as rootView, because bind assigns it from the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ComposeView profileImage;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView userInfoText;

  private CommentListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView commentText,
      @NonNull LinearLayout container, @NonNull ImageButton deleteButton,
      @NonNull ComposeView profileImage, @NonNull LinearLayout textContainer,
      @NonNull TextView userInfoText) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.container = container;
    this.deleteButton = deleteButton;
    this.profileImage = profileImage;
    this.textContainer = textContainer;
    this.userInfoText = userInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params without adding
    // the view. The view is added below only when attachToParent is true, and that path requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.comment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the error path reports exactly the id that failed. For
    // example, with no deleteButton view, the message names deleteButton's resource.
    missingId: {
      id = R.id.commentText;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      // There is no lookup here: the container is the root itself, cast to LinearLayout, so a root
      // of another type throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ComposeView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.userInfoText;
      TextView userInfoText = ViewBindings.findChildViewById(rootView, id);
      if (userInfoText == null) {
        break missingId;
      }

      return new CommentListItemBinding((LinearLayout) rootView, commentText, container,
          deleteButton, profileImage, textContainer, userInfoText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
