/*
 * Wraps the inflated header item layout in a view binding that holds its root LinearLayout and
 * three required child views. Both inflate overloads inflate the layout without attaching it, and
 * attach it manually if asked; they then pass the root to bind. bind looks each child up by id and
 * builds the binding only if all three are found, otherwise it throws.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class SocialFeedHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View border3;

  @NonNull
  public final ComposeView currentUserProfileImage;

  @NonNull
  public final LinearLayout primaryBtn;

  private SocialFeedHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull View border3,
      @NonNull ComposeView currentUserProfileImage, @NonNull LinearLayout primaryBtn) {
    this.rootView = rootView;
    this.border3 = border3;
    this.currentUserProfileImage = currentUserProfileImage;
    this.primaryBtn = primaryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFeedHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFeedHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added by hand below; when attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.social_feed_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFeedHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break out of the labelled block leaves id
    // pointing at the first view that was missing.
    missingId: {
      id = R.id.border_3;
      View border3 = ViewBindings.findChildViewById(rootView, id);
      if (border3 == null) {
        break missingId;
      }

      id = R.id.current_user_profile_image;
      ComposeView currentUserProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (currentUserProfileImage == null) {
        break missingId;
      }

      id = R.id.primary_btn;
      LinearLayout primaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (primaryBtn == null) {
        break missingId;
      }

      // The cast assumes the root of this layout is a LinearLayout; a different root view type
      // throws ClassCastException.
      return new SocialFeedHeaderItemBinding((LinearLayout) rootView, border3,
          currentUserProfileImage, primaryBtn);
    }
    // The missing id is turned into its resource name, so the exception message names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
