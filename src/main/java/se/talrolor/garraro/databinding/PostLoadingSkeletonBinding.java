/*
 * Holds the views of the post_loading_skeleton layout, whose root is a ShimmerFrameLayout with a
 * container and four skeleton placeholder views. Both inflate overloads inflate the layout
 * detached, add the root to the parent when asked, and pass it to bind. bind looks up each child
 * by id in a fixed order and throws on the first one that is missing.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import se.talrolor.garraro.R;

public final class PostLoadingSkeletonBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ConstraintLayout postCommentContainer;

  @NonNull
  public final ImageView skeletonFalafel;

  @NonNull
  public final View skeletonImage;

  @NonNull
  public final View skeletonName;

  @NonNull
  public final View skeletonTitle;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private PostLoadingSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ConstraintLayout postCommentContainer, @NonNull ImageView skeletonFalafel,
      @NonNull View skeletonImage, @NonNull View skeletonName, @NonNull View skeletonTitle) {
    this.rootView = rootView;
    this.postCommentContainer = postCommentContainer;
    this.skeletonFalafel = skeletonFalafel;
    this.skeletonImage = skeletonImage;
    this.skeletonName = skeletonName;
    this.skeletonTitle = skeletonTitle;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostLoadingSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parent nor attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostLoadingSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes bind receive the layout root itself. With attachToParent
    // true and a null parent, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.post_loading_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostLoadingSkeletonBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // Lookups run in field order, so when several views are missing the error names the first one.
    missingId: {
      id = R.id.post_comment_container;
      ConstraintLayout postCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (postCommentContainer == null) {
        break missingId;
      }

      id = R.id.skeleton_falafel;
      ImageView skeletonFalafel = ViewBindings.findChildViewById(rootView, id);
      if (skeletonFalafel == null) {
        break missingId;
      }

      id = R.id.skeleton_image;
      View skeletonImage = ViewBindings.findChildViewById(rootView, id);
      if (skeletonImage == null) {
        break missingId;
      }

      id = R.id.skeleton_name;
      View skeletonName = ViewBindings.findChildViewById(rootView, id);
      if (skeletonName == null) {
        break missingId;
      }

      id = R.id.skeleton_title;
      View skeletonTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ShimmerFrameLayout.
      return new PostLoadingSkeletonBinding((ShimmerFrameLayout) rootView, postCommentContainer,
          skeletonFalafel, skeletonImage, skeletonName, skeletonTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
