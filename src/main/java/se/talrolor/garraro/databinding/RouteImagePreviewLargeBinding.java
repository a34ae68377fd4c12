/*
 * View binding for the large route image preview layout, whose root is a CardView. inflate always
 * inflates detached, attaches to the parent only on request, then passes the root to bind. bind
 * looks up five child views by id in a fixed order, then either builds the binding from them or
 * fails on the first one it cannot find.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class RouteImagePreviewLargeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final FrameLayout noImagePlaceholder;

  @NonNull
  public final ImageView routeImage;

  private RouteImagePreviewLargeBinding(@NonNull CardView rootView, @NonNull ImageView errorIcon,
      @NonNull FrameLayout loadingOverlay, @NonNull ProgressBar loadingSpinner,
      @NonNull FrameLayout noImagePlaceholder, @NonNull ImageView routeImage) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.loadingOverlay = loadingOverlay;
    this.loadingSpinner = loadingSpinner;
    this.noImagePlaceholder = noImagePlaceholder;
    this.routeImage = routeImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteImagePreviewLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteImagePreviewLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root stays the inflated CardView. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.route_image_preview_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteImagePreviewLargeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break leaves id set to the first missing
    // view. For example, a missing loading_overlay reports that id even if later views are also
    // missing.
    missingId: {
      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.no_image_placeholder;
      FrameLayout noImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.route_image;
      ImageView routeImage = ViewBindings.findChildViewById(rootView, id);
      if (routeImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView.
      return new RouteImagePreviewLargeBinding((CardView) rootView, errorIcon, loadingOverlay,
          loadingSpinner, noImagePlaceholder, routeImage);
    }
    // Reached only through a break; the resource name lets the error show which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
