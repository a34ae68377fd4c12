/*
 * Declares the typed binding for ice_contact_fragment: delete and edit ImageButtons, name and
 * phoneNumber TextViews, and a bindable IceModel variable. Subclasses implement setIceContact.
 * getIceContact returns whatever mIceContact holds, which is null until a contact is set. Each
 * static factory inflates or binds with this layout id through ViewDataBinding, using
 * DataBindingUtil's default component unless a deprecated overload receives one.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.model.IceModel;

public abstract class IceContactFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phoneNumber;

  @Bindable
  protected IceModel mIceContact;

  /**
   * The concrete subclass passes the four views it located, in the order the fields are declared.
   */
  protected IceContactFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton deleteButton, ImageButton editButton, TextView name, TextView phoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.name = name;
    this.phoneNumber = phoneNumber;
  }

  /**
   * Takes null, which getIceContact then returns as well.
   */
  public abstract void setIceContact(@Nullable IceModel iceContact);

  @Nullable
  public IceModel getIceContact() {
    return mIceContact;
  }

  @NonNull
  public static IceContactFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, so callers only decide parent and attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IceContactFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding builds the subclass registered for this layout id and returns it typed as
    // this class.
    return ViewDataBinding.<IceContactFragmentBinding>inflateInternal(inflater, R.layout.ice_contact_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static IceContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IceContactFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the returned root is detached.
    return ViewDataBinding.<IceContactFragmentBinding>inflateInternal(inflater, R.layout.ice_contact_fragment, null, false, component);
  }

  @NonNull
  public static IceContactFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IceContactFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Same as the one-argument bind except that the component is given explicitly.
    return (IceContactFragmentBinding)bind(component, view, R.layout.ice_contact_fragment);
  }
}
