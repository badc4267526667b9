/*
 * Binds bus_item_filling_sentence, a NestedScrollView whose content includes a FrameLayout input
 * area, question, title, topic and user-input TextViews, a plain underline View and a page-title
 * TextView. inflate builds the tree and bind collects all seven children in declaration order. The
 * binding exists only if every child is found; otherwise bind throws with the first missing ID.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemFillingSentenceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout busFSInputRoot;

  @NonNull
  public final TextView busFSQuestionText;

  @NonNull
  public final TextView busFSTitleText;

  @NonNull
  public final TextView busFSTopicTv;

  /**
   * Typed as a plain View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View busFSUnderLineMark;

  @NonNull
  public final TextView busFSUserInputContent;

  @NonNull
  public final TextView busPageTitle;

  private BusItemFillingSentenceBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout busFSInputRoot, @NonNull TextView busFSQuestionText,
      @NonNull TextView busFSTitleText, @NonNull TextView busFSTopicTv,
      @NonNull View busFSUnderLineMark, @NonNull TextView busFSUserInputContent,
      @NonNull TextView busPageTitle) {
    this.rootView = rootView;
    this.busFSInputRoot = busFSInputRoot;
    this.busFSQuestionText = busFSQuestionText;
    this.busFSTitleText = busFSTitleText;
    this.busFSTopicTv = busFSTopicTv;
    this.busFSUnderLineMark = busFSUnderLineMark;
    this.busFSUserInputContent = busFSUserInputContent;
    this.busPageTitle = busPageTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemFillingSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemFillingSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params. Attaching is done below, so a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bus_item_filling_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemFillingSentenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seven lookups run in field order, and id is set before each one, so a break leaves it at the
    // first missing view. For example, with busFSTopicTv absent the lookups stop after three
    // successes and the message names busFSTopicTv.
    missingId: {
      id = R.id.busFSInputRoot;
      FrameLayout busFSInputRoot = ViewBindings.findChildViewById(rootView, id);
      if (busFSInputRoot == null) {
        break missingId;
      }

      id = R.id.busFSQuestionText;
      TextView busFSQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (busFSQuestionText == null) {
        break missingId;
      }

      id = R.id.busFSTitleText;
      TextView busFSTitleText = ViewBindings.findChildViewById(rootView, id);
      if (busFSTitleText == null) {
        break missingId;
      }

      id = R.id.busFSTopicTv;
      TextView busFSTopicTv = ViewBindings.findChildViewById(rootView, id);
      if (busFSTopicTv == null) {
        break missingId;
      }

      id = R.id.busFSUnderLineMark;
      View busFSUnderLineMark = ViewBindings.findChildViewById(rootView, id);
      if (busFSUnderLineMark == null) {
        break missingId;
      }

      id = R.id.busFSUserInputContent;
      TextView busFSUserInputContent = ViewBindings.findChildViewById(rootView, id);
      if (busFSUserInputContent == null) {
        break missingId;
      }

      // The ID constant here is bus_page_title, unlike the busFS-prefixed IDs above, while the
      // local and the field use the camel-case busPageTitle.
      id = R.id.bus_page_title;
      TextView busPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (busPageTitle == null) {
        break missingId;
      }

      // All seven views are non-null here; the root cast throws ClassCastException unless the
      // layout root is a NestedScrollView.
      return new BusItemFillingSentenceBinding((NestedScrollView) rootView, busFSInputRoot,
          busFSQuestionText, busFSTitleText, busFSTopicTv, busFSUnderLineMark,
          busFSUserInputContent, busPageTitle);
    }
    // getResourceName converts the numeric ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
