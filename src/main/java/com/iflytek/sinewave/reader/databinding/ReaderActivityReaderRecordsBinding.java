/*
 * Holds typed references to the views of the reader_activity_reader_records layout, so callers can
 * reach them without separate findViewById calls. Either inflate method or bind can be the entry
 * point. inflate builds the view tree from the layout resource and hands its root to bind. bind
 * looks up each required child by id and returns a binding holding all of them, or throws naming
 * the first view it could not find. All state lives in final view fields, so a binding never
 * changes once built.
 */
package com.iflytek.sinewave.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.sinewave.reader.R;

/**
 * Implements ViewBinding, so code that knows only that interface can still get the root view
 * through getRoot.
 */
public final class ReaderActivityReaderRecordsBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed only through getRoot; bind casts it to
   * NestedScrollView, so the layout's root must be of that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field from here on is a descendant of the root, found by its matching R.id in bind
   * and never null once a binding exists.
   */
  @NonNull
  public final ConstraintLayout bottomCard;

  @NonNull
  public final TextView bottomCardText;

  @NonNull
  public final ConstraintLayout centerCard;

  @NonNull
  public final AppCompatTextView centerCardTitle;

  /**
   * Guidelines are looked up by id like the visible views, so removing one from the layout also
   * makes bind fail.
   */
  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final Guideline leftLine;

  @NonNull
  public final Guideline rightLine;

  @NonNull
  public final MaterialButton startTest;

  @NonNull
  public final TextView todayBooksTitle;

  @NonNull
  public final TextView todayBooksTv;

  @NonNull
  public final TextView todayReaderTimeTitle;

  @NonNull
  public final TextView todayTimeTv;

  @NonNull
  public final ConstraintLayout topCard;

  @NonNull
  public final AppCompatTextView topCardTitle;

  @NonNull
  public final TextView totalBooksTitle;

  @NonNull
  public final TextView totalBooksTv;

  @NonNull
  public final TextView totalReaderTimeTitle;

  @NonNull
  public final AppCompatTextView totalTimeTv;

  @NonNull
  public final TextView totalWordsTitle;

  @NonNull
  public final TextView totalWordsTv;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ReaderActivityReaderRecordsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout bottomCard, @NonNull TextView bottomCardText,
      @NonNull ConstraintLayout centerCard, @NonNull AppCompatTextView centerCardTitle,
      @NonNull Guideline centerLine, @NonNull Guideline leftLine, @NonNull Guideline rightLine,
      @NonNull MaterialButton startTest, @NonNull TextView todayBooksTitle,
      @NonNull TextView todayBooksTv, @NonNull TextView todayReaderTimeTitle,
      @NonNull TextView todayTimeTv, @NonNull ConstraintLayout topCard,
      @NonNull AppCompatTextView topCardTitle, @NonNull TextView totalBooksTitle,
      @NonNull TextView totalBooksTv, @NonNull TextView totalReaderTimeTitle,
      @NonNull AppCompatTextView totalTimeTv, @NonNull TextView totalWordsTitle,
      @NonNull TextView totalWordsTv) {
    this.rootView = rootView;
    this.bottomCard = bottomCard;
    this.bottomCardText = bottomCardText;
    this.centerCard = centerCard;
    this.centerCardTitle = centerCardTitle;
    this.centerLine = centerLine;
    this.leftLine = leftLine;
    this.rightLine = rightLine;
    this.startTest = startTest;
    this.todayBooksTitle = todayBooksTitle;
    this.todayBooksTv = todayBooksTv;
    this.todayReaderTimeTitle = todayReaderTimeTitle;
    this.todayTimeTv = todayTimeTv;
    this.topCard = topCard;
    this.topCardTitle = topCardTitle;
    this.totalBooksTitle = totalBooksTitle;
    this.totalBooksTv = totalBooksTv;
    this.totalReaderTimeTitle = totalReaderTimeTitle;
    this.totalTimeTv = totalTimeTv;
    this.totalWordsTitle = totalWordsTitle;
    this.totalWordsTv = totalWordsTv;
  }

  /**
   * Returns the same root that was handed to bind, typed as NestedScrollView rather than plain
   * View.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no parent to build the root's layout params from,
   * and nothing is attached.
   */
  @NonNull
  public static ReaderActivityReaderRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static ReaderActivityReaderRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // leaving the actual attaching to the next step.
    View root = inflater.inflate(R.layout.reader_activity_reader_records, parent, false);
    // Attaching is done by hand after inflation and before bind, so if bind then throws, the view
    // stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate. rootView must be a NestedScrollView that
   * contains every id below, and the ids are searched among its descendants rather than on
   * rootView itself.
   */
  @NonNull
  public static ReaderActivityReaderRecordsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and id is set before each one so it always names the view just
      // tried. If bottomCard and bottomCardText are found but centerCard is not, id still holds
      // R.id.centerCard when the break jumps past the return.
      id = R.id.bottomCard;
      ConstraintLayout bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.bottomCardText;
      TextView bottomCardText = ViewBindings.findChildViewById(rootView, id);
      if (bottomCardText == null) {
        break missingId;
      }

      id = R.id.centerCard;
      ConstraintLayout centerCard = ViewBindings.findChildViewById(rootView, id);
      if (centerCard == null) {
        break missingId;
      }

      id = R.id.centerCardTitle;
      AppCompatTextView centerCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerCardTitle == null) {
        break missingId;
      }

      id = R.id.centerLine;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.leftLine;
      Guideline leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.rightLine;
      Guideline rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.startTest;
      MaterialButton startTest = ViewBindings.findChildViewById(rootView, id);
      if (startTest == null) {
        break missingId;
      }

      id = R.id.todayBooksTitle;
      TextView todayBooksTitle = ViewBindings.findChildViewById(rootView, id);
      if (todayBooksTitle == null) {
        break missingId;
      }

      id = R.id.todayBooksTv;
      TextView todayBooksTv = ViewBindings.findChildViewById(rootView, id);
      if (todayBooksTv == null) {
        break missingId;
      }

      id = R.id.todayReaderTimeTitle;
      TextView todayReaderTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (todayReaderTimeTitle == null) {
        break missingId;
      }

      id = R.id.todayTimeTv;
      TextView todayTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (todayTimeTv == null) {
        break missingId;
      }

      id = R.id.topCard;
      ConstraintLayout topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = R.id.topCardTitle;
      AppCompatTextView topCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (topCardTitle == null) {
        break missingId;
      }

      id = R.id.totalBooksTitle;
      TextView totalBooksTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalBooksTitle == null) {
        break missingId;
      }

      id = R.id.totalBooksTv;
      TextView totalBooksTv = ViewBindings.findChildViewById(rootView, id);
      if (totalBooksTv == null) {
        break missingId;
      }

      id = R.id.totalReaderTimeTitle;
      TextView totalReaderTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalReaderTimeTitle == null) {
        break missingId;
      }

      id = R.id.totalTimeTv;
      AppCompatTextView totalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTv == null) {
        break missingId;
      }

      id = R.id.totalWordsTitle;
      TextView totalWordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalWordsTitle == null) {
        break missingId;
      }

      id = R.id.totalWordsTv;
      TextView totalWordsTv = ViewBindings.findChildViewById(rootView, id);
      if (totalWordsTv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if
      // rootView is some other kind of view.
      return new ReaderActivityReaderRecordsBinding((NestedScrollView) rootView, bottomCard,
          bottomCardText, centerCard, centerCardTitle, centerLine, leftLine, rightLine, startTest,
          todayBooksTitle, todayBooksTv, todayReaderTimeTitle, todayTimeTv, topCard, topCardTitle,
          totalBooksTitle, totalBooksTv, totalReaderTimeTitle, totalTimeTv, totalWordsTitle,
          totalWordsTv);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names a layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the break skips every later lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
