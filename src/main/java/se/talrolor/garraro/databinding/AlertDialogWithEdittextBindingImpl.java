/*
 * Concrete binding for the dialog layout: the root LinearLayout is slot 0 and the
 * default_text_input include is slot 1, and both are found by a single mapBindings walk. The
 * include is the only observed field; its whole-object change sets dirty bit 0, and
 * executeBindings clears the flags and then runs the include's own bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each act on this binding and also forward to the
 * include.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;

public class AlertDialogWithEdittextBindingImpl extends AlertDialogWithEdittextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root container, and at slot 1 the include that the container holds.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"default_text_input"},
            new int[] {1},
            new int[] {se.talrolor.garraro.R.layout.default_text_input});
        // No views are looked up by id alone, so the id table is null and only the include is
        // mapped.
        sViewsWithIds = null;
    }

    public AlertDialogWithEdittextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AlertDialogWithEdittextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the include observer id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (se.talrolor.garraro.databinding.DefaultTextInputBinding) bindings[1]
            );
        // The root's tag is cleared once the root has been placed in slot 0.
        this.container.setTag(null);
        // Without this registration, the include's changes would never reach onFieldChange.
        setContainedBinding(this.textInput);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 whatever bits were there before, so hasPendingBindings reports work
                // until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        textInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true while either this binding or the include still has work; both must be clear
        // to get false.
        if (textInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        textInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the include registered in the constructor; any other id is ignored.
                return onChangeTextInput((se.talrolor.garraro.databinding.DefaultTextInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextInput(se.talrolor.garraro.databinding.DefaultTextInputBinding TextInput, int fieldId) {
        switch (fieldId) {
            // BR._all means the whole include changed; flag 0 records it, and returning true
            // requests a rebind.
            case BR._all: {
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
        synchronized(this) {
            // Clearing the flags before the include executes lets a change raised during its pass
            // mark the binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(textInput);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textInput
        flag 1 (0x2L): null
    flag mapping end*/
}
