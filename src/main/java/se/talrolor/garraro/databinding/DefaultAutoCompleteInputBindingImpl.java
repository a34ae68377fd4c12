/*
 * Keeps an auto-complete field's text and its layout's hint in step with two string variables.
 * setValue and setPlaceholder store the new string, set their own bit in mDirtyFlags under the
 * object lock, notify listeners and request a rebind. executeBindings later copies and clears the
 * flags under that lock. It writes value into the field and placeholder into the hint, and writes
 * each one only when its own bit or the full-refresh bit is set. setVariable routes the generic
 * id-based entry point to the two setters.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;

import se.talrolor.garraro.BR;

public class DefaultAutoCompleteInputBindingImpl extends DefaultAutoCompleteInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, both views come from the two slots mapBindings fills: index 1 is the
        // field and index 0 the layout.
        sViewsWithIds = null;
    }

    public DefaultAutoCompleteInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DefaultAutoCompleteInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatAutoCompleteTextView) bindings[1]
            , (TextInputLayout) bindings[0]
            );
        this.autoComplete.setTag(null);
        this.autoCompleteLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it falls inside both masks used in executeBindings
                // (0x5 and 0x6), so the pass after invalidateAll sets both text and hint.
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
        // Returns false for an id this layout does not declare.
        boolean variableSet = true;
        // These ids must match the ids notified by setValue and setPlaceholder.
        if (BR.value == variableId) {
            // A variable that is not a String throws ClassCastException at this cast.
            setValue((java.lang.String) variable);
        }
        else if (BR.placeholder == variableId) {
            setPlaceholder((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setValue(@Nullable java.lang.String Value) {
        this.mValue = Value;
        synchronized(this) {
            // Bit 0x1 selects the text update (mask 0x5) in the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }
    @Override
    public void setPlaceholder(@Nullable java.lang.String Placeholder) {
        this.mPlaceholder = Placeholder;
        synchronized(this) {
            // Bit 0x2 selects the hint update (mask 0x6).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.placeholder);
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
            // The flags are copied and zeroed in one locked step, so a setter that runs during the
            // pass sets a fresh bit and asks for a new rebind, and that change still reaches the
            // view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String value = mValue;
        java.lang.String placeholder = mPlaceholder;

        // Example: after only setValue, dirtyFlags is 0x1; 0x1 & 0x5 is nonzero, so the text is
        // set, while 0x1 & 0x6 is zero, so the hint is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.autoComplete, value);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.autoCompleteLayout.setHint(placeholder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): value
        flag 1 (0x2L): placeholder
        flag 2 (0x4L): null
    flag mapping end*/
}
