/*
 * Binds the map settings screen to a MapSettingsViewModel and to ten included layouts: a toolbar,
 * a map type selector and eight switch rows. The constructor takes every view and included binding
 * from a slot array built once from two static tables. It then marks everything dirty so the first
 * pass fills the screen. Observed LiveData and StateFlow sources report changes through
 * onFieldChange, which sets one bit per source in mDirtyFlags; setViewModel sets its own bit.
 * executeBindings snapshots and clears those bits, re-reads only the sources whose bits are set,
 * and pushes the results into switches, visibilities and entry lists. It then runs the pending
 * bindings of each included layout.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

/**
 * Adds to the superclass the unnamed views that expressions write to, the slot tables, and the
 * dirty-bit bookkeeping. The superclass holds the named views, the included bindings and
 * mViewModel.
 */
public class MapSettingsFragmentBindingImpl extends MapSettingsFragmentBinding {

    /**
     * Tells the view mapper which parent views host include tags and which binding slots their
     * sub-bindings take. Slots 15 to 24 hold the ten included bindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps ids of views that no expression writes to onto slots 25 to 36. The mapper can then
     * still find these views by id and hand them to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 37 is the total slot count: 0 to 14 bound views, 15 to 24 includes, 25 to 36 id-only
        // views. It must equal the count passed to mapBindings in the public constructor, so
        // adding a slot means raising both.
        sIncludes = new IncludedLayouts(37);
        // Slot 0, the root LinearLayout, hosts the toolbar include, whose binding lands in slot
        // 15.
        sIncludes.setIncludes(0, 
            new String[] {"default_toolbar"},
            new int[] {15},
            new int[] {R.layout.default_toolbar});
        // Slot 1 hosts seven includes in layout order: the map type selector in slot 16 and six
        // switch_setting rows in slots 17 to 22. The name, slot and layout arrays must stay the
        // same length and aligned index by index.
        sIncludes.setIncludes(1, 
            new String[] {"map_type_selector", "switch_setting", "switch_setting", "switch_setting", "switch_setting", "switch_setting", "switch_setting"},
            new int[] {16, 17, 18, 19, 20, 21, 22},
            new int[] {R.layout.map_type_selector, R.layout.switch_setting, R.layout.switch_setting, R.layout.switch_setting, R.layout.switch_setting, R.layout.switch_setting, R.layout.switch_setting});
        // Slot 3 hosts a single switch row, stored in slot 23.
        sIncludes.setIncludes(3, 
            new String[] {"switch_setting"},
            new int[] {23},
            new int[] {R.layout.switch_setting});
        // Slot 5 likewise hosts a single switch row, stored in slot 24. Its visibility, as
        // voiceSettingsContainer, follows voiceError.
        sIncludes.setIncludes(5, 
            new String[] {"switch_setting"},
            new int[] {24},
            new int[] {R.layout.switch_setting});
        sViewsWithIds = new SparseIntArray();
        // The twelve ids below fill slots 25 to 36 in turn. Each slot index must match the index
        // the constructor reads for that view.
        sViewsWithIds.put(R.id.compose_map_details, 25);
        sViewsWithIds.put(R.id.explorer_mode_title, 26);
        sViewsWithIds.put(R.id.explorer_mode_divider, 27);
        sViewsWithIds.put(R.id.crash_detection_divider, 28);
        sViewsWithIds.put(R.id.time_to_hazard_title, 29);
        sViewsWithIds.put(R.id.time_to_hazard_description, 30);
        sViewsWithIds.put(R.id.hazard_seekbar_background, 31);
        sViewsWithIds.put(R.id.hazard_seek_bar, 32);
        sViewsWithIds.put(R.id.hazard_seconds_info, 33);
        sViewsWithIds.put(R.id.hazard_types_description, 34);
        sViewsWithIds.put(R.id.compose_voice_volume_buttons, 35);
        sViewsWithIds.put(R.id.voice_error, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Hosts the map type selector and six switch includes. It is held only so its tag can be
     * cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shown only while waypointPriorityModes holds at least one entry.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Receives the waypoint priority entries through setEntries whenever bit 0x80 or a refresh bit
     * is set.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * This view and mboundView13 share one visibility value derived from the size of the rerouting
     * modes list.
     */
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Receives the rerouting mode entries through setEntries.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    /**
     * Visible only when voiceError is true. It is always the opposite of voiceSettingsContainer.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * This view and mboundView9 share one visibility value derived from the size of the camera
     * angle settings list.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Receives the camera angle entries through setEntries.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.view.View mboundView9;

    /**
     * Locates all 37 slots once through mapBindings, using the static include and id tables. It
     * passes the resulting array on, so the private constructor only casts and stores.
     */
    public MapSettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * The 23 passed to the superclass is the number of observable local field ids: cases 0 to 22
     * of onFieldChange and bits 0 to 22 of mDirtyFlags. Each cast must match what its slot holds,
     * or construction fails with ClassCastException.
     */
    private MapSettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 23
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[19]
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[18]
            , (androidx.compose.ui.platform.ComposeView) bindings[25]
            , (androidx.compose.ui.platform.ComposeView) bindings[35]
            , (android.view.View) bindings[28]
            , (android.widget.TextView) bindings[2]
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[22]
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[17]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[33]
            , (android.widget.SeekBar) bindings[32]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[4]
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[23]
            , (se.talrolor.garraro.databinding.MapTypeSelectorBinding) bindings[16]
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[21]
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[20]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (se.talrolor.garraro.databinding.DefaultToolbarBinding) bindings[15]
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[24]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Marks each included binding as contained by this one. This ties it to the ten included
        // bindings that invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
        // reach.
        setContainedBinding(this.autoPauseSwitch);
        setContainedBinding(this.autoRecenterSwitch);
        // Clears the view's tag now that the view is held in a field. The same is done for every
        // view this binding writes to.
        this.crashDetectionTitle.setTag(null);
        setContainedBinding(this.enableCrashDetectionSwitch);
        setContainedBinding(this.enableExplorerSwitch);
        this.hazardSettingsContainer.setTag(null);
        this.hazardTypesMenu.setTag(null);
        setContainedBinding(this.hazardWarningSwitch);
        setContainedBinding(this.mapTypeSelector);
        // Slot 0 is the layout's root, which also hosts the toolbar include.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        setContainedBinding(this.showSpeedLimitSwitch);
        setContainedBinding(this.showSpeedometerSwitch);
        setContainedBinding(this.toolbar);
        setContainedBinding(this.voiceEnabledSwitch);
        this.voiceSettingsContainer.setTag(null);
        // Tags the root with this binding, and only after every field has been assigned.
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass applies the static titles and reads every
        // source even though no view model is set yet. With a null model each LiveData stays null:
        // switches get null, hazardWarnings unboxes to false (alpha 0.5, not clickable), the three
        // lists have size 0 and are hidden, and voiceError false hides the error view and shows
        // the voice container.
        invalidateAll();
    }

    /**
     * Sets the full-refresh bit 0x1000000 (bit 24), which every read mask in executeBindings
     * contains, so the next pass re-reads all sources and reapplies the titles. Each included
     * binding is invalidated before the rebind request, so the children refresh in that same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Per-source bits become redundant once bit 24 is set,
                // because every mask that tests them also tests bit 24.
                mDirtyFlags = 0x1000000L;
        }
        toolbar.invalidateAll();
        mapTypeSelector.invalidateAll();
        enableExplorerSwitch.invalidateAll();
        autoRecenterSwitch.invalidateAll();
        autoPauseSwitch.invalidateAll();
        showSpeedometerSwitch.invalidateAll();
        showSpeedLimitSwitch.invalidateAll();
        enableCrashDetectionSwitch.invalidateAll();
        hazardWarningSwitch.invalidateAll();
        voiceEnabledSwitch.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this binding has any dirty bit or any of the ten included bindings
     * reports pending work. It returns false only when all eleven are clean. mDirtyFlags is read
     * under the same lock its writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (mapTypeSelector.hasPendingBindings()) {
            return true;
        }
        if (enableExplorerSwitch.hasPendingBindings()) {
            return true;
        }
        if (autoRecenterSwitch.hasPendingBindings()) {
            return true;
        }
        if (autoPauseSwitch.hasPendingBindings()) {
            return true;
        }
        if (showSpeedometerSwitch.hasPendingBindings()) {
            return true;
        }
        if (showSpeedLimitSwitch.hasPendingBindings()) {
            return true;
        }
        if (enableCrashDetectionSwitch.hasPendingBindings()) {
            return true;
        }
        if (hazardWarningSwitch.hasPendingBindings()) {
            return true;
        }
        if (voiceEnabledSwitch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel. Any other id leaves state untouched and returns false, so the
     * caller knows the variable is not part of this layout. A non-null value of another type
     * throws ClassCastException at the cast; null passes and clears the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((se.talrolor.garraro.ui.map.MapSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, then sets bit 23 (0x800000), which appears in every view-model read mask.
     * The next pass therefore re-reads every observable and points each local field id at the new
     * model's instances.
     */
    @Override
    public void setViewModel(@Nullable se.talrolor.garraro.ui.map.MapSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        // notifyPropertyChanged informs observers of this binding that the variable changed.
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner to each of the ten included bindings, so LiveData bound inside those
     * layouts uses the same owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        mapTypeSelector.setLifecycleOwner(lifecycleOwner);
        enableExplorerSwitch.setLifecycleOwner(lifecycleOwner);
        autoRecenterSwitch.setLifecycleOwner(lifecycleOwner);
        autoPauseSwitch.setLifecycleOwner(lifecycleOwner);
        showSpeedometerSwitch.setLifecycleOwner(lifecycleOwner);
        showSpeedLimitSwitch.setLifecycleOwner(lifecycleOwner);
        enableCrashDetectionSwitch.setLifecycleOwner(lifecycleOwner);
        hazardWarningSwitch.setLifecycleOwner(lifecycleOwner);
        voiceEnabledSwitch.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change for local field ids 0 to 22 to its handler. For view-model sources, the id
     * is the first argument of the registration call in executeBindings: showSpeedometer is
     * registered under id 2, so its changes arrive here as case 2. Any other id falls through,
     * returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShowSpeedometerSwitch((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
            case 1 :
                return onChangeShowSpeedLimitSwitch((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
            case 2 :
                return onChangeViewModelShowSpeedometer((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelHazardWarnings((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeEnableCrashDetectionSwitch((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
            case 5 :
                return onChangeViewModelCrashDetectionEnabled((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelAutoPauseEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelWaypointPriorityModes((androidx.lifecycle.LiveData<java.util.ArrayList<se.talrolor.garraro.data.model.ReroutingSetting<se.talrolor.garraro.data.model.WaypointPriorityMode>>>) object, fieldId);
            case 8 :
                return onChangeMapTypeSelector((se.talrolor.garraro.databinding.MapTypeSelectorBinding) object, fieldId);
            case 9 :
                return onChangeViewModelCameraAngleSettings((androidx.lifecycle.LiveData<java.util.ArrayList<se.talrolor.garraro.data.interfaces.CheckableWithInfoText>>) object, fieldId);
            case 10 :
                return onChangeViewModelExplorerModeVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelShowSpeedLimit((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeEnableExplorerSwitch((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
            case 13 :
                return onChangeToolbar((se.talrolor.garraro.databinding.DefaultToolbarBinding) object, fieldId);
            case 14 :
                return onChangeAutoRecenterSwitch((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
            case 15 :
                return onChangeViewModelVoiceError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelVoiceEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelReroutingModes((androidx.lifecycle.LiveData<java.util.ArrayList<se.talrolor.garraro.data.model.ReroutingSetting<se.talrolor.garraro.data.model.ReroutingMode>>>) object, fieldId);
            case 18 :
                return onChangeViewModelSelectedMapType((androidx.lifecycle.LiveData<se.talrolor.garraro.data.enums.MapType>) object, fieldId);
            case 19 :
                return onChangeHazardWarningSwitch((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
            case 20 :
                return onChangeViewModelAutoRecenter((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeVoiceEnabledSwitch((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
            case 22 :
                return onChangeAutoPauseSwitch((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below follows one rule. Only fieldId 0, meaning the whole observed object
     * changed, sets the source's bit and returns true. Any other fieldId returns false and leaves
     * the flags alone. The bit is 1 shifted left by the local field id, here 0x1 for id 0.
     */
    private boolean onChangeShowSpeedometerSwitch(se.talrolor.garraro.databinding.SwitchSettingBinding ShowSpeedometerSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1, bit 0x2. Bits of included bindings (ids 0, 1, 4, 8, 12, 13, 14, 19, 21 and 22) appear
     * in no read mask of executeBindings. Setting one only makes mDirtyFlags non-zero, so that
     * hasPendingBindings reports pending work.
     */
    private boolean onChangeShowSpeedLimitSwitch(se.talrolor.garraro.databinding.SwitchSettingBinding ShowSpeedLimitSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2, bit 0x4. executeBindings tests it in mask 0x1800004, together with the view-model and
     * full-refresh bits.
     */
    private boolean onChangeViewModelShowSpeedometer(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowSpeedometer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3, bit 0x8. It drives the hazard switch, the menu's alpha and the menu's clickability at
     * once.
     */
    private boolean onChangeViewModelHazardWarnings(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHazardWarnings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnableCrashDetectionSwitch(se.talrolor.garraro.databinding.SwitchSettingBinding EnableCrashDetectionSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * StateFlow sources use the same bit scheme as LiveData: id 5 sets 0x20.
     */
    private boolean onChangeViewModelCrashDetectionEnabled(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelCrashDetectionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoPauseEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAutoPauseEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7, bit 0x80. It drives both the visibility and the entries of the waypoint priority list.
     */
    private boolean onChangeViewModelWaypointPriorityModes(androidx.lifecycle.LiveData<java.util.ArrayList<se.talrolor.garraro.data.model.ReroutingSetting<se.talrolor.garraro.data.model.WaypointPriorityMode>>> ViewModelWaypointPriorityModes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapTypeSelector(se.talrolor.garraro.databinding.MapTypeSelectorBinding MapTypeSelector, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9, bit 0x200, covers the camera angle list. Like ids 7 and 17, a change re-reads the list
     * and its size together.
     */
    private boolean onChangeViewModelCameraAngleSettings(androidx.lifecycle.LiveData<java.util.ArrayList<se.talrolor.garraro.data.interfaces.CheckableWithInfoText>> ViewModelCameraAngleSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10, bit 0x400, for the second StateFlow source.
     */
    private boolean onChangeViewModelExplorerModeVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelExplorerModeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSpeedLimit(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowSpeedLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnableExplorerSwitch(se.talrolor.garraro.databinding.SwitchSettingBinding EnableExplorerSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(se.talrolor.garraro.databinding.DefaultToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutoRecenterSwitch(se.talrolor.garraro.databinding.SwitchSettingBinding AutoRecenterSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15, bit 0x8000. It is read in mask 0x1808000 and drives two views in opposite directions.
     */
    private boolean onChangeViewModelVoiceError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVoiceError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVoiceEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVoiceEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 17, bit 0x20000, for the rerouting modes list.
     */
    private boolean onChangeViewModelReroutingModes(androidx.lifecycle.LiveData<java.util.ArrayList<se.talrolor.garraro.data.model.ReroutingSetting<se.talrolor.garraro.data.model.ReroutingMode>>> ViewModelReroutingModes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 18, bit 0x40000. Its value goes straight to the map type selector binding.
     */
    private boolean onChangeViewModelSelectedMapType(androidx.lifecycle.LiveData<se.talrolor.garraro.data.enums.MapType> ViewModelSelectedMapType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHazardWarningSwitch(se.talrolor.garraro.databinding.SwitchSettingBinding HazardWarningSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 20, bit 0x100000. It is read in mask 0x1900000, which is bits 24, 23 and 20.
     */
    private boolean onChangeViewModelAutoRecenter(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAutoRecenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVoiceEnabledSwitch(se.talrolor.garraro.databinding.SwitchSettingBinding VoiceEnabledSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 22 is the highest local field id, with bit 0x400000. Bit 23 just above it belongs to
     * setViewModel, and bit 24 to invalidateAll.
     */
    private boolean onChangeAutoPauseSwitch(se.talrolor.garraro.databinding.SwitchSettingBinding AutoPauseSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads every source whose mask matches the snapshot,
     * registering observers and deriving alpha and visibilities. Then it writes to the views under
     * the same masks. A value is therefore written only in a pass where it was also read, so the
     * null, 0 and false defaults declared below never reach a view unread.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock. A change reported during this pass
        // sets a bit in the cleared mDirtyFlags, so it is handled by the next pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once into a local, so every source in this pass comes from the same
        // instance.
        se.talrolor.garraro.ui.map.MapSettingsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowSpeedometer = null;
        java.lang.Boolean viewModelShowSpeedometerGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHazardWarnings = null;
        java.lang.Boolean viewModelHazardWarningsGetValue = null;
        boolean viewModelHazardWarningsGetValueBoolean = false;
        float hazardWarningsAlpha = 0;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelCrashDetectionEnabled = null;
        java.lang.Boolean viewModelCrashDetectionEnabledGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAutoPauseEnabled = null;
        java.lang.Boolean viewModelAutoPauseEnabledGetValue = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<se.talrolor.garraro.data.model.ReroutingSetting<se.talrolor.garraro.data.model.WaypointPriorityMode>>> viewModelWaypointPriorityModes = null;
        java.util.ArrayList<se.talrolor.garraro.data.model.ReroutingSetting<se.talrolor.garraro.data.model.WaypointPriorityMode>> viewModelWaypointPriorityModesGetValue = null;
        int viewModelWaypointPriorityModesGetValueSize = 0;
        boolean viewModelWaypointPriorityModesGetValueSizeInt0 = false;
        int waypointPriorityModesVisibility = 0;
        androidx.lifecycle.LiveData<java.util.ArrayList<se.talrolor.garraro.data.interfaces.CheckableWithInfoText>> viewModelCameraAngleSettings = null;
        java.util.ArrayList<se.talrolor.garraro.data.interfaces.CheckableWithInfoText> viewModelCameraAngleSettingsGetValue = null;
        int viewModelCameraAngleSettingsGetValueSize = 0;
        boolean viewModelCameraAngleSettingsGetValueSizeInt0 = false;
        int cameraAngleSettingsVisibility = 0;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelExplorerModeVisible = null;
        java.lang.Boolean viewModelExplorerModeVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowSpeedLimit = null;
        java.lang.Boolean viewModelShowSpeedLimitGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVoiceError = null;
        boolean viewModelVoiceErrorGetValueBoolean = false;
        int viewModelVoiceErrorGetValueBooleanViewVISIBLEViewGONE = 0;
        int viewModelVoiceErrorGetValueBooleanViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVoiceEnabled = null;
        java.lang.Boolean viewModelVoiceEnabledGetValue = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<se.talrolor.garraro.data.model.ReroutingSetting<se.talrolor.garraro.data.model.ReroutingMode>>> viewModelReroutingModes = null;
        java.util.ArrayList<se.talrolor.garraro.data.model.ReroutingSetting<se.talrolor.garraro.data.model.ReroutingMode>> viewModelReroutingModesGetValue = null;
        int viewModelReroutingModesGetValueSize = 0;
        boolean viewModelReroutingModesGetValueSizeInt0 = false;
        int reroutingModesVisibility = 0;
        androidx.lifecycle.LiveData<se.talrolor.garraro.data.enums.MapType> viewModelSelectedMapType = null;
        se.talrolor.garraro.data.enums.MapType viewModelSelectedMapTypeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAutoRecenter = null;
        java.lang.Boolean viewModelAutoRecenterGetValue = null;

        // 0x1978eec combines bit 24, bit 23 and the bits of all thirteen view-model sources (ids
        // 2, 3, 5, 6, 7, 9, 10, 11, 15, 16, 17, 18 and 20). When only included-binding bits are
        // set, the whole read phase is skipped.
        if (((dirtyFlags & 0x1978eecL) != 0)) {


                // Each block below tests its own bit together with bits 23 and 24. For example,
                // 0x1800004 is bit 24, bit 23 and id 2's bit 0x4.
                if (((dirtyFlags & 0x1800004L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.showSpeedometer
                            viewModelShowSpeedometer = viewModel.getShowSpeedometer();
                        }
                        // Called even when the model is null, passing null, so id 2 always follows
                        // whatever instance the current model supplies.
                        updateLiveDataRegistration(2, viewModelShowSpeedometer);


                        if (viewModelShowSpeedometer != null) {
                            // read viewModel.showSpeedometer.getValue()
                            viewModelShowSpeedometerGetValue = viewModelShowSpeedometer.getValue();
                        }
                }
                if (((dirtyFlags & 0x1800008L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.hazardWarnings
                            viewModelHazardWarnings = viewModel.getHazardWarnings();
                        }
                        updateLiveDataRegistration(3, viewModelHazardWarnings);


                        if (viewModelHazardWarnings != null) {
                            // read viewModel.hazardWarnings.getValue()
                            viewModelHazardWarningsGetValue = viewModelHazardWarnings.getValue();
                        }


                        // safeUnbox turns a null Boolean into false, so an unset value counts as
                        // off. False gives alpha 0.5 and a non-clickable menu; true gives alpha
                        // 1.0 and a clickable one.
                        viewModelHazardWarningsGetValueBoolean = ViewDataBinding.safeUnbox(viewModelHazardWarningsGetValue);
                    if((dirtyFlags & 0x1800008L) != 0) {
                        if(viewModelHazardWarningsGetValueBoolean) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }


                        // read viewModel.hazardWarnings.getValue() ? 1.0f : 0.5f
                        hazardWarningsAlpha = viewModelHazardWarningsGetValueBoolean ? 1.0f : 0.5f;
                }
                // StateFlow sources register through ViewDataBindingKtx rather than
                // updateLiveDataRegistration, here under id 5. getValue returns the flow's current
                // value.
                if (((dirtyFlags & 0x1800020L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.crashDetectionEnabled
                            viewModelCrashDetectionEnabled = viewModel.getCrashDetectionEnabled();
                        }
                        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelCrashDetectionEnabled);


                        if (viewModelCrashDetectionEnabled != null) {
                            // read viewModel.crashDetectionEnabled.getValue()
                            viewModelCrashDetectionEnabledGetValue = viewModelCrashDetectionEnabled.getValue();
                        }
                }
                if (((dirtyFlags & 0x1800040L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.autoPauseEnabled
                            viewModelAutoPauseEnabled = viewModel.getAutoPauseEnabled();
                        }
                        updateLiveDataRegistration(6, viewModelAutoPauseEnabled);


                        if (viewModelAutoPauseEnabled != null) {
                            // read viewModel.autoPauseEnabled.getValue()
                            viewModelAutoPauseEnabledGetValue = viewModelAutoPauseEnabled.getValue();
                        }
                }
                if (((dirtyFlags & 0x1800080L) != 0)) {
                        // Same read, register and get pattern under id 7, with a size test added.
                        if (viewModel != null) {
                            // read viewModel.waypointPriorityModes
                            viewModelWaypointPriorityModes = viewModel.getWaypointPriorityModes();
                        }
                        updateLiveDataRegistration(7, viewModelWaypointPriorityModes);


                        if (viewModelWaypointPriorityModes != null) {
                            // read viewModel.waypointPriorityModes.getValue()
                            viewModelWaypointPriorityModesGetValue = viewModelWaypointPriorityModes.getValue();
                        }


                        // A null list leaves the size at 0, so null and empty both hide the
                        // section. Size 0 gives 8 (View.GONE) and size 3 gives 0 (View.VISIBLE).
                        if (viewModelWaypointPriorityModesGetValue != null) {
                            // read viewModel.waypointPriorityModes.getValue().size()
                            viewModelWaypointPriorityModesGetValueSize = viewModelWaypointPriorityModesGetValue.size();
                        }


                        // read viewModel.waypointPriorityModes.getValue().size() > 0
                        viewModelWaypointPriorityModesGetValueSizeInt0 = (viewModelWaypointPriorityModesGetValueSize) > (0);
                    if((dirtyFlags & 0x1800080L) != 0) {
                        if(viewModelWaypointPriorityModesGetValueSizeInt0) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }


                        // read viewModel.waypointPriorityModes.getValue().size() > 0 ? 0 : 8
                        waypointPriorityModesVisibility = ((viewModelWaypointPriorityModesGetValueSizeInt0) ? (0) : (8));
                }
                // The same size rule applies to the camera angle list under id 9. Its visibility
                // is shared by two views.
                if (((dirtyFlags & 0x1800200L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.cameraAngleSettings
                            viewModelCameraAngleSettings = viewModel.getCameraAngleSettings();
                        }
                        updateLiveDataRegistration(9, viewModelCameraAngleSettings);


                        if (viewModelCameraAngleSettings != null) {
                            // read viewModel.cameraAngleSettings.getValue()
                            viewModelCameraAngleSettingsGetValue = viewModelCameraAngleSettings.getValue();
                        }


                        if (viewModelCameraAngleSettingsGetValue != null) {
                            // read viewModel.cameraAngleSettings.getValue().size()
                            viewModelCameraAngleSettingsGetValueSize = viewModelCameraAngleSettingsGetValue.size();
                        }


                        // read viewModel.cameraAngleSettings.getValue().size() > 0
                        viewModelCameraAngleSettingsGetValueSizeInt0 = (viewModelCameraAngleSettingsGetValueSize) > (0);
                    if((dirtyFlags & 0x1800200L) != 0) {
                        if(viewModelCameraAngleSettingsGetValueSizeInt0) {
                                dirtyFlags |= 0x1000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000L;
                        }
                    }


                        // read viewModel.cameraAngleSettings.getValue().size() > 0 ? 0 : 8
                        cameraAngleSettingsVisibility = ((viewModelCameraAngleSettingsGetValueSizeInt0) ? (0) : (8));
                }
                // This value is applied only as the checked state of enableExplorerSwitch. Nothing
                // in this class sets a visibility from it.
                if (((dirtyFlags & 0x1800400L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.explorerModeVisible
                            viewModelExplorerModeVisible = viewModel.getExplorerModeVisible();
                        }
                        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 10, viewModelExplorerModeVisible);


                        if (viewModelExplorerModeVisible != null) {
                            // read viewModel.explorerModeVisible.getValue()
                            viewModelExplorerModeVisibleGetValue = viewModelExplorerModeVisible.getValue();
                        }
                }
                if (((dirtyFlags & 0x1800800L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.showSpeedLimit
                            viewModelShowSpeedLimit = viewModel.getShowSpeedLimit();
                        }
                        updateLiveDataRegistration(11, viewModelShowSpeedLimit);


                        if (viewModelShowSpeedLimit != null) {
                            // read viewModel.showSpeedLimit.getValue()
                            viewModelShowSpeedLimitGetValue = viewModelShowSpeedLimit.getValue();
                        }
                }
                // A null voiceError, or a missing model, unboxes to false. The error view in slot
                // 6 is then GONE and voiceSettingsContainer is VISIBLE; true swaps them.
                if (((dirtyFlags & 0x1808000L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.voiceError
                            viewModelVoiceError = viewModel.getVoiceError();
                        }
                        updateLiveDataRegistration(15, viewModelVoiceError);


                        // read viewModel.voiceError.getValue()
                        viewModelVoiceErrorGetValueBoolean = ViewDataBinding.safeUnbox(viewModelVoiceError != null ? viewModelVoiceError.getValue() : null);
                    if((dirtyFlags & 0x1808000L) != 0) {
                        if(viewModelVoiceErrorGetValueBoolean) {
                                dirtyFlags |= 0x44000000L;
                        }
                        else {
                                dirtyFlags |= 0x22000000L;
                        }
                    }


                        // read viewModel.voiceError.getValue() ? View.VISIBLE : View.GONE
                        viewModelVoiceErrorGetValueBooleanViewVISIBLEViewGONE = ((viewModelVoiceErrorGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                        // read viewModel.voiceError.getValue() ? View.GONE : View.VISIBLE
                        viewModelVoiceErrorGetValueBooleanViewGONEViewVISIBLE = ((viewModelVoiceErrorGetValueBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // voiceEnabled under id 16. It is used only for the voice switch's checked state.
                if (((dirtyFlags & 0x1810000L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.voiceEnabled
                            viewModelVoiceEnabled = viewModel.getVoiceEnabled();
                        }
                        updateLiveDataRegistration(16, viewModelVoiceEnabled);


                        if (viewModelVoiceEnabled != null) {
                            // read viewModel.voiceEnabled.getValue()
                            viewModelVoiceEnabledGetValue = viewModelVoiceEnabled.getValue();
                        }
                }
                // Uses the same size rule as the other lists. The one visibility value is later
                // shared by the views in slots 12 and 13.
                if (((dirtyFlags & 0x1820000L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.reroutingModes
                            viewModelReroutingModes = viewModel.getReroutingModes();
                        }
                        updateLiveDataRegistration(17, viewModelReroutingModes);


                        if (viewModelReroutingModes != null) {
                            // read viewModel.reroutingModes.getValue()
                            viewModelReroutingModesGetValue = viewModelReroutingModes.getValue();
                        }


                        if (viewModelReroutingModesGetValue != null) {
                            // read viewModel.reroutingModes.getValue().size()
                            viewModelReroutingModesGetValueSize = viewModelReroutingModesGetValue.size();
                        }


                        // read viewModel.reroutingModes.getValue().size() > 0
                        viewModelReroutingModesGetValueSizeInt0 = (viewModelReroutingModesGetValueSize) > (0);
                    if((dirtyFlags & 0x1820000L) != 0) {
                        if(viewModelReroutingModesGetValueSizeInt0) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }


                        // read viewModel.reroutingModes.getValue().size() > 0 ? 0 : 8
                        reroutingModesVisibility = ((viewModelReroutingModesGetValueSizeInt0) ? (0) : (8));
                }
                // The value goes unchanged, possibly null, to the map type selector binding.
                if (((dirtyFlags & 0x1840000L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.selectedMapType
                            viewModelSelectedMapType = viewModel.getSelectedMapType();
                        }
                        updateLiveDataRegistration(18, viewModelSelectedMapType);


                        if (viewModelSelectedMapType != null) {
                            // read viewModel.selectedMapType.getValue()
                            viewModelSelectedMapTypeGetValue = viewModelSelectedMapType.getValue();
                        }
                }
                // autoRecenter under id 20, read only into the auto-recenter switch.
                if (((dirtyFlags & 0x1900000L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.autoRecenter
                            viewModelAutoRecenter = viewModel.getAutoRecenter();
                        }
                        updateLiveDataRegistration(20, viewModelAutoRecenter);


                        if (viewModelAutoRecenter != null) {
                            // read viewModel.autoRecenter.getValue()
                            viewModelAutoRecenterGetValue = viewModelAutoRecenter.getValue();
                        }
                }
        }
        // Titles and descriptions are constant resources, so they are set only when bit 24 is
        // present. That happens on the first pass after construction or after invalidateAll; a
        // view-model swap alone does not reapply them. Strings come from the root's resources.
        if ((dirtyFlags & 0x1000000L) != 0) {
            this.autoPauseSwitch.setTitle(getRoot().getResources().getString(R.string.Auto_Pause));
            this.autoRecenterSwitch.setTitle(getRoot().getResources().getString(R.string.auto_recenter));
            // crashDetectionTitle is a plain TextView, not a switch binding. It goes through
            // TextViewBindingAdapter.setText, which skips the update when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.crashDetectionTitle, crashDetectionTitle.getResources().getString(R.string.crash_detection));
            this.enableCrashDetectionSwitch.setTitle(getRoot().getResources().getString(R.string.enable_crash_detection));
            this.enableCrashDetectionSwitch.setDescription(getRoot().getResources().getString(R.string.enable_crash_detection_toggle_description));
            this.enableExplorerSwitch.setTitle(getRoot().getResources().getString(R.string.enable_explorer_mode));
            this.enableExplorerSwitch.setDescription(getRoot().getResources().getString(R.string.explorer_mode_description));
            this.hazardWarningSwitch.setTitle(getRoot().getResources().getString(R.string.enable_hazards));
            this.hazardWarningSwitch.setDescription(getRoot().getResources().getString(R.string.hazard_warnings_description));
            this.showSpeedLimitSwitch.setTitle(getRoot().getResources().getString(R.string.show_speed_limit));
            this.showSpeedLimitSwitch.setDescription(getRoot().getResources().getString(R.string.only_available_during_tbt));
            this.showSpeedometerSwitch.setTitle(getRoot().getResources().getString(R.string.show_speedometer));
            this.voiceEnabledSwitch.setTitle(getRoot().getResources().getString(R.string.voice_instructions));
            this.voiceEnabledSwitch.setDescription(getRoot().getResources().getString(R.string.voice_description));
        }
        // The write phase starts here. Each block reuses the mask of its read block, so the value
        // it pushes was computed earlier in this same call.
        if ((dirtyFlags & 0x1800040L) != 0) {
            this.autoPauseSwitch.setChecked(viewModelAutoPauseEnabledGetValue);
        }
        if ((dirtyFlags & 0x1900000L) != 0) {
            this.autoRecenterSwitch.setChecked(viewModelAutoRecenterGetValue);
        }
        if ((dirtyFlags & 0x1800020L) != 0) {
            this.enableCrashDetectionSwitch.setChecked(viewModelCrashDetectionEnabledGetValue);
        }
        if ((dirtyFlags & 0x1800400L) != 0) {
            this.enableExplorerSwitch.setChecked(viewModelExplorerModeVisibleGetValue);
        }
        if ((dirtyFlags & 0x1800008L) != 0) {
            // setAlpha is called only on API 11 and up. Below that the menu keeps its alpha, while
            // clickability still follows the flag.
            if (getBuildSdkInt() >= 11) {
                    this.hazardTypesMenu.setAlpha(hazardWarningsAlpha);
            }
            // Clickability mirrors the unboxed flag, so a null hazardWarnings value leaves the
            // menu not clickable.
            this.hazardTypesMenu.setClickable(viewModelHazardWarningsGetValueBoolean);
            // The switch gets the raw Boolean rather than the unboxed one, so null is passed
            // through as is.
            this.hazardWarningSwitch.setChecked(viewModelHazardWarningsGetValue);
        }
        if ((dirtyFlags & 0x1840000L) != 0) {
            this.mapTypeSelector.setMapType(viewModelSelectedMapTypeGetValue);
        }
        if ((dirtyFlags & 0x1800080L) != 0) {
            this.mboundView10.setVisibility(waypointPriorityModesVisibility);
            // setEntries receives the list as read, which may be null, along with
            // R.layout.text_and_radio_button_item.
            se.talrolor.garraro.data.BindingAdaptersKt.setEntries(this.mboundView11, viewModelWaypointPriorityModesGetValue, R.layout.text_and_radio_button_item);
        }
        if ((dirtyFlags & 0x1820000L) != 0) {
            // Both views take the same value, so they appear and disappear together with the
            // rerouting list.
            this.mboundView12.setVisibility(reroutingModesVisibility);
            this.mboundView13.setVisibility(reroutingModesVisibility);
            se.talrolor.garraro.data.BindingAdaptersKt.setEntries(this.mboundView14, viewModelReroutingModesGetValue, R.layout.text_and_radio_button_item);
        }
        if ((dirtyFlags & 0x1808000L) != 0) {
            // The two visibilities come from opposite ternaries on the same boolean, so the error
            // view and the voice settings container never show at the same time.
            this.mboundView6.setVisibility(viewModelVoiceErrorGetValueBooleanViewVISIBLEViewGONE);
            this.voiceSettingsContainer.setVisibility(viewModelVoiceErrorGetValueBooleanViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1800200L) != 0) {
            this.mboundView7.setVisibility(cameraAngleSettingsVisibility);
            // The camera angle entries are written between the two visibility calls of the same
            // block. All three depend only on that block's values.
            se.talrolor.garraro.data.BindingAdaptersKt.setEntries(this.mboundView8, viewModelCameraAngleSettingsGetValue, R.layout.text_and_radio_button_item);
            this.mboundView9.setVisibility(cameraAngleSettingsVisibility);
        }
        if ((dirtyFlags & 0x1800800L) != 0) {
            this.showSpeedLimitSwitch.setChecked(viewModelShowSpeedLimitGetValue);
        }
        if ((dirtyFlags & 0x1800004L) != 0) {
            this.showSpeedometerSwitch.setChecked(viewModelShowSpeedometerGetValue);
        }
        if ((dirtyFlags & 0x1810000L) != 0) {
            this.voiceEnabledSwitch.setChecked(viewModelVoiceEnabledGetValue);
        }
        // The included bindings run last, after this pass has set their titles, descriptions and
        // checked values. They therefore apply those values in this same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(mapTypeSelector);
        executeBindingsOn(enableExplorerSwitch);
        executeBindingsOn(autoRecenterSwitch);
        executeBindingsOn(autoPauseSwitch);
        executeBindingsOn(showSpeedometerSwitch);
        executeBindingsOn(showSpeedLimitSwitch);
        executeBindingsOn(enableCrashDetectionSwitch);
        executeBindingsOn(hazardWarningSwitch);
        executeBindingsOn(voiceEnabledSwitch);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
