/*
 * Binds the su_fragment_poor_word layout to an object that exposes its ConstraintLayout root and
 * one RecyclerView child. inflate creates the view tree and passes it to bind. bind throws an
 * exception naming the id if the RecyclerView is not found below the root.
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

/**
 * 不会词
 */
public final class SuFragmentPoorWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPoorWord;

  private SuFragmentPoorWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPoorWord) {
    this.rootView = rootView;
    // Never null once constructed, since the constructor is reached only after the lookup in bind
    // succeeds.
    this.rvPoorWord = rvPoorWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentPoorWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentPoorWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.su_fragment_poor_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentPoorWordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rvPoorWord;
      RecyclerView rvPoorWord = ViewBindings.findChildViewById(rootView, id);
      if (rvPoorWord == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class makes
      // bind throw ClassCastException.
      return new SuFragmentPoorWordBinding((ConstraintLayout) rootView, rvPoorWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
