/*
 * Binds a bookmark item layout. bind resolves three required children by id and stores them with
 * the root in final fields, and the inflate overloads build the view tree before calling bind. The
 * first child that cannot be found ends bind with an exception naming its id, so a returned
 * binding always has every field set.
 */
package com.iflytek.sinewave.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.sinewave.reader.R;

public final class ReaderItemBookmarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout endLayout;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView txtOriginal;

  private ReaderItemBookmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout endLayout, @NonNull TextView timestamp,
      @NonNull TextView txtOriginal) {
    this.rootView = rootView;
    this.endLayout = endLayout;
    this.timestamp = timestamp;
    this.txtOriginal = txtOriginal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater, so the returned view is the item root that bind
    // expects.
    View root = inflater.inflate(R.layout.reader_item_bookmark, parent, false);
    // A null parent combined with true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderItemBookmarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.endLayout;
      // A view with this id but a class other than FrameLayout throws ClassCastException at this
      // assignment.
      FrameLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.txtOriginal;
      TextView txtOriginal = ViewBindings.findChildViewById(rootView, id);
      if (txtOriginal == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ReaderItemBookmarkBinding((ConstraintLayout) rootView, endLayout, timestamp,
          txtOriginal);
    }
    // For example, a layout without timestamp breaks out with id equal to R.id.timestamp, and that
    // id's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
