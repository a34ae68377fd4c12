/*
 * Binds a layout with a ConstraintLayout root in slot 0, an included default_button layout in slot
 * 1, and eight views found by id in slots 2 to 9, with no variables. The included
 * DefaultButtonBinding is the one observed local field: a whole-object change on it sets flag 0x1,
 * while invalidateAll sets 0x2. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also pass through to that child, so parent and child refresh together.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class FragmentRouteRootBindingImpl extends FragmentRouteRootBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 10 is the slot count: the root, one include, and eight views looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits under the view in slot 0, is tagged default_button, and fills slot 1
        // with a binding for R.layout.default_button.
        sIncludes.setIncludes(0, 
            new String[] {"default_button"},
            new int[] {1},
            new int[] {R.layout.default_button});
        // Each id maps to the slot the constructor reads; for example, R.id.missingRouteImage
        // lands in bindings[8], the ImageView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.currentProfileRoutesEmpty, 3);
        sViewsWithIds.put(R.id.currentProfileRoutesEmptyBody, 4);
        sViewsWithIds.put(R.id.currentProfileRoutesEmptyTitle, 5);
        sViewsWithIds.put(R.id.missingRoute, 6);
        sViewsWithIds.put(R.id.missingRouteBodyText, 7);
        sViewsWithIds.put(R.id.missingRouteImage, 8);
        sViewsWithIds.put(R.id.missingRouteMainText, 9);
    }

    public FragmentRouteRootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRouteRootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, reserved for the watched button binding. Arguments follow
        // the superclass constructor order, not slot order: bindings[1] is fifth, and the root
        // bindings[0] is last.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Registers the button binding as contained in this one, so the child is handled as part
        // of this binding rather than as a separate root.
        setContainedBinding(this.currentProfileRoutesEmptyTrackRide);
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the entry with no owner in the mapping; 0x1 is left to changes
                // reported by the button.
                mDirtyFlags = 0x2L;
        }
        // A full refresh reaches the included button too.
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
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // zero.
        if (currentProfileRoutesEmptyTrackRide.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner, so its lifecycle-aware observation follows the
        // same owner as the parent.
        currentProfileRoutesEmptyTrackRide.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the button binding; any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentProfileRoutesEmptyTrackRide((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrentProfileRoutesEmptyTrackRide(se.talrolor.garraro.databinding.DefaultButtonBinding CurrentProfileRoutesEmptyTrackRide, int fieldId) {
        // Only a whole-object change (BR._all) marks 0x1 and returns true; property-level ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        // Own flags are cleared first; the only real work is running the child's pending bindings.
        executeBindingsOn(currentProfileRoutesEmptyTrackRide);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentProfileRoutesEmptyTrackRide
        flag 1 (0x2L): null
    flag mapping end*/
}
