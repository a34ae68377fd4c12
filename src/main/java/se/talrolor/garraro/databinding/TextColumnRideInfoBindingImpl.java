/*
 * Shows two strings stacked in a LinearLayout for ride info, a top text view and a bottom text
 * view. setTopTextSecond sets bit 0x1, setBottomText bit 0x2 and invalidateAll writes bit 0x4, and
 * each then asks for a rebind. executeBindings takes and clears the flags under lock and updates
 * each text view only when its own bit or the invalidate bit is set, so setting one string never
 * rewrites the other. The container is exposed to callers but has no bound value.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class TextColumnRideInfoBindingImpl extends TextColumnRideInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TextColumnRideInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the container, 1 the top text view, 2 the bottom text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextColumnRideInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed as slot 2, 0, 1; the two text slots share the TextView type, so this order alone
        // ties each view to its field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        this.topTextViewSecond.setTag(null);
        this.bottomTextView.setTag(null);
        setRootTag(root);
        // The initial bind leaves both text views empty until the setters are called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 0x4 instead of ORing it drops nothing, because 0x4 alone matches both
                // masks in executeBindings.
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
        // Only topTextSecond and bottomText are handled; other ids return false and a non-String
        // value throws ClassCastException.
        if (BR.topTextSecond == variableId) {
            setTopTextSecond((java.lang.String) variable);
        }
        else if (BR.bottomText == variableId) {
            setBottomText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTopTextSecond(@Nullable java.lang.String TopTextSecond) {
        this.mTopTextSecond = TopTextSecond;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.topTextSecond);
        super.requestRebind();
    }
    public void setBottomText(@Nullable java.lang.String BottomText) {
        this.mBottomText = BottomText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bottomText);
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
            // Taking and clearing the flags in one locked step keeps a concurrent setter's bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String topTextSecond = mTopTextSecond;
        java.lang.String bottomText = mBottomText;
        // E.g. after setTopTextSecond alone the flags are 0x1: 0x1 & 0x5 is 0x1, so the top text
        // is written.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topTextViewSecond, topTextSecond);
        }
        // With flags 0x1, 0x1 & 0x6 is 0, so the bottom text is left as it was; after
        // invalidateAll both run.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomTextView, bottomText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topTextSecond
        flag 1 (0x2L): bottomText
        flag 2 (0x4L): null
    flag mapping end*/
}
