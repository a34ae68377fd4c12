/*
 * Holds typed references to the views of the deal_social_feed_post layout: the LinearLayout root
 * plus the dealContainer and dealImage children. Inflating always goes through bind, which looks
 * up each child by id in turn and builds the holder only when both are found. The first lookup
 * that returns null stops the search, and bind throws a NullPointerException naming that id.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class DealSocialFeedPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dealContainer;

  @NonNull
  public final ImageView dealImage;

  private DealSocialFeedPostBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dealContainer, @NonNull ImageView dealImage) {
    this.rootView = rootView;
    this.dealContainer = dealContainer;
    this.dealImage = dealImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealSocialFeedPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealSocialFeedPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards only when attachToParent is true, so
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.deal_social_feed_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealSocialFeedPostBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names the child that failed; if
    // dealContainer is missing, dealImage is never looked up.
    int id;
    missingId: {
      id = R.id.dealContainer;
      LinearLayout dealContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealContainer == null) {
        break missingId;
      }

      id = R.id.dealImage;
      ImageView dealImage = ViewBindings.findChildViewById(rootView, id);
      if (dealImage == null) {
        break missingId;
      }

      // Both children were found, so the cast root and the two views are stored together; a root
      // that is not a LinearLayout throws a ClassCastException here.
      return new DealSocialFeedPostBinding((LinearLayout) rootView, dealContainer, dealImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
