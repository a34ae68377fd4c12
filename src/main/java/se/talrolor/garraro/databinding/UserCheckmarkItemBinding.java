/*
 * Typed binding for the user_checkmark_item layout, with a checkbox, a container row, a user
 * image, a user name view and one bindable FriendModel. Subclasses implement setFriend, and
 * getFriend returns the stored field. The static overloads inflate the layout or bind an existing
 * view, defaulting to DataBindingUtil's component.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.model.FriendModel;

public abstract class UserCheckmarkItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @Bindable
  protected FriendModel mFriend;

  /**
   * The argument order is checkbox, container, image, name. The subclass maps these from its
   * bindings array in the same order, so both sides must change together.
   */
  protected UserCheckmarkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkbox, LinearLayout container, ImageView userImage, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.container = container;
    this.userImage = userImage;
    this.userName = userName;
  }

  public abstract void setFriend(FriendModel friend);

  public FriendModel getFriend() {
    return mFriend;
  }

  @NonNull
  public static UserCheckmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserCheckmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<UserCheckmarkItemBinding>inflateInternal(inflater, R.layout.user_checkmark_item, root, attachToRoot, component);
  }

  @NonNull
  public static UserCheckmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserCheckmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserCheckmarkItemBinding>inflateInternal(inflater, R.layout.user_checkmark_item, null, false, component);
  }

  public static UserCheckmarkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserCheckmarkItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserCheckmarkItemBinding)bind(component, view, R.layout.user_checkmark_item);
  }
}
