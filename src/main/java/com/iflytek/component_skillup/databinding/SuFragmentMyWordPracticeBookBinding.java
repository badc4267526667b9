/*
 * Binds the su_fragment_my_word_practice_book layout: a ConstraintLayout root with four required
 * views, including a SideIndexView from the library_business widget package and a RecyclerView.
 * Both inflate overloads pass the inflated root to bind, which looks the views up by id in
 * declaration order. bind either builds the binding through the private constructor or throws an
 * exception naming the first id not found.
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
import com.iflytek.library_business.widget.SideIndexView;

public final class SuFragmentMyWordPracticeBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the SideIndexView type, so the view with id indexBarSiv must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SideIndexView indexBarSiv;

  @NonNull
  public final RecyclerView myWordRv;

  @NonNull
  public final TextView myWordSideBarHint;

  @NonNull
  public final TextView myWordTotalTv;

  private SuFragmentMyWordPracticeBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull SideIndexView indexBarSiv, @NonNull RecyclerView myWordRv,
      @NonNull TextView myWordSideBarHint, @NonNull TextView myWordTotalTv) {
    this.rootView = rootView;
    this.indexBarSiv = indexBarSiv;
    this.myWordRv = myWordRv;
    this.myWordSideBarHint = myWordSideBarHint;
    this.myWordTotalTv = myWordTotalTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentMyWordPracticeBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentMyWordPracticeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the root, not the parent, is returned for bind; a true attachToParent needs
    // a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.su_fragment_my_word_practice_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentMyWordPracticeBookBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. For example, if indexBarSiv and myWordRv are found but
    // myWordSideBarHint is not, id still holds myWordSideBarHint's id at the break and the
    // exception names it.
    int id;
    missingId: {
      id = R.id.indexBarSiv;
      SideIndexView indexBarSiv = ViewBindings.findChildViewById(rootView, id);
      if (indexBarSiv == null) {
        break missingId;
      }

      id = R.id.myWordRv;
      RecyclerView myWordRv = ViewBindings.findChildViewById(rootView, id);
      if (myWordRv == null) {
        break missingId;
      }

      id = R.id.myWordSideBarHint;
      TextView myWordSideBarHint = ViewBindings.findChildViewById(rootView, id);
      if (myWordSideBarHint == null) {
        break missingId;
      }

      id = R.id.myWordTotalTv;
      TextView myWordTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (myWordTotalTv == null) {
        break missingId;
      }

      return new SuFragmentMyWordPracticeBookBinding((ConstraintLayout) rootView, indexBarSiv,
          myWordRv, myWordSideBarHint, myWordTotalTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
