/*
 * Implements the safety tracking binding: it locates each view and nested binding in the inflated
 * tree, then keeps a dirty bit mask that decides what executeBindings must redo. The constructor
 * maps the tree into a 21-slot array, hands the slots to the parent constructor, links seven
 * nested bindings as contained ones and marks everything for a rebind. Change callbacks from the
 * nested bindings each set one bit. executeBindings takes and clears the mask under the lock, sets
 * the button title when the full-refresh bit is present, then runs each nested binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all fan out to the same seven nested
 * bindings.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SafetyTrackingInfoFragmentBindingImpl extends SafetyTrackingInfoFragmentBinding {

    /**
     * Describes which nested layouts sit under which container slot, so that mapBindings can
     * create their bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 is the slot count for the whole tree. Slot 0 is the root, slots 1 to 4 are
        // containers, 5 to 11 are nested bindings, and 12 to 20 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Worked example: the text_column included under container slot 1 is bound into slot 10,
        // which the constructor passes on as positionColumn.
        sIncludes.setIncludes(1, 
            new String[] {"text_column"},
            new int[] {10},
            new int[] {se.talrolor.garraro.R.layout.text_column});
        sIncludes.setIncludes(2, 
            new String[] {"battery_indicator", "gps_indicator"},
            new int[] {5, 6},
            new int[] {se.talrolor.garraro.R.layout.battery_indicator,
                se.talrolor.garraro.R.layout.gps_indicator});
        // The three text_column copies under slot 3 land in slots 7, 8 and 9, which are passed on
        // as durationColumn, distanceColumn and speedColumn. Swapping these indexes would swap the
        // columns shown.
        sIncludes.setIncludes(3, 
            new String[] {"text_column", "text_column", "text_column"},
            new int[] {7, 8, 9},
            new int[] {se.talrolor.garraro.R.layout.text_column,
                se.talrolor.garraro.R.layout.text_column,
                se.talrolor.garraro.R.layout.text_column});
        sIncludes.setIncludes(4, 
            new String[] {"default_button"},
            new int[] {11},
            new int[] {se.talrolor.garraro.R.layout.default_button});
        // Maps each listed view id to its slot, so mapBindings stores that view there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.talrolor.garraro.R.id.scrollView, 12);
        sViewsWithIds.put(se.talrolor.garraro.R.id.wave_image, 13);
        sViewsWithIds.put(se.talrolor.garraro.R.id.safety_tracking_title_text, 14);
        sViewsWithIds.put(se.talrolor.garraro.R.id.safety_body_text, 15);
        sViewsWithIds.put(se.talrolor.garraro.R.id.profile_image_map, 16);
        sViewsWithIds.put(se.talrolor.garraro.R.id.profileImage, 17);
        sViewsWithIds.put(se.talrolor.garraro.R.id.nameContainer, 18);
        sViewsWithIds.put(se.talrolor.garraro.R.id.nameText, 19);
        sViewsWithIds.put(se.talrolor.garraro.R.id.trackingStatus, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SafetyTrackingInfoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 21 slots before the private constructor casts each slot to
        // its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SafetyTrackingInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed local fields, one per nested binding, matching cases 0 to 6
        // in onFieldChange. The arguments follow the parent constructor's parameter order, not the
        // slot numbers: slot 8 becomes distanceColumn and slot 7 becomes durationColumn.
        super(bindingComponent, root, 7
            , (se.talrolor.garraro.databinding.BatteryIndicatorBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (se.talrolor.garraro.databinding.TextColumnBinding) bindings[8]
            , (se.talrolor.garraro.databinding.TextColumnBinding) bindings[7]
            , (se.talrolor.garraro.databinding.GpsIndicatorBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (se.talrolor.garraro.databinding.TextColumnBinding) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ScrollView) bindings[12]
            , (se.talrolor.garraro.databinding.TextColumnBinding) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[13]
            );
        // Registers each nested binding as contained by this one. The plain container views
        // instead have the tag they were located by cleared.
        setContainedBinding(this.batteryIndicator);
        this.bottomInfo.setTag(null);
        setContainedBinding(this.btn);
        this.btnContainer.setTag(null);
        setContainedBinding(this.distanceColumn);
        setContainedBinding(this.durationColumn);
        setContainedBinding(this.gpsIndicator);
        this.infoCard.setTag(null);
        // The root ConstraintLayout has no public field, so it is kept privately from slot 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.positionColumn);
        setContainedBinding(this.speedColumn);
        this.topInfo.setTag(null);
        // Tags the root with this binding, so a later lookup on the same view can find it.
        setRootTag(root);
        // Runs last so that every field above is set before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with the full-refresh bit alone rather than adding to it, so
                // any pending child bits are dropped. The nested bindings are invalidated
                // separately just below.
                mDirtyFlags = 0x80L;
        }
        batteryIndicator.invalidateAll();
        gpsIndicator.invalidateAll();
        durationColumn.invalidateAll();
        distanceColumn.invalidateAll();
        speedColumn.invalidateAll();
        positionColumn.invalidateAll();
        btn.invalidateAll();
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true at the first sign of pending work, checking this binding's own mask
            // before each nested binding in turn.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (batteryIndicator.hasPendingBindings()) {
            return true;
        }
        if (gpsIndicator.hasPendingBindings()) {
            return true;
        }
        if (durationColumn.hasPendingBindings()) {
            return true;
        }
        if (distanceColumn.hasPendingBindings()) {
            return true;
        }
        if (speedColumn.hasPendingBindings()) {
            return true;
        }
        if (positionColumn.hasPendingBindings()) {
            return true;
        }
        if (btn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to each nested binding after this one, so all seven observe under
        // one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        batteryIndicator.setLifecycleOwner(lifecycleOwner);
        gpsIndicator.setLifecycleOwner(lifecycleOwner);
        durationColumn.setLifecycleOwner(lifecycleOwner);
        distanceColumn.setLifecycleOwner(lifecycleOwner);
        speedColumn.setLifecycleOwner(lifecycleOwner);
        positionColumn.setLifecycleOwner(lifecycleOwner);
        btn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the nested binding. Ids outside 0 to 6 fall through and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeGpsIndicator((se.talrolor.garraro.databinding.GpsIndicatorBinding) object, fieldId);
            case 1 :
                return onChangeSpeedColumn((se.talrolor.garraro.databinding.TextColumnBinding) object, fieldId);
            case 2 :
                return onChangeDurationColumn((se.talrolor.garraro.databinding.TextColumnBinding) object, fieldId);
            case 3 :
                return onChangeBatteryIndicator((se.talrolor.garraro.databinding.BatteryIndicatorBinding) object, fieldId);
            case 4 :
                return onChangeDistanceColumn((se.talrolor.garraro.databinding.TextColumnBinding) object, fieldId);
            case 5 :
                return onChangeBtn((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
            case 6 :
                return onChangePositionColumn((se.talrolor.garraro.databinding.TextColumnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGpsIndicator(se.talrolor.garraro.databinding.GpsIndicatorBinding GpsIndicator, int fieldId) {
        // Only fieldId 0 marks this binding dirty by setting its own bit, and any other field id
        // is reported as unhandled. The six methods below follow the same pattern with bits 0x2
        // through 0x40.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeedColumn(se.talrolor.garraro.databinding.TextColumnBinding SpeedColumn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDurationColumn(se.talrolor.garraro.databinding.TextColumnBinding DurationColumn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBatteryIndicator(se.talrolor.garraro.databinding.BatteryIndicatorBinding BatteryIndicator, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDistanceColumn(se.talrolor.garraro.databinding.TextColumnBinding DistanceColumn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtn(se.talrolor.garraro.databinding.DefaultButtonBinding Btn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePositionColumn(se.talrolor.garraro.databinding.TextColumnBinding PositionColumn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask in one locked step, so changes flagged while the bindings run
        // are kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-refresh bit from invalidateAll sets the title. The bits 0x1 to 0x40 from
        // nested changes do not, so a child change alone never resets the title to the OK string.
        if ((dirtyFlags & 0x80L) != 0) {
                this.btn.setTitle(getRoot().getResources().getString(se.talrolor.garraro.R.string.OK));
        }
        // Each nested binding runs its own pending work, whatever bits were set here.
        executeBindingsOn(batteryIndicator);
        executeBindingsOn(gpsIndicator);
        executeBindingsOn(durationColumn);
        executeBindingsOn(distanceColumn);
        executeBindingsOn(speedColumn);
        executeBindingsOn(positionColumn);
        executeBindingsOn(btn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gpsIndicator
        flag 1 (0x2L): speedColumn
        flag 2 (0x4L): durationColumn
        flag 3 (0x8L): batteryIndicator
        flag 4 (0x10L): distanceColumn
        flag 5 (0x20L): btn
        flag 6 (0x40L): positionColumn
        flag 7 (0x80L): null
    flag mapping end*/
}
