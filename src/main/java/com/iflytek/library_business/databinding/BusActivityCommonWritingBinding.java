/*
 * Binds the writing-exercise layout: a NestedScrollView root holding a floating action button, two
 * AppCompat buttons, an image, three text views and a MultiColorEditView. inflate builds the view
 * tree from its layout resource and always ends in bind. bind finds each of the eight children by
 * id in a fixed order and throws a NullPointerException naming the first one it cannot find. A
 * returned instance therefore has all nine fields set and never changes them.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.MultiColorEditView;

public final class BusActivityCommonWritingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FloatingActionButton actionFab;

  @NonNull
  public final AppCompatButton btnCheckingError;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ImageView guidIcon;

  @NonNull
  public final TextView topicIcon;

  @NonNull
  public final TextView wordNumber;

  @NonNull
  public final MultiColorEditView writingContent;

  @NonNull
  public final TextView writingTopic;

  private BusActivityCommonWritingBinding(@NonNull NestedScrollView rootView,
      @NonNull FloatingActionButton actionFab, @NonNull AppCompatButton btnCheckingError,
      @NonNull AppCompatButton btnSubmit, @NonNull ImageView guidIcon,
      @NonNull TextView topicIcon, @NonNull TextView wordNumber,
      @NonNull MultiColorEditView writingContent, @NonNull TextView writingTopic) {
    this.rootView = rootView;
    this.actionFab = actionFab;
    this.btnCheckingError = btnCheckingError;
    this.btnSubmit = btnSubmit;
    this.guidIcon = guidIcon;
    this.topicIcon = topicIcon;
    this.wordNumber = wordNumber;
    this.writingContent = writingContent;
    this.writingTopic = writingTopic;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityCommonWritingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityCommonWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater derive the root's layout params. Passing false makes it
    // return the root, not the parent, which bind requires.
    View root = inflater.inflate(R.layout.bus_activity_common_writing, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityCommonWritingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // Eight lookups in declaration order, and only the first gap is reported. A layout lacking
    // both btnSubmit and writingTopic fails naming btnSubmit.
    missingId: {
      id = R.id.actionFab;
      FloatingActionButton actionFab = ViewBindings.findChildViewById(rootView, id);
      if (actionFab == null) {
        break missingId;
      }

      id = R.id.btnCheckingError;
      // btnCheckingError and btnSubmit share a type, so only their distinct ids keep them apart.
      // Swapping the ids in the layout would still bind without error.
      AppCompatButton btnCheckingError = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckingError == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.guidIcon;
      ImageView guidIcon = ViewBindings.findChildViewById(rootView, id);
      if (guidIcon == null) {
        break missingId;
      }

      id = R.id.topicIcon;
      TextView topicIcon = ViewBindings.findChildViewById(rootView, id);
      if (topicIcon == null) {
        break missingId;
      }

      id = R.id.wordNumber;
      TextView wordNumber = ViewBindings.findChildViewById(rootView, id);
      if (wordNumber == null) {
        break missingId;
      }

      id = R.id.writingContent;
      MultiColorEditView writingContent = ViewBindings.findChildViewById(rootView, id);
      if (writingContent == null) {
        break missingId;
      }

      id = R.id.writingTopic;
      TextView writingTopic = ViewBindings.findChildViewById(rootView, id);
      if (writingTopic == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires the layout root to be a
      // NestedScrollView.
      return new BusActivityCommonWritingBinding((NestedScrollView) rootView, actionFab,
          btnCheckingError, btnSubmit, guidIcon, topicIcon, wordNumber, writingContent,
          writingTopic);
    }
    // Runs only after a break, with id set to the resource id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
