/*
 * Concrete binding for the hazard bottom sheet, which has no variables and no bound expressions.
 * The constructor maps 19 slots and hands 18 of them to the superclass fields. It then keeps slot
 * 0, the root LinearLayout, clears that view's tag and calls invalidateAll. executeBindings only
 * clears the dirty flag, so a binding pass changes no view.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.R;

public class SelectHazardBottomSheetBindingImpl extends SelectHazardBottomSheetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map to slots 1 to 18; slot 0 is left for the root view, which mapBindings fills
        // itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drag_handle, 1);
        sViewsWithIds.put(R.id.hazard_container, 2);
        sViewsWithIds.put(R.id.hazard_icon, 3);
        sViewsWithIds.put(R.id.thumb_overlay_icon, 4);
        sViewsWithIds.put(R.id.indicator_icon, 5);
        sViewsWithIds.put(R.id.info_container, 6);
        sViewsWithIds.put(R.id.hazard_title, 7);
        sViewsWithIds.put(R.id.hazard_updated, 8);
        sViewsWithIds.put(R.id.close_button_container, 9);
        sViewsWithIds.put(R.id.hazard_description, 10);
        sViewsWithIds.put(R.id.added_by_text, 11);
        sViewsWithIds.put(R.id.interaction_name, 12);
        sViewsWithIds.put(R.id.buttons_container, 13);
        sViewsWithIds.put(R.id.not_there_button, 14);
        sViewsWithIds.put(R.id.acknowledge_button, 15);
        sViewsWithIds.put(R.id.acknowledge_button_check_mark, 16);
        sViewsWithIds.put(R.id.acknowledge_button_text, 17);
        sViewsWithIds.put(R.id.svedea_container, 18);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SelectHazardBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 slots are indexes 0 to 18: the root view plus the 18 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SelectHazardBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow sViewsWithIds, and the order follows the superclass constructor
        // parameters; the two must stay in step.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's marker tag before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is nothing to bind; it only makes
                // hasPendingBindings true until the next pass.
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
        // Accepts any id and value, stores nothing and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
