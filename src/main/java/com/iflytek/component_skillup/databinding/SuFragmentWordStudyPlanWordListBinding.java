/*
 * Connects the su_fragment_word_study_plan_word_list layout to four typed views and its
 * ConstraintLayout root. inflate creates the tree and passes the root to bind; bind looks up each
 * id in order and either builds the object or throws, naming the first id it could not find.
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

public final class SuFragmentWordStudyPlanWordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a custom widget from a shared library, so the layout must use that class or a
   * subclass under this id.
   */
  @NonNull
  public final SideIndexView indexBarSiv;

  @NonNull
  public final RecyclerView wordListRv;

  @NonNull
  public final TextView wordSideBarHint;

  @NonNull
  public final TextView wordTotalTv;

  private SuFragmentWordStudyPlanWordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SideIndexView indexBarSiv, @NonNull RecyclerView wordListRv,
      @NonNull TextView wordSideBarHint, @NonNull TextView wordTotalTv) {
    this.rootView = rootView;
    this.indexBarSiv = indexBarSiv;
    this.wordListRv = wordListRv;
    this.wordSideBarHint = wordSideBarHint;
    this.wordTotalTv = wordTotalTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentWordStudyPlanWordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentWordStudyPlanWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.su_fragment_word_study_plan_word_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentWordStudyPlanWordListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that failed, which the
    // error path then names.
    missingId: {
      id = R.id.indexBarSiv;
      SideIndexView indexBarSiv = ViewBindings.findChildViewById(rootView, id);
      if (indexBarSiv == null) {
        break missingId;
      }

      id = R.id.wordListRv;
      // The same wordListRv id also appears in another layout; here it is searched only within
      // this root, so the two do not clash.
      RecyclerView wordListRv = ViewBindings.findChildViewById(rootView, id);
      if (wordListRv == null) {
        break missingId;
      }

      id = R.id.wordSideBarHint;
      TextView wordSideBarHint = ViewBindings.findChildViewById(rootView, id);
      if (wordSideBarHint == null) {
        break missingId;
      }

      id = R.id.wordTotalTv;
      TextView wordTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTotalTv == null) {
        break missingId;
      }

      // Built only after all four views are found; the root must be a ConstraintLayout or this
      // cast throws.
      return new SuFragmentWordStudyPlanWordListBinding((ConstraintLayout) rootView, indexBarSiv,
          wordListRv, wordSideBarHint, wordTotalTv);
    }
    // The NullPointerException message carries the qualified resource name of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
