/*
 * Binds the su_activity_wordstudy_books_list layout, whose ConstraintLayout root contains a
 * RecyclerView and a child bound by SuLayoutWordStudyAddPlanBinding rather than held as a plain
 * view. bind finds that child and hands it to the nested binding's bind. It then finds the
 * RecyclerView and builds the instance only when both steps succeed. inflate simply creates the
 * layout and defers to bind.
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

public final class SuActivityWordstudyBooksListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View, built from the child found under R.id.swAddPlanStub.
   */
  @NonNull
  public final SuLayoutWordStudyAddPlanBinding swAddPlanStub;

  @NonNull
  public final RecyclerView wsBookListRv;

  private SuActivityWordstudyBooksListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuLayoutWordStudyAddPlanBinding swAddPlanStub, @NonNull RecyclerView wsBookListRv) {
    this.rootView = rootView;
    this.swAddPlanStub = swAddPlanStub;
    this.wsBookListRv = wsBookListRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityWordstudyBooksListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityWordstudyBooksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind then casts
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.su_activity_wordstudy_books_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityWordstudyBooksListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.swAddPlanStub;
      // Looked up as a plain View because only the nested binding's bind needs its concrete type.
      View swAddPlanStub = ViewBindings.findChildViewById(rootView, id);
      if (swAddPlanStub == null) {
        break missingId;
      }
      // The nested bind runs before wsBookListRv is checked, and nothing here catches its
      // exceptions. A fault among that child's views therefore surfaces first, under the nested
      // binding's own message.
      SuLayoutWordStudyAddPlanBinding binding_swAddPlanStub = SuLayoutWordStudyAddPlanBinding.bind(swAddPlanStub);

      id = R.id.wsBookListRv;
      RecyclerView wsBookListRv = ViewBindings.findChildViewById(rootView, id);
      if (wsBookListRv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the stored field is the nested binding, not the
      // child view.
      return new SuActivityWordstudyBooksListBinding((ConstraintLayout) rootView,
          binding_swAddPlanStub, wsBookListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
