/*
 * Binds the route-planning screen, whose layout embeds nine child bindings: two toolbars, a bottom
 * sheet, a button with icon, a road type selector and four switches. The static tables tell
 * mapBindings where each include sits among 23 slots. The private constructor passes those slots
 * by position to PlanRouteFragmentBinding and registers each child as contained. One dirty-flag
 * long holds a bit per child plus 0x200 for this binding's constant texts and drawables.
 * executeBindings takes and clears the flags under the lock, applies the constants when 0x200 is
 * set, and then runs each child's bindings.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.R;

public class PlanRouteFragmentBindingImpl extends PlanRouteFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 23 slots: 0 is the root FrameLayout, 1 to 5 are containers holding includes, 6 to 14 are
        // the nine included bindings, and 15 to 22 are the views listed in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // Each setIncludes call gives a container slot, the include tags inside it, the slots
        // their bindings take, and their layouts. Here slot 2 holds the bottom sheet, whose
        // binding lands in slot 7.
        sIncludes.setIncludes(2, 
            new String[] {"route_settings_bottom_sheet"},
            new int[] {7},
            new int[] {se.talrolor.garraro.R.layout.route_settings_bottom_sheet});
        sIncludes.setIncludes(1, 
            new String[] {"default_toolbar"},
            new int[] {6},
            new int[] {se.talrolor.garraro.R.layout.default_toolbar});
        // Slot 3 holds the second default_toolbar, whose binding goes to slot 8; the first
        // toolbar, in slot 1, went to slot 6.
        sIncludes.setIncludes(3, 
            new String[] {"default_toolbar"},
            new int[] {8},
            new int[] {se.talrolor.garraro.R.layout.default_toolbar});
        sIncludes.setIncludes(4, 
            new String[] {"button_with_icon"},
            new int[] {14},
            new int[] {se.talrolor.garraro.R.layout.button_with_icon});
        // Slot 5 holds five includes in this order, so the selector takes slot 9 and the four
        // switches take slots 10 to 13. The constructor relies on that order when it casts those
        // slots.
        sIncludes.setIncludes(5, 
            new String[] {"road_type_selector_fixed_width_curvy_only", "switch_setting", "switch_setting", "switch_setting", "switch_setting"},
            new int[] {9, 10, 11, 12, 13},
            new int[] {se.talrolor.garraro.R.layout.road_type_selector_fixed_width_curvy_only,
                se.talrolor.garraro.R.layout.switch_setting,
                se.talrolor.garraro.R.layout.switch_setting,
                se.talrolor.garraro.R.layout.switch_setting,
                se.talrolor.garraro.R.layout.switch_setting});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.talrolor.garraro.R.id.planRouteFragment, 15);
        sViewsWithIds.put(se.talrolor.garraro.R.id.listContainer, 16);
        sViewsWithIds.put(se.talrolor.garraro.R.id.waypointList, 17);
        sViewsWithIds.put(se.talrolor.garraro.R.id.listContainer_landscape, 18);
        sViewsWithIds.put(se.talrolor.garraro.R.id.waypointList_landscape, 19);
        sViewsWithIds.put(se.talrolor.garraro.R.id.route_title_container, 20);
        sViewsWithIds.put(se.talrolor.garraro.R.id.route_title, 21);
        sViewsWithIds.put(se.talrolor.garraro.R.id.fragment_container, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    public PlanRouteFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 23-entry array that the private constructor casts into typed
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private PlanRouteFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the count of observed local fields, one per included binding, numbered 0 to 8
        // in onFieldChange. The casts follow the abstract constructor's parameter order, not slot
        // order: avoidFerriesSwitch comes first but is slot 11, while slot 10, the first switch in
        // slot 5, becomes avoidHighwaySwitchLandscape. Reordering either side puts bindings in the
        // wrong fields or throws ClassCastException.
        super(bindingComponent, root, 9
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[11]
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[10]
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[12]
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[13]
            , (se.talrolor.garraro.databinding.RouteSettingsBottomSheetBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (se.talrolor.garraro.databinding.DefaultToolbarBinding) bindings[6]
            , (se.talrolor.garraro.databinding.DefaultToolbarBinding) bindings[8]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[14]
            , (se.talrolor.garraro.databinding.RoadTypeSelectorFixedWidthCurvyOnlyBinding) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            );
        // Contained bindings are the children this binding forwards rebinds to; plain views only
        // have their tag cleared.
        setContainedBinding(this.avoidFerriesSwitch);
        setContainedBinding(this.avoidHighwaySwitchLandscape);
        setContainedBinding(this.avoidTollsSwitch);
        setContainedBinding(this.avoidUnpavedSwitch);
        setContainedBinding(this.bottomSheet);
        this.bottomSheetContainer.setTag(null);
        // Slots 0, 1 and 5 have no public field, so they are kept here just to clear their tags.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.planRouteFragmentLandscape.setTag(null);
        setContainedBinding(this.planRouteToolbar);
        setContainedBinding(this.planRouteToolbarLandscape);
        setContainedBinding(this.previewButtonLandscape);
        setContainedBinding(this.roadTypeSettingsContainerLandscape);
        this.settingsSideBarLandscape.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the constants bit 0x200; child bits are not needed because each child
                // is invalidated directly below. After this call, executeBindings sees 0x200 &
                // 0x200 != 0 and reapplies every title and drawable.
                mDirtyFlags = 0x200L;
        }
        planRouteToolbar.invalidateAll();
        bottomSheet.invalidateAll();
        planRouteToolbarLandscape.invalidateAll();
        roadTypeSettingsContainerLandscape.invalidateAll();
        avoidHighwaySwitchLandscape.invalidateAll();
        avoidFerriesSwitch.invalidateAll();
        avoidTollsSwitch.invalidateAll();
        avoidUnpavedSwitch.invalidateAll();
        previewButtonLandscape.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // If any child has pending work, the whole binding counts as pending; the children are
        // checked in the same order as in invalidateAll.
        if (planRouteToolbar.hasPendingBindings()) {
            return true;
        }
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        if (planRouteToolbarLandscape.hasPendingBindings()) {
            return true;
        }
        if (roadTypeSettingsContainerLandscape.hasPendingBindings()) {
            return true;
        }
        if (avoidHighwaySwitchLandscape.hasPendingBindings()) {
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
        if (previewButtonLandscape.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variable id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so the whole tree observes under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        planRouteToolbar.setLifecycleOwner(lifecycleOwner);
        bottomSheet.setLifecycleOwner(lifecycleOwner);
        planRouteToolbarLandscape.setLifecycleOwner(lifecycleOwner);
        roadTypeSettingsContainerLandscape.setLifecycleOwner(lifecycleOwner);
        avoidHighwaySwitchLandscape.setLifecycleOwner(lifecycleOwner);
        avoidFerriesSwitch.setLifecycleOwner(lifecycleOwner);
        avoidTollsSwitch.setLifecycleOwner(lifecycleOwner);
        avoidUnpavedSwitch.setLifecycleOwner(lifecycleOwner);
        previewButtonLandscape.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the flag mapping at the bottom: 0 is bottomSheet with bit 0x1, up
        // to 8, roadTypeSettingsContainerLandscape, with bit 0x100. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomSheet((se.talrolor.garraro.databinding.RouteSettingsBottomSheetBinding) object, fieldId);
            case 1 :
                return onChangeAvoidHighwaySwitchLandscape((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
            case 2 :
                return onChangePlanRouteToolbar((se.talrolor.garraro.databinding.DefaultToolbarBinding) object, fieldId);
            case 3 :
                return onChangeAvoidTollsSwitch((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
            case 4 :
                return onChangePreviewButtonLandscape((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 5 :
                return onChangeAvoidFerriesSwitch((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
            case 6 :
                return onChangePlanRouteToolbarLandscape((se.talrolor.garraro.databinding.DefaultToolbarBinding) object, fieldId);
            case 7 :
                return onChangeAvoidUnpavedSwitch((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
            case 8 :
                return onChangeRoadTypeSettingsContainerLandscape((se.talrolor.garraro.databinding.RoadTypeSelectorFixedWidthCurvyOnlyBinding) object, fieldId);
        }
        return false;
    }
    /**
     * For fieldId 0, sets bit 0x1 and returns true to report the change; any other field id is
     * ignored. The eight handlers below work the same way, each with its own bit.
     */
    private boolean onChangeBottomSheet(se.talrolor.garraro.databinding.RouteSettingsBottomSheetBinding Bottomsheet, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAvoidHighwaySwitchLandscape(se.talrolor.garraro.databinding.SwitchSettingBinding AvoidHighwaySwitchLandscape, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePlanRouteToolbar(se.talrolor.garraro.databinding.DefaultToolbarBinding PlanRouteToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAvoidTollsSwitch(se.talrolor.garraro.databinding.SwitchSettingBinding AvoidTollsSwitch, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePreviewButtonLandscape(se.talrolor.garraro.databinding.ButtonWithIconBinding PreviewButtonLandscape, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAvoidFerriesSwitch(se.talrolor.garraro.databinding.SwitchSettingBinding AvoidFerriesSwitch, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePlanRouteToolbarLandscape(se.talrolor.garraro.databinding.DefaultToolbarBinding PlanRouteToolbarLandscape, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAvoidUnpavedSwitch(se.talrolor.garraro.databinding.SwitchSettingBinding AvoidUnpavedSwitch, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets the highest child bit, 0x100, just below the constants bit 0x200.
     */
    private boolean onChangeRoadTypeSettingsContainerLandscape(se.talrolor.garraro.databinding.RoadTypeSelectorFixedWidthCurvyOnlyBinding RoadTypeSettingsContainerLandscape, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change reported while bindings run
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the constants bit triggers this block. If only a child changed, for example
        // dirtyFlags is 0x1, then 0x1 & 0x200 is 0 and only the child calls below do any work.
        if ((dirtyFlags & 0x200L) != 0) {
                // The titles are resolved from the root view's resources on every pass that enters
                // this block.
                this.avoidFerriesSwitch.setTitle(getRoot().getResources().getString(R.string.avoid_ferries));
                this.avoidHighwaySwitchLandscape.setTitle(getRoot().getResources().getString(R.string.avoid_highway));
                this.avoidTollsSwitch.setTitle(getRoot().getResources().getString(R.string.avoid_tolls));
                this.avoidUnpavedSwitch.setTitle(getRoot().getResources().getString(R.string.avoid_unpaved_roads));
                this.previewButtonLandscape.setButtonText(getRoot().getResources().getString(R.string.view_on_map));
                this.previewButtonLandscape.setTextColorResource(R.color.colorWhite);
                // AppCompatResources loads both drawables through the root view's context.
                this.previewButtonLandscape.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background));
                this.previewButtonLandscape.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.route_icon_small_white));
        }
        // Every child runs its own pending bindings after the parent's work, whether or not its
        // bit was set, because the child bits are not checked here.
        executeBindingsOn(planRouteToolbar);
        executeBindingsOn(bottomSheet);
        executeBindingsOn(planRouteToolbarLandscape);
        executeBindingsOn(roadTypeSettingsContainerLandscape);
        executeBindingsOn(avoidHighwaySwitchLandscape);
        executeBindingsOn(avoidFerriesSwitch);
        executeBindingsOn(avoidTollsSwitch);
        executeBindingsOn(avoidUnpavedSwitch);
        executeBindingsOn(previewButtonLandscape);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomSheet
        flag 1 (0x2L): avoidHighwaySwitchLandscape
        flag 2 (0x4L): planRouteToolbar
        flag 3 (0x8L): avoidTollsSwitch
        flag 4 (0x10L): previewButtonLandscape
        flag 5 (0x20L): avoidFerriesSwitch
        flag 6 (0x40L): planRouteToolbarLandscape
        flag 7 (0x80L): avoidUnpavedSwitch
        flag 8 (0x100L): roadTypeSettingsContainerLandscape
        flag 9 (0x200L): null
    flag mapping end*/
}
