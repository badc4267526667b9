/*
 * Binds a popup layout to final fields: a background view, the ConstraintLayout root, also kept as
 * phSDRoot, and a RecyclerView. inflate loads the layout and passes it to bind. bind looks up
 * leftoverBg, takes phSDRoot from the root, then looks up phSDRv, throwing on the first missing
 * id.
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

public final class SuLayoutPhonogramSelectDownPopwinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View leftoverBg;

  @NonNull
  public final ConstraintLayout phSDRoot;

  @NonNull
  public final RecyclerView phSDRv;

  private SuLayoutPhonogramSelectDownPopwinBinding(@NonNull ConstraintLayout rootView,
      @NonNull View leftoverBg, @NonNull ConstraintLayout phSDRoot, @NonNull RecyclerView phSDRv) {
    this.rootView = rootView;
    this.leftoverBg = leftoverBg;
    this.phSDRoot = phSDRoot;
    this.phSDRv = phSDRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuLayoutPhonogramSelectDownPopwinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuLayoutPhonogramSelectDownPopwinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_layout_phonogram_select_down_popwin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuLayoutPhonogramSelectDownPopwinBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.leftoverBg;
      View leftoverBg = ViewBindings.findChildViewById(rootView, id);
      if (leftoverBg == null) {
        break missingId;
      }

      // phSDRoot is the root view itself, so it is cast rather than searched for among the
      // children. It can never be the missing id.
      ConstraintLayout phSDRoot = (ConstraintLayout) rootView;

      id = R.id.phSDRv;
      // This assignment narrows the found view to RecyclerView, so a view with this id but another
      // type throws ClassCastException rather than reaching the break.
      RecyclerView phSDRv = ViewBindings.findChildViewById(rootView, id);
      if (phSDRv == null) {
        break missingId;
      }

      return new SuLayoutPhonogramSelectDownPopwinBinding((ConstraintLayout) rootView, leftoverBg,
          phSDRoot, phSDRv);
    }
    // The id reported is leftoverBg or phSDRv, whichever failed first. A missing leftoverBg means
    // phSDRv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
