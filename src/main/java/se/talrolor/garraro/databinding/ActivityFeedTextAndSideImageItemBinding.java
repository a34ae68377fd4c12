/*
 * View binding for the activity_feed_text_and_side_image_item layout, whose root is a
 * LinearLayout. inflate builds the view tree and passes the root to bind, which looks up six
 * required child views by id, including a CardView that wraps the side image. The first view not
 * found aborts the lookup with a NullPointerException naming that id.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class ActivityFeedTextAndSideImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityItemContainer1;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView profileImage1;

  @NonNull
  public final ImageView sideImage;

  @NonNull
  public final CardView sideImageContainer;

  @NonNull
  public final TextView text1;

  /**
   * Private, so instances exist only through bind, after every view has been found.
   */
  private ActivityFeedTextAndSideImageItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityItemContainer1, @NonNull ImageView icon,
      @NonNull ImageView profileImage1, @NonNull ImageView sideImage,
      @NonNull CardView sideImageContainer, @NonNull TextView text1) {
    this.rootView = rootView;
    this.activityItemContainer1 = activityItemContainer1;
    this.icon = icon;
    this.profileImage1 = profileImage1;
    this.sideImage = sideImage;
    this.sideImageContainer = sideImageContainer;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedTextAndSideImageItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedTextAndSideImageItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the item root instead of the parent; attaching is done
    // afterwards, so bind always receives the item view.
    View root = inflater.inflate(R.layout.activity_feed_text_and_side_image_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedTextAndSideImageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the labeled block with id set to the missing view, skipping
    // construction. The order decides which id is reported: if icon and side_image are both
    // missing, the message names icon, because icon is checked first.
    missingId: {
      LinearLayout activityItemContainer1 = ViewBindings.findChildViewById(rootView, R.id.activity_item_container_1);
      if (activityItemContainer1 == null) {
        id = R.id.activity_item_container_1;
        break missingId;
      }

      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      ImageView profileImage1 = ViewBindings.findChildViewById(rootView, R.id.profile_image_1);
      if (profileImage1 == null) {
        id = R.id.profile_image_1;
        break missingId;
      }

      ImageView sideImage = ViewBindings.findChildViewById(rootView, R.id.side_image);
      if (sideImage == null) {
        id = R.id.side_image;
        break missingId;
      }

      CardView sideImageContainer = ViewBindings.findChildViewById(rootView, R.id.side_image_container);
      if (sideImageContainer == null) {
        id = R.id.side_image_container;
        break missingId;
      }

      TextView text1 = ViewBindings.findChildViewById(rootView, R.id.text_1);
      if (text1 == null) {
        id = R.id.text_1;
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityFeedTextAndSideImageItemBinding((LinearLayout) rootView,
          activityItemContainer1, icon, profileImage1, sideImage, sideImageContainer, text1);
    }
    // The resource name replaces the bare integer id so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
