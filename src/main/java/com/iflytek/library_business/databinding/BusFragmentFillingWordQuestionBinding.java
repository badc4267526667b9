/*
 * Binds bus_fragment_filling_word_question: a NestedScrollView root, three TextViews and two
 * layouts from this library's fillingword card package, bound as busFwAnswerFl and
 * busFwQuestionFl. The inflate overloads load the layout and hand its root to bind. bind resolves
 * the five ids one by one and throws at the first one that is absent.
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

public final class BusFragmentFillingWordQuestionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView busFWDescription;

  @NonNull
  public final TextView busFWTopic;

  @NonNull
  public final BlankSortingAnsweringLayout busFwAnswerFl;

  @NonNull
  public final BlankSortingFillingLayout busFwQuestionFl;

  @NonNull
  public final TextView busPageTitle;

  /**
   * Reachable only through bind, after each of the five lookups returned non-null.
   */
  private BusFragmentFillingWordQuestionBinding(@NonNull NestedScrollView rootView,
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
  public static BusFragmentFillingWordQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentFillingWordQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params based on parent without
    // attaching it, and keeps the return value the root view that bind expects. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bus_fragment_filling_word_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentFillingWordQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order follows field order: with busFWDescription and busFWTopic present but
    // busFwAnswerFl absent, control breaks out with id equal to R.id.busFwAnswerFl, and
    // busFwQuestionFl is never looked up.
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

      // The field busPageTitle comes from the snake-case id bus_page_title.
      id = R.id.bus_page_title;
      TextView busPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (busPageTitle == null) {
        break missingId;
      }

      return new BusFragmentFillingWordQuestionBinding((NestedScrollView) rootView,
          busFWDescription, busFWTopic, busFwAnswerFl, busFwQuestionFl, busPageTitle);
    }
    // The resource name, not the int, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
