/*
 * Concrete binding for part_item that only maps views. The constructor resolves seven slots with
 * mapBindings, passes six of them to the parent and keeps the root CardView itself. It has no
 * included layouts and no observed fields, so the only dirty bit is the one invalidateAll sets,
 * and executeBindings just clears it.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;
import se.talrolor.garraro.data.model.PartModel;

public class PartItemBindingImpl extends PartItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Null because part_item has no included layouts to map.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root CardView; these ids fill slots 1 to 6, which the private constructor
    // reads by the same numbers.
    sViewsWithIds.put(R.id.partImage, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.category_picker_text, 3);
    sViewsWithIds.put(R.id.connectedIcon, 4);
    sViewsWithIds.put(R.id.connectedText, 5);
    sViewsWithIds.put(R.id.editButton, 6);
  }
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  public PartItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private PartItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing is observed, which matches onFieldChange returning false for
    // every input.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Removes the binding-lookup tag from the root before setRootTag tags it with this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single 0x2 bit; hasPendingBindings stays true until executeBindings resets the field
        // to zero.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts only the part variable; any other variable id returns false.
    if (BR.part == variableId) {
      setPart((PartModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPart(@Nullable PartModel Part) {
    this.mPart = Part;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
