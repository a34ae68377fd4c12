/*
 * Holds direct references to every named view of the preview_route_fragment layout, so fragment
 * code can reach them without looking views up by id. Callers get an instance from a static
 * inflate method, which builds a new view tree from the layout, or from bind, which wraps a view
 * tree that already exists. Each path ends in the data-binding base class, which creates the
 * concrete instance and fills the fields through the constructor. Most controls come in pairs, one
 * plain and one with a Landscape suffix. Three kinds of included layouts are exposed as their own
 * binding objects.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

/**
 * Abstract, so code never constructs it directly; it reads the public final fields of the instance
 * returned by inflate or bind, and those fields cannot be reassigned after construction.
 */
public abstract class PreviewRouteFragmentBinding extends ViewDataBinding {
  /**
   * Every view field is annotated non-null and assigned once in the constructor, so callers treat
   * them as present. A field with a Landscape suffix is stored apart from its plain twin, so code
   * that updates title must also set titleLandscape when both should show the same state.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout backButtonContainer;

  @NonNull
  public final FrameLayout backButtonContainerLandscape;

  @NonNull
  public final ImageView backButtonLandscape;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final FrameLayout deleteIconContainer;

  @NonNull
  public final FrameLayout deleteIconContainerLandscape;

  @NonNull
  public final ImageView deleteIconLandscape;

  /**
   * Refers to a nested binding rather than a single view; the views inside that included layout
   * are reached through GpsInfoBinding's own fields.
   */
  @NonNull
  public final GpsInfoBinding gpsInfo;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout headerBottomContent;

  @NonNull
  public final LinearLayout headerBottomContentLandscape;

  @NonNull
  public final LinearLayout headerLandscape;

  @NonNull
  public final ConstraintLayout headerTopContent;

  @NonNull
  public final LinearLayout headerTopContentLandscape;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final View horizontalDividerLandscape;

  @NonNull
  public final Button jumpInButton;

  @NonNull
  public final Button jumpInButtonLandscape;

  @NonNull
  public final LinearLayout leftIconsContainer;

  @NonNull
  public final TextView leftInfoBottomText;

  @NonNull
  public final TextView leftInfoBottomTextLandscape;

  @NonNull
  public final LinearLayout leftInfoBox;

  @NonNull
  public final LinearLayout leftInfoBoxLandscape;

  @NonNull
  public final TextView leftInfoTopText;

  @NonNull
  public final TextView leftInfoTopTextLandscape;

  @NonNull
  public final FrameLayout loadingButton;

  @NonNull
  public final FrameLayout loadingButtonLandscape;

  @NonNull
  public final TextView loadingButtonText;

  @NonNull
  public final TextView loadingButtonTextLandscape;

  /**
   * Like recalculateButton, saveRoundTripButton and their Landscape twins, this is a
   * ButtonWithIconBinding, so the clickable view and its icon live inside the nested binding, not
   * on this class.
   */
  @NonNull
  public final ButtonWithIconBinding navigateButton;

  @NonNull
  public final ButtonWithIconBinding navigateButtonLandscape;

  @NonNull
  public final LinearLayout navigateViaContainer;

  @NonNull
  public final LinearLayout navigateViaContainerLandscape;

  @NonNull
  public final TextView navigateViaText;

  /**
   * previewRouteFragment and previewRouteFragmentLandscape are separate FrameLayout fields; this
   * class only keeps the references and never chooses which one is visible.
   */
  @NonNull
  public final FrameLayout previewRouteFragment;

  @NonNull
  public final FrameLayout previewRouteFragmentLandscape;

  /**
   * The field sits here in alphabetical order, but the constructor takes this view and
   * previewRouteButtonsContainerParent as its last two arguments, after viaToggleLandscape.
   */
  @NonNull
  public final LinearLayout previewRouteButtonsContainer;

  @NonNull
  public final LinearLayout previewRouteButtonsContainerParent;

  @NonNull
  public final ButtonWithIconBinding recalculateButton;

  @NonNull
  public final ButtonWithIconBinding recalculateButtonLandscape;

  @NonNull
  public final ImageView reverseIcon;

  @NonNull
  public final FrameLayout reverseIconContainer;

  @NonNull
  public final LinearLayout rightIconsContainer;

  @NonNull
  public final TextView rightInfoBottomText;

  @NonNull
  public final TextView rightInfoBottomTextLandscape;

  @NonNull
  public final LinearLayout rightInfoBox;

  @NonNull
  public final LinearLayout rightInfoBoxLandscape;

  @NonNull
  public final TextView rightInfoTopText;

  @NonNull
  public final TextView rightInfoTopTextLandscape;

  @NonNull
  public final FrameLayout roadTypeButtonContainer;

  @NonNull
  public final ImageView roadTypeButtonIcon;

  @NonNull
  public final LinearLayout roundTripButtonsContainer;

  @NonNull
  public final LinearLayout roundTripButtonsContainerLandscape;

  /**
   * Typed ImageButton, unlike the other icons such as deleteIcon and searchIcon, which are
   * ImageView references.
   */
  @NonNull
  public final ImageButton safetyIcon;

  @NonNull
  public final FrameLayout safetyIconContainer;

  @NonNull
  public final ButtonWithIconBinding saveRoundTripButton;

  @NonNull
  public final ButtonWithIconBinding saveRoundTripButtonLandscape;

  @NonNull
  public final FrameLayout saveRouteButton;

  @NonNull
  public final FrameLayout saveRouteButtonLandscape;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final FrameLayout searchIconContainer;

  @NonNull
  public final ImageView spinner;

  @NonNull
  public final ImageView spinnerLandscape;

  /**
   * A DefaultButtonBinding, so its views are reached through startButton's own fields;
   * startButtonLandscape is held in its own field of the same type.
   */
  @NonNull
  public final DefaultButtonBinding startButton;

  @NonNull
  public final LinearLayout startButtonContainerLandscape;

  @NonNull
  public final DefaultButtonBinding startButtonLandscape;

  @NonNull
  public final Button startFromPositionButton;

  @NonNull
  public final Button startFromPositionButtonLandscape;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleLandscape;

  @NonNull
  public final View verticalDivider;

  @NonNull
  public final View verticalDividerLandscape;

  @NonNull
  public final LinearLayout viaToggle;

  @NonNull
  public final LinearLayout viaToggleLandscape;

  /**
   * Takes the base-class arguments first and then one argument per field, matched by position, so
   * a caller must keep the exact order, with previewRouteButtonsContainer and
   * previewRouteButtonsContainerParent at the very end. Swapping two arguments of the same type,
   * such as two LinearLayout values, would still compile but would store the wrong views.
   */
  protected PreviewRouteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, FrameLayout backButtonContainer,
      FrameLayout backButtonContainerLandscape, ImageView backButtonLandscape,
      LinearLayout bottomView, ImageView deleteIcon, FrameLayout deleteIconContainer,
      FrameLayout deleteIconContainerLandscape, ImageView deleteIconLandscape,
      GpsInfoBinding gpsInfo, LinearLayout header, LinearLayout headerBottomContent,
      LinearLayout headerBottomContentLandscape, LinearLayout headerLandscape,
      ConstraintLayout headerTopContent, LinearLayout headerTopContentLandscape,
      View horizontalDivider, View horizontalDividerLandscape, Button jumpInButton,
      Button jumpInButtonLandscape, LinearLayout leftIconsContainer, TextView leftInfoBottomText,
      TextView leftInfoBottomTextLandscape, LinearLayout leftInfoBox,
      LinearLayout leftInfoBoxLandscape, TextView leftInfoTopText,
      TextView leftInfoTopTextLandscape, FrameLayout loadingButton,
      FrameLayout loadingButtonLandscape, TextView loadingButtonText,
      TextView loadingButtonTextLandscape, ButtonWithIconBinding navigateButton,
      ButtonWithIconBinding navigateButtonLandscape, LinearLayout navigateViaContainer,
      LinearLayout navigateViaContainerLandscape, TextView navigateViaText,
      FrameLayout previewRouteFragment, FrameLayout previewRouteFragmentLandscape,
      ButtonWithIconBinding recalculateButton, ButtonWithIconBinding recalculateButtonLandscape,
      ImageView reverseIcon, FrameLayout reverseIconContainer, LinearLayout rightIconsContainer,
      TextView rightInfoBottomText, TextView rightInfoBottomTextLandscape,
      LinearLayout rightInfoBox, LinearLayout rightInfoBoxLandscape, TextView rightInfoTopText,
      TextView rightInfoTopTextLandscape, FrameLayout roadTypeButtonContainer,
      ImageView roadTypeButtonIcon, LinearLayout roundTripButtonsContainer,
      LinearLayout roundTripButtonsContainerLandscape, ImageButton safetyIcon,
      FrameLayout safetyIconContainer, ButtonWithIconBinding saveRoundTripButton,
      ButtonWithIconBinding saveRoundTripButtonLandscape, FrameLayout saveRouteButton,
      FrameLayout saveRouteButtonLandscape, ImageView searchIcon,
      FrameLayout searchIconContainer, ImageView spinner, ImageView spinnerLandscape,
      DefaultButtonBinding startButton, LinearLayout startButtonContainerLandscape,
      DefaultButtonBinding startButtonLandscape, Button startFromPositionButton,
      Button startFromPositionButtonLandscape, TextView title, TextView titleLandscape,
      View verticalDivider, View verticalDividerLandscape, LinearLayout viaToggle,
      LinearLayout viaToggleLandscape, LinearLayout previewRouteButtonsContainer, LinearLayout previewRouteButtonsContainerParent) {
    // The base class is set up first with the binding component, the root view and the count of
    // local observable fields it tracks; the assignments that follow only copy references.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backButtonContainer = backButtonContainer;
    this.backButtonContainerLandscape = backButtonContainerLandscape;
    this.backButtonLandscape = backButtonLandscape;
    this.bottomView = bottomView;
    this.deleteIcon = deleteIcon;
    this.deleteIconContainer = deleteIconContainer;
    this.deleteIconContainerLandscape = deleteIconContainerLandscape;
    this.deleteIconLandscape = deleteIconLandscape;
    this.gpsInfo = gpsInfo;
    this.header = header;
    this.headerBottomContent = headerBottomContent;
    this.headerBottomContentLandscape = headerBottomContentLandscape;
    this.headerLandscape = headerLandscape;
    this.headerTopContent = headerTopContent;
    this.headerTopContentLandscape = headerTopContentLandscape;
    this.horizontalDivider = horizontalDivider;
    this.horizontalDividerLandscape = horizontalDividerLandscape;
    this.jumpInButton = jumpInButton;
    this.jumpInButtonLandscape = jumpInButtonLandscape;
    this.leftIconsContainer = leftIconsContainer;
    this.leftInfoBottomText = leftInfoBottomText;
    this.leftInfoBottomTextLandscape = leftInfoBottomTextLandscape;
    this.leftInfoBox = leftInfoBox;
    this.leftInfoBoxLandscape = leftInfoBoxLandscape;
    this.leftInfoTopText = leftInfoTopText;
    this.leftInfoTopTextLandscape = leftInfoTopTextLandscape;
    this.loadingButton = loadingButton;
    this.loadingButtonLandscape = loadingButtonLandscape;
    this.loadingButtonText = loadingButtonText;
    this.loadingButtonTextLandscape = loadingButtonTextLandscape;
    this.navigateButton = navigateButton;
    this.navigateButtonLandscape = navigateButtonLandscape;
    this.navigateViaContainer = navigateViaContainer;
    this.navigateViaContainerLandscape = navigateViaContainerLandscape;
    this.navigateViaText = navigateViaText;
    this.previewRouteFragment = previewRouteFragment;
    this.previewRouteFragmentLandscape = previewRouteFragmentLandscape;
    // Assigned in field order, even though these two arrive last in the parameter list.
    this.previewRouteButtonsContainer = previewRouteButtonsContainer;
    this.previewRouteButtonsContainerParent = previewRouteButtonsContainerParent;
    this.recalculateButton = recalculateButton;
    this.recalculateButtonLandscape = recalculateButtonLandscape;
    this.reverseIcon = reverseIcon;
    this.reverseIconContainer = reverseIconContainer;
    this.rightIconsContainer = rightIconsContainer;
    this.rightInfoBottomText = rightInfoBottomText;
    this.rightInfoBottomTextLandscape = rightInfoBottomTextLandscape;
    this.rightInfoBox = rightInfoBox;
    this.rightInfoBoxLandscape = rightInfoBoxLandscape;
    this.rightInfoTopText = rightInfoTopText;
    this.rightInfoTopTextLandscape = rightInfoTopTextLandscape;
    this.roadTypeButtonContainer = roadTypeButtonContainer;
    this.roadTypeButtonIcon = roadTypeButtonIcon;
    this.roundTripButtonsContainer = roundTripButtonsContainer;
    this.roundTripButtonsContainerLandscape = roundTripButtonsContainerLandscape;
    this.safetyIcon = safetyIcon;
    this.safetyIconContainer = safetyIconContainer;
    this.saveRoundTripButton = saveRoundTripButton;
    this.saveRoundTripButtonLandscape = saveRoundTripButtonLandscape;
    this.saveRouteButton = saveRouteButton;
    this.saveRouteButtonLandscape = saveRouteButtonLandscape;
    this.searchIcon = searchIcon;
    this.searchIconContainer = searchIconContainer;
    this.spinner = spinner;
    this.spinnerLandscape = spinnerLandscape;
    this.startButton = startButton;
    this.startButtonContainerLandscape = startButtonContainerLandscape;
    this.startButtonLandscape = startButtonLandscape;
    this.startFromPositionButton = startFromPositionButton;
    this.startFromPositionButtonLandscape = startFromPositionButtonLandscape;
    this.title = title;
    this.titleLandscape = titleLandscape;
    this.verticalDivider = verticalDivider;
    this.verticalDividerLandscape = verticalDividerLandscape;
    this.viaToggle = viaToggle;
    this.viaToggleLandscape = viaToggleLandscape;
  }

  /**
   * Entry point for inflating inside a parent: root supplies layout parameters, and attachToRoot
   * decides whether the new tree is added to root right away, as with LayoutInflater.inflate.
   */
  @NonNull
  public static PreviewRouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is whatever was set through
    // setDefaultComponent and may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PreviewRouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.preview_route_fragment and lets the base class create the binding; the
    // explicit type argument returns it as PreviewRouteFragmentBinding without a cast here.
    return ViewDataBinding.<PreviewRouteFragmentBinding>inflateInternal(inflater, R.layout.preview_route_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, for a caller that attaches the root view itself later.
   */
  @NonNull
  public static PreviewRouteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload below with the default component, so both short inflate paths
    // reach the same inflateInternal call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PreviewRouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null as root and false for attachToRoot, the inflated root has no parent.
    // LayoutInflater also does not turn that root's XML layout attributes into layout parameters
    // until a container is involved.
    return ViewDataBinding.<PreviewRouteFragmentBinding>inflateInternal(inflater, R.layout.preview_route_fragment, null, false, component);
  }

  /**
   * Wraps views that were already inflated from preview_route_fragment, so no new views are
   * created; the view passed in is expected to be that layout's root.
   */
  @NonNull
  public static PreviewRouteFragmentBinding bind(@NonNull View view) {
    // Uses the default component, the same one the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PreviewRouteFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind looks the binding up by layout id and returns a ViewDataBinding. The
    // cast narrows it to this type and holds only when the view came from
    // R.layout.preview_route_fragment.
    return (PreviewRouteFragmentBinding)bind(component, view, R.layout.preview_route_fragment);
  }
}
