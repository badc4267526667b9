/*
 * Binds a popup layout: a ConstraintLayout root holding a triangle image, two LinearLayouts and
 * three text views for AI, note and teacher content. inflate creates the view and delegates to
 * bind. bind resolves six ids in a fixed order: ivTriangle, textRoot, tvAIContent, tvNoteContent,
 * tvTeacherContent, tvTeacherRoot. The binding is built only when all six are present. Otherwise a
 * NullPointerException names the first id in that order that is absent.
 */
package com.iflytek.library_business.databinding;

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

import com.iflytek.library_business.R;

public final class BusWritingResultPopWindowBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout tvTeacherRoot;

  private BusWritingResultPopWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTriangle, @NonNull LinearLayout textRoot,
      @NonNull TextView tvAIContent, @NonNull TextView tvNoteContent,
      @NonNull TextView tvTeacherContent, @NonNull LinearLayout tvTeacherRoot) {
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
  public static BusWritingResultPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusWritingResultPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the layout root is returned. A true attachToParent then adds
    // it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.bus_writing_result_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusWritingResultPopWindowBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivTriangle;
      // Each lookup searches rootView's subtree and returns null when the id is absent. The order
      // of these checks decides which id the error reports when several are missing.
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
      // The result is assigned to LinearLayout, so the view with this id must be a LinearLayout or
      // a subclass. Otherwise the assignment throws ClassCastException, not the missing-id error.
      LinearLayout tvTeacherRoot = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherRoot == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed. The binding then
      // holds references to views in this one inflated tree.
      return new BusWritingResultPopWindowBinding((ConstraintLayout) rootView, ivTriangle, textRoot,
          tvAIContent, tvNoteContent, tvTeacherContent, tvTeacherRoot);
    }
    // If, for example, tvNoteContent were the first missing view, the message would end in
    // id/tvNoteContent, the full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
