/*
 * Finds the bottom sheet's thirteen views by id or root position. Twelve go to the parent class,
 * and the root ConstraintLayout is kept here. The layout has no variables, includes or observed
 * fields, so the dirty flags only record a full refresh. invalidateAll sets bit 0x1, and
 * executeBindings clears it without touching any view.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public class AddWaypointBottomSheetBindingImpl extends AddWaypointBottomSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this id list, not the parent's parameter order. Slot 0 is reserved
        // for the root, which has no entry here.
        sViewsWithIds.put(R.id.drag_handle, 1);
        sViewsWithIds.put(R.id.waypoint_title, 2);
        sViewsWithIds.put(R.id.close_button_container, 3);
        sViewsWithIds.put(R.id.buttons_group, 4);
        sViewsWithIds.put(R.id.button_container, 5);
        sViewsWithIds.put(R.id.destination_button, 6);
        sViewsWithIds.put(R.id.via_button, 7);
        sViewsWithIds.put(R.id.start_button, 8);
        sViewsWithIds.put(R.id.button_container_landscape, 9);
        sViewsWithIds.put(R.id.start_button_landscape, 10);
        sViewsWithIds.put(R.id.via_button_landscape, 11);
        sViewsWithIds.put(R.id.destination_button_landscape, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AddWaypointBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AddWaypointBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is picked by slot to match the parent's field order; for example,
        // buttonContainer is slot 5 and waypointTitle is slot 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[12]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once it is mapped. setRootTag then stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a full refresh pending, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so executing only clears the pending refresh.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
