/*
 * Binds the su_fragment_arena_processing_word_choice layout, whose root is a ConstraintLayout, to
 * a TextView contentText, a RecyclerView selectItemRv and a TextView title. Callers reach bind
 * either directly or through an inflate overload. bind resolves the three ids and constructs the
 * instance only if all are present. Apart from contentText, the child set matches
 * SuFragmentArenaProcessingAudioSelectBinding, whose button it lacks.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuFragmentArenaProcessingWordChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RecyclerView selectItemRv;

  @NonNull
  public final TextView title;

  private SuFragmentArenaProcessingWordChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentText, @NonNull RecyclerView selectItemRv, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.selectItemRv = selectItemRv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static SuFragmentArenaProcessingWordChoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params during inflation, and the root is added to it by hand
   * only when attachToParent is true. That case requires a non-null parent.
   */
  @NonNull
  public static SuFragmentArenaProcessingWordChoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_fragment_arena_processing_word_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks contentText, selectItemRv and title in that order. For example, with selectItemRv and
   * title both missing, the exception names selectItemRv.
   */
  @NonNull
  public static SuFragmentArenaProcessingWordChoiceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.selectItemRv;
      RecyclerView selectItemRv = ViewBindings.findChildViewById(rootView, id);
      if (selectItemRv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires the inflated root to be a
      // ConstraintLayout.
      return new SuFragmentArenaProcessingWordChoiceBinding((ConstraintLayout) rootView,
          contentText, selectItemRv, title);
    }
    // Reports the resource name of the first id that was not found below rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
