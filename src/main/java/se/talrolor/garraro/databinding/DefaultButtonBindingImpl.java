/*
 * Drives one Button from bindable inputs and copies text changes on the button back into the
 * title. The title, click, enabled and disabled setters each store the value, set their own bit in
 * mDirtyFlags, notify listeners and request a rebind. executeBindings reads those bits and works
 * out alpha from disabled and the enabled state from enabled and disabled together. It then writes
 * only the button properties whose inputs changed. A text watcher is added on a full-refresh pass;
 * it calls buttonandroidTextAttrChanged, which feeds the button's current text through setTitle.
 */
package se.talrolor.garraro.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.talrolor.garraro.BR;

public class DefaultButtonBindingImpl extends DefaultButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener buttonandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Push the button's current text back into title
            java.lang.String textString = TextViewBindingAdapter.getTextString(button);
            // setTitle sets the title bit, notifies BR.title listeners and schedules a rebind, so
            // the next pass writes this text to the button again.
            setTitle(textString);
        }
    };

    public DefaultButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot: the root view is the Button itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DefaultButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[0]
            );
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit; every mask that triggers a write in
                // executeBindings includes it, so that pass sets alpha, enabled state, listener,
                // text and the text watcher.
                mDirtyFlags = 0x20L;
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
        // Unknown ids return false; a value of the wrong type throws ClassCastException at its
        // cast.
        boolean variableSet = true;
        if (BR.backgroundColor == variableId) {
            setBackgroundColor((Color) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((View.OnClickListener) variable);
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
        this.mBackgroundColor = BackgroundColor;
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 selects the text update (mask 0x22) in the next executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x4 selects the listener update (mask 0x24).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public void setDisabled(@Nullable java.lang.Boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized(this) {
            // Bit 0x8 feeds both the alpha (mask 0x28) and the enabled state (mask 0x38), since
            // disabled affects both.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.disabled);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            // Bit 0x10 feeds only the enabled state (mask 0x38).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.enabled);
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
            // Copying and zeroing under the lock means a setter that runs during this pass sets a
            // fresh bit that triggers another pass, and that change still reaches the view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        View.OnClickListener onClick = mOnClick;
        java.lang.Boolean disabled = mDisabled;
        float buttonPaint4 = 0;
        boolean disabledBoolean = false;
        boolean enabledBoolean = false;
        java.lang.Boolean enabled = mEnabled;
        boolean enabledBoolean1 = false;
        java.lang.Boolean enabled1 = null;
        boolean disabledBooleanDisabledBooleanFalse = false;

        // Alpha depends on disabled alone. safeUnbox turns a null Boolean into false, so a null or
        // false disabled gives alpha 1.0, and true gives 0.5.
        if ((dirtyFlags & 0x28L) != 0) {

                // read disabled == true
                disabledBoolean = ViewDataBinding.safeUnbox(disabled);
            if((dirtyFlags & 0x28L) != 0) {
                if(disabledBoolean) {
                        // Bits 0x40 to 0x200 record which branch was taken; they live only in the
                        // local dirtyFlags and are never stored back into mDirtyFlags.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read disabled == true ? 0.5f : 1.0f
                buttonPaint4 = ((disabledBoolean) ? (0.5f) : (1.0f));
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // read enabled == true
                enabledBoolean = ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0x38L) != 0) {
                // 0x200 records enabled true; 0x100 records enabled false or null, the one case
                // where disabled is checked next.
                if(enabledBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Runs only when enabled was false or null in this pass; when enabled is true,
        // disabledBooleanDisabledBooleanFalse stays false and is not used.
        if (((dirtyFlags & 0x100L) != 0)) {

                // read disabled == false
                disabledBooleanDisabledBooleanFalse = (ViewDataBinding.safeUnbox(disabled) == false);
            if((dirtyFlags & 0x28L) != 0) {
                if(disabledBooleanDisabledBooleanFalse) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        // enabled true gives true; otherwise disabled false or null gives true; otherwise the
        // result is null, which safeUnbox turns into false. Example: enabled null and disabled
        // true gives setEnabled(false); enabled null and disabled null gives setEnabled(true).
        if ((dirtyFlags & 0x38L) != 0) {

                // read enabled == true ? enabled : disabled == false ? true : null
                enabled1 = ((enabledBoolean) ? (enabled) : ((disabledBooleanDisabledBooleanFalse) ? (true) : null));
                enabledBoolean1 = ViewDataBinding.safeUnbox(enabled1);
        }
        // View.setAlpha needs API level 11, so the call is guarded by the build SDK level.
        if ((dirtyFlags & 0x28L) != 0 && getBuildSdkInt() >= 11) {
            this.button.setAlpha(buttonPaint4);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.button.setEnabled(enabledBoolean1);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.button.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.button, title);
        }
        // The watcher is added only when the full-refresh bit is set (by invalidateAll or the
        // initial all-ones value), not on each title change.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.button, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, buttonandroidTextAttrChanged);
        }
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
        flag 6 (0x40L): disabled == false
        flag 7 (0x80L): disabled == true
        flag 8 (0x100L): enabled == false
        flag 9 (0x200L): enabled == true
    flag mapping end*/
}
