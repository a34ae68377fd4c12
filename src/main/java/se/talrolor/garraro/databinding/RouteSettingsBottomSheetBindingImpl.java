/*
 * Binds the route-settings bottom sheet layout to a RoadType value and to thirteen included child
 * bindings: seven switches, four icon buttons and two road-type selectors, most of them in both a
 * portrait and a landscape copy. The constructor maps the inflated view tree into a 34-slot array,
 * passes typed references to the superclass, registers each child with setContainedBinding and
 * then calls invalidateAll. Changes come in through setRoadType, or from a child reporting a
 * change through onFieldChange, and each one sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits. It applies fixed titles and button styling on
 * a full invalidation, applies the road-type name, description and selection when the road type
 * changed, and then runs every child's pending bindings.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

/**
 * The mutable state is mRoadType, held in the superclass, and mDirtyFlags. mDirtyFlags is read and
 * written only inside synchronized(this) blocks, so setters, child change callbacks and
 * executeBindings can interleave without losing bits.
 */
public class RouteSettingsBottomSheetBindingImpl extends RouteSettingsBottomSheetBinding {

    /**
     * Describes which slots of the binding array are filled by inflating an included layout, and
     * which container slot hosts them, so that mapBindings creates child bindings instead of plain
     * views there.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots for views that carry an id but no binding expression,
     * so mapBindings still stores them and the constructor can pass them to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 34 is the total slot count and must equal the size passed to mapBindings in the public
        // constructor, because the highest slot used below is 33.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        // Container slot 1 hosts three switch_setting includes that land in slots 14, 15 and 16.
        // The constructor casts these slots to SwitchSettingBinding, so the layout name and the
        // cast must agree.
        sIncludes.setIncludes(1, new String[] {"switch_setting", "switch_setting", "switch_setting"},
            new int[] {14, 15, 16},
            new int[] {R.layout.switch_setting, R.layout.switch_setting, R.layout.switch_setting});
        // Slot 2 hosts the portrait road-type selector (slot 12) and one switch (slot 13). The
        // selector uses a different binding class from the landscape one in slot 17.
        sIncludes.setIncludes(2, new String[] {"road_type_selector_curvy_only", "switch_setting"},
            new int[] {12, 13},
            new int[] {R.layout.road_type_selector_curvy_only, R.layout.switch_setting});
        // Slots 3 and 5 each host a pair of button_with_icon includes: portrait buttons in slots
        // 10 and 11, landscape buttons in slots 18 and 19.
        sIncludes.setIncludes(3, new String[] {"button_with_icon", "button_with_icon"},
            new int[] {10, 11},
            new int[] {R.layout.button_with_icon, R.layout.button_with_icon});
        sIncludes.setIncludes(4, new String[] {"road_type_selector_landscape_curvy_only"},
            new int[] {17},
            new int[] {R.layout.road_type_selector_landscape_curvy_only});
        sIncludes.setIncludes(5, new String[] {"button_with_icon", "button_with_icon"},
            new int[] {18, 19},
            new int[] {R.layout.button_with_icon, R.layout.button_with_icon});
        // Slots 8 and 9 are the LinearLayouts stored as mboundView8 and mboundView9, and they hold
        // the landscape switches in slots 20, 21 and 22.
        sIncludes.setIncludes(8, new String[] {"switch_setting", "switch_setting"},
            new int[] {20, 21},
            new int[] {R.layout.switch_setting, R.layout.switch_setting});
        sIncludes.setIncludes(9, new String[] {"switch_setting"},
            new int[] {22},
            new int[] {R.layout.switch_setting});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drag_handle_container, 23);
        sViewsWithIds.put(R.id.drag_handle, 24);
        sViewsWithIds.put(R.id.route_title_container, 25);
        sViewsWithIds.put(R.id.route_title, 26);
        sViewsWithIds.put(R.id.close_button_container, 27);
        sViewsWithIds.put(R.id.container_landscape, 28);
        sViewsWithIds.put(R.id.top_content_container_landscape, 29);
        sViewsWithIds.put(R.id.drag_handle_landscape, 30);
        sViewsWithIds.put(R.id.route_title_container_landscape, 31);
        sViewsWithIds.put(R.id.route_title_landscape, 32);
        sViewsWithIds.put(R.id.close_button_container_landscape, 33);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * mboundView6 and mboundView7 receive the resolved road-type name and description text in
     * executeBindings. They are the only plain views whose content this class sets.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * mboundView8 and mboundView9 have no binding expression of their own. They are kept only
     * because they host included switches and carry a binding tag that the constructor clears.
     */
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final LinearLayout mboundView9;

    public RouteSettingsBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 34-element array by slot, using binding
        // tags, the include table and the id table. The private constructor then reads that array
        // by fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private RouteSettingsBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observed local fields, one per included child binding, and it
        // matches the local field ids 0 to 12 handled in onFieldChange. The casts are passed in
        // the exact parameter order the superclass constructor expects, so a reordered argument
        // would assign a view to the wrong field or fail the cast.
        super(bindingComponent, root, 13
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[14]
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[20]
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[13]
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[15]
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[22]
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[16]
            , (se.talrolor.garraro.databinding.SwitchSettingBinding) bindings[21]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[28]
            , (android.view.View) bindings[24]
            , (android.widget.FrameLayout) bindings[23]
            , (android.view.View) bindings[30]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[10]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (se.talrolor.garraro.databinding.RoadTypeSelectorCurvyOnlyBinding) bindings[12]
            , (se.talrolor.garraro.databinding.RoadTypeSelectorLandscapeCurvyOnlyBinding) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[29]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[11]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[19]
            );
        // setContainedBinding links each child to this binding, so a change inside the child is
        // reported back through onFieldChange and the child is rebound from this binding's
        // executeBindings.
        setContainedBinding(this.avoidFerriesSwitch);
        setContainedBinding(this.avoidFerriesSwitchLandscape);
        setContainedBinding(this.avoidHighwaySwitch);
        setContainedBinding(this.avoidTollsSwitch);
        setContainedBinding(this.avoidTollsSwitchLandscape);
        setContainedBinding(this.avoidUnpavedSwitch);
        setContainedBinding(this.avoidUnpavedSwitchLandscape);
        // Clearing the tag removes the binding marker that mapBindings used to locate the view,
        // leaving the tag free for other use once the binding is built.
        this.buttonContainer.setTag(null);
        this.buttonsContainerLandscape.setTag(null);
        this.container.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setContainedBinding(this.moreOptionsButton);
        setContainedBinding(this.moreOptionsButtonLandscape);
        this.optionsContainerLandscape.setTag(null);
        setContainedBinding(this.roadTypeSelector);
        setContainedBinding(this.roadTypeSelectorLandscape);
        this.topContentContainer.setTag(null);
        setContainedBinding(this.viewRouteButton);
        setContainedBinding(this.viewRouteButtonLandscape);
        // Tags the root with this binding so that a later bind call on the same view can find it.
        setRootTag(root);
        // Runs before any variable is set, so the first executeBindings applies the fixed titles
        // and button styling and passes a null roadType. With null, both texts become empty
        // strings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves only flag 14 set. Any pending per-child or
                // roadType bits are dropped, but executeBindings still recomputes the road-type
                // output because its check mask 0x6000 includes flag 14.
                mDirtyFlags = 0x4000L;
        }
        // Children are invalidated as well, so each one reapplies all of its own values when
        // executeBindingsOn runs for it.
        moreOptionsButton.invalidateAll();
        viewRouteButton.invalidateAll();
        roadTypeSelector.invalidateAll();
        avoidHighwaySwitch.invalidateAll();
        avoidFerriesSwitch.invalidateAll();
        avoidTollsSwitch.invalidateAll();
        avoidUnpavedSwitch.invalidateAll();
        roadTypeSelectorLandscape.invalidateAll();
        moreOptionsButtonLandscape.invalidateAll();
        viewRouteButtonLandscape.invalidateAll();
        avoidFerriesSwitchLandscape.invalidateAll();
        avoidUnpavedSwitchLandscape.invalidateAll();
        avoidTollsSwitchLandscape.invalidateAll();
        // Schedules executeBindings rather than running it immediately, so several invalidations
        // in a row collapse into a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first under the lock. Children are then checked in a fixed
            // order, and the method returns on the first one that has work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (moreOptionsButton.hasPendingBindings()) {
            return true;
        }
        if (viewRouteButton.hasPendingBindings()) {
            return true;
        }
        if (roadTypeSelector.hasPendingBindings()) {
            return true;
        }
        if (avoidHighwaySwitch.hasPendingBindings()) {
            return true;
        }
        if (avoidFerriesSwitch.hasPendingBindings()) {
            return true;
        }
        if (avoidTollsSwitch.hasPendingBindings()) {
            return true;
        }
        if (avoidUnpavedSwitch.hasPendingBindings()) {
            return true;
        }
        if (roadTypeSelectorLandscape.hasPendingBindings()) {
            return true;
        }
        if (moreOptionsButtonLandscape.hasPendingBindings()) {
            return true;
        }
        if (viewRouteButtonLandscape.hasPendingBindings()) {
            return true;
        }
        if (avoidFerriesSwitchLandscape.hasPendingBindings()) {
            return true;
        }
        if (avoidUnpavedSwitchLandscape.hasPendingBindings()) {
            return true;
        }
        if (avoidTollsSwitchLandscape.hasPendingBindings()) {
            return true;
        }
        // Reached only when this binding and all thirteen children report no pending bindings.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The roadType id is the same one passed to notifyPropertyChanged in
        // setRoadType; any other id returns false and is not applied.
        if (BR.roadType == variableId) {
            // The cast accepts null, but any non-null object that is not a RoadType throws
            // ClassCastException here.
            setRoadType((se.talrolor.garraro.data.enums.RoadType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoadType(@Nullable se.talrolor.garraro.data.enums.RoadType roadType) {
        // The field is written before the flag is set, so the executeBindings pass triggered by
        // this call reads the new value.
        this.mRoadType = roadType;
        synchronized(this) {
            // Flag 13 (0x2000) marks the road type as changed. executeBindings tests it together
            // with the invalidateAll flag through the mask 0x6000.
            mDirtyFlags |= 0x2000L;
        }
        // Notifies listeners observing this binding's roadType property before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.roadType);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        moreOptionsButton.setLifecycleOwner(lifecycleOwner);
        viewRouteButton.setLifecycleOwner(lifecycleOwner);
        roadTypeSelector.setLifecycleOwner(lifecycleOwner);
        avoidHighwaySwitch.setLifecycleOwner(lifecycleOwner);
        avoidFerriesSwitch.setLifecycleOwner(lifecycleOwner);
        avoidTollsSwitch.setLifecycleOwner(lifecycleOwner);
        avoidUnpavedSwitch.setLifecycleOwner(lifecycleOwner);
        roadTypeSelectorLandscape.setLifecycleOwner(lifecycleOwner);
        moreOptionsButtonLandscape.setLifecycleOwner(lifecycleOwner);
        viewRouteButtonLandscape.setLifecycleOwner(lifecycleOwner);
        avoidFerriesSwitchLandscape.setLifecycleOwner(lifecycleOwner);
        avoidUnpavedSwitchLandscape.setLifecycleOwner(lifecycleOwner);
        avoidTollsSwitchLandscape.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case corresponds to the local field id of one child binding and routes the change
        // to a handler that sets that child's own dirty bit. The bit order follows the flag
        // mapping below. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAvoidUnpavedSwitchLandscape((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
            case 1 :
                return onChangeAvoidTollsSwitch((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
            case 2 :
                return onChangeAvoidFerriesSwitchLandscape((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
            case 3 :
                return onChangeAvoidHighwaySwitch((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
            case 4 :
                return onChangeAvoidFerriesSwitch((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
            case 5 :
                return onChangeViewRouteButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 6 :
                return onChangeAvoidTollsSwitchLandscape((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
            case 7 :
                return onChangeAvoidUnpavedSwitch((se.talrolor.garraro.databinding.SwitchSettingBinding) object, fieldId);
            case 8 :
                return onChangeRoadTypeSelectorLandscape((se.talrolor.garraro.databinding.RoadTypeSelectorLandscapeCurvyOnlyBinding) object, fieldId);
            case 9 :
                return onChangeRoadTypeSelector((se.talrolor.garraro.databinding.RoadTypeSelectorCurvyOnlyBinding) object, fieldId);
            case 10 :
                return onChangeMoreOptionsButtonLandscape((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 11 :
                return onChangeMoreOptionsButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 12 :
                return onChangeViewRouteButtonLandscape((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAvoidUnpavedSwitchLandscape(se.talrolor.garraro.databinding.SwitchSettingBinding AvoidUnpavedSwitchLandscape, int fieldId) {
        // Only a field id of 0 sets this child's bit (0x1) and returns true. Any other field id is
        // ignored and returns false, so no rebind is triggered for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvoidTollsSwitch(se.talrolor.garraro.databinding.SwitchSettingBinding AvoidTollsSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvoidFerriesSwitchLandscape(se.talrolor.garraro.databinding.SwitchSettingBinding AvoidFerriesSwitchLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvoidHighwaySwitch(se.talrolor.garraro.databinding.SwitchSettingBinding AvoidHighwaySwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvoidFerriesSwitch(se.talrolor.garraro.databinding.SwitchSettingBinding AvoidFerriesSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewRouteButton(se.talrolor.garraro.databinding.ButtonWithIconBinding ViewRouteButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvoidTollsSwitchLandscape(se.talrolor.garraro.databinding.SwitchSettingBinding AvoidTollsSwitchLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvoidUnpavedSwitch(se.talrolor.garraro.databinding.SwitchSettingBinding AvoidUnpavedSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoadTypeSelectorLandscape(se.talrolor.garraro.databinding.RoadTypeSelectorLandscapeCurvyOnlyBinding RoadTypeSelectorLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoadTypeSelector(se.talrolor.garraro.databinding.RoadTypeSelectorCurvyOnlyBinding RoadTypeSelector, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMoreOptionsButtonLandscape(se.talrolor.garraro.databinding.ButtonWithIconBinding MoreOptionsButtonLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMoreOptionsButton(se.talrolor.garraro.databinding.ButtonWithIconBinding MoreOptionsButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewRouteButtonLandscape(se.talrolor.garraro.databinding.ButtonWithIconBinding ViewRouteButtonLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while this pass
        // runs sets fresh bits and leads to another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String roadTypeNameString = null;
        se.talrolor.garraro.data.enums.RoadType roadType = mRoadType;
        int roadTypeNameInt = 0;
        int roadTypeDescriptionInt = 0;
        java.lang.String roadTypeDescriptionString = null;
        java.lang.String roadTypeNameText = null;
        java.lang.String roadTypeDescriptionText = null;
        boolean roadTypeDescriptionIsZero = false;
        boolean roadTypeNameIsZero = false;

        // Runs when the road type changed (0x2000) or after invalidateAll (0x4000). With a null
        // roadType, both resource ints stay 0, which is never a valid Android resource id.
        if ((dirtyFlags & 0x6000L) != 0) {



                if (roadType != null) {
                    // read roadType.descriptionResource
                    roadTypeDescriptionInt = roadType.getDescriptionResource();
                    // read roadType.nameResource
                    roadTypeNameInt = roadType.getNameResource();
                }


                // read roadType.descriptionResource == 0
                roadTypeDescriptionIsZero = (roadTypeDescriptionInt) == (0);
                // read roadType.nameResource == 0
                roadTypeNameIsZero = (roadTypeNameInt) == (0);
            // Flags 15 to 18 are set only on the local copy. They record whether each resource id
            // is non-zero, and that choice decides below whether getString is called. For example,
            // a nameResource of 0 sets 0x40000, skips the lookup and yields "".
            if((dirtyFlags & 0x6000L) != 0) {
                if(roadTypeDescriptionIsZero) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x6000L) != 0) {
                if(roadTypeNameIsZero) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // the strings are only resolved when their resource id is set
        if ((dirtyFlags & 0x8000L) != 0) {
            roadTypeDescriptionText = getRoot().getContext().getString(roadTypeDescriptionInt);
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            roadTypeNameText = getRoot().getContext().getString(roadTypeNameInt);
        }

        // Chooses between the empty string and the looked-up text. A zero id never reaches
        // getString, so a road type without a description shows an empty description line.
        if ((dirtyFlags & 0x6000L) != 0) {
            // read roadType.nameResource == 0 ? "" : context.getString(roadType.nameResource)
            roadTypeNameString = ((roadTypeNameIsZero) ? ("") : (roadTypeNameText));
            // read roadType.descriptionResource == 0 ? "" : context.getString(roadType.descriptionResource)
            roadTypeDescriptionString = ((roadTypeDescriptionIsZero) ? ("") : (roadTypeDescriptionText));
        }

        // The titles, texts, colors and drawables here are fixed values. They are applied only on
        // a full invalidation, which includes the first pass started from the constructor, and not
        // when only roadType changed.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.avoidFerriesSwitch.setTitle(getRoot().getResources().getString(R.string.avoid_ferries));
            this.avoidFerriesSwitchLandscape.setTitle(getRoot().getResources().getString(R.string.avoid_ferries));
            this.avoidHighwaySwitch.setTitle(getRoot().getResources().getString(R.string.avoid_highway));
            this.avoidTollsSwitch.setTitle(getRoot().getResources().getString(R.string.avoid_tolls));
            this.avoidTollsSwitchLandscape.setTitle(getRoot().getResources().getString(R.string.avoid_tolls));
            this.avoidUnpavedSwitch.setTitle(getRoot().getResources().getString(R.string.avoid_unpaved_roads));
            this.avoidUnpavedSwitchLandscape.setTitle(getRoot().getResources().getString(R.string.avoid_unpaved_roads));
            this.moreOptionsButton.setWithElevation(true);
            this.moreOptionsButton.setButtonText(getRoot().getResources().getString(R.string.more_options));
            this.moreOptionsButton.setTextColorResource(R.color.textColor);
            this.moreOptionsButton.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background));
            this.moreOptionsButton.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.arrow_down_small));
            this.moreOptionsButtonLandscape.setWithElevation(true);
            this.moreOptionsButtonLandscape.setButtonText(getRoot().getResources().getString(R.string.more_options));
            this.moreOptionsButtonLandscape.setTextColorResource(R.color.textColor);
            this.moreOptionsButtonLandscape.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background));
            this.moreOptionsButtonLandscape.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.arrow_down_small));
            // Only the landscape selector is switched to icons only. The portrait selector keeps
            // its own default.
            this.roadTypeSelectorLandscape.setIconsOnly(true);
            this.viewRouteButton.setWithElevation(true);
            this.viewRouteButton.setButtonText(getRoot().getResources().getString(R.string.view_on_map));
            this.viewRouteButton.setTextColorResource(R.color.colorWhite);
            this.viewRouteButton.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background));
            this.viewRouteButton.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.route_icon_small_white));
            this.viewRouteButtonLandscape.setWithElevation(true);
            this.viewRouteButtonLandscape.setButtonText(getRoot().getResources().getString(R.string.view_on_map));
            this.viewRouteButtonLandscape.setTextColorResource(R.color.colorWhite);
            this.viewRouteButtonLandscape.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background));
            this.viewRouteButtonLandscape.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.route_icon_small_white));
        }
        // The same roadType, which may be null, goes to both selectors along with the two text
        // views. Both orientations are updated whichever one is currently visible.
        if ((dirtyFlags & 0x6000L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, roadTypeNameString);
            TextViewBindingAdapter.setText(this.mboundView7, roadTypeDescriptionString);
            this.roadTypeSelector.setRoadType(roadType);
            this.roadTypeSelectorLandscape.setRoadType(roadType);
        }
        // Children run after this binding has called their setters, so each child renders the
        // titles, styling and roadType set in this same pass. A child with no pending work does
        // nothing here.
        executeBindingsOn(moreOptionsButton);
        executeBindingsOn(viewRouteButton);
        executeBindingsOn(roadTypeSelector);
        executeBindingsOn(avoidHighwaySwitch);
        executeBindingsOn(avoidFerriesSwitch);
        executeBindingsOn(avoidTollsSwitch);
        executeBindingsOn(avoidUnpavedSwitch);
        executeBindingsOn(roadTypeSelectorLandscape);
        executeBindingsOn(moreOptionsButtonLandscape);
        executeBindingsOn(viewRouteButtonLandscape);
        executeBindingsOn(avoidFerriesSwitchLandscape);
        executeBindingsOn(avoidUnpavedSwitchLandscape);
        executeBindingsOn(avoidTollsSwitchLandscape);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): avoidUnpavedSwitchLandscape
        flag 1 (0x2L): avoidTollsSwitch
        flag 2 (0x4L): avoidFerriesSwitchLandscape
        flag 3 (0x8L): avoidHighwaySwitch
        flag 4 (0x10L): avoidFerriesSwitch
        flag 5 (0x20L): viewRouteButton
        flag 6 (0x40L): avoidTollsSwitchLandscape
        flag 7 (0x80L): avoidUnpavedSwitch
        flag 8 (0x100L): roadTypeSelectorLandscape
        flag 9 (0x200L): roadTypeSelector
        flag 10 (0x400L): moreOptionsButtonLandscape
        flag 11 (0x800L): moreOptionsButton
        flag 12 (0x1000L): viewRouteButtonLandscape
        flag 13 (0x2000L): roadType
        flag 14 (0x4000L): invalidateAll
        flag 15 (0x8000L): roadType.descriptionResource != 0
        flag 16 (0x10000L): roadType.descriptionResource == 0
        flag 17 (0x20000L): roadType.nameResource != 0
        flag 18 (0x40000L): roadType.nameResource == 0
    flag mapping end*/
}
