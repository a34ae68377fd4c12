/*
 * Holds typed references to the views of the deal_item layout: the LinearLayout root, which is
 * also exposed as container, and its image child. Both inflate overloads inflate the layout and
 * hand the root to bind, which looks up image by id and builds the holder, or throws a
 * NullPointerException naming the missing id.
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

public final class DealItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  private DealItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and only added by hand afterwards, so attachToParent
    // being true requires a non-null parent.
    View root = inflater.inflate(R.layout.deal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealItemBinding bind(@NonNull View rootView) {
    // The root view itself is the container, so no lookup is needed for it; a root that is not a
    // LinearLayout fails here with a ClassCastException.
    LinearLayout container = (LinearLayout) rootView;
    int id;
    // Breaking out of this block skips the return and reaches the throw below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new DealItemBinding((LinearLayout) rootView, container, image);
    }
    // getResourceName turns the numeric id into its resource name so the error message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
