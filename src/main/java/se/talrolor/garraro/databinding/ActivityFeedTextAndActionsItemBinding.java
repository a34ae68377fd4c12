/*
 * View binding for the activity_feed_text_and_actions_item layout, whose root is a LinearLayout.
 * inflate creates the view tree, then bind looks up six required child views by id and returns a
 * binding only when it finds all of them. The lookup stops at the first absent id and throws
 * NullPointerException naming that id's resource.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class ActivityFeedTextAndActionsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionBtns;

  @NonNull
  public final LinearLayout activityItemContainer2;

  @NonNull
  public final Button primaryBtn;

  @NonNull
  public final ImageView profileImage2;

  @NonNull
  public final Button secondaryBtn;

  @NonNull
  public final TextView text2;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityFeedTextAndActionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionBtns, @NonNull LinearLayout activityItemContainer2,
      @NonNull Button primaryBtn, @NonNull ImageView profileImage2, @NonNull Button secondaryBtn,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.actionBtns = actionBtns;
    this.activityItemContainer2 = activityItemContainer2;
    this.primaryBtn = primaryBtn;
    this.profileImage2 = profileImage2;
    this.secondaryBtn = secondaryBtn;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedTextAndActionsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedTextAndActionsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so it returns the item root rather than the parent; the root is
    // attached by hand below, so the returned binding always wraps the item view.
    View root = inflater.inflate(R.layout.activity_feed_text_and_actions_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedTextAndActionsItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup skip the return with id set to the missing view.
    // Checks run in field order, so if action_btns and primary_btn are both absent, the error
    // names action_btns.
    missingId: {
      LinearLayout actionBtns = ViewBindings.findChildViewById(rootView, R.id.action_btns);
      if (actionBtns == null) {
        id = R.id.action_btns;
        break missingId;
      }

      LinearLayout activityItemContainer2 = ViewBindings.findChildViewById(rootView, R.id.activity_item_container_2);
      if (activityItemContainer2 == null) {
        id = R.id.activity_item_container_2;
        break missingId;
      }

      Button primaryBtn = ViewBindings.findChildViewById(rootView, R.id.primary_btn);
      if (primaryBtn == null) {
        id = R.id.primary_btn;
        break missingId;
      }

      ImageView profileImage2 = ViewBindings.findChildViewById(rootView, R.id.profile_image_2);
      if (profileImage2 == null) {
        id = R.id.profile_image_2;
        break missingId;
      }

      Button secondaryBtn = ViewBindings.findChildViewById(rootView, R.id.secondary_btn);
      if (secondaryBtn == null) {
        id = R.id.secondary_btn;
        break missingId;
      }

      TextView text2 = ViewBindings.findChildViewById(rootView, R.id.text_2);
      if (text2 == null) {
        id = R.id.text_2;
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityFeedTextAndActionsItemBinding((LinearLayout) rootView, actionBtns,
          activityItemContainer2, primaryBtn, profileImage2, secondaryBtn, text2);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
