/*
 * Drives a map-type picker: icons and labels for five map types, a topographic option laid out in
 * one of two arrangements, and a topographic image that depends on premium status. Each of the
 * three setters (mapType, isPremium, isLandscape) stores its value, sets one bit in mDirtyFlags
 * under the object lock and requests a rebind. executeBindings later takes and clears those bits,
 * and rewrites only the view groups whose bit, or the invalidate-all bit 0x8, is set. The selected
 * type gets a bordered icon and a primary label colour, isPremium picks one of two topographic
 * drawables, and isLandscape chooses which arrangement is visible.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public  class MapTypeSelectorBindingImpl extends MapTypeSelectorBinding  {

    /**
     * There are no included layouts, and R.id.topographic_container is the only view located by
     * id; it is mapped to slot 19 of the 20-slot bindings array built in the public constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topographic_container, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.Space mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    /**
     * These labels get their colour in executeBindings: mboundView2, 4, 6 and 8 for the default,
     * light, dark and satellite types, and mboundView18 and mboundView13 for the two topographic
     * labels.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * The slot count 20 must cover the highest index the private constructor reads, which is 19.
     */
    public MapTypeSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private MapTypeSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed to the superclass become its public view fields, and the remaining slots
        // are cast into the mboundView fields below. A slot holding a view of another class throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.Space) bindings[9]
            );
        // Each view's tag is reset to null once the view is held in a field.
        this.darkIcon.setTag(null);
        this.defaultIcon.setTag(null);
        this.lightIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.Space) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.satelliteIcon.setTag(null);
        this.topographicContainerLandscape.setTag(null);
        this.topographicIcon.setTag(null);
        this.topographicLandscapeIcon.setTag(null);
        this.topographicSpacer.setTag(null);
        // setRootTag links the root back to this binding. invalidateAll comes last so that the
        // first pass writes every view before any variable is set: with all three variables null,
        // no icon is bordered, every label uses textColor, the premium drawable is shown and the
        // mboundView15 arrangement is visible.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, because 0x8 alone matches all three
                // masks (0x9, 0xa and 0xc), so any single bits still pending add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is unconsumed, that is, between a setter or invalidateAll and the
     * next executeBindings.
     */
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
        // These ids must match the ids each setter passes to notifyPropertyChanged. An
        // unknown id returns false, and a value of the wrong type throws ClassCastException.
        if (BR.mapType == variableId) {
            setMapType((se.talrolor.garraro.data.enums.MapType) variable);
        }
        else if (BR.isPremium == variableId) {
            setIsPremium((java.lang.Boolean) variable);
        }
        else if (BR.isLandscape == variableId) {
            setIsLandscape((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before bit 0x1 is marked and BR.mapType is notified. requestRebind
     * schedules a pass rather than binding at once, so several setters called in a row can share
     * one pass.
     */
    @Override
    public void setMapType(@Nullable se.talrolor.garraro.data.enums.MapType MapType) {
        this.mMapType = MapType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mapType);
        super.requestRebind();
    }
    /**
     * Same pattern as setMapType, using bit 0x2 and BR.isPremium.
     */
    @Override
    public void setIsPremium(@Nullable java.lang.Boolean IsPremium) {
        this.mIsPremium = IsPremium;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isPremium);
        super.requestRebind();
    }
    /**
     * Same pattern, using bit 0x4 and BR.isLandscape.
     */
    @Override
    public void setIsLandscape(@Nullable java.lang.Boolean IsLandscape) {
        this.mIsLandscape = IsLandscape;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isLandscape);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, since the superclass was given a local field count of
     * 0, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared inside the lock, so a setter that runs during this pass
        // sets a fresh bit and causes another pass instead of being lost. The variables are then
        // read into locals once.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.talrolor.garraro.data.enums.MapType mapType = mMapType;
        java.lang.Boolean isPremium = mIsPremium;
        java.lang.Boolean isLandscape = mIsLandscape;
        boolean mapTypeMapTypeDEFAULT = false;
        boolean mapTypeMapTypeSATELLITE = false;
        boolean mapTypeMapTypeTOPOGRAPHIC = false;
        boolean mapTypeMapTypeDARK = false;
        boolean mapTypeMapTypeLIGHT = false;
        boolean isPremiumUnboxed = false;
        boolean isLandscapeUnboxed = false;
        android.graphics.drawable.Drawable defaultIconForeground = null;
        int defaultTextColor = 0;
        android.graphics.drawable.Drawable lightIconForeground = null;
        int lightTextColor = 0;
        android.graphics.drawable.Drawable darkIconForeground = null;
        int darkTextColor = 0;
        android.graphics.drawable.Drawable satelliteIconForeground = null;
        int satelliteTextColor = 0;
        android.graphics.drawable.Drawable topographicIconForeground = null;
        int topographicTextColor = 0;
        android.graphics.drawable.Drawable topographicLandscapeIconForeground = null;
        int topographicLandscapeTextColor = 0;
        android.graphics.drawable.Drawable topographicImage = null;
        android.graphics.drawable.Drawable topographicLandscapeImage = null;
        int landscapeVisibility = 0;
        int portraitVisibility = 0;

        // Mask 0x9 is mapType's bit 0x1 plus invalidate-all 0x8. Each of the five checks compares
        // identity with an enum constant, so a null mapType makes all five false: every icon
        // foreground is null and every label uses textColor. For example, setMapType(DARK) gives
        // only darkIcon the bordered drawable and only mboundView6 colorPrimary.
        if ((dirtyFlags & 0x9L) != 0) {

                mapTypeMapTypeDEFAULT = (mapType) == (se.talrolor.garraro.data.enums.MapType.DEFAULT);
                mapTypeMapTypeSATELLITE = (mapType) == (se.talrolor.garraro.data.enums.MapType.SATELLITE);
                mapTypeMapTypeTOPOGRAPHIC = (mapType) == (se.talrolor.garraro.data.enums.MapType.TOPOGRAPHIC);
                mapTypeMapTypeDARK = (mapType) == (se.talrolor.garraro.data.enums.MapType.DARK);
                mapTypeMapTypeLIGHT = (mapType) == (se.talrolor.garraro.data.enums.MapType.LIGHT);
            if((dirtyFlags & 0x9L) != 0) {
                if(mapTypeMapTypeDEFAULT) {
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x40000000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(mapTypeMapTypeSATELLITE) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(mapTypeMapTypeTOPOGRAPHIC) {
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(mapTypeMapTypeDARK) {
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(mapTypeMapTypeLIGHT) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x100000L;
                }
            }

                // the selected map type gets a bordered icon and a primary-coloured label
                defaultIconForeground = ((mapTypeMapTypeDEFAULT) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(defaultIcon.getContext(), R.drawable.rounded_transparent_shape_with_border)) : (null));
                defaultTextColor = ((mapTypeMapTypeDEFAULT) ? (getColorFromResource(mboundView2, R.color.colorPrimary)) : (getColorFromResource(mboundView2, R.color.textColor)));
                satelliteTextColor = ((mapTypeMapTypeSATELLITE) ? (getColorFromResource(mboundView8, R.color.colorPrimary)) : (getColorFromResource(mboundView8, R.color.textColor)));
                satelliteIconForeground = ((mapTypeMapTypeSATELLITE) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(satelliteIcon.getContext(), R.drawable.rounded_transparent_shape_with_border)) : (null));
                // TOPOGRAPHIC decides both topographic icons and both topographic labels together,
                // whichever arrangement is showing.
                topographicLandscapeIconForeground = ((mapTypeMapTypeTOPOGRAPHIC) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(topographicLandscapeIcon.getContext(), R.drawable.rounded_transparent_shape_with_border)) : (null));
                topographicTextColor = ((mapTypeMapTypeTOPOGRAPHIC) ? (getColorFromResource(mboundView18, R.color.colorPrimary)) : (getColorFromResource(mboundView18, R.color.textColor)));
                topographicLandscapeTextColor = getColorFromResource(mboundView13, mapTypeMapTypeTOPOGRAPHIC ? R.color.colorPrimary : R.color.textColor);
                topographicIconForeground = ((mapTypeMapTypeTOPOGRAPHIC) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(topographicIcon.getContext(), R.drawable.rounded_transparent_shape_with_border)) : (null));
                darkIconForeground = ((mapTypeMapTypeDARK) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(darkIcon.getContext(), R.drawable.rounded_transparent_shape_with_border)) : (null));
                darkTextColor = getColorFromResource(mboundView6, mapTypeMapTypeDARK ? R.color.colorPrimary : R.color.textColor);
                lightIconForeground = ((mapTypeMapTypeLIGHT) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(lightIcon.getContext(), R.drawable.rounded_transparent_shape_with_border)) : (null));
                lightTextColor = getColorFromResource(mboundView4, mapTypeMapTypeLIGHT ? R.color.colorPrimary : R.color.textColor);
        }
        // Mask 0xa is isPremium's bit 0x2 plus 0x8. safeUnbox turns a null isPremium into false,
        // so null gets the premium drawable in both images.
        if ((dirtyFlags & 0xaL) != 0) {

                isPremiumUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isPremium);
            if((dirtyFlags & 0xaL) != 0) {
                if(isPremiumUnboxed) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400L;
                }
            }

                // non-premium users see the premium variant of the topographic image
                topographicImage = ((isPremiumUnboxed) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView17.getContext(), R.drawable.topographic_map_type)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView17.getContext(), R.drawable.topographic_map_type_premium)));
                topographicLandscapeImage = ((isPremiumUnboxed) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView12.getContext(), R.drawable.topographic_map_type)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView12.getContext(), R.drawable.topographic_map_type_premium)));
        }
        // Mask 0xc is isLandscape's bit 0x4 plus 0x8, and a null value unboxes to false. The two
        // visibilities are always opposite: true gives landscapeVisibility VISIBLE and
        // portraitVisibility GONE.
        if ((dirtyFlags & 0xcL) != 0) {

                isLandscapeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isLandscape);
            if((dirtyFlags & 0xcL) != 0) {
                if(isLandscapeUnboxed) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x100L;
                }
            }

                landscapeVisibility = ((isLandscapeUnboxed) ? (View.VISIBLE) : (View.GONE));
                portraitVisibility = ((isLandscapeUnboxed) ? (View.GONE) : (View.VISIBLE));
        }

        // Each group writes only when its mask matched, using the values computed above. For
        // example, calling only setIsPremium leaves 0x2, which ANDed with 0x9 or 0xc gives 0, so
        // only the two images below are rewritten.
        if ((dirtyFlags & 0x9L) != 0) {

            this.darkIcon.setForeground(darkIconForeground);
            this.defaultIcon.setForeground(defaultIconForeground);
            this.lightIcon.setForeground(lightIconForeground);
            this.mboundView13.setTextColor(topographicLandscapeTextColor);
            this.mboundView18.setTextColor(topographicTextColor);
            this.mboundView2.setTextColor(defaultTextColor);
            this.mboundView4.setTextColor(lightTextColor);
            this.mboundView6.setTextColor(darkTextColor);
            this.mboundView8.setTextColor(satelliteTextColor);
            this.satelliteIcon.setForeground(satelliteIconForeground);
            this.topographicIcon.setForeground(topographicIconForeground);
            this.topographicLandscapeIcon.setForeground(topographicLandscapeIconForeground);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView12, topographicLandscapeImage);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView17, topographicImage);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // mboundView14, topographicContainerLandscape and topographicSpacer share
            // landscapeVisibility, while mboundView15 takes the opposite value. mboundView15 is
            // GONE whenever the other three are VISIBLE, and the reverse.
            this.mboundView14.setVisibility(landscapeVisibility);
            this.mboundView15.setVisibility(portraitVisibility);
            this.topographicContainerLandscape.setVisibility(landscapeVisibility);
            this.topographicSpacer.setVisibility(landscapeVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mapType
        flag 1 (0x2L): isPremium
        flag 2 (0x4L): isLandscape
        flag 3 (0x8L): null
    flag mapping end*/
}
