/*
 * Holds final references to every view and included child binding of the route_detail_fragment
 * layout, and offers static factories that either inflate that layout or attach to an already
 * inflated view. The constructor hands the root and local field count to ViewDataBinding, then
 * only copies its arguments into the public fields; a concrete subclass decides which view fills
 * each argument. Views that come from included layouts are exposed as their own binding objects,
 * such as the bottom card, charts, rating bars and separators, so their inner views are reached
 * through those objects. The inflate and bind overloads differ only in parent handling and in
 * which binding component they pass.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.innovattic.rangeseekbar.RangeSeekBar;

import se.talrolor.garraro.R;

public abstract class RouteDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton addImageButton;

  @NonNull
  public final LinearLayout addImageContainer;

  @NonNull
  public final TextView addImageText;

  /**
   * Because this comes from an included layout, it is a child binding rather than a view. Speed,
   * distance and duration below use the same binding type and are distinct instances.
   */
  @NonNull
  public final TextWithIconHorizontalBinding altitude;

  @NonNull
  public final TextView amountOfLikes;

  /**
   * Barriers are ConstraintLayout helpers that position themselves at the edge of the views they
   * reference, so they are held here even though they draw nothing.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final FrameLayout biggerMapFragment;

  @NonNull
  public final ImageView biggerMapIcon;

  /**
   * This is the bottom card binding. Its concrete form tracks its own ride, favorite, share and
   * export children, so executing this binding also runs theirs.
   */
  @NonNull
  public final RouteDetailBottomBinding bottomView;

  /**
   * These are three separate instances of the same chart layout, each with its own views, so
   * changing one chart leaves the others untouched.
   */
  @NonNull
  public final LineChartLayoutBinding chart1;

  @NonNull
  public final LineChartLayoutBinding chart2;

  @NonNull
  public final LineChartLayoutBinding chart3;

  @NonNull
  public final LinearLayout chartsContainer;

  @NonNull
  public final TextInputEditText commentInput;

  @NonNull
  public final TextInputLayout commentInputContainer;

  @NonNull
  public final RecyclerView commentsList;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View coverView;

  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final LinearLayout descriptionInputContainer;

  @NonNull
  public final TextWithIconHorizontalBinding distance;

  @NonNull
  public final LinearLayout dotsContainer;

  @NonNull
  public final TextWithIconHorizontalBinding duration;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final ImageView like;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final FrameLayout mapImageContainer;

  @NonNull
  public final TextView maxAccelerationTitle;

  @NonNull
  public final TextView maxAccelerationValue;

  @NonNull
  public final TextView maxAltitudeTitle;

  @NonNull
  public final TextView maxAltitudeValue;

  @NonNull
  public final TextView maxSpeedTitle;

  @NonNull
  public final TextView maxSpeedValue;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final Switch privateSwitch;

  /**
   * Three instances of one rating layout; the number in the name is the only thing telling them
   * apart in code.
   */
  @NonNull
  public final RatingLayoutBinding ratingBar1;

  @NonNull
  public final RatingLayoutBinding ratingBar2;

  @NonNull
  public final RatingLayoutBinding ratingBar3;

  @NonNull
  public final EditText regionInput;

  @NonNull
  public final TextView routeDescription;

  @NonNull
  public final ConstraintLayout routeDetailFragment;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final RecyclerView sceneryGrid;

  /**
   * Seven separators plus trimDivider share one binding type, and each is a separate binding of
   * it.
   */
  @NonNull
  public final SeparatorViewBinding separator1;

  @NonNull
  public final SeparatorViewBinding separator2;

  @NonNull
  public final SeparatorViewBinding separator3;

  @NonNull
  public final SeparatorViewBinding separator4;

  @NonNull
  public final SeparatorViewBinding separator5;

  @NonNull
  public final SeparatorViewBinding separator6;

  @NonNull
  public final SeparatorViewBinding separator7;

  @NonNull
  public final TextView showCommentsText;

  @NonNull
  public final TextWithIconHorizontalBinding speed;

  @NonNull
  public final Switch statisticsSwitch;

  @NonNull
  public final LinearLayout switchesContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final ImageView topBarDismissBtn;

  @NonNull
  public final LinearLayout topBarDismissBtnContainer;

  @NonNull
  public final TextView topBarTitle;

  @NonNull
  public final LinearLayout trimContainer;

  @NonNull
  public final SeparatorViewBinding trimDivider;

  @NonNull
  public final TextView trimMaxValue;

  @NonNull
  public final TextView trimMinValue;

  /**
   * Comes from the rangeseekbar library imported above, so its API is that library's and not the
   * platform SeekBar's.
   */
  @NonNull
  public final RangeSeekBar trimSlider;

  @NonNull
  public final TextView trimTitle;

  @NonNull
  public final LinearLayout trimValuesContainer;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view hierarchy, so the image has to be
   * supplied through setContent and not through ImageView methods.
   */
  @NonNull
  public final ComposeView userImage;

  /**
   * A ConstraintLayout Group sets visibility on all the views it references at once, so hiding the
   * group hides them together.
   */
  @NonNull
  public final Group userInfoGroup;

  @NonNull
  public final TextView userName;

  /**
   * Arguments come in alphabetical order by field name, and the subclass must pass them in exactly
   * that order. Each one is stored as given.
   */
  protected RouteDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton addImageButton, LinearLayout addImageContainer, TextView addImageText,
      TextWithIconHorizontalBinding altitude, TextView amountOfLikes, Barrier barrier,
      Barrier barrier2, FrameLayout biggerMapFragment, ImageView biggerMapIcon,
      RouteDetailBottomBinding bottomView, LineChartLayoutBinding chart1,
      LineChartLayoutBinding chart2, LineChartLayoutBinding chart3, LinearLayout chartsContainer,
      TextInputEditText commentInput, TextInputLayout commentInputContainer,
      RecyclerView commentsList, View coverView, EditText descriptionInput,
      LinearLayout descriptionInputContainer, TextWithIconHorizontalBinding distance,
      LinearLayout dotsContainer, TextWithIconHorizontalBinding duration,
      FrameLayout fragmentContainer, RecyclerView imageList, ImageView like,
      FrameLayout mainContainer, ImageView mapImage, FrameLayout mapImageContainer,
      TextView maxAccelerationTitle, TextView maxAccelerationValue, TextView maxAltitudeTitle,
      TextView maxAltitudeValue, TextView maxSpeedTitle, TextView maxSpeedValue, EditText nameInput,
      Switch privateSwitch, RatingLayoutBinding ratingBar1, RatingLayoutBinding ratingBar2,
      RatingLayoutBinding ratingBar3, EditText regionInput, TextView routeDescription,
      ConstraintLayout routeDetailFragment, Button saveButton, RecyclerView sceneryGrid,
      SeparatorViewBinding separator1, SeparatorViewBinding separator2,
      SeparatorViewBinding separator3, SeparatorViewBinding separator4,
      SeparatorViewBinding separator5, SeparatorViewBinding separator6,
      SeparatorViewBinding separator7, TextView showCommentsText, TextWithIconHorizontalBinding speed,
      Switch statisticsSwitch, LinearLayout switchesContainer, TextView title, Toolbar toolbar2,
      ImageView topBarDismissBtn, LinearLayout topBarDismissBtnContainer, TextView topBarTitle,
      LinearLayout trimContainer, SeparatorViewBinding trimDivider, TextView trimMaxValue,
      TextView trimMinValue, RangeSeekBar trimSlider, TextView trimTitle,
      LinearLayout trimValuesContainer, ComposeView userImage, Group userInfoGroup,
      TextView userName) {
    // ViewDataBinding receives the component, the root and the number of observable local fields
    // chosen by the subclass. The final fields below are then assigned once and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.addImageButton = addImageButton;
    this.addImageContainer = addImageContainer;
    this.addImageText = addImageText;
    this.altitude = altitude;
    this.amountOfLikes = amountOfLikes;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.biggerMapFragment = biggerMapFragment;
    this.biggerMapIcon = biggerMapIcon;
    this.bottomView = bottomView;
    this.chart1 = chart1;
    this.chart2 = chart2;
    this.chart3 = chart3;
    this.chartsContainer = chartsContainer;
    this.commentInput = commentInput;
    this.commentInputContainer = commentInputContainer;
    this.commentsList = commentsList;
    this.coverView = coverView;
    this.descriptionInput = descriptionInput;
    this.descriptionInputContainer = descriptionInputContainer;
    this.distance = distance;
    this.dotsContainer = dotsContainer;
    this.duration = duration;
    this.fragmentContainer = fragmentContainer;
    this.imageList = imageList;
    this.like = like;
    this.mainContainer = mainContainer;
    this.mapImage = mapImage;
    this.mapImageContainer = mapImageContainer;
    this.maxAccelerationTitle = maxAccelerationTitle;
    this.maxAccelerationValue = maxAccelerationValue;
    this.maxAltitudeTitle = maxAltitudeTitle;
    this.maxAltitudeValue = maxAltitudeValue;
    this.maxSpeedTitle = maxSpeedTitle;
    this.maxSpeedValue = maxSpeedValue;
    this.nameInput = nameInput;
    this.privateSwitch = privateSwitch;
    this.ratingBar1 = ratingBar1;
    this.ratingBar2 = ratingBar2;
    this.ratingBar3 = ratingBar3;
    this.regionInput = regionInput;
    this.routeDescription = routeDescription;
    this.routeDetailFragment = routeDetailFragment;
    this.saveButton = saveButton;
    this.sceneryGrid = sceneryGrid;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.separator6 = separator6;
    this.separator7 = separator7;
    this.showCommentsText = showCommentsText;
    this.speed = speed;
    this.statisticsSwitch = statisticsSwitch;
    this.switchesContainer = switchesContainer;
    this.title = title;
    this.toolbar2 = toolbar2;
    this.topBarDismissBtn = topBarDismissBtn;
    this.topBarDismissBtnContainer = topBarDismissBtnContainer;
    this.topBarTitle = topBarTitle;
    this.trimContainer = trimContainer;
    this.trimDivider = trimDivider;
    this.trimMaxValue = trimMaxValue;
    this.trimMinValue = trimMinValue;
    this.trimSlider = trimSlider;
    this.trimTitle = trimTitle;
    this.trimValuesContainer = trimValuesContainer;
    this.userImage = userImage;
    this.userInfoGroup = userInfoGroup;
    this.userName = userName;
  }

  /**
   * Inflates with no parent and the default component. DataBindingUtil.getDefaultComponent returns
   * whatever was set as the default, which may be null.
   */
  @NonNull
  public static RouteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When a parent is given, the layout parameters of the layout's root are resolved against it,
   * and attachToRoot decides whether the root is also added to that parent.
   */
  @NonNull
  public static RouteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated and takes the component as Object. The non-deprecated overload above routes
   * here with the default component.
   */
  @NonNull
  @Deprecated
  public static RouteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.route_detail_fragment and returns its binding, typed
    // through the explicit type argument.
    return ViewDataBinding.<RouteDetailFragmentBinding>inflateInternal(inflater, R.layout.route_detail_fragment, root, attachToRoot, component);
  }

  /**
   * Deprecated like the overload above. The single-argument inflate routes here with the default
   * component.
   */
  @NonNull
  @Deprecated
  public static RouteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false for attach returns the root unattached, and the root's own layout
    // parameters from the file are not applied until it is added to a parent.
    return ViewDataBinding.<RouteDetailFragmentBinding>inflateInternal(inflater, R.layout.route_detail_fragment, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static RouteDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RouteDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is created for the view, and the result is cast to this
    // type.
    return (RouteDetailFragmentBinding)bind(component, view, R.layout.route_detail_fragment);
  }
}
