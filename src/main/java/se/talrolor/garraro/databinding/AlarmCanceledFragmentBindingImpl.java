/*
 * Concrete binding for alarm_canceled_fragment. It maps the inflated view tree into an array of
 * slots, hands the slots to the abstract parent and forwards invalidation, lifecycle and rebinding
 * to the included send button binding. The layout binds no variables, so executeBindings only
 * clears its dirty mask and runs pending bindings on the nested button. The 64-bit dirty mask is
 * read and written under synchronized(this). Bit 0x1 marks a change of the nested button and bit
 * 0x2 marks a full rebind.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public class AlarmCanceledFragmentBindingImpl extends AlarmCanceledFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all. Slot 1, the inner ConstraintLayout, includes default_button, whose
        // binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"default_button"},
            new int[] {2},
            new int[] {R.layout.default_button});
        // Maps view ids to slots 3 to 8. Slots 0 to 2 come from the root and the include entry
        // instead of from an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topContainer, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.contentTitle, 5);
        sViewsWithIds.put(R.id.reasonList, 6);
        sViewsWithIds.put(R.id.inputContainer, 7);
        sViewsWithIds.put(R.id.input, 8);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public AlarmCanceledFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of 9, covering slots 0 to 8 used in
        // the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AlarmCanceledFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts read the slots set up in the static block, so both places must change
        // together. Local field 0 is the send button, and it matches case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tags on the two unnamed layouts once they have been mapped to slots 0 and 1.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the nested button binding as contained by this one.
        setContainedBinding(this.sendButton);
        setRootTag(root);
        // Marks everything dirty so the first pass after construction binds the nested button too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with the full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        // The nested button is invalidated as well, so a full rebind reaches its views.
        sendButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the nested button has dirty bits.
        if (sendButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the nested button observes the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        sendButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id is ignored and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSendButton((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSendButton(se.talrolor.garraro.databinding.DefaultButtonBinding SendButton, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1 and returns true so the base class schedules a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the nested pass, so a change made during that pass sets a
            // new bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(sendButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sendButton
        flag 1 (0x2L): null
    flag mapping end*/
}
