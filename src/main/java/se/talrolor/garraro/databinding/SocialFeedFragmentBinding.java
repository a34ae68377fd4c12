/*
 * Declares the view references and the listType variable for the social_feed_fragment layout, and
 * offers static inflate and bind factories that return an instance for it. Subclasses supply
 * setListType, while getListType returns the stored mListType. Every factory ends in
 * ViewDataBinding.inflateInternal or the base bind with R.layout.social_feed_fragment. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import se.talrolor.garraro.R;
import se.talrolor.garraro.ui.socialfeed.SocialFeedListType;

public abstract class SocialFeedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ButtonWithIconBinding friendsButton;

  @NonNull
  public final ButtonWithIconBinding globalButton;

  @NonNull
  public final ButtonWithIconBinding localButton;

  @NonNull
  public final ButtonWithIconBinding myPostsButton;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final HorizontalScrollView pillMenu;

  @NonNull
  public final LinearLayout socialFeedFragment;

  @NonNull
  public final DefaultSocialFeedToolbarBinding socialFeedToolbar;

  /**
   * Holds the value that subclasses set through setListType; it is null until a value is set.
   */
  @Bindable
  protected SocialFeedListType mListType;

  protected SocialFeedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonWithIconBinding friendsButton, ButtonWithIconBinding globalButton,
      ButtonWithIconBinding localButton, ButtonWithIconBinding myPostsButton,
      ViewPager2 pager, HorizontalScrollView pillMenu, LinearLayout socialFeedFragment,
      DefaultSocialFeedToolbarBinding socialFeedToolbar) {
    // The base class receives the component, the root and the count of observed local fields; the
    // view fields below are stored only after that.
    super(_bindingComponent, _root, _localFieldCount);
    this.friendsButton = friendsButton;
    this.globalButton = globalButton;
    this.localButton = localButton;
    this.myPostsButton = myPostsButton;
    this.pager = pager;
    this.pillMenu = pillMenu;
    this.socialFeedFragment = socialFeedFragment;
    this.socialFeedToolbar = socialFeedToolbar;
  }

  public abstract void setListType(@Nullable SocialFeedListType listType);

  @Nullable
  public SocialFeedListType getListType() {
    return mListType;
  }

  @NonNull
  public static SocialFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent is used only to derive layout parameters and the
    // inflated view is not added to it.
    return ViewDataBinding.<SocialFeedFragmentBinding>inflateInternal(inflater, R.layout.social_feed_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SocialFeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is unattached and has no parent-derived
    // layout parameters.
    return ViewDataBinding.<SocialFeedFragmentBinding>inflateInternal(inflater, R.layout.social_feed_fragment, null, false, component);
  }

  public static SocialFeedFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialFeedFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view as this layout and casts the base result to this type.
    return (SocialFeedFragmentBinding)bind(component, view, R.layout.social_feed_fragment);
  }
}
