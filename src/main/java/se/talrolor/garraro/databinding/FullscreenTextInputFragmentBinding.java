/*
 * Declares the typed binding for the fullscreen text input layout, holding the included toolbar
 * binding, the input field and the bound view model. The setter for the view model is abstract, so
 * a concrete subclass applies the model to the views. The static factories pass
 * R.layout.fullscreen_text_input_fragment to ViewDataBinding, which builds that concrete binding
 * either by inflating the layout or by wrapping an existing root.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.ui.common.fullscreenTextInput.FullscreenTextInputViewModel;

public abstract class FullscreenTextInputFragmentBinding extends ViewDataBinding {
  /**
   * Binding of the included toolbar layout, so its views and variables are reached through this
   * object instead of by id lookup.
   */
  public final DefaultToolbarBinding fullscreenTextInputToolbar;

  /**
   * The field the user types into; the concrete binding writes the view model's input text into
   * it.
   */
  public final EditText input;

  @Bindable
  protected FullscreenTextInputViewModel mViewModel;

  protected FullscreenTextInputFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DefaultToolbarBinding fullscreenTextInputToolbar, EditText input) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullscreenTextInputToolbar = fullscreenTextInputToolbar;
    this.input = input;
  }

  /**
   * The concrete binding stores the model here, marks it dirty and schedules a rebind of the
   * views.
   */
  public abstract void setViewModel(@Nullable FullscreenTextInputViewModel viewModel);

  @Nullable
  public FullscreenTextInputViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component, which is null unless one was registered with
   * DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static FullscreenTextInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent true the inflated root is added to parent; the binding returned is still
   * the one for this layout's root.
   */
  @NonNull
  @Deprecated
  public static FullscreenTextInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FullscreenTextInputFragmentBinding>inflateInternal(inflater, R.layout.fullscreen_text_input_fragment, parent, attachToParent, component);
  }

  /**
   * No parent is given, so the XML layout params of the root are not resolved against any
   * container.
   */
  @NonNull
  public static FullscreenTextInputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullscreenTextInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FullscreenTextInputFragmentBinding>inflateInternal(inflater, R.layout.fullscreen_text_input_fragment, null, false, component);
  }

  /**
   * Returns the binding already stored on the view if there is one, otherwise maps the view as
   * this layout.
   */
  public static FullscreenTextInputFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FullscreenTextInputFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the concrete binding class, so the cast holds for a root of this
    // layout.
    return (FullscreenTextInputFragmentBinding)bind(component, view, R.layout.fullscreen_text_input_fragment);
  }
}
