/*
 * Holds the views of a destination_summary_item row, found by ID under a LinearLayout root, for
 * direct use without data binding expressions. inflate creates the layout and passes its root to
 * bind, which checks seven child IDs in turn and builds the binding only when all seven are
 * present. Otherwise it throws, naming the first missing ID.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class DestinationSummaryItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as the row's top view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final LinearLayout dividerContainer;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView typeIconText;

  @NonNull
  public final ImageView typeSummaryIcon;

  @NonNull
  public final FrameLayout typeSummaryIconContainer;

  @NonNull
  public final TextView waypointTitle;

  private DestinationSummaryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView divider,
      @NonNull LinearLayout dividerContainer, @NonNull LinearLayout mainContainer,
      @NonNull TextView typeIconText, @NonNull ImageView typeSummaryIcon,
      @NonNull FrameLayout typeSummaryIconContainer, @NonNull TextView waypointTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerContainer = dividerContainer;
    this.mainContainer = mainContainer;
    this.typeIconText = typeIconText;
    this.typeSummaryIcon = typeSummaryIcon;
    this.typeSummaryIconContainer = typeSummaryIconContainer;
    this.waypointTitle = waypointTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DestinationSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DestinationSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added afterwards, so parent still supplies layout
    // params; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.destination_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DestinationSummaryItemBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: id always holds the ID being tried, so the first lookup that returns null
    // breaks out with that ID still set. Example: a row lacking typeIconText fails after divider,
    // dividerContainer and mainContainer were found.
    missingId: {
      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerContainer;
      LinearLayout dividerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dividerContainer == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.typeIconText;
      TextView typeIconText = ViewBindings.findChildViewById(rootView, id);
      if (typeIconText == null) {
        break missingId;
      }

      id = R.id.typeSummaryIcon;
      ImageView typeSummaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeSummaryIcon == null) {
        break missingId;
      }

      id = R.id.typeSummaryIconContainer;
      FrameLayout typeSummaryIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeSummaryIconContainer == null) {
        break missingId;
      }

      id = R.id.waypointTitle;
      TextView waypointTitle = ViewBindings.findChildViewById(rootView, id);
      if (waypointTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails with ClassCastException.
      return new DestinationSummaryItemBinding((LinearLayout) rootView, divider, dividerContainer,
          mainContainer, typeIconText, typeSummaryIcon, typeSummaryIconContainer, waypointTitle);
    }
    // The message names the missing view by its resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
