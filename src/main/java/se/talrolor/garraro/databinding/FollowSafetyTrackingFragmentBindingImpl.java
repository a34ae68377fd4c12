/*
 * Binds the follow-safety-tracking screen's view tree to fields, including six included
 * sub-layouts: a battery indicator, a GPS indicator and four text columns, whose bindings it owns
 * and drives. The static tables tell mapBindings where each view and include goes in a 24-slot
 * array, and the constructor hands those slots to the superclass and links the included bindings.
 * A single long of dirty bits, guarded by synchronizing on this binding, records which include
 * changed. executeBindings clears the bits and runs each include's bindings in turn, because this
 * layout binds no variables of its own.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class FollowSafetyTrackingFragmentBindingImpl extends FollowSafetyTrackingFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized 24 to match the bindings array. Each setIncludes call is keyed by the
        // slot of the view that contains the include, then lists the include layout names, the
        // slots their bindings take and their layout resources. For example, the container at slot
        // 2 holds battery_indicator in slot 4 and gps_indicator in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, 
            new String[] {"text_column"},
            new int[] {9},
            new int[] {R.layout.text_column});
        sIncludes.setIncludes(2, 
            new String[] {"battery_indicator", "gps_indicator"},
            new int[] {4, 5},
            new int[] {R.layout.battery_indicator, R.layout.gps_indicator});
        sIncludes.setIncludes(3, 
            new String[] {"text_column", "text_column", "text_column"},
            new int[] {6, 7, 8},
            new int[] {R.layout.text_column, R.layout.text_column, R.layout.text_column});
        // Views found only by id take slots 10 through 23. The root is at 0, the three include
        // containers at 1 to 3 and the include bindings at 4 to 9. Every slot must be unique and
        // below 24.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 10);
        sViewsWithIds.put(R.id.backButtonContainer, 11);
        sViewsWithIds.put(R.id.back_button, 12);
        sViewsWithIds.put(R.id.title, 13);
        sViewsWithIds.put(R.id.crashHeader, 14);
        sViewsWithIds.put(R.id.crashHeaderStatus, 15);
        sViewsWithIds.put(R.id.bottomView, 16);
        sViewsWithIds.put(R.id.profileImage, 17);
        sViewsWithIds.put(R.id.nameContainer, 18);
        sViewsWithIds.put(R.id.nameText, 19);
        sViewsWithIds.put(R.id.trackingStatus, 20);
        sViewsWithIds.put(R.id.fragmentContainer, 21);
        sViewsWithIds.put(R.id.follow_button_container, 22);
        sViewsWithIds.put(R.id.follow_button_icon, 23);
    }

    /**
     * mapBindings walks root once and fills a 24-element array from the two static tables, which
     * the private constructor then unpacks.
     */
    public FollowSafetyTrackingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FollowSafetyTrackingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observed local fields, one per included binding, matching cases 0
        // to 5 in onFieldChange. Each cast must agree with the kind of object the static tables
        // put in that slot, or a ClassCastException is thrown here.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (se.talrolor.garraro.databinding.BatteryIndicatorBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (se.talrolor.garraro.databinding.TextColumnBinding) bindings[7]
            , (se.talrolor.garraro.databinding.TextColumnBinding) bindings[6]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.FrameLayout) bindings[21]
            , (se.talrolor.garraro.databinding.GpsIndicatorBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (se.talrolor.garraro.databinding.TextColumnBinding) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (se.talrolor.garraro.databinding.TextColumnBinding) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[20]
            );
        // Makes this binding the container of each include, so the include's rebind requests are
        // routed through this parent instead of being scheduled on their own.
        setContainedBinding(this.batteryIndicator);
        // Clears the tags that mapBindings used to locate these views, once those views have been
        // resolved into slots.
        this.bottomInfo.setTag(null);
        this.container.setTag(null);
        setContainedBinding(this.distanceColumn);
        setContainedBinding(this.durationColumn);
        setContainedBinding(this.gpsIndicator);
        this.infoCard.setTag(null);
        setContainedBinding(this.positionColumn);
        setContainedBinding(this.speedColumn);
        this.topInfo.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view can return
        // it without mapping again.
        setRootTag(root);
        // Queues the first bind, narrowing the initial all-ones dirty value to the single
        // full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x40 is the full-rebind bit. It replaces any earlier bits rather than adding to them,
        // because a full pass covers them all. Each include is then invalidated so its own values
        // rebind, and one rebind is requested for the whole tree.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        batteryIndicator.invalidateAll();
        gpsIndicator.invalidateAll();
        durationColumn.invalidateAll();
        distanceColumn.invalidateAll();
        speedColumn.invalidateAll();
        positionColumn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding's own bits are non-zero or if any include still has
        // pending bindings. Checking stops at the first true, and only the local check holds the
        // lock.
        synchronized(this) {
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
        return false;
    }

    /**
     * This layout declares no variables, so nothing is stored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Passes the same owner to every include so that their observers follow the same lifecycle as
     * this screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        batteryIndicator.setLifecycleOwner(lifecycleOwner);
        gpsIndicator.setLifecycleOwner(lifecycleOwner);
        durationColumn.setLifecycleOwner(lifecycleOwner);
        distanceColumn.setLifecycleOwner(lifecycleOwner);
        speedColumn.setLifecycleOwner(lifecycleOwner);
        positionColumn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps an include's local field id to its dirty bit: 0 distance, 1 GPS, 2 speed, 3
        // duration, 4 battery, 5 position. For example, a change reported by the GPS include
        // arrives as id 1 and sets 0x2. Any other id returns false, meaning nothing here changed.
        switch (localFieldId) {
            case 0 :
                return onChangeDistanceColumn((se.talrolor.garraro.databinding.TextColumnBinding) object, fieldId);
            case 1 :
                return onChangeGpsIndicator((se.talrolor.garraro.databinding.GpsIndicatorBinding) object, fieldId);
            case 2 :
                return onChangeSpeedColumn((se.talrolor.garraro.databinding.TextColumnBinding) object, fieldId);
            case 3 :
                return onChangeDurationColumn((se.talrolor.garraro.databinding.TextColumnBinding) object, fieldId);
            case 4 :
                return onChangeBatteryIndicator((se.talrolor.garraro.databinding.BatteryIndicatorBinding) object, fieldId);
            case 5 :
                return onChangePositionColumn((se.talrolor.garraro.databinding.TextColumnBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the distance column dirty; a single-property
     * change returns false and sets no bit. The five handlers below follow the same rule, each
     * with its own bit.
     */
    private boolean onChangeDistanceColumn(se.talrolor.garraro.databinding.TextColumnBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGpsIndicator(se.talrolor.garraro.databinding.GpsIndicatorBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeedColumn(se.talrolor.garraro.databinding.TextColumnBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDurationColumn(se.talrolor.garraro.databinding.TextColumnBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBatteryIndicator(se.talrolor.garraro.databinding.BatteryIndicatorBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePositionColumn(se.talrolor.garraro.databinding.TextColumnBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // All bits are zeroed first, under the lock, so a change reported while the includes are
        // binding sets a fresh bit for another pass. No bit selects work here, because every
        // include is executed on each pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(batteryIndicator);
        executeBindingsOn(gpsIndicator);
        executeBindingsOn(durationColumn);
        executeBindingsOn(distanceColumn);
        executeBindingsOn(speedColumn);
        executeBindingsOn(positionColumn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): distanceColumn
        flag 1 (0x2L): gpsIndicator
        flag 2 (0x4L): speedColumn
        flag 3 (0x8L): durationColumn
        flag 4 (0x10L): batteryIndicator
        flag 5 (0x20L): positionColumn
        flag 6 (0x40L): null
    flag mapping end*/
}
