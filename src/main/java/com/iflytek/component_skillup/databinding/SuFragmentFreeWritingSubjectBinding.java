/*
 * Holds typed references to the four required views of the su_fragment_free_writing_subject
 * layout, whose root is a CoordinatorLayout. Both inflate overloads end in bind, which looks the
 * views up by id in declaration order. bind either builds the binding through the private
 * constructor or throws an exception naming the first id not found.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.iflytek.component_skillup.R;

public final class SuFragmentFreeWritingSubjectBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up by the id action_fab, whose underscored form differs from this field's name, so a
   * search for actionFab in the layout will not find it.
   */
  @NonNull
  public final FloatingActionButton actionFab;

  @NonNull
  public final TextView ivTopic;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPreContent;

  private SuFragmentFreeWritingSubjectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton actionFab, @NonNull TextView ivTopic,
      @NonNull TextView tvContent, @NonNull TextView tvPreContent) {
    this.rootView = rootView;
    this.actionFab = actionFab;
    this.ivTopic = ivTopic;
    this.tvContent = tvContent;
    this.tvPreContent = tvPreContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentFreeWritingSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentFreeWritingSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflated root, not the parent, is returned for bind; a non-null parent
    // still supplies layout params, and a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.su_fragment_free_writing_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentFreeWritingSubjectBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the exception below can name whichever view was not found.
    int id;
    missingId: {
      id = R.id.action_fab;
      FloatingActionButton actionFab = ViewBindings.findChildViewById(rootView, id);
      if (actionFab == null) {
        break missingId;
      }

      id = R.id.ivTopic;
      TextView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvPreContent;
      TextView tvPreContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPreContent == null) {
        break missingId;
      }

      // Casts the root to CoordinatorLayout; a root of another class raises ClassCastException
      // even when all four children were found.
      return new SuFragmentFreeWritingSubjectBinding((CoordinatorLayout) rootView, actionFab,
          ivTopic, tvContent, tvPreContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
