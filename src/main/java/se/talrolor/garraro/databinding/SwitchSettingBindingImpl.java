/*
 * Keeps the switch_setting views in step with the five bindable values through a dirty-flag
 * bitmask. Each setter stores its value, sets its own bit (image 0x1, listener 0x2, checked 0x4,
 * title 0x8, description 0x10), notifies observers and asks for a rebind. invalidateAll sets 0x20,
 * which every mask in executeBindings includes. executeBindings takes and clears the flags under
 * the lock, then recomputes and writes only the views whose bits are set, so a view is touched
 * only when its value changed or after a full invalidation. setVariable lets generic code reach
 * the same setters by variable id.
 */
package se.talrolor.garraro.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;

public class SwitchSettingBindingImpl extends SwitchSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.ImageView mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.widget.TextView mboundView3;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x20, the
   * mark for a full rebind.
   */
  private long mDirtyFlags = -1L;

  public SwitchSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five views are mapped: the root layout, the image, two text views and the switch at index 4,
    // which goes to the superclass field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SwitchSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.SwitchCompat) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag each view carried so mapBindings could find it.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.settingsSwitch.setTag(null);
    // Records this binding on the root view so a later bind on the same view can find it.
    setRootTag(root);
    // Makes the first executeBindings pass write every view, not only those whose setters have
    // run.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because 0x20 alone already matches each test in executeBindings.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  /**
   * True from any setter or invalidateAll until executeBindings clears the bits.
   */
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * The casts throw ClassCastException if a value of the wrong type is passed for a known id.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false so the caller can tell that this layout has no such variable.
    if (BR.image == variableId) {
      setImage((android.graphics.drawable.Drawable) variable);
    }
    else if (BR.onCheckedChangedListener == variableId) {
      setOnCheckedChangedListener((android.widget.CompoundButton.OnCheckedChangeListener) variable);
    }
    else if (BR.checked == variableId) {
      setChecked((java.lang.Boolean) variable);
    }
    else if (BR.title == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (BR.description == variableId) {
      setDescription((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setImage(@Nullable Drawable Image) {
    this.mImage = Image;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.image);
    super.requestRebind();
  }
  @Override
  public void setOnCheckedChangedListener(@Nullable CompoundButton.OnCheckedChangeListener OnCheckedChangedListener) {
    this.mOnCheckedChangedListener = OnCheckedChangedListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.onCheckedChangedListener);
    super.requestRebind();
  }
  @Override
  public void setChecked(@Nullable Boolean Checked) {
    this.mChecked = Checked;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.checked);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }
  @Override
  public void setDescription(@Nullable String Description) {
    this.mDescription = Description;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.description);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing under the lock means a setter that runs during this pass sets a fresh
    // bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each field is read once into a local, so every view written in this pass sees the same
    // values.
    android.graphics.drawable.Drawable image = mImage;
    android.widget.CompoundButton.OnCheckedChangeListener onCheckedChangedListener = mOnCheckedChangedListener;
    java.lang.Boolean checked = mChecked;
    java.lang.String title = mTitle;
    java.lang.String description = mDescription;
    boolean imageNull = false;
    boolean checkedBooleanUnboxChecked0 = false;
    boolean descriptionDescriptionLengthInt0 = false;
    int imageViewVISIBLEImageViewGONE = 0;
    int descriptionDescriptionLengthInt0View8View0 = 0;

    if ((dirtyFlags & 0x21L) != 0) {
        // read image == null
        imageNull = image == null;
    }
    // safeUnbox turns a null checked into false, so the switch is off when no value has been set.
    if ((dirtyFlags & 0x24L) != 0) {
        // read androidx.databinding.ViewDataBinding.safeUnbox(checked)
        checkedBooleanUnboxChecked0 = androidx.databinding.ViewDataBinding.safeUnbox(checked);
    }
    // A null description leaves the length test false, so the view gets GONE; a description such
    // as "Wi-Fi" has length 6 and gets VISIBLE, and so does any non-empty text.
    if ((dirtyFlags & 0x30L) != 0) {

        if (description != null) {
            // read description.length()
            descriptionDescriptionLengthInt0 = description.length() > 0;
        }
        if((dirtyFlags & 0x30L) != 0) {
            if(descriptionDescriptionLengthInt0) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }


        // read (description.length() > 0) ? View.VISIBLE : View.GONE
        descriptionDescriptionLengthInt0View8View0 = ((descriptionDescriptionLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // A null image gives GONE and anything else VISIBLE; the drawable is still passed on below, so
    // a null also clears the old picture.
    if ((dirtyFlags & 0x21L) != 0) {
        if(imageNull) {
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x40L;
        }

        // read imageNull ? View.GONE : View.VISIBLE
        imageViewVISIBLEImageViewGONE = ((imageNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }

    if ((dirtyFlags & 0x21L) != 0) {

        this.mboundView1.setVisibility(imageViewVISIBLEImageViewGONE);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, image);
    }
    // Title has no visibility rule; a null title is simply passed to setText.
    if ((dirtyFlags & 0x28L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        this.mboundView3.setVisibility(descriptionDescriptionLengthInt0View8View0);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, description);
    }
    if ((dirtyFlags & 0x24L) != 0) {

        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.settingsSwitch, checkedBooleanUnboxChecked0);
    }
    // The InverseBindingListener is null, so toggling the switch only calls the given listener and
    // never writes back into mChecked.
    if ((dirtyFlags & 0x22L) != 0) {

        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.settingsSwitch, onCheckedChangedListener, (androidx.databinding.InverseBindingListener)null);
    }
  }

  /**
   * This layout observes no fields (the local field count is 0), so there is never a change to
   * report.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
