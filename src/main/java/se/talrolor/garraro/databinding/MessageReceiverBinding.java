/*
 * Holds typed references to the children of the message_receiver layout, with no variables or
 * dirty tracking. inflate inflates the layout without attaching it, optionally adds it to a
 * parent, and hands the root to bind. bind looks up each required child by id and constructs the
 * binding only when all ten are found. A missing child stops binding with a NullPointerException
 * that names the missing id's resource.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class MessageReceiverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView routeContainer;

  @NonNull
  public final ImageView routeMapImage;

  @NonNull
  public final TextView routeName;

  @NonNull
  public final TextView routeTypeName;

  @NonNull
  public final TextView seenText;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind, and only after every view has been found.
   */
  private MessageReceiverBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull TextView disclaimer, @NonNull CardView imageContainer, @NonNull ImageView imageView,
      @NonNull CardView routeContainer, @NonNull ImageView routeMapImage,
      @NonNull TextView routeName, @NonNull TextView routeTypeName, @NonNull TextView seenText,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.disclaimer = disclaimer;
    this.imageContainer = imageContainer;
    this.imageView = imageView;
    this.routeContainer = routeContainer;
    this.routeMapImage = routeMapImage;
    this.routeName = routeName;
    this.routeTypeName = routeTypeName;
    this.seenText = seenText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so the returned view is the layout root rather than the
    // parent; passing parent still lets the root take layout params from it. The root is then
    // added by hand if asked.
    View root = inflater.inflate(R.layout.message_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageReceiverBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into id before searching, so breaking out leaves id naming the
    // first missing view; when all are found, the return inside the block exits the method.
    missingId: {
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.image_container;
      CardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.route_container;
      CardView routeContainer = ViewBindings.findChildViewById(rootView, id);
      if (routeContainer == null) {
        break missingId;
      }

      id = R.id.route_map_image;
      ImageView routeMapImage = ViewBindings.findChildViewById(rootView, id);
      if (routeMapImage == null) {
        break missingId;
      }

      id = R.id.route_name;
      TextView routeName = ViewBindings.findChildViewById(rootView, id);
      if (routeName == null) {
        break missingId;
      }

      id = R.id.route_type_name;
      TextView routeTypeName = ViewBindings.findChildViewById(rootView, id);
      if (routeTypeName == null) {
        break missingId;
      }

      id = R.id.seen_text;
      TextView seenText = ViewBindings.findChildViewById(rootView, id);
      if (seenText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new MessageReceiverBinding((LinearLayout) rootView, dateText, disclaimer,
          imageContainer, imageView, routeContainer, routeMapImage, routeName, routeTypeName,
          seenText, textView);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
