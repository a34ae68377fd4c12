/*
 * Holds typed references to the views of the favorite_search_fragment layout: a search bar with
 * its text field and container, close, delete and cancel controls, a result list and two titles.
 * The layout declares no bindable variables, so this class only looks up views. The inflate
 * overloads all reach inflateInternal with this layout id, and bind wraps an already inflated
 * view.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.garraro.R;

public abstract class FavoriteSearchFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor from the mapped-view array.
   */
  @NonNull
  public final TextView cancelSearchButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final FrameLayout searchBarContainer;

  @NonNull
  public final EditText searchBarText;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final TextView searchListTitle;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount reserves observable slots; the implementation passes 0 because nothing here
   * is observed.
   */
  protected FavoriteSearchFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelSearchButton, ImageButton closeButton,
      ImageButton deleteButton, FrameLayout searchBarContainer, EditText searchBarText,
      RecyclerView searchList, TextView searchListTitle, TextView title) {
    // Java requires the super call first, before any final field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelSearchButton = cancelSearchButton;
    this.closeButton = closeButton;
    this.deleteButton = deleteButton;
    this.searchBarContainer = searchBarContainer;
    this.searchBarText = searchBarText;
    this.searchList = searchList;
    this.searchListTitle = searchListTitle;
    this.title = title;
  }

  @NonNull
  public static FavoriteSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is the same as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoriteSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout params without the view being added to
    // it.
    return ViewDataBinding.<FavoriteSearchFragmentBinding>inflateInternal(inflater, R.layout.favorite_search_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FavoriteSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoriteSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false to inflateInternal.
    return ViewDataBinding.<FavoriteSearchFragmentBinding>inflateInternal(inflater, R.layout.favorite_search_fragment, null, false, component);
  }

  public static FavoriteSearchFragmentBinding bind(@NonNull View view) {
    // Wraps a view inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavoriteSearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build, and the result is cast to this
    // type.
    return (FavoriteSearchFragmentBinding)bind(component, view, R.layout.favorite_search_fragment);
  }
}
