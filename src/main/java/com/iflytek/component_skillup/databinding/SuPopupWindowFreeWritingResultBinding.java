/*
 * Wraps the su_popup_window_free_writing_result layout: a ConstraintLayout root with a triangle
 * image, two LinearLayouts (textRoot and tvTeacherRoot), and three text views (tvAIContent,
 * tvNoteContent and tvTeacherContent). bind resolves all six children by id in a fixed order and
 * throws a NullPointerException naming the first one missing. The binding is built only when every
 * field can be filled, and both inflate overloads go through bind.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuPopupWindowFreeWritingResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final LinearLayout textRoot;

  @NonNull
  public final TextView tvAIContent;

  @NonNull
  public final TextView tvNoteContent;

  @NonNull
  public final TextView tvTeacherContent;

  /**
   * Despite its tv prefix this field is a LinearLayout, and bind assigns the lookup result to that
   * type.
   */
  @NonNull
  public final LinearLayout tvTeacherRoot;

  private SuPopupWindowFreeWritingResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTriangle, @NonNull LinearLayout textRoot, @NonNull TextView tvAIContent,
      @NonNull TextView tvNoteContent, @NonNull TextView tvTeacherContent,
      @NonNull LinearLayout tvTeacherRoot) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.textRoot = textRoot;
    this.tvAIContent = tvAIContent;
    this.tvNoteContent = tvNoteContent;
    this.tvTeacherContent = tvTeacherContent;
    this.tvTeacherRoot = tvTeacherRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuPopupWindowFreeWritingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuPopupWindowFreeWritingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout parameters to the inflated root; attaching is left to addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.su_popup_window_free_writing_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuPopupWindowFreeWritingResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The ids are checked in the order ivTriangle, textRoot, tvAIContent, tvNoteContent,
      // tvTeacherContent, tvTeacherRoot, and id is updated before each lookup. If tvNoteContent
      // and tvTeacherRoot are both missing, for example, the break happens at tvNoteContent and
      // only that name appears in the message.
      id = R.id.ivTriangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.textRoot;
      LinearLayout textRoot = ViewBindings.findChildViewById(rootView, id);
      if (textRoot == null) {
        break missingId;
      }

      id = R.id.tvAIContent;
      TextView tvAIContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAIContent == null) {
        break missingId;
      }

      id = R.id.tvNoteContent;
      TextView tvNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteContent == null) {
        break missingId;
      }

      id = R.id.tvTeacherContent;
      TextView tvTeacherContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherContent == null) {
        break missingId;
      }

      id = R.id.tvTeacherRoot;
      LinearLayout tvTeacherRoot = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherRoot == null) {
        break missingId;
      }

      return new SuPopupWindowFreeWritingResultBinding((ConstraintLayout) rootView, ivTriangle,
          textRoot, tvAIContent, tvNoteContent, tvTeacherContent, tvTeacherRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
