/*
 * Wraps the inflated social_feed_post_comment layout and gives typed access to its six named
 * children plus the root. inflate creates the tree and passes it to bind, which looks up each
 * child by ID in order. bind throws NullPointerException naming the first child that is absent,
 * and the private constructor stores the views only when all are found.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class SocialFeedPostCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final CardView commentImageContainer;

  @NonNull
  public final ComposeView commentProfileImage;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView disclaimer;

  /**
   * Same object as rootView; bind casts the root into this field rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout postCommentContainer;

  private SocialFeedPostCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView comment, @NonNull ImageView commentImage,
      @NonNull CardView commentImageContainer, @NonNull ComposeView commentProfileImage,
      @NonNull TextView date, @NonNull TextView disclaimer,
      @NonNull ConstraintLayout postCommentContainer) {
    this.rootView = rootView;
    this.comment = comment;
    this.commentImage = commentImage;
    this.commentImageContainer = commentImageContainer;
    this.commentProfileImage = commentProfileImage;
    this.date = date;
    this.disclaimer = disclaimer;
    this.postCommentContainer = postCommentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFeedPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFeedPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params; attachment, if requested, happens on the
    // next lines, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.social_feed_post_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SocialFeedPostCommentBinding.bind(root);
  }

  @NonNull
  public static SocialFeedPostCommentBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means a lookup returned null, and id then holds that lookup's ID.
    // For example, it holds R.id.date when comment through comment_profile_image were found but
    // date was not.
    missingId: {
      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_image;
      ImageView commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.comment_image_container;
      CardView commentImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentImageContainer == null) {
        break missingId;
      }

      id = R.id.comment_profile_image;
      ComposeView commentProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (commentProfileImage == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      // The child search skips the root itself, so the root is used directly; a root that is not a
      // ConstraintLayout makes this cast throw ClassCastException.
      ConstraintLayout postCommentContainer = (ConstraintLayout) rootView;

      return new SocialFeedPostCommentBinding((ConstraintLayout) rootView, comment, commentImage,
          commentImageContainer, commentProfileImage, date, disclaimer, postCommentContainer);
    }
    // Converts the failed ID into its full resource name for the message; a root that inflate
    // already attached to a parent stays attached after the throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
