/*
 * Wraps the su_fragment_free_writing_edit layout, a ConstraintLayout root holding a
 * MultiColorEditView, a guide image and two text views, in an object with one public final field
 * per view. inflate builds the tree and hands it to bind, which requires each of the four ids
 * below the root and throws on the first it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;
import com.iflytek.component_skillup.widget.MultiColorEditView;

public final class SuFragmentFreeWritingEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiColorEditView etContent;

  @NonNull
  public final ImageView ivGuid;

  @NonNull
  public final TextView tvEditHint;

  @NonNull
  public final TextView tvWordNums;

  private SuFragmentFreeWritingEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiColorEditView etContent, @NonNull ImageView ivGuid,
      @NonNull TextView tvEditHint, @NonNull TextView tvWordNums) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivGuid = ivGuid;
    this.tvEditHint = tvEditHint;
    this.tvWordNums = tvWordNums;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentFreeWritingEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentFreeWritingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only contributes layout params. The addView below
    // attaches, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.su_fragment_free_writing_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentFreeWritingEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If ivGuid is missing, the block exits with id equal to R.id.ivGuid, and tvEditHint and
    // tvWordNums are never checked.
    missingId: {
      id = R.id.etContent;
      MultiColorEditView etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivGuid;
      ImageView ivGuid = ViewBindings.findChildViewById(rootView, id);
      if (ivGuid == null) {
        break missingId;
      }

      id = R.id.tvEditHint;
      TextView tvEditHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEditHint == null) {
        break missingId;
      }

      id = R.id.tvWordNums;
      TextView tvWordNums = ViewBindings.findChildViewById(rootView, id);
      if (tvWordNums == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new SuFragmentFreeWritingEditBinding((ConstraintLayout) rootView, etContent, ivGuid,
          tvEditHint, tvWordNums);
    }
    // Maps the int id back to its full resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
