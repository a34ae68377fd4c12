/*
 * Binds one Button to five variables (title, click listener, enabled, disabled and background
 * color) by tracking changes in a bit set of dirty flags. Each setter stores its value, sets its
 * bit under the object lock and requests a rebind. executeBindings later takes and clears all bits
 * in one locked step and pushes only the affected properties to the button. Bit 0x20 means
 * everything is stale: invalidateAll sets it, every mask in executeBindings includes it, and it
 * alone installs the text watcher whose callback writes the button text back through setTitle.
 */
package se.talrolor.garraro.databinding;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import se.talrolor.garraro.BR;

public class DefaultButtonNew2BindingImpl extends DefaultButtonNew2Binding {

    /**
     * Both tables are null, so mapBindings is given no included layouts and no id lookup and only
     * collects tagged views into the one slot requested below.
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
     * Receives the views found by mapBindings, where slot 0 must be the button; the 0 passed to
     * super is the count of observed local fields.
     */
    private DefaultButtonNew2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[0]
            );
        // Clears the tag that mapBindings used to locate the button.
        this.button.setTag(null);
        setRootTag(root);
        // Marks everything stale so the first executeBindings pushes every value and installs the
        // text watcher.
        invalidateAll();
    }

    public DefaultButtonNew2BindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * Replaces the flags rather than OR-ing into them. Every mask tested in executeBindings
     * includes 0x20, so that single bit forces every property to be re-applied.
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
        // Reports pending work whenever any dirty bit is set; executeBindings clears all of them
        // at once.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the generated BR id. A value of the wrong type throws ClassCastException,
        // and an unknown id changes nothing and returns false.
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
        // Only stores the color: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads this field.
        this.mBackgroundColor = BackgroundColor;
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 is part of the 0x22 mask that re-applies the button text.
            mDirtyFlags |= 0x2L;
        }
        // Observers are notified first; the button itself changes only when executeBindings later
        // runs.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x4 is part of the 0x24 mask that re-applies the click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public void setDisabled(@Nullable Boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized(this) {
            // Bit 0x8 is part of both the 0x28 alpha mask and the 0x38 enabled mask, because
            // disabled feeds both results.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.disabled);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            // Bit 0x10 is part of the 0x38 mask, so only the enabled state is recomputed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter called during this pass sets
        // fresh bits and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        android.view.View.OnClickListener onClick = mOnClick;
        java.lang.Boolean disabled = mDisabled;
        java.lang.Boolean enabled = mEnabled;
        float disabledButtonAlpha = 0f;
        boolean enabledBoolean = false;
        boolean disabledNotDisabled = false;
        boolean enabledEnabledBooleanFalse = false;
        boolean disabledUnboxed = false;
        boolean enabledEnabledBoolean = false;
        // Runs when disabled changed or on full invalidation. For example, disabled = TRUE gives
        // alpha 0.5f, while null or FALSE unbox to false and give 1.
        if ((dirtyFlags & 0x28L) != 0) {
                // read disabled
                disabledUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(disabled);
            // Records which side of the disabled test was taken: 0x80 for true, 0x40 for false.
            if((dirtyFlags & 0x28L) != 0) {
                if(disabledUnboxed) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read disabled ? 0.5f : 1
                disabledButtonAlpha = ((disabledUnboxed) ? (0.5f) : (1));
        }
        // Runs when enabled or disabled changed. Enabled is unboxed, with null becoming false, and
        // the branch is recorded as 0x200 for true or 0x100 for false.
        if ((dirtyFlags & 0x38L) != 0) {
                // read enabled
                enabledEnabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0x38L) != 0) {
                if(enabledEnabledBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
            // Disabled is consulted only when enabled unboxed to false, and its negation becomes
            // the fallback.
            if ((dirtyFlags & 0x100L) != 0) {

                    // read disabled
                    disabledUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(disabled);
                if((dirtyFlags & 0x28L) != 0) {
                    if(disabledUnboxed) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read !disabled
                    disabledNotDisabled = !disabledUnboxed;
            }

            // If enabled is true, the button is enabled. Otherwise it is enabled exactly when
            // disabled is not true. For example, enabled null with disabled FALSE enables it, and
            // enabled null with disabled TRUE disables it.
            if ((dirtyFlags & 0x38L) != 0) {

                    // read enabled ? enabled : !disabled
                    enabledEnabledBooleanFalse = ((enabledEnabledBoolean) ? (enabled) : (disabledNotDisabled));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(enabled ? enabled : !disabled)
                    enabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(enabledEnabledBooleanFalse);
            }
        if ((dirtyFlags & 0x28L) != 0) {

            // The alpha is applied only on API 11 or higher; below that it is computed but not
            // set.
            if (getBuildSdkInt() >= 11) {

                this.button.setAlpha(disabledButtonAlpha);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.button.setEnabled(enabledBoolean);
        }
        // The listener is set even when null, which removes any earlier listener.
        if ((dirtyFlags & 0x24L) != 0) {

            this.button.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, title);
        }
        // Only on full invalidation, so the inverse listener is attached once rather than on every
        // title change.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.button, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, buttonandroidTextAttrChanged);
        }
    }

    /**
     * No observable fields were registered, so there is nothing to react to.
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
        flag 6 (0x40L): disabled ? 0.5f : 1
        flag 7 (0x80L): disabled ? 0.5f : 1
        flag 8 (0x100L): enabled ? enabled : !disabled
        flag 9 (0x200L): enabled ? enabled : !disabled
    flag mapping end*/
    private androidx.databinding.InverseBindingListener buttonandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of title: the button text is written back through setTitle
            java.lang.String buttonText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(button);
            // localize variables for thread safety
            // title
            java.lang.String title = mTitle;
            // Routes the current button text through setTitle, which sets bit 0x2 and requests a
            // rebind that writes the title back to the button.
            DefaultButtonNew2BindingImpl.this.setTitle(buttonText);
        }
    };
}
