/*
 * Binds bus_item_filling_word_v2: a NestedScrollView root containing description, topic and
 * page-title TextViews plus a BlankSortingAnsweringLayout and a BlankSortingFillingLayout from the
 * fillingword card package. inflate creates the tree and bind resolves all five children in
 * declaration order. bind builds the binding only if every lookup succeeds, and otherwise throws
 * with the first missing ID.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_business.card.fillingword.BlankSortingAnsweringLayout;
import com.iflytek.library_business.card.fillingword.BlankSortingFillingLayout;

public final class BusItemFillingWordV2Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView busFWDescription;

  @NonNull
  public final TextView busFWTopic;

  /**
   * findChildViewById returns whatever view carries the ID, so if the layout declares another
   * class under busFwAnswerFl or busFwQuestionFl, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final BlankSortingAnsweringLayout busFwAnswerFl;

  @NonNull
  public final BlankSortingFillingLayout busFwQuestionFl;

  @NonNull
  public final TextView busPageTitle;

  private BusItemFillingWordV2Binding(@NonNull NestedScrollView rootView,
      @NonNull TextView busFWDescription, @NonNull TextView busFWTopic,
      @NonNull BlankSortingAnsweringLayout busFwAnswerFl,
      @NonNull BlankSortingFillingLayout busFwQuestionFl, @NonNull TextView busPageTitle) {
    this.rootView = rootView;
    this.busFWDescription = busFWDescription;
    this.busFWTopic = busFWTopic;
    this.busFwAnswerFl = busFwAnswerFl;
    this.busFwQuestionFl = busFwQuestionFl;
    this.busPageTitle = busPageTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemFillingWordV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemFillingWordV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bus_item_filling_word_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemFillingWordV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Searches go busFWDescription, busFWTopic, busFwAnswerFl, busFwQuestionFl, then
    // bus_page_title, and each assigns id first, so a break leaves id at the failing view. For
    // example, a layout lacking busFwAnswerFl reports that ID and never looks for the filling
    // layout or the title.
    missingId: {
      id = R.id.busFWDescription;
      TextView busFWDescription = ViewBindings.findChildViewById(rootView, id);
      if (busFWDescription == null) {
        break missingId;
      }

      id = R.id.busFWTopic;
      TextView busFWTopic = ViewBindings.findChildViewById(rootView, id);
      if (busFWTopic == null) {
        break missingId;
      }

      id = R.id.busFwAnswerFl;
      BlankSortingAnsweringLayout busFwAnswerFl = ViewBindings.findChildViewById(rootView, id);
      if (busFwAnswerFl == null) {
        break missingId;
      }

      id = R.id.busFwQuestionFl;
      BlankSortingFillingLayout busFwQuestionFl = ViewBindings.findChildViewById(rootView, id);
      if (busFwQuestionFl == null) {
        break missingId;
      }

      id = R.id.bus_page_title;
      TextView busPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (busPageTitle == null) {
        break missingId;
      }

      // A root other than a NestedScrollView throws ClassCastException here.
      return new BusItemFillingWordV2Binding((NestedScrollView) rootView, busFWDescription,
          busFWTopic, busFwAnswerFl, busFwQuestionFl, busPageTitle);
    }
    // getResourceName gives the readable form of the failing ID for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
