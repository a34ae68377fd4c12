/*
 * Defines the binding for the alarm_canceled_fragment layout. It holds final references to the
 * layout's two title text views, its input field and containers, the reason list and the nested
 * binding of the included send button. It also offers static inflate and bind factories. The
 * factories without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads call ViewDataBinding's inflateInternal or bind with
 * R.layout.alarm_canceled_fragment, and the concrete subclass supplies the instances through the
 * protected constructor.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.garraro.R;

public abstract class AlarmCanceledFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final EditText input;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final RecyclerView reasonList;

  /**
   * A nested binding for an included layout rather than a plain view, so callers reach the
   * button's own views through it.
   */
  @NonNull
  public final DefaultButtonBinding sendButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * The local field count sizes the set of observed fields in the base class. The subclass passes
   * 1, and that one slot observes the send button binding.
   */
  protected AlarmCanceledFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTitle, EditText input, LinearLayout inputContainer, RecyclerView reasonList,
      DefaultButtonBinding sendButton, TextView title, LinearLayout topContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTitle = contentTitle;
    this.input = input;
    this.inputContainer = inputContainer;
    this.reasonList = reasonList;
    this.sendButton = sendButton;
    this.title = title;
    this.topContainer = topContainer;
  }

  /**
   * Lets the caller pick the parent and whether to attach; with attachToRoot false the parent is
   * only used for layout parameters.
   */
  @NonNull
  public static AlarmCanceledFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the parentless overload below. Both use this class's layout
   * id, so the returned instance is the subclass for that layout.
   */
  @NonNull
  @Deprecated
  public static AlarmCanceledFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlarmCanceledFragmentBinding>inflateInternal(inflater, R.layout.alarm_canceled_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static AlarmCanceledFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlarmCanceledFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlarmCanceledFragmentBinding>inflateInternal(inflater, R.layout.alarm_canceled_fragment, null, false, component);
  }

  /**
   * Binds to a view that is already inflated instead of inflating a new one.
   */
  @NonNull
  public static AlarmCanceledFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlarmCanceledFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from alarm_canceled_fragment; bind looks the binding class up
    // by that layout id.
    return (AlarmCanceledFragmentBinding)bind(component, view, R.layout.alarm_canceled_fragment);
  }
}
