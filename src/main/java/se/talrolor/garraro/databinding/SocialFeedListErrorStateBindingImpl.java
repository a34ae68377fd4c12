/*
 * Fills an empty or error state panel: a message text and a button whose labels depend on a type
 * string, plus the button's click listener. setType sets bit 0x1, setOnCLick bit 0x2 and
 * invalidateAll writes bit 0x4, and each then asks for a rebind. executeBindings takes and clears
 * the flags under lock, switches both labels when 0x1 or 0x4 is set, and sets the listener when
 * 0x2 or 0x4 is set. The image view is found by id and exposed to callers but never set here.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class SocialFeedListErrorStateBindingImpl extends SocialFeedListErrorStateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image has an id but no bound value, so mapBindings finds it by R.id and puts it in
        // slot 3.
        sViewsWithIds.put(R.id.image, 3);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;

    public SocialFeedListErrorStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the container, 1 the message, 2 the button, 3 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SocialFeedListErrorStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (se.talrolor.garraro.ui.common.CustomCropImageView) bindings[3]
            );
        this.emptyContainer.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // First bind runs with a null type, so the panel starts with the social_feed_empty message
        // and the Add label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both masks, so the labels and the listener are both reapplied.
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
        // The ids are BR.type and BR.onCLick, spelled as here; any other id returns false, and a
        // value of the wrong type throws at the cast.
        if (BR.type == variableId) {
            setType((java.lang.String) variable);
        }
        else if (BR.onCLick == variableId) {
            setOnCLick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setType(@Nullable java.lang.String Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }
    public void setOnCLick(@Nullable android.view.View.OnClickListener OnCLick) {
        this.mOnCLick = OnCLick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onCLick);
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
            // Reset in the same lock as the read, so a setter that runs mid-bind leaves its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String type = mType;
        android.view.View.OnClickListener onCLick = mOnCLick;
        if ((dirtyFlags & 0x5L) != 0) {
            // Only the exact string "localNoPos" picks the location permission title; any other
            // value, null included, gets social_feed_empty. Calling equals on the literal keeps a
            // null type from throwing.
            this.mboundView1.setText("localNoPos".equals(type) ? R.string.Location_Permission_Alert_Title : R.string.social_feed_empty);
            // Uses the same test as the message, so message and button label always switch
            // together: open_app_settings for "localNoPos", Add otherwise.
            this.mboundView2.setText("localNoPos".equals(type) ? R.string.open_app_settings : R.string.Add);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener is set as is.
            this.mboundView2.setOnClickListener(onCLick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): type
        flag 1 (0x2L): onCLick
        flag 2 (0x4L): null
    flag mapping end*/
}
