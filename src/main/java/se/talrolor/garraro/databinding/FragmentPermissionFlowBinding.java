/*
 * Declares the data-binding holder for the fragment_permission_flow layout, giving non-null access
 * to its views and to the bindings of layouts it includes. Many views appear twice, as a plain
 * field and one with a Landscape suffix, and both are held at once; one bindable ScreenOrientation
 * variable is declared alongside them. The constructor stores every reference exactly once, the
 * abstract setOrientation leaves to a subclass how mOrientation is stored and applied, and static
 * inflate and bind overloads create instances through ViewDataBinding with
 * R.layout.fragment_permission_flow.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.enums.ScreenOrientation;

public abstract class FragmentPermissionFlowBinding extends ViewDataBinding {
  /**
   * Holds the binding of an included layout rather than a plain view, so its own fields give
   * access to the inner views.
   */
  @NonNull
  public final BatteryOptimizationContentBinding batteryContent;

  @NonNull
  public final FrameLayout batteryContentContainer;

  /**
   * Kept alongside batteryContent as a separate binding object; changing one does not touch the
   * other.
   */
  @NonNull
  public final BatteryOptimizationContentLandscapeBinding batteryContentLandscape;

  /**
   * One of two progress bars; locationProgressBar is the other, and progressBarDivider is held
   * separately.
   */
  @NonNull
  public final ProgressBar batteryProgressBar;

  /**
   * The bottom popup has its own container, content, title, body text and button rows, all
   * referenced separately below.
   */
  @NonNull
  public final FrameLayout bottomPopupContainer;

  @NonNull
  public final LinearLayout bottomPopupContent;

  /**
   * Holds the portrait and landscape button rows at the same time, each as a separate
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final ConstraintLayout buttonsContainerLandscape;

  /**
   * The check mark image and its text each come in a plain and a Landscape field;
   * checkMarkContainer is a single FrameLayout.
   */
  @NonNull
  public final ImageView checkMarkAnimation;

  @NonNull
  public final ImageView checkMarkAnimationLandscape;

  @NonNull
  public final FrameLayout checkMarkContainer;

  @NonNull
  public final TextView checkMarkText;

  @NonNull
  public final TextView checkMarkTextLandscape;

  /**
   * The close control is a FrameLayout rather than a button widget, referenced directly.
   */
  @NonNull
  public final FrameLayout closeButton;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * A plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dragHandle;

  @NonNull
  public final ConstraintLayout headerContainer;

  /**
   * Binding of another included layout, typed as BackgroundLocationContentBinding; unlike the
   * battery content it has no Landscape counterpart.
   */
  @NonNull
  public final BackgroundLocationContentBinding locationContent;

  @NonNull
  public final ProgressBar locationProgressBar;

  @NonNull
  public final LinearLayout popupButtonsContainer;

  @NonNull
  public final LinearLayout popupButtonsContainerLandscape;

  /**
   * The popup's cancel and positive buttons are included bindings of two different types, each
   * present in a plain and a Landscape copy.
   */
  @NonNull
  public final DefaultButtonTransparentBinding popupCancelButton;

  @NonNull
  public final DefaultButtonTransparentBinding popupCancelButtonLandscape;

  @NonNull
  public final TextView popupContent;

  @NonNull
  public final DefaultButtonBinding popupPositiveButton;

  @NonNull
  public final DefaultButtonBinding popupPositiveButtonLandscape;

  @NonNull
  public final TextView popupTitle;

  /**
   * Positive buttons use LoadingButtonBinding, a different type from the popup's positive buttons,
   * so their members differ.
   */
  @NonNull
  public final LoadingButtonBinding positiveButton;

  @NonNull
  public final LoadingButtonBinding positiveButtonLandscape;

  @NonNull
  public final View progressBarDivider;

  /**
   * Skip buttons share the transparent button binding type used by the popup's cancel buttons.
   */
  @NonNull
  public final DefaultButtonTransparentBinding skipButton;

  @NonNull
  public final DefaultButtonTransparentBinding skipButtonLandscape;

  /**
   * The screen title and subtitle TextViews, held apart from popupTitle and popupContent.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Protected so the subclass can store the value in setOrientation; null until that setter runs.
   */
  @Bindable
  protected ScreenOrientation mOrientation;

  /**
   * Every argument is stored in the field of the same name, so the argument order must match
   * however callers supply the views.
   */
  protected FragmentPermissionFlowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BatteryOptimizationContentBinding batteryContent,
      FrameLayout batteryContentContainer,
      BatteryOptimizationContentLandscapeBinding batteryContentLandscape,
      ProgressBar batteryProgressBar, FrameLayout bottomPopupContainer,
      LinearLayout bottomPopupContent, ConstraintLayout buttonsContainer,
      ConstraintLayout buttonsContainerLandscape, ImageView checkMarkAnimation,
      ImageView checkMarkAnimationLandscape, FrameLayout checkMarkContainer,
      TextView checkMarkText, TextView checkMarkTextLandscape, FrameLayout closeButton,
      FrameLayout contentContainer, View dragHandle, ConstraintLayout headerContainer,
      BackgroundLocationContentBinding locationContent, ProgressBar locationProgressBar,
      LinearLayout popupButtonsContainer, LinearLayout popupButtonsContainerLandscape,
      DefaultButtonTransparentBinding popupCancelButton,
      DefaultButtonTransparentBinding popupCancelButtonLandscape, TextView popupContent,
      DefaultButtonBinding popupPositiveButton, DefaultButtonBinding popupPositiveButtonLandscape,
      TextView popupTitle, LoadingButtonBinding positiveButton,
      LoadingButtonBinding positiveButtonLandscape, View progressBarDivider,
      DefaultButtonTransparentBinding skipButton,
      DefaultButtonTransparentBinding skipButtonLandscape, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryContent = batteryContent;
    this.batteryContentContainer = batteryContentContainer;
    this.batteryContentLandscape = batteryContentLandscape;
    this.batteryProgressBar = batteryProgressBar;
    this.bottomPopupContainer = bottomPopupContainer;
    this.bottomPopupContent = bottomPopupContent;
    this.buttonsContainer = buttonsContainer;
    this.buttonsContainerLandscape = buttonsContainerLandscape;
    this.checkMarkAnimation = checkMarkAnimation;
    this.checkMarkAnimationLandscape = checkMarkAnimationLandscape;
    this.checkMarkContainer = checkMarkContainer;
    this.checkMarkText = checkMarkText;
    this.checkMarkTextLandscape = checkMarkTextLandscape;
    this.closeButton = closeButton;
    this.contentContainer = contentContainer;
    this.dragHandle = dragHandle;
    this.headerContainer = headerContainer;
    this.locationContent = locationContent;
    this.locationProgressBar = locationProgressBar;
    this.popupButtonsContainer = popupButtonsContainer;
    this.popupButtonsContainerLandscape = popupButtonsContainerLandscape;
    this.popupCancelButton = popupCancelButton;
    this.popupCancelButtonLandscape = popupCancelButtonLandscape;
    this.popupContent = popupContent;
    this.popupPositiveButton = popupPositiveButton;
    this.popupPositiveButtonLandscape = popupPositiveButtonLandscape;
    this.popupTitle = popupTitle;
    this.positiveButton = positiveButton;
    this.positiveButtonLandscape = positiveButtonLandscape;
    this.progressBarDivider = progressBarDivider;
    this.skipButton = skipButton;
    this.skipButtonLandscape = skipButtonLandscape;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * A subclass decides how a new orientation is stored and what it changes in the views.
   */
  public abstract void setOrientation(@Nullable ScreenOrientation orientation);

  /**
   * Returns whatever was last stored in mOrientation, without reading any view.
   */
  @Nullable
  public ScreenOrientation getOrientation() {
    return mOrientation;
  }

  @NonNull
  public static FragmentPermissionFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and defers to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_permission_flow and returns its binding, with root and
    // attachToRoot acting as in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentPermissionFlowBinding>inflateInternal(inflater, R.layout.fragment_permission_flow, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPermissionFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and leaves the root detached for the caller to add.
    return ViewDataBinding.<FragmentPermissionFlowBinding>inflateInternal(inflater, R.layout.fragment_permission_flow, null, false, component);
  }

  @NonNull
  public static FragmentPermissionFlowBinding bind(@NonNull View view) {
    // Binds to an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionFlowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_permission_flow.
    return (FragmentPermissionFlowBinding)bind(component, view, R.layout.fragment_permission_flow);
  }
}
