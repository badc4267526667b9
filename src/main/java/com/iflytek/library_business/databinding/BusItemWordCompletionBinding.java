/*
 * Binds the fill-in-the-word item layout, whose root is a NestedScrollView containing a title,
 * subtitle, description, image and a RecyclerView. inflate builds the tree from
 * bus_item_word_completion and hands it to bind, and bind can also wrap a tree inflated elsewhere.
 * bind looks up the five children by ID and returns a binding only if all are found. Otherwise it
 * throws a NullPointerException naming the first missing ID in lookup order.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

/**
 * 填词题Item布局
 */
public final class BusItemWordCompletionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView busDescription;

  @NonNull
  public final ImageView busImg;

  @NonNull
  public final TextView busPageTitle;

  /**
   * Only the view is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView busRvCompletion;

  @NonNull
  public final TextView busSubtitle;

  private BusItemWordCompletionBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView busDescription, @NonNull ImageView busImg, @NonNull TextView busPageTitle,
      @NonNull RecyclerView busRvCompletion, @NonNull TextView busSubtitle) {
    this.rootView = rootView;
    this.busDescription = busDescription;
    this.busImg = busImg;
    this.busPageTitle = busPageTitle;
    this.busRvCompletion = busRvCompletion;
    this.busSubtitle = busSubtitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemWordCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemWordCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so inflation only reads layout params from parent. The
    // flag is honoured by the addView below, which throws if parent is null.
    View root = inflater.inflate(R.layout.bus_item_word_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemWordCompletionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bus_description, bus_img, bus_page_title, bus_rv_completion,
    // bus_subtitle, and id always holds the ID of the lookup that broke out.
    missingId: {
      id = R.id.bus_description;
      TextView busDescription = ViewBindings.findChildViewById(rootView, id);
      if (busDescription == null) {
        break missingId;
      }

      id = R.id.bus_img;
      ImageView busImg = ViewBindings.findChildViewById(rootView, id);
      if (busImg == null) {
        break missingId;
      }

      id = R.id.bus_page_title;
      TextView busPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (busPageTitle == null) {
        break missingId;
      }

      id = R.id.bus_rv_completion;
      RecyclerView busRvCompletion = ViewBindings.findChildViewById(rootView, id);
      if (busRvCompletion == null) {
        break missingId;
      }

      id = R.id.bus_subtitle;
      TextView busSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (busSubtitle == null) {
        break missingId;
      }

      return new BusItemWordCompletionBinding((NestedScrollView) rootView, busDescription, busImg,
          busPageTitle, busRvCompletion, busSubtitle);
    }
    // Reached only through a break; the failed ID's resource name comes from the root's resources
    // and goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
