/*
 * Connects a fragment layout to the values it shows and to four included child bindings:
 * editVehicleToolbar, mcLayout, skipButton and buttons. The static tables tell mapBindings which
 * slots hold included layouts and which hold plain views with ids, and the private constructor
 * casts those slots into typed fields. Setters store a value, raise a bit in mDirtyFlags under the
 * lock and schedule a rebind. executeBindings later takes and clears those bits, pushes data,
 * disabled and enabled into the children whose masks match, and then runs each child's own pending
 * bindings.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class McFragmentBindingImpl extends McFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 is the total number of binding slots, the same count passed to mapBindings below; the
        // indexes used here run from 0 to 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The first argument is the slot of the parent view. Slot 0, the root, includes the
        // toolbar layout at slot 3, slot 1 includes mc_layout at slot 4, and slot 2 includes two
        // layouts at slots 5 and 6.
        sIncludes.setIncludes(0, 
            new String[] {"default_toolbar"},
            new int[] {3},
            new int[] {R.layout.default_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"mc_layout"},
            new int[] {4},
            new int[] {R.layout.mc_layout});
        sIncludes.setIncludes(2, 
            new String[] {"default_button_transparent", "button_bottom_add_pages"},
            new int[] {5, 6},
            new int[] {R.layout.default_button_transparent,
                R.layout.button_bottom_add_pages});
        // These views have ids but no binding expressions; mapping them to slots 7 to 10 lets the
        // constructor pick them out of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile, 7);
        sViewsWithIds.put(R.id.bottom_bar, 8);
        sViewsWithIds.put(R.id.bottom_bar_background, 9);
        sViewsWithIds.put(R.id.spacer, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    /**
     * mapBindings walks the view tree under root and fills an 11-slot array, using sIncludes and
     * sViewsWithIds to place each view or included binding.
     */
    public McFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private McFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, one per included binding, numbered 0 to 3 as
        // in onFieldChange. The arguments follow the superclass parameter order, not slot order,
        // so bindings[8] comes first and bindings[0] sits fifth.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (se.talrolor.garraro.databinding.ButtonBottomAddPagesBinding) bindings[6]
            , (se.talrolor.garraro.databinding.DefaultToolbarBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (se.talrolor.garraro.databinding.McLayoutBinding) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (se.talrolor.garraro.databinding.DefaultButtonTransparentBinding) bindings[5]
            , (android.view.View) bindings[10]
            );
        // Registering each included binding as contained ties it to this binding, so its rebinds
        // are driven from here.
        setContainedBinding(this.buttons);
        setContainedBinding(this.editVehicleToolbar);
        // The tags that mapBindings used to find these views are cleared once the views are held
        // in fields.
        this.frameLayout.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.mcLayout);
        setContainedBinding(this.skipButton);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pushes initial values into all
        // children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is flag 8, and every mask in executeBindings (0x140, 0x120, 0x180)
                // contains it, so this one bit makes all three child pushes run. Assigning instead
                // of OR-ing loses nothing, because 0x100 already covers every branch.
                mDirtyFlags = 0x100L;
        }
        editVehicleToolbar.invalidateAll();
        mcLayout.invalidateAll();
        skipButton.invalidateAll();
        buttons.invalidateAll();
        // Schedules executeBindings instead of running it now, so several changes made together
        // are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first; after that, pending work in any one of
            // the four children also counts as pending here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (editVehicleToolbar.hasPendingBindings()) {
            return true;
        }
        if (mcLayout.hasPendingBindings()) {
            return true;
        }
        if (skipButton.hasPendingBindings()) {
            return true;
        }
        if (buttons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the variable id and returns false for any id this layout does not declare. A
     * value of the wrong type fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.placeholder == variableId) {
            setPlaceholder((String) variable);
        }
        else if (BR.disabled == variableId) {
            setDisabled((Boolean) variable);
        }
        else if (BR.data == variableId) {
            setData((se.talrolor.garraro.data.local.DataMC) variable);
        }
        else if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlaceholder(@Nullable String Placeholder) {
        this.mPlaceholder = Placeholder;
    }
    /**
     * Same pattern as setData and setEnabled: store, set a bit, notify, rebind. For example,
     * setDisabled(true) sets 0x20, and on the next pass 0x20 & 0x120 is non-zero, so only
     * buttons.setDisabled runs unless the data or enabled bits are also set.
     */
    public void setDisabled(@Nullable Boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.disabled);
        super.requestRebind();
    }
    public void setData(@Nullable se.talrolor.garraro.data.local.DataMC Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        editVehicleToolbar.setLifecycleOwner(lifecycleOwner);
        mcLayout.setLifecycleOwner(lifecycleOwner);
        skipButton.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId 0 to 3 picks which included binding reported a change. Returning true tells the
     * base class a rebind is needed; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditVehicleToolbar((se.talrolor.garraro.databinding.DefaultToolbarBinding) object, fieldId);
            case 1 :
                return onChangeButtons((se.talrolor.garraro.databinding.ButtonBottomAddPagesBinding) object, fieldId);
            case 2 :
                return onChangeMcLayout((se.talrolor.garraro.databinding.McLayoutBinding) object, fieldId);
            case 3 :
                return onChangeSkipButton((se.talrolor.garraro.databinding.DefaultButtonTransparentBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id meaning the whole object changed, is handled; every other property id
     * is ignored. The bit it raises, 0x1, is not tested in executeBindings.
     */
    private boolean onChangeEditVehicleToolbar(se.talrolor.garraro.databinding.DefaultToolbarBinding EditVehicleToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtons(se.talrolor.garraro.databinding.ButtonBottomAddPagesBinding Buttons, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMcLayout(se.talrolor.garraro.databinding.McLayoutBinding McLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkipButton(se.talrolor.garraro.databinding.DefaultButtonTransparentBinding SkipButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a setter that runs during this pass
        // raises fresh bits for the next pass and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every branch below uses the same value even if
        // a setter runs during the pass.
        java.lang.Boolean disabled = mDisabled;
        se.talrolor.garraro.data.local.DataMC data = mData;
        java.lang.Boolean enabled = mEnabled;

        // 0x140 is the data bit 0x40 plus the full-invalidate bit 0x100; the same data object goes
        // to both buttons and mcLayout.
        if ((dirtyFlags & 0x140L) != 0) {
            this.buttons.setData(data);
            this.mcLayout.setData(data);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.buttons.setDisabled(disabled);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.buttons.setEnabled(enabled);
        }
        // Children run their own bindings only after the values above are pushed, so they see the
        // new data in this same pass.
        executeBindingsOn(editVehicleToolbar);
        executeBindingsOn(mcLayout);
        executeBindingsOn(skipButton);
        executeBindingsOn(buttons);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editVehicleToolbar
        flag 1 (0x2L): buttons
        flag 2 (0x4L): mcLayout
        flag 3 (0x8L): skipButton
        flag 5 (0x20L): disabled
        flag 6 (0x40L): data
        flag 7 (0x80L): enabled
        flag 8 (0x100L): null
    flag mapping end*/
}
