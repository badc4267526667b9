/*
 * Holds typed references to the views of the tb_fragment_textbook_home layout, whose root is a
 * ConstraintLayout. Callers either let inflate build the view tree or hand an existing tree to
 * bind, and both paths end in bind. bind looks up twenty child ids in a fixed order and calls the
 * private constructor only after every lookup succeeds, so a returned instance never has a missing
 * view. The first absent id stops the lookups and is reported through a NullPointerException
 * carrying its resource name.
 */
package com.iflytek.component_textbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.component_textbook.R;

public final class TbFragmentTextbookHomeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is typed ConstraintLayout because bind casts
   * the layout root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bookUnitRv;

  @NonNull
  public final ImageView changeIv;

  @NonNull
  public final TextView changeText;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes the visibility
   * of the views the layout lists as its members.
   */
  @NonNull
  public final Group changeTextbookRoot;

  @NonNull
  public final MaterialButton continueStudyBtn;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final TextView coverText;

  @NonNull
  public final ConstraintLayout cusToolBar;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView myCourseIv;

  @NonNull
  public final ConstraintLayout myCourseRoot;

  @NonNull
  public final TextView noMyCoursePrompt;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final ImageView openDrawIv;

  @NonNull
  public final RelativeLayout rlNoContent;

  @NonNull
  public final View titleDividerView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null; each final field is assigned once here.
   */
  private TbFragmentTextbookHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bookUnitRv, @NonNull ImageView changeIv, @NonNull TextView changeText,
      @NonNull Group changeTextbookRoot, @NonNull MaterialButton continueStudyBtn,
      @NonNull TextView courseName, @NonNull TextView courseTitle, @NonNull TextView coverText,
      @NonNull ConstraintLayout cusToolBar, @NonNull ImageView ivHint, @NonNull ImageView myCourseIv,
      @NonNull ConstraintLayout myCourseRoot, @NonNull TextView noMyCoursePrompt,
      @NonNull NestedScrollView nsv, @NonNull ImageView openDrawIv,
      @NonNull RelativeLayout rlNoContent, @NonNull View titleDividerView, @NonNull TextView tvDesc,
      @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.bookUnitRv = bookUnitRv;
    this.changeIv = changeIv;
    this.changeText = changeText;
    this.changeTextbookRoot = changeTextbookRoot;
    this.continueStudyBtn = continueStudyBtn;
    this.courseName = courseName;
    this.courseTitle = courseTitle;
    this.coverText = coverText;
    this.cusToolBar = cusToolBar;
    this.ivHint = ivHint;
    this.myCourseIv = myCourseIv;
    this.myCourseRoot = myCourseRoot;
    this.noMyCoursePrompt = noMyCoursePrompt;
    this.nsv = nsv;
    this.openDrawIv = openDrawIv;
    this.rlNoContent = rlNoContent;
    this.titleDividerView = titleDividerView;
    this.tvDesc = tvDesc;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach; with a null parent the root's layout_ attributes
   * produce no LayoutParams, so whoever adds the root to a container supplies them.
   */
  @NonNull
  public static TbFragmentTextbookHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbFragmentTextbookHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when attachToParent is true: the parent still
    // provides LayoutParams for the root, and the call returns the layout root itself rather than
    // the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.tb_fragment_textbook_home, parent, false);
    // With attachToParent true the parent must be non-null, since addView on a null parent throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere from this layout. Each step stores id before
   * searching, so when a check fails id still holds the id that failed.
   */
  @NonNull
  public static TbFragmentTextbookHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of lookups decides what is reported when several views are missing: with both
      // bookUnitRv and nsv absent, the exception names bookUnitRv.
      id = R.id.bookUnitRv;
      // findChildViewById searches the descendants of rootView; the result is cast to the declared
      // local type, so a view with this id but of another class fails with ClassCastException
      // instead of being reported as missing.
      RecyclerView bookUnitRv = ViewBindings.findChildViewById(rootView, id);
      if (bookUnitRv == null) {
        break missingId;
      }

      id = R.id.changeIv;
      ImageView changeIv = ViewBindings.findChildViewById(rootView, id);
      if (changeIv == null) {
        break missingId;
      }

      id = R.id.changeText;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.changeTextbookRoot;
      Group changeTextbookRoot = ViewBindings.findChildViewById(rootView, id);
      if (changeTextbookRoot == null) {
        break missingId;
      }

      id = R.id.continueStudyBtn;
      MaterialButton continueStudyBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueStudyBtn == null) {
        break missingId;
      }

      id = R.id.courseName;
      TextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.courseTitle;
      TextView courseTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseTitle == null) {
        break missingId;
      }

      id = R.id.coverText;
      TextView coverText = ViewBindings.findChildViewById(rootView, id);
      if (coverText == null) {
        break missingId;
      }

      id = R.id.cusToolBar;
      ConstraintLayout cusToolBar = ViewBindings.findChildViewById(rootView, id);
      if (cusToolBar == null) {
        break missingId;
      }

      id = R.id.ivHint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.myCourseIv;
      ImageView myCourseIv = ViewBindings.findChildViewById(rootView, id);
      if (myCourseIv == null) {
        break missingId;
      }

      id = R.id.myCourseRoot;
      ConstraintLayout myCourseRoot = ViewBindings.findChildViewById(rootView, id);
      if (myCourseRoot == null) {
        break missingId;
      }

      id = R.id.noMyCoursePrompt;
      TextView noMyCoursePrompt = ViewBindings.findChildViewById(rootView, id);
      if (noMyCoursePrompt == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.openDrawIv;
      ImageView openDrawIv = ViewBindings.findChildViewById(rootView, id);
      if (openDrawIv == null) {
        break missingId;
      }

      id = R.id.rlNoContent;
      RelativeLayout rlNoContent = ViewBindings.findChildViewById(rootView, id);
      if (rlNoContent == null) {
        break missingId;
      }

      id = R.id.titleDividerView;
      View titleDividerView = ViewBindings.findChildViewById(rootView, id);
      if (titleDividerView == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; the cast requires the layout root to be
      // a ConstraintLayout, otherwise ClassCastException is thrown here.
      return new TbFragmentTextbookHomeBinding((ConstraintLayout) rootView, bookUnitRv, changeIv,
          changeText, changeTextbookRoot, continueStudyBtn, courseName, courseTitle, coverText,
          cusToolBar, ivHint, myCourseIv, myCourseRoot, noMyCoursePrompt, nsv, openDrawIv,
          rlNoContent, titleDividerView, tvDesc, view, view2);
    }
    // The label and this local can share the name missingId because Java keeps labels and
    // variables apart. getResourceName returns the package:type/entry form, so the message ends in
    // :id/bookUnitRv when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never hold a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
