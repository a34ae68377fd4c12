/*
 * Wraps the inflated social_feed_post_image layout: a FrameLayout root holding a post image and a
 * video length label inside a card. inflate always inflates detached, then adds the root to the
 * parent only if asked. bind looks up the three children by id and fails with the resource name of
 * the first one it cannot find.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class SocialFeedPostImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final TextView videoLength;

  @NonNull
  public final CardView videoLengthContainer;

  /**
   * Private, so instances come only from bind, after it has found all three children.
   */
  private SocialFeedPostImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView postImage,
      @NonNull TextView videoLength, @NonNull CardView videoLengthContainer) {
    this.rootView = rootView;
    this.postImage = postImage;
    this.videoLength = videoLength;
    this.videoLengthContainer = videoLengthContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFeedPostImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFeedPostImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the layout root rather than the
    // parent. parent must be non-null when attachToParent is true, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.social_feed_post_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFeedPostImageBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, so the first missing child ends the
    // search. For example, if video_length is absent, id is left at R.id.video_length and the card
    // container is never looked up.
    missingId: {
      id = R.id.post_image;
      ImageView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.video_length;
      TextView videoLength = ViewBindings.findChildViewById(rootView, id);
      if (videoLength == null) {
        break missingId;
      }

      id = R.id.video_length_container;
      CardView videoLengthContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoLengthContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type throws ClassCastException
      // here.
      return new SocialFeedPostImageBinding((FrameLayout) rootView, postImage, videoLength,
          videoLengthContainer);
    }
    // Reached only after a break. It turns the missing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
