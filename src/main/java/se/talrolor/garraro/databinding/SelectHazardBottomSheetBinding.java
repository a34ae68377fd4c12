/*
 * Abstract binding for the select_hazard_bottom_sheet layout, exposing its 18 views with ids as
 * public final fields that the constructor assigns once. The static inflate overloads inflate that
 * layout through ViewDataBinding.inflateInternal. The bind overloads wrap a view that has already
 * been inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class SelectHazardBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout acknowledgeButton;

  @NonNull
  public final ImageView acknowledgeButtonCheckMark;

  @NonNull
  public final TextView acknowledgeButtonText;

  @NonNull
  public final TextView addedByText;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ImageView closeButtonContainer;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final FrameLayout hazardContainer;

  @NonNull
  public final TextView hazardDescription;

  @NonNull
  public final ImageView hazardIcon;

  @NonNull
  public final TextView hazardTitle;

  @NonNull
  public final TextView hazardUpdated;

  @NonNull
  public final ImageView indicatorIcon;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView interactionName;

  @NonNull
  public final LinearLayout notThereButton;

  @NonNull
  public final LinearLayout svedeaContainer;

  @NonNull
  public final ImageView thumbOverlayIcon;

  /**
   * Views arrive by position in the order listed here. A subclass that swaps two arguments of the
   * same type, such as two TextViews, still compiles but wires the fields to the wrong views.
   */
  protected SelectHazardBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout acknowledgeButton, ImageView acknowledgeButtonCheckMark,
      TextView acknowledgeButtonText, TextView addedByText, LinearLayout buttonsContainer,
      ImageView closeButtonContainer, View dragHandle, FrameLayout hazardContainer,
      TextView hazardDescription, ImageView hazardIcon, TextView hazardTitle,
      TextView hazardUpdated, ImageView indicatorIcon, LinearLayout infoContainer,
      TextView interactionName, LinearLayout notThereButton, LinearLayout svedeaContainer,
      ImageView thumbOverlayIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acknowledgeButton = acknowledgeButton;
    this.acknowledgeButtonCheckMark = acknowledgeButtonCheckMark;
    this.acknowledgeButtonText = acknowledgeButtonText;
    this.addedByText = addedByText;
    this.buttonsContainer = buttonsContainer;
    this.closeButtonContainer = closeButtonContainer;
    this.dragHandle = dragHandle;
    this.hazardContainer = hazardContainer;
    this.hazardDescription = hazardDescription;
    this.hazardIcon = hazardIcon;
    this.hazardTitle = hazardTitle;
    this.hazardUpdated = hazardUpdated;
    this.indicatorIcon = indicatorIcon;
    this.infoContainer = infoContainer;
    this.interactionName = interactionName;
    this.notThereButton = notThereButton;
    this.svedeaContainer = svedeaContainer;
    this.thumbOverlayIcon = thumbOverlayIcon;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; when false, root only supplies
   * layout parameters, and it may be null.
   */
  @NonNull
  public static SelectHazardBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but with an explicit binding component instead of the default
   * one.
   */
  @NonNull
  @Deprecated
  public static SelectHazardBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectHazardBottomSheetBinding>inflateInternal(inflater, R.layout.select_hazard_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static SelectHazardBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectHazardBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means no parent and no layout parameters from a parent.
    return ViewDataBinding.<SelectHazardBottomSheetBinding>inflateInternal(inflater, R.layout.select_hazard_bottom_sheet, null, false, component);
  }

  @NonNull
  public static SelectHazardBottomSheetBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectHazardBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated select_hazard_bottom_sheet layout, since the result
    // is cast to this type.
    return (SelectHazardBottomSheetBinding)bind(component, view, R.layout.select_hazard_bottom_sheet);
  }
}
