/*
 * Binds three variables, a text value, a dark-only flag and a placeholder, onto an auto-complete
 * text field, its TextInputLayout and a background view inside a ConstraintLayout. Each setter
 * stores its value, sets one bit in mDirtyFlags, notifies observers and requests a rebind.
 * executeBindings later takes and clears the whole mask under the lock and pushes only the values
 * whose bits are set. invalidateAll sets bit 0x8, which every test in executeBindings accepts, and
 * the constructor relies on that for the first full bind.
 */
package se.talrolor.garraro.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class DtTextInputBindingImpl extends DtTextInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public DtTextInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots, with no includes and no id map; slots 0 to 3 hold the container,
        // the background view, the layout and the auto-complete field, matching the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DtTextInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatAutoCompleteTextView) bindings[3]
            , (TextInputLayout) bindings[2]
            , (View) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        // The tags are cleared once each view has been located, and setRootTag then marks the root
        // with this binding.
        this.autoComplete.setTag(null);
        this.autoCompleteLayout.setTag(null);
        this.backgroundView.setTag(null);
        this.inputContainer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting mask with bit 0x8 and requests a rebind, so the first
        // executeBindings pass applies every variable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 sits in each of the masks 0x9, 0xa and 0xc tested in executeBindings, so
                // this one bit makes all three groups of views refresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read takes the same lock as the setters, so a bit set on another thread is seen
        // here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // A variable of the wrong type fails with a ClassCastException at the matching cast below.
        boolean variableSet = true;
        // These are the same ids the matching setters pass to notifyPropertyChanged. An id
        // not listed returns false so the caller can try another binding.
        if (BR.value == variableId) {
            setValue((String) variable);
        }
        else if (BR.darkOnly == variableId) {
            setDarkOnly((Boolean) variable);
        }
        else if (BR.placeholder == variableId) {
            setPlaceholder((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setValue(@Nullable String Value) {
        this.mValue = Value;
        synchronized(this) {
            // Bit 0x1 marks value; executeBindings tests it through mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }
    @Override
    public void setDarkOnly(@Nullable Boolean DarkOnly) {
        this.mDarkOnly = DarkOnly;
        synchronized(this) {
            // Bit 0x2 marks darkOnly; mask 0xa uses it both to choose the color and drawable and
            // to apply them.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.darkOnly);
        super.requestRebind();
    }
    @Override
    public void setPlaceholder(@Nullable String Placeholder) {
        this.mPlaceholder = Placeholder;
        synchronized(this) {
            // Bit 0x4 marks placeholder, tested through mask 0xc for the hint.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.placeholder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (local field count 0), so no field change ever marks this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting in one locked step means a setter that runs during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String value = mValue;
        Boolean darkOnly = mDarkOnly;
        String placeholder = mPlaceholder;
        // These defaults survive only when mask 0xa misses, and then the block that applies them
        // is skipped too.
        boolean darkOnlyUnboxed = false;
        int textColor = 0;
        Drawable background = null;

        // Example: darkOnly true gives colorWhite text and the input_field_dark background; false
        // or null (safeUnbox turns null into false) gives textColor and add_fields_profile.
        if ((dirtyFlags & 0xaL) != 0) {

                // read darkOnly
                darkOnlyUnboxed = ViewDataBinding.safeUnbox(darkOnly);
            if((dirtyFlags & 0xaL) != 0) {
                if(darkOnlyUnboxed) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }

                // read darkOnly ? @color/colorWhite : @color/textColor
                textColor = ((darkOnlyUnboxed) ? (getColorFromResource(autoComplete, R.color.colorWhite)) : (getColorFromResource(autoComplete, R.color.textColor)));

                // read darkOnly ? @drawable/input_field_dark : @drawable/add_fields_profile
                background = (darkOnlyUnboxed) ? (AppCompatResources.getDrawable(backgroundView.getContext(), R.drawable.input_field_dark)) : (AppCompatResources.getDrawable(backgroundView.getContext(), R.drawable.add_fields_profile));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Runs when value changed or everything was invalidated; a null value is passed to the
            // adapter as is.
            TextViewBindingAdapter.setText(this.autoComplete, value);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Color and background are applied together because both are derived from the same
            // darkOnly choice.
            this.autoComplete.setTextColor(textColor);
            ViewBindingAdapter.setBackground(this.backgroundView, background);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The placeholder becomes the TextInputLayout's hint, not text on the auto-complete
            // field.
            this.autoCompleteLayout.setHint(placeholder);
        }
    }
    /**
     * Starts with every bit set, so any pass before invalidateAll refreshes everything; the
     * mapping below names each bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): value
        flag 1 (0x2L): darkOnly
        flag 2 (0x4L): placeholder
        flag 3 (0x8L): null
    flag mapping end*/
}
