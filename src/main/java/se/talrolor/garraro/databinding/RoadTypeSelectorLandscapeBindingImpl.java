/*
 * Fills in the landscape selector binding. It maps seven tagged views, and on each pass turns
 * roadType into a drawable and elevation for each of four toggles plus the name and description
 * texts. It also turns iconsOnly into the visibility of those texts. The setters and invalidateAll
 * mark bits in mDirtyFlags under synchronized(this) and call requestRebind. executeBindings copies
 * and clears the bits, using mask 0x5 for the roadType work and 0x6 for the iconsOnly work. A
 * change to one input therefore leaves views driven only by the other untouched.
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
public class RoadTypeSelectorLandscapeBindingImpl extends RoadTypeSelectorLandscapeBinding {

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
  private final android.widget.TextView mboundView5;
  /**
   * mboundView5 receives the road type's name and mboundView6 its description. Both are hidden
   * when iconsOnly is true.
   */
  @NonNull
  private final android.widget.TextView mboundView6;

  public RoadTypeSelectorLandscapeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns an array of 7 slots, one per tagged view, indexed by its binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private RoadTypeSelectorLandscapeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the local field count, since no observable objects are watched. Slot 0 is the
    // container, 1 the fast toggle, 2 avoid, 3 curvy and 4 twisty. Slots 5 and 6 are the two
    // texts.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[4]
        );
    // Clears each mapped view's tag now that mapBindings has located it.
    this.avoidToggle.setTag(null);
    this.curvyToggle.setTag(null);
    this.fastToggle.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.roadTypeSettingsContainer.setTag(null);
    this.twistyToggle.setTag(null);
    // Records this binding on the root view, so a later bind or lookup by that view returns this
    // instance.
    setRootTag(root);
    // Forces a first pass with both inputs still null. Every toggle then shows its default
    // drawable at elevation 8, and the texts are empty and visible.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-refresh bit. It lies in both masks, 0x5 and 0x6, so this one bit
        // refreshes the roadType part and the iconsOnly part together.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a change executeBindings has not yet consumed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Other ids return false.
    if (BR.roadType == variableId) {
        setRoadType((se.talrolor.garraro.data.enums.RoadType) variable);
    }
    else if (BR.iconsOnly == variableId) {
        setIconsOnly((java.lang.Boolean) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRoadType(@Nullable RoadType RoadType) {
    this.mRoadType = RoadType;
    synchronized(this) {
        // Bit 0x1 marks a roadType change. ORing keeps other pending bits.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.roadType);
    super.requestRebind();
  }
  @Override
  public void setIconsOnly(@Nullable Boolean IconsOnly) {
    this.mIconsOnly = IconsOnly;
    synchronized(this) {
        // Bit 0x2 marks an iconsOnly change. It lies only in mask 0x6, so drawables and texts are
        // not recomputed for it.
        mDirtyFlags |= 0x2L;
    }
    // Tells property-change listeners registered on this binding that iconsOnly changed.
    notifyPropertyChanged(BR.iconsOnly);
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
    // Copies and clears the flags in one locked step, so a setter call during this pass schedules
    // another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    se.talrolor.garraro.data.enums.RoadType roadType = mRoadType;
    java.lang.Boolean iconsOnly = mIconsOnly;
    boolean roadTypeCurvy = false;
    boolean roadTypeFast = false;
    boolean roadTypeAvoidHighway = false;
    boolean roadTypeTwisty = false;
    int roadTypeDescriptionResource = 0;
    int roadTypeNameResource = 0;
    boolean roadTypeDescriptionResourceIsEmpty = false;
    boolean roadTypeNameResourceIsEmpty = false;
    int roadTypeCurvyInt0Int8 = 0;
    int roadTypeFastInt0Int8 = 0;
    int roadTypeAvoidHighwayInt0Int8 = 0;
    int roadTypeTwistyInt0Int8 = 0;
    android.graphics.drawable.Drawable curvyToggleDrawable = null;
    android.graphics.drawable.Drawable fastToggleDrawable = null;
    android.graphics.drawable.Drawable avoidToggleDrawable = null;
    android.graphics.drawable.Drawable twistyToggleDrawable = null;
    boolean iconsOnlyUnboxed = false;
    int iconsOnlyInt8Int0 = 0;
    java.lang.String roadTypeName = null;
    java.lang.String roadTypeDescription = null;

    // Mask 0x5 matches a roadType change or a full refresh. Each comparison is false for null, so
    // a null roadType leaves every toggle on its default drawable.
    if ((dirtyFlags & 0x5L) != 0) {


            // read RoadType.CURVY == roadType
            roadTypeCurvy = (se.talrolor.garraro.data.enums.RoadType.CURVY == roadType);
            // read RoadType.FAST == roadType
            roadTypeFast = (se.talrolor.garraro.data.enums.RoadType.FAST == roadType);
            // read roadType == RoadType.AVOID_HIGHWAY
            roadTypeAvoidHighway = (roadType == se.talrolor.garraro.data.enums.RoadType.AVOID_HIGHWAY);
            // read roadType == RoadType.TWISTY
            roadTypeTwisty = (roadType == se.talrolor.garraro.data.enums.RoadType.TWISTY);
        // The bits ORed in these branches record which side of each test was taken. The string
        // lookups further down check 0x20 and 0x80, which are set later.
        if((dirtyFlags & 0x5L) != 0) {
            if(roadTypeCurvy) {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x80000L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(roadTypeFast) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200000L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(roadTypeAvoidHighway) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x1000000L;
            }
            else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x800000L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(roadTypeTwisty) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
            }
        }


            // With a null roadType both ids stay 0, which later turns both texts into empty
            // strings.
            if (roadType != null) {
                // read roadType.descriptionResource
                roadTypeDescriptionResource = roadType.getDescriptionResource();
                // read roadType.nameResource
                roadTypeNameResource = roadType.getNameResource();
            }


            // read (RoadType.CURVY == roadType) ? 0 : 8
            roadTypeCurvyInt0Int8 = ((roadTypeCurvy) ? (0) : (8));
            // read (RoadType.CURVY == roadType) ? getDrawable(curvyToggle.getContext(), R.drawable.curvy_toggle_activated) : getDrawable(curvyToggle.getContext(), R.drawable.curvy_toggle_default)
            curvyToggleDrawable = (roadTypeCurvy) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(curvyToggle.getContext(), se.talrolor.garraro.R.drawable.curvy_toggle_activated)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(curvyToggle.getContext(), se.talrolor.garraro.R.drawable.curvy_toggle_default));
            // read (RoadType.FAST == roadType) ? getDrawable(fastToggle.getContext(), R.drawable.fast_toggle_activated) : getDrawable(fastToggle.getContext(), R.drawable.fast_toggle_default)
            fastToggleDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(fastToggle.getContext(), (roadTypeFast) ? (se.talrolor.garraro.R.drawable.fast_toggle_activated) : (se.talrolor.garraro.R.drawable.fast_toggle_default));
            // read (RoadType.FAST == roadType) ? 0 : 8
            roadTypeFastInt0Int8 = ((roadTypeFast) ? (0) : (8));
            // read (roadType == RoadType.AVOID_HIGHWAY) ? 0 : 8
            roadTypeAvoidHighwayInt0Int8 = ((roadTypeAvoidHighway) ? (0) : (8));
            // read (roadType == RoadType.AVOID_HIGHWAY) ? getDrawable(avoidToggle.getContext(), R.drawable.avoid_toggle_activated) : getDrawable(avoidToggle.getContext(), R.drawable.avoid_toggle_default)
            avoidToggleDrawable = (roadTypeAvoidHighway) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(avoidToggle.getContext(), se.talrolor.garraro.R.drawable.avoid_toggle_activated)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(avoidToggle.getContext(), se.talrolor.garraro.R.drawable.avoid_toggle_default));
            // read (roadType == RoadType.TWISTY) ? 0 : 8
            roadTypeTwistyInt0Int8 = ((roadTypeTwisty) ? (0) : (8));
            // read (roadType == RoadType.TWISTY) ? getDrawable(twistyToggle.getContext(), R.drawable.twisty_toggle_activated) : getDrawable(twistyToggle.getContext(), R.drawable.twisty_toggle_default)
            twistyToggleDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(twistyToggle.getContext(), (roadTypeTwisty) ? (se.talrolor.garraro.R.drawable.twisty_toggle_activated) : (se.talrolor.garraro.R.drawable.twisty_toggle_default));
            // read roadType.descriptionResource == 0
            roadTypeDescriptionResourceIsEmpty = (roadTypeDescriptionResource) == (0);
            // read roadType.nameResource == 0
            roadTypeNameResourceIsEmpty = (roadTypeNameResource) == (0);
        // A description id of 0 sets 0x40, which skips the getString call below. Any other id sets
        // 0x20, which allows it.
        if((dirtyFlags & 0x5L) != 0) {
            if(roadTypeDescriptionResourceIsEmpty) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // The name follows the same rule: 0x100 for id 0, 0x80 otherwise.
        if((dirtyFlags & 0x5L) != 0) {
            if(roadTypeNameResourceIsEmpty) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
    }
    // Mask 0x6 matches an iconsOnly change or a full refresh.
    if ((dirtyFlags & 0x6L) != 0) {

            // read safeUnbox(iconsOnly)
            iconsOnlyUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(iconsOnly);
        // safeUnbox turns null into false, so a null iconsOnly shows the texts. True yields 8
        // (View.GONE) and false yields 0 (View.VISIBLE).
        if((dirtyFlags & 0x6L) != 0) {
            if(iconsOnlyUnboxed) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
        }
            // read safeUnbox(iconsOnly) ? 8 : 0
            iconsOnlyInt8Int0 = ((iconsOnlyUnboxed) ? (8) : (0));
    }

        // Reached only for a non-zero description id, so getString is never asked for id 0.
        if ((dirtyFlags & 0x20L) != 0) {

                // read getRoot().getContext().getString(roadType.descriptionResource)
                roadTypeDescription = getRoot().getContext().getString(roadTypeDescriptionResource);
        }

        // Reached only for a non-zero name id.
        if ((dirtyFlags & 0x80L) != 0) {

                // read getRoot().getContext().getString(roadType.nameResource)
                roadTypeName = getRoot().getContext().getString(roadTypeNameResource);
        }

    // An id of 0 gives an empty string, and otherwise the string fetched above is used.
    if ((dirtyFlags & 0x5L) != 0) {

            // read roadType.descriptionResource == 0 ? "" : getRoot().getContext().getString(roadType.descriptionResource)
            roadTypeDescription = ((roadTypeDescriptionResourceIsEmpty) ? ("") : (roadTypeDescription));
            // read roadType.nameResource == 0 ? "" : getRoot().getContext().getString(roadType.nameResource)
            roadTypeName = ((roadTypeNameResourceIsEmpty) ? ("") : (roadTypeName));
    }
    else {
            // Without 0x5 the strings are left null. They are not applied then, because the block
            // below needs the same mask.
            roadTypeName = null;
            roadTypeDescription = null;
    }
    // Example: with roadType TWISTY, twistyToggle shows twisty_toggle_activated at elevation 0.
    // The other three show their default drawables at elevation 8, and both texts come from the
    // enum's resource ids.
    if ((dirtyFlags & 0x5L) != 0) {

        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.avoidToggle, avoidToggleDrawable);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.curvyToggle, curvyToggleDrawable);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.fastToggle, fastToggleDrawable);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, roadTypeName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, roadTypeDescription);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.twistyToggle, twistyToggleDrawable);
        // View.setElevation exists only from API 21, so older builds skip it. The selected toggle
        // sits at 0 pixels and the others at 8.
        if (getBuildSdkInt() >= 21) {
            this.avoidToggle.setElevation(roadTypeAvoidHighwayInt0Int8);
            this.curvyToggle.setElevation(roadTypeCurvyInt0Int8);
            this.fastToggle.setElevation(roadTypeFastInt0Int8);
            this.twistyToggle.setElevation(roadTypeTwistyInt0Int8);
        }
    }
    // Example: setIconsOnly(true) alone leaves only bit 0x2. This block hides both texts, while
    // the block above needs 0x5 and leaves the toggles as they were.
    if ((dirtyFlags & 0x6L) != 0) {

        this.mboundView5.setVisibility(iconsOnlyInt8Int0);
        this.mboundView6.setVisibility(iconsOnlyInt8Int0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
