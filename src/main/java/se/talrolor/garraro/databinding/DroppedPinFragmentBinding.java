/*
 * Holds typed references to the views of the dropped_pin_fragment layout and supplies static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * portrait-named views and their Landscape counterparts are all fields of this one binding, so
 * callers choose which set to drive. Three fields are nested bindings for included layouts: two
 * DefaultToolbarBinding and one ButtonWithIconBinding. The inflate and bind overloads without a
 * component argument fetch DataBindingUtil.getDefaultComponent() and forward to the overloads that
 * take one, and those hand the layout id to ViewDataBinding. DroppedPinFragmentBindingImpl locates
 * the views in the inflated tree and calls the constructor with them.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

/**
 * Abstract, so only a subclass that has already located every view can build it. Every field is
 * final and set once in the constructor, so a binding instance never switches to different views
 * after creation.
 */
public abstract class DroppedPinFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addButtonsContainer;

  @NonNull
  public final LinearLayout addButtonsContainerLandscape;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressLandscape;

  @NonNull
  public final LinearLayout bottomButton;

  @NonNull
  public final ImageView bottomButtonImage;

  @NonNull
  public final ImageView bottomButtonImageLandscape;

  @NonNull
  public final LinearLayout bottomButtonLandscape;

  @NonNull
  public final TextView bottomButtonText;

  @NonNull
  public final TextView bottomButtonTextLandscape;

  @NonNull
  public final LinearLayout bottomSheetContainer;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final FrameLayout centerImageContainer;

  @NonNull
  public final FrameLayout centerImageContainerLandscape;

  @NonNull
  public final ImageView centerImageLandscape;

  @NonNull
  public final TextView centerIndexText;

  @NonNull
  public final TextView centerIndexTextLandscape;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout deleteButton;

  /**
   * Unlike deleteButton, which is a plain FrameLayout, this field is the binding of an included
   * button_with_icon layout. Its text, icon, colour and background are therefore set through that
   * binding's setters rather than on a view directly.
   */
  @NonNull
  public final ButtonWithIconBinding deleteButtonLandscape;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionLandscape;

  /**
   * Typed as a plain View, so only View methods are available on the drag handle without a cast.
   */
  @NonNull
  public final View dragHandle;

  @NonNull
  public final FrameLayout dragHandleContainer;

  /**
   * Despite its name this is not the root of the layout. The root is a FrameLayout kept privately
   * by the subclass, and this CoordinatorLayout is a view found by id inside it.
   */
  @NonNull
  public final CoordinatorLayout droppedPinFragment;

  @NonNull
  public final FrameLayout droppedPinFragmentLandscape;

  @NonNull
  public final FrameLayout helpMessage;

  @NonNull
  public final FrameLayout helpMessageLandscape;

  @NonNull
  public final TextView helpMessageText;

  @NonNull
  public final TextView helpMessageTextLandscape;

  @NonNull
  public final LinearLayout hiddenContentContainer;

  /**
   * Unlike most fields, this one is filled from a view located by tag rather than by id. It is the
   * view that hosts the included button_with_icon layout bound to deleteButtonLandscape.
   */
  @NonNull
  public final LinearLayout landscapeSidePanel;

  @NonNull
  public final LinearLayout middleButton;

  @NonNull
  public final ImageView middleButtonImage;

  @NonNull
  public final ImageView middleButtonImageLandscape;

  @NonNull
  public final LinearLayout middleButtonLandscape;

  @NonNull
  public final TextView middleButtonText;

  @NonNull
  public final TextView middleButtonTextLandscape;

  @NonNull
  public final LinearLayout moveButtonsContainer;

  @NonNull
  public final FrameLayout placeButton;

  @NonNull
  public final FrameLayout placeButtonLandscape;

  @NonNull
  public final TextView placeButtonTitle;

  @NonNull
  public final TextView placeButtonTitleLandscape;

  @NonNull
  public final LinearLayout suggestPlaceButton;

  @NonNull
  public final ImageView suggestPlaceButtonImage;

  @NonNull
  public final TextView suggestPlaceButtonText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleLandscape;

  /**
   * Binding of an included default_toolbar layout; toolbarLandscape is a second, separate instance
   * of the same layout, so changes made through one do not reach the other.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final DefaultToolbarBinding toolbarLandscape;

  @NonNull
  public final LinearLayout topButton;

  @NonNull
  public final ImageView topButtonImage;

  @NonNull
  public final ImageView topButtonImageLandscape;

  @NonNull
  public final LinearLayout topButtonLandscape;

  @NonNull
  public final TextView topButtonText;

  @NonNull
  public final TextView topButtonTextLandscape;

  /**
   * Located by tag like landscapeSidePanel; this is the view that hosts the included toolbar
   * layout, while topContainerLandscape hosts toolbarLandscape.
   */
  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final FrameLayout topContainerLandscape;

  /**
   * _localFieldCount is the number of observable slots the base class reserves; the subclass
   * passes 3, one per nested binding. The view arguments arrive in field order, so any reordering
   * here must be matched in the subclass's super call, where each argument is a cast array
   * element.
   */
  protected DroppedPinFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addButtonsContainer, LinearLayout addButtonsContainerLandscape,
      TextView address, TextView addressLandscape, LinearLayout bottomButton,
      ImageView bottomButtonImage, ImageView bottomButtonImageLandscape,
      LinearLayout bottomButtonLandscape, TextView bottomButtonText,
      TextView bottomButtonTextLandscape, LinearLayout bottomSheetContainer, ImageView centerImage,
      FrameLayout centerImageContainer, FrameLayout centerImageContainerLandscape,
      ImageView centerImageLandscape, TextView centerIndexText, TextView centerIndexTextLandscape,
      ImageView closeButton, FrameLayout deleteButton,
      ButtonWithIconBinding deleteButtonLandscape, TextView description,
      TextView descriptionLandscape, View dragHandle, FrameLayout dragHandleContainer,
      CoordinatorLayout droppedPinFragment, FrameLayout droppedPinFragmentLandscape,
      FrameLayout helpMessage, FrameLayout helpMessageLandscape, TextView helpMessageText,
      TextView helpMessageTextLandscape, LinearLayout hiddenContentContainer,
      LinearLayout landscapeSidePanel, LinearLayout middleButton, ImageView middleButtonImage,
      ImageView middleButtonImageLandscape, LinearLayout middleButtonLandscape,
      TextView middleButtonText, TextView middleButtonTextLandscape,
      LinearLayout moveButtonsContainer, FrameLayout placeButton,
      FrameLayout placeButtonLandscape, TextView placeButtonTitle,
      TextView placeButtonTitleLandscape, LinearLayout suggestPlaceButton,
      ImageView suggestPlaceButtonImage, TextView suggestPlaceButtonText, TextView title,
      TextView titleLandscape, DefaultToolbarBinding toolbar, DefaultToolbarBinding toolbarLandscape,
      LinearLayout topButton, ImageView topButtonImage, ImageView topButtonImageLandscape,
      LinearLayout topButtonLandscape, TextView topButtonText, TextView topButtonTextLandscape,
      LinearLayout topContainer, FrameLayout topContainerLandscape) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButtonsContainer = addButtonsContainer;
    this.addButtonsContainerLandscape = addButtonsContainerLandscape;
    this.address = address;
    this.addressLandscape = addressLandscape;
    this.bottomButton = bottomButton;
    this.bottomButtonImage = bottomButtonImage;
    this.bottomButtonImageLandscape = bottomButtonImageLandscape;
    this.bottomButtonLandscape = bottomButtonLandscape;
    this.bottomButtonText = bottomButtonText;
    this.bottomButtonTextLandscape = bottomButtonTextLandscape;
    this.bottomSheetContainer = bottomSheetContainer;
    this.centerImage = centerImage;
    this.centerImageContainer = centerImageContainer;
    this.centerImageContainerLandscape = centerImageContainerLandscape;
    this.centerImageLandscape = centerImageLandscape;
    this.centerIndexText = centerIndexText;
    this.centerIndexTextLandscape = centerIndexTextLandscape;
    this.closeButton = closeButton;
    this.deleteButton = deleteButton;
    this.deleteButtonLandscape = deleteButtonLandscape;
    this.description = description;
    this.descriptionLandscape = descriptionLandscape;
    this.dragHandle = dragHandle;
    this.dragHandleContainer = dragHandleContainer;
    this.droppedPinFragment = droppedPinFragment;
    this.droppedPinFragmentLandscape = droppedPinFragmentLandscape;
    this.helpMessage = helpMessage;
    this.helpMessageLandscape = helpMessageLandscape;
    this.helpMessageText = helpMessageText;
    this.helpMessageTextLandscape = helpMessageTextLandscape;
    this.hiddenContentContainer = hiddenContentContainer;
    this.landscapeSidePanel = landscapeSidePanel;
    this.middleButton = middleButton;
    this.middleButtonImage = middleButtonImage;
    this.middleButtonImageLandscape = middleButtonImageLandscape;
    this.middleButtonLandscape = middleButtonLandscape;
    this.middleButtonText = middleButtonText;
    this.middleButtonTextLandscape = middleButtonTextLandscape;
    this.moveButtonsContainer = moveButtonsContainer;
    this.placeButton = placeButton;
    this.placeButtonLandscape = placeButtonLandscape;
    this.placeButtonTitle = placeButtonTitle;
    this.placeButtonTitleLandscape = placeButtonTitleLandscape;
    this.suggestPlaceButton = suggestPlaceButton;
    this.suggestPlaceButtonImage = suggestPlaceButtonImage;
    this.suggestPlaceButtonText = suggestPlaceButtonText;
    this.title = title;
    this.titleLandscape = titleLandscape;
    this.toolbar = toolbar;
    this.toolbarLandscape = toolbarLandscape;
    this.topButton = topButton;
    this.topButtonImage = topButtonImage;
    this.topButtonImageLandscape = topButtonImageLandscape;
    this.topButtonLandscape = topButtonLandscape;
    this.topButtonText = topButtonText;
    this.topButtonTextLandscape = topButtonTextLandscape;
    this.topContainer = topContainer;
    this.topContainerLandscape = topContainerLandscape;
  }

  @NonNull
  public static DroppedPinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is true, LayoutInflater adds the
    // inflated layout to root; when it is false, root only supplies layout parameters, and a null
    // root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dropped_pin_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DroppedPinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dropped_pin_fragment through the base class helper and returns the result
    // typed as this binding. The component is allowed to be null.
    return ViewDataBinding.<DroppedPinFragmentBinding>inflateInternal(inflater, R.layout.dropped_pin_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DroppedPinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root view is detached and has no parent layout
    // parameters until the caller adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dropped_pin_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DroppedPinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false for attach matches the single-argument overload, so this call
    // never adds the view to a parent.
    return ViewDataBinding.<DroppedPinFragmentBinding>inflateInternal(inflater, R.layout.dropped_pin_fragment, null, false, component);
  }

  public static DroppedPinFragmentBinding bind(@NonNull View view) {
    // Used when the view was inflated by other means, such as a fragment's own inflater. The
    // default component is looked up again on every call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DroppedPinFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes R.layout.dropped_pin_fragment so the base class can match the view to this layout,
    // then narrows the returned ViewDataBinding to this type.
    return (DroppedPinFragmentBinding)bind(component, view, R.layout.dropped_pin_fragment);
  }
}
