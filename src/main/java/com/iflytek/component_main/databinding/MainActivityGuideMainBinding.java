/*
 * Wraps the views of the main_activity_guide_main layout, whose root is a ConstraintLayout, in one
 * ViewBinding object. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or call bind on a view tree they already have. bind finds six
 * children by id in a fixed order and only then calls the private constructor, so every instance
 * holds non-null references to all of them; if a child is absent, no instance is made and a
 * NullPointerException names the first missing id.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.iflytek.component_main.R;

public final class MainActivityGuideMainBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it with its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomEndButton;

  @NonNull
  public final Group bottomPairButton;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ViewPager2 guideVp;

  @NonNull
  public final TextView nextBtn;

  private MainActivityGuideMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomEndButton, @NonNull Group bottomPairButton,
      @NonNull ConstraintLayout bottomRoot, @NonNull TextView cancelBtn,
      @NonNull ViewPager2 guideVp, @NonNull TextView nextBtn) {
    this.rootView = rootView;
    this.bottomEndButton = bottomEndButton;
    this.bottomPairButton = bottomPairButton;
    this.bottomRoot = bottomRoot;
    this.cancelBtn = cancelBtn;
    this.guideVp = guideVp;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityGuideMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching and is added to parent afterwards only when
   * attachToParent is true; parent may be null only when attachToParent is false, because addView
   * is called on it otherwise.
   */
  @NonNull
  public static MainActivityGuideMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_guide_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityGuideMainBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block so its id can be reported.
    int id;
    // Example: if bottomEndButton through guideVp are found but nextBtn is not, id still holds
    // R.id.nextBtn at the break, and the message ends with its resource name in package:id/nextBtn
    // form.
    missingId: {
      id = R.id.bottomEndButton;
      TextView bottomEndButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomEndButton == null) {
        break missingId;
      }

      id = R.id.bottomPairButton;
      Group bottomPairButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomPairButton == null) {
        break missingId;
      }

      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.guideVp;
      ViewPager2 guideVp = ViewBindings.findChildViewById(rootView, id);
      if (guideVp == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new MainActivityGuideMainBinding((ConstraintLayout) rootView, bottomEndButton,
          bottomPairButton, bottomRoot, cancelBtn, guideVp, nextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
