/*
 * Binds the bottom_sheet_top_bar layout, a LinearLayout whose one required child is the handle
 * view, typed only as a plain View. Inflate creates the tree and calls bind, which throws if the
 * handle is absent.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class BottomSheetTopBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View handle;

  private BottomSheetTopBarBinding(@NonNull LinearLayout rootView, @NonNull View handle) {
    this.rootView = rootView;
    this.handle = handle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bottom_sheet_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTopBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup is typed as View, so any view type carrying this id satisfies it.
      View handle = ViewBindings.findChildViewById(rootView, R.id.handle);
      if (handle == null) {
        id = R.id.handle;
        break missingId;
      }

      return new BottomSheetTopBarBinding((LinearLayout) rootView, handle);
    }
    // Converts the id to its resource name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
