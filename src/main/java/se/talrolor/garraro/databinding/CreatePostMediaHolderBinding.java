/*
 * Typed view handles for the create_post_media_holder layout: a border view, a delete button image
 * and a media image under a ConstraintLayout. bind resolves each id in turn and throws on the
 * first one it cannot find. inflate creates the root unattached and optionally adds it to the
 * parent.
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

public final class CreatePostMediaHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View border;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final ImageView mediaImage;

  private CreatePostMediaHolderBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull ImageView deleteBtn, @NonNull ImageView mediaImage) {
    this.rootView = rootView;
    this.border = border;
    this.deleteBtn = deleteBtn;
    this.mediaImage = mediaImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePostMediaHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePostMediaHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating. A true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.create_post_media_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePostMediaHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block with id set to the view that was missing.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      // Checked only after border was found. Example: if both are absent, the message names
      // border, not deleteBtn.
      id = R.id.deleteBtn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      // The last required view. Passing this check guarantees that all three fields are non-null.
      id = R.id.mediaImage;
      ImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so it must be the layout's top-level type.
      return new CreatePostMediaHolderBinding((ConstraintLayout) rootView, border, deleteBtn,
          mediaImage);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
