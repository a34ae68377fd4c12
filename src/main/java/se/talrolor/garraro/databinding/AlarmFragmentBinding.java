/*
 * Defines the binding for the alarm_fragment layout. It exposes final references to the layout's
 * views: progress bars, text views, image views, card views and their containers, including the
 * root ConstraintLayout. The layout declares no variables, so the class has no bindable
 * properties; it only hands out typed views. Static inflate and bind factories resolve to
 * ViewDataBinding's inflateInternal or bind with R.layout.alarm_fragment. The parameterless
 * variants use DataBindingUtil's default component. The concrete subclass builds the instance and
 * passes each view through the protected constructor.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class AlarmFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar addressSpinner;

  @NonNull
  public final ProgressBar animatingCircle;

  /**
   * Typed only as a View, so code that needs a specific widget class must cast it itself.
   */
  @NonNull
  public final View bottomAnchorView;

  /**
   * The subclass fills this from slot 0, the root view of the inflated layout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * A separate inner ConstraintLayout in slot 2, not the root.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Both CardView fields are filled from different slots (20 and 6), so they are distinct views.
   */
  @NonNull
  public final CardView finishSwitch;

  @NonNull
  public final FrameLayout finishSwitchBackground;

  @NonNull
  public final ConstraintLayout finishSwitchContainer;

  @NonNull
  public final LinearLayout finishSwitchContent;

  @NonNull
  public final TextView finishSwitchText;

  @NonNull
  public final ImageView finishSwitchThumb;

  @NonNull
  public final TextView gpsText;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ConstraintLayout locationInfoContainer;

  @NonNull
  public final TextView locationText;

  /**
   * A descendant in slot 1; the root of the layout is constraintLayout, not this scroll view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CardView sosButton;

  @NonNull
  public final FrameLayout sosButtonContainer;

  @NonNull
  public final LinearLayout sosButtonContent;

  @NonNull
  public final TextView sosButtonTitle;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView timerInformation;

  @NonNull
  public final TextView timesClickedText;

  @NonNull
  public final TextView title;

  /**
   * The parameters follow the order of the fields, and the subclass passes its casts in the same
   * order. Many parameters share a type, such as three ConstraintLayouts and nine TextViews, so
   * swapping two of them would still compile but would assign the wrong views.
   */
  protected AlarmFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar addressSpinner, ProgressBar animatingCircle, View bottomAnchorView,
      ConstraintLayout constraintLayout, ConstraintLayout container, CardView finishSwitch,
      FrameLayout finishSwitchBackground, ConstraintLayout finishSwitchContainer,
      LinearLayout finishSwitchContent, TextView finishSwitchText, ImageView finishSwitchThumb,
      TextView gpsText, ImageView locationIcon, ConstraintLayout locationInfoContainer,
      TextView locationText, ScrollView scrollView, CardView sosButton,
      FrameLayout sosButtonContainer, LinearLayout sosButtonContent, TextView sosButtonTitle,
      TextView timer, TextView timerInformation, TextView timesClickedText, TextView title) {
    // The subclass passes 0 as the local field count because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressSpinner = addressSpinner;
    this.animatingCircle = animatingCircle;
    this.bottomAnchorView = bottomAnchorView;
    this.constraintLayout = constraintLayout;
    this.container = container;
    this.finishSwitch = finishSwitch;
    this.finishSwitchBackground = finishSwitchBackground;
    this.finishSwitchContainer = finishSwitchContainer;
    this.finishSwitchContent = finishSwitchContent;
    this.finishSwitchText = finishSwitchText;
    this.finishSwitchThumb = finishSwitchThumb;
    this.gpsText = gpsText;
    this.locationIcon = locationIcon;
    this.locationInfoContainer = locationInfoContainer;
    this.locationText = locationText;
    this.scrollView = scrollView;
    this.sosButton = sosButton;
    this.sosButtonContainer = sosButtonContainer;
    this.sosButtonContent = sosButtonContent;
    this.sosButtonTitle = sosButtonTitle;
    this.timer = timer;
    this.timerInformation = timerInformation;
    this.timesClickedText = timesClickedText;
    this.title = title;
  }

  /**
   * Inflates into an optional parent; with attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static AlarmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate paths end in inflateInternal with this layout id, which picks the concrete
   * subclass.
   */
  @NonNull
  @Deprecated
  public static AlarmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlarmFragmentBinding>inflateInternal(inflater, R.layout.alarm_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller attaches the returned root view.
   */
  @NonNull
  public static AlarmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlarmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlarmFragmentBinding>inflateInternal(inflater, R.layout.alarm_fragment, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of creating one.
   */
  @NonNull
  public static AlarmFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlarmFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from alarm_fragment, since bind chooses the binding
    // class by that layout id.
    return (AlarmFragmentBinding)bind(component, view, R.layout.alarm_fragment);
  }
}
