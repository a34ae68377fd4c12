/*
 * Binds one Button to title, click listener, enabled, disabled and background color through a bit
 * set of dirty flags. Each setter stores its value, sets its bit under the object lock and
 * requests a rebind. executeBindings then takes and clears the bits and updates only the affected
 * button properties. Bit 0x20 marks everything stale: invalidateAll sets it, every mask includes
 * it, and it alone installs the text watcher that feeds edits back through setTitle.
 */
package se.talrolor.garraro.databinding;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import se.talrolor.garraro.BR;

public class DefaultButtonNewBindingImpl extends DefaultButtonNewBinding {

    /**
     * Both tables are null, so mapBindings only collects tagged views into the one slot requested
     * below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Slot 0 of the mapped views must be the button; the 0 passed to super is the count of
     * observed local fields.
     */
    private DefaultButtonNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[0]
            );
        // Clears the tag that mapBindings used to locate the button.
        this.button.setTag(null);
        setRootTag(root);
        // Marks everything stale so the first pass applies all values and installs the text
        // watcher.
        invalidateAll();
    }

    public DefaultButtonNewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * Replaces the flags with 0x20. Because every mask in executeBindings contains that bit, all
     * properties are re-applied.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending work until executeBindings clears them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id. A mismatched type throws ClassCastException, and an unknown id
        // returns false with nothing changed.
        boolean variableSet = true;
            if (BR.backgroundColor == variableId) {
                setBackgroundColor((Color) variable);
            }
            else if (BR.title == variableId) {
                setTitle((String) variable);
            }
            else if (BR.onClick == variableId) {
                setOnClick((android.view.View.OnClickListener) variable);
            }
            else if (BR.disabled == variableId) {
                setDisabled((java.lang.Boolean) variable);
            }
            else if (BR.enabled == variableId) {
                setEnabled((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setBackgroundColor(@Nullable Color BackgroundColor) {
        // Only stores the color: no bit is set, no rebind is requested, and executeBindings does
        // not read it.
        this.mBackgroundColor = BackgroundColor;
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 joins the 0x22 mask that re-applies the text.
            mDirtyFlags |= 0x2L;
        }
        // Observers hear of the change now; the button updates only when executeBindings runs.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            // Bit 0x10 joins the 0x38 mask for the enabled state.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }
    @Override
    public void setDisabled(@Nullable Boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized(this) {
            // Bit 0x8 also joins the 0x38 mask, because disabled is the fallback for the enabled
            // state.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.disabled);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags out under the lock lets setters called mid-pass set new bits and
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        android.view.View.OnClickListener onClick = mOnClick;
        java.lang.Boolean disabled = mDisabled;
        java.lang.Boolean enabled = mEnabled;
        boolean enabledBoolean = false;
        boolean disabledNotDisabled = false;
        boolean enabledEnabledBooleanFalse = false;
        boolean disabledUnboxed = false;
        boolean enabledEnabledBoolean = false;
        // Enabled is unboxed, with null becoming false, and the branch is recorded as 0x80 for
        // true or 0x40 for false.
        if ((dirtyFlags & 0x38L) != 0) {
                // read enabled
                enabledEnabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0x38L) != 0) {
                if(enabledEnabledBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
            // Disabled is read only when enabled was false, and its negation becomes the result.
            if ((dirtyFlags & 0x40L) != 0) {

                    // read disabled
                    disabledUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(disabled);
                // read !disabled
                disabledNotDisabled = !disabledUnboxed;
            }
            // For example, enabled TRUE gives an enabled button whatever disabled is. Enabled null
            // with disabled null gives !false = true, so the button is enabled. Enabled FALSE with
            // disabled TRUE disables it.
            if ((dirtyFlags & 0x38L) != 0) {

                    // read enabled ? enabled : !disabled
                    enabledEnabledBooleanFalse = ((enabledEnabledBoolean) ? (enabled) : (disabledNotDisabled));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(enabled ? enabled : !disabled)
                    enabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(enabledEnabledBooleanFalse);
            }
        if ((dirtyFlags & 0x38L) != 0) {

            this.button.setEnabled(enabledBoolean);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // A null listener is applied too, clearing any earlier one.
            this.button.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, title);
        }
        // Only on full invalidation, so the inverse listener is attached once.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.button, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, buttonandroidTextAttrChanged);
        }
    }

    /**
     * No observable fields were registered, so there is nothing to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backgroundColor
        flag 1 (0x2L): title
        flag 2 (0x4L): onClick
        flag 3 (0x8L): disabled
        flag 4 (0x10L): enabled
        flag 5 (0x20L): null
        flag 6 (0x40L): enabled ? enabled : !disabled
        flag 7 (0x80L): enabled ? enabled : !disabled
    flag mapping end*/
    private androidx.databinding.InverseBindingListener buttonandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of title: the button text is written back through setTitle
            java.lang.String buttonText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(button);
            // localize variables for thread safety
            // title
            java.lang.String title = mTitle;
            // Sends the edited button text through setTitle, which marks bit 0x2 and requests a
            // rebind.
            DefaultButtonNewBindingImpl.this.setTitle(buttonText);
        }
    };
}
