/*
 * Binds the su_fragment_resource_cover layout to its ConstraintLayout root and a single
 * RecyclerView child. inflate creates the tree and calls bind, which throws naming the id when the
 * RecyclerView is not found below the root. Any returned binding therefore holds a non-null
 * coverRv.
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
 * 资源封面
 */
public final class SuFragmentResourceCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView coverRv;

  private SuFragmentResourceCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView coverRv) {
    this.rootView = rootView;
    this.coverRv = coverRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentResourceCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentResourceCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true it must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.su_fragment_resource_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentResourceCoverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.coverRv;
      RecyclerView coverRv = ViewBindings.findChildViewById(rootView, id);
      if (coverRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other class throws
      // ClassCastException.
      return new SuFragmentResourceCoverBinding((ConstraintLayout) rootView, coverRv);
    }
    // Only one id is checked, so a failure here always names coverRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
