/*
 * Binds one Segment to a bottom sheet layout. It fills in the segment's name, description, rating
 * text, duration text and road surface label, picks filled or empty drawables for two rows of five
 * stars, and shows or hides the scenery icons, the image pager and the description block.
 * setSegment stores the value, sets bit 0x1 in mDirtyFlags and requests a rebind. invalidateAll
 * sets bit 0x2 instead. executeBindings later takes and clears those flags under the instance
 * lock. When either bit was set, it recomputes every derived value from the current segment and
 * writes all of them to the views.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class SegmentBottomSheetBindingImpl extends SegmentBottomSheetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with ids but no binding expressions go to slots 26 to 35; executeBindings never
        // touches them. Slots 0 to 25 hold the views that take bound values, apart from slot 0,
        // which is only handed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_container, 26);
        sViewsWithIds.put(R.id.drag_handle_container, 27);
        sViewsWithIds.put(R.id.drag_handle, 28);
        sViewsWithIds.put(R.id.close_button, 29);
        sViewsWithIds.put(R.id.add_stop_button, 30);
        sViewsWithIds.put(R.id.info_container, 31);
        sViewsWithIds.put(R.id.distance_value, 32);
        sViewsWithIds.put(R.id.elevation_value, 33);
        sViewsWithIds.put(R.id.info_container_landscape, 34);
        sViewsWithIds.put(R.id.distance_value_landscape, 35);
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Slots 10 to 14 are the second row of stars: the star at slot 10 + k is filled when the
     * rating is at least k + 1.
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView14;
    /**
     * Second rating label, set to the in_parentheses string formatted with the rating.
     */
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Second duration label, showing the same string as mboundView9.
     */
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * Container for the scenery icons; it is GONE only when the scenery list is non-null and
     * empty.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    /**
     * Slots 19 to 23 are the forest, mountain, coast, fields and city icons, in that order. Each
     * is VISIBLE only when the list contains that Scenery value.
     */
    @NonNull
    private final android.widget.ImageView mboundView19;
    @NonNull
    private final android.widget.ImageView mboundView20;
    @NonNull
    private final android.widget.ImageView mboundView21;
    @NonNull
    private final android.widget.ImageView mboundView22;
    @NonNull
    private final android.widget.ImageView mboundView23;
    /**
     * Description block; it is GONE only when the description is a non-null empty string.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    /**
     * Text view for the description itself.
     */
    @NonNull
    private final android.widget.TextView mboundView25;
    /**
     * Slots 3 to 7 are the first row of stars, with the same thresholds as slots 10 to 14.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    /**
     * First rating label; it takes the same text as mboundView15.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * First duration label.
     */
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the root view and returns an array of 36 slots indexed 0 to 35, which the
     * private constructor then reads by position.
     */
    public SegmentBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass takes its views by position, so each slot here must line up with the matching
     * superclass parameter. Two views of the same type swapped in this list would still compile.
     * The 0 means no observed local fields, which matches onFieldChange always returning false.
     */
    private SegmentBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (android.view.View) bindings[28]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.TextView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[26]
            );
        // Clearing the tags on the bound views drops the marker values that mapBindings used to
        // find them.
        this.container.setTag(null);
        this.imagePager.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.ImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.ImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.segmentType.setTag(null);
        // Tags the root so this binding can be looked up again from the root view.
        setRootTag(root);
        // Sets bit 0x2 so the first pass binds every view, even if setSegment is never called; a
        // null segment then yields the defaults traced in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any bits already set. Bit 0x2 falls inside
                // the 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        // Only schedules a pass; the views change when executeBindings runs, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the segment variable is accepted; other ids return false to signal that this layout
        // has no such variable. A non-Segment value under the segment id fails the cast with
        // ClassCastException.
        if (BR.segment == variableId) {
            setSegment((se.talrolor.garraro.data.model.Segment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSegment(@Nullable se.talrolor.garraro.data.model.Segment Segment) {
        // The field is written before the flag is raised, so the pass that the flag triggers reads
        // this segment.
        this.mSegment = Segment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies any property-change listeners registered on this binding that the segment
        // property changed.
        notifyPropertyChanged(BR.segment);
        // Requests a pass; repeated calls before it runs still lead to one full rebind using the
        // latest segment.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so only setSegment and invalidateAll can cause a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter called during this pass
        // raises fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every value in this pass comes from the same segment even if setSegment
        // runs meanwhile.
        se.talrolor.garraro.data.model.Segment segment = mSegment;
        java.lang.String segmentName = null;
        java.lang.String segmentDescription = null;
        java.lang.String durationSegment = null;
        java.lang.String mboundView15RatingText = null;
        java.lang.String mboundView8RatingText = null;
        java.lang.String roadSurfaceText = null;
        android.graphics.drawable.Drawable mboundView3Drawable = null;
        android.graphics.drawable.Drawable mboundView4Drawable = null;
        android.graphics.drawable.Drawable mboundView5Drawable = null;
        android.graphics.drawable.Drawable mboundView6Drawable = null;
        android.graphics.drawable.Drawable mboundView7Drawable = null;
        android.graphics.drawable.Drawable mboundView10Drawable = null;
        android.graphics.drawable.Drawable mboundView11Drawable = null;
        android.graphics.drawable.Drawable mboundView12Drawable = null;
        android.graphics.drawable.Drawable mboundView13Drawable = null;
        android.graphics.drawable.Drawable mboundView14Drawable = null;
        int imagesVisibility = 0;
        int sceneriesVisibility = 0;
        int forestVisibility = 0;
        int mountainVisibility = 0;
        int coastVisibility = 0;
        int fieldsVisibility = 0;
        int cityVisibility = 0;
        int descriptionVisibility = 0;

        // Bit 0x1 comes from setSegment and bit 0x2 from invalidateAll; either one triggers the
        // full recomputation.
        if ((dirtyFlags & 0x3L) != 0) {
            int segmentEstDurationInSeconds = 0;
            int segmentRating = 0;
            se.talrolor.garraro.data.model.RoadSurface segmentRoadSurface = null;
            java.util.List<se.talrolor.garraro.data.model.Scenery> segmentSceneries = null;
            java.util.List<se.talrolor.garraro.data.model.Image> segmentImages = null;

                // With a null segment the defaults stand: 0 seconds, rating 0, and a null name,
                // description, road surface and null lists.
                if (segment != null) {
                    segmentEstDurationInSeconds = segment.getEstDurationInSeconds();
                    segmentName = segment.getName();
                    segmentDescription = segment.getDescription();
                    segmentRating = segment.getRating();
                    segmentRoadSurface = segment.getRoadSurface();
                    segmentSceneries = segment.getSceneries();
                    segmentImages = segment.getImages();
                }
            // Runs even for a null segment, so the duration labels then show the string for 0
            // seconds.
            durationSegment = se.talrolor.garraro.data.utils.TimeUtilsKt.secondsToTimeStringSplit(segmentEstDurationInSeconds);

            // Star n is filled when the rating is at least n. For example, rating 3 fills stars 1
            // to 3 and leaves 4 and 5 empty, rating 0 or below empties all five, and rating 7
            // fills all five.
            boolean ratingAtLeast4 = segmentRating >= 4;
            // Plain digits of the rating, such as "3" or "-1", used as the argument of the
            // in_parentheses format.
            java.lang.String ratingString = java.lang.Integer.toString(segmentRating);
            boolean ratingAtLeast1 = segmentRating >= 1;
            boolean ratingAtLeast3 = segmentRating >= 3;
            boolean ratingAtLeast5 = segmentRating >= 5;
            boolean ratingAtLeast2 = segmentRating >= 2;
            // Only PAVED selects the paved label; any other value, including null, selects the
            // gravel label.
            boolean roadSurfacePaved = segmentRoadSurface == se.talrolor.garraro.data.model.RoadSurface.PAVED;

            // mark which branch of each conditional expression was taken
            if ((dirtyFlags & 0x3L) != 0) {
                if (ratingAtLeast4) {
                        dirtyFlags |= 0x200000800L;
                }
                else {
                        dirtyFlags |= 0x100000400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (ratingAtLeast1) {
                        dirtyFlags |= 0x2002000L;
                }
                else {
                        dirtyFlags |= 0x1001000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (ratingAtLeast3) {
                        dirtyFlags |= 0x80008000L;
                }
                else {
                        dirtyFlags |= 0x40004000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (ratingAtLeast5) {
                        dirtyFlags |= 0x800000020L;
                }
                else {
                        dirtyFlags |= 0x400000010L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (ratingAtLeast2) {
                        dirtyFlags |= 0x20200000L;
                }
                else {
                        dirtyFlags |= 0x10100000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (roadSurfacePaved) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }

            boolean descriptionEmpty = false;
            // A null description leaves descriptionEmpty false, so the description block stays
            // VISIBLE with null text; only "" hides it.
            if (segmentDescription != null) {
                descriptionEmpty = segmentDescription.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (descriptionEmpty) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

            boolean sceneriesEmpty = false;
            boolean containsCoast = false;
            boolean containsForest = false;
            boolean containsCity = false;
            boolean containsFields = false;
            boolean containsMountain = false;
            // With a null list, sceneriesEmpty stays false, so the container is VISIBLE while all
            // five icons are GONE.
            if (segmentSceneries != null) {
                sceneriesEmpty = segmentSceneries.isEmpty();
                containsCoast = segmentSceneries.contains(se.talrolor.garraro.data.model.Scenery.COAST);
                containsForest = segmentSceneries.contains(se.talrolor.garraro.data.model.Scenery.FOREST);
                containsCity = segmentSceneries.contains(se.talrolor.garraro.data.model.Scenery.CITY);
                containsFields = segmentSceneries.contains(se.talrolor.garraro.data.model.Scenery.FIELDS);
                containsMountain = segmentSceneries.contains(se.talrolor.garraro.data.model.Scenery.MOUNTAIN);
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (sceneriesEmpty) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (containsCoast) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (containsForest) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (containsCity) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (containsFields) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (containsMountain) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            boolean imagesEmpty = false;
            // A null image list leaves the pager VISIBLE; only an empty list hides it.
            if (segmentImages != null) {
                imagesEmpty = segmentImages.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (imagesEmpty) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }

            android.content.Context context = mboundView13.getContext();
            // getDrawable runs only for the branch the condition selects, and each star uses its
            // own view's context.
            mboundView13Drawable = ((ratingAtLeast4) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.star_filled)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.star_empty)));
            mboundView6Drawable = ((ratingAtLeast4) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.star_filled)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.star_empty)));
            // Both rating labels format the same argument. For rating 4, each one gets
            // R.string.in_parentheses formatted with "4".
            mboundView15RatingText = mboundView15.getResources().getString(R.string.in_parentheses, ratingString);
            mboundView8RatingText = mboundView8.getResources().getString(R.string.in_parentheses, ratingString);
            // Stars in the two rows are paired by threshold: 3 and 10 (at least 1), 4 and 11 (2),
            // 5 and 12 (3), 6 and 13 (4), 7 and 14 (5).
            mboundView10Drawable = ((ratingAtLeast1) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.star_filled)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.star_empty)));
            mboundView3Drawable = ((ratingAtLeast1) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.star_filled)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.star_empty)));
            mboundView5Drawable = ((ratingAtLeast3) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.star_filled)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.star_empty)));
            mboundView12Drawable = ((ratingAtLeast3) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView12.getContext(), R.drawable.star_filled)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView12.getContext(), R.drawable.star_empty)));
            mboundView7Drawable = ((ratingAtLeast5) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.star_filled)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.star_empty)));
            mboundView14Drawable = ((ratingAtLeast5) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView14.getContext(), R.drawable.star_filled)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView14.getContext(), R.drawable.star_empty)));
            mboundView4Drawable = ((ratingAtLeast2) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.star_filled)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.star_empty)));
            mboundView11Drawable = ((ratingAtLeast2) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.star_filled)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.star_empty)));
            roadSurfaceText = ((roadSurfacePaved) ? (segmentType.getResources().getString(R.string.paved_segment)) : (segmentType.getResources().getString(R.string.gravel_segment)));
            // GONE, unlike INVISIBLE, also frees the space the view took in the layout.
            sceneriesVisibility = ((sceneriesEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            forestVisibility = ((containsForest) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            cityVisibility = ((containsCity) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            fieldsVisibility = ((containsFields) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            mountainVisibility = ((containsMountain) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            descriptionVisibility = ((descriptionEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            coastVisibility = ((containsCoast) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            imagesVisibility = ((imagesEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Every view is written whenever either bit is set; no single view is updated on its own.
        if ((dirtyFlags & 0x3L) != 0) {
            imagePager.setVisibility(imagesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, segmentName);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView10, mboundView10Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView11, mboundView11Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView12, mboundView12Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView13, mboundView13Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView14, mboundView14Drawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, mboundView15RatingText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, durationSegment);
            this.mboundView18.setVisibility(sceneriesVisibility);
            this.mboundView19.setVisibility(forestVisibility);
            this.mboundView20.setVisibility(mountainVisibility);
            this.mboundView21.setVisibility(coastVisibility);
            this.mboundView22.setVisibility(fieldsVisibility);
            this.mboundView23.setVisibility(cityVisibility);
            this.mboundView24.setVisibility(descriptionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, segmentDescription);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, mboundView3Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, mboundView4Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, mboundView5Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, mboundView6Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, mboundView7Drawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, mboundView8RatingText);
            // The same duration string feeds both mboundView16 and mboundView9.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, durationSegment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.segmentType, roadSurfaceText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
