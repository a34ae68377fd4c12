/*
 * Concrete binding for activity_feed_fragment. A static table maps each view id to a slot in the
 * bindings array, and the constructor reads the views from those slots. The dirty-flag methods run
 * a binding pass that has no variables or expressions to apply.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public class ActivityFeedFragmentBindingImpl extends ActivityFeedFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 6 hold the views with ids and slot 0 holds the root, so mapBindings is asked for
    // 7 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_bar, 1);
    sViewsWithIds.put(R.id.back_btn_container, 2);
    sViewsWithIds.put(R.id.back_btn, 3);
    sViewsWithIds.put(R.id.top_bar_border, 4);
    sViewsWithIds.put(R.id.empty_state, 5);
    sViewsWithIds.put(R.id.activity_list, 6);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityFeedFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityFeedFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable fields are tracked, matching onFieldChange, which returns false
    // for every change.
    super(bindingComponent, root, 0
      , (androidx.recyclerview.widget.RecyclerView) bindings[6]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.TextView) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.view.View) bindings[4]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the root's tag removes the marker used while mapping views, and setRootTag then
    // records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting bit 0 marks the binding dirty, and requestRebind schedules one pass that clears
        // it.
        mDirtyFlags = 0x1L;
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass, so hasPendingBindings reports false afterwards.
      mDirtyFlags = 0;
    }
  }
  /**
   * A nonzero value means a rebind is pending; invalidateAll, hasPendingBindings and
   * executeBindings touch it only under this object's lock.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
