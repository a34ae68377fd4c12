/*
 * Wraps the dont_show_again_checkbox layout and keeps its root together with the one checkbox
 * inside it. inflate builds the layout without attaching, adds it to the parent itself when asked,
 * and then passes the root to bind. bind looks up the checkbox by id and throws a
 * NullPointerException naming the id when it cannot be found.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class DontShowAgainCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox showAgainCheckbox;

  private DontShowAgainCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox showAgainCheckbox) {
    this.rootView = rootView;
    this.showAgainCheckbox = showAgainCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DontShowAgainCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DontShowAgainCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if wanted, happens on the next step.
    View root = inflater.inflate(R.layout.dont_show_again_checkbox, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return DontShowAgainCheckboxBinding.bind(root);
  }

  @NonNull
  public static DontShowAgainCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.show_again_checkbox;
      CheckBox showAgainCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (showAgainCheckbox == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or ClassCastException is thrown.
      return new DontShowAgainCheckboxBinding((LinearLayout) rootView, showAgainCheckbox);
    }
    // Reached only when the checkbox lookup returned null; the id's resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
