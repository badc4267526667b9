/*
 * Binds a note dialog layout with a LinearLayout root to final fields: an inner ConstraintLayout,
 * two text views and an image view. The inflate overloads load the layout and call bind. bind
 * finds contentRoot, noteContentTv, noteTitleTv and triangleIv by id in that order and builds the
 * binding only when every one exists. Otherwise it throws, naming the first id it failed to find.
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

public final class SuLayoutFreeWritingCorrectNoteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final TextView noteContentTv;

  @NonNull
  public final TextView noteTitleTv;

  @NonNull
  public final ImageView triangleIv;

  private SuLayoutFreeWritingCorrectNoteDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentRoot, @NonNull TextView noteContentTv,
      @NonNull TextView noteTitleTv, @NonNull ImageView triangleIv) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.noteContentTv = noteContentTv;
    this.noteTitleTv = noteTitleTv;
    this.triangleIv = triangleIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuLayoutFreeWritingCorrectNoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuLayoutFreeWritingCorrectNoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by addView only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.su_layout_free_writing_correct_note_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuLayoutFreeWritingCorrectNoteDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.contentRoot;
      // contentRoot is looked up as a child, so it is a separate view inside the root, not the
      // root itself.
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.noteContentTv;
      TextView noteContentTv = ViewBindings.findChildViewById(rootView, id);
      if (noteContentTv == null) {
        break missingId;
      }

      id = R.id.noteTitleTv;
      TextView noteTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (noteTitleTv == null) {
        break missingId;
      }

      id = R.id.triangleIv;
      ImageView triangleIv = ViewBindings.findChildViewById(rootView, id);
      if (triangleIv == null) {
        break missingId;
      }

      // The root and contentRoot are different views with different types. This cast needs the
      // layout's root to be a LinearLayout.
      return new SuLayoutFreeWritingCorrectNoteDialogBinding((LinearLayout) rootView, contentRoot,
          noteContentTv, noteTitleTv, triangleIv);
    }
    // The name comes from the last id assigned before the break. If noteTitleTv is absent, the
    // message names noteTitleTv and triangleIv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
