/*
 * Gives typed, final references to the views of the su_activity_compositon_camera layout, so an
 * activity can reach all 22 child views without doing its own lookups. There are two ways to get
 * an instance. Either inflate overload inflates the layout and hands its root to bind, or bind can
 * be called directly on a root that was inflated elsewhere. bind looks up each required child by
 * id in a fixed order. It either builds the binding from all of them or throws, naming the first
 * id it could not find, so a returned binding never holds a null view.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;
import com.iflytek.component_skillup.widget.camera.CameraPreview;
import com.iflytek.elst.cameratoolbox.camera.FocusView;
import com.iflytek.component_skillup.widget.cropwindow.CropImageView;

public final class SuActivityCompositonCameraBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is the single way callers reach the
   * layout root through the ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as the module's CameraPreview type, so bind's lookup result is cast to that class. If
   * the layout puts a view of another class under this id, bind fails with ClassCastException
   * instead of reporting the view as missing.
   */
  @NonNull
  public final CameraPreview cameraPreviewCp;

  @NonNull
  public final ImageView compositionCropCloseIv;

  @NonNull
  public final ImageView compositionCropIv;

  @NonNull
  public final ImageView compositionCropRotateIv;

  @NonNull
  public final ImageView compositionLightIv;

  @NonNull
  public final ImageView compositionLoadingIv;

  @NonNull
  public final ImageView compositionQuestionIv;

  @NonNull
  public final ImageView compositionTakephotoCloseIv;

  @NonNull
  public final ImageView compositionTakephotoIv;

  @NonNull
  public final ImageView compositionUploadCloseIv;

  @NonNull
  public final ImageView compositionUploadCommitIv;

  @NonNull
  public final ImageView compositionUploadShowIv;

  @NonNull
  public final RelativeLayout cropBtnContainerRl;

  /**
   * Declared as CropImageView, so the same cast rule applies: the view under crop_civ must be that
   * class or a subclass.
   */
  @NonNull
  public final CropImageView cropCiv;

  @NonNull
  public final TextView cropTipsTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final RelativeLayout layoutCropper;

  @NonNull
  public final RelativeLayout layoutTakePhoto;

  @NonNull
  public final RelativeLayout layoutUpload;

  @NonNull
  public final RelativeLayout layoutUploadBtnContainer;

  @NonNull
  public final TextView uploadTipsTv;

  /**
   * Declared as the FocusView from the camera toolbox package, and is the last lookup in bind, so
   * it is reported missing only when every earlier view was found.
   */
  @NonNull
  public final FocusView viewFocusFv;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The constructor itself checks nothing and just stores each reference.
   */
  private SuActivityCompositonCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraPreview cameraPreviewCp, @NonNull ImageView compositionCropCloseIv,
      @NonNull ImageView compositionCropIv, @NonNull ImageView compositionCropRotateIv,
      @NonNull ImageView compositionLightIv, @NonNull ImageView compositionLoadingIv,
      @NonNull ImageView compositionQuestionIv, @NonNull ImageView compositionTakephotoCloseIv,
      @NonNull ImageView compositionTakephotoIv, @NonNull ImageView compositionUploadCloseIv,
      @NonNull ImageView compositionUploadCommitIv, @NonNull ImageView compositionUploadShowIv,
      @NonNull RelativeLayout cropBtnContainerRl, @NonNull CropImageView cropCiv,
      @NonNull TextView cropTipsTv, @NonNull TextView hintTv, @NonNull RelativeLayout layoutCropper,
      @NonNull RelativeLayout layoutTakePhoto, @NonNull RelativeLayout layoutUpload,
      @NonNull RelativeLayout layoutUploadBtnContainer, @NonNull TextView uploadTipsTv,
      @NonNull FocusView viewFocusFv) {
    this.rootView = rootView;
    this.cameraPreviewCp = cameraPreviewCp;
    this.compositionCropCloseIv = compositionCropCloseIv;
    this.compositionCropIv = compositionCropIv;
    this.compositionCropRotateIv = compositionCropRotateIv;
    this.compositionLightIv = compositionLightIv;
    this.compositionLoadingIv = compositionLoadingIv;
    this.compositionQuestionIv = compositionQuestionIv;
    this.compositionTakephotoCloseIv = compositionTakephotoCloseIv;
    this.compositionTakephotoIv = compositionTakephotoIv;
    this.compositionUploadCloseIv = compositionUploadCloseIv;
    this.compositionUploadCommitIv = compositionUploadCommitIv;
    this.compositionUploadShowIv = compositionUploadShowIv;
    this.cropBtnContainerRl = cropBtnContainerRl;
    this.cropCiv = cropCiv;
    this.cropTipsTv = cropTipsTv;
    this.hintTv = hintTv;
    this.layoutCropper = layoutCropper;
    this.layoutTakePhoto = layoutTakePhoto;
    this.layoutUpload = layoutUpload;
    this.layoutUploadBtnContainer = layoutUploadBtnContainer;
    this.uploadTipsTv = uploadTipsTv;
    this.viewFocusFv = viewFocusFv;
  }

  /**
   * Returns the exact RelativeLayout that bind received, typed as RelativeLayout so callers need
   * no cast to use layout-specific methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes get no parent to turn them into
   * layout params. Use the three-argument form when the root's size and margins from the layout
   * file matter.
   */
  @NonNull
  public static SuActivityCompositonCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityCompositonCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so it can supply layout params for the root, but always with attachToRoot
    // false. The inflater then returns the layout root itself rather than the parent, which bind
    // needs, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.su_activity_compositon_camera, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same id checks whether or not the root was attached, so a missing view can
    // throw after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static SuActivityCompositonCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in this order, so when several views are absent only the earliest is reported.
    // For example, with both hint_tv and view_focus_fv missing, the message names hint_tv.
    missingId: {
      id = R.id.camera_preview_cp;
      // findChildViewById searches beneath rootView for the id and yields null when nothing
      // matches. The generic result is cast to CameraPreview at this assignment.
      CameraPreview cameraPreviewCp = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewCp == null) {
        break missingId;
      }

      id = R.id.composition_crop_close_iv;
      ImageView compositionCropCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (compositionCropCloseIv == null) {
        break missingId;
      }

      id = R.id.composition_crop_iv;
      ImageView compositionCropIv = ViewBindings.findChildViewById(rootView, id);
      if (compositionCropIv == null) {
        break missingId;
      }

      id = R.id.composition_crop_rotate_iv;
      ImageView compositionCropRotateIv = ViewBindings.findChildViewById(rootView, id);
      if (compositionCropRotateIv == null) {
        break missingId;
      }

      id = R.id.composition_light_iv;
      ImageView compositionLightIv = ViewBindings.findChildViewById(rootView, id);
      if (compositionLightIv == null) {
        break missingId;
      }

      id = R.id.composition_loading_iv;
      ImageView compositionLoadingIv = ViewBindings.findChildViewById(rootView, id);
      if (compositionLoadingIv == null) {
        break missingId;
      }

      id = R.id.composition_question_iv;
      ImageView compositionQuestionIv = ViewBindings.findChildViewById(rootView, id);
      if (compositionQuestionIv == null) {
        break missingId;
      }

      id = R.id.composition_takephoto_close_iv;
      ImageView compositionTakephotoCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (compositionTakephotoCloseIv == null) {
        break missingId;
      }

      id = R.id.composition_takephoto_iv;
      ImageView compositionTakephotoIv = ViewBindings.findChildViewById(rootView, id);
      if (compositionTakephotoIv == null) {
        break missingId;
      }

      id = R.id.composition_upload_close_iv;
      ImageView compositionUploadCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (compositionUploadCloseIv == null) {
        break missingId;
      }

      id = R.id.composition_upload_commit_iv;
      ImageView compositionUploadCommitIv = ViewBindings.findChildViewById(rootView, id);
      if (compositionUploadCommitIv == null) {
        break missingId;
      }

      id = R.id.composition_upload_show_iv;
      ImageView compositionUploadShowIv = ViewBindings.findChildViewById(rootView, id);
      if (compositionUploadShowIv == null) {
        break missingId;
      }

      id = R.id.crop_btn_container_rl;
      RelativeLayout cropBtnContainerRl = ViewBindings.findChildViewById(rootView, id);
      if (cropBtnContainerRl == null) {
        break missingId;
      }

      id = R.id.crop_civ;
      CropImageView cropCiv = ViewBindings.findChildViewById(rootView, id);
      if (cropCiv == null) {
        break missingId;
      }

      id = R.id.crop_tips_tv;
      TextView cropTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (cropTipsTv == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.layout_cropper;
      RelativeLayout layoutCropper = ViewBindings.findChildViewById(rootView, id);
      if (layoutCropper == null) {
        break missingId;
      }

      id = R.id.layout_take_photo;
      RelativeLayout layoutTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutTakePhoto == null) {
        break missingId;
      }

      id = R.id.layout_upload;
      RelativeLayout layoutUpload = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpload == null) {
        break missingId;
      }

      id = R.id.layout_upload_btn_container;
      RelativeLayout layoutUploadBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadBtnContainer == null) {
        break missingId;
      }

      id = R.id.upload_tips_tv;
      TextView uploadTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTipsTv == null) {
        break missingId;
      }

      id = R.id.view_focus_fv;
      FocusView viewFocusFv = ViewBindings.findChildViewById(rootView, id);
      if (viewFocusFv == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeeded. Casting rootView to RelativeLayout throws
      // ClassCastException if bind is given a root of any other type.
      return new SuActivityCompositonCameraBinding((RelativeLayout) rootView, cameraPreviewCp,
          compositionCropCloseIv, compositionCropIv, compositionCropRotateIv, compositionLightIv,
          compositionLoadingIv, compositionQuestionIv, compositionTakephotoCloseIv,
          compositionTakephotoIv, compositionUploadCloseIv, compositionUploadCommitIv,
          compositionUploadShowIv, cropBtnContainerRl, cropCiv, cropTipsTv, hintTv, layoutCropper,
          layoutTakePhoto, layoutUpload, layoutUploadBtnContainer, uploadTipsTv, viewFocusFv);
    }
    // Turns the numeric id left by the last failed lookup into its resource name, in
    // package:type/entry form ending in id/hint_tv for example, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view ends here. No partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
