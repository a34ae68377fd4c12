/*
 * Abstract data-binding type for premium_unsubscribe, exposing a back ImageView, an included
 * DefaultButtonBinding named sendButton and a RecyclerView named viewpager, with no bindable
 * variables. Each non-deprecated factory adds DataBindingUtil's default component and delegates to
 * ViewDataBinding with R.layout.premium_unsubscribe, casting the result to this type.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.garraro.R;

public abstract class PremiumUnsubscribeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  /**
   * Nested binding for an included layout, not a view; its button is reached through its own
   * fields.
   */
  @NonNull
  public final DefaultButtonBinding sendButton;

  /**
   * Exposed as a RecyclerView; this class sets neither adapter nor layout manager.
   */
  @NonNull
  public final RecyclerView viewpager;

  /**
   * Fields are final and assigned once from views the concrete subclass has already resolved.
   */
  protected PremiumUnsubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, DefaultButtonBinding sendButton, RecyclerView viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.sendButton = sendButton;
    this.viewpager = viewpager;
  }

  @NonNull
  public static PremiumUnsubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumUnsubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates premium_unsubscribe and returns the binding registered for that
    // layout ID.
    return ViewDataBinding.<PremiumUnsubscribeBinding>inflateInternal(inflater, R.layout.premium_unsubscribe, root, attachToRoot, component);
  }

  @NonNull
  public static PremiumUnsubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumUnsubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the root gets no container layout params.
    return ViewDataBinding.<PremiumUnsubscribeBinding>inflateInternal(inflater, R.layout.premium_unsubscribe, null, false, component);
  }

  @NonNull
  public static PremiumUnsubscribeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumUnsubscribeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from premium_unsubscribe.
    return (PremiumUnsubscribeBinding)bind(component, view, R.layout.premium_unsubscribe);
  }
}
