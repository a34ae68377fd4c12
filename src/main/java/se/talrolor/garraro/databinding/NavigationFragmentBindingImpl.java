/*
 * Connects the navigation screen layout, which has portrait and landscape sections, to a data
 * binding object. A static table describes 101 binding slots. Slots 1–7 are tagged containers
 * whose included layouts go into slots 8–18, and slots 19–100 are views found by id. The public
 * constructor fills an array from that table once, and the private constructor casts each slot
 * into the superclass fields and registers the eleven included bindings as children. Each child
 * has one dirty bit, and one more bit marks invalidateAll. onFieldChange sets the bits,
 * hasPendingBindings reads them, and executeBindings clears them, applies the layout's one fixed
 * value and then runs every child's bindings.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

/**
 * Holds no bindable values of its own. Its work is mapping views, forwarding lifecycle and rebind
 * calls to the included bindings, and tracking which of them changed.
 */
public class NavigationFragmentBindingImpl extends NavigationFragmentBinding  {

    /**
     * For each slot that hosts includes, this lists the included layout names, the slot each
     * included binding goes into and its layout resource.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its binding slot, for views located by id rather than by tag. For example,
     * R.id.explorer_container lands in slot 19 and is later cast to ComposeView.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 101 must agree with the 101 passed to mapBindings, since both describe the same
        // bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(101);
        // The container in slot 1 includes gps_info. Its binding goes into slot 8 and is passed up
        // as a GpsInfoBinding.
        sIncludes.setIncludes(1, 
            new String[] {"gps_info"},
            new int[] {8},
            new int[] {R.layout.gps_info});
        // The container in slot 2 holds two navigation_info_card includes. Slots 9 and 10 each
        // receive a separate NavigationInfoCardBinding.
        sIncludes.setIncludes(2, 
            new String[] {"navigation_info_card", "navigation_info_card"},
            new int[] {9, 10},
            new int[] {R.layout.navigation_info_card,
                R.layout.navigation_info_card});
        // The container in slot 3 is the FrameLayout kept here as mboundView3. Its speedometer
        // goes to slot 11 and its recenter button to slot 12.
        sIncludes.setIncludes(3, 
            new String[] {"speedometer", "recenter_button"},
            new int[] {11, 12},
            new int[] {R.layout.speedometer,
                R.layout.recenter_button});
        // Slot 4 holds a single info card, bound into slot 13.
        sIncludes.setIncludes(4, 
            new String[] {"navigation_info_card"},
            new int[] {13},
            new int[] {R.layout.navigation_info_card});
        // Slot 5 holds a single info card, bound into slot 14.
        sIncludes.setIncludes(5, 
            new String[] {"navigation_info_card"},
            new int[] {14},
            new int[] {R.layout.navigation_info_card});
        // Slot 6 lists recenter_button before speedometer, the reverse of slot 3. Here the
        // recenter button binding goes to 15 and the speedometer to 16.
        sIncludes.setIncludes(6, 
            new String[] {"recenter_button", "speedometer"},
            new int[] {15, 16},
            new int[] {R.layout.recenter_button,
                R.layout.speedometer});
        // Slot 7 holds two button_with_icon includes, bound into slots 17 and 18.
        sIncludes.setIncludes(7, 
            new String[] {"button_with_icon", "button_with_icon"},
            new int[] {17, 18},
            new int[] {R.layout.button_with_icon,
                R.layout.button_with_icon});
        // Ids are given consecutive slots 19 to 100, and each id appears once, so no two views
        // share a slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.explorer_container, 19);
        sViewsWithIds.put(R.id.safetyIconContainer, 20);
        sViewsWithIds.put(R.id.safetyIcon, 21);
        sViewsWithIds.put(R.id.leftIconsContainer, 22);
        sViewsWithIds.put(R.id.search_icon_container, 23);
        sViewsWithIds.put(R.id.search_icon, 24);
        sViewsWithIds.put(R.id.soundContainer, 25);
        sViewsWithIds.put(R.id.soundIcon, 26);
        sViewsWithIds.put(R.id.skipWaypointContainer, 27);
        sViewsWithIds.put(R.id.skipWaypointIcon, 28);
        sViewsWithIds.put(R.id.navigationFragment, 29);
        sViewsWithIds.put(R.id.header, 30);
        sViewsWithIds.put(R.id.topViewContainer, 31);
        sViewsWithIds.put(R.id.topView, 32);
        sViewsWithIds.put(R.id.topViewIcon, 33);
        sViewsWithIds.put(R.id.topViewText, 34);
        sViewsWithIds.put(R.id.headerTopContent, 35);
        sViewsWithIds.put(R.id.maneuverView, 36);
        sViewsWithIds.put(R.id.loading_spinner_cover, 37);
        sViewsWithIds.put(R.id.loading_spinner, 38);
        sViewsWithIds.put(R.id.instructionDistanceText, 39);
        sViewsWithIds.put(R.id.instructionText, 40);
        sViewsWithIds.put(R.id.loading_cover, 41);
        sViewsWithIds.put(R.id.loading_text, 42);
        sViewsWithIds.put(R.id.horizontalDivider, 43);
        sViewsWithIds.put(R.id.verticalDivider, 44);
        sViewsWithIds.put(R.id.hazard_warning_container, 45);
        sViewsWithIds.put(R.id.hazard_warning_icon, 46);
        sViewsWithIds.put(R.id.hazard_warning_title_only, 47);
        sViewsWithIds.put(R.id.hazard_warning_title, 48);
        sViewsWithIds.put(R.id.hazard_warning_distance, 49);
        sViewsWithIds.put(R.id.svedea_container, 50);
        sViewsWithIds.put(R.id.speed_limit_solo_container, 51);
        sViewsWithIds.put(R.id.speed_limit_solo_text, 52);
        sViewsWithIds.put(R.id.bottomContainer, 53);
        sViewsWithIds.put(R.id.speed_limit_container, 54);
        sViewsWithIds.put(R.id.speed_limit_text, 55);
        sViewsWithIds.put(R.id.bottom_container, 56);
        sViewsWithIds.put(R.id.add_hazard_container, 57);
        sViewsWithIds.put(R.id.add_hazard_icon, 58);
        sViewsWithIds.put(R.id.add_hazard_spinner, 59);
        sViewsWithIds.put(R.id.autoPauseTopBar, 60);
        sViewsWithIds.put(R.id.bottom_bar, 61);
        sViewsWithIds.put(R.id.bottomTopContainer, 62);
        sViewsWithIds.put(R.id.arrivalContainer, 63);
        sViewsWithIds.put(R.id.arrival, 64);
        sViewsWithIds.put(R.id.arrivalTime, 65);
        sViewsWithIds.put(R.id.pauseButton, 66);
        sViewsWithIds.put(R.id.bottomBottomContainer, 67);
        sViewsWithIds.put(R.id.durationContainer, 68);
        sViewsWithIds.put(R.id.durationTitle, 69);
        sViewsWithIds.put(R.id.durationValue, 70);
        sViewsWithIds.put(R.id.resumeButton, 71);
        sViewsWithIds.put(R.id.navigationFragment_landscape, 72);
        sViewsWithIds.put(R.id.topContainer_landscape, 73);
        sViewsWithIds.put(R.id.topViewContainer_landscape, 74);
        sViewsWithIds.put(R.id.topView_landscape, 75);
        sViewsWithIds.put(R.id.topViewIcon_landscape, 76);
        sViewsWithIds.put(R.id.topViewText_landscape, 77);
        sViewsWithIds.put(R.id.headerTopContent_landscape, 78);
        sViewsWithIds.put(R.id.maneuverView_landscape, 79);
        sViewsWithIds.put(R.id.instructionDistanceText_landscape, 80);
        sViewsWithIds.put(R.id.instructionText_landscape, 81);
        sViewsWithIds.put(R.id.loading_cover_landscape, 82);
        sViewsWithIds.put(R.id.loading_spinner_landscape, 83);
        sViewsWithIds.put(R.id.loading_text_landscape, 84);
        sViewsWithIds.put(R.id.auto_pause_top_bar_divider_landscape, 85);
        sViewsWithIds.put(R.id.autoPauseTopBar_landscape, 86);
        sViewsWithIds.put(R.id.hazard_warning_container_landscape, 87);
        sViewsWithIds.put(R.id.hazard_warning_icon_landscape, 88);
        sViewsWithIds.put(R.id.hazard_warning_title_only_landscape, 89);
        sViewsWithIds.put(R.id.hazard_warning_title_landscape, 90);
        sViewsWithIds.put(R.id.hazard_warning_distance_landscape, 91);
        sViewsWithIds.put(R.id.svedea_container_landscape, 92);
        sViewsWithIds.put(R.id.speed_limit_solo_container_landscape, 93);
        sViewsWithIds.put(R.id.speed_limit_solo_text_landscape, 94);
        sViewsWithIds.put(R.id.speed_limit_container_landscape, 95);
        sViewsWithIds.put(R.id.speed_limit_text_landscape, 96);
        sViewsWithIds.put(R.id.pauseRide_landscape, 97);
        sViewsWithIds.put(R.id.add_hazard_container_landscape, 98);
        sViewsWithIds.put(R.id.add_hazard_icon_landscape, 99);
        sViewsWithIds.put(R.id.add_hazard_spinner_landscape, 100);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView3;

    /**
     * Runs mapBindings over root to collect every tagged view, id view and included binding into a
     * 101-entry array, then passes that array to the private constructor.
     */
    public NavigationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 101, sIncludes, sViewsWithIds));
    }
    private NavigationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 11 is the local field count, one per included binding, matching localFieldId
        // 0–10 in onFieldChange. Each following argument casts one array slot, and their order
        // must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 11
            , (android.widget.FrameLayout) bindings[57]
            , (android.widget.FrameLayout) bindings[98]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[99]
            , (android.widget.ProgressBar) bindings[59]
            , (android.widget.ProgressBar) bindings[100]
            , (android.widget.TextView) bindings[64]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.TextView) bindings[65]
            , (android.widget.LinearLayout) bindings[60]
            , (android.view.View) bindings[85]
            , (android.widget.LinearLayout) bindings[86]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[70]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[18]
            , (androidx.compose.ui.platform.ComposeView) bindings[19]
            , (se.talrolor.garraro.databinding.GpsInfoBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[87]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[91]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[88]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[89]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[78]
            , (android.view.View) bindings[43]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[81]
            , (android.widget.LinearLayout) bindings[22]
            , (se.talrolor.garraro.databinding.NavigationInfoCardBinding) bindings[9]
            , (se.talrolor.garraro.databinding.NavigationInfoCardBinding) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[84]
            , (com.mapbox.navigation.ui.maneuver.view.MapboxTurnIconManeuver) bindings[36]
            , (com.mapbox.navigation.ui.maneuver.view.MapboxTurnIconManeuver) bindings[79]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[72]
            , (android.widget.Button) bindings[66]
            , (android.widget.FrameLayout) bindings[97]
            , (se.talrolor.garraro.databinding.RecenterButtonBinding) bindings[12]
            , (se.talrolor.garraro.databinding.RecenterButtonBinding) bindings[15]
            , (android.widget.Button) bindings[71]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (se.talrolor.garraro.databinding.NavigationInfoCardBinding) bindings[10]
            , (se.talrolor.garraro.databinding.NavigationInfoCardBinding) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[95]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.FrameLayout) bindings[93]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[96]
            , (se.talrolor.garraro.databinding.SpeedometerBinding) bindings[11]
            , (se.talrolor.garraro.databinding.SpeedometerBinding) bindings[16]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[92]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[74]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[76]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[77]
            , (android.view.View) bindings[44]
            );
        // Clears the binding tags that mapping relied on, leaving the tagged containers without
        // binding markers.
        this.bottomLeftContainerLandscape.setTag(null);
        this.container.setTag(null);
        // setContainedBinding registers each included binding as a child of this binding.
        setContainedBinding(this.endRideLandscape);
        setContainedBinding(this.gpsInfo);
        this.headerBottomContent.setTag(null);
        this.iconsContainer.setTag(null);
        setContainedBinding(this.leftInfoBox);
        setContainedBinding(this.leftInfoBoxLandscape);
        this.leftItemOptionLandscape.setTag(null);
        // Slot 3 has no id and no superclass parameter, so it is taken from the array here and
        // kept only in this class.
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.recenterButton);
        setContainedBinding(this.recenterButtonLandscape);
        setContainedBinding(this.resumeRideLandscape);
        this.rideButtonsLandscape.setTag(null);
        setContainedBinding(this.rightInfoBox);
        setContainedBinding(this.rightInfoBoxLandscape);
        this.rightItemOptionLandscape.setTag(null);
        setContainedBinding(this.speedometer);
        setContainedBinding(this.speedometerLandscape);
        // Tags the root view with this binding so a later lookup on the root can find it.
        setRootTag(root);
        // Sets the invalidateAll bit and schedules the first pass, so the first executeBindings
        // applies the small-font setting.
        invalidateAll();
    }

    /**
     * Replaces the dirty flags with the invalidateAll bit rather than adding it. Any pending child
     * bits are dropped, which is harmless because every child is invalidated just below and
     * executeBindings tests only bit 0x800.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        gpsInfo.invalidateAll();
        leftInfoBox.invalidateAll();
        rightInfoBox.invalidateAll();
        speedometer.invalidateAll();
        recenterButton.invalidateAll();
        leftInfoBoxLandscape.invalidateAll();
        rightInfoBoxLandscape.invalidateAll();
        recenterButtonLandscape.invalidateAll();
        speedometerLandscape.invalidateAll();
        resumeRideLandscape.invalidateAll();
        endRideLandscape.invalidateAll();
        // Schedules an executeBindings pass for this binding.
        requestRebind();
    }

    /**
     * Returns true on this binding's own dirty bits or on the first child with pending work.
     * Children are checked in a fixed order and the rest are skipped after a hit. For example,
     * with flags at 0 and only the speedometer pending, the answer comes on the fourth child
     * check.
     */
    @Override
    public boolean hasPendingBindings() {
        // The lock covers only the read of mDirtyFlags; the child checks below run outside it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (gpsInfo.hasPendingBindings()) {
            return true;
        }
        if (leftInfoBox.hasPendingBindings()) {
            return true;
        }
        if (rightInfoBox.hasPendingBindings()) {
            return true;
        }
        if (speedometer.hasPendingBindings()) {
            return true;
        }
        if (recenterButton.hasPendingBindings()) {
            return true;
        }
        if (leftInfoBoxLandscape.hasPendingBindings()) {
            return true;
        }
        if (rightInfoBoxLandscape.hasPendingBindings()) {
            return true;
        }
        if (recenterButtonLandscape.hasPendingBindings()) {
            return true;
        }
        if (speedometerLandscape.hasPendingBindings()) {
            return true;
        }
        if (resumeRideLandscape.hasPendingBindings()) {
            return true;
        }
        if (endRideLandscape.hasPendingBindings()) {
            return true;
        }
        // Reached only when no own bit is set and none of the eleven children has pending
        // bindings.
        return false;
    }

    // this layout declares no variables of its own
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variableId, known or not, gets true, and the value is discarded.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to the superclass and then to each of the eleven included bindings, so
        // all of them observe with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        gpsInfo.setLifecycleOwner(lifecycleOwner);
        leftInfoBox.setLifecycleOwner(lifecycleOwner);
        rightInfoBox.setLifecycleOwner(lifecycleOwner);
        speedometer.setLifecycleOwner(lifecycleOwner);
        recenterButton.setLifecycleOwner(lifecycleOwner);
        leftInfoBoxLandscape.setLifecycleOwner(lifecycleOwner);
        rightInfoBoxLandscape.setLifecycleOwner(lifecycleOwner);
        recenterButtonLandscape.setLifecycleOwner(lifecycleOwner);
        speedometerLandscape.setLifecycleOwner(lifecycleOwner);
        resumeRideLandscape.setLifecycleOwner(lifecycleOwner);
        endRideLandscape.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by localFieldId to the handler that sets that child's dirty bit. The ids
        // run 0–10 in the order of the flag mapping, not field order.
        switch (localFieldId) {
            case 0 :
                return onChangeGpsInfo((se.talrolor.garraro.databinding.GpsInfoBinding) object, fieldId);
            case 1 :
                return onChangeSpeedometer((se.talrolor.garraro.databinding.SpeedometerBinding) object, fieldId);
            case 2 :
                return onChangeSpeedometerLandscape((se.talrolor.garraro.databinding.SpeedometerBinding) object, fieldId);
            case 3 :
                return onChangeRightInfoBoxLandscape((se.talrolor.garraro.databinding.NavigationInfoCardBinding) object, fieldId);
            case 4 :
                return onChangeLeftInfoBox((se.talrolor.garraro.databinding.NavigationInfoCardBinding) object, fieldId);
            case 5 :
                return onChangeRecenterButton((se.talrolor.garraro.databinding.RecenterButtonBinding) object, fieldId);
            case 6 :
                return onChangeRightInfoBox((se.talrolor.garraro.databinding.NavigationInfoCardBinding) object, fieldId);
            case 7 :
                return onChangeLeftInfoBoxLandscape((se.talrolor.garraro.databinding.NavigationInfoCardBinding) object, fieldId);
            case 8 :
                return onChangeResumeRideLandscape((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 9 :
                return onChangeEndRideLandscape((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 10 :
                return onChangeRecenterButtonLandscape((se.talrolor.garraro.databinding.RecenterButtonBinding) object, fieldId);
        }
        // Any localFieldId outside 0–10 records nothing and returns false.
        return false;
    }
    /**
     * Records a change only when the child reports BR._all, meaning its whole binding changed; any
     * specific fieldId returns false. For example, a BR._all notification sets bit 0x1, and
     * hasPendingBindings stays true until the next executeBindings clears it.
     */
    private boolean onChangeGpsInfo(se.talrolor.garraro.databinding.GpsInfoBinding GpsInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeGpsInfo, recording into bit 0x2.
     */
    private boolean onChangeSpeedometer(se.talrolor.garraro.databinding.SpeedometerBinding Speedometer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, for the landscape speedometer, recording into bit 0x4.
     */
    private boolean onChangeSpeedometerLandscape(se.talrolor.garraro.databinding.SpeedometerBinding SpeedometerLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, recording into bit 0x8.
     */
    private boolean onChangeRightInfoBoxLandscape(se.talrolor.garraro.databinding.NavigationInfoCardBinding RightInfoBoxLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, recording into bit 0x10.
     */
    private boolean onChangeLeftInfoBox(se.talrolor.garraro.databinding.NavigationInfoCardBinding LeftInfoBox, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, recording into bit 0x20.
     */
    private boolean onChangeRecenterButton(se.talrolor.garraro.databinding.RecenterButtonBinding RecenterButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, recording into bit 0x40.
     */
    private boolean onChangeRightInfoBox(se.talrolor.garraro.databinding.NavigationInfoCardBinding RightInfoBox, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, recording into bit 0x80.
     */
    private boolean onChangeLeftInfoBoxLandscape(se.talrolor.garraro.databinding.NavigationInfoCardBinding LeftInfoBoxLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, recording into bit 0x100.
     */
    private boolean onChangeResumeRideLandscape(se.talrolor.garraro.databinding.ButtonWithIconBinding ResumeRideLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, recording into bit 0x200.
     */
    private boolean onChangeEndRideLandscape(se.talrolor.garraro.databinding.ButtonWithIconBinding EndRideLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, recording into bit 0x400, the highest per-child bit; 0x800 is reserved for
     * invalidateAll.
     */
    private boolean onChangeRecenterButtonLandscape(se.talrolor.garraro.databinding.RecenterButtonBinding RecenterButtonLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one rebind pass. It takes and clears the dirty flags, applies the fixed setting if a
     * full invalidation is pending, then lets each included binding run its own pending work.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change recorded while this pass
        // runs sets a fresh bit. That change is then handled by the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x800 gates the fixed setting; child bits 0x1–0x400 alone never re-apply it.
        // After construction the flags are 0x800, so the first pass sets small font. A later pass
        // with only 0x40 set skips this block but still reaches the calls below.
        if ((dirtyFlags & 0x800L) != 0) {
                // Both landscape info cards get small font true, while the portrait cards receive
                // no value here.
                this.leftInfoBoxLandscape.setSmallFont(true);
                this.rightInfoBoxLandscape.setSmallFont(true);
        }
        // Every child is given the chance to run its pending bindings, whichever dirty bits were
        // set.
        executeBindingsOn(gpsInfo);
        executeBindingsOn(leftInfoBox);
        executeBindingsOn(rightInfoBox);
        executeBindingsOn(speedometer);
        executeBindingsOn(recenterButton);
        executeBindingsOn(leftInfoBoxLandscape);
        executeBindingsOn(rightInfoBoxLandscape);
        executeBindingsOn(recenterButtonLandscape);
        executeBindingsOn(speedometerLandscape);
        executeBindingsOn(resumeRideLandscape);
        executeBindingsOn(endRideLandscape);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gpsInfo
        flag 1 (0x2L): speedometer
        flag 2 (0x4L): speedometerLandscape
        flag 3 (0x8L): rightInfoBoxLandscape
        flag 4 (0x10L): leftInfoBox
        flag 5 (0x20L): recenterButton
        flag 6 (0x40L): rightInfoBox
        flag 7 (0x80L): leftInfoBoxLandscape
        flag 8 (0x100L): resumeRideLandscape
        flag 9 (0x200L): endRideLandscape
        flag 10 (0x400L): recenterButtonLandscape
        flag 11 (0x800L): invalidateAll
    flag mapping end*/
}
