/*
 * Binds the second fill-in-the-word item layout: a NestedScrollView root with a title, subtitle,
 * description and image, plus a FillingBlankWidgetV2 from the question-set component. It differs
 * from BusItemWordCompletionBinding by holding that widget where the other holds a RecyclerView,
 * while the other IDs are the same. inflate builds the tree from bus_item_word_completion_v2 and
 * passes it to bind. bind finds the five children in order and throws a NullPointerException
 * naming the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_questionsets.widget.fillingblankv2.FillingBlankWidgetV2;
import com.iflytek.library_business.R;

/**
 * 填词题v2 Item布局
 */
public final class BusItemWordCompletionV2Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView busDescription;

  @NonNull
  public final ImageView busImg;

  @NonNull
  public final TextView busPageTitle;

  @NonNull
  public final TextView busSubtitle;

  /**
   * The generic result of findChildViewById is cast to FillingBlankWidgetV2 on assignment, so a
   * view of another class under fillingBlankFb throws ClassCastException.
   */
  @NonNull
  public final FillingBlankWidgetV2 fillingBlankFb;

  private BusItemWordCompletionV2Binding(@NonNull NestedScrollView rootView,
      @NonNull TextView busDescription, @NonNull ImageView busImg, @NonNull TextView busPageTitle,
      @NonNull TextView busSubtitle, @NonNull FillingBlankWidgetV2 fillingBlankFb) {
    this.rootView = rootView;
    this.busDescription = busDescription;
    this.busImg = busImg;
    this.busPageTitle = busPageTitle;
    this.busSubtitle = busSubtitle;
    this.fillingBlankFb = fillingBlankFb;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemWordCompletionV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemWordCompletionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent used only for layout params, then calls addView when asked. A
    // null parent with the flag true throws there.
    View root = inflater.inflate(R.layout.bus_item_word_completion_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemWordCompletionV2Binding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.bus_subtitle;
      TextView busSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (busSubtitle == null) {
        break missingId;
      }

      // This is the last lookup, so it runs only after the four text and image views are found. If
      // it is missing, the message names fillingBlankFb.
      id = R.id.fillingBlankFb;
      FillingBlankWidgetV2 fillingBlankFb = ViewBindings.findChildViewById(rootView, id);
      if (fillingBlankFb == null) {
        break missingId;
      }

      return new BusItemWordCompletionV2Binding((NestedScrollView) rootView, busDescription, busImg,
          busPageTitle, busSubtitle, fillingBlankFb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
