/*
 * Wires the route-filter layout to its base-class fields. A static table gives each id'd view a
 * slot in a 17-entry array, and an include table marks slot 2 as the parent of a default_button
 * include whose binding goes in slot 5. The accept button's binding is registered as a contained
 * binding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to
 * it, so the child stays in step with this binding. Two dirty bits are kept: 0x1 is set when the
 * child reports a full change, and 0x2 is set by invalidateAll.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class FilterRoutesFragmentBindingImpl extends FilterRoutesFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 is the total slot count: the root and two unnamed layouts in slots 0 to 2, the
        // include in slot 5, and thirteen id'd views in the other slots up to 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The view in slot 2 hosts one include, the default_button layout, whose binding is stored
        // in slot 5.
        sIncludes.setIncludes(2, 
            new String[] {"default_button"},
            new int[] {5},
            new int[] {se.talrolor.garraro.R.layout.default_button});
        // Slots 0 to 2 and 5 are absent from this table; 0 to 2 become the private fields below,
        // and 5 comes from the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator1, 3);
        sViewsWithIds.put(R.id.separator2, 4);
        sViewsWithIds.put(R.id.closeButton, 6);
        sViewsWithIds.put(R.id.smallDistanceButton, 7);
        sViewsWithIds.put(R.id.mediumDistanceButton, 8);
        sViewsWithIds.put(R.id.largeDistanceButton, 9);
        sViewsWithIds.put(R.id.filterButtonContainer, 10);
        sViewsWithIds.put(R.id.sliderInfoContainer, 11);
        sViewsWithIds.put(R.id.minDistanceText, 12);
        sViewsWithIds.put(R.id.maxDistanceText, 13);
        sViewsWithIds.put(R.id.distanceSlider, 14);
        sViewsWithIds.put(R.id.sceneryGrid, 15);
        sViewsWithIds.put(R.id.clear_button, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FilterRoutesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FilterRoutesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is for the one observed object, the accept button binding, with
        // local id 0.
        super(bindingComponent, root, 1
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[5]
            , (android.widget.Button) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (com.innovattic.rangeseekbar.RangeSeekBar) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ToggleButton) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ToggleButton) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , bindings[3] != null ? se.talrolor.garraro.databinding.SeparatorViewBinding.bind((android.view.View) bindings[3]) : null
            , bindings[4] != null ? se.talrolor.garraro.databinding.SeparatorViewBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ToggleButton) bindings[7]
            );
        // Registers the child binding, so its changes reach onFieldChange with localFieldId 0.
        setContainedBinding(this.acceptButton);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidate. The child is invalidated too, so both rebind on the
                // next pass.
                mDirtyFlags = 0x2L;
        }
        acceptButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts as pending for this binding.
        if (acceptButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner as this one.
        acceptButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the accept button, is watched; any other id returns false, meaning
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAcceptButton((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAcceptButton(se.talrolor.garraro.databinding.DefaultButtonBinding AcceptButton, int fieldId) {
        // Only a change to all of the child's properties (BR._all) sets bit 0x1 and returns true,
        // which tells the base class a rebind is needed; a single-property change returns false.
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
        synchronized(this) {
            // Flags are cleared first. No view here depends on a variable, so the only work is
            // running the child's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(acceptButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): acceptButton
        flag 1 (0x2L): null
    flag mapping end*/
}
