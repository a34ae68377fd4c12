/*
 * Binds a horizontal row that holds a plain cancel button, an included default_button binding used
 * as the save button, and a spacer view. Each setter stores its value, sets its bit in mDirtyFlags
 * under the object lock, notifies observers and requests a rebind. executeBindings later takes and
 * clears those bits, pushes only the changed values into the views, and then runs the included
 * binding. Invalidation, the pending-binding check and the lifecycle owner are all passed on to
 * the save button binding as well.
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

public class TwoHorizontalButtonsBindingImpl extends TwoHorizontalButtonsBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four bound slots: the root row is 0, the cancel button 1, the included save
        // button 2 and the spacer 3. The include is declared on slot 0 because that row contains
        // it.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"default_button"},
            new int[] {2},
            new int[] {R.layout.default_button});
        // The spacer has an id but no binding tag, so mapBindings finds it by id and places it in
        // slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spacer, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TwoHorizontalButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TwoHorizontalButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the included save button binding,
        // which is what onFieldChange case 0 handles.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[2]
            , (android.view.View) bindings[3]
            );
        // mapBindings found these views through their tags, and clearing the tags frees them for
        // other use. setRootTag then attaches this binding to the root view.
        this.cancelButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This registers the save button as a child binding, so its changes reach onFieldChange
        // and it runs together with this binding.
        setContainedBinding(this.saveButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every mask in executeBindings, so one pass after this call
                // writes all four values. It also replaces the all-ones starting value.
                mDirtyFlags = 0x40L;
        }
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
        // Pending work in the included binding also counts, because executeBindings runs that
        // binding at its end.
        if (saveButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false without touching any field. A value of the wrong type for a
        // known id throws ClassCastException at the cast.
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

    /**
     * Example: if only setTitle is called, the next pass sees 0x2. That matches mask 0x42, so the
     * cancel text is set, but it misses 0x44, 0x48 and 0x60, so the listener and the save button
     * states are left alone.
     */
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
                return onChangeSaveButton((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSaveButton(se.talrolor.garraro.databinding.DefaultButtonBinding SaveButton, int fieldId) {
        // Field id 0 means every property of the child changed. Only that case sets bit 0x1; any
        // other field id returns false, so no rebind is requested.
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
        // The flags are read and reset in one locked step. A setter that runs during this pass
        // therefore marks a bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        android.view.View.OnClickListener onClick = mOnClick;
        java.lang.Boolean disabled = mDisabled;
        java.lang.Boolean enabled = mEnabled;

        if ((dirtyFlags & 0x44L) != 0) {
            this.cancelButton.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // A null title is passed to the adapter unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, title);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.saveButton.setDisabled(disabled);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.saveButton.setEnabled(enabled);
        }
        // This runs after disabled and enabled have been handed to the included binding, so that
        // binding applies the values just set.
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
