/*
 * Wraps one inflated item_view_pager layout and exposes its root ConstraintLayout plus three child
 * views (a button, an image and a text) as typed fields. Both inflate overloads end in bind, which
 * looks up each child by ID and throws if one is absent. The constructor is private and only bind
 * calls it, so every instance holds non-null views. Callers inflate or bind once, then read the
 * fields instead of searching the view tree again.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class ItemViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final ImageView avatarProfileCollapseOpen;

  @NonNull
  public final TextView profileCollapseText;

  private ItemViewPagerBinding(@NonNull ConstraintLayout rootView, @NonNull Button addButton,
      @NonNull ImageView avatarProfileCollapseOpen, @NonNull TextView profileCollapseText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.avatarProfileCollapseOpen = avatarProfileCollapseOpen;
    this.profileCollapseText = profileCollapseText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params are applied; the attach flag is false here
    // and the view is added by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPagerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the ID
    // that was not found; for example, if profileCollapseText is absent, id equals
    // R.id.profileCollapseText when the block exits.
    missingId: {
      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.avatarProfileCollapseOpen;
      ImageView avatarProfileCollapseOpen = ViewBindings.findChildViewById(rootView, id);
      if (avatarProfileCollapseOpen == null) {
        break missingId;
      }

      id = R.id.profileCollapseText;
      TextView profileCollapseText = ViewBindings.findChildViewById(rootView, id);
      if (profileCollapseText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemViewPagerBinding((ConstraintLayout) rootView, addButton,
          avatarProfileCollapseOpen, profileCollapseText);
    }
    // Turns the numeric ID into its resource name so the exception message names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
