/*
 * Binds the su_adapter_freewriting_result_teacher_comment layout, whose RelativeLayout root
 * contains content, number and title text views. inflate produces the tree and passes its root to
 * bind. bind finds the three text views in a fixed order and returns them together with the root,
 * or throws naming the first one it could not find.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuAdapterFreewritingResultTeacherCommentBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so that getRoot returns that type; bind casts the root to
   * RelativeLayout before constructing the instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  private SuAdapterFreewritingResultTeacherCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuAdapterFreewritingResultTeacherCommentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent, so the returned root is unattached and has no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuAdapterFreewritingResultTeacherCommentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching it, so the layout params match the parent; the
    // explicit addView then attaches the root only on request.
    View root = inflater.inflate(R.layout.su_adapter_freewriting_result_teacher_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuAdapterFreewritingResultTeacherCommentBinding bind(@NonNull View rootView) {
    int id;
    // Searched in the order tvContent, tvNum, tvTitle; the first null result ends the search and
    // leaves id set to that view's ID.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even when all three
      // text views were found.
      return new SuAdapterFreewritingResultTeacherCommentBinding((RelativeLayout) rootView,
          tvContent, tvNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
