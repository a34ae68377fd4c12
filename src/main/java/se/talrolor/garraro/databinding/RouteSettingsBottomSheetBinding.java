/*
 * Declares the binding contract for the route_settings_bottom_sheet layout. It holds final
 * references to the layout's plain views and to the bindings of its included layouts: switches,
 * icon buttons and road type selectors. Many of these come in pairs with a Landscape-suffixed
 * twin. The only bindable value is a RoadType, read through getRoadType and written through an
 * abstract setter that a concrete subclass implements. The static inflate and bind factories all
 * resolve to the same layout resource and delegate to ViewDataBinding. They use the default
 * binding component unless one is passed to the deprecated overloads.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.enums.RoadType;

/**
 * The class is abstract so a concrete subclass can supply setRoadType and the binding pass;
 * callers obtain instances through the static factories below.
 */
public abstract class RouteSettingsBottomSheetBinding extends ViewDataBinding {
    /**
     * These included switch layouts are exposed as full child bindings rather than views, so
     * callers reach each switch's own views and variables through them.
     */
    public final SwitchSettingBinding avoidFerriesSwitch;
    public final SwitchSettingBinding avoidFerriesSwitchLandscape;
    public final SwitchSettingBinding avoidHighwaySwitch;
    public final SwitchSettingBinding avoidTollsSwitch;
    public final SwitchSettingBinding avoidTollsSwitchLandscape;
    public final SwitchSettingBinding avoidUnpavedSwitch;
    public final SwitchSettingBinding avoidUnpavedSwitchLandscape;
    /**
     * Plain container views, assigned once in the constructor and never reassigned.
     */
    public final LinearLayout buttonContainer;
    public final LinearLayout buttonsContainerLandscape;
    public final LinearLayout closeButtonContainer;
    public final LinearLayout closeButtonContainerLandscape;
    public final LinearLayout container;
    public final LinearLayout containerLandscape;
    public final View dragHandle;
    public final FrameLayout dragHandleContainer;
    public final View dragHandleLandscape;
    /**
     * Icon button includes, again exposed as child bindings.
     */
    public final ButtonWithIconBinding moreOptionsButton;
    public final ButtonWithIconBinding moreOptionsButtonLandscape;
    public final LinearLayout optionsContainerLandscape;
    /**
     * The regular and Landscape road type selectors use different binding classes, so they cannot
     * be handled through one field type.
     */
    public final RoadTypeSelectorCurvyOnlyBinding roadTypeSelector;
    public final RoadTypeSelectorLandscapeCurvyOnlyBinding roadTypeSelectorLandscape;
    public final TextView routeTitle;
    public final LinearLayout routeTitleContainer;
    public final LinearLayout routeTitleContainerLandscape;
    public final TextView routeTitleLandscape;
    public final LinearLayout topContentContainer;
    public final LinearLayout topContentContainerLandscape;
    public final ButtonWithIconBinding viewRouteButton;
    public final ButtonWithIconBinding viewRouteButtonLandscape;
    /**
     * Backing field for the bindable road type; it starts null and getRoadType returns it
     * unchanged.
     */
    @Bindable
    protected RoadType mRoadType;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks. The
     * other arguments follow alphabetical field order and are stored as given. Arguments of the
     * same type are matched by position only, so swapping two LinearLayouts would still compile
     * but wire the wrong view.
     */
    protected RouteSettingsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SwitchSettingBinding avoidFerriesSwitch, SwitchSettingBinding avoidFerriesSwitchLandscape,
        SwitchSettingBinding avoidHighwaySwitch, SwitchSettingBinding avoidTollsSwitch,
        SwitchSettingBinding avoidTollsSwitchLandscape, SwitchSettingBinding avoidUnpavedSwitch,
        SwitchSettingBinding avoidUnpavedSwitchLandscape, LinearLayout buttonContainer,
        LinearLayout buttonsContainerLandscape, LinearLayout closeButtonContainer,
        LinearLayout closeButtonContainerLandscape, LinearLayout container, LinearLayout containerLandscape,
        View dragHandle, FrameLayout dragHandleContainer, View dragHandleLandscape,
        ButtonWithIconBinding moreOptionsButton, ButtonWithIconBinding moreOptionsButtonLandscape,
        LinearLayout optionsContainerLandscape, RoadTypeSelectorCurvyOnlyBinding roadTypeSelector,
        RoadTypeSelectorLandscapeCurvyOnlyBinding roadTypeSelectorLandscape, TextView routeTitle,
        LinearLayout routeTitleContainer, LinearLayout routeTitleContainerLandscape, TextView routeTitleLandscape,
        LinearLayout topContentContainer, LinearLayout topContentContainerLandscape,
        ButtonWithIconBinding viewRouteButton, ButtonWithIconBinding viewRouteButtonLandscape) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avoidFerriesSwitch = avoidFerriesSwitch;
        this.avoidFerriesSwitchLandscape = avoidFerriesSwitchLandscape;
        this.avoidHighwaySwitch = avoidHighwaySwitch;
        this.avoidTollsSwitch = avoidTollsSwitch;
        this.avoidTollsSwitchLandscape = avoidTollsSwitchLandscape;
        this.avoidUnpavedSwitch = avoidUnpavedSwitch;
        this.avoidUnpavedSwitchLandscape = avoidUnpavedSwitchLandscape;
        this.buttonContainer = buttonContainer;
        this.buttonsContainerLandscape = buttonsContainerLandscape;
        this.closeButtonContainer = closeButtonContainer;
        this.closeButtonContainerLandscape = closeButtonContainerLandscape;
        this.container = container;
        this.containerLandscape = containerLandscape;
        this.dragHandle = dragHandle;
        this.dragHandleContainer = dragHandleContainer;
        this.dragHandleLandscape = dragHandleLandscape;
        this.moreOptionsButton = moreOptionsButton;
        this.moreOptionsButtonLandscape = moreOptionsButtonLandscape;
        this.optionsContainerLandscape = optionsContainerLandscape;
        this.roadTypeSelector = roadTypeSelector;
        this.roadTypeSelectorLandscape = roadTypeSelectorLandscape;
        this.routeTitle = routeTitle;
        this.routeTitleContainer = routeTitleContainer;
        this.routeTitleContainerLandscape = routeTitleContainerLandscape;
        this.routeTitleLandscape = routeTitleLandscape;
        this.topContentContainer = topContentContainer;
        this.topContentContainerLandscape = topContentContainerLandscape;
        this.viewRouteButton = viewRouteButton;
        this.viewRouteButtonLandscape = viewRouteButtonLandscape;
    }

    /**
     * This method has no body here, and getRoadType reads mRoadType. An implementation that does
     * not assign that field leaves the getter returning the old value.
     */
    public abstract void setRoadType(@Nullable RoadType roadType);

    @Nullable
    public RoadType getRoadType() {
        return mRoadType;
    }

    @NonNull
    public static RouteSettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil, which is null unless one
        // has been installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RouteSettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; either way, the binding
        // is built for R.layout.route_settings_bottom_sheet.
        return ViewDataBinding.<RouteSettingsBottomSheetBinding>inflateInternal(inflater, R.layout.route_settings_bottom_sheet, root, attachToRoot, component);
    }
    @NonNull
    public static RouteSettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RouteSettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so nothing is attached and the root element's layout parameters are
        // not resolved against a container.
        return ViewDataBinding.<RouteSettingsBottomSheetBinding>inflateInternal(inflater, R.layout.route_settings_bottom_sheet, null, false, component);
    }
    public static RouteSettingsBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RouteSettingsBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the base bind for this layout id; the view must be the root of an
        // inflated route_settings_bottom_sheet layout.
        return (RouteSettingsBottomSheetBinding)bind(component, view, R.layout.route_settings_bottom_sheet);
    }
}
