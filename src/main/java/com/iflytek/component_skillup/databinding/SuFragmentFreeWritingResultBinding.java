/*
 * Holds typed references to the views of the su_fragment_free_writing_result layout, whose root is
 * a ScrollView. Callers either inflate the layout through one of the two inflate overloads, both
 * of which end in bind, or pass an existing view tree straight to bind. bind looks up twenty-two
 * required descendants by id in a fixed order. It builds the object through the private
 * constructor only if every one is found, and otherwise throws an exception naming the first id
 * that was not found. getRoot hands back the ScrollView for a fragment or activity to display.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;
import com.iflytek.component_skillup.widget.MultiClickTextView;

/**
 * Every field is final and set once in the constructor, so a binding never changes which views it
 * points to; a new one must be built for each newly inflated view tree.
 */
public final class SuFragmentFreeWritingResultBinding implements ViewBinding {
  /**
   * Refers to the same ScrollView object as svResult, because bind casts the one root view for
   * both constructor arguments.
   */
  @NonNull
  private final ScrollView rootView;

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
  public final ScrollView svResult;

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

  /**
   * Typed as MultiClickTextView rather than TextView, so the layout's view with id tvResult must
   * be that class or a subclass; otherwise the assignment in bind fails with a ClassCastException.
   */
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
   * Private so that bind is the only way to create an instance, which guarantees every field
   * refers to a view that was actually found.
   */
  private SuFragmentFreeWritingResultBinding(@NonNull ScrollView rootView, @NonNull TextView btnPic,
      @NonNull RelativeLayout llDetail, @NonNull LinearLayout llError, @NonNull LinearLayout llResult,
      @NonNull RelativeLayout llSample, @NonNull RelativeLayout llTeacherComment,
      @NonNull RecyclerView rvDetail, @NonNull RecyclerView rvSample,
      @NonNull RecyclerView rvTeacherComment, @NonNull ScrollView svResult, @NonNull TextView tvDetail,
      @NonNull TextView tvEmpty, @NonNull TextView tvErrorNum, @NonNull TextView tvGrammar,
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
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container;
   * delegates to the three-argument overload.
   */
  @NonNull
  public static SuFragmentFreeWritingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentFreeWritingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching, because LayoutInflater would otherwise return
    // the parent rather than the inflated root; the parent is still used to build the root's
    // layout params, and attachment happens just below.
    View root = inflater.inflate(R.layout.su_fragment_free_writing_result, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentFreeWritingResultBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress; after a break it still holds the id of the view
    // that was not found, which the error message below reports.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the exception, so the first absent view in declaration order stops the search.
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

      // The result ScrollView is the root itself rather than a descendant, so it is cast instead
      // of looked up; a root of any other class raises ClassCastException here.
      ScrollView svResult = (ScrollView) rootView;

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

      return new SuFragmentFreeWritingResultBinding((ScrollView) rootView, btnPic, llDetail,
          llError, llResult, llSample, llTeacherComment, rvDetail, rvSample, rvTeacherComment,
          svResult, tvDetail, tvEmpty, tvErrorNum, tvGrammar, tvGrammarCorrect, tvGrammarVariety,
          tvResult, tvSample, tvSummary, tvTeacherComment, tvVocabulary, tvVocabularyCorrect,
          tvVocabularyVariety);
    }
    // Turns the numeric id into its resource name, such as one ending in id/tvSummary when that
    // lookup failed, so the message names the view; the exception type is NullPointerException for
    // any absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
