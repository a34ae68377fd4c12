/*
 * Binds five variables (top and bottom text, left and right click listeners, and a small-font
 * flag) onto a navigation info card's views. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of the flags, clears
 * them under the object's lock and pushes only the changed values to the views. Bit 0x20 means
 * rebind everything, so every update check also tests it. The small-font flag drives several views
 * at once: both arrow rotations, both arrow drawables and the top text size.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class NavigationInfoCardBindingImpl extends NavigationInfoCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no binding expression get slots after the tagged views.
        // leftInfoBox lands at index 5 and maneuverView at 6, matching the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.leftInfoBox, 5);
        sViewsWithIds.put(R.id.maneuverView, 6);
    }

    public NavigationInfoCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 4 hold the root container and the four views with expressions, and 5
        // and 6 hold the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NavigationInfoCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.mapbox.navigation.ui.maneuver.view.MapboxTurnIconManeuver) bindings[6]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // The tags the layout uses to locate bound views are cleared once those views have been
        // resolved into fields.
        this.bottomTextView.setTag(null);
        this.container.setTag(null);
        this.leftArrow.setTag(null);
        this.rightArrow.setTag(null);
        this.topTextView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views get their values even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x20 alone matches every mask tested in
                // executeBindings (0x21, 0x22, 0x24, 0x28, 0x30), so all views are refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or invalidateAll has marked work that executeBindings has not
            // yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.bottomText == variableId) {
            setBottomText((String) variable);
        }
        else if (BR.onRight == variableId) {
            setOnRight((android.view.View.OnClickListener) variable);
        }
        else if (BR.topText == variableId) {
            setTopText((String) variable);
        }
        else if (BR.onLeft == variableId) {
            setOnLeft((android.view.View.OnClickListener) variable);
        }
        else if (BR.smallFont == variableId) {
            setSmallFont((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBottomText(@Nullable String BottomText) {
        this.mBottomText = BottomText;
        synchronized(this) {
            // Bit 0x1 marks the bottom text. The other setters use 0x2 for onRight, 0x4 for
            // topText, 0x8 for onLeft and 0x10 for smallFont.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bottomText);
        super.requestRebind();
    }
    @Override
    public void setOnRight(@Nullable android.view.View.OnClickListener OnRight) {
        this.mOnRight = OnRight;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onRight);
        super.requestRebind();
    }
    @Override
    public void setTopText(@Nullable String TopText) {
        this.mTopText = TopText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.topText);
        super.requestRebind();
    }
    @Override
    public void setOnLeft(@Nullable android.view.View.OnClickListener OnLeft) {
        this.mOnLeft = OnLeft;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onLeft);
        super.requestRebind();
    }
    @Override
    public void setSmallFont(@Nullable java.lang.Boolean SmallFont) {
        this.mSmallFont = SmallFont;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.smallFont);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together under the lock means a setter that runs
            // during binding sets a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String bottomText = mBottomText;
        android.view.View.OnClickListener onRight = mOnRight;
        java.lang.String topText = mTopText;
        android.view.View.OnClickListener onLeft = mOnLeft;
        java.lang.Boolean smallFont = mSmallFont;
        int rightArrowViewRotation = 0;
        android.graphics.drawable.Drawable smallFont1RightArrawDrawable = null;
        int leftArrowViewRotation = 0;
        android.graphics.drawable.Drawable smallFont1LeftArrawDrawable = null;
        boolean smallFont0 = false;
        float topTextViewTextSize = 0;

        // 0x30 combines the smallFont bit 0x10 with the full-rebind bit 0x20.
        if ((dirtyFlags & 0x30L) != 0) {

                // read smallFont.booleanValue(), a null value counts as false
                smallFont0 = safeUnbox(smallFont);
                // These ORed bits only record which branch was chosen. The checks below test bits
                // 0x1 through 0x20 alone.
                if((dirtyFlags & 0x30L) != 0) {
                    if(smallFont0) {
                            dirtyFlags |= 0xaa80L;
                    }
                    else {
                            dirtyFlags |= 0x5540L;
                    }
                }

                // read smallFont.booleanValue() ? 180 : 0
                leftArrowViewRotation = (smallFont0) ? (180) : (0);
                // read smallFont.booleanValue() ? R.dimen.large_font_size : R.dimen.huge_font_size
                topTextViewTextSize = (smallFont0) ? (topTextView.getResources().getDimension(R.dimen.large_font_size)) : (topTextView.getResources().getDimension(R.dimen.huge_font_size));
                // read smallFont.booleanValue() ? 0 : 180
                rightArrowViewRotation = (smallFont0) ? (0) : (180);

                    smallFont1LeftArrawDrawable = (smallFont0) ? (AppCompatResources.getDrawable(leftArrow.getContext(), R.drawable.arrow_right)) : (AppCompatResources.getDrawable(leftArrow.getContext(), R.drawable.left_arrow));
                    smallFont1RightArrawDrawable = (smallFont0) ? (AppCompatResources.getDrawable(rightArrow.getContext(), R.drawable.arrow_right)) : (AppCompatResources.getDrawable(rightArrow.getContext(), R.drawable.left_arrow));
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Runs when the bottom text changed (0x1) or on a full rebind (0x20).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomTextView, bottomText);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.leftArrow.setOnClickListener(onLeft);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // View.setRotation exists only from API 11, so older builds keep the default
            // orientation.
            if (getBuildSdkInt() >= 11) {
                this.leftArrow.setRotation(leftArrowViewRotation);
                this.rightArrow.setRotation(rightArrowViewRotation);
            }
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.leftArrow, smallFont1LeftArrawDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rightArrow, smallFont1RightArrawDrawable);
            // The size is the pixel value returned by getDimension, so the dimension's unit
            // conversion has already happened.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.topTextView, topTextViewTextSize);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.rightArrow.setOnClickListener(onRight);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topTextView, topText);
        }
    }
    // all bits set so everything is bound on the first pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
