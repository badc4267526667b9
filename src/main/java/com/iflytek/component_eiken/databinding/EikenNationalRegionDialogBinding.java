/*
 * Binds the eiken_national_region_dialog layout to typed fields. Both inflate overloads inflate
 * the layout and hand the root to bind. bind looks up each child view by id once and either
 * returns an instance holding all five or throws. The fields never change after construction, so
 * callers read them directly instead of calling findViewById.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.component_eiken.R;

public final class EikenNationalRegionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ScrollView scrollview;

  private EikenNationalRegionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelBtn, @NonNull TextView dialogTitle,
      @NonNull MaterialButton okBtn, @NonNull RadioGroup radioGroup,
      @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dialogTitle = dialogTitle;
    this.okBtn = okBtn;
    this.radioGroup = radioGroup;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenNationalRegionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenNationalRegionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it. Attaching is always left
    // to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.eiken_national_region_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenNationalRegionDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent view in the order
    // cancelBtn, dialogTitle, okBtn, radioGroup, scrollview.
    missingId: {
      id = R.id.cancelBtn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.okBtn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // Every lookup succeeded by this point. The cast requires the root to be a LinearLayout and
      // throws ClassCastException otherwise.
      return new EikenNationalRegionDialogBinding((LinearLayout) rootView, cancelBtn, dialogTitle,
          okBtn, radioGroup, scrollview);
    }
    // Only a break reaches this line. If cancelBtn and dialogTitle exist but okBtn does not, id is
    // R.id.okBtn and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
