/*
 * Gives typed access to the map_type_selector layout: one CardView per map type choice, two
 * topographic containers with a spacer, and three bindable inputs, which are the selected MapType,
 * a landscape flag and a premium flag. Callers set the inputs through the abstract setters, whose
 * concrete subclass stores them and drives rebinding, and the getters read back the last stored
 * values. Inflate and bind end in ViewDataBinding with R.layout.map_type_selector.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.enums.MapType;

public abstract class MapTypeSelectorBinding extends ViewDataBinding {
  @NonNull
  public final CardView darkIcon;

  @NonNull
  public final CardView defaultIcon;

  @NonNull
  public final CardView lightIcon;

  @NonNull
  public final CardView satelliteIcon;

  /**
   * The topographic choice has two separate containers and a second icon. This class only holds
   * references to them, and any switching between them happens outside it.
   */
  @NonNull
  public final LinearLayout topographicContainer;

  @NonNull
  public final LinearLayout topographicContainerLandscape;

  @NonNull
  public final CardView topographicIcon;

  @NonNull
  public final CardView topographicLandscapeIcon;

  /**
   * A Space takes room without drawing, so it only adjusts spacing around the topographic entry.
   */
  @NonNull
  public final Space topographicSpacer;

  /**
   * Null until setMapType is first called.
   */
  @Bindable
  protected MapType mMapType;

  /**
   * A boxed Boolean rather than a boolean, so null (never set) is distinct from false; mIsPremium
   * works the same way.
   */
  @Bindable
  protected Boolean mIsLandscape;

  @Bindable
  protected Boolean mIsPremium;

  /**
   * The nine views are stored once and never reassigned; _localFieldCount tells the base class how
   * many observable fields to watch.
   */
  protected MapTypeSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView darkIcon, CardView defaultIcon, CardView lightIcon, CardView satelliteIcon,
      LinearLayout topographicContainer, LinearLayout topographicContainerLandscape,
      CardView topographicIcon, CardView topographicLandscapeIcon, Space topographicSpacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.darkIcon = darkIcon;
    this.defaultIcon = defaultIcon;
    this.lightIcon = lightIcon;
    this.satelliteIcon = satelliteIcon;
    this.topographicContainer = topographicContainer;
    this.topographicContainerLandscape = topographicContainerLandscape;
    this.topographicIcon = topographicIcon;
    this.topographicLandscapeIcon = topographicLandscapeIcon;
    this.topographicSpacer = topographicSpacer;
  }

  @Nullable
  public MapType getMapType() {
    return mMapType;
  }

  /**
   * Abstract: storing the value and requesting a rebind are done by the concrete binding.
   */
  public abstract void setMapType(@Nullable MapType mapType);

  @Nullable
  public Boolean getIsLandscape() {
    return mIsLandscape;
  }

  public abstract void setIsLandscape(@Nullable Boolean isLandscape);

  @Nullable
  public Boolean getIsPremium() {
    return mIsPremium;
  }

  public abstract void setIsPremium(@Nullable Boolean isPremium);

  @NonNull
  public static MapTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the hierarchy is added to root; with false, root is used only for
    // layout parameters and may be null.
    return ViewDataBinding.<MapTypeSelectorBinding>inflateInternal(inflater, R.layout.map_type_selector, root, attachToRoot, component);
  }

  @NonNull
  public static MapTypeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapTypeSelectorBinding>inflateInternal(inflater, R.layout.map_type_selector, null, false, component);
  }

  /**
   * Uses the default component; view must be the root of a map_type_selector hierarchy for the
   * cast inside bind to succeed.
   */
  public static MapTypeSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapTypeSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapTypeSelectorBinding)bind(component, view, R.layout.map_type_selector);
  }
}
