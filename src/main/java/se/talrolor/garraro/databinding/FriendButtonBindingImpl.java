/*
 * Drives one button in a FrameLayout from a friend status and a click listener. setFriendStatus
 * sets bit 0x1, setOnClick bit 0x2 and invalidateAll writes bit 0x4, and each then asks for a
 * rebind. executeBindings takes and clears the flags under lock, picks the button label from the
 * status when 0x1 or 0x4 is set, and sets the listener when 0x2 or 0x4 is set. The two updates are
 * independent, so replacing the listener never changes the label and the reverse.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class FriendButtonBindingImpl extends FriendButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FriendButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the root FrameLayout, 1 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FriendButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // The first bind gives the button a label even before any status is set; with a null
        // status that label is R.string.Add.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both masks, 0x5 and 0x6, so the label and the listener are both
                // reapplied.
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
        // Only friendStatus and onClick are accepted; the value is cast without a check, so a
        // wrong type throws ClassCastException.
        if (BR.friendStatus == variableId) {
            setFriendStatus((se.talrolor.garraro.data.model.FriendStatus) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFriendStatus(@Nullable se.talrolor.garraro.data.model.FriendStatus FriendStatus) {
        this.mFriendStatus = FriendStatus;
        synchronized(this) {
            // Set under the lock, pairing with the locked read and reset in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.friendStatus);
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
            // Reset together with the read, so a setter that runs mid-bind leaves its bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        se.talrolor.garraro.data.model.FriendStatus friendStatus = mFriendStatus;
        android.view.View.OnClickListener onClick = mOnClick;
        if ((dirtyFlags & 0x5L) != 0) {
            // Compares by identity against three FriendStatus constants; any other value, null
            // included, falls through to R.string.Add. E.g. REQUEST_SENT gives R.string.Sent,
            // REQUEST_RECEIVED gives R.string.Accept.
            int friendStatusText = friendStatus == se.talrolor.garraro.data.model.FriendStatus.FRIENDS ? R.string.Friends
                    : friendStatus == se.talrolor.garraro.data.model.FriendStatus.REQUEST_SENT ? R.string.Sent
                    : friendStatus == se.talrolor.garraro.data.model.FriendStatus.REQUEST_RECEIVED ? R.string.Accept : R.string.Add;
            // The int overload resolves the string resource id through the button's resources.
            this.button.setText(friendStatusText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener is set as is.
            this.button.setOnClickListener(onClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friendStatus
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
