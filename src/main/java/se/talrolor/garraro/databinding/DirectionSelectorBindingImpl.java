/*
 * Keeps a panel of eight compass buttons, a random button, their labels and an icon in step with
 * one RoundTripDirection value. setDirection stores the value and marks it dirty, and
 * executeBindings later restyles every button, label and the icon from it. The chosen option gets
 * an outlined background, zero elevation and colorPrimary text, or an orange icon for random;
 * every other option gets the normal background, elevation 5 and textColor. Pending work is
 * tracked in mDirtyFlags, which is read and written only while holding this object's lock. The
 * constructor ends with invalidateAll, so the first pass styles every view even if no direction is
 * ever set.
 */
package se.talrolor.garraro.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;
import se.talrolor.garraro.data.enums.RoundTripDirection;

public class DirectionSelectorBindingImpl extends DirectionSelectorBinding  {

    /**
     * Null, so mapBindings is told there are no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so only views carrying binding tags are collected, with no extra id-only views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The eight labels sit at even binding indices from 2 to 18, skipping 10, and each takes its
     * text color from exactly one direction in executeBindings.
     */
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView8;
    /**
     * Icon for the random option; it changes drawable rather than text color when random is
     * chosen.
     */
    @NonNull
    private final ImageView mboundView10;

    public DirectionSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into 19 slots, and the fixed indices used in the
        // private constructor's casts depend on that slot layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DirectionSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten views go to the parent constructor by position, so the argument order must match its
        // parameter order; the remaining nine are kept as private fields below.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[9]
            , (LinearLayout) bindings[0]
            , (FrameLayout) bindings[15]
            , (FrameLayout) bindings[17]
            , (FrameLayout) bindings[13]
            , (FrameLayout) bindings[7]
            );
        // Clears each bound view's tag once it has been looked up, so the tag no longer holds a
        // binding marker.
        this.eButton.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.nButton.setTag(null);
        this.neButton.setTag(null);
        this.nwButton.setTag(null);
        this.randomButton.setTag(null);
        this.roundTripSelectorContainer.setTag(null);
        this.sButton.setTag(null);
        this.seButton.setTag(null);
        this.swButton.setTag(null);
        this.wButton.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: this drops bit 0x1, but bit 0x2 alone still passes the
                // 0x3 test in executeBindings, so a full restyle follows.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings to run later instead of restyling views inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts; executeBindings clears the whole field, so this turns false
            // again after a pass until the next change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than direction is left unhandled and reported as false, so callers can try
        // other bindings.
        boolean variableSet = true;
        if (BR.direction == variableId) {
            // The cast throws ClassCastException for a value that is not a RoundTripDirection;
            // null passes through and leaves every option unselected.
            setDirection((RoundTripDirection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDirection(@Nullable RoundTripDirection Direction) {
        // The field is written outside the lock; executeBindings reads it once into a local, so
        // one pass never mixes two values.
        this.mDirection = Direction;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x3 mask, so a direction change alone triggers the full
            // restyle.
            mDirtyFlags |= 0x1L;
        }
        // The property id must match the id checked in setVariable.
        notifyPropertyChanged(BR.direction);
        // Coalesces with other pending requests, so several setDirection calls before the pass
        // lead to one restyle using the latest value.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setDirection arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read of the field; every comparison below uses this snapshot.
        final RoundTripDirection direction = mDirection;
        // Reference comparisons against enum constants: at most one of these nine is true, and
        // none is true for null.
        final boolean directionRandom = ((direction)==(RoundTripDirection.RANDOM));
        final boolean directionS = ((direction)==(RoundTripDirection.S));
        final boolean directionSW = ((direction)==(RoundTripDirection.SW));
        final boolean directionSE = ((direction)==(RoundTripDirection.SE));
        final boolean directionNW = ((direction)==(RoundTripDirection.NW));
        final boolean directionE = ((direction)==(RoundTripDirection.E));
        final boolean directionNE = ((direction)==(RoundTripDirection.NE));
        final boolean directionW = ((direction)==(RoundTripDirection.W));
        final boolean directionN = ((direction)==(RoundTripDirection.N));
        if ((dirtyFlags & 0x3L) != 0) {
            if(directionRandom) {
                    dirtyFlags |= 34360263168L;
            }
            else {
                    dirtyFlags |= 17180131584L;
            }
            if(directionS) {
                    dirtyFlags |= 578813952L;
            }
            else {
                    dirtyFlags |= 289406976L;
            }
            if(directionSW) {
                    dirtyFlags |= 9007199254773792L;
            }
            else {
                    dirtyFlags |= 4503599627386896L;
            }
            if(directionSE) {
                    dirtyFlags |= 2201172836352L;
            }
            else {
                    dirtyFlags |= 1100586418176L;
            }
            if(directionNW) {
                    dirtyFlags |= 8796093030528L;
            }
            else {
                    dirtyFlags |= 4398046515264L;
            }
            if(directionE) {
                    dirtyFlags |= 598271764463616L;
            }
            else {
                    dirtyFlags |= 299135882231808L;
            }
            if(directionNE) {
                    dirtyFlags |= 134219784L;
            }
            else {
                    dirtyFlags |= 67109892L;
            }
            if(directionW) {
                    dirtyFlags |= 2251808403750912L;
            }
            else {
                    dirtyFlags |= 1125904201875456L;
            }
            if(directionN) {
                    dirtyFlags |= 36170084263133184L;
            }
            else {
                    dirtyFlags |= 18085042131566592L;
            }
        }
        // These defaults are never applied: the block that writes views uses the same 0x3 test as
        // the block that computes values.
        int randomButtonElevation = 0;
        int mboundView16TextColor = 0;
        int sButtonElevation = 0;
        int swButtonElevation = 0;
        int mboundView14TextColor = 0;
        int mboundView18TextColor = 0;
        int seButtonElevation = 0;
        int nwButtonElevation = 0;
        int mboundView2TextColor = 0;
        int eButtonElevation = 0;
        int mboundView12TextColor = 0;
        int neButtonElevation = 0;
        int mboundView6TextColor = 0;
        int wButtonElevation = 0;
        int mboundView8TextColor = 0;
        int nButtonElevation = 0;
        int mboundView4TextColor = 0;
        Drawable randomButtonBackground = null;
        Drawable mboundView10Drawable = null;
        Drawable sButtonBackground = null;
        Drawable swButtonBackground = null;
        Drawable eButtonBackground = null;
        Drawable seButtonBackground = null;
        Drawable nwButtonBackground = null;
        Drawable wButtonBackground = null;
        Drawable neButtonBackground = null;
        Drawable nButtonBackground = null;

        // Example: with direction NE, neButton gets the top-right outlined background and
        // elevation 0, and mboundView6 turns colorPrimary; the other eight buttons get their
        // normal backgrounds and elevation 5, and the other labels get textColor.
        if ((dirtyFlags & 0x3L) != 0) {
                    // selected buttons get no elevation, the others 5
                    randomButtonElevation = ((directionRandom) ? (0) : (5));
                    // read direction == RoundTripDirection.RANDOM ? @drawable/outlined_button_background_no_ripple : @drawable/normal_button_background_no_ripple
                    randomButtonBackground = ((directionRandom) ? (AppCompatResources.getDrawable(randomButton.getContext(), R.drawable.outlined_button_background_no_ripple)) : (AppCompatResources.getDrawable(randomButton.getContext(), R.drawable.normal_button_background_no_ripple)));
                    // read direction == RoundTripDirection.RANDOM ? @drawable/discover_icon_orange : @drawable/discover_icon
                    mboundView10Drawable = AppCompatResources.getDrawable(mboundView10.getContext(), (directionRandom) ? (R.drawable.discover_icon_orange) : (R.drawable.discover_icon));
                    // read direction == RoundTripDirection.S ? @color/colorPrimary : @color/textColor
                    mboundView16TextColor = directionS ? getColorFromResource(mboundView16, R.color.colorPrimary) : getColorFromResource(mboundView16, R.color.textColor);
                    sButtonElevation = ((directionS) ? (0) : (5));
                    // read direction == RoundTripDirection.S ? @drawable/outlined_button_background_no_ripple : @drawable/normal_button_background_no_ripple
                    sButtonBackground = ((directionS) ? (AppCompatResources.getDrawable(sButton.getContext(), R.drawable.outlined_button_background_no_ripple)) : (AppCompatResources.getDrawable(sButton.getContext(), R.drawable.normal_button_background_no_ripple)));
                    // read direction == RoundTripDirection.SW ? @drawable/bottom_left_rounded_outlined_button_background : @drawable/bottom_left_rounded_button_background
                    swButtonBackground = AppCompatResources.getDrawable(swButton.getContext(), (directionSW) ? (R.drawable.bottom_left_rounded_outlined_button_background) : (R.drawable.bottom_left_rounded_button_background));
                    swButtonElevation = ((directionSW) ? (0) : (5));
                    // read direction == RoundTripDirection.SW ? @color/colorPrimary : @color/textColor
                    mboundView14TextColor = directionSW ? getColorFromResource(mboundView14, R.color.colorPrimary) : getColorFromResource(mboundView14, R.color.textColor);
                    // read direction == RoundTripDirection.SE ? @color/colorPrimary : @color/textColor
                    mboundView18TextColor = getColorFromResource(mboundView18, (directionSE) ? (R.color.colorPrimary) : (R.color.textColor));
                    // read direction == RoundTripDirection.SE ? @drawable/bottom_right_rounded_outlined_button_background : @drawable/bottom_right_rounded_button_background
                    seButtonBackground = AppCompatResources.getDrawable(seButton.getContext(), (directionSE) ? (R.drawable.bottom_right_rounded_outlined_button_background) : (R.drawable.bottom_right_rounded_button_background));
                    seButtonElevation = ((directionSE) ? (0) : (5));
                    // read direction == RoundTripDirection.NW ? @color/colorPrimary : @color/textColor
                    mboundView2TextColor = directionNW ? getColorFromResource(mboundView2, R.color.colorPrimary) : getColorFromResource(mboundView2, R.color.textColor);
                    // read direction == RoundTripDirection.NW ? @drawable/top_left_rounded_outlined_button_background : @drawable/top_left_rounded_button_background
                    nwButtonBackground = AppCompatResources.getDrawable(nwButton.getContext(), (directionNW) ? (R.drawable.top_left_rounded_outlined_button_background) : (R.drawable.top_left_rounded_button_background));
                    nwButtonElevation = ((directionNW) ? (0) : (5));
                    eButtonElevation = ((directionE) ? (0) : (5));
                    // read direction == RoundTripDirection.E ? @color/colorPrimary : @color/textColor
                    mboundView12TextColor = getColorFromResource(mboundView12, (directionE) ? (R.color.colorPrimary) : (R.color.textColor));
                    // read direction == RoundTripDirection.E ? @drawable/outlined_button_background_no_ripple : @drawable/normal_button_background_no_ripple
                    eButtonBackground = AppCompatResources.getDrawable(eButton.getContext(), (directionE) ? (R.drawable.outlined_button_background_no_ripple) : (R.drawable.normal_button_background_no_ripple));
                    // read direction == RoundTripDirection.NE ? @color/colorPrimary : @color/textColor
                    mboundView6TextColor = directionNE ? getColorFromResource(mboundView6, R.color.colorPrimary) : getColorFromResource(mboundView6, R.color.textColor);
                    neButtonElevation = ((directionNE) ? (0) : (5));
                    // read direction == RoundTripDirection.NE ? @drawable/top_right_rounded_outlined_button_background : @drawable/top_right_rounded_button_background
                    neButtonBackground = ((directionNE) ? (AppCompatResources.getDrawable(neButton.getContext(), R.drawable.top_right_rounded_outlined_button_background)) : (AppCompatResources.getDrawable(neButton.getContext(), R.drawable.top_right_rounded_button_background)));
                    wButtonElevation = ((directionW) ? (0) : (5));
                    // read direction == RoundTripDirection.W ? @drawable/outlined_button_background_no_ripple : @drawable/normal_button_background_no_ripple
                    wButtonBackground = AppCompatResources.getDrawable(wButton.getContext(), (directionW) ? (R.drawable.outlined_button_background_no_ripple) : (R.drawable.normal_button_background_no_ripple));
                    // read direction == RoundTripDirection.W ? @color/colorPrimary : @color/textColor
                    mboundView8TextColor = getColorFromResource(mboundView8, (directionW) ? (R.color.colorPrimary) : (R.color.textColor));
                    // read direction == RoundTripDirection.N ? @drawable/outlined_button_background_no_ripple : @drawable/normal_button_background_no_ripple
                    nButtonBackground = ((directionN) ? (AppCompatResources.getDrawable(nButton.getContext(), R.drawable.outlined_button_background_no_ripple)) : (AppCompatResources.getDrawable(nButton.getContext(), R.drawable.normal_button_background_no_ripple)));
                    // read direction == RoundTripDirection.N ? @color/colorPrimary : @color/textColor
                    mboundView4TextColor = directionN ? getColorFromResource(mboundView4, R.color.colorPrimary) : getColorFromResource(mboundView4, R.color.textColor);
                    nButtonElevation = ((directionN) ? (0) : (5));
        }
        // Views are touched only after all values are computed, so every view is updated from the
        // same direction snapshot.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.eButton, eButtonBackground);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView10, mboundView10Drawable);
            this.mboundView12.setTextColor(mboundView12TextColor);
            this.mboundView14.setTextColor(mboundView14TextColor);
            this.mboundView16.setTextColor(mboundView16TextColor);
            this.mboundView18.setTextColor(mboundView18TextColor);
            this.mboundView2.setTextColor(mboundView2TextColor);
            this.mboundView4.setTextColor(mboundView4TextColor);
            this.mboundView6.setTextColor(mboundView6TextColor);
            this.mboundView8.setTextColor(mboundView8TextColor);
            ViewBindingAdapter.setBackground(this.nButton, nButtonBackground);
            ViewBindingAdapter.setBackground(this.neButton, neButtonBackground);
            ViewBindingAdapter.setBackground(this.nwButton, nwButtonBackground);
            ViewBindingAdapter.setBackground(this.randomButton, randomButtonBackground);
            ViewBindingAdapter.setBackground(this.sButton, sButtonBackground);
            ViewBindingAdapter.setBackground(this.seButton, seButtonBackground);
            ViewBindingAdapter.setBackground(this.swButton, swButtonBackground);
            ViewBindingAdapter.setBackground(this.wButton, wButtonBackground);
            // View.setElevation exists only from API level 21, so older platforms keep backgrounds
            // and colors but skip elevation.
            if(getBuildSdkInt() >= 21) {

                this.eButton.setElevation(eButtonElevation);
                this.nButton.setElevation(nButtonElevation);
                this.neButton.setElevation(neButtonElevation);
                this.nwButton.setElevation(nwButtonElevation);
                this.randomButton.setElevation(randomButtonElevation);
                this.sButton.setElevation(sButtonElevation);
                this.seButton.setElevation(seButtonElevation);
                this.swButton.setElevation(swButtonElevation);
                this.wButton.setElevation(wButtonElevation);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
