package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

/**
 * Binding class for the default_social_feed_toolbar layout.
 */
@SuppressWarnings("unused")
public abstract class DefaultSocialFeedToolbarBinding extends ViewDataBinding {
  /**
   * Inflates the views in layout.
   *
   * @param inflater The LayoutInflater object.
   * @return The DefaultSocialFeedToolbarBinding for the inflated layout.
   */
  @NonNull
  public static DefaultSocialFeedToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the views in layout.
   *
   * @param inflater The LayoutInflater object.
   * @param root The parent view to which the resulting layout view should be attached.
   * @param attachToRoot Whether the resulting layout view should be attached to the root.
   * @return The DefaultSocialFeedToolbarBinding for the inflated layout.
   */
  @NonNull
  public static DefaultSocialFeedToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the views in layout.
   *
   * @param inflater The LayoutInflater object.
   * @param bindingComponent The DataBindingComponent to use.
   * @return The DefaultSocialFeedToolbarBinding for the inflated layout.
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static DefaultSocialFeedToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflated without a parent and unattached.
    return (DefaultSocialFeedToolbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.default_social_feed_toolbar, null, false, bindingComponent);
  }

  /**
   * Inflates the views in layout.
   *
   * @param inflater The LayoutInflater object.
   * @param root The parent view to which the resulting layout view should be attached.
   * @param attachToRoot Whether the resulting layout view should be attached to the root.
   * @param bindingComponent The DataBindingComponent to use.
   * @return The DefaultSocialFeedToolbarBinding for the inflated layout.
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static DefaultSocialFeedToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DefaultSocialFeedToolbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.default_social_feed_toolbar, root, attachToRoot, bindingComponent);
  }

  /**
   * Bind to the associated view.  This does not necessarily mean that the view hierarchy has been
   * laid out.  For instance, a RecyclerView may bind a view and expect the views in the layout to
   * be created based on a down-stream Adapter.
   *
   * @param view The hierarchy to bind to.
   * @return The DefaultSocialFeedToolbarBinding for the given view.
   */
  @NonNull
  public static DefaultSocialFeedToolbarBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Bind to the associated view in a hierarchy.  This does not necessarily mean that the view has
   * been laid out.  For instance, a RecyclerView may bind a view and expect the views in the
   * layout to be created based on a down-stream Adapter.
   *
   * @param view The hierarchy to bind to.
   * @param bindingComponent The DataBindingComponent to use.
   * @return The DefaultSocialFeedToolbarBinding for the given view.
   * @deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static DefaultSocialFeedToolbarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Fails unless the view was inflated from default_social_feed_toolbar.
    return (DefaultSocialFeedToolbarBinding) bind(bindingComponent, view, R.layout.default_social_feed_toolbar);
  }

  /**
   * A plain view holder: it has no variables, and every view below is required by the layout.
   */
  @NonNull
  public final android.widget.LinearLayout container;
  @NonNull
  public final android.view.View separatorBottom;
  @NonNull
  public final android.widget.ImageView toolbarCreatePostBtn;
  @NonNull
  public final android.widget.LinearLayout toolbarCreatePostBtnContainer;
  @NonNull
  public final android.widget.ImageView toolbarDealBtn;
  @NonNull
  public final android.widget.LinearLayout toolbarDealBtnContainer;
  @NonNull
  public final android.widget.ImageView toolbarImage;
  @NonNull
  public final android.widget.FrameLayout toolbarNotiBadge;
  @NonNull
  public final android.widget.TextView toolbarNotiBadgeText;
  @NonNull
  public final android.widget.ImageView toolbarNotiBtn;
  @NonNull
  public final android.widget.FrameLayout toolbarNotiBtnContainer;

  /**
   * Stores the mapped toolbar views in layout order. There is no bind logic, so localFieldCount is
   * expected to be 0.
   */
  protected DefaultSocialFeedToolbarBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
    , @NonNull android.widget.LinearLayout container, @NonNull android.view.View separatorBottom, @NonNull android.widget.ImageView toolbarCreatePostBtn, @NonNull android.widget.LinearLayout toolbarCreatePostBtnContainer, @NonNull android.widget.ImageView toolbarDealBtn, @NonNull android.widget.LinearLayout toolbarDealBtnContainer, @NonNull android.widget.ImageView toolbarImage, @NonNull android.widget.FrameLayout toolbarNotiBadge, @NonNull android.widget.TextView toolbarNotiBadgeText, @NonNull android.widget.ImageView toolbarNotiBtn, @NonNull android.widget.FrameLayout toolbarNotiBtnContainer
  ) {
    super(_bindingComponent, _root, _localFieldCount);
      this.container = container;
      this.separatorBottom = separatorBottom;
      this.toolbarCreatePostBtn = toolbarCreatePostBtn;
      this.toolbarCreatePostBtnContainer = toolbarCreatePostBtnContainer;
      this.toolbarDealBtn = toolbarDealBtn;
      this.toolbarDealBtnContainer = toolbarDealBtnContainer;
      this.toolbarImage = toolbarImage;
      this.toolbarNotiBadge = toolbarNotiBadge;
      this.toolbarNotiBadgeText = toolbarNotiBadgeText;
      this.toolbarNotiBtn = toolbarNotiBtn;
      this.toolbarNotiBtnContainer = toolbarNotiBtnContainer;
  }

}
