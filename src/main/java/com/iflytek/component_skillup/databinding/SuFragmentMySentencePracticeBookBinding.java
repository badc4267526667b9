/*
 * Binds the su_fragment_my_sentence_practice_book layout, a ConstraintLayout root with one
 * required RecyclerView, pbsRv. Both inflate overloads hand the inflated root to bind, which looks
 * up pbsRv by id and either builds the binding or throws an exception naming that id.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuFragmentMySentencePracticeBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView pbsRv;

  private SuFragmentMySentencePracticeBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView pbsRv) {
    this.rootView = rootView;
    this.pbsRv = pbsRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentMySentencePracticeBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentMySentencePracticeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the root itself is returned for bind; when attachToParent is true, parent
    // must be non-null for addView below.
    View root = inflater.inflate(R.layout.su_fragment_my_sentence_practice_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentMySentencePracticeBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pbsRv;
      RecyclerView pbsRv = ViewBindings.findChildViewById(rootView, id);
      // If no descendant has id pbsRv, the break skips the return and the exception reports the
      // resource name of pbsRv.
      if (pbsRv == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout raises ClassCastException if the layout's root is of
      // another class.
      return new SuFragmentMySentencePracticeBookBinding((ConstraintLayout) rootView, pbsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
