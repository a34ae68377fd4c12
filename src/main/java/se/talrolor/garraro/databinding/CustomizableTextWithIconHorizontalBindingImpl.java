/*
 * Colors a text view and an icon inside a horizontal LinearLayout white or black from a single
 * Boolean, isLight. setIsLight, directly or through setVariable, stores the value, sets bit 0x1
 * and asks for a rebind, while invalidateAll writes bit 0x2. executeBindings takes and clears the
 * flags under lock and, when either bit is set, computes one color and applies it to both views,
 * so text and icon never disagree. All three views come from the array that mapBindings builds in
 * the public constructor.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class CustomizableTextWithIconHorizontalBindingImpl extends CustomizableTextWithIconHorizontalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CustomizableTextWithIconHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the container, 1 the icon, 2 the text view, as cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CustomizableTextWithIconHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.icon.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        // First bind runs even without setIsLight, so both views start out black.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone meets the 0x3 mask in executeBindings and forces the color to be
                // recomputed.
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
        // Unknown ids return false; a value that is not a Boolean throws ClassCastException at the
        // cast.
        if (BR.isLight == variableId) {
            setIsLight((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsLight(@Nullable java.lang.Boolean IsLight) {
        this.mIsLight = IsLight;
        synchronized(this) {
            // Bit set under the lock so a concurrent executeBindings cannot clear it between read
            // and write.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLight);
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
            // Read and reset together under lock, so a setIsLight racing with binding is either
            // seen now or left flagged for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLight = mIsLight;
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false, so an unset or null isLight gives Color.BLACK; e.g.
            // TRUE gives Color.WHITE for both the text and the icon.
            int isLightColor = androidx.databinding.ViewDataBinding.safeUnbox(isLight) ? android.graphics.Color.WHITE : android.graphics.Color.BLACK;
            this.value.setTextColor(isLightColor);
            // The int overload of setColorFilter tints the icon drawable with the same color used
            // for the text.
            this.icon.setColorFilter(isLightColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLight
        flag 1 (0x2L): null
    flag mapping end*/
}
