/*
 * Declares the typed view holder for the alarm_triggered_fragment layout: one final field per view
 * with an id, plus the nested AlarmInfoBinding for the included info block. Callers get an
 * instance through the static inflate or bind methods, which all end in ViewDataBinding's
 * inflateInternal or bind with this layout's resource id. A concrete subclass fills the fields
 * through the protected constructor. The overloads without a component argument only add
 * DataBindingUtil's default component and forward to the deprecated overloads that take it
 * explicitly.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.garraro.R;

/**
 * Abstract so that the concrete binding built for this layout supplies the view references; the
 * fields are final, so each reference stays the same for the binding's lifetime.
 */
public abstract class AlarmTriggeredFragmentBinding extends ViewDataBinding {
  // fields
  @NonNull
  public final Button cancelAlarmButton;
  @NonNull
  public final LinearLayout cancelInfoPremium;
  @NonNull
  public final ImageView cancelInfoPremiumIcon;
  @NonNull
  public final TextView cancelInfoPremiumText;
  @NonNull
  public final ConstraintLayout contentContainer;
  @NonNull
  public final TextView contentTitle;
  @NonNull
  public final RecyclerView iceList;
  @NonNull
  public final TextView iceListTitle;
  @NonNull
  public final ImageView locationIcon;
  @NonNull
  public final ConstraintLayout locationInfoContainer;
  @NonNull
  public final TextView locationText;
  @NonNull
  public final TextView positionTitle;
  @NonNull
  public final Button quitButton;
  /**
   * A nested binding rather than a view: the included alarm_info layout has its own binding
   * object, whose pending work the concrete subclass forwards to and runs.
   */
  @NonNull
  public final AlarmInfoBinding sentInfoContainer;
  @NonNull
  public final TextView sentInfoTitle;
  @NonNull
  public final Button sosButton;
  @NonNull
  public final TextView title;
  @NonNull
  public final LinearLayout topContainer;

  /**
   * Only stores the references the subclass pulled from the inflated hierarchy; _localFieldCount
   * tells the base class how many observed fields to track, and the subclass passes 1 for the
   * included binding.
   */
  protected AlarmTriggeredFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelAlarmButton, LinearLayout cancelInfoPremium, ImageView cancelInfoPremiumIcon,
      TextView cancelInfoPremiumText, ConstraintLayout contentContainer, TextView contentTitle,
      RecyclerView iceList, TextView iceListTitle, ImageView locationIcon,
      ConstraintLayout locationInfoContainer, TextView locationText, TextView positionTitle,
      Button quitButton, AlarmInfoBinding sentInfoContainer, TextView sentInfoTitle, Button sosButton,
      TextView title, LinearLayout topContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAlarmButton = cancelAlarmButton;
    this.cancelInfoPremium = cancelInfoPremium;
    this.cancelInfoPremiumIcon = cancelInfoPremiumIcon;
    this.cancelInfoPremiumText = cancelInfoPremiumText;
    this.contentContainer = contentContainer;
    this.contentTitle = contentTitle;
    this.iceList = iceList;
    this.iceListTitle = iceListTitle;
    this.locationIcon = locationIcon;
    this.locationInfoContainer = locationInfoContainer;
    this.locationText = locationText;
    this.positionTitle = positionTitle;
    this.quitButton = quitButton;
    this.sentInfoContainer = sentInfoContainer;
    this.sentInfoTitle = sentInfoTitle;
    this.sosButton = sosButton;
    this.title = title;
    this.topContainer = topContainer;
  }

  // methods
  public static AlarmTriggeredFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view using DataBindingUtil's default component, which may be null
    // when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlarmTriggeredFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmTriggeredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast is needed because inflateInternal returns the base ViewDataBinding type; the layout
    // id selects what gets inflated.
    return (AlarmTriggeredFragmentBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.alarm_triggered_fragment, null, false, component);
  }

  @NonNull
  public static AlarmTriggeredFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Use this overload when a parent is known, so layout parameters resolve against it;
    // attachToRoot decides whether the root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmTriggeredFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Same path as the parentless variant, with root and attachToRoot passed through unchanged.
    return (AlarmTriggeredFragmentBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.alarm_triggered_fragment, root, attachToRoot, component);
  }

  @Deprecated
  public static AlarmTriggeredFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind takes the component first and the layout id last, an order that
    // differs from this method's own parameters.
    return (AlarmTriggeredFragmentBinding) bind(component, view, R.layout.alarm_triggered_fragment);
  }
}
