/*
 * Concrete binding for the private profile item: a ConstraintLayout root with an included
 * friend_button layout, two ImageButtons (privateAvatar, privateCloseButton), a collapsible
 * ConstraintLayout container and a name TextView. The friend button binding is local field 0.
 * Invalidation, the pending check, the lifecycle owner and execution all pass through to it. There
 * are no variables of its own, so the dirty flags track only a friend button change (0x1) and a
 * full invalidation (0x2).
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class ItemPrivateProfileBindingImpl extends ItemPrivateProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root at 0, the friend_button include at 1, then avatar, close button,
        // container and name at 2 through 5. The include entry puts friend_button under the view
        // at index 0 and stores its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"friend_button"},
            new int[] {1},
            new int[] {R.layout.friend_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.privateAvatar, 2);
        sViewsWithIds.put(R.id.privateCloseButton, 3);
        sViewsWithIds.put(R.id.privateContainerCollapseOpen, 4);
        sViewsWithIds.put(R.id.privateItemName, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPrivateProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPrivateProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: the friend button binding handled by case
        // 0. The remaining casts must follow the slot numbers in sViewsWithIds.
        super(bindingComponent, root, 1
            , (se.talrolor.garraro.databinding.FriendButtonBinding) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Makes this binding the friend button's container, so the include's change notifications
        // arrive through this binding.
        setContainedBinding(this.friendButton);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is full invalidation. The friend button is invalidated alongside, so both
                // rebind.
                mDirtyFlags = 0x2L;
        }
        friendButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included friend button makes this binding pending too, even with its
        // own flags at zero.
        if (friendButton.hasPendingBindings()) {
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
        // The include observes with the same lifecycle owner as its container.
        friendButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the friend button. Any other id returns false.
                return onChangeFriendButton((se.talrolor.garraro.databinding.FriendButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFriendButton(se.talrolor.garraro.databinding.FriendButtonBinding FriendButton, int fieldId) {
        // Only a BR._all change sets flag 0x1 and returns true. Any other field id leaves the
        // flags alone.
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
        long dirtyFlags = 0;
        // Flags are read and reset under the same lock that invalidateAll and onChangeFriendButton
        // use to write them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Executes the friend button after this binding's flags are cleared, so one execution also
        // refreshes the include.
        executeBindingsOn(friendButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friendButton
        flag 1 (0x2L): null
    flag mapping end*/
}
