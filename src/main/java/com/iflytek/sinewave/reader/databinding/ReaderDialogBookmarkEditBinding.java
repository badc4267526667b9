/*
 * Gives typed access to the four required views of the reader_dialog_bookmark_edit layout: a
 * CommonCountLimitEditText, two AppCompatButtons and a TextView inside a ConstraintLayout root.
 * inflate creates the view tree and passes its root to bind. bind checks bookmarkTxt, cancelBtn,
 * okBtn and tvTitle in that order, and either returns a binding holding all of them or throws
 * naming the first one absent.
 */
package com.iflytek.sinewave.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_common.widget.CommonCountLimitEditText;
import com.iflytek.sinewave.reader.R;

public final class ReaderDialogBookmarkEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the library's CommonCountLimitEditText, so its own methods can be used without a
   * cast. The layout must declare this type or a subclass, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CommonCountLimitEditText bookmarkTxt;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final AppCompatButton okBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind, after every view has been found.
   */
  private ReaderDialogBookmarkEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCountLimitEditText bookmarkTxt, @NonNull AppCompatButton cancelBtn,
      @NonNull AppCompatButton okBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bookmarkTxt = bookmarkTxt;
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderDialogBookmarkEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderDialogBookmarkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the manual addView below decides attachment; a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.reader_dialog_bookmark_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderDialogBookmarkEditBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bookmarkTxt;
      CommonCountLimitEditText bookmarkTxt = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTxt == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.okBtn;
      AppCompatButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ReaderDialogBookmarkEditBinding((ConstraintLayout) rootView, bookmarkTxt,
          cancelBtn, okBtn, tvTitle);
    }
    // With bookmarkTxt and cancelBtn present but okBtn missing, id is R.id.okBtn here and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
