/*
 * Binds the planned-route map layout's views to typed fields. The static id table gives each view
 * id a slot in a 12-element array filled by mapBindings, and the private constructor passes those
 * slots to the superclass. A single dirty-flag word tracks whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and executeBindings
 * clears it. No view is touched during binding, because no variables or observable fields are
 * bound.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public class PlanRouteMapFragmentBindingImpl extends PlanRouteMapFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slot 0 has no entry because the constructor reads bindings[0] as the root
        // CoordinatorLayout, so the table numbers ids from 1 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_sheet_fragment, 1);
        sViewsWithIds.put(R.id.bottomSheetDragger, 2);
        sViewsWithIds.put(R.id.durationTitle, 3);
        sViewsWithIds.put(R.id.arrivalContainer, 4);
        sViewsWithIds.put(R.id.arrival, 5);
        sViewsWithIds.put(R.id.arrivalTime, 6);
        sViewsWithIds.put(R.id.buttonsContainer, 7);
        sViewsWithIds.put(R.id.startButton, 8);
        sViewsWithIds.put(R.id.editButton, 9);
        sViewsWithIds.put(R.id.routeTitle, 10);
        sViewsWithIds.put(R.id.destinationSummaryList, 11);
    }

    /**
     * Starting at -1 makes hasPendingBindings report true even before the constructor's
     * invalidateAll call.
     */
    private long mDirtyFlags = -1;

    public PlanRouteMapFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 covers slot 0 plus the eleven table entries; a smaller count would leave
        // the highest slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PlanRouteMapFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[8]
            );
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mainContainer.setTag(null);
        setRootTag(root);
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
        // Returns true for any id, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work done, which ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
