/*
 * Binds the bus_item_selfunderstanding_filling layout: an image, the RecyclerView sufQuestionRv
 * and the text sufTopicTv. inflate creates the tree and delegates to bind. bind finds the three
 * children in that order and only then builds the binding. A missing child triggers an exception
 * carrying its resource name.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemSelfunderstandingFillingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivContent;

  /**
   * This binding only holds the view and sets no adapter on it; the code using the binding
   * supplies one.
   */
  @NonNull
  public final RecyclerView sufQuestionRv;

  @NonNull
  public final TextView sufTopicTv;

  private BusItemSelfunderstandingFillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivContent, @NonNull RecyclerView sufQuestionRv,
      @NonNull TextView sufTopicTv) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.sufQuestionRv = sufQuestionRv;
    this.sufTopicTv = sufTopicTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemSelfunderstandingFillingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemSelfunderstandingFillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_item_selfunderstanding_filling, parent, false);
    // Only here is the root attached, which requires a non-null parent; inflation itself always
    // runs detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemSelfunderstandingFillingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.sufQuestionRv;
      // Typed as RecyclerView, so a view with this ID of another class would fail the assignment
      // with ClassCastException rather than return null.
      RecyclerView sufQuestionRv = ViewBindings.findChildViewById(rootView, id);
      if (sufQuestionRv == null) {
        break missingId;
      }

      id = R.id.sufTopicTv;
      TextView sufTopicTv = ViewBindings.findChildViewById(rootView, id);
      if (sufTopicTv == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout for this cast to succeed.
      return new BusItemSelfunderstandingFillingBinding((ConstraintLayout) rootView, ivContent,
          sufQuestionRv, sufTopicTv);
    }
    // id still names the failed lookup, for example R.id.sufQuestionRv if the image was found but
    // the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
