/*
 * Binds the route detail screen's view tree to typed fields and keeps eleven included sub-layout
 * bindings in step with this one: four text-with-icon rows, three rating layouts, three line
 * charts and a bottom panel. The static tables tell mapBindings which slots hold included layouts
 * and which views are found by id. The private constructor passes those slots to the superclass
 * and registers each include as a contained binding. Change callbacks from an include set one bit
 * in mDirtyFlags, and invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each fan out to all eleven includes.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.BR;

/**
 * The layout declares no variables of its own, so this class only routes invalidation, lifecycle
 * and pending-binding state between itself and its includes; it computes no expressions.
 */
public class RouteDetailFragmentBindingImpl extends RouteDetailFragmentBinding  {

    /**
     * Slot table for included layouts: for each parent slot it holds the include names, the slots
     * their bindings land in, and their layout ids, read by mapBindings while it walks the tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 71 is the total slot count, indices 0 to 70, and must equal the count passed to
        // mapBindings; the highest slot used below is 70.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(71);
        // Slot 0, a FrameLayout in the constructor casts, hosts one route_detail_bottom include
        // whose binding is stored in slot 21.
        sIncludes.setIncludes(0, 
            new String[] {"route_detail_bottom"},
            new int[] {21},
            new int[] {se.talrolor.garraro.R.layout.route_detail_bottom});
        // Slot 1, the ConstraintLayout, hosts seven includes: slots 11 to 14 get
        // text_with_icon_horizontal bindings and slots 15 to 17 get rating_layout bindings, paired
        // by position in the three arrays.
        sIncludes.setIncludes(1, 
            new String[] {"text_with_icon_horizontal", "text_with_icon_horizontal", "text_with_icon_horizontal", "text_with_icon_horizontal", "rating_layout", "rating_layout", "rating_layout"},
            new int[] {11, 12, 13, 14, 15, 16, 17},
            new int[] {se.talrolor.garraro.R.layout.text_with_icon_horizontal, se.talrolor.garraro.R.layout.text_with_icon_horizontal,
                se.talrolor.garraro.R.layout.text_with_icon_horizontal, se.talrolor.garraro.R.layout.text_with_icon_horizontal,
                se.talrolor.garraro.R.layout.rating_layout, se.talrolor.garraro.R.layout.rating_layout,
                se.talrolor.garraro.R.layout.rating_layout});
        // Slot 2, a LinearLayout, hosts the three line_chart_layout includes in slots 18, 19 and
        // 20.
        sIncludes.setIncludes(2, 
            new String[] {"line_chart_layout", "line_chart_layout", "line_chart_layout"},
            new int[] {18, 19, 20},
            new int[] {se.talrolor.garraro.R.layout.line_chart_layout, se.talrolor.garraro.R.layout.line_chart_layout,
                se.talrolor.garraro.R.layout.line_chart_layout});
        // Maps view ids to slots for views mapBindings must find by id. Slots 3 to 10 are
        // separator views that the constructor later wraps in SeparatorViewBinding, and slots 22
        // to 70 are plain views. Every id must map to a distinct slot below 71.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.talrolor.garraro.R.id.trimDivider, 3);
        sViewsWithIds.put(se.talrolor.garraro.R.id.separator1, 4);
        sViewsWithIds.put(se.talrolor.garraro.R.id.separator2, 5);
        sViewsWithIds.put(se.talrolor.garraro.R.id.separator3, 6);
        sViewsWithIds.put(se.talrolor.garraro.R.id.separator4, 7);
        sViewsWithIds.put(se.talrolor.garraro.R.id.separator5, 8);
        sViewsWithIds.put(se.talrolor.garraro.R.id.separator6, 9);
        sViewsWithIds.put(se.talrolor.garraro.R.id.separator7, 10);
        sViewsWithIds.put(se.talrolor.garraro.R.id.toolbar2, 22);
        sViewsWithIds.put(se.talrolor.garraro.R.id.top_bar_dismiss_btn_container, 23);
        sViewsWithIds.put(se.talrolor.garraro.R.id.top_bar_dismiss_btn, 24);
        sViewsWithIds.put(se.talrolor.garraro.R.id.topBarTitle, 25);
        sViewsWithIds.put(se.talrolor.garraro.R.id.dots_container, 26);
        sViewsWithIds.put(se.talrolor.garraro.R.id.saveButton, 27);
        sViewsWithIds.put(se.talrolor.garraro.R.id.mapImageContainer, 28);
        sViewsWithIds.put(se.talrolor.garraro.R.id.mapImage, 29);
        sViewsWithIds.put(se.talrolor.garraro.R.id.biggerMapIcon, 30);
        sViewsWithIds.put(se.talrolor.garraro.R.id.coverView, 31);
        sViewsWithIds.put(se.talrolor.garraro.R.id.trimContainer, 32);
        sViewsWithIds.put(se.talrolor.garraro.R.id.trimTitle, 33);
        sViewsWithIds.put(se.talrolor.garraro.R.id.trimSlider, 34);
        sViewsWithIds.put(se.talrolor.garraro.R.id.trimValuesContainer, 35);
        sViewsWithIds.put(se.talrolor.garraro.R.id.trimMinValue, 36);
        sViewsWithIds.put(se.talrolor.garraro.R.id.trimMaxValue, 37);
        sViewsWithIds.put(se.talrolor.garraro.R.id.userInfoGroup, 38);
        sViewsWithIds.put(se.talrolor.garraro.R.id.userImage, 39);
        sViewsWithIds.put(se.talrolor.garraro.R.id.userName, 40);
        sViewsWithIds.put(se.talrolor.garraro.R.id.amountOfLikes, 41);
        sViewsWithIds.put(se.talrolor.garraro.R.id.like, 42);
        sViewsWithIds.put(se.talrolor.garraro.R.id.route_description, 43);
        sViewsWithIds.put(se.talrolor.garraro.R.id.showCommentsText, 44);
        sViewsWithIds.put(se.talrolor.garraro.R.id.commentsList, 45);
        sViewsWithIds.put(se.talrolor.garraro.R.id.commentInputContainer, 46);
        sViewsWithIds.put(se.talrolor.garraro.R.id.commentInput, 47);
        sViewsWithIds.put(se.talrolor.garraro.R.id.descriptionInputContainer, 48);
        sViewsWithIds.put(se.talrolor.garraro.R.id.nameInput, 49);
        sViewsWithIds.put(se.talrolor.garraro.R.id.descriptionInput, 50);
        sViewsWithIds.put(se.talrolor.garraro.R.id.regionInput, 51);
        sViewsWithIds.put(se.talrolor.garraro.R.id.barrier, 52);
        sViewsWithIds.put(se.talrolor.garraro.R.id.sceneryGrid, 53);
        sViewsWithIds.put(se.talrolor.garraro.R.id.addImageContainer, 54);
        sViewsWithIds.put(se.talrolor.garraro.R.id.addImageButton, 55);
        sViewsWithIds.put(se.talrolor.garraro.R.id.addImageText, 56);
        sViewsWithIds.put(se.talrolor.garraro.R.id.imageList, 57);
        sViewsWithIds.put(se.talrolor.garraro.R.id.barrier2, 58);
        sViewsWithIds.put(se.talrolor.garraro.R.id.title, 59);
        sViewsWithIds.put(se.talrolor.garraro.R.id.maxSpeedTitle, 60);
        sViewsWithIds.put(se.talrolor.garraro.R.id.maxSpeedValue, 61);
        sViewsWithIds.put(se.talrolor.garraro.R.id.maxAltitudeTitle, 62);
        sViewsWithIds.put(se.talrolor.garraro.R.id.maxAltitudeValue, 63);
        sViewsWithIds.put(se.talrolor.garraro.R.id.maxAccelerationTitle, 64);
        sViewsWithIds.put(se.talrolor.garraro.R.id.maxAccelerationValue, 65);
        sViewsWithIds.put(se.talrolor.garraro.R.id.switchesContainer, 66);
        sViewsWithIds.put(se.talrolor.garraro.R.id.private_switch, 67);
        sViewsWithIds.put(se.talrolor.garraro.R.id.statistics_switch, 68);
        sViewsWithIds.put(se.talrolor.garraro.R.id.biggerMapFragment, 69);
        sViewsWithIds.put(se.talrolor.garraro.R.id.fragmentContainer, 70);
    }

    /**
     * mapBindings walks root once and returns a 71-entry array of views and include bindings
     * indexed by slot. The array is built inline because the delegating this(...) call must come
     * first.
     */
    public RouteDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled slot array and hands each slot to the superclass constructor, which stores
     * them as public fields.
     */
    private RouteDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observed local fields, one per include, matching localFieldId 0
        // to 10 in onFieldChange. Arguments are cast from the slot array by position and must
        // follow the superclass parameter order, not slot order. Separator slots are wrapped only
        // when non-null, so a separator missing from the inflated layout yields a null field
        // instead of a failed bind.
        super(bindingComponent, root, 11
            , (android.widget.ImageButton) bindings[55]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.TextView) bindings[56]
            , (se.talrolor.garraro.databinding.TextWithIconHorizontalBinding) bindings[12]
            , (android.widget.TextView) bindings[41]
            , (androidx.constraintlayout.widget.Barrier) bindings[52]
            , (androidx.constraintlayout.widget.Barrier) bindings[58]
            , (android.widget.FrameLayout) bindings[69]
            , (android.widget.ImageView) bindings[30]
            , (se.talrolor.garraro.databinding.RouteDetailBottomBinding) bindings[21]
            , (se.talrolor.garraro.databinding.LineChartLayoutBinding) bindings[18]
            , (se.talrolor.garraro.databinding.LineChartLayoutBinding) bindings[19]
            , (se.talrolor.garraro.databinding.LineChartLayoutBinding) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[47]
            , (com.google.android.material.textfield.TextInputLayout) bindings[46]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (android.view.View) bindings[31]
            , (android.widget.EditText) bindings[50]
            , (android.widget.LinearLayout) bindings[48]
            , (se.talrolor.garraro.databinding.TextWithIconHorizontalBinding) bindings[11]
            , (android.widget.LinearLayout) bindings[26]
            , (se.talrolor.garraro.databinding.TextWithIconHorizontalBinding) bindings[14]
            , (android.widget.FrameLayout) bindings[70]
            , (androidx.recyclerview.widget.RecyclerView) bindings[57]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.EditText) bindings[49]
            , (android.widget.Switch) bindings[67]
            , (se.talrolor.garraro.databinding.RatingLayoutBinding) bindings[15]
            , (se.talrolor.garraro.databinding.RatingLayoutBinding) bindings[16]
            , (se.talrolor.garraro.databinding.RatingLayoutBinding) bindings[17]
            , (android.widget.EditText) bindings[51]
            , (android.widget.TextView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.Button) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[53]
            , bindings[4] != null ? se.talrolor.garraro.databinding.SeparatorViewBinding.bind((android.view.View) bindings[4]) : null
            , bindings[5] != null ? se.talrolor.garraro.databinding.SeparatorViewBinding.bind((android.view.View) bindings[5]) : null
            , bindings[6] != null ? se.talrolor.garraro.databinding.SeparatorViewBinding.bind((android.view.View) bindings[6]) : null
            , bindings[7] != null ? se.talrolor.garraro.databinding.SeparatorViewBinding.bind((android.view.View) bindings[7]) : null
            , bindings[8] != null ? se.talrolor.garraro.databinding.SeparatorViewBinding.bind((android.view.View) bindings[8]) : null
            , bindings[9] != null ? se.talrolor.garraro.databinding.SeparatorViewBinding.bind((android.view.View) bindings[9]) : null
            , bindings[10] != null ? se.talrolor.garraro.databinding.SeparatorViewBinding.bind((android.view.View) bindings[10]) : null
            , (android.widget.TextView) bindings[44]
            , (se.talrolor.garraro.databinding.TextWithIconHorizontalBinding) bindings[13]
            , (android.widget.Switch) bindings[68]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.TextView) bindings[59]
            , (androidx.appcompat.widget.Toolbar) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[32]
            , bindings[3] != null ? se.talrolor.garraro.databinding.SeparatorViewBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (com.innovattic.rangeseekbar.RangeSeekBar) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.compose.ui.platform.ComposeView) bindings[39]
            , (androidx.constraintlayout.widget.Group) bindings[38]
            , (android.widget.TextView) bindings[40]
            );
        // Ties each include to this binding as its container, so an include's changes are reported
        // back here through onFieldChange instead of being handled on their own.
        setContainedBinding(this.altitude);
        setContainedBinding(this.bottomView);
        setContainedBinding(this.chart1);
        setContainedBinding(this.chart2);
        setContainedBinding(this.chart3);
        // Clears the marker tag that mapBindings used to locate this view, so the tag does not
        // stay on the view after binding.
        this.chartsContainer.setTag(null);
        setContainedBinding(this.distance);
        setContainedBinding(this.duration);
        this.mainContainer.setTag(null);
        setContainedBinding(this.ratingBar1);
        setContainedBinding(this.ratingBar2);
        setContainedBinding(this.ratingBar3);
        this.routeDetailFragment.setTag(null);
        setContainedBinding(this.speed);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // Runs last because it dereferences all eleven include fields, which are assigned only by
        // the super call above.
        invalidateAll();
    }

    /**
     * Marks this binding fully dirty, invalidates every include, then schedules one rebind.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which the onChange handlers and executeBindings also touch.
        // The value is assigned, not OR-ed, so it drops any per-include bits and leaves only flag
        // 11, the bit tied to no include.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        distance.invalidateAll();
        altitude.invalidateAll();
        speed.invalidateAll();
        duration.invalidateAll();
        ratingBar1.invalidateAll();
        ratingBar2.invalidateAll();
        ratingBar3.invalidateAll();
        chart1.invalidateAll();
        chart2.invalidateAll();
        chart3.invalidateAll();
        bottomView.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit or any include has pending work. Includes are
     * checked in a fixed order and the first true ends the scan, so later includes are not
     * queried.
     */
    @Override
    public boolean hasPendingBindings() {
        // Only the read of this binding's own flags holds the lock; each include is queried after
        // the lock is released.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (distance.hasPendingBindings()) {
            return true;
        }
        if (altitude.hasPendingBindings()) {
            return true;
        }
        if (speed.hasPendingBindings()) {
            return true;
        }
        if (duration.hasPendingBindings()) {
            return true;
        }
        if (ratingBar1.hasPendingBindings()) {
            return true;
        }
        if (ratingBar2.hasPendingBindings()) {
            return true;
        }
        if (ratingBar3.hasPendingBindings()) {
            return true;
        }
        if (chart1.hasPendingBindings()) {
            return true;
        }
        if (chart2.hasPendingBindings()) {
            return true;
        }
        if (chart3.hasPendingBindings()) {
            return true;
        }
        if (bottomView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout has no variables, so the value is ignored and nothing is stored. The method
     * reports true for every variableId, so callers cannot detect an unknown id here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Sets the owner on this binding first, then on each include, so the whole screen observes the
     * same lifecycle. Passing null is forwarded the same way to every include.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        distance.setLifecycleOwner(lifecycleOwner);
        altitude.setLifecycleOwner(lifecycleOwner);
        speed.setLifecycleOwner(lifecycleOwner);
        duration.setLifecycleOwner(lifecycleOwner);
        ratingBar1.setLifecycleOwner(lifecycleOwner);
        ratingBar2.setLifecycleOwner(lifecycleOwner);
        ratingBar3.setLifecycleOwner(lifecycleOwner);
        chart1.setLifecycleOwner(lifecycleOwner);
        chart2.setLifecycleOwner(lifecycleOwner);
        chart3.setLifecycleOwner(lifecycleOwner);
        bottomView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from an observed include to its handler by localFieldId; the id-to-include
     * order is fixed by the superclass and matches the flag mapping below. For example, id 3 is
     * distance and sets bit 0x8. An id outside 0 to 10 returns false, so that change causes no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChart2((se.talrolor.garraro.databinding.LineChartLayoutBinding) object, fieldId);
            case 1 :
                return onChangeRatingBar3((se.talrolor.garraro.databinding.RatingLayoutBinding) object, fieldId);
            case 2 :
                return onChangeChart3((se.talrolor.garraro.databinding.LineChartLayoutBinding) object, fieldId);
            case 3 :
                return onChangeDistance((se.talrolor.garraro.databinding.TextWithIconHorizontalBinding) object, fieldId);
            case 4 :
                return onChangeRatingBar2((se.talrolor.garraro.databinding.RatingLayoutBinding) object, fieldId);
            case 5 :
                return onChangeSpeed((se.talrolor.garraro.databinding.TextWithIconHorizontalBinding) object, fieldId);
            case 6 :
                return onChangeAltitude((se.talrolor.garraro.databinding.TextWithIconHorizontalBinding) object, fieldId);
            case 7 :
                return onChangeChart1((se.talrolor.garraro.databinding.LineChartLayoutBinding) object, fieldId);
            case 8 :
                return onChangeBottomView((se.talrolor.garraro.databinding.RouteDetailBottomBinding) object, fieldId);
            case 9 :
                return onChangeDuration((se.talrolor.garraro.databinding.TextWithIconHorizontalBinding) object, fieldId);
            case 10 :
                return onChangeRatingBar1((se.talrolor.garraro.databinding.RatingLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the include dirty and returns true to request a
     * rebind; any other fieldId returns false and is ignored. The parameter named ViewModel is the
     * include's binding, not a view model.
     */
    private boolean onChangeChart2(se.talrolor.garraro.databinding.LineChartLayoutBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as chart2, setting bit 1 (0x2) for ratingBar3.
     */
    private boolean onChangeRatingBar3(se.talrolor.garraro.databinding.RatingLayoutBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChart3(se.talrolor.garraro.databinding.LineChartLayoutBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, setting bit 3 (0x8) for distance; the other handlers differ only in the bit, 1
     * shifted left by the localFieldId.
     */
    private boolean onChangeDistance(se.talrolor.garraro.databinding.TextWithIconHorizontalBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRatingBar2(se.talrolor.garraro.databinding.RatingLayoutBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeed(se.talrolor.garraro.databinding.TextWithIconHorizontalBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAltitude(se.talrolor.garraro.databinding.TextWithIconHorizontalBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChart1(se.talrolor.garraro.databinding.LineChartLayoutBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomView(se.talrolor.garraro.databinding.RouteDetailBottomBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDuration(se.talrolor.garraro.databinding.TextWithIconHorizontalBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Last handler: bit 10 (0x400) for ratingBar1. Bit 11 is left for invalidateAll alone.
     */
    private boolean onChangeRatingBar1(se.talrolor.garraro.databinding.RatingLayoutBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears all dirty bits under the lock before running each include's pending bindings, in the
     * same order as invalidateAll. With no expressions in this layout the bits are never read. A
     * change that arrives while the includes run sets a fresh bit after the clear, so it is not
     * lost.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(distance);
        executeBindingsOn(altitude);
        executeBindingsOn(speed);
        executeBindingsOn(duration);
        executeBindingsOn(ratingBar1);
        executeBindingsOn(ratingBar2);
        executeBindingsOn(ratingBar3);
        executeBindingsOn(chart1);
        executeBindingsOn(chart2);
        executeBindingsOn(chart3);
        executeBindingsOn(bottomView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chart2
        flag 1 (0x2L): ratingBar3
        flag 2 (0x4L): chart3
        flag 3 (0x8L): distance
        flag 4 (0x10L): ratingBar2
        flag 5 (0x20L): speed
        flag 6 (0x40L): altitude
        flag 7 (0x80L): chart1
        flag 8 (0x100L): bottomView
        flag 9 (0x200L): duration
        flag 10 (0x400L): ratingBar1
        flag 11 (0x800L): null
    flag mapping end*/
}
