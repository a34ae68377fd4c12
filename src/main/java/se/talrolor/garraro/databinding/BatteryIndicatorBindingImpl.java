/*
 * Implements the battery indicator binding. Setting the level marks it dirty and asks for a
 * rebind, and executeBindings later turns the level into an icon choice and a percentage label. A
 * long of dirty bits, guarded by the object lock, is the only state shared between the setters and
 * the binding pass. The constructor maps the three tagged views, clears their tags and calls
 * invalidateAll, so the first pass always runs.
 */
package se.talrolor.garraro.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.talrolor.garraro.R;

public class BatteryIndicatorBindingImpl extends BatteryIndicatorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // id of the "level" binding variable
  private static final int VARIABLE_LEVEL = 41;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Bit 0x1 means the level changed and 0x2 means everything must be rebound; any non-zero value
   * counts as pending work.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public BatteryIndicatorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private BatteryIndicatorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No observable local fields are registered; bindings index 0 is the root, 1 the title and 2
    // the indicator.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    this.indicator1.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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

  /**
   * Lets generic callers set the level by variable id; any other id leaves the state untouched and
   * returns false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (VARIABLE_LEVEL == variableId) {
      setLevel((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLevel(@Nullable Integer Level) {
    this.mLevel = Level;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(VARIABLE_LEVEL);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Because the flags are copied and cleared under the lock, a setLevel that arrives during this
    // pass sets fresh bits and triggers another rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer level = mLevel;
    int levelValue = 0;
    boolean levelGte70 = false;
    boolean levelGte30 = false;
    java.lang.String levelIntegerValue = null;
    Drawable lowerLevelImage = null;
    Drawable batteryLevelImage = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null level unboxes to 0. Example: 85 gives the full icon and "85%"; 50 falls below 70,
        // so bit 0x4 routes it to the 30 check and it gets the half-full icon with "50%"; null or
        // 10 gives the empty icon, and -5 shows "0%".
        levelValue = ViewDataBinding.safeUnbox(level);
        levelGte70 = levelValue >= 70;
        if (levelGte70) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }

        // negative levels are shown as 0%
        levelIntegerValue = java.lang.Integer.toString(Math.max(levelValue, 0)) + "%";
    }
    if ((dirtyFlags & 0x4L) != 0) {
        levelGte30 = levelValue >= 30;
        dirtyFlags |= levelGte30 ? 0x20L : 0x10L;
        lowerLevelImage = AppCompatResources.getDrawable(indicator1.getContext(),
            levelGte30 ? R.drawable.battery_half_full_icon : R.drawable.battery_empty_icon);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        batteryLevelImage = levelGte70
            ? AppCompatResources.getDrawable(indicator1.getContext(), R.drawable.battery_full_icon)
            : lowerLevelImage;
        ImageViewBindingAdapter.setImageDrawable(this.indicator1, batteryLevelImage);
        TextViewBindingAdapter.setText(this.title, levelIntegerValue);
    }
  }
}
