/*
 * Wraps the ice_info_textview layout, whose root is itself a TextView, so bind looks up no
 * children and only casts the root.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.talrolor.garraro.R;

public final class IceInfoTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private IceInfoTextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IceInfoTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IceInfoTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root only on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ice_info_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IceInfoTextviewBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given view is not a TextView.
    return new IceInfoTextviewBinding((TextView) rootView);
  }
}
