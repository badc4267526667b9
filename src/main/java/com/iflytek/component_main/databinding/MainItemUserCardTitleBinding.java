/*
 * Gives typed access to a card title layout whose root is a ConstraintLayout. Both inflate
 * overloads end in bind, which looks up five required child views by ID and passes them to the
 * private constructor. Instances come only from bind, so every public field is set once and is
 * non-null for the binding's life. A missing view stops creation with an exception, and so does a
 * root of another type.
 */
package com.iflytek.component_main.databinding;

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

import com.iflytek.component_main.R;

public final class MainItemUserCardTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newLabelTv;

  @NonNull
  public final TextView titleIndexTv;

  @NonNull
  public final View titleMaskView;

  @NonNull
  public final FrameLayout titleRoot;

  @NonNull
  public final TextView titleTextTv;

  private MainItemUserCardTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newLabelTv, @NonNull TextView titleIndexTv, @NonNull View titleMaskView,
      @NonNull FrameLayout titleRoot, @NonNull TextView titleTextTv) {
    this.rootView = rootView;
    this.newLabelTv = newLabelTv;
    this.titleIndexTv = titleIndexTv;
    this.titleMaskView = titleMaskView;
    this.titleRoot = titleRoot;
    this.titleTextTv = titleTextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemUserCardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemUserCardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params. When
    // attaching is asked for, the addView below does it, and it needs a non-null parent or it
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.main_item_user_card_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemUserCardTitleBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, so after a break it names the first view, in the
    // order below, that was not found. If both titleMaskView and titleTextTv are missing, the
    // message names titleMaskView.
    int id;
    missingId: {
      id = R.id.newLabelTv;
      TextView newLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (newLabelTv == null) {
        break missingId;
      }

      id = R.id.titleIndexTv;
      TextView titleIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (titleIndexTv == null) {
        break missingId;
      }

      id = R.id.titleMaskView;
      View titleMaskView = ViewBindings.findChildViewById(rootView, id);
      if (titleMaskView == null) {
        break missingId;
      }

      id = R.id.titleRoot;
      FrameLayout titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.titleTextTv;
      TextView titleTextTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTextTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MainItemUserCardTitleBinding((ConstraintLayout) rootView, newLabelTv,
          titleIndexTv, titleMaskView, titleRoot, titleTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
