/*
 * Gives typed access to the views of the rating dialog layout. Both inflate overloads inflate
 * R.layout.main_dialog_rating and pass the result to bind. bind can also be called on a view that
 * was inflated elsewhere. It finds each of the seven required children by ID before the private
 * constructor stores them. Every reference is final and set once, so an instance describes one
 * inflated view tree for its whole life.
 */
package com.iflytek.component_main.databinding;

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

import com.google.android.material.button.MaterialButton;
import com.iflytek.component_main.R;

public final class MainDialogRatingBinding implements ViewBinding {
  /**
   * Outermost view of the layout and the value of getRoot; bind casts the given view to
   * ConstraintLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final MaterialButton goRateBtn;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView later;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only caller and an instance never has a null field.
   */
  private MainDialogRatingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull View divider, @NonNull TextView feedback, @NonNull MaterialButton goRateBtn,
      @NonNull ImageView header, @NonNull TextView later, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
    this.feedback = feedback;
    this.goRateBtn = goRateBtn;
    this.header = header;
    this.later = later;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
   * return the parent instead of this layout's own root. The parent is still passed so the root
   * gets layout params from it.
   */
  @NonNull
  public static MainDialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_dialog_rating, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogRatingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which names it in the error.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.goRateBtn;
      MaterialButton goRateBtn = ViewBindings.findChildViewById(rootView, id);
      if (goRateBtn == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.later;
      TextView later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MainDialogRatingBinding((ConstraintLayout) rootView, content, divider, feedback,
          goRateBtn, header, later, title);
    }
    // Only the first absent ID in lookup order is reported; if divider is absent, id still holds
    // R.id.divider and the message ends with a name like package:id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
