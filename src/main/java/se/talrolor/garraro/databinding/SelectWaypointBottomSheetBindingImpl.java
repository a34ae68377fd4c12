/*
 * Concrete binding for select_waypoint_bottom_sheet, which has no bound variables and no observed
 * fields. A static table gives each view id a slot in the array that mapBindings fills from the
 * root. The private constructor reads those slots and passes them in the parent constructor's
 * parameter order. The dirty-flag methods keep the rebind protocol: invalidateAll sets a bit and
 * requests a rebind, and executeBindings clears the flags without touching any view.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public class SelectWaypointBottomSheetBindingImpl extends SelectWaypointBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so there is no include table.
        sIncludes = null;
        // Slot 0 is reserved for the root, and ids take slots 1 through 19, which is 20 slots in
        // all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.waypoint_container, 1);
        sViewsWithIds.put(R.id.waypoint_icon, 2);
        sViewsWithIds.put(R.id.waypoint_index, 3);
        sViewsWithIds.put(R.id.routing_point_icon, 4);
        sViewsWithIds.put(R.id.waypoint_title, 5);
        sViewsWithIds.put(R.id.drag_handle, 6);
        sViewsWithIds.put(R.id.delete_btn_container, 7);
        sViewsWithIds.put(R.id.delete_icon, 8);
        sViewsWithIds.put(R.id.close_button_container, 9);
        sViewsWithIds.put(R.id.buttons_container, 10);
        sViewsWithIds.put(R.id.move_back_button, 11);
        sViewsWithIds.put(R.id.back_waypoint_container, 12);
        sViewsWithIds.put(R.id.back_waypoint_icon, 13);
        sViewsWithIds.put(R.id.back_waypoint_index, 14);
        sViewsWithIds.put(R.id.move_forward_button, 15);
        sViewsWithIds.put(R.id.forward_waypoint_container, 16);
        sViewsWithIds.put(R.id.forward_waypoint_icon, 17);
        sViewsWithIds.put(R.id.forward_waypoint_index, 18);
        sViewsWithIds.put(R.id.curvy_description, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SelectWaypointBottomSheetBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size that covers slots 0 to 19 of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SelectWaypointBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed. The arguments follow the parent
        // constructor's order, not slot order; for example, backWaypointContainer comes first but
        // reads slot 12.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // The root ConstraintLayout sits in slot 0, which has no entry in the id table.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so that the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, because it has no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones initial value.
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
        // No observables are registered, so a field change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views; clearing the flags makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
