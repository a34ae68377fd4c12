/*
 * Holds typed references to the description text and the two example images in the
 * background_location_content layout, which is rooted at a ConstraintLayout. Callers either
 * inflate, which creates the view tree and then binds it, or call bind on an existing view. Bind
 * looks up each required child in turn and fails fast if any is absent.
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

public final class BackgroundLocationContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView exampleBad;

  @NonNull
  public final ImageView exampleGood;

  private BackgroundLocationContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView exampleBad,
      @NonNull ImageView exampleGood) {
    this.rootView = rootView;
    this.description = description;
    this.exampleBad = exampleBad;
    this.exampleGood = exampleGood;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundLocationContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundLocationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.background_location_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundLocationContentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its id and breaks out of this labeled block to the shared throw;
    // the block returns only when all three views are found. Example: if exampleBad is missing,
    // description is found, id becomes R.id.exampleBad and exampleGood is never looked up.
    missingId: {
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        id = R.id.description;
        break missingId;
      }

      ImageView exampleBad = ViewBindings.findChildViewById(rootView, R.id.exampleBad);
      if (exampleBad == null) {
        id = R.id.exampleBad;
        break missingId;
      }

      ImageView exampleGood = ViewBindings.findChildViewById(rootView, R.id.exampleGood);
      if (exampleGood == null) {
        id = R.id.exampleGood;
        break missingId;
      }

      return new BackgroundLocationContentBinding((ConstraintLayout) rootView, description,
          exampleBad, exampleGood);
    }
    // The resource name turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
