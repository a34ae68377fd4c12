/*
 * Holds typed references to the views of the private profile layout and provides static inflate
 * and bind methods that create or attach its binding. Each factory ends in one of the
 * ViewDataBinding helpers with R.layout.private_profile_fragment, so all of them yield a binding
 * for that same layout. A subclass supplies the views through the constructor, and the fields stay
 * fixed after that.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import se.talrolor.garraro.R;

/**
 * The twelve view fields are final and marked non-null, so a subclass must pass a view for every
 * one. A layout without one of these views cannot be bound through this type.
 */
public abstract class PrivateProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Button friendRequestButton;

  @NonNull
  public final TextView location;

  @NonNull
  public final AppBarLayout mainContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView privateBody;

  @NonNull
  public final ImageView privateImage;

  @NonNull
  public final TextView privateTitle;

  @NonNull
  public final CoordinatorLayout scrollView;

  @NonNull
  public final CollapsingToolbarLayout topContainer;

  @NonNull
  public final ImageButton topRightButton;

  @NonNull
  public final FrameLayout trackingButtonsContainer;

  /**
   * The local field count goes straight to ViewDataBinding. The remaining arguments are only
   * stored, one per field, with no checks.
   */
  protected PrivateProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, Button friendRequestButton, TextView location, AppBarLayout mainContainer,
      TextView name, TextView privateBody, ImageView privateImage, TextView privateTitle,
      CoordinatorLayout scrollView, CollapsingToolbarLayout topContainer,
      ImageButton topRightButton, FrameLayout trackingButtonsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.friendRequestButton = friendRequestButton;
    this.location = location;
    this.mainContainer = mainContainer;
    this.name = name;
    this.privateBody = privateBody;
    this.privateImage = privateImage;
    this.privateTitle = privateTitle;
    this.scrollView = scrollView;
    this.topContainer = topContainer;
    this.topRightButton = topRightButton;
    this.trackingButtonsContainer = trackingButtonsContainer;
  }

  @NonNull
  public static PrivateProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so a default set through DataBindingUtil applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static PrivateProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned view to a parent.
    return ViewDataBinding.<PrivateProfileFragmentBinding>inflateInternal(inflater, R.layout.private_profile_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PrivateProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static PrivateProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the new root view has no layout parameters from a
    // container.
    return ViewDataBinding.<PrivateProfileFragmentBinding>inflateInternal(inflater, R.layout.private_profile_fragment, null, false, component);
  }

  /**
   * Binds an existing view hierarchy instead of inflating one, using the default component.
   */
  public static PrivateProfileFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static PrivateProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from private_profile_fragment. A view from another
    // layout does not produce a binding of this type.
    return (PrivateProfileFragmentBinding)bind(component, view, R.layout.private_profile_fragment);
  }
}
