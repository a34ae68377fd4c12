/*
 * Shows two strings stacked in a LinearLayout, one in a top text view and one in a bottom text
 * view. setTopTextFirst sets bit 0x1, setBottomText bit 0x2 and invalidateAll writes bit 0x4, and
 * each then asks for a rebind. executeBindings takes and clears the flags under lock and rewrites
 * each text view only when its own bit or the invalidate bit is set. The container is exposed to
 * callers but has no bound value.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class TextColumnBindingImpl extends TextColumnBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TextColumnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the container, 1 the top text view, 2 the bottom text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextColumnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in as slot 2, then 0, then 1; both text slots are TextViews, so only this
        // order decides which field gets which view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        this.topTextViewFirst.setTag(null);
        this.bottomTextView.setTag(null);
        setRootTag(root);
        // First bind runs with both strings null, so both text views start empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks, 0x5 and 0x6, so one invalidateAll rewrites both texts.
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
        // Only topTextFirst and bottomText are accepted; unknown ids return false and a non-String
        // value throws at the cast.
        if (BR.topTextFirst == variableId) {
            setTopTextFirst((java.lang.String) variable);
        }
        else if (BR.bottomText == variableId) {
            setBottomText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTopTextFirst(@Nullable java.lang.String TopTextFirst) {
        this.mTopTextFirst = TopTextFirst;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.topTextFirst);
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
            // Read and reset under one lock, so a setter that runs during binding keeps its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String topTextFirst = mTopTextFirst;
        java.lang.String bottomText = mBottomText;
        // E.g. after setBottomText alone the flags are 0x2: 0x2 & 0x5 is 0, so the top text is
        // kept.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topTextViewFirst, topTextFirst);
        }
        // Same example: 0x2 & 0x6 is 0x2, so the bottom text is rewritten; a null string shows as
        // empty.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomTextView, bottomText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topTextFirst
        flag 1 (0x2L): bottomText
        flag 2 (0x4L): null
    flag mapping end*/
}
