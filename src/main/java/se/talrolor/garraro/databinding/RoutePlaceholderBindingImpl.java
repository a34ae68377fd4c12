/*
 * Binds a route placeholder layout whose FrameLayout root holds a ConstraintLayout with an
 * included default_button layout. The constructor maps the inflated views into an eight-slot
 * array, hands them to the base class and then invalidates everything. A long bit set tracks
 * pending work. Bit 1 (0x2) is raised by invalidateAll and makes executeBindings write the
 * plan_a_route string into the included button's title. Bit 0 (0x1) is raised when the included
 * button reports a change. Each binding pass clears the bits under this object's lock and then
 * lets the included button run its own pending bindings.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class RoutePlaceholderBindingImpl extends RoutePlaceholderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The eight slots are 0 for the root, 1 for the include host, 2 for the included button
        // binding and 3 to 7 for the id-bearing views registered below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The default_button layout is placed in slot 2 and attached under the view in slot 1.
        sIncludes.setIncludes(1, 
            new String[] {"default_button"},
            new int[] {2},
            new int[] {R.layout.default_button});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.mainText, 4);
        sViewsWithIds.put(R.id.subText, 5);
        sViewsWithIds.put(R.id.current_profile_routes_empty_title, 6);
        sViewsWithIds.put(R.id.current_profile_routes_empty_body, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public RoutePlaceholderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RoutePlaceholderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the number of observed local fields; the included button binding is
        // field 0, the only id onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.currentProfilePlannedEmpty.setTag(null);
        // Registers the included binding so its changes arrive in onFieldChange as local field 0.
        setContainedBinding(this.currentProfileRoutesEmptyTrackRide);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass sets the button title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 is dropped; the child is
                // invalidated directly below anyway.
                mDirtyFlags = 0x2L;
        }
        currentProfileRoutesEmptyTrackRide.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included button also counts, because executeBindings forwards to it.
        if (currentProfileRoutesEmptyTrackRide.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports success for any id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        currentProfileRoutesEmptyTrackRide.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentProfileRoutesEmptyTrackRide((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrentProfileRoutesEmptyTrackRide(se.talrolor.garraro.databinding.DefaultButtonBinding CurrentProfileRoutesEmptyTrackRide, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With flags of 0x1 after a child change, the title is skipped; with 0x2 or 0x3 it is
        // written.
        if ((dirtyFlags & 0x2L) != 0) {
                this.currentProfileRoutesEmptyTrackRide.setTitle(getRoot().getResources().getString(R.string.plan_a_route));
        }
        executeBindingsOn(currentProfileRoutesEmptyTrackRide);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentProfileRoutesEmptyTrackRide
        flag 1 (0x2L): null
    flag mapping end*/
}
