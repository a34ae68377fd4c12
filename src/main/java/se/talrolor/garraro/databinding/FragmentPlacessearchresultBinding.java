/*
 * Holds direct references to the views of the place-search-result row layout. inflate inflates
 * that layout without attaching it, adds it to the parent if asked, and passes the root to bind.
 * bind looks up the two required children by id and throws NullPointerException naming the first
 * one it cannot find.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class FragmentPlacessearchresultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageButton deleteSearchButton;

  @NonNull
  public final TextView name;

  private FragmentPlacessearchresultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageButton deleteSearchButton,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.container = container;
    this.deleteSearchButton = deleteSearchButton;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlacessearchresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlacessearchresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and then added by hand, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_placessearchresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlacessearchresultBinding bind(@NonNull View rootView) {
    // The root itself is exposed as container. A root that is not a LinearLayout fails this cast.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // Each break leaves the labeled block with id still set to the view that was not found. For
    // example, a missing name leaves id equal to R.id.name, and the exception message names that
    // id.
    missingId: {
      id = R.id.deleteSearchButton;
      ImageButton deleteSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteSearchButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new FragmentPlacessearchresultBinding((LinearLayout) rootView, container,
          deleteSearchButton, name);
    }
    // Turns the numeric id into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
