/*
 * Typed binding for the add_friend_item layout. It exposes the card, an edit button, the name text
 * and a bindable click listener. The views are fixed at construction, and the listener is stored
 * through the abstract setOnClick and read with getOnClick. The static inflate and bind overloads
 * route to the data binding library with R.layout.add_friend_item.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class AddFriendItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView2;

  /**
   * A separate button inside the card. Setting the bindable listener does not by itself wire this
   * button; that depends on the layout's expressions.
   */
  @NonNull
  public final ImageButton editButton;

  /**
   * The friend's name text is reached directly. No bindable variable feeds it here, so callers set
   * its text themselves.
   */
  @NonNull
  public final TextView name;

  /**
   * Bindable, so the layout's expressions can pick up the listener. Null means none is set.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The three view references are final and assigned once. Only the listener changes afterwards.
   */
  protected AddFriendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView2, ImageButton editButton, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView2 = cardView2;
    this.editButton = editButton;
    this.name = name;
  }

  /**
   * Abstract: the concrete binding applies and stores the listener. Null is accepted.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    // Returns the last value stored in mOnClick, which is null until one is set.
    return mOnClick;
  }

  @NonNull
  public static AddFriendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddFriendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All parent-taking inflation ends here, fixed to R.layout.add_friend_item.
    return ViewDataBinding.<AddFriendItemBinding>inflateInternal(inflater, R.layout.add_friend_item, root, attachToRoot, component);
  }

  @NonNull
  public static AddFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddFriendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a root without a parent. The caller or an adapter attaches it.
    return ViewDataBinding.<AddFriendItemBinding>inflateInternal(inflater, R.layout.add_friend_item, null, false, component);
  }

  @NonNull
  public static AddFriendItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddFriendItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes the view was inflated from add_friend_item.
    return (AddFriendItemBinding)bind(component, view, R.layout.add_friend_item);
  }
}
