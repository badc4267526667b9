/*
 * Both inflate overloads build the reader_activity_book_detail tree and hand its root to bind,
 * which can also take a tree that already exists. bind looks up the nine child views in field
 * order and calls the private constructor only when every one is found. Otherwise it throws,
 * naming the first id it could not find.
 */
package com.iflytek.sinewave.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.iflytek.sinewave.reader.R;

/**
 * Holds the views of reader_activity_book_detail that the screen looks up. A constructed instance has all of them.
 */
public final class ReaderActivityBookDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is a LinearLayout because bind casts the root it is given to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final RecyclerView bookExercises;

  @NonNull
  public final TextView bookLevel;

  @NonNull
  public final TextView bookTitle;

  /**
   * Because this field is typed MaterialButton, the view with this id must be one. If another
   * class holds the id, the assignment in bind throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final MaterialButton btnFinishReading;

  @NonNull
  public final TextView readerProgressTv;

  @NonNull
  public final TextView readingPerson;

  @NonNull
  public final TextView rvTitle;

  @NonNull
  public final MaterialButton startReading;

  /**
   * Private: only bind calls it, and bind passes only views it has found non-null.
   */
  private ReaderActivityBookDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView bookCover, @NonNull RecyclerView bookExercises, @NonNull TextView bookLevel, @NonNull TextView bookTitle, @NonNull MaterialButton btnFinishReading, @NonNull TextView readerProgressTv, @NonNull TextView readingPerson, @NonNull TextView rvTitle, @NonNull MaterialButton startReading) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookExercises = bookExercises;
    this.bookLevel = bookLevel;
    this.bookTitle = bookTitle;
    this.btnFinishReading = btnFinishReading;
    this.readerProgressTv = readerProgressTv;
    this.readingPerson = readingPerson;
    this.rvTitle = rvTitle;
    this.startReading = startReading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ReaderActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.reader_activity_book_detail, parent, false);
    // The view is added here rather than by inflate because inflate with attach on returns the
    // parent. bind needs the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a LinearLayout and every listed id exists under it. A root set
   * earlier with setContentView works as well as a freshly inflated one.
   */
  @NonNull
  public static ReaderActivityBookDetailBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id for the error message.
    int id;
    missingId: {
      // If bookCover and bookExercises are found but bookLevel is not, id still holds
      // R.id.bookLevel when the block is left. That name is the one reported.
      id = R.id.bookCover;
      ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.bookExercises;
      RecyclerView bookExercises = ViewBindings.findChildViewById(rootView, id);
      if (bookExercises == null) {
        break missingId;
      }

      id = R.id.bookLevel;
      TextView bookLevel = ViewBindings.findChildViewById(rootView, id);
      if (bookLevel == null) {
        break missingId;
      }

      id = R.id.bookTitle;
      TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.btnFinishReading;
      MaterialButton btnFinishReading = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishReading == null) {
        break missingId;
      }

      id = R.id.readerProgressTv;
      TextView readerProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (readerProgressTv == null) {
        break missingId;
      }

      id = R.id.readingPerson;
      TextView readingPerson = ViewBindings.findChildViewById(rootView, id);
      if (readingPerson == null) {
        break missingId;
      }

      id = R.id.rvTitle;
      TextView rvTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.startReading;
      MaterialButton startReading = ViewBindings.findChildViewById(rootView, id);
      if (startReading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ReaderActivityBookDetailBinding((LinearLayout) rootView, bookCover, bookExercises, bookLevel, bookTitle, btnFinishReading, readerProgressTv, readingPerson, rvTitle, startReading);
    }
    // getResourceName gives the package:type/entry form, so the message shows the id's name rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
