/*
 * Binds a LinearLayout root that includes one default_button layout, held as saveButton, and
 * passes the disabled and enabled flags on to it. Each setter stores its value, sets a bit in
 * mDirtyFlags under the object's lock and asks for a rebind. executeBindings later takes and
 * clears those bits and pushes only the values whose bits are set. Invalidation, pending-binding
 * checks and the lifecycle owner are also handed to saveButton, so the parent and the included
 * layout stay in step.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import se.talrolor.garraro.BR;

public class ButtonBottomAddPagesBindingImpl extends ButtonBottomAddPagesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are two binding slots. Index 0 is the root, and index 1 receives the included
        // default_button binding placed inside view 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"default_button"},
            new int[] {1},
            new int[] {se.talrolor.garraro.R.layout.default_button});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bits are 0x1 for a saveButton change, 0x8 for disabled, 0x20 for enabled and 0x40 for a full
     * rebind. All bits start set, and the constructor's invalidateAll then narrows them to 0x40.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ButtonBottomAddPagesBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ButtonBottomAddPagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: the included saveButton binding, which onFieldChange knows
        // as id 0.
        super(bindingComponent, root, 1
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of saveButton, so rebind requests from the include go
        // through this binding.
        setContainedBinding(this.saveButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The include is invalidated too, so a full rebind also refreshes every value inside
        // default_button.
        saveButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the include counts as pending here, because executeBindings runs it.
        if (saveButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
    }
    @Override
    public void setDisabled(@Nullable java.lang.Boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.disabled);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable se.talrolor.garraro.data.local.DataMC Data) {
        this.mData = Data;
    }
    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the include observes with the same owner as this binding.
        saveButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSaveButton((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSaveButton(se.talrolor.garraro.databinding.DefaultButtonBinding SaveButton, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the include dirty; any other id reports no change. Bit 0x1 is
            // read by no mask in executeBindings, but it keeps hasPendingBindings true until the
            // next pass clears it.
            case 0: {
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
        // The flags are copied and cleared under the lock. A setter that runs during binding then
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean disabled = mDisabled;
        java.lang.Boolean enabled = mEnabled;

        // Example: after setDisabled alone the flags are 0x8. 0x8 & 0x48 is nonzero, so disabled
        // is pushed, while 0x8 & 0x60 is zero, so enabled is left as it was. A full rebind (0x40)
        // matches both masks.
        if ((dirtyFlags & 0x48L) != 0) {
            this.saveButton.setDisabled(disabled);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.saveButton.setEnabled(enabled);
        }
        // Runs the include's own pending bindings now, so its views reflect the values just pushed
        // in this same pass.
        executeBindingsOn(saveButton);
    }
}
