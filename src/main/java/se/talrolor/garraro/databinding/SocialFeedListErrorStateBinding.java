/*
 * Declares the typed view and bindable state of the social_feed_list_error_state layout. It
 * exposes a LinearLayout container and a CustomCropImageView, and holds two @Bindable values: a
 * type string and a click listener. Setters are abstract, so a concrete subclass decides how a new
 * value marks the layout for rebinding, while getters return the protected fields. The static
 * inflate and bind overloads route to ViewDataBinding with R.layout.social_feed_list_error_state,
 * using DataBindingUtil's default component when none is given.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.ui.common.CustomCropImageView;

public abstract class SocialFeedListErrorStateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final CustomCropImageView image;

  @Bindable
  protected String mType;

  @Bindable
  protected View.OnClickListener mOnCLick;

  /**
   * The subclass passes located views, stored as given in final fields.
   */
  protected SocialFeedListErrorStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout emptyContainer, CustomCropImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContainer = emptyContainer;
    this.image = image;
  }

  /**
   * Abstract so the subclass can store the value and schedule a rebind; null is allowed.
   */
  public abstract void setType(@Nullable String type);

  @Nullable
  public String getType() {
    // Returns the stored field directly, with no rebinding involved.
    return mType;
  }

  /**
   * Abstract for the same reason as setType; a null listener is accepted.
   */
  public abstract void setOnCLick(@Nullable View.OnClickListener onCLick);

  @Nullable
  public View.OnClickListener getOnCLick() {
    return mOnCLick;
  }

  @NonNull
  public static SocialFeedListErrorStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialFeedListErrorStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null, and attachToRoot decides whether the new view is added to it.
    return ViewDataBinding.<SocialFeedListErrorStateBinding>inflateInternal(inflater, R.layout.social_feed_list_error_state, root, attachToRoot, component);
  }

  @NonNull
  public static SocialFeedListErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the parentless variant.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialFeedListErrorStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the inflated view unattached.
    return ViewDataBinding.<SocialFeedListErrorStateBinding>inflateInternal(inflater, R.layout.social_feed_list_error_state, null, false, component);
  }

  @NonNull
  public static SocialFeedListErrorStateBinding bind(@NonNull View view) {
    // Binds an existing view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialFeedListErrorStateBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general result to this binding type.
    return (SocialFeedListErrorStateBinding)bind(component, view, R.layout.social_feed_list_error_state);
  }
}
