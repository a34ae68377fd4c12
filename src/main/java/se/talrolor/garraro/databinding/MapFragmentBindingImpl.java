/*
 * Binds the map screen layout. A static table describes where each of its 90 view slots comes
 * from, and the constructor fills those slots once from the inflated root. After that, the
 * instance coordinates 17 included child bindings together with its own text and drawable setup,
 * which never changes. Slots 1 to 11 are parent views holding included layouts at slots 12 to 28,
 * and slots 29 to 89 are plain views found by id. Child changes and invalidateAll set bits in
 * mDirtyFlags under this object's lock, and executeBindings copies and clears those bits before
 * binding the includes.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.R;

/**
 * Declares no binding variables; its own state is the dirty bit set plus the two parent views the
 * base type does not keep.
 */
public class MapFragmentBindingImpl extends MapFragmentBinding  {

    /**
     * For each parent slot, records which layouts are included into it and at which slots their
     * bindings land; its size must equal the slot count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for views that carry an id but no binding tag, so mapBindings can
     * place them in the same slot array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 90 slots, indices 0 to 89, that mapBindings fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(90);
        // Slot 1 is a parent holding one gps_info include whose binding is stored at slot 12; the
        // three arrays are parallel, one entry per include.
        sIncludes.setIncludes(1, 
            new String[] {"gps_info"},
            new int[] {12},
            new int[] {R.layout.gps_info});
        // Parent slot 2 holds a single default_button include, bound at slot 13.
        sIncludes.setIncludes(2, 
            new String[] {"default_button"},
            new int[] {13},
            new int[] {R.layout.default_button});
        // Two includes of the same layout go to distinct slots, 14 and 15, so each gets its own
        // ButtonWithIconBinding instance.
        sIncludes.setIncludes(3, 
            new String[] {"button_with_icon", "button_with_icon"},
            new int[] {14, 15},
            new int[] {R.layout.button_with_icon, R.layout.button_with_icon});
        // Parent slot 4 is one of the two parents kept in this class's own fields.
        sIncludes.setIncludes(4, 
            new String[] {"recenter_button"},
            new int[] {16},
            new int[] {R.layout.recenter_button});
        // Three text_column_ride_info includes under parent slot 5 receive consecutive slots 17,
        // 18 and 19.
        sIncludes.setIncludes(5, 
            new String[] {"text_column_ride_info", "text_column_ride_info", "text_column_ride_info"},
            new int[] {17, 18, 19},
            new int[] {R.layout.text_column_ride_info, R.layout.text_column_ride_info, R.layout.text_column_ride_info});
        // Parent slot 6 holds two default_button includes at slots 20 and 21.
        sIncludes.setIncludes(6, 
            new String[] {"default_button", "default_button"},
            new int[] {20, 21},
            new int[] {R.layout.default_button, R.layout.default_button});
        // One parent can mix layouts: speedometer lands at 24 and recenter_button at 25.
        sIncludes.setIncludes(7, 
            new String[] {"speedometer", "recenter_button"},
            new int[] {24, 25},
            new int[] {R.layout.speedometer, R.layout.recenter_button});
        // Parents 8 and 9 each hold one ride-info include, at 22 and 23, filling the slot range
        // left between parent 6 and parent 7.
        sIncludes.setIncludes(8, 
            new String[] {"text_column_ride_info"},
            new int[] {22},
            new int[] {R.layout.text_column_ride_info});
        sIncludes.setIncludes(9, 
            new String[] {"text_column_ride_info"},
            new int[] {23},
            new int[] {R.layout.text_column_ride_info});
        // Parent slot 10 holds two button_with_icon includes at 26 and 27.
        sIncludes.setIncludes(10, 
            new String[] {"button_with_icon", "button_with_icon"},
            new int[] {26, 27},
            new int[] {R.layout.button_with_icon, R.layout.button_with_icon});
        // Slot 28 is the last include slot; id-based slots start right after it.
        sIncludes.setIncludes(11, 
            new String[] {"default_button"},
            new int[] {28},
            new int[] {R.layout.default_button});
        // Id slots run from 29 to 89, after the include slots, so no id view shares a slot with a
        // tagged view or an include.
        sViewsWithIds = new android.util.SparseIntArray();
        // This view lands at slot 29, which the constructor passes to the base type cast as a
        // ComposeView.
        sViewsWithIds.put(R.id.explorer_container, 29);
        sViewsWithIds.put(R.id.safety_icon_container, 30);
        sViewsWithIds.put(R.id.safety_icon, 31);
        sViewsWithIds.put(R.id.remove_line_icon_container, 32);
        sViewsWithIds.put(R.id.remove_line_icon, 33);
        sViewsWithIds.put(R.id.road_type_button_container, 34);
        sViewsWithIds.put(R.id.road_type_button_icon, 35);
        // Slot 36 reaches the base type as a FrameLayout.
        sViewsWithIds.put(R.id.map_fragment, 36);
        sViewsWithIds.put(R.id.topViewContainer, 37);
        sViewsWithIds.put(R.id.topView, 38);
        sViewsWithIds.put(R.id.topViewIcon, 39);
        sViewsWithIds.put(R.id.topViewText, 40);
        sViewsWithIds.put(R.id.hazard_warning_container, 41);
        sViewsWithIds.put(R.id.hazard_warning_icon, 42);
        sViewsWithIds.put(R.id.hazard_warning_title_only, 43);
        sViewsWithIds.put(R.id.hazard_warning_title, 44);
        sViewsWithIds.put(R.id.hazard_warning_distance, 45);
        sViewsWithIds.put(R.id.svedea_container, 46);
        sViewsWithIds.put(R.id.searchBarContainer, 47);
        sViewsWithIds.put(R.id.searchIcon, 48);
        sViewsWithIds.put(R.id.searchBarText, 49);
        sViewsWithIds.put(R.id.default_buttons_container, 50);
        sViewsWithIds.put(R.id.add_hazard_container, 51);
        sViewsWithIds.put(R.id.add_hazard_icon, 52);
        sViewsWithIds.put(R.id.add_hazard_spinner, 53);
        sViewsWithIds.put(R.id.bottom_tracking_container, 54);
        sViewsWithIds.put(R.id.add_hazard_tracking_container, 55);
        sViewsWithIds.put(R.id.add_hazard_tracking_icon, 56);
        sViewsWithIds.put(R.id.add_hazard_tracking_spinner, 57);
        sViewsWithIds.put(R.id.autoPauseTopBar, 58);
        sViewsWithIds.put(R.id.bottomView, 59);
        sViewsWithIds.put(R.id.dividingLine1, 60);
        sViewsWithIds.put(R.id.dividingLine2, 61);
        sViewsWithIds.put(R.id.tracking_landscape_top_container, 62);
        // Slot 63 reaches the base type as a LinearLayout.
        sViewsWithIds.put(R.id.container_landscape, 63);
        sViewsWithIds.put(R.id.topViewContainer_landscape, 64);
        sViewsWithIds.put(R.id.topView_landscape, 65);
        sViewsWithIds.put(R.id.topViewIcon_landscape, 66);
        sViewsWithIds.put(R.id.topViewText_landscape, 67);
        sViewsWithIds.put(R.id.horizontalDivider, 68);
        sViewsWithIds.put(R.id.auto_pause_top_bar_divider_landscape, 69);
        sViewsWithIds.put(R.id.autoPauseTopBar_landscape, 70);
        sViewsWithIds.put(R.id.hazard_warning_container_landscape, 71);
        sViewsWithIds.put(R.id.hazard_warning_icon_landscape, 72);
        sViewsWithIds.put(R.id.hazard_warning_title_only_landscape, 73);
        sViewsWithIds.put(R.id.hazard_warning_title_landscape, 74);
        sViewsWithIds.put(R.id.hazard_warning_distance_landscape, 75);
        sViewsWithIds.put(R.id.svedea_container_landscape, 76);
        sViewsWithIds.put(R.id.searchBarContainer_landscape, 77);
        sViewsWithIds.put(R.id.searchIcon_landscape, 78);
        sViewsWithIds.put(R.id.searchBarText_landscape, 79);
        sViewsWithIds.put(R.id.pauseRide_landscape, 80);
        sViewsWithIds.put(R.id.add_hazard_tracking_container_landscape, 81);
        sViewsWithIds.put(R.id.add_hazard_tracking_icon_landscape, 82);
        sViewsWithIds.put(R.id.add_hazard_tracking_spinner_landscape, 83);
        sViewsWithIds.put(R.id.plan_route_container_landscape, 84);
        sViewsWithIds.put(R.id.round_trip_container_landscape, 85);
        // Slot 86 reaches the base type as an ImageView.
        sViewsWithIds.put(R.id.icon, 86);
        sViewsWithIds.put(R.id.add_hazard_container_landscape, 87);
        sViewsWithIds.put(R.id.add_hazard_icon_landscape, 88);
        // Slot 89 is the highest index, one below the table size of 90.
        sViewsWithIds.put(R.id.add_hazard_spinner_landscape, 89);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * This field and the one above hold the parents at slots 3 and 4, which are the only tagged
     * parent slots not passed to the base constructor, so this class keeps them and clears their
     * tags itself.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    /**
     * Public entry point: mapBindings walks the root once and returns the slot array that the
     * private constructor unpacks.
     */
    public MapFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 90, sIncludes, sViewsWithIds));
    }
    /**
     * Index i of bindings holds the object for slot i as defined by the two static tables.
     */
    private MapFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 17 is the number of observed local fields, matching onFieldChange cases 0 to 16. The
        // remaining arguments are slot entries cast to the types the base type declares, so any
        // slot change in the tables above must be mirrored in this list.
        super(bindingComponent, root, 17
            , (android.widget.FrameLayout) bindings[51]
            , (android.widget.FrameLayout) bindings[87]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[88]
            , (android.widget.ProgressBar) bindings[53]
            , (android.widget.ProgressBar) bindings[89]
            , (android.widget.FrameLayout) bindings[55]
            , (android.widget.FrameLayout) bindings[81]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[82]
            , (android.widget.ProgressBar) bindings[57]
            , (android.widget.ProgressBar) bindings[83]
            , (android.widget.LinearLayout) bindings[58]
            , (android.view.View) bindings[69]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[50]
            , (android.view.View) bindings[60]
            , (android.view.View) bindings[61]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[27]
            , (androidx.compose.ui.platform.ComposeView) bindings[29]
            , (se.talrolor.garraro.databinding.GpsInfoBinding) bindings[12]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[75]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[73]
            , (android.view.View) bindings[68]
            , (android.widget.ImageView) bindings[86]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[36]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[80]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[14]
            , (android.widget.FrameLayout) bindings[84]
            , (se.talrolor.garraro.databinding.RecenterButtonBinding) bindings[16]
            , (se.talrolor.garraro.databinding.RecenterButtonBinding) bindings[25]
            , (android.widget.ImageButton) bindings[33]
            , (android.widget.FrameLayout) bindings[32]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[26]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[20]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[21]
            , (android.widget.LinearLayout) bindings[10]
            , (se.talrolor.garraro.databinding.TextColumnRideInfoBinding) bindings[17]
            , (se.talrolor.garraro.databinding.TextColumnRideInfoBinding) bindings[22]
            , (se.talrolor.garraro.databinding.TextColumnRideInfoBinding) bindings[18]
            , (se.talrolor.garraro.databinding.TextColumnRideInfoBinding) bindings[19]
            , (se.talrolor.garraro.databinding.TextColumnRideInfoBinding) bindings[23]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.ImageButton) bindings[35]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[15]
            , (android.widget.FrameLayout) bindings[85]
            , (android.widget.ImageButton) bindings[31]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[79]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[78]
            , (se.talrolor.garraro.databinding.SpeedometerBinding) bindings[24]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[28]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[13]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[76]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.FrameLayout) bindings[64]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[67]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[62]
            );
        // Tags on bound views only served to locate them during mapBindings, so they are cleared
        // once the slots are filled.
        this.bottomContainer.setTag(null);
        this.centerButtonsLandscape.setTag(null);
        this.container.setTag(null);
        // Links each include to this binding as its container, so rebind requests from the include
        // are handled through this binding.
        setContainedBinding(this.endRideLandscape);
        setContainedBinding(this.gpsInfo);
        this.iconsContainer.setTag(null);
        this.mapFragmentLandscape.setTag(null);
        // Slot 3 is read directly here because the base type has no field for it.
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setContainedBinding(this.planRouteButton);
        setContainedBinding(this.recenterButton);
        setContainedBinding(this.recenterButtonLandscape);
        setContainedBinding(this.resumeRideLandscape);
        setContainedBinding(this.rideButton1);
        setContainedBinding(this.rideButton2);
        this.rideButtonsLandscape.setTag(null);
        setContainedBinding(this.rideInfo1);
        setContainedBinding(this.rideInfo1Landscape);
        setContainedBinding(this.rideInfo2);
        setContainedBinding(this.rideInfo3);
        setContainedBinding(this.rideInfo3Landscape);
        this.rideInfoContainer.setTag(null);
        setContainedBinding(this.roundTripButton);
        setContainedBinding(this.speedometer);
        setContainedBinding(this.startRideLandscape);
        setContainedBinding(this.startTrackingButton);
        this.topViewLandscapeLeft.setTag(null);
        this.topViewLandscapeRight.setTag(null);
        this.trackingButtonsContainer.setTag(null);
        // Associates this binding with its root view.
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 17 and invalidates every include, so the
        // first pass runs the constant setters.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so any earlier child bits are dropped and only bit 17 remains; each
     * include is then invalidated, and requestRebind schedules a pass instead of binding at once.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        gpsInfo.invalidateAll();
        startTrackingButton.invalidateAll();
        planRouteButton.invalidateAll();
        roundTripButton.invalidateAll();
        recenterButton.invalidateAll();
        rideInfo1.invalidateAll();
        rideInfo2.invalidateAll();
        rideInfo3.invalidateAll();
        rideButton1.invalidateAll();
        rideButton2.invalidateAll();
        rideInfo1Landscape.invalidateAll();
        rideInfo3Landscape.invalidateAll();
        speedometer.invalidateAll();
        recenterButtonLandscape.invalidateAll();
        resumeRideLandscape.invalidateAll();
        endRideLandscape.invalidateAll();
        startRideLandscape.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this binding's flags are nonzero or any include still has pending
     * work; it returns false only after all 18 checks come up clean.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the onChange methods and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Includes are checked after this binding's lock is released, so their checks never run
        // while this lock is held.
        if (gpsInfo.hasPendingBindings()) {
            return true;
        }
        if (startTrackingButton.hasPendingBindings()) {
            return true;
        }
        if (planRouteButton.hasPendingBindings()) {
            return true;
        }
        if (roundTripButton.hasPendingBindings()) {
            return true;
        }
        if (recenterButton.hasPendingBindings()) {
            return true;
        }
        if (rideInfo1.hasPendingBindings()) {
            return true;
        }
        if (rideInfo2.hasPendingBindings()) {
            return true;
        }
        if (rideInfo3.hasPendingBindings()) {
            return true;
        }
        if (rideButton1.hasPendingBindings()) {
            return true;
        }
        if (rideButton2.hasPendingBindings()) {
            return true;
        }
        if (rideInfo1Landscape.hasPendingBindings()) {
            return true;
        }
        if (rideInfo3Landscape.hasPendingBindings()) {
            return true;
        }
        if (speedometer.hasPendingBindings()) {
            return true;
        }
        if (recenterButtonLandscape.hasPendingBindings()) {
            return true;
        }
        if (resumeRideLandscape.hasPendingBindings()) {
            return true;
        }
        if (endRideLandscape.hasPendingBindings()) {
            return true;
        }
        if (startRideLandscape.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Reports every variableId as handled and ignores the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // this layout declares no variables
        return true;
    }

    /**
     * Passes the owner to the base type and then to each of the 17 includes, so all of them
     * observe under the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        gpsInfo.setLifecycleOwner(lifecycleOwner);
        startTrackingButton.setLifecycleOwner(lifecycleOwner);
        planRouteButton.setLifecycleOwner(lifecycleOwner);
        roundTripButton.setLifecycleOwner(lifecycleOwner);
        recenterButton.setLifecycleOwner(lifecycleOwner);
        rideInfo1.setLifecycleOwner(lifecycleOwner);
        rideInfo2.setLifecycleOwner(lifecycleOwner);
        rideInfo3.setLifecycleOwner(lifecycleOwner);
        rideButton1.setLifecycleOwner(lifecycleOwner);
        rideButton2.setLifecycleOwner(lifecycleOwner);
        rideInfo1Landscape.setLifecycleOwner(lifecycleOwner);
        rideInfo3Landscape.setLifecycleOwner(lifecycleOwner);
        speedometer.setLifecycleOwner(lifecycleOwner);
        recenterButtonLandscape.setLifecycleOwner(lifecycleOwner);
        resumeRideLandscape.setLifecycleOwner(lifecycleOwner);
        endRideLandscape.setLifecycleOwner(lifecycleOwner);
        startRideLandscape.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the index under which the base type observes an include, and each of cases 0
     * to 16 routes to one onChange method. For example, id 3 casts the object to
     * SpeedometerBinding and may set bit 0x8.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGpsInfo((se.talrolor.garraro.databinding.GpsInfoBinding) object, fieldId);
            case 1 :
                return onChangeRideButton2((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
            case 2 :
                return onChangeRideInfo1((se.talrolor.garraro.databinding.TextColumnRideInfoBinding) object, fieldId);
            case 3 :
                return onChangeSpeedometer((se.talrolor.garraro.databinding.SpeedometerBinding) object, fieldId);
            case 4 :
                return onChangeRideInfo1Landscape((se.talrolor.garraro.databinding.TextColumnRideInfoBinding) object, fieldId);
            case 5 :
                return onChangeStartRideLandscape((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
            case 6 :
                return onChangeRideButton1((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
            case 7 :
                return onChangeRideInfo2((se.talrolor.garraro.databinding.TextColumnRideInfoBinding) object, fieldId);
            case 8 :
                return onChangeRecenterButton((se.talrolor.garraro.databinding.RecenterButtonBinding) object, fieldId);
            case 9 :
                return onChangeRideInfo3((se.talrolor.garraro.databinding.TextColumnRideInfoBinding) object, fieldId);
            case 10 :
                return onChangeStartTrackingButton((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
            case 11 :
                return onChangeRideInfo3Landscape((se.talrolor.garraro.databinding.TextColumnRideInfoBinding) object, fieldId);
            case 12 :
                return onChangeRoundTripButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 13 :
                return onChangeResumeRideLandscape((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 14 :
                return onChangeEndRideLandscape((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 15 :
                return onChangeRecenterButtonLandscape((se.talrolor.garraro.databinding.RecenterButtonBinding) object, fieldId);
            case 16 :
                return onChangePlanRouteButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
        }
        // Any id outside 0 to 16 returns false, so nothing is marked dirty.
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change, marks bit 0; the true result tells the base type
     * the change was recorded, and any other field id leaves the flags untouched.
     */
    private boolean onChangeGpsInfo(se.talrolor.garraro.databinding.GpsInfoBinding GpsInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same pattern as onChangeGpsInfo, using bit 1 (0x2).
     */
    private boolean onChangeRideButton2(se.talrolor.garraro.databinding.DefaultButtonBinding RideButton2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRideInfo1(se.talrolor.garraro.databinding.TextColumnRideInfoBinding RideInfo1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8): a whole-object change from the speedometer turns flags of 0 into 0x8, and
     * hasPendingBindings then returns true.
     */
    private boolean onChangeSpeedometer(se.talrolor.garraro.databinding.SpeedometerBinding Speedometer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRideInfo1Landscape(se.talrolor.garraro.databinding.TextColumnRideInfoBinding RideInfo1Landscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStartRideLandscape(se.talrolor.garraro.databinding.DefaultButtonBinding StartRideLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRideButton1(se.talrolor.garraro.databinding.DefaultButtonBinding RideButton1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRideInfo2(se.talrolor.garraro.databinding.TextColumnRideInfoBinding RideInfo2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) belongs to the portrait recenter include; the landscape one uses bit 15.
     */
    private boolean onChangeRecenterButton(se.talrolor.garraro.databinding.RecenterButtonBinding RecenterButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRideInfo3(se.talrolor.garraro.databinding.TextColumnRideInfoBinding RideInfo3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStartTrackingButton(se.talrolor.garraro.databinding.DefaultButtonBinding StartTrackingButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRideInfo3Landscape(se.talrolor.garraro.databinding.TextColumnRideInfoBinding RideInfo3Landscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoundTripButton(se.talrolor.garraro.databinding.ButtonWithIconBinding RoundTripButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResumeRideLandscape(se.talrolor.garraro.databinding.ButtonWithIconBinding ResumeRideLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndRideLandscape(se.talrolor.garraro.databinding.ButtonWithIconBinding EndRideLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecenterButtonLandscape(se.talrolor.garraro.databinding.RecenterButtonBinding RecenterButtonLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 (0x10000) is the highest child bit, so child changes never set bit 17, which only
     * invalidateAll sets.
     */
    private boolean onChangePlanRouteButton(se.talrolor.garraro.databinding.ButtonWithIconBinding PlanRouteButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and zeroes the flags under the lock, so a change that arrives during binding sets
     * a fresh bit for the next pass rather than being wiped. Only bit 17 is tested here: with
     * flags of 0x8 from the speedometer, the constant block is skipped, but all includes are still
     * run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 17 comes only from invalidateAll, so these lookups run on the first pass and after
        // each full invalidation, never on child changes alone.
        if ((dirtyFlags & 0x20000L) != 0) {
            // Strings come from the root's resources and drawables from AppCompatResources with
            // the root's context, so both follow the current configuration.
            this.planRouteButton.setButtonText(getRoot().getResources().getString(R.string.plan_route));
            this.planRouteButton.setTextColorResource(R.color.textColor);
            this.planRouteButton.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background));
            this.planRouteButton.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.plan_route));
            this.roundTripButton.setButtonText(getRoot().getResources().getString(R.string.round_trip));
            this.roundTripButton.setTextColorResource(R.color.textColor);
            this.roundTripButton.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background));
            this.roundTripButton.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.round_trip));
            // Both start buttons, portrait and landscape, get the same start_ride text.
            this.startRideLandscape.setTitle(getRoot().getResources().getString(R.string.start_ride));
            this.startTrackingButton.setTitle(getRoot().getResources().getString(R.string.start_ride));
        }
        // Each include's pending work runs after the constant setters above, so the values just
        // pushed into the route, round-trip and start buttons are applied in this same pass.
        executeBindingsOn(gpsInfo);
        executeBindingsOn(startTrackingButton);
        executeBindingsOn(planRouteButton);
        executeBindingsOn(roundTripButton);
        executeBindingsOn(recenterButton);
        executeBindingsOn(rideInfo1);
        executeBindingsOn(rideInfo2);
        executeBindingsOn(rideInfo3);
        executeBindingsOn(rideButton1);
        executeBindingsOn(rideButton2);
        executeBindingsOn(rideInfo1Landscape);
        executeBindingsOn(rideInfo3Landscape);
        executeBindingsOn(speedometer);
        executeBindingsOn(recenterButtonLandscape);
        executeBindingsOn(resumeRideLandscape);
        executeBindingsOn(endRideLandscape);
        executeBindingsOn(startRideLandscape);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gpsInfo
        flag 1 (0x2L): rideButton2
        flag 2 (0x4L): rideInfo1
        flag 3 (0x8L): speedometer
        flag 4 (0x10L): rideInfo1Landscape
        flag 5 (0x20L): startRideLandscape
        flag 6 (0x40L): rideButton1
        flag 7 (0x80L): rideInfo2
        flag 8 (0x100L): recenterButton
        flag 9 (0x200L): rideInfo3
        flag 10 (0x400L): startTrackingButton
        flag 11 (0x800L): rideInfo3Landscape
        flag 12 (0x1000L): roundTripButton
        flag 13 (0x2000L): resumeRideLandscape
        flag 14 (0x4000L): endRideLandscape
        flag 15 (0x8000L): recenterButtonLandscape
        flag 16 (0x10000L): planRouteButton
        flag 17 (0x20000L): null
    flag mapping end*/
}
