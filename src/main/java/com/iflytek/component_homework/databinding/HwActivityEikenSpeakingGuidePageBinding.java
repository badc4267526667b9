/*
 * Binds the hw_activity_eiken_speaking_guide_page layout: a LinearLayout root holding a
 * MaterialButton, a plain View and eight TextViews. The inflate overloads inflate that layout and
 * pass its root to bind. bind looks up the button, the View and each TextView by id, and returns
 * an instance only if all are found. The root is exposed twice, through getRoot and as
 * busCommonContainer.
 */
package com.iflytek.component_homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.component_homework.R;

public final class HwActivityEikenSpeakingGuidePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnStart;

  /**
   * The same object as rootView, taken from the root without a lookup.
   */
  @NonNull
  public final LinearLayout busCommonContainer;

  /**
   * Typed as a plain View, so bind accepts a view of any class under the leftMark id.
   */
  @NonNull
  public final View leftMark;

  @NonNull
  public final TextView questionTypeTv;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView timeTv;

  private HwActivityEikenSpeakingGuidePageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnStart, @NonNull LinearLayout busCommonContainer,
      @NonNull View leftMark, @NonNull TextView questionTypeTv, @NonNull TextView textFifth,
      @NonNull TextView textFirst, @NonNull TextView textFourth, @NonNull TextView textSeventh,
      @NonNull TextView textSixth, @NonNull TextView textThird, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.busCommonContainer = busCommonContainer;
    this.leftMark = leftMark;
    this.questionTypeTv = questionTypeTv;
    this.textFifth = textFifth;
    this.textFirst = textFirst;
    this.textFourth = textFourth;
    this.textSeventh = textSeventh;
    this.textSixth = textSixth;
    this.textThird = textThird;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwActivityEikenSpeakingGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that creates a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwActivityEikenSpeakingGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent, which is
    // what bind needs. Adding to the parent happens separately below.
    View root = inflater.inflate(R.layout.hw_activity_eiken_speaking_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwActivityEikenSpeakingGuidePageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // Views are checked in the order they appear below, and the first one missing ends the block
    // with id set to its id.
    missingId: {
      id = R.id.btnStart;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // busCommonContainer is the root itself, so unlike the others it needs no lookup and cannot
      // break out. id still holds R.id.btnStart here, and nothing can fail before the next
      // assignment.
      LinearLayout busCommonContainer = (LinearLayout) rootView;

      id = R.id.leftMark;
      View leftMark = ViewBindings.findChildViewById(rootView, id);
      if (leftMark == null) {
        break missingId;
      }

      id = R.id.questionTypeTv;
      TextView questionTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTypeTv == null) {
        break missingId;
      }

      // Lookups follow alphabetical field order, not the First-to-Seventh numbering, so textFifth
      // is checked and reported before textFirst.
      id = R.id.textFifth;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.textFirst;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.textFourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.textSeventh;
      TextView textSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      id = R.id.textSixth;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = R.id.textThird;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout both here and for busCommonContainer above, so a root of
      // another type throws ClassCastException at the earlier cast.
      return new HwActivityEikenSpeakingGuidePageBinding((LinearLayout) rootView, btnStart,
          busCommonContainer, leftMark, questionTypeTv, textFifth, textFirst, textFourth,
          textSeventh, textSixth, textThird, timeTv);
    }
    // Only a break reaches here. The id's resource name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
