/*
 * Binds bus_fragment_filling_sentence_in_blank, a NestedScrollView root with three TextViews, an
 * ImageView and a FillingBlankWidgetV2. inflate loads the layout and, if asked, adds it to the
 * parent before delegating to bind. bind checks the five ids in declaration order and throws on
 * the first one missing.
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

public final class BusFragmentFillingSentenceInBlankBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView busIndexTv;

  @NonNull
  public final TextView busLFDescription;

  @NonNull
  public final ImageView busLFPicIv;

  @NonNull
  public final TextView busQuestionTv;

  @NonNull
  public final FillingBlankWidgetV2 fillingBlankFb;

  /**
   * All five children are non-null by the time this private constructor runs, since bind is its
   * only caller.
   */
  private BusFragmentFillingSentenceInBlankBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView busIndexTv, @NonNull TextView busLFDescription,
      @NonNull ImageView busLFPicIv, @NonNull TextView busQuestionTv,
      @NonNull FillingBlankWidgetV2 fillingBlankFb) {
    this.rootView = rootView;
    this.busIndexTv = busIndexTv;
    this.busLFDescription = busLFDescription;
    this.busLFPicIv = busLFPicIv;
    this.busQuestionTv = busQuestionTv;
    this.fillingBlankFb = fillingBlankFb;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentFillingSentenceInBlankBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentFillingSentenceInBlankBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that inflate returns the inflated root itself; with true
    // it would return parent, and the bind call after it would search the wrong view. parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bus_fragment_filling_sentence_in_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentFillingSentenceInBlankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break on a missing view leaves the label with id naming that view; control cannot fall
    // off the end of the block, because its last statement returns.
    missingId: {
      id = R.id.busIndexTv;
      TextView busIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (busIndexTv == null) {
        break missingId;
      }

      id = R.id.busLFDescription;
      TextView busLFDescription = ViewBindings.findChildViewById(rootView, id);
      if (busLFDescription == null) {
        break missingId;
      }

      id = R.id.busLFPicIv;
      ImageView busLFPicIv = ViewBindings.findChildViewById(rootView, id);
      if (busLFPicIv == null) {
        break missingId;
      }

      id = R.id.busQuestionTv;
      TextView busQuestionTv = ViewBindings.findChildViewById(rootView, id);
      if (busQuestionTv == null) {
        break missingId;
      }

      id = R.id.fillingBlankFb;
      FillingBlankWidgetV2 fillingBlankFb = ViewBindings.findChildViewById(rootView, id);
      if (fillingBlankFb == null) {
        break missingId;
      }

      // The NestedScrollView cast relies on the layout root having that type.
      return new BusFragmentFillingSentenceInBlankBinding((NestedScrollView) rootView, busIndexTv,
          busLFDescription, busLFPicIv, busQuestionTv, fillingBlankFb);
    }
    // For example, a layout lacking busQuestionTv but having the three earlier ids produces a
    // message ending in id/busQuestionTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
