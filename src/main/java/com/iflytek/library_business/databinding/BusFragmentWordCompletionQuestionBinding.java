/*
 * Binds the word completion question layout: a NestedScrollView root holding three TextViews, an
 * ImageView and a FillingBlankWidgetV2. Both inflate overloads funnel into bind, which resolves
 * each child by id and returns only when all five are found. The layout ids are snake_case, such
 * as R.id.bus_page_title, while the fields are camelCase, such as busPageTitle. Renaming an id in
 * the layout therefore has to be matched in bind's lookups.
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

public final class BusFragmentWordCompletionQuestionBinding implements ViewBinding {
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
   * The view with id fillingBlankFb must be a FillingBlankWidgetV2, or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final FillingBlankWidgetV2 fillingBlankFb;

  /**
   * Private, so bind is the only creator, and each argument has passed its null check there.
   */
  private BusFragmentWordCompletionQuestionBinding(@NonNull NestedScrollView rootView,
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
  public static BusFragmentWordCompletionQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentWordCompletionQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bus_fragment_word_completion_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentWordCompletionQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its snake_case id before searching, so after a break id names the first
    // absent child. For example, a layout missing only bus_img reports bus_img.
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

      id = R.id.fillingBlankFb;
      FillingBlankWidgetV2 fillingBlankFb = ViewBindings.findChildViewById(rootView, id);
      if (fillingBlankFb == null) {
        break missingId;
      }

      // Reached when all five lookups succeed; a root that is not a NestedScrollView fails this
      // cast.
      return new BusFragmentWordCompletionQuestionBinding((NestedScrollView) rootView, busDescription,
          busImg, busPageTitle, busSubtitle, fillingBlankFb);
    }
    // Builds the resource name of the missing id for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
