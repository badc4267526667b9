/*
 * Wraps the su_activity_free_reading_list layout, rooted in a ConstraintLayout, in an object
 * holding 11 final, typed references to its children. The inflate overloads inflate the layout and
 * delegate to bind, which can also be given an already inflated root. bind resolves the children
 * by id in a fixed order. It returns a binding only if all are found, and otherwise throws naming
 * the first missing id.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuActivityFreeReadingListBinding implements ViewBinding {
  /**
   * Private root, handed out only by getRoot. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBanner;

  @NonNull
  public final ImageView bottomCheckBox;

  @NonNull
  public final TextView bottomCheckTv;

  @NonNull
  public final TextView bottomDelete;

  /**
   * Group is a ConstraintLayout helper that sets the visibility of the views it references. It is
   * itself a view in the hierarchy, so bind finds it by id like any other child.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView emptyIconIv;

  @NonNull
  public final TextView emptyTipTv;

  /**
   * Typed as RecyclerView, so a view of another class under itemListRv makes bind throw
   * ClassCastException rather than report it missing.
   */
  @NonNull
  public final RecyclerView itemListRv;

  @NonNull
  public final ImageView newPracticeIv;

  @NonNull
  public final TextView startPracticeBtn;

  /**
   * Only bind calls this, after confirming each of the 11 views exists, so the constructor just
   * stores them.
   */
  private SuActivityFreeReadingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBanner, @NonNull ImageView bottomCheckBox,
      @NonNull TextView bottomCheckTv, @NonNull TextView bottomDelete, @NonNull Group contentGroup,
      @NonNull Group emptyGroup, @NonNull ImageView emptyIconIv, @NonNull TextView emptyTipTv,
      @NonNull RecyclerView itemListRv, @NonNull ImageView newPracticeIv,
      @NonNull TextView startPracticeBtn) {
    this.rootView = rootView;
    this.bottomBanner = bottomBanner;
    this.bottomCheckBox = bottomCheckBox;
    this.bottomCheckTv = bottomCheckTv;
    this.bottomDelete = bottomDelete;
    this.contentGroup = contentGroup;
    this.emptyGroup = emptyGroup;
    this.emptyIconIv = emptyIconIv;
    this.emptyTipTv = emptyTipTv;
    this.itemListRv = itemListRv;
    this.newPracticeIv = newPracticeIv;
    this.startPracticeBtn = startPracticeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityFreeReadingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityFreeReadingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, while a
    // non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.su_activity_free_reading_list, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityFreeReadingListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order of these lookups decides which id is reported when several are missing. For example,
    // with both emptyGroup and itemListRv absent, emptyGroup is named.
    missingId: {
      id = R.id.bottomBanner;
      // Searches beneath rootView and yields null when the id is not found. The result is cast to
      // the declared type here.
      ConstraintLayout bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.bottomCheckBox;
      ImageView bottomCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomCheckBox == null) {
        break missingId;
      }

      id = R.id.bottomCheckTv;
      TextView bottomCheckTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomCheckTv == null) {
        break missingId;
      }

      id = R.id.bottomDelete;
      TextView bottomDelete = ViewBindings.findChildViewById(rootView, id);
      if (bottomDelete == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.emptyIconIv;
      ImageView emptyIconIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIconIv == null) {
        break missingId;
      }

      id = R.id.emptyTipTv;
      TextView emptyTipTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTipTv == null) {
        break missingId;
      }

      id = R.id.itemListRv;
      RecyclerView itemListRv = ViewBindings.findChildViewById(rootView, id);
      if (itemListRv == null) {
        break missingId;
      }

      id = R.id.newPracticeIv;
      ImageView newPracticeIv = ViewBindings.findChildViewById(rootView, id);
      if (newPracticeIv == null) {
        break missingId;
      }

      id = R.id.startPracticeBtn;
      TextView startPracticeBtn = ViewBindings.findChildViewById(rootView, id);
      if (startPracticeBtn == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root cast throws ClassCastException if the
      // given view is not a ConstraintLayout.
      return new SuActivityFreeReadingListBinding((ConstraintLayout) rootView, bottomBanner,
          bottomCheckBox, bottomCheckTv, bottomDelete, contentGroup, emptyGroup, emptyIconIv,
          emptyTipTv, itemListRv, newPracticeIv, startPracticeBtn);
    }
    // Converts the last assigned id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
