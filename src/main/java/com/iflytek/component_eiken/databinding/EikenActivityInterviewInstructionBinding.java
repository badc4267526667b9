/*
 * Binds eiken_activity_interview_instruction, a ScrollView root that holds a PhotoView with id
 * pic. bind finds that child and throws at once when it is absent, and both inflate overloads call
 * bind after inflating.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_eiken.R;
import com.iflytek.library_common.widget.zomableimage.PhotoView;

public final class EikenActivityInterviewInstructionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PhotoView pic;

  private EikenActivityInterviewInstructionBinding(@NonNull ScrollView rootView,
      @NonNull PhotoView pic) {
    this.rootView = rootView;
    this.pic = pic;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenActivityInterviewInstructionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenActivityInterviewInstructionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the parent gets the root only through addView when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.eiken_activity_interview_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenActivityInterviewInstructionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends any failed lookup to a single error path, which reports the id
    // stored last in id.
    missingId: {
      id = R.id.pic;
      PhotoView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so a layout with any other root type fails here with
      // ClassCastException.
      return new EikenActivityInterviewInstructionBinding((ScrollView) rootView, pic);
    }
    // Converts the missing id to its resource name so the exception message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
