/*
 * Gives typed access to the Button btnTesting and the TextView testingIntroduction inside
 * R.layout.ac_activity_diagnostic_test. inflate inflates the layout and hands its root to bind.
 * bind resolves both ids and returns a binding whose fields are final and non-null, or it throws,
 * naming whichever id it failed on first.
 */
package com.iflytek.component_aicourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.iflytek.component_aicourse.R;

/**
 * Holds the views of R.layout.ac_activity_diagnostic_test, whose root must be a LinearLayout or the cast in bind
 * throws ClassCastException.
 */
public final class AcActivityDiagnosticTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTesting;

  @NonNull
  public final TextView testingIntroduction;

  /**
   * Reachable only through bind, so no instance exists with a missing view.
   */
  private AcActivityDiagnosticTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnTesting, @NonNull TextView testingIntroduction) {
    this.rootView = rootView;
    this.btnTesting = btnTesting;
    this.testingIntroduction = testingIntroduction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcActivityDiagnosticTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root's layout params are not
    // taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcActivityDiagnosticTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root. With attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.ac_activity_diagnostic_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcActivityDiagnosticTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // btnTesting is checked before testingIntroduction, so when both are absent the error names
      // btnTesting.
      id = R.id.btnTesting;
      Button btnTesting = ViewBindings.findChildViewById(rootView, id);
      if (btnTesting == null) {
        break missingId;
      }

      id = R.id.testingIntroduction;
      TextView testingIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (testingIntroduction == null) {
        break missingId;
      }

      return new AcActivityDiagnosticTestBinding((LinearLayout) rootView, btnTesting, testingIntroduction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
