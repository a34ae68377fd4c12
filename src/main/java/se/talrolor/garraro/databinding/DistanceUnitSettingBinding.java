/*
 * Holds the four child views of the distance_unit_setting layout together with its root. inflate
 * always inflates without attaching and then adds the root to the parent itself if asked, before
 * handing the root to bind. bind looks up the km button, inner layout, miles button and text in
 * that order and stops at the first one that is absent. The failure is thrown as a
 * NullPointerException naming that view's resource id.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class DistanceUnitSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button kmButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button milesButton;

  @NonNull
  public final TextView text;

  private DistanceUnitSettingBinding(@NonNull LinearLayout rootView, @NonNull Button kmButton,
      @NonNull LinearLayout linearLayout, @NonNull Button milesButton, @NonNull TextView text) {
    this.rootView = rootView;
    this.kmButton = kmButton;
    this.linearLayout = linearLayout;
    this.milesButton = milesButton;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout the binding was built on.
    return rootView;
  }

  @NonNull
  public static DistanceUnitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is built without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistanceUnitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; the false
    // flag keeps it detached here.
    View root = inflater.inflate(R.layout.distance_unit_setting, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return DistanceUnitSettingBinding.bind(root);
  }

  @NonNull
  public static DistanceUnitSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before each lookup, so when the block is left early it still names the
      // view that was missing.
      id = R.id.km_button;
      Button kmButton = ViewBindings.findChildViewById(rootView, id);
      if (kmButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.miles_button;
      Button milesButton = ViewBindings.findChildViewById(rootView, id);
      if (milesButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new DistanceUnitSettingBinding((LinearLayout) rootView, kmButton, linearLayout,
          milesButton, text);
    }
    // Reached only by a break out of the block, so the resource name shown is that of the first
    // required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
