/*
 * Binds the round-trip generator layout to a RoundTripGeneratorViewModel. The constructor resolves
 * every view and included layout from one mapBindings array. setViewModel and LiveData changes set
 * bits in mDirtyFlags, and executeBindings reads and clears those bits to push the distance text,
 * the direction and the starting-waypoint title into both the plain-named and the landscape-named
 * views. Nine included bindings (toolbars, direction selectors, bottom sheet, three switches and a
 * button) are invalidated, given the lifecycle owner, checked and executed together with this one,
 * in the same order in each method. Flag updates happen under the binding's own monitor; view
 * updates run outside it.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class RoundTripGeneratorBindingImpl extends RoundTripGeneratorBinding  {

    /**
     * Describes, for each parent view slot, which layouts are included under it and which slots of
     * the bindings array receive their bindings; for example, slot 1 hosts default_toolbar, whose
     * binding lands in slot 14.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that are looked up by id to slots 23 through 32 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 33 is the total slot count: 0 to 13 for views reached by the layout's markers, 14 to 22
        // for included bindings and 23 to 32 for views found by id. It must match the count passed
        // to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(1, 
            new String[] {"default_toolbar"},
            new int[] {14},
            new int[] {se.talrolor.garraro.R.layout.default_toolbar});
        sIncludes.setIncludes(5, 
            new String[] {"direction_selector"},
            new int[] {15},
            new int[] {se.talrolor.garraro.R.layout.direction_selector});
        sIncludes.setIncludes(6, 
            new String[] {"route_settings_bottom_sheet"},
            new int[] {16},
            new int[] {se.talrolor.garraro.R.layout.route_settings_bottom_sheet});
        sIncludes.setIncludes(7, 
            new String[] {"default_toolbar"},
            new int[] {17},
            new int[] {se.talrolor.garraro.R.layout.default_toolbar});
        sIncludes.setIncludes(8, 
            new String[] {"direction_selector"},
            new int[] {18},
            new int[] {se.talrolor.garraro.R.layout.direction_selector});
        // One parent slot can host several includes: slot 11 gets three switch_setting layouts in
        // slots 19, 20 and 21, and each becomes a separate SwitchSettingBinding argument of the
        // superclass constructor.
        sIncludes.setIncludes(11, 
            new String[] {"switch_setting", "switch_setting", "switch_setting"},
            new int[] {19, 20, 21},
            new int[] {se.talrolor.garraro.R.layout.switch_setting,
                se.talrolor.garraro.R.layout.switch_setting,
                se.talrolor.garraro.R.layout.switch_setting});
        sIncludes.setIncludes(10, 
            new String[] {"button_with_icon"},
            new int[] {22},
            new int[] {se.talrolor.garraro.R.layout.button_with_icon});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.round_trip_fragment, 23);
        sViewsWithIds.put(R.id.waypoint_container, 24);
        sViewsWithIds.put(R.id.waypoint_icon_container, 25);
        sViewsWithIds.put(R.id.distance_slider, 26);
        sViewsWithIds.put(R.id.direction_arrow, 27);
        sViewsWithIds.put(R.id.direction_arrow_landscape, 28);
        sViewsWithIds.put(R.id.waypoint_container_landscape, 29);
        sViewsWithIds.put(R.id.waypoint_icon_container_landscape, 30);
        sViewsWithIds.put(R.id.distance_slider_landscape, 31);
        sViewsWithIds.put(R.id.fragment_container, 32);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the inflated view tree once and fills a 33-slot array using sIncludes and
     * sViewsWithIds. The private constructor then unpacks that array into fields.
     */
    public RoundTripGeneratorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private RoundTripGeneratorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of local observable fields, matching onFieldChange cases 0 to 11. The
        // casts fix which slot becomes which superclass field, so these indices and the static
        // tables above must agree.
        super(bindingComponent, root, 12
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[19]
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[20]
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[21]
            , (se.talrolor.garraro.databinding.RouteSettingsBottomSheetBinding) bindings[16]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (se.talrolor.garraro.databinding.DirectionSelectorBinding) bindings[15]
            , (se.talrolor.garraro.databinding.DirectionSelectorBinding) bindings[18]
            , (android.widget.SeekBar) bindings[26]
            , (android.widget.SeekBar) bindings[31]
            , (android.widget.FrameLayout) bindings[32]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[22]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[7]
            , (se.talrolor.garraro.databinding.DefaultToolbarBinding) bindings[14]
            , (se.talrolor.garraro.databinding.DefaultToolbarBinding) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            );
        // Each included binding gets this binding as its container, so a rebind it requests runs
        // through this binding's executeBindings.
        setContainedBinding(this.avoidFerriesSwitch);
        setContainedBinding(this.avoidTollsSwitch);
        setContainedBinding(this.avoidUnpavedSwitch);
        setContainedBinding(this.bottomSheet);
        // Views this binding located have their tags reset to null once they are held in fields.
        this.bottomSheetContainer.setTag(null);
        setContainedBinding(this.directionSelector);
        setContainedBinding(this.directionSelectorLandscape);
        setContainedBinding(this.generateButtonLandscape);
        this.listContainerLandscape.setTag(null);
        // Views bound only from this class are kept in private mboundViewN fields, where N is the
        // slot they came from.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.roundTripFragmentLandscape.setTag(null);
        setContainedBinding(this.roundTripToolbar);
        setContainedBinding(this.roundTripToolbarLandscape);
        this.settingsSideBarLandscape.setTag(null);
        this.waypointTitle.setTag(null);
        this.waypointTitleLandscape.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        // invalidateAll then replaces the all-ones initial flags with the full-rebind bit and
        // schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing is enough here. 0x2000 is part of every mask tested in
        // executeBindings, so this one bit re-reads all view-model values and also re-applies the
        // fixed titles and button styling.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // Children are invalidated too, because their dirty flags are separate from this
        // binding's.
        roundTripToolbar.invalidateAll();
        directionSelector.invalidateAll();
        bottomSheet.invalidateAll();
        roundTripToolbarLandscape.invalidateAll();
        directionSelectorLandscape.invalidateAll();
        avoidFerriesSwitch.invalidateAll();
        avoidTollsSwitch.invalidateAll();
        avoidUnpavedSwitch.invalidateAll();
        generateButtonLandscape.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first under the lock. Children are then asked one by one, and the
        // check stops at the first that reports pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (roundTripToolbar.hasPendingBindings()) {
            return true;
        }
        if (directionSelector.hasPendingBindings()) {
            return true;
        }
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        if (roundTripToolbarLandscape.hasPendingBindings()) {
            return true;
        }
        if (directionSelectorLandscape.hasPendingBindings()) {
            return true;
        }
        if (avoidFerriesSwitch.hasPendingBindings()) {
            return true;
        }
        if (avoidTollsSwitch.hasPendingBindings()) {
            return true;
        }
        if (avoidUnpavedSwitch.hasPendingBindings()) {
            return true;
        }
        if (generateButtonLandscape.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the variable id that setViewModel reports; any other id is rejected and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((se.talrolor.garraro.ui.roundtrip.RoundTripGeneratorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1000, which is in the 0x3010, 0x3200 and 0x3400 masks, so the next pass re-reads
     * all three LiveData from the new view model but leaves the fixed 0x2000 resources alone. A
     * null view model is accepted: executeBindings then drops the three LiveData registrations and
     * writes its null or 0 defaults.
     */
    public void setViewModel(@Nullable se.talrolor.garraro.ui.roundtrip.RoundTripGeneratorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to every included binding so that LiveData observed inside them follow the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        roundTripToolbar.setLifecycleOwner(lifecycleOwner);
        directionSelector.setLifecycleOwner(lifecycleOwner);
        bottomSheet.setLifecycleOwner(lifecycleOwner);
        roundTripToolbarLandscape.setLifecycleOwner(lifecycleOwner);
        directionSelectorLandscape.setLifecycleOwner(lifecycleOwner);
        avoidFerriesSwitch.setLifecycleOwner(lifecycleOwner);
        avoidTollsSwitch.setLifecycleOwner(lifecycleOwner);
        avoidUnpavedSwitch.setLifecycleOwner(lifecycleOwner);
        generateButtonLandscape.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a watched object was registered under: 4, 9 and 10 are the
        // LiveData passed to updateLiveDataRegistration in executeBindings, and the rest are
        // included bindings. An unknown id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomSheet((se.talrolor.garraro.databinding.RouteSettingsBottomSheetBinding) object, fieldId);
            case 1 :
                return onChangeGenerateButtonLandscape((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 2 :
                return onChangeAvoidTollsSwitch((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
            case 3 :
                return onChangeDirectionSelector((se.talrolor.garraro.databinding.DirectionSelectorBinding) object, fieldId);
            case 4 :
                return onChangeViewModelDisplayedDistance((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeRoundTripToolbarLandscape((se.talrolor.garraro.databinding.DefaultToolbarBinding) object, fieldId);
            case 6 :
                return onChangeAvoidFerriesSwitch((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
            case 7 :
                return onChangeRoundTripToolbar((se.talrolor.garraro.databinding.DefaultToolbarBinding) object, fieldId);
            case 8 :
                return onChangeDirectionSelectorLandscape((se.talrolor.garraro.databinding.DirectionSelectorBinding) object, fieldId);
            case 9 :
                return onChangeViewModelSelectedDirection((androidx.lifecycle.LiveData<se.talrolor.garraro.data.enums.RoundTripDirection>) object, fieldId);
            case 10 :
                return onChangeViewModelStartingWaypoint((androidx.lifecycle.LiveData<se.talrolor.garraro.data.local.WaypointModel>) object, fieldId);
            case 11 :
                return onChangeAvoidUnpavedSwitch((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole object changed; that sets this child's bit and returns true so a
     * rebind is requested. Any other fieldId is ignored. The handlers below follow the same
     * pattern, each with its own bit from the flag mapping.
     */
    private boolean onChangeBottomSheet(se.talrolor.garraro.databinding.RouteSettingsBottomSheetBinding BottomSheet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGenerateButtonLandscape(se.talrolor.garraro.databinding.ButtonWithIconBinding GenerateButtonLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvoidTollsSwitch(se.talrolor.garraro.databinding.SwitchSettingBinding AvoidTollsSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDirectionSelector(se.talrolor.garraro.databinding.DirectionSelectorBinding DirectionSelector, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached when the displayed-distance LiveData emits. Bit 0x10 falls only in the 0x3010 mask,
     * so just the two distance texts are refreshed.
     */
    private boolean onChangeViewModelDisplayedDistance(androidx.lifecycle.LiveData<java.lang.String> ViewModelDisplayedDistance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoundTripToolbarLandscape(se.talrolor.garraro.databinding.DefaultToolbarBinding RoundTripToolbarLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvoidFerriesSwitch(se.talrolor.garraro.databinding.SwitchSettingBinding AvoidFerriesSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoundTripToolbar(se.talrolor.garraro.databinding.DefaultToolbarBinding RoundTripToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDirectionSelectorLandscape(se.talrolor.garraro.databinding.DirectionSelectorBinding DirectionSelectorLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedDirection(androidx.lifecycle.LiveData<se.talrolor.garraro.data.enums.RoundTripDirection> ViewModelSelectedDirection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartingWaypoint(androidx.lifecycle.LiveData<se.talrolor.garraro.data.local.WaypointModel> ViewModelStartingWaypoint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvoidUnpavedSwitch(se.talrolor.garraro.databinding.SwitchSettingBinding AvoidUnpavedSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset inside the lock, so a change that arrives while views are
        // being updated sets a fresh bit and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStartingWaypointTitle = null;
        java.lang.String viewModelDisplayedDistance = null;
        se.talrolor.garraro.ui.roundtrip.RoundTripGeneratorViewModel viewModel = mViewModel;
        // These locals start as null or 0, and those are the values written to views when the view
        // model or a LiveData value is missing.
        int viewModelSelectedDirectionNameResource = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDisplayedDistance_1 = null;
        se.talrolor.garraro.data.local.WaypointModel viewModelStartingWaypointGet = null;
        se.talrolor.garraro.data.enums.RoundTripDirection viewModelSelectedDirectionGet = null;
        androidx.lifecycle.LiveData<se.talrolor.garraro.data.enums.RoundTripDirection> viewModelSelectedDirection = null;
        androidx.lifecycle.LiveData<se.talrolor.garraro.data.local.WaypointModel> viewModelStartingWaypoint = null;

        // 0x3610 joins the full-rebind bit, the view-model bit and the three LiveData bits 0x10,
        // 0x200 and 0x400. A pass caused only by included bindings skips all reads. Example: a
        // selectedDirection change alone gives 0x200, which passes here and at 0x3200 but not at
        // 0x3010 or 0x3400.
        if ((dirtyFlags & 0x3610L) != 0) {
            if ((dirtyFlags & 0x3010L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.displayedDistance
                        viewModelDisplayedDistance_1 = viewModel.getDisplayedDistance();
                    }
                    // Points slot 4's observer at the current LiveData before its value is read,
                    // replacing the one on a previous LiveData, or dropping it when the LiveData
                    // is null.
                    updateLiveDataRegistration(4, viewModelDisplayedDistance_1);


                    if (viewModelDisplayedDistance_1 != null) {
                        // read viewModel.displayedDistance.getValue()
                        viewModelDisplayedDistance = viewModelDisplayedDistance_1.getValue();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectedDirection
                        viewModelSelectedDirection = viewModel.getSelectedDirection();
                    }
                    updateLiveDataRegistration(9, viewModelSelectedDirection);


                    if (viewModelSelectedDirection != null) {
                        // read viewModel.selectedDirection.getValue()
                        viewModelSelectedDirectionGet = viewModelSelectedDirection.getValue();
                    }


                    // getNameResource yields a string resource id that is passed to setText below;
                    // it stays 0 when there is no direction.
                    if (viewModelSelectedDirectionGet != null) {
                        // read viewModel.selectedDirection.getValue().getNameResource()
                        viewModelSelectedDirectionNameResource = viewModelSelectedDirectionGet.getNameResource();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.startingWaypoint
                        viewModelStartingWaypoint = viewModel.getStartingWaypoint();
                    }
                    updateLiveDataRegistration(10, viewModelStartingWaypoint);


                    if (viewModelStartingWaypoint != null) {
                        // read viewModel.startingWaypoint.getValue()
                        viewModelStartingWaypointGet = viewModelStartingWaypoint.getValue();
                    }


                    if (viewModelStartingWaypointGet != null) {
                        // read viewModel.startingWaypoint.getValue().getTitle()
                        viewModelStartingWaypointTitle = viewModelStartingWaypointGet.getTitle();
                    }
            }
        }
        // Fixed strings, colour and drawables are applied only when the full-rebind bit is set,
        // not on a view-model change.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.avoidFerriesSwitch.setTitle(getRoot().getResources().getString(R.string.avoid_ferries));
            this.avoidTollsSwitch.setTitle(getRoot().getResources().getString(R.string.avoid_tolls));
            this.avoidUnpavedSwitch.setTitle(getRoot().getResources().getString(R.string.avoid_unpaved_roads));
            this.generateButtonLandscape.setButtonText(getRoot().getResources().getString(R.string.generate));
            this.generateButtonLandscape.setTextColorResource(R.color.colorWhite);
            this.generateButtonLandscape.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background));
            this.generateButtonLandscape.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.round_trip_white));
        }
        // The same direction value feeds both selectors and both name labels.
        if ((dirtyFlags & 0x3200L) != 0) {
            this.directionSelector.setDirection(viewModelSelectedDirectionGet);
            this.directionSelectorLandscape.setDirection(viewModelSelectedDirectionGet);
            this.mboundView4.setText(viewModelSelectedDirectionNameResource);
            this.mboundView9.setText(viewModelSelectedDirectionNameResource);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            // TextViewBindingAdapter.setText leaves the view untouched when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelDisplayedDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelDisplayedDistance);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.waypointTitle, viewModelStartingWaypointTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.waypointTitleLandscape, viewModelStartingWaypointTitle);
        }
        // Children run after this binding has pushed titles, direction and button settings into
        // them, so they show the new values in this same pass.
        executeBindingsOn(roundTripToolbar);
        executeBindingsOn(directionSelector);
        executeBindingsOn(bottomSheet);
        executeBindingsOn(roundTripToolbarLandscape);
        executeBindingsOn(directionSelectorLandscape);
        executeBindingsOn(avoidFerriesSwitch);
        executeBindingsOn(avoidTollsSwitch);
        executeBindingsOn(avoidUnpavedSwitch);
        executeBindingsOn(generateButtonLandscape);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomSheet
        flag 1 (0x2L): generateButtonLandscape
        flag 2 (0x4L): avoidTollsSwitch
        flag 3 (0x8L): directionSelector
        flag 4 (0x10L): viewModel.displayedDistance
        flag 5 (0x20L): roundTripToolbarLandscape
        flag 6 (0x40L): avoidFerriesSwitch
        flag 7 (0x80L): roundTripToolbar
        flag 8 (0x100L): directionSelectorLandscape
        flag 9 (0x200L): viewModel.selectedDirection
        flag 10 (0x400L): viewModel.startingWaypoint
        flag 11 (0x800L): avoidUnpavedSwitch
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): null
    flag mapping end*/
}
