/*
 * Gives typed access to the map settings screen. It exposes each view of map_settings_fragment,
 * nested bindings for the switch rows, the map type selector and the toolbar, plus one bindable
 * MapSettingsViewModel. The fragment gets an instance through inflate or bind and then supplies
 * the view model with setViewModel, whose storage and rebinding live in the concrete subclass;
 * getViewModel reads back the stored value. Every inflate and bind overload ends in
 * ViewDataBinding with R.layout.map_settings_fragment, and the shorter ones add DataBindingUtil's
 * default component.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.ui.map.MapSettingsViewModel;

public abstract class MapSettingsFragmentBinding extends ViewDataBinding {
  /**
   * Nested binding of an included layout rather than a plain view, so its own views are reached
   * through it; the other SwitchSettingBinding fields follow the same pattern for their rows.
   */
  @NonNull
  public final SwitchSettingBinding autoPauseSwitch;

  @NonNull
  public final SwitchSettingBinding autoRecenterSwitch;

  /**
   * A ComposeView shows nothing until content is set on it, which lets a Compose UI sit inside
   * this view hierarchy; composeVoiceVolumeButtons works the same way.
   */
  @NonNull
  public final ComposeView composeMapDetails;

  @NonNull
  public final ComposeView composeVoiceVolumeButtons;

  /**
   * Declared as a plain View, so only generic View operations are available without a cast.
   */
  @NonNull
  public final View crashDetectionDivider;

  @NonNull
  public final TextView crashDetectionTitle;

  @NonNull
  public final SwitchSettingBinding enableCrashDetectionSwitch;

  @NonNull
  public final SwitchSettingBinding enableExplorerSwitch;

  @NonNull
  public final View explorerModeDivider;

  @NonNull
  public final TextView explorerModeTitle;

  @NonNull
  public final TextView hazardSecondsInfo;

  @NonNull
  public final SeekBar hazardSeekBar;

  @NonNull
  public final FrameLayout hazardSeekbarBackground;

  @NonNull
  public final LinearLayout hazardSettingsContainer;

  @NonNull
  public final TextView hazardTypesDescription;

  @NonNull
  public final LinearLayout hazardTypesMenu;

  @NonNull
  public final SwitchSettingBinding hazardWarningSwitch;

  /**
   * Nested binding with its own bindable variables, reachable here so they can be set or read
   * directly.
   */
  @NonNull
  public final MapTypeSelectorBinding mapTypeSelector;

  @NonNull
  public final SwitchSettingBinding showSpeedLimitSwitch;

  @NonNull
  public final SwitchSettingBinding showSpeedometerSwitch;

  @NonNull
  public final TextView timeToHazardDescription;

  @NonNull
  public final TextView timeToHazardTitle;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final SwitchSettingBinding voiceEnabledSwitch;

  @NonNull
  public final TextView voiceError;

  @NonNull
  public final LinearLayout voiceSettingsContainer;

  @Bindable
  protected MapSettingsViewModel mViewModel;

  protected MapSettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchSettingBinding autoPauseSwitch, SwitchSettingBinding autoRecenterSwitch,
      ComposeView composeMapDetails, ComposeView composeVoiceVolumeButtons,
      View crashDetectionDivider, TextView crashDetectionTitle,
      SwitchSettingBinding enableCrashDetectionSwitch, SwitchSettingBinding enableExplorerSwitch,
      View explorerModeDivider, TextView explorerModeTitle, TextView hazardSecondsInfo,
      SeekBar hazardSeekBar, FrameLayout hazardSeekbarBackground,
      LinearLayout hazardSettingsContainer, TextView hazardTypesDescription,
      LinearLayout hazardTypesMenu, SwitchSettingBinding hazardWarningSwitch,
      MapTypeSelectorBinding mapTypeSelector, SwitchSettingBinding showSpeedLimitSwitch,
      SwitchSettingBinding showSpeedometerSwitch, TextView timeToHazardDescription,
      TextView timeToHazardTitle, DefaultToolbarBinding toolbar,
      SwitchSettingBinding voiceEnabledSwitch, TextView voiceError,
      LinearLayout voiceSettingsContainer) {
    // _localFieldCount is the number of observable fields the base class tracks for change
    // callbacks; the view references below are fixed once assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoPauseSwitch = autoPauseSwitch;
    this.autoRecenterSwitch = autoRecenterSwitch;
    this.composeMapDetails = composeMapDetails;
    this.composeVoiceVolumeButtons = composeVoiceVolumeButtons;
    this.crashDetectionDivider = crashDetectionDivider;
    this.crashDetectionTitle = crashDetectionTitle;
    this.enableCrashDetectionSwitch = enableCrashDetectionSwitch;
    this.enableExplorerSwitch = enableExplorerSwitch;
    this.explorerModeDivider = explorerModeDivider;
    this.explorerModeTitle = explorerModeTitle;
    this.hazardSecondsInfo = hazardSecondsInfo;
    this.hazardSeekBar = hazardSeekBar;
    this.hazardSeekbarBackground = hazardSeekbarBackground;
    this.hazardSettingsContainer = hazardSettingsContainer;
    this.hazardTypesDescription = hazardTypesDescription;
    this.hazardTypesMenu = hazardTypesMenu;
    this.hazardWarningSwitch = hazardWarningSwitch;
    this.mapTypeSelector = mapTypeSelector;
    this.showSpeedLimitSwitch = showSpeedLimitSwitch;
    this.showSpeedometerSwitch = showSpeedometerSwitch;
    this.timeToHazardDescription = timeToHazardDescription;
    this.timeToHazardTitle = timeToHazardTitle;
    this.toolbar = toolbar;
    this.voiceEnabledSwitch = voiceEnabledSwitch;
    this.voiceError = voiceError;
    this.voiceSettingsContainer = voiceSettingsContainer;
  }

  @Nullable
  public MapSettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract so the concrete binding can store the model, notify observers and schedule a rebind;
   * the annotation allows null.
   */
  public abstract void setViewModel(@Nullable MapSettingsViewModel viewModel);

  @NonNull
  public static MapSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the hierarchy is added to root; with false, root is used only for
    // layout parameters and may be null.
    return ViewDataBinding.<MapSettingsFragmentBinding>inflateInternal(inflater, R.layout.map_settings_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MapSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached and without layout parameters taken
    // from a parent.
    return ViewDataBinding.<MapSettingsFragmentBinding>inflateInternal(inflater, R.layout.map_settings_fragment, null, false, component);
  }

  public static MapSettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapSettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a map_settings_fragment hierarchy.
    return (MapSettingsFragmentBinding)bind(component, view, R.layout.map_settings_fragment);
  }
}
