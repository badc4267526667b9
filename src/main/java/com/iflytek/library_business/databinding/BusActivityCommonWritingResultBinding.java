/*
 * Binds the writing-result layout. Its NestedScrollView root holds detail, sample and
 * teacher-comment sections, each made of a RelativeLayout, a RecyclerView and a TextView. It also
 * holds grammar and vocabulary groups of three TextViews each, plus the error, result, empty,
 * summary and picture views. inflate builds the tree and passes it to bind. bind resolves 22
 * children by id, uses the root itself as svResult, and throws on the first missing child. A
 * returned instance therefore has all 24 fields non-null and fixed.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.MultiClickTextView;

public final class BusActivityCommonWritingResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnPic;

  @NonNull
  public final RelativeLayout llDetail;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final RelativeLayout llSample;

  @NonNull
  public final RelativeLayout llTeacherComment;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final RecyclerView rvSample;

  @NonNull
  public final RecyclerView rvTeacherComment;

  @NonNull
  public final NestedScrollView svResult;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvErrorNum;

  @NonNull
  public final TextView tvGrammar;

  @NonNull
  public final TextView tvGrammarCorrect;

  @NonNull
  public final TextView tvGrammarVariety;

  @NonNull
  public final MultiClickTextView tvResult;

  @NonNull
  public final TextView tvSample;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTeacherComment;

  @NonNull
  public final TextView tvVocabulary;

  @NonNull
  public final TextView tvVocabularyCorrect;

  @NonNull
  public final TextView tvVocabularyVariety;

  /**
   * rootView and svResult are separate parameters, but bind always passes the same
   * NestedScrollView for both.
   */
  private BusActivityCommonWritingResultBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnPic, @NonNull RelativeLayout llDetail, @NonNull LinearLayout llError,
      @NonNull LinearLayout llResult, @NonNull RelativeLayout llSample,
      @NonNull RelativeLayout llTeacherComment, @NonNull RecyclerView rvDetail,
      @NonNull RecyclerView rvSample, @NonNull RecyclerView rvTeacherComment,
      @NonNull NestedScrollView svResult, @NonNull TextView tvDetail, @NonNull TextView tvEmpty,
      @NonNull TextView tvErrorNum, @NonNull TextView tvGrammar,
      @NonNull TextView tvGrammarCorrect, @NonNull TextView tvGrammarVariety,
      @NonNull MultiClickTextView tvResult, @NonNull TextView tvSample, @NonNull TextView tvSummary,
      @NonNull TextView tvTeacherComment, @NonNull TextView tvVocabulary,
      @NonNull TextView tvVocabularyCorrect, @NonNull TextView tvVocabularyVariety) {
    this.rootView = rootView;
    this.btnPic = btnPic;
    this.llDetail = llDetail;
    this.llError = llError;
    this.llResult = llResult;
    this.llSample = llSample;
    this.llTeacherComment = llTeacherComment;
    this.rvDetail = rvDetail;
    this.rvSample = rvSample;
    this.rvTeacherComment = rvTeacherComment;
    this.svResult = svResult;
    this.tvDetail = tvDetail;
    this.tvEmpty = tvEmpty;
    this.tvErrorNum = tvErrorNum;
    this.tvGrammar = tvGrammar;
    this.tvGrammarCorrect = tvGrammarCorrect;
    this.tvGrammarVariety = tvGrammarVariety;
    this.tvResult = tvResult;
    this.tvSample = tvSample;
    this.tvSummary = tvSummary;
    this.tvTeacherComment = tvTeacherComment;
    this.tvVocabulary = tvVocabulary;
    this.tvVocabularyCorrect = tvVocabularyCorrect;
    this.tvVocabularyVariety = tvVocabularyVariety;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityCommonWritingResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityCommonWritingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root. Passing false stops the inflater from
    // attaching and makes it return the root itself, which is what bind must receive.
    View root = inflater.inflate(R.layout.bus_activity_common_writing_result, parent, false);
    // Attaching happens here, not in the inflater. A null parent with attachToParent true makes
    // addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityCommonWritingResultBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // Twenty-two lookups run in field order. A layout missing both llSample and tvEmpty fails
    // naming llSample, and nothing after the first gap is checked.
    missingId: {
      id = R.id.btnPic;
      TextView btnPic = ViewBindings.findChildViewById(rootView, id);
      if (btnPic == null) {
        break missingId;
      }

      id = R.id.llDetail;
      RelativeLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.llError;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.llResult;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.llSample;
      RelativeLayout llSample = ViewBindings.findChildViewById(rootView, id);
      if (llSample == null) {
        break missingId;
      }

      id = R.id.llTeacherComment;
      RelativeLayout llTeacherComment = ViewBindings.findChildViewById(rootView, id);
      if (llTeacherComment == null) {
        break missingId;
      }

      id = R.id.rvDetail;
      RecyclerView rvDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDetail == null) {
        break missingId;
      }

      id = R.id.rvSample;
      RecyclerView rvSample = ViewBindings.findChildViewById(rootView, id);
      if (rvSample == null) {
        break missingId;
      }

      id = R.id.rvTeacherComment;
      RecyclerView rvTeacherComment = ViewBindings.findChildViewById(rootView, id);
      if (rvTeacherComment == null) {
        break missingId;
      }

      // Sits between the RecyclerView and TextView lookups to follow field order. It cannot fail
      // as a missing view, but a root that is not a NestedScrollView throws ClassCastException
      // here, before the remaining text views are checked.
      NestedScrollView svResult = (NestedScrollView) rootView;

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvErrorNum;
      TextView tvErrorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNum == null) {
        break missingId;
      }

      id = R.id.tvGrammar;
      TextView tvGrammar = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammar == null) {
        break missingId;
      }

      id = R.id.tvGrammarCorrect;
      TextView tvGrammarCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarCorrect == null) {
        break missingId;
      }

      id = R.id.tvGrammarVariety;
      TextView tvGrammarVariety = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarVariety == null) {
        break missingId;
      }

      id = R.id.tvResult;
      // A view found under this id but of a different class fails at this assignment, not at the
      // null check.
      MultiClickTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvSample;
      TextView tvSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSample == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvTeacherComment;
      TextView tvTeacherComment = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherComment == null) {
        break missingId;
      }

      id = R.id.tvVocabulary;
      TextView tvVocabulary = ViewBindings.findChildViewById(rootView, id);
      if (tvVocabulary == null) {
        break missingId;
      }

      id = R.id.tvVocabularyCorrect;
      TextView tvVocabularyCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvVocabularyCorrect == null) {
        break missingId;
      }

      id = R.id.tvVocabularyVariety;
      TextView tvVocabularyVariety = ViewBindings.findChildViewById(rootView, id);
      if (tvVocabularyVariety == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, giving the instance already held in
      // svResult.
      return new BusActivityCommonWritingResultBinding((NestedScrollView) rootView, btnPic,
          llDetail, llError, llResult, llSample, llTeacherComment, rvDetail, rvSample,
          rvTeacherComment, svResult, tvDetail, tvEmpty, tvErrorNum, tvGrammar, tvGrammarCorrect,
          tvGrammarVariety, tvResult, tvSample, tvSummary, tvTeacherComment, tvVocabulary,
          tvVocabularyCorrect, tvVocabularyVariety);
    }
    // Reached only by a break, so id is the resource id of the last lookup attempted, the one that
    // returned null. It is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
