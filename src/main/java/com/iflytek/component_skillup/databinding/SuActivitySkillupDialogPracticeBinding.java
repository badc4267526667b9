/*
 * Binds the su_activity_skillup_dialog_practice layout, whose one required child is the
 * FrameLayout suDialogPracticeContainer under a ConstraintLayout root. inflate loads the layout,
 * and bind either wraps both views or throws a NullPointerException naming the missing id.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuActivitySkillupDialogPracticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout suDialogPracticeContainer;

  private SuActivitySkillupDialogPracticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout suDialogPracticeContainer) {
    this.rootView = rootView;
    this.suDialogPracticeContainer = suDialogPracticeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivitySkillupDialogPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivitySkillupDialogPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; the root is added afterwards
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.su_activity_skillup_dialog_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivitySkillupDialogPracticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only one id is checked, so R.id.suDialogPracticeContainer is the only name the error can
    // carry.
    missingId: {
      id = R.id.suDialogPracticeContainer;
      FrameLayout suDialogPracticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (suDialogPracticeContainer == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a ConstraintLayout.
      return new SuActivitySkillupDialogPracticeBinding((ConstraintLayout) rootView,
          suDialogPracticeContainer);
    }
    // getResourceName throws Resources.NotFoundException if the id has no entry in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
