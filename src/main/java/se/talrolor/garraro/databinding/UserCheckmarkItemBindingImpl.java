/*
 * Binds one FriendModel to a list row. Whenever the friend bit or the invalidate-all bit is set,
 * the user image is handed to setImageWithFriend and the user name view shows the friend's name.
 * setFriend records bit 0x1 under the lock, notifies observers and requests a rebind.
 * executeBindings clears the bits and updates both views together.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class UserCheckmarkItemBindingImpl extends UserCheckmarkItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The checkbox has an id but no binding tag, so it is located by id into slot 3, and its
        // tag is not cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkbox, 3);
    }

    public UserCheckmarkItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UserCheckmarkItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as container 0, image 1, name 2 and checkbox 3.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.userImage.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside mask 0x3, so one pass redraws both the image and the name.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // FriendModel is the only accepted variable; any other id returns false.
        if (BR.friend == variableId) {
            setFriend((se.talrolor.garraro.data.model.FriendModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFriend(@Nullable se.talrolor.garraro.data.model.FriendModel Friend) {
        this.mFriend = Friend;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.friend);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.talrolor.garraro.data.model.FriendModel friend = mFriend;
        // friendName stays null when friend is null, so the name view is set to null instead of
        // reading a missing friend.
        java.lang.String friendName = null;
        if ((dirtyFlags & 0x3L) != 0) {
                if (friend != null) {
                    // read friend.name
                    friendName = friend.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The friend, possibly null, is passed on as is, and both views are updated from the
            // same snapshot of it.
            se.talrolor.garraro.data.BindingAdaptersKt.setImageWithFriend(this.userImage, friend);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, friendName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friend
        flag 1 (0x2L): null
    flag mapping end*/
}
