/*
 * Binds one bottom_sheet_option_item row and exposes its image, an inner option container, a
 * premium label and the option text. Rows are either inflated fresh, optionally into a parent, or
 * bound from an existing view. Both routes go through bind, which requires all four children
 * before it builds the object.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class BottomSheetOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * A separate LinearLayout inside the root, distinct from getRoot, which returns the outer row.
   */
  @NonNull
  public final LinearLayout optionContainer;

  @NonNull
  public final TextView premium;

  @NonNull
  public final TextView textView;

  private BottomSheetOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout optionContainer,
      @NonNull TextView premium, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.optionContainer = optionContainer;
    this.premium = premium;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching by hand keeps the return value the row itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOptionItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image, container, premium, text; the first absent one sets id and
    // jumps past the return to the throw. Example: a row lacking only premium finds the image and
    // the container, records R.id.premium and never searches for text_view.
    missingId: {
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (imageView == null) {
        id = R.id.image_view;
        break missingId;
      }

      LinearLayout optionContainer = ViewBindings.findChildViewById(rootView, R.id.option_container);
      if (optionContainer == null) {
        id = R.id.option_container;
        break missingId;
      }

      TextView premium = ViewBindings.findChildViewById(rootView, R.id.premium);
      if (premium == null) {
        id = R.id.premium;
        break missingId;
      }

      TextView textView = ViewBindings.findChildViewById(rootView, R.id.text_view);
      if (textView == null) {
        id = R.id.text_view;
        break missingId;
      }

      // The root cast requires the layout's outermost view to be a LinearLayout.
      return new BottomSheetOptionItemBinding((LinearLayout) rootView, imageView, optionContainer,
          premium, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
