/*
 * inflate builds reader_activity_after_reading, optionally adds it to a parent, and hands the root
 * to bind; bind finds the four child views by id and builds the binding, or throws naming the
 * first id it cannot find. The private constructor leaves bind as the only way to get an instance.
 */
package com.iflytek.sinewave.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.iflytek.sinewave.reader.R;

/**
 * Holds the views of reader_activity_after_reading that the screen looks up. A constructed instance has all of them.
 */
public final class ReaderActivityAfterReadingBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText afterReading;

  @NonNull
  public final MaterialButton editCancel;

  @NonNull
  public final MaterialButton submitAgain;

  @NonNull
  public final MaterialButton submitFirst;

  private ReaderActivityAfterReadingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText afterReading, @NonNull MaterialButton editCancel, @NonNull MaterialButton submitAgain, @NonNull MaterialButton submitFirst) {
    this.rootView = rootView;
    this.afterReading = afterReading;
    this.editCancel = editCancel;
    this.submitAgain = submitAgain;
    this.submitFirst = submitFirst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderActivityAfterReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater gives the root no layout params from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderActivityAfterReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.reader_activity_after_reading, parent, false);
    // Adding the view here, rather than letting inflate attach it, keeps root as the inflated
    // layout: inflate would otherwise return the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderActivityAfterReadingBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.afterReading;
      // Checks run in field order, so when several views are missing the exception names
      // afterReading first, then editCancel and so on.
      AppCompatEditText afterReading = ViewBindings.findChildViewById(rootView, id);
      if (afterReading == null) {
        break missingId;
      }

      id = R.id.editCancel;
      MaterialButton editCancel = ViewBindings.findChildViewById(rootView, id);
      if (editCancel == null) {
        break missingId;
      }

      id = R.id.submitAgain;
      MaterialButton submitAgain = ViewBindings.findChildViewById(rootView, id);
      if (submitAgain == null) {
        break missingId;
      }

      id = R.id.submitFirst;
      MaterialButton submitFirst = ViewBindings.findChildViewById(rootView, id);
      if (submitFirst == null) {
        break missingId;
      }

      return new ReaderActivityAfterReadingBinding((LinearLayout) rootView, afterReading, editCancel, submitAgain, submitFirst);
    }
    // getResourceName gives the full name such as package:id/submitFirst, which says more in the
    // message than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
