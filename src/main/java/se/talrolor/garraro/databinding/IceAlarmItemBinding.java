/*
 * Holds typed references to the ice_alarm_item layout, a LinearLayout root with two TextViews,
 * name and smsStatus. Inflation never attaches through the inflater; the root is added to the
 * parent only when requested. bind then looks up both children by id, name first and smsStatus
 * second, and throws naming the first one it cannot find.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class IceAlarmItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView smsStatus;

  private IceAlarmItemBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView smsStatus) {
    this.rootView = rootView;
    this.name = name;
    this.smsStatus = smsStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IceAlarmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IceAlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root. parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ice_alarm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IceAlarmItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports the right view. For example, if name is
    // found but smsStatus is not, the message carries smsStatus's resource name.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.smsStatus;
      TextView smsStatus = ViewBindings.findChildViewById(rootView, id);
      if (smsStatus == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws if the root is not a LinearLayout.
      return new IceAlarmItemBinding((LinearLayout) rootView, name, smsStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
