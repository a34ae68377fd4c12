/*
 * Implements the add-part binding. It maps the fragment_add_part tree into an 8-slot array, links
 * the toolbar, input and button includes, and forwards the disabled, data and enabled variables to
 * the button include. Each of those setters stores its value, raises its dirty bit and requests a
 * rebind. executeBindings then snapshots and clears the bits under the lock, pushes only the
 * variables whose own bit or the full-rebind bit is set, and finally runs each include's bindings.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class FragmentAddPartBindingImpl extends FragmentAddPartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Includes are keyed by the slot of their containing view. The root at 0 holds the toolbar
        // in slot 3, the ScrollView at 1 holds the input layout in slot 4, and the LinearLayout at
        // 2 holds the buttons in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"default_toolbar"},
            new int[] {3},
            new int[] {R.layout.default_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"part_input_layout"},
            new int[] {4},
            new int[] {R.layout.part_input_layout});
        sIncludes.setIncludes(2, 
            new String[] {"button_bottom_add_pages"},
            new int[] {5},
            new int[] {R.layout.button_bottom_add_pages});
        // The two views without includes are found by id at slots 6 and 7, which completes the
        // eight slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile, 6);
        sViewsWithIds.put(R.id.bottom_bar, 7);
    }
    /**
     * These two containers have no public field and are used here only so their layout tags can be
     * cleared.
     */
    @NonNull
    private final android.widget.ScrollView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentAddPartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAddPartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per include, matching onFieldChange cases 0 to 2. The variables'
        // dirty bits sit above these three.
        super(bindingComponent, root, 3
            , (se.talrolor.garraro.databinding.DefaultToolbarBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (se.talrolor.garraro.databinding.ButtonBottomAddPagesBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (se.talrolor.garraro.databinding.PartInputLayoutBinding) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        setContainedBinding(this.addPartToolbar);
        setContainedBinding(this.buttons);
        this.frameLayout.setTag(null);
        this.mboundView1 = (android.widget.ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.partInputLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only 0x80, the full-rebind bit, which every mask in executeBindings includes, so
        // the next pass pushes all three variables to the buttons. Each include is invalidated as
        // well, and one rebind is requested.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        addPartToolbar.invalidateAll();
        partInputLayout.invalidateAll();
        buttons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True when any local bit is set or when the toolbar, input layout or buttons include
        // still has work. The includes are checked in that order and the first hit returns.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (addPartToolbar.hasPendingBindings()) {
            return true;
        }
        if (partInputLayout.hasPendingBindings()) {
            return true;
        }
        if (buttons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false.
        if (BR.placeholder == variableId) {
            setPlaceholder((java.lang.String) variable);
        }
        else if (BR.disabled == variableId) {
            setDisabled((java.lang.Boolean) variable);
        }
        else if (BR.data == variableId) {
            setData((se.talrolor.garraro.data.local.DataMC) variable);
        }
        else if (BR.enabled == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlaceholder(@Nullable java.lang.String Placeholder) {
        this.mPlaceholder = Placeholder;
    }
    /**
     * The order is: store the value, set bit 0x10 under the lock, notify, then request a rebind.
     * Storing first ensures the next executeBindings reads the new value. Passing the same value
     * again still sets the bit and rebinds.
     */
    public void setDisabled(@Nullable java.lang.Boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.disabled);
        super.requestRebind();
    }
    /**
     * Follows the same sequence as setDisabled, with bit 0x20 and BR.data.
     */
    public void setData(@Nullable se.talrolor.garraro.data.local.DataMC Data) {
        this.mData = Data;
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    /**
     * Follows the same sequence as setDisabled, with bit 0x40 and BR.enabled.
     */
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
                mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the owner to all three includes so their observers follow this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        addPartToolbar.setLifecycleOwner(lifecycleOwner);
        partInputLayout.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps includes to bits: 0 toolbar to 0x1, 1 buttons to 0x2, 2 input layout to 0x4.
        // executeBindings clears these bits but no mask there selects them.
        switch (localFieldId) {
            case 0 :
                return onChangeAddPartToolbar((se.talrolor.garraro.databinding.DefaultToolbarBinding) object, fieldId);
            case 1 :
                return onChangeButtons((se.talrolor.garraro.databinding.ButtonBottomAddPagesBinding) object, fieldId);
            case 2 :
                return onChangePartInputLayout((se.talrolor.garraro.databinding.PartInputLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks the toolbar dirty; a per-property change returns false. The two handlers
     * below follow the same rule.
     */
    private boolean onChangeAddPartToolbar(se.talrolor.garraro.databinding.DefaultToolbarBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtons(se.talrolor.garraro.databinding.ButtonBottomAddPagesBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePartInputLayout(se.talrolor.garraro.databinding.PartInputLayoutBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits in one synchronized block means a setter that runs after
        // this point keeps its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean disabled = mDisabled;
        se.talrolor.garraro.data.local.DataMC data = mData;
        java.lang.Boolean enabled = mEnabled;
        // Each mask is one variable's bit plus the full-rebind bit 0x80: 0xa0 for data, 0x90 for
        // disabled, 0xc0 for enabled. After setDisabled alone the flags are 0x10, so only 0x90
        // matches and only setDisabled reaches the buttons. After invalidateAll the flags are
        // 0x80, so all three calls run.
        if ((dirtyFlags & 0xa0L) != 0) {
                this.buttons.setData(data);
        }
        if ((dirtyFlags & 0x90L) != 0) {
                this.buttons.setDisabled(disabled);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
                this.buttons.setEnabled(enabled);
        }
        // The includes run after the variables are pushed, so the buttons include applies the new
        // values in this same pass.
        executeBindingsOn(addPartToolbar);
        executeBindingsOn(partInputLayout);
        executeBindingsOn(buttons);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addPartToolbar
        flag 1 (0x2L): buttons
        flag 2 (0x4L): partInputLayout
        flag 3 (0x8L): placeholder
        flag 4 (0x10L): disabled
        flag 5 (0x20L): data
        flag 6 (0x40L): enabled
        flag 7 (0x80L): null
    flag mapping end*/
}
