/*
 * Binds a practice list item layout by resolving three required child views under its root and
 * keeping them in final public fields. The inflate overloads create the view tree and delegate to
 * bind, which is the only path to the private constructor. If any required id is absent, bind
 * throws with that id's name before a binding object is built.
 */
package com.iflytek.sinewave.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.sinewave.reader.R;

public final class ReaderItemPractiseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentMarkIcon;

  @NonNull
  public final TextView gradeMarkTv;

  @NonNull
  public final TextView tbContentTv;

  private ReaderItemPractiseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentMarkIcon, @NonNull TextView gradeMarkTv,
      @NonNull TextView tbContentTv) {
    this.rootView = rootView;
    this.contentMarkIcon = contentMarkIcon;
    this.gradeMarkTv = gradeMarkTv;
    this.tbContentTv = tbContentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderItemPractiseListBinding inflate(@NonNull LayoutInflater inflater) {
    // This calls the three-argument form with a null parent and no attaching, so the root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderItemPractiseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that the returned view is the item root, not the
    // parent, because bind searches under that root.
    View root = inflater.inflate(R.layout.reader_item_practise_list, parent, false);
    // A true flag requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderItemPractiseListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups happen in the order of the fields; any null skips the constructor and jumps to the
    // throw.
    missingId: {
      id = R.id.contentMarkIcon;
      // The typed assignment makes a wrong-class view with this id fail with ClassCastException.
      ImageView contentMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentMarkIcon == null) {
        break missingId;
      }

      id = R.id.gradeMarkTv;
      TextView gradeMarkTv = ViewBindings.findChildViewById(rootView, id);
      if (gradeMarkTv == null) {
        break missingId;
      }

      id = R.id.tbContentTv;
      TextView tbContentTv = ViewBindings.findChildViewById(rootView, id);
      if (tbContentTv == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new ReaderItemPractiseListBinding((ConstraintLayout) rootView, contentMarkIcon,
          gradeMarkTv, tbContentTv);
    }
    // For example, if gradeMarkTv is missing, contentMarkIcon resolves first, then id is set to
    // R.id.gradeMarkTv and the break lands here with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
