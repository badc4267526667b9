/*
 * Binds the bus_dialog_next_chapter_action layout: a ConstraintLayout root with a title, two
 * buttons and a close icon inside a FrameLayout. inflate creates the tree and passes it to bind,
 * which finds btnNextChapter, btnOnceAgain, closeIv, closeRoot and title in that order. All five
 * are required; the first one missing ends bind with a NullPointerException naming its id. Callers
 * then attach listeners and text through the public fields.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusDialogNextChapterActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNextChapter;

  @NonNull
  public final AppCompatButton btnOnceAgain;

  @NonNull
  public final ImageView closeIv;

  /**
   * The container around closeIv, held separately so it can be used as a larger touch area or
   * hidden as a unit.
   */
  @NonNull
  public final FrameLayout closeRoot;

  @NonNull
  public final TextView title;

  private BusDialogNextChapterActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNextChapter, @NonNull AppCompatButton btnOnceAgain,
      @NonNull ImageView closeIv, @NonNull FrameLayout closeRoot, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnNextChapter = btnNextChapter;
    this.btnOnceAgain = btnOnceAgain;
    this.closeIv = closeIv;
    this.closeRoot = closeRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusDialogNextChapterActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_* attributes on the root are ignored until the caller places
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusDialogNextChapterActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; the optional attach below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.bus_dialog_next_chapter_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusDialogNextChapterActionBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that breaking out on a null result leaves the missing view's
    // id for the message after the block.
    missingId: {
      id = R.id.btnNextChapter;
      AppCompatButton btnNextChapter = ViewBindings.findChildViewById(rootView, id);
      if (btnNextChapter == null) {
        break missingId;
      }

      id = R.id.btnOnceAgain;
      AppCompatButton btnOnceAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnOnceAgain == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // The lookup succeeds only if the view with this id is a FrameLayout; the search result is
      // returned typed, so a different view class under the same id is not rejected here.
      id = R.id.closeRoot;
      FrameLayout closeRoot = ViewBindings.findChildViewById(rootView, id);
      if (closeRoot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; another type
      // throws ClassCastException.
      return new BusDialogNextChapterActionBinding((ConstraintLayout) rootView, btnNextChapter,
          btnOnceAgain, closeIv, closeRoot, title);
    }
    // Converts the failing id to its resource name, e.g. closeRoot's full name when that container
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
