/*
 * Binding for link_preview_skeleton, whose root LinearLayout is the only view it exposes. Both
 * inflate overloads delegate to bind, which looks up no children and so cannot fail for a missing
 * child.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.talrolor.garraro.R;

public final class LinkPreviewSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LinkPreviewSkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkPreviewSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkPreviewSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params only; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.link_preview_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkPreviewSkeletonBinding bind(@NonNull View rootView) {
    // The only check is the cast: a root that is not a LinearLayout throws ClassCastException.
    return new LinkPreviewSkeletonBinding((LinearLayout) rootView);
  }
}
