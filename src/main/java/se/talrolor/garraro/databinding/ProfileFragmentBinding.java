/*
 * Declares typed references to every view of the profile_fragment layout and its one bindable
 * value, so callers reach views as fields instead of looking them up. The protected constructor
 * receives every view and nested binding in a fixed order and stores each in a final field; a
 * concrete subclass finds the views and implements setIsPrivate. The static inflate and bind
 * methods all end in the data binding library with the profile_fragment layout, using the default
 * component when none is given.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import se.talrolor.garraro.R;

public abstract class ProfileFragmentBinding extends ViewDataBinding {
  /**
   * A ComposeView rather than an ImageView, so the avatar shown here is set as Compose content,
   * not as an image drawable.
   */
  @NonNull
  public final ComposeView avatar;

  @NonNull
  public final ImageView avatarProfile;

  @NonNull
  public final ConstraintLayout avatarsContainer;

  @NonNull
  public final TextView bio;

  @NonNull
  public final LinearLayout bioContainer;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout containerCollapse;

  @NonNull
  public final FrameLayout frameLayoutContainer;

  /**
   * Binding of an included layout rather than a view; its own views are reached through this
   * object, and the subclass keeps its invalidation, rebinding and lifecycle owner in step with
   * this binding.
   */
  @NonNull
  public final FriendButtonBinding friendButton;

  @NonNull
  public final TextView friends;

  @NonNull
  public final ConstraintLayout friendsContainer;

  @NonNull
  public final TextView friendsNumber;

  @NonNull
  public final ImageView iconArrowProfile;

  @NonNull
  public final WormDotsIndicator imagePagerIndicator;

  @NonNull
  public final TextView location;

  @NonNull
  public final ProgressBar locationProgressBar;

  @NonNull
  public final AppBarLayout mainContainer;

  /**
   * Three fixed avatar slots; more than three mutual friends have no further avatar view here.
   */
  @NonNull
  public final ImageView mutualFriendsAvatar1;

  @NonNull
  public final ImageView mutualFriendsAvatar2;

  @NonNull
  public final ImageView mutualFriendsAvatar3;

  @NonNull
  public final ConstraintLayout mutualFriendsContainer;

  @NonNull
  public final TextView mutualFriendsText;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView premiumBanner;

  @NonNull
  public final TextView privateBody;

  @NonNull
  public final Button privateButton;

  @NonNull
  public final ImageView privateImage;

  @NonNull
  public final ConstraintLayout privateProfile;

  @NonNull
  public final LinearLayout privateProfileContainer;

  @NonNull
  public final LinearLayout privateSuggestedUsers;

  @NonNull
  public final RecyclerView privateSuggestedUsersRecyclerView;

  @NonNull
  public final TextView privateSuggestedUsersText;

  @NonNull
  public final LinearLayout privateSuggestedUsersTop;

  @NonNull
  public final TextView privateTitle;

  @NonNull
  public final View privateTopLine;

  /**
   * Also an included layout's binding, reached the same way as friendButton.
   */
  @NonNull
  public final DefaultToolbarBinding profileToolbar;

  @NonNull
  public final TextView progressBarText;

  /**
   * Despite its name this field holds a CoordinatorLayout, not a scrolling view.
   */
  @NonNull
  public final CoordinatorLayout scrollView;

  @NonNull
  public final ImageView settingsButton;

  /**
   * The three statistics columns reuse one included layout, so each has its own binding object of
   * the same type.
   */
  @NonNull
  public final TextColumnBinding statistics1;

  @NonNull
  public final TextColumnBinding statistics2;

  @NonNull
  public final TextColumnBinding statistics3;

  @NonNull
  public final LinearLayout statisticsContainer;

  @NonNull
  public final TabLayout tabBar;

  /**
   * The subclass passes a scroll-flag value of 1 or 0 to this layout whenever the private state is
   * rebound.
   */
  @NonNull
  public final CollapsingToolbarLayout topContainer;

  @NonNull
  public final View topLine;

  /**
   * Separate from viewpagerCollapsed below; the subclass toggles only this pager's visibility with
   * the private state.
   */
  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final ViewPager2 viewpagerCollapsed;

  @NonNull
  public final LinearLayout viewpagerCollapsedContainer;

  /**
   * Last value given to setIsPrivate; may be null, which the subclass unboxes as false. Marked
   * bindable so property observers are told when it changes.
   */
  @Bindable
  protected Boolean mIsPrivate;

  /**
   * Arguments arrive in alphabetical field order, and the subclass's casts must follow that order
   * exactly, because neighbouring parameters often share a type and a swap would still compile.
   * _localFieldCount tells the base class how many observed fields the subclass tracks.
   */
  protected ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView avatar, ImageView avatarProfile, ConstraintLayout avatarsContainer,
      TextView bio, LinearLayout bioContainer, View bottomLine, LinearLayout containerCollapse,
      FrameLayout frameLayoutContainer, FriendButtonBinding friendButton, TextView friends,
      ConstraintLayout friendsContainer, TextView friendsNumber, ImageView iconArrowProfile,
      WormDotsIndicator imagePagerIndicator, TextView location, ProgressBar locationProgressBar,
      AppBarLayout mainContainer, ImageView mutualFriendsAvatar1, ImageView mutualFriendsAvatar2,
      ImageView mutualFriendsAvatar3, ConstraintLayout mutualFriendsContainer,
      TextView mutualFriendsText, TextView name, ImageView premiumBanner, TextView privateBody,
      Button privateButton, ImageView privateImage, ConstraintLayout privateProfile,
      LinearLayout privateProfileContainer, LinearLayout privateSuggestedUsers,
      RecyclerView privateSuggestedUsersRecyclerView, TextView privateSuggestedUsersText,
      LinearLayout privateSuggestedUsersTop, TextView privateTitle, View privateTopLine,
      DefaultToolbarBinding profileToolbar, TextView progressBarText, CoordinatorLayout scrollView,
      ImageView settingsButton, TextColumnBinding statistics1, TextColumnBinding statistics2,
      TextColumnBinding statistics3, LinearLayout statisticsContainer, TabLayout tabBar,
      CollapsingToolbarLayout topContainer, View topLine, ViewPager2 viewpager,
      ViewPager2 viewpagerCollapsed, LinearLayout viewpagerCollapsedContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.avatarProfile = avatarProfile;
    this.avatarsContainer = avatarsContainer;
    this.bio = bio;
    this.bioContainer = bioContainer;
    this.bottomLine = bottomLine;
    this.containerCollapse = containerCollapse;
    this.frameLayoutContainer = frameLayoutContainer;
    this.friendButton = friendButton;
    this.friends = friends;
    this.friendsContainer = friendsContainer;
    this.friendsNumber = friendsNumber;
    this.iconArrowProfile = iconArrowProfile;
    this.imagePagerIndicator = imagePagerIndicator;
    this.location = location;
    this.locationProgressBar = locationProgressBar;
    this.mainContainer = mainContainer;
    this.mutualFriendsAvatar1 = mutualFriendsAvatar1;
    this.mutualFriendsAvatar2 = mutualFriendsAvatar2;
    this.mutualFriendsAvatar3 = mutualFriendsAvatar3;
    this.mutualFriendsContainer = mutualFriendsContainer;
    this.mutualFriendsText = mutualFriendsText;
    this.name = name;
    this.premiumBanner = premiumBanner;
    this.privateBody = privateBody;
    this.privateButton = privateButton;
    this.privateImage = privateImage;
    this.privateProfile = privateProfile;
    this.privateProfileContainer = privateProfileContainer;
    this.privateSuggestedUsers = privateSuggestedUsers;
    this.privateSuggestedUsersRecyclerView = privateSuggestedUsersRecyclerView;
    this.privateSuggestedUsersText = privateSuggestedUsersText;
    this.privateSuggestedUsersTop = privateSuggestedUsersTop;
    this.privateTitle = privateTitle;
    this.privateTopLine = privateTopLine;
    this.profileToolbar = profileToolbar;
    this.progressBarText = progressBarText;
    this.scrollView = scrollView;
    this.settingsButton = settingsButton;
    this.statistics1 = statistics1;
    this.statistics2 = statistics2;
    this.statistics3 = statistics3;
    this.statisticsContainer = statisticsContainer;
    this.tabBar = tabBar;
    this.topContainer = topContainer;
    this.topLine = topLine;
    this.viewpager = viewpager;
    this.viewpagerCollapsed = viewpagerCollapsed;
    this.viewpagerCollapsedContainer = viewpagerCollapsedContainer;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind; null is accepted.
   */
  public abstract void setIsPrivate(@Nullable Boolean isPrivate);

  @Nullable
  public Boolean getIsPrivate() {
    // Returns the field as stored, which is null until a value is set.
    return mIsPrivate;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; root may be null when not
    // attaching.
    return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, null, false, component);
  }

  public static ProfileFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against the profile_fragment layout and casts the result.
    return (ProfileFragmentBinding)bind(component, view, R.layout.profile_fragment);
  }
}
