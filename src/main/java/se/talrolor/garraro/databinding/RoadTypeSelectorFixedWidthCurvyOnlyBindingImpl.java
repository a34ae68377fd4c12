/*
 * Fills in the fixed-width selector binding. It maps nine tagged views, tracks pending work in the
 * mDirtyFlags bit set, and on each pass turns roadType into the look of three toggles and two
 * texts. setRoadType and invalidateAll mark bits under synchronized(this) and call requestRebind.
 * The scheduled executeBindings copies and clears the bits, then gives the fast, avoid-highway and
 * curvy toggles each a selected or plain icon, a bordered or normal background and an elevation.
 * It also fills the name and description texts.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.data.enums.RoadType;

@SuppressWarnings("unchecked")
public class RoadTypeSelectorFixedWidthCurvyOnlyBindingImpl extends RoadTypeSelectorFixedWidthCurvyOnlyBinding {

  /**
   * No included layouts and no id-only views, so mapBindings finds every view through its binding
   * tag alone.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.ImageView mboundView2;
  /**
   * Receives the avoid-highway icon in executeBindings. mboundView2 takes the fast icon and
   * mboundView6 the curvy icon.
   */
  @NonNull
  private final android.widget.ImageView mboundView4;
  @NonNull
  private final android.widget.ImageView mboundView6;
  /**
   * mboundView7 shows the road type's name and mboundView8 its description. Both are empty strings
   * when the matching resource id is 0.
   */
  @NonNull
  private final android.widget.TextView mboundView7;
  @NonNull
  private final android.widget.TextView mboundView8;

  public RoadTypeSelectorFixedWidthCurvyOnlyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree under root and returns an array of 9 slots, indexed by each
    // view's binding tag. The private constructor then casts each slot to its view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private RoadTypeSelectorFixedWidthCurvyOnlyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the local field count, since no observable objects are watched. Slot 0 is the
    // container, 1 the fast toggle, 3 the avoid toggle and 5 the curvy toggle. Slots 2, 4 and 6
    // hold their icons, and 7 and 8 the texts.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        );
    // Clears each mapped view's tag now that mapBindings has located it.
    this.avoidToggle.setTag(null);
    this.curvyToggle.setTag(null);
    this.fastToggle.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (android.widget.ImageView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.roadTypeSettingsContainer.setTag(null);
    // Records this binding on the root view, so a later bind or lookup by that view returns this
    // instance.
    setRootTag(root);
    // Forces a first pass even if setRoadType is never called. roadType is then null, so all three
    // toggles show plain and both texts are empty.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit. It needs no other bits because executeBindings tests the
        // mask 0x3, which covers both this bit and the roadType bit 0x1.
        mDirtyFlags = 0x2L;
    }
    // Schedules executeBindings rather than running it inline, so several changes before the pass
    // are handled together.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a change executeBindings has not yet consumed. That includes the bit
        // left by the constructor's invalidateAll.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id is rejected by returning false.
    if (BR.roadType == variableId) {
        setRoadType((se.talrolor.garraro.data.enums.RoadType) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRoadType(@Nullable RoadType RoadType) {
    // The field is written before the flag is raised, so the pass started by requestRebind reads
    // the new value.
    this.mRoadType = RoadType;
    synchronized(this) {
        // Bit 0x1 marks a roadType change. It is ORed in, so a pending 0x2 from invalidateAll is
        // kept.
        mDirtyFlags |= 0x1L;
    }
    // Tells property-change listeners registered on this binding that roadType changed, separately
    // from the view refresh requested next.
    notifyPropertyChanged(BR.roadType);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false. With a local field count of 0, no observed fields exist whose change could
    // start a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step. A setRoadType arriving during this pass
    // therefore sets fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    se.talrolor.garraro.data.enums.RoadType roadType = mRoadType;
    int roadTypeNameResource = 0;
    int roadTypeDescriptionResource = 0;
    boolean roadTypeCurvy = false;
    boolean roadTypeFast = false;
    boolean roadTypeAvoidHighway = false;
    boolean roadTypeNameResourceIsEmpty = false;
    boolean roadTypeDescriptionResourceIsEmpty = false;
    int roadTypeCurvyInt0Int8 = 0;
    int roadTypeFastInt0Int8 = 0;
    int roadTypeAvoidHighwayInt0Int8 = 0;
    android.graphics.drawable.Drawable curvyToggleBackground = null;
    android.graphics.drawable.Drawable fastToggleBackground = null;
    android.graphics.drawable.Drawable avoidToggleBackground = null;
    android.graphics.drawable.Drawable curvyIcon = null;
    android.graphics.drawable.Drawable fastIcon = null;
    android.graphics.drawable.Drawable avoidHighwayIcon = null;
    java.lang.String roadTypeName = null;
    java.lang.String roadTypeDescription = null;
    java.lang.String roadTypeNameText = null;
    java.lang.String roadTypeDescriptionText = null;

    // Either bit 0x1 or 0x2 leads here, so a roadType change and a full refresh recompute the same
    // values. A null roadType keeps both resource ids at 0 and makes all three comparisons false.
    if ((dirtyFlags & 0x3L) != 0) {


            if (roadType != null) {
                // read roadType.nameResource
                roadTypeNameResource = roadType.getNameResource();
                // read roadType.descriptionResource
                roadTypeDescriptionResource = roadType.getDescriptionResource();
            }


            // read roadType == RoadType.CURVY
            roadTypeCurvy = (roadType) == (se.talrolor.garraro.data.enums.RoadType.CURVY);
            // read roadType == RoadType.FAST
            roadTypeFast = (roadType) == (se.talrolor.garraro.data.enums.RoadType.FAST);
            // read roadType == RoadType.AVOID_HIGHWAY
            roadTypeAvoidHighway = (roadType) == (se.talrolor.garraro.data.enums.RoadType.AVOID_HIGHWAY);
        // The bits ORed in these branches record which side of each test was taken. Of all of
        // them, 0x10000 and 0x4000, set further down, are what the string lookups check.
        if((dirtyFlags & 0x3L) != 0) {
            if(roadTypeCurvy) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(roadTypeFast) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x40000L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(roadTypeAvoidHighway) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x400000L;
            }
        }


            // read roadType.nameResource == 0
            roadTypeNameResourceIsEmpty = (roadTypeNameResource) == (0);
            // read roadType.descriptionResource == 0
            roadTypeDescriptionResourceIsEmpty = (roadTypeDescriptionResource) == (0);
            // read (roadType == RoadType.CURVY) ? 0 : 8
            roadTypeCurvyInt0Int8 = ((roadTypeCurvy) ? (0) : (8));
            // read (roadType == RoadType.CURVY) ? getDrawable(mboundView6.getContext(), R.drawable.twisty_button_icon_selected) : getDrawable(mboundView6.getContext(), R.drawable.twisty_button_icon)
            curvyIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), (roadTypeCurvy) ? (se.talrolor.garraro.R.drawable.twisty_button_icon_selected) : (se.talrolor.garraro.R.drawable.twisty_button_icon));
            // read (roadType == RoadType.CURVY) ? getDrawable(curvyToggle.getContext(), R.drawable.orange_border_button_background_no_ripple) : getDrawable(curvyToggle.getContext(), R.drawable.normal_button_background_no_ripple)
            curvyToggleBackground = (roadTypeCurvy) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(curvyToggle.getContext(), se.talrolor.garraro.R.drawable.orange_border_button_background_no_ripple)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(curvyToggle.getContext(), se.talrolor.garraro.R.drawable.normal_button_background_no_ripple));
            // read (roadType == RoadType.FAST) ? getDrawable(mboundView2.getContext(), R.drawable.fast_button_icon_selected) : getDrawable(mboundView2.getContext(), R.drawable.fast_button_icon)
            fastIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), (roadTypeFast) ? (se.talrolor.garraro.R.drawable.fast_button_icon_selected) : (se.talrolor.garraro.R.drawable.fast_button_icon));
            // read (roadType == RoadType.FAST) ? getDrawable(fastToggle.getContext(), R.drawable.orange_border_button_background_no_ripple) : getDrawable(fastToggle.getContext(), R.drawable.normal_button_background_no_ripple)
            fastToggleBackground = (roadTypeFast) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(fastToggle.getContext(), se.talrolor.garraro.R.drawable.orange_border_button_background_no_ripple)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(fastToggle.getContext(), se.talrolor.garraro.R.drawable.normal_button_background_no_ripple));
            // read (roadType == RoadType.FAST) ? 0 : 8
            roadTypeFastInt0Int8 = ((roadTypeFast) ? (0) : (8));
            // read (roadType == RoadType.AVOID_HIGHWAY) ? getDrawable(avoidToggle.getContext(), R.drawable.orange_border_button_background_no_ripple) : getDrawable(avoidToggle.getContext(), R.drawable.normal_button_background_no_ripple)
            avoidToggleBackground = (roadTypeAvoidHighway) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(avoidToggle.getContext(), se.talrolor.garraro.R.drawable.orange_border_button_background_no_ripple)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(avoidToggle.getContext(), se.talrolor.garraro.R.drawable.normal_button_background_no_ripple));
            // read (roadType == RoadType.AVOID_HIGHWAY) ? 0 : 8
            roadTypeAvoidHighwayInt0Int8 = ((roadTypeAvoidHighway) ? (0) : (8));
            // read (roadType == RoadType.AVOID_HIGHWAY) ? getDrawable(mboundView4.getContext(), R.drawable.avoid_highway_button_icon_selected) : getDrawable(mboundView4.getContext(), R.drawable.avoid_highway_button_icon)
            avoidHighwayIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), (roadTypeAvoidHighway) ? (se.talrolor.garraro.R.drawable.avoid_highway_button_icon_selected) : (se.talrolor.garraro.R.drawable.avoid_highway_button_icon));
        // A name id of 0 sets 0x20000, which skips the getString call below. Any other id sets
        // 0x10000, which allows it. Since 0 is not a valid resource id, the text becomes an empty
        // string instead.
        if((dirtyFlags & 0x3L) != 0) {
            if(roadTypeNameResourceIsEmpty) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
        }
        // The description follows the same rule: 0x8000 when its id is 0, 0x4000 otherwise.
        if((dirtyFlags & 0x3L) != 0) {
            if(roadTypeDescriptionResourceIsEmpty) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
    }

        // Reached only for a non-zero name id, so getString is never asked for id 0.
        if ((dirtyFlags & 0x10000L) != 0) {

                // read getRoot().getContext().getString(roadType.nameResource)
                roadTypeName = getRoot().getContext().getString(roadTypeNameResource);
        }

        // Reached only for a non-zero description id.
        if ((dirtyFlags & 0x4000L) != 0) {

                // read getRoot().getContext().getString(roadType.descriptionResource)
                roadTypeDescription = getRoot().getContext().getString(roadTypeDescriptionResource);
        }

    // An id of 0 gives an empty string, and otherwise the string fetched above is used. Without
    // 0x1 or 0x2 both texts stay null, but nothing below is applied then either.
    if ((dirtyFlags & 0x3L) != 0) {

            // read roadType.descriptionResource == 0 ? "" : getRoot().getContext().getString(roadType.descriptionResource)
            roadTypeDescriptionText = ((roadTypeDescriptionResourceIsEmpty) ? ("") : (roadTypeDescription));
            // read roadType.nameResource == 0 ? "" : getRoot().getContext().getString(roadType.nameResource)
            roadTypeNameText = ((roadTypeNameResourceIsEmpty) ? ("") : (roadTypeName));
    }
    // Example: with roadType FAST, the fast toggle gets the orange-border background, the selected
    // fast icon and elevation 0. Avoid and curvy get the normal background, plain icons and
    // elevation 8. Any other value, null included, leaves all three plain.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.avoidToggle, avoidToggleBackground);
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.curvyToggle, curvyToggleBackground);
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.fastToggle, fastToggleBackground);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, fastIcon);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, avoidHighwayIcon);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, curvyIcon);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, roadTypeNameText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, roadTypeDescriptionText);
        // View.setElevation exists only from API 21, so older builds skip it. The selected toggle
        // sits at 0 pixels and the others at 8.
        if (getBuildSdkInt() >= 21) {
            this.avoidToggle.setElevation(roadTypeAvoidHighwayInt0Int8);
            this.curvyToggle.setElevation(roadTypeCurvyInt0Int8);
            this.fastToggle.setElevation(roadTypeFastInt0Int8);
        }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
