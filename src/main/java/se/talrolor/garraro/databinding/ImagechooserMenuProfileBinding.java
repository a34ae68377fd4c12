/*
 * Binds the imagechooser_menu_profile layout, whose ConstraintLayout root holds one ImageView with
 * the id imagechooser_menu_profile. Both inflate overloads end in bind, which finds that view or
 * throws. As in the other view bindings, the layout is inflated detached and added to the parent
 * only when attachToParent is true.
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

import se.talrolor.garraro.R;

public final class ImagechooserMenuProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagechooserMenuProfile;

  private ImagechooserMenuProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagechooserMenuProfile) {
    this.rootView = rootView;
    this.imagechooserMenuProfile = imagechooserMenuProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagechooserMenuProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagechooserMenuProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the return value; attaching, if asked for, is done
    // separately below.
    View root = inflater.inflate(R.layout.imagechooser_menu_profile, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagechooserMenuProfileBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means the required ImageView is missing; id still holds the one
    // searched for.
    missingId: {
      id = R.id.imagechooser_menu_profile;
      ImageView imagechooserMenuProfile = ViewBindings.findChildViewById(rootView, id);
      if (imagechooserMenuProfile == null) {
        break missingId;
      }

      // Succeeds only if rootView is a ConstraintLayout, since it is cast to one.
      return new ImagechooserMenuProfileBinding((ConstraintLayout) rootView, imagechooserMenuProfile);
    }
    // The message gives the resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
