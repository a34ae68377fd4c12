/*
 * Binds the battery_optimization_content layout, a ConstraintLayout holding a battery image and a
 * description text, to typed fields. Inflating creates the tree and then calls bind, and bind
 * requires both children. Either path therefore yields a fully populated object or throws.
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

public final class BatteryOptimizationContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView batteryImage;

  @NonNull
  public final TextView description;

  private BatteryOptimizationContentBinding(@NonNull ConstraintLayout rootView,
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
  public static BatteryOptimizationContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryOptimizationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets the parent supply
    // layout params without the inflater returning the parent instead of the new root.
    View root = inflater.inflate(R.layout.battery_optimization_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryOptimizationContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are looked up in field order, batteryImage first, so when several are absent the
      // message names only the first one found missing.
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

      return new BatteryOptimizationContentBinding((ConstraintLayout) rootView, batteryImage,
          description);
    }
    // The failing id is reported through a NullPointerException that carries the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
