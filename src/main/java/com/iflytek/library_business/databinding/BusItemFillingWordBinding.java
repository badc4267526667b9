/*
 * Binds bus_item_filling_word: a ConstraintLayout root with a FrameLayout answer area, two
 * RecyclerViews for answers and questions, and description, topic and page-title TextViews. Both
 * inflate overloads end in bind, which resolves the six children in field order. It builds the
 * binding only when all six are present; otherwise it throws with the resource name of the first
 * missing one.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemFillingWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout answerRoot;

  /**
   * The binding only locates the two RecyclerViews and sets no adapter or layout manager on them;
   * that is left to the code holding the binding.
   */
  @NonNull
  public final RecyclerView busFWAnswerRv;

  @NonNull
  public final TextView busFWDescription;

  @NonNull
  public final RecyclerView busFWQuestionRv;

  @NonNull
  public final TextView busFWTopic;

  @NonNull
  public final TextView busPageTitle;

  private BusItemFillingWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout answerRoot, @NonNull RecyclerView busFWAnswerRv,
      @NonNull TextView busFWDescription, @NonNull RecyclerView busFWQuestionRv,
      @NonNull TextView busFWTopic, @NonNull TextView busPageTitle) {
    this.rootView = rootView;
    this.answerRoot = answerRoot;
    this.busFWAnswerRv = busFWAnswerRv;
    this.busFWDescription = busFWDescription;
    this.busFWQuestionRv = busFWQuestionRv;
    this.busFWTopic = busFWTopic;
    this.busPageTitle = busPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemFillingWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view tree; with no parent, the root's layout_ attributes have nothing to
    // build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemFillingWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, with attach set to false. Adding is then done
    // explicitly, so a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bus_item_filling_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemFillingWordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every search, so after a break it holds the first ID that came back
    // null. For example, with busFWAnswerRv present but busFWDescription missing, the message
    // names busFWDescription and the question list, topic and title are never searched.
    missingId: {
      id = R.id.answerRoot;
      FrameLayout answerRoot = ViewBindings.findChildViewById(rootView, id);
      if (answerRoot == null) {
        break missingId;
      }

      id = R.id.busFWAnswerRv;
      RecyclerView busFWAnswerRv = ViewBindings.findChildViewById(rootView, id);
      if (busFWAnswerRv == null) {
        break missingId;
      }

      id = R.id.busFWDescription;
      TextView busFWDescription = ViewBindings.findChildViewById(rootView, id);
      if (busFWDescription == null) {
        break missingId;
      }

      id = R.id.busFWQuestionRv;
      RecyclerView busFWQuestionRv = ViewBindings.findChildViewById(rootView, id);
      if (busFWQuestionRv == null) {
        break missingId;
      }

      id = R.id.busFWTopic;
      TextView busFWTopic = ViewBindings.findChildViewById(rootView, id);
      if (busFWTopic == null) {
        break missingId;
      }

      // The only ID here that does not match its field name; bus_page_title is stored as
      // busPageTitle.
      id = R.id.bus_page_title;
      TextView busPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (busPageTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BusItemFillingWordBinding((ConstraintLayout) rootView, answerRoot, busFWAnswerRv,
          busFWDescription, busFWQuestionRv, busFWTopic, busPageTitle);
    }
    // Reached only via a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
