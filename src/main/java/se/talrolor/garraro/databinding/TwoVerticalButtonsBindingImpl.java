/*
 * Connects the two_vertical_buttons layout to its bindable values. A plain cancel button receives
 * the title and the click listener, while disabled and enabled are passed to an included
 * default_button binding that serves as the save button. Each setter records a dirty bit under the
 * object lock, notifies property observers and asks for a rebind. executeBindings consumes the
 * bits, updates only the matching views and then executes the included binding. Invalidation, the
 * pending check and the lifecycle owner also reach the included binding.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class TwoVerticalButtonsBindingImpl extends TwoVerticalButtonsBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: root 0, cancel button 1 and included save button 2. No view is
        // found by id alone, so sViewsWithIds stays null.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"default_button"},
            new int[] {2},
            new int[] {R.layout.default_button});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TwoVerticalButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TwoVerticalButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is the included save button binding, which is watched as observer
        // slot 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[2]
            );
        this.cancelButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Without this registration, changes inside the save button binding would not call
        // onFieldChange here.
        setContainedBinding(this.saveButton);
        setRootTag(root);
        // This runs last so that every view reference is set before the first bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 overlaps every mask checked in executeBindings, which forces a full pass.
                // The save button is also invalidated, so its own views are rewritten.
                mDirtyFlags = 0x40L;
        }
        saveButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true when either this binding or the included one still has changes that have
        // not been written.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (saveButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for title, onClick, disabled, data and enabled. Any other id leaves state
        // alone and returns false.
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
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

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    public void setDisabled(@Nullable java.lang.Boolean disabled) {
        this.mDisabled = disabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.disabled);
        super.requestRebind();
    }
    public void setData(@Nullable se.talrolor.garraro.data.local.DataMC data) {
        this.mData = data;
    }
    public void setEnabled(@Nullable java.lang.Boolean enabled) {
        this.mEnabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        saveButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only observer slot 0 exists; any other id returns false and requests nothing.
                return onChangeSaveButton((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSaveButton(se.talrolor.garraro.databinding.DefaultButtonBinding SaveButton, int fieldId) {
        if (fieldId == 0) {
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
        // The snapshot and the reset happen together under the lock, so the pass works on a stable
        // set of bits.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        android.view.View.OnClickListener onClick = mOnClick;
        java.lang.Boolean disabled = mDisabled;
        java.lang.Boolean enabled = mEnabled;

        // Example: calling setOnClick and then setDisabled before a pass gives 0x4 | 0x8 = 0xC.
        // Masks 0x44 and 0x48 match and 0x42 and 0x60 do not, so only the listener and the save
        // button's disabled value are written.
        if ((dirtyFlags & 0x44L) != 0) {
            this.cancelButton.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, title);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.saveButton.setDisabled(disabled);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.saveButton.setEnabled(enabled);
        }
        // Executes the pending work in the included binding, including the values handed to it
        // just above.
        executeBindingsOn(saveButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): saveButton
        flag 1 (0x2L): title
        flag 2 (0x4L): onClick
        flag 3 (0x8L): disabled
        flag 4 (0x10L): data
        flag 5 (0x20L): enabled
        flag 6 (0x40L): null
    flag mapping end*/
}
