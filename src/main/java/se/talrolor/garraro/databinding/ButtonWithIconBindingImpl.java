/*
 * Binds the button_with_icon layout: a FrameLayout root holding a clickable background container
 * with an icon and a text label. Each setter records a bit in mDirtyFlags and asks for a rebind.
 * executeBindings snapshots those bits, derives helper bits for the branches it takes, and writes
 * only the view properties whose inputs changed. The disabled flag steers three outputs at once:
 * background alpha, whether the click listener is attached, and whether the root is elevated.
 */
package se.talrolor.garraro.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;
import se.talrolor.garraro.data.extensions.SafeClickListener;

public class ButtonWithIconBindingImpl extends ButtonWithIconBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Input bits are 0x1 text color, 0x2 background drawable, 0x4 disabled, 0x8 elevation, 0x20
     * icon, 0x40 text, 0x80 click and 0x100 full rebind. Bits from 0x200 up are set only in
     * executeBindings' local copy, to record which branch a value took.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ButtonWithIconBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: 0 is the root FrameLayout, 1 the background, 2 the icon and 3 the
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ButtonWithIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that were used to locate the views during mapping.
        this.background.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings, so this forces every view
                // property to be written.
                mDirtyFlags = 0x100L;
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
        // Unknown ids return false, and wrong-typed values fail at the cast.
        boolean variableSet = true;
        if (BR.textColorResource == variableId) {
            setTextColorResource((java.lang.Integer) variable);
        }
        else if (BR.backgroundDrawable == variableId) {
            setBackgroundDrawable((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.disabled == variableId) {
            setDisabled((java.lang.Boolean) variable);
        }
        else if (BR.withElevation == variableId) {
            setWithElevation((java.lang.Boolean) variable);
        }
        else if (BR.backgroundTintColorResource == variableId) {
            setBackgroundTintColorResource((java.lang.Integer) variable);
        }
        else if (BR.iconDrawable == variableId) {
            setIconDrawable((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.buttonText == variableId) {
            setButtonText((java.lang.String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((se.talrolor.garraro.data.extensions.SafeClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextColorResource(@Nullable java.lang.Integer TextColorResource) {
        this.mTextColorResource = TextColorResource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.textColorResource);
        super.requestRebind();
    }
    @Override
    public void setBackgroundDrawable(@Nullable android.graphics.drawable.Drawable BackgroundDrawable) {
        this.mBackgroundDrawable = BackgroundDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.backgroundDrawable);
        super.requestRebind();
    }
    @Override
    public void setDisabled(@Nullable java.lang.Boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.disabled);
        super.requestRebind();
    }
    @Override
    public void setWithElevation(@Nullable java.lang.Boolean WithElevation) {
        this.mWithElevation = WithElevation;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.withElevation);
        super.requestRebind();
    }
    @Override
    public void setBackgroundTintColorResource(@Nullable java.lang.Integer BackgroundTintColorResource) {
        this.mBackgroundTintColorResource = BackgroundTintColorResource;
    }
    @Override
    public void setIconDrawable(@Nullable android.graphics.drawable.Drawable IconDrawable) {
        this.mIconDrawable = IconDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.iconDrawable);
        super.requestRebind();
    }
    @Override
    public void setButtonText(@Nullable java.lang.String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.buttonText);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable se.talrolor.garraro.data.extensions.SafeClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever calls for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock. Values read afterwards are the latest,
        // and bits set by later setters wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer textColorResource = mTextColorResource;
        Drawable backgroundDrawable = mBackgroundDrawable;
        java.lang.Boolean disabled = mDisabled;
        java.lang.Boolean withElevation = mWithElevation;
        Drawable iconDrawable = mIconDrawable;
        java.lang.String buttonText = mButtonText;
        SafeClickListener onClick = mOnClick;

        int mboundView0elevation = 0;
        int unboxTextColorResource = 0;
        boolean textColorResourceIsZero = false;
        float backgroundAlpha = 0.0f;
        boolean unboxDisabled = false;
        boolean unboxWithElevation = false;
        boolean elevated = false;
        int textColor = 0;
        SafeClickListener backgroundOnClick = null;

        if ((dirtyFlags & 0x101L) != 0) {
            // safeUnbox turns null into 0, so an unset resource also takes the default-color
            // branch. 0x400 marks that branch and 0x200 marks the explicit resource.
            unboxTextColorResource = safeUnbox(textColorResource);
            // a color resource of 0 means "use the default text color"
            textColorResourceIsZero = unboxTextColorResource == 0;
            if (textColorResourceIsZero) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // An unset disabled value unboxes to false, so the button counts as enabled by
            // default.
            unboxDisabled = safeUnbox(disabled);
            if (unboxDisabled) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            if ((dirtyFlags & 0x104L) != 0) {
                if (unboxDisabled) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x104L) != 0) {
                // Example: setDisabled(true) sets 0x4, which matches 0x104 and gives alpha 0.5.
                // False or null gives 1.0.
                backgroundAlpha = unboxDisabled ? 0.5f : 1.0f;
            }
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            unboxWithElevation = safeUnbox(withElevation);
            if (unboxWithElevation) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }
        // This block runs only when withElevation is true. It reads disabled again because the
        // 0x184 block may have been skipped. Example: with disabled already true,
        // setWithElevation(true) alone leaves the flags at 0x8. 0x8 & 0x184 is zero, so
        // unboxDisabled still holds its default false, and only this read finds true and makes
        // elevated false.
        if ((dirtyFlags & 0x4000L) != 0) {
            unboxDisabled = safeUnbox(disabled);
            if ((dirtyFlags & 0x184L) != 0) {
                if (unboxDisabled) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x104L) != 0) {
                if (unboxDisabled) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            elevated = !unboxDisabled;
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Resolves the explicit color resource through the root's context. A nonzero id that
            // is not a color resource makes getColor throw Resources.NotFoundException.
            textColor = getRoot().getContext().getColor(unboxTextColorResource);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            if (textColorResourceIsZero) {
                // A resource of 0 falls back to the app's textColor resource, read through the
                // text view.
                textColor = getColorFromResource(text, R.color.textColor);
            }
        }
        else {
            textColor = 0;
        }
        // Elevation is 5 only when withElevation is true and disabled is not. Example:
        // withElevation true and disabled false gives 5, and any other mix leaves 0.
        if ((dirtyFlags & 0x10cL) != 0) {
            // elevation only when elevation is requested and the button is enabled
            if (!unboxWithElevation) {
                elevated = false;
            }
            if (elevated) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
            if (elevated) {
                mboundView0elevation = 5;
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // A disabled button gets a null listener, so a tap on the background runs no click
            // handler. setDisabled(false) matches this mask again and restores the stored onClick.
            backgroundOnClick = unboxDisabled ? null : onClick;
        }

        if ((dirtyFlags & 0x104L) != 0) {
            // setAlpha needs API 11, so on older devices the alpha is left untouched.
            if(getBuildSdkInt() >= 11) {
                    this.background.setAlpha(backgroundAlpha);
            }
        }
        if ((dirtyFlags & 0x102L) != 0) {
            ViewBindingAdapter.setBackground(this.background, backgroundDrawable);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.background.setOnClickListener(backgroundOnClick);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            // setElevation needs API 21, so on older devices the root keeps its elevation.
            if(getBuildSdkInt() >= 21) {
                    // The int 5 is widened to a float, which setElevation takes as pixels.
                    this.mboundView0.setElevation(mboundView0elevation);
            }
        }
        if ((dirtyFlags & 0x140L) != 0) {
            TextViewBindingAdapter.setText(this.text, buttonText);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // This uses the same mask as the color branches above. Whenever it runs, exactly one
            // of 0x200 or 0x400 was set, so textColor holds a resolved color.
            this.text.setTextColor(textColor);
        }
    }
}
