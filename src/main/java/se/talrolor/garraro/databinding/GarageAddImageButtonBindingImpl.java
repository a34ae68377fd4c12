/*
 * Connects a layout made of a LinearLayout at binding slot 0 and a TextView at slot 1 to two
 * variables: a click listener and a GarageAddImageButtonState. Each setter stores its value, sets
 * its own dirty bit under the object lock and requests a rebind. executeBindings later takes and
 * clears those bits, then pushes only the changed values into the views. The listener goes on the
 * root layout. The state sets the root's background and the text view's title and color through
 * the BindingAdaptersKt helpers.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.data.BindingAdaptersKt;
import se.talrolor.garraro.data.extensions.SafeClickListener;
import se.talrolor.garraro.data.model.GarageAddImageButtonState;

public class GarageAddImageButtonBindingImpl extends GarageAddImageButtonBinding  {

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
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public GarageAddImageButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects the 2 bound views into an array indexed by slot,
        // so bindings[0] is the root layout and bindings[1] is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GarageAddImageButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs a full first bind, so the adapters run even if neither variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both masks in executeBindings (0x5 and 0x6), so the next
                // pass reapplies the listener and the state. Assigning instead of OR-ing also
                // replaces the field's all-ones starting value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means a setter or invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id. An unknown id returns false. A value of the wrong type for a
        // known id fails at the cast.
        if (BR.onClick == variableId) {
            setOnClick((SafeClickListener) variable);
        }
        else if (BR.state == variableId) {
            setState((GarageAddImageButtonState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable SafeClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClick);
        // Setter calls made before the pass runs accumulate their bits, so they are applied
        // together in one pass.
        super.requestRebind();
    }
    public void setState(@Nullable GarageAddImageButtonState State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so field changes never
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen under the same lock as the setters, so a bit set during
            // the pass survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SafeClickListener onClick = mOnClick;
        GarageAddImageButtonState state = mState;

        // Example: after only setState, dirtyFlags is 0x2. Then 0x2 & 0x5 = 0, so the listener is
        // left alone, while 0x2 & 0x6 = 2 runs the three state adapters.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdaptersKt.setBackground(this.mboundView0, state);
            BindingAdaptersKt.setTextTitle(this.mboundView1, state);
            BindingAdaptersKt.setTextColor(this.mboundView1, state);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): state
        flag 2 (0x4L): null
    flag mapping end*/
}
