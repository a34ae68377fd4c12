/*
 * Fills a text_and_radio_button_item row from one CheckableWithInfoText: title and description
 * text, the radio button's checked state, a click listener on the whole row, and a rounded border
 * background while checked. setData sets bit 0x1 and invalidateAll sets 0x2. executeBindings
 * clears the flags under the lock and, if either bit is set, reads all four values from data and
 * writes all five view properties together. With null data the row gets null text, no listener, no
 * background and an unchecked button.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;
import se.talrolor.garraro.data.interfaces.CheckableWithInfoText;

public class TextAndRadioButtonItemBindingImpl extends TextAndRadioButtonItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final androidx.appcompat.widget.AppCompatRadioButton mboundView3;

  /**
   * Every bit is set until the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public TextAndRadioButtonItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four views are mapped: the root layout, the title, the description and the radio button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TextAndRadioButtonItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (androidx.appcompat.widget.AppCompatRadioButton) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Ensures the first pass writes every view even if setData is never called.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false.
    if (BR.data == variableId) {
      setData((se.talrolor.garraro.data.interfaces.CheckableWithInfoText) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable CheckableWithInfoText Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    se.talrolor.garraro.data.interfaces.CheckableWithInfoText data = mData;
    java.lang.String dataTitle = null;
    boolean dataIsChecked = false;
    java.lang.String dataDescription = null;
    android.view.View.OnClickListener dataOnClickListener = null;
    android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxDataIsCheckedMboundView01 = null;

    // Either bit 0x1 or 0x2 triggers a full read; there is no per-view tracking because every
    // value comes from one object.
    if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.getTitle()
                    dataTitle = data.getTitle();
                    // read data.isChecked()
                    dataIsChecked = data.isChecked();
                    // read data.getDescription()
                    dataDescription = data.getDescription();
                    // read data.getOnClickListener()
                    dataOnClickListener = data.getOnClickListener();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(dataIsChecked) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read data.isChecked() ? rounded_shape_with_border : null
                androidxDatabindingViewDataBindingSafeUnboxDataIsCheckedMboundView01 = dataIsChecked ? AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.rounded_shape_with_border) : null;
    }
    // The border drawable is fetched through AppCompatResources with the root's context; when
    // unchecked it is null, which removes any background.
    if ((dirtyFlags & 0x3L) != 0) {

        // The listener sits on the root layout, so a tap anywhere on the row reaches the handler;
        // this class never changes isChecked itself.
        this.mboundView0.setOnClickListener(dataOnClickListener);
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxDataIsCheckedMboundView01);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataDescription);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, dataIsChecked);
    }
  }

  /**
   * Nothing is observed, so this always reports no change.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
