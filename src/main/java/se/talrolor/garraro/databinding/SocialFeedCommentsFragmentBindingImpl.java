/*
 * Connects the comments screen layout to the fields of SocialFeedCommentsFragmentBinding and keeps
 * the one included comment input bar binding in step. mapBindings fills an eight-slot array from
 * the root view using the static tables, and the private constructor casts each slot to the
 * parent's field type. Invalidation, pending checks, the lifecycle owner and executeBindings all
 * pass down to inputContainer. Dirty bits in a long, guarded by synchronizing on this, mark what
 * to rebind. setVariable accepts nothing and returns true.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class SocialFeedCommentsFragmentBindingImpl extends SocialFeedCommentsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight slots. Slot 0 is the root ConstraintLayout, which includes
        // comment_input_bar into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"comment_input_bar"},
            new int[] {1},
            new int[] {R.layout.comment_input_bar});
        // Views with ids go into slots 2 to 7. For example, back_btn is slot 4, and the
        // constructor casts it to ImageView for backBtn.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.back_btn_container, 3);
        sViewsWithIds.put(R.id.back_btn, 4);
        sViewsWithIds.put(R.id.top_bar_border, 5);
        sViewsWithIds.put(R.id.comments_list, 6);
        sViewsWithIds.put(R.id.list_separator_bottom, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SocialFeedCommentsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SocialFeedCommentsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, field 0, for inputContainer. onFieldChange routes field 0 to
        // onChangeInputContainer.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (se.talrolor.garraro.databinding.CommentInputBarBinding) bindings[1]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[5]
            );
        // Registering the included binding as a child lets its changes reach onFieldChange.
        setContainedBinding(this.inputContainer);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the lookup tag on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0x2, this binding's own bit. The
                // input bar is invalidated through its own call.
                mDirtyFlags = 0x2L;
        }
        inputContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if any bit is set here or if the input bar still has bindings
            // to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inputContainer.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the input bar so that it observes with the same lifecycle as
        // this screen.
        inputContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInputContainer((se.talrolor.garraro.databinding.CommentInputBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInputContainer(se.talrolor.garraro.databinding.CommentInputBarBinding InputContainer, int fieldId) {
        // Only a whole-binding change sets bit 0x1 and returns true. Other field ids leave the
        // bits alone and return false.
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
            // Clearing the bits before running the child means a change raised during that run
            // sets a new bit instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(inputContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inputContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
