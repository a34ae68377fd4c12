/*
 * Binds a user row of an image and a name text inside a clickable LinearLayout, from the variables
 * friend and onClick. setFriend sets bit 0x1, setOnClick sets 0x2 and invalidateAll sets 0x4, and
 * each asks for a rebind. executeBindings takes and clears the flags under the lock. It updates
 * the image and name when the friend bit or the invalidate bit is set, and the row listener when
 * the onClick bit or the invalidate bit is set, so each setter only touches its own views.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class UserItemBindingImpl extends UserItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, the three slots passed below (root, image and name) are filled only
        // from the layout's bound views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UserItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The base class has no field for the root, so this class keeps it itself to attach the
        // click listener.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.image.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Sets only the invalidate bit, so the first pass runs both branches of executeBindings
        // with whatever variables are set at that point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Variable ids other than friend and onClick return false and change nothing.
        if (BR.friend == variableId) {
            setFriend((se.talrolor.garraro.data.model.Friend) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFriend(@Nullable se.talrolor.garraro.data.model.Friend Friend) {
        this.mFriend = Friend;
        synchronized(this) {
            // Bit 0x1 alone reruns only the image and name branch, not the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.friend);
        super.requestRebind();
    }
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClick);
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
        se.talrolor.garraro.data.model.Friend friend = mFriend;
        android.view.View.OnClickListener onClick = mOnClick;
        // Mask 0x5 is the friend bit 0x1 plus the invalidate bit 0x4. For example, flags of 0x2
        // from setOnClick give 0x2 & 0x5 = 0, so the image and name are left as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            se.talrolor.garraro.data.BindingAdaptersKt.setImageWithFriend(this.image, friend);
            // A null friend gives the name view null text, and the image adapter receives the null
            // friend as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, friend != null ? friend.getUsername() : null);
        }
        // Mask 0x6 is the onClick bit 0x2 plus the invalidate bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setOnClickListener(onClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friend
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
