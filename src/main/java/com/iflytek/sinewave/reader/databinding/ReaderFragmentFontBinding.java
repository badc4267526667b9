/*
 * Binds an inflated reader_fragment_font layout: a ConstraintLayout root and four children, namely
 * one ConstraintLayout, one AppCompatTextView and two AppCompatButtons, which bind resolves by id.
 * The inflate overloads create the view tree and delegate to bind. bind either builds the instance
 * or throws naming the missing child, so no partly bound object is ever returned.
 */
package com.iflytek.sinewave.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.sinewave.reader.R;

public final class ReaderFragmentFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both this bind and the audio binding's bind look up the same R.id.audioLayout constant, each
   * within its own root.
   */
  @NonNull
  public final ConstraintLayout audioLayout;

  @NonNull
  public final AppCompatTextView fontSize;

  @NonNull
  public final AppCompatButton fontSizeDecrease;

  @NonNull
  public final AppCompatButton fontSizeIncrease;

  private ReaderFragmentFontBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audioLayout, @NonNull AppCompatTextView fontSize,
      @NonNull AppCompatButton fontSizeDecrease, @NonNull AppCompatButton fontSizeIncrease) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.fontSize = fontSize;
    this.fontSizeDecrease = fontSizeDecrease;
    this.fontSizeIncrease = fontSizeIncrease;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderFragmentFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the returned root is detached and the caller must add it. With
   * true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ReaderFragmentFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reader_fragment_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderFragmentFontBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id for the error message.
    int id;
    missingId: {
      // For example, if only fontSizeDecrease is absent, audioLayout and fontSize are found first,
      // id then holds R.id.fontSizeDecrease, and that resource name is what the exception reports.
      id = R.id.audioLayout;
      ConstraintLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.fontSize;
      AppCompatTextView fontSize = ViewBindings.findChildViewById(rootView, id);
      if (fontSize == null) {
        break missingId;
      }

      id = R.id.fontSizeDecrease;
      AppCompatButton fontSizeDecrease = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeDecrease == null) {
        break missingId;
      }

      id = R.id.fontSizeIncrease;
      AppCompatButton fontSizeIncrease = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeIncrease == null) {
        break missingId;
      }

      return new ReaderFragmentFontBinding((ConstraintLayout) rootView, audioLayout, fontSize,
          fontSizeDecrease, fontSizeIncrease);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
