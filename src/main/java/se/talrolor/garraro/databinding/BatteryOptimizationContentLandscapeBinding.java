/*
 * Binds the landscape variant of the battery optimization screen and exposes the same batteryImage
 * and description fields from battery_optimization_content_landscape. Its lookups use the same ids
 * as the portrait binding, so this layout also needs those ids under a ConstraintLayout root for
 * bind and the cast to succeed.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class BatteryOptimizationContentLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView batteryImage;

  @NonNull
  public final TextView description;

  private BatteryOptimizationContentLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView batteryImage, @NonNull TextView description) {
    this.rootView = rootView;
    this.batteryImage = batteryImage;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryOptimizationContentLandscapeBinding inflate(@NonNull LayoutInflater inflater
      ) {
    // With no parent, the new view gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryOptimizationContentLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.battery_optimization_content_landscape, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryOptimizationContentLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with its id set; otherwise the block returns, so
    // the throw below runs only on failure.
    missingId: {
      ImageView batteryImage = ViewBindings.findChildViewById(rootView, R.id.batteryImage);
      if (batteryImage == null) {
        id = R.id.batteryImage;
        break missingId;
      }

      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        id = R.id.description;
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new BatteryOptimizationContentLandscapeBinding((ConstraintLayout) rootView,
          batteryImage, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
