/*
 * Binds the camera capture layout to typed references for its nine children and the FrameLayout
 * root. Both inflate overloads end in bind. bind checks every id in turn and throws on the first
 * one absent, so an instance exists only when the whole camera screen structure is present. Two
 * surface views are kept apart: the AutoFitSurfaceView cameraPreview and the plain SurfaceView
 * cameraSurfaceView are each found under their own id, and neither can stand in for the other.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.cameratoolbox.camera.AutoFitSurfaceView;
import com.iflytek.elst.cameratoolbox.camera.FocusView;
import com.iflytek.library_business.R;

public final class BusFragmentTakePictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * * 拍照按钮
   */
  @NonNull
  public final ImageView cameraCaptureButton;

  /**
   * * 预览surface view => 用于渲染预览图像
   */
  @NonNull
  public final AutoFitSurfaceView cameraPreview;

  @NonNull
  public final SurfaceView cameraSurfaceView;

  /**
   * Found among the root's descendants, so this FrameLayout is a different view from rootView even
   * though both have the same type.
   */
  @NonNull
  public final FrameLayout cameraViewRoot;

  @NonNull
  public final ImageView closeIv;

  /**
   * 聚焦的动画view： 控制聚焦动画的显示
   */
  @NonNull
  public final FocusView focusView;

  /**
   * Like the other ImageView fields, only the id tells this view apart, since all three share the
   * same type.
   */
  @NonNull
  public final ImageView lightIv;

  @NonNull
  public final ImageView questionIv;

  /**
   * 相机拍照提示文案View
   */
  @NonNull
  public final TextView tipTv;

  /**
   * Private, so bind is the only creator; all fields are final and keep the views found at bind
   * time for the life of the binding.
   */
  private BusFragmentTakePictureBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView cameraCaptureButton, @NonNull AutoFitSurfaceView cameraPreview,
      @NonNull SurfaceView cameraSurfaceView, @NonNull FrameLayout cameraViewRoot,
      @NonNull ImageView closeIv, @NonNull FocusView focusView, @NonNull ImageView lightIv,
      @NonNull ImageView questionIv, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraPreview = cameraPreview;
    this.cameraSurfaceView = cameraSurfaceView;
    this.cameraViewRoot = cameraViewRoot;
    this.closeIv = closeIv;
    this.focusView = focusView;
    this.lightIv = lightIv;
    this.questionIv = questionIv;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching, so the root
    // gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build matching layout params; attaching happens through addView
    // below. That call throws NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.bus_fragment_take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentTakePictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup stores its id first, so on a break the id left here is the first missing one in
    // declaration order. For example, if cameraCaptureButton and cameraPreview exist but
    // cameraSurfaceView does not, the error names cameraSurfaceView.
    missingId: {
      id = R.id.cameraCaptureButton;
      ImageView cameraCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      // The element with this id must be an AutoFitSurfaceView; a plain SurfaceView here would
      // make this assignment throw ClassCastException.
      AutoFitSurfaceView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.cameraSurfaceView;
      SurfaceView cameraSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (cameraSurfaceView == null) {
        break missingId;
      }

      id = R.id.cameraViewRoot;
      FrameLayout cameraViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (cameraViewRoot == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.focusView;
      // The element with this id must be a FocusView from the camera toolbox package, or the typed
      // assignment fails.
      FocusView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.lightIv;
      ImageView lightIv = ViewBindings.findChildViewById(rootView, id);
      if (lightIv == null) {
        break missingId;
      }

      id = R.id.questionIv;
      ImageView questionIv = ViewBindings.findChildViewById(rootView, id);
      if (questionIv == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the cast requires the layout's top element
      // to be a FrameLayout.
      return new BusFragmentTakePictureBinding((FrameLayout) rootView, cameraCaptureButton,
          cameraPreview, cameraSurfaceView, cameraViewRoot, closeIv, focusView, lightIv, questionIv,
          tipTv);
    }
    // Converts the remaining id into its resource name so the thrown message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
