/*
 * Declares the typed binding for the road_type_selector_landscape layout. It exposes four
 * ImageView toggles and their LinearLayout container, plus two bindable values: the chosen
 * roadType and an iconsOnly switch. Both setters are abstract, so the subclass decides how a
 * change reaches the views. The getters just return the stored fields. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with this layout id, and the
 * shorter ones pass DataBindingUtil.getDefaultComponent().
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.enums.RoadType;

public abstract class RoadTypeSelectorLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avoidToggle;

  @NonNull
  public final ImageView curvyToggle;

  @NonNull
  public final ImageView fastToggle;

  @NonNull
  public final LinearLayout roadTypeSettingsContainer;

  @NonNull
  public final ImageView twistyToggle;

  @Bindable
  protected RoadType mRoadType;

  /**
   * A boxed Boolean, so it can be null. getIconsOnly returns it unchanged, null included.
   */
  @Bindable
  protected Boolean mIconsOnly;

  protected RoadTypeSelectorLandscapeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avoidToggle, ImageView curvyToggle, ImageView fastToggle,
      LinearLayout roadTypeSettingsContainer, ImageView twistyToggle) {
    // The views arrive already located by the caller, so this constructor only stores them after
    // the base class records the component, root and local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.avoidToggle = avoidToggle;
    this.curvyToggle = curvyToggle;
    this.fastToggle = fastToggle;
    this.roadTypeSettingsContainer = roadTypeSettingsContainer;
    this.twistyToggle = twistyToggle;
  }

  public abstract void setRoadType(@Nullable RoadType roadType);

  @Nullable
  public RoadType getRoadType() {
    return mRoadType;
  }

  public abstract void setIconsOnly(@Nullable Boolean iconsOnly);

  @Nullable
  public Boolean getIconsOnly() {
    return mIconsOnly;
  }

  @NonNull
  public static RoadTypeSelectorLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static RoadTypeSelectorLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. With a null root nothing is
    // attached.
    return ViewDataBinding.<RoadTypeSelectorLandscapeBinding>inflateInternal(inflater, R.layout.road_type_selector_landscape, root, attachToRoot, component);
  }

  @NonNull
  public static RoadTypeSelectorLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static RoadTypeSelectorLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the root element's layout params are not
    // resolved against a parent.
    return ViewDataBinding.<RoadTypeSelectorLandscapeBinding>inflateInternal(inflater, R.layout.road_type_selector_landscape, null, false, component);
  }

  @NonNull
  public static RoadTypeSelectorLandscapeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static RoadTypeSelectorLandscapeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Creates the binding for a view already inflated from this layout, and casts it to this type.
    return (RoadTypeSelectorLandscapeBinding)bind(component, view, R.layout.road_type_selector_landscape);
  }
}
