/*
 * Shows a live back-camera preview and takes still photos. Surface callbacks drive the camera's
 * lifetime: surfaceCreated opens the first back camera that opens, applies parameters (continuous
 * focus if offered, JPEG, sizes nearest the view, rotation) and starts the preview; surfaceChanged
 * reapplies them and restarts it; surfaceDestroyed releases it. A touch moves the focus view, and
 * on release the touch point becomes focus and metering areas. takePicture saves the device
 * orientation, and the picture callback hands the JPEG bytes and that rotation to the status
 * listener, while failure paths report through openCameraFail.
 */
package com.iflytek.component_skillup.widget.camera;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.iflytek.elst.cameratoolbox.camera.FocusView;
import com.iflytek.library_common.utils.UIUtilsKt;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 相机预览类，拍照完成后会返回拍摄照片数据和拍照时的方向标识
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback {

    private static final String TAG = "CameraPreview";
    /**
     * Null until surfaceCreated opens a camera, and null again once close or surfaceDestroyed has
     * released it.
     */
    private Camera camera;
    private final SurfaceHolder holder = getHolder();
    /**
     * Both stay zero until onMeasure runs; findPreviewSizeByScreen uses the display size while
     * either is zero.
     */
    private int viewHeight = 0, viewWidth = 0;
    private CameraOrientationListener cameraOrientationListener;
    private CameraPreviewListener mCameraPreviewListener;
    /**
     * Set through setFocusView; the touch listener and focusOnTouch read it without a null check,
     * so it has to be set before the first touch.
     */
    private FocusView mFocusView;

    private OnCameraStatusListener mListener;

    //触摸时移动对焦框，抬起时按触摸位置对焦
    View.OnTouchListener onTouchListener = (v, event) -> {
        // Touches are ignored while no camera is open, but the listener still returns true and so
        // consumes every event.
        if (camera != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int focusViewWidth = mFocusView.getWidth();
                int focusViewHeight = mFocusView.getHeight();
                // Centers the focus view on the touch point, e.g. a 200 px wide view touched at x
                // 540 gets its left edge at 440.
                mFocusView.setX(event.getX()-focusViewWidth/2);
                mFocusView.setY(event.getY()-focusViewHeight/2);
                mFocusView.beginFocus();
            }else if(event.getAction() == MotionEvent.ACTION_UP){
                // Only the release of a touch sends a focus request to the camera; a press just
                // moves the indicator.
                focusOnTouch(event);
            }
        }

        return true;
    };

    private final Camera.PictureCallback pictureCallback = (data, camera) -> {
        // Read first, so the rotation saved by takePicture is delivered even when the flash
        // handling below fails.
        int rotation = cameraOrientationListener.getRememberedNormalOrientation();
        try {
            Camera.Parameters params = camera.getParameters();
            if (null != params) {
                List<String> flashModes = params.getSupportedFlashModes();
                // If the torch stayed on during the shot, it is turned off; the preview is briefly
                // restarted around the change and stopped again, so the preview stays stopped, as
                // the capture left it.
                if (flashModes != null && Camera.Parameters.FLASH_MODE_TORCH.equals(params.getFlashMode())) {
                    if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                        camera.startPreview();
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(params);
                        camera.stopPreview();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is called even when parameters are null or an exception is thrown above.
        if (mListener != null) {
            mListener.onCameraStopped(data, rotation);
        }
    };

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Install a SurfaceHolder.Callback so we get notified when the underlying surface is created and destroyed.
        holder.addCallback(this);
        // The push-buffer type is the setting the legacy camera API needs on old platform levels;
        // newer levels ignore it.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setOnTouchListener(onTouchListener);
        // Created here, but enabled only while a surface exists or after start.
        cameraOrientationListener = new CameraOrientationListener(context);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        Log.i(TAG, "surfaceCreated");
        // Orientation tracking is enabled even when the camera then fails to open.
        cameraOrientationListener.enable();
        if (checkCameraHardware(getContext())) {
            // Create an instance of Camera
            camera = getCameraInstance();
            if (camera == null) {
                Log.i(TAG, "surfaceCreated openCameraFail 2");
                return;
            }
            // The Surface has been created, now tell the camera where to draw the preview.
            try {
                camera.setPreviewDisplay(holder);
                updateCameraParameters();
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "surfaceCreated openCameraFail 3");
                // A failure in display setup or preview start is reported, and the camera is
                // released and cleared so later calls see no open camera.
                openCameraFail();
                try {
                    camera.release();
                } catch (Exception e2) {
                    Log.i(TAG, "surfaceCreated Exception e2");
                    e2.printStackTrace();
                }
                camera = null;
            }
            // Runs on both the success and failure paths here, centering the focus indicator.
            setFocus();
        } else {
            Log.i(TAG, "surfaceCreated openCameraFail 1");
            openCameraFail();
        }
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Tracking is turned off first; the listener is notified last, after the camera has been
        // stopped and released.
        cameraOrientationListener.disable();
        if (camera != null) {
            Log.i(TAG, "surfaceDestroyed");
            // Call stopPreview() to stop updating the preview Surface.
            try {
                camera.stopPreview();
                // Release follows stopPreview, and the field is cleared only if both succeed.
                camera.release();
                camera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mCameraPreviewListener != null) {
            mCameraPreviewListener.onSurfaceDestroyed(holder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int w, int h) {
        // Without a surface there is nothing to draw on, so the camera is left as it is.
        if (holder.getSurface() == null) {
            // preview surface does not exist
            return;
        }
        // stop preview before making changes
        try {
            // Stopping may throw when no preview is running; that is printed and ignored so the
            // restart below still happens.
            camera.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // start preview with new settings
        try {
            // Parameters are applied again because the new size can change the chosen preview and
            // picture sizes.
            updateCameraParameters();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.i(TAG, "surfaceChanged openCameraFail 4 : " + e.getMessage());
            openCameraFail();
        }
        // Puts the focus indicator back in the center whether or not the restart succeeded.
        setFocus();
    }


    /**
     * A safe way to get an instance of the Camera object.
     */
    private Camera getCameraInstance() {
        Camera c = null;
        try {
            CameraInfo cameraInfo = new CameraInfo();
            int countCamera = Camera.getNumberOfCameras();
            // Opens the first back-facing camera that opens: a back camera that throws is logged
            // and the next is tried, and once one is open later back cameras are skipped.
            for (int cameraIndex = 0; cameraIndex < countCamera; cameraIndex++) {
                Camera.getCameraInfo(cameraIndex, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    if (c == null) {
                        try {
                            c = Camera.open(cameraIndex);// attempt to get a Camera instance
                        } catch (RuntimeException e) {
                            Log.i(TAG, "getCameraInstance: Camera Index : " + cameraIndex + " open failed. \n" + "error: " + e.getMessage());
                        }
                    }
                }

            }
            // No back camera, or none that opens, is reported as a failure and null is returned.
            if (c == null) {
                Log.i(TAG, "getCameraInstance openCameraFail 5");
                openCameraFail();
            }
        } catch (Exception e) {
            // Errors while querying camera info are reported the same way.
            Log.i(TAG, "getCameraInstance openCameraFail 6");
            openCameraFail();
        }
        return c; // returns null if camera is unavailable
    }

    private void updateCameraParameters() {
        if (camera != null) {
            Camera.Parameters parameters = null;
            try {
                // Reading parameters can throw; then the set stays null and the method does
                // nothing.
                parameters = camera.getParameters();
            } catch (Exception e) {
                //ignore this exception;
            }
            if (parameters == null) {
                return;
            }
            // Builds the full set of values in memory before anything is sent to the camera.
            setParameters(parameters);
            // If the device rejects the full set, one common preview and picture size is chosen and
            // set once more before reporting failure.
            try {
                camera.setParameters(parameters);
            } catch (Exception e) {
                try {
                    Camera.Size size = findPreviewSizeByScreen(parameters);
                    // setPreviewAndPictureSize uses the smaller width and the smaller height of
                    // the two best matches for both sizes.
                    setPreviewAndPictureSize(parameters, size);
                    camera.setParameters(parameters);
                } catch (Exception e2) {
                    Log.i(TAG, "updateCameraParameters  openCameraFail 7");
                    openCameraFail();
                }
            }
        }
    }

    private void setParameters(Camera.Parameters parameters) {
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-picture focus is chosen only where the device lists it; otherwise the
        // device's current mode stays.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        parameters.setGpsTimestamp(System.currentTimeMillis());
        parameters.setPictureFormat(ImageFormat.JPEG);
        // One target size, derived from the view, drives both the preview size and the picture
        // size.
        Camera.Size size = findPreviewSizeByScreen(parameters);
        setPreviewSize(parameters, size);
        setPictureSize(parameters, size);

        // With an Activity, the rotation comes from the display rotation and the info of camera id
        // 0; the same value sets the preview orientation and the JPEG rotation.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            int rotateValue = setCameraDisplayOrientation(activity, 0, camera);
            parameters.setRotation(rotateValue);
        } else {
            // Without an Activity, any non-landscape configuration gets a fixed 90 degrees for
            // preview and JPEG; landscape keeps the camera's settings.
            if (getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                camera.setDisplayOrientation(90);
                parameters.setRotation(90);
            }
        }
    }

    private void setPreviewAndPictureSize(Camera.Parameters parameters, Camera.Size size) {
        Camera.Size previewSize = findBestSize(parameters.getSupportedPreviewSizes(), size);
        Camera.Size pictureSize = findBestSize(parameters.getSupportedPictureSizes(), size);

        // Width and height are minimized separately; e.g. a best preview of 1920x1080 and a best
        // picture of 4000x3000 give 1920x1080 for both.
        Camera.Size minSize = camera.new Size(Math.min(previewSize.width, pictureSize.width), Math.min(previewSize.height, pictureSize.height));
        parameters.setPreviewSize(minSize.width, minSize.height);
        parameters.setPictureSize(minSize.width, minSize.height);
    }

    private void setPreviewSize(Camera.Parameters parameters, Camera.Size size) {
        Camera.Size previewSize = findBestSize(parameters.getSupportedPreviewSizes(), size);
        // When the device lists no sizes, findBestSize returns the target itself.
        parameters.setPreviewSize(previewSize.width, previewSize.height);
    }

    private void setPictureSize(Camera.Parameters parameters, Camera.Size size) {
        Camera.Size pictureSize = findBestSize(parameters.getSupportedPictureSizes(), size);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
    }

    /**
     * Picks the listed size nearest the target by Euclidean distance between width-height pairs,
     * keeping the earlier of equal distances. Example: target 1920x1080 against [1280x720,
     * 1920x1080]: the first is about 734 away and the second 0, so the second is returned at once.
     * A null or empty list returns the target.
     */
    private Camera.Size findBestSize(List<Camera.Size> sizes, Camera.Size size) {
        if (sizes == null || sizes.isEmpty()) {
            return size;
        }
        Camera.Size bestSize = sizes.get(0);
        float max = calculateDistance(bestSize.width, bestSize.height, size.width, size.height);
        for (int i = 1; i < sizes.size(); i++) {
            Camera.Size s = sizes.get(i);
            float newDis;
            newDis = calculateDistance(s.width, s.height, size.width, size.height);
            // A distance below 1e-8 counts as an exact match and ends the search.
            if (newDis < 1e-08F) {
                return s;
            }
            if (newDis < max) {
                max = newDis;
                bestSize = s;
            }
        }
        return bestSize;
    }

    public static int setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        int result = 0;
        // Returns 0 without touching any camera when the camera or the activity is null.
        if (camera == null || activity == null) {
            return result;
        }
        CameraInfo info = new CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        int degrees = 0;
        // Maps the display rotation constant to degrees; any other value leaves 0.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera: add the display rotation, then mirror. Example: sensor 270 with
            // display at 90 gives 0, mirrored 0; with display at 0 gives 270, mirrored 90.
            result = (info.orientation + degrees) % 360;
            // compensate the mirror
            result = (360 - result) % 360;
        } else {  // back-facing
            // Back camera: subtract, with +360 keeping the sum non-negative before the modulo.
            // Example: sensor 90 with display at 0 gives 90; with display at 270 gives 180.
            result = (info.orientation - degrees + 360) % 360;
        }
        // Sets only the preview orientation; setParameters passes the returned value to
        // setRotation for the JPEG.
        camera.setDisplayOrientation(result);
        return result;
    }

    public void takePicture() {
        if (camera != null) {
            try {
                // The orientation is saved before the shot, so pictureCallback reports the
                // rotation at the time of the press.
                cameraOrientationListener.rememberOrientation();
                camera.takePicture(null, null, pictureCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Log.i(TAG, "takePicture openCameraFail 8");
            // Without an open camera, a capture request is reported as an open failure.
            openCameraFail();
        }
    }

    /**
     * 重新开始相机预览
     */
    public void start() {
        if (camera != null) {
            // Works only while a camera is still open, e.g. after stop or after a capture has
            // stopped the preview.
            camera.startPreview();
            cameraOrientationListener.enable();
        }
    }

    /*
     * 停止相机预览
     *
     */
    public void stop() {
        if (camera != null) {
            // Keeps the camera open; only close or surfaceDestroyed release it.
            camera.stopPreview();
            cameraOrientationListener.disable();
        }
    }


    /*
     * 关闭相机并且释放相机所占用的资源
     *
     */
    public void close() {
        if (camera != null) {
            // After this the field is null, so start and stop do nothing and takePicture reports a
            // failure until a new surface opens a camera.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stores the sizes that findPreviewSizeByScreen turns into the target size.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        //强制使用测量规格中的宽高，相机预览可能会被拉伸或压缩
        super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
    }

    /**
     * 根据视图尺寸（未测量时用屏幕尺寸）得到目标尺寸，宽取较长边
     */
    private Camera.Size findPreviewSizeByScreen(Camera.Parameters parameters) {
        // Before measurement, the display height serves as the width and the display width as the
        // height.
        if (viewWidth == 0 || viewHeight == 0) {
            return camera.new Size(UIUtilsKt.getDisplayHeight(), UIUtilsKt.getDisplayWidth());
        }
        // The longer side becomes the width, e.g. a 1080x1920 view gives a 1920x1080 target.
        return camera.new Size(Math.max(viewWidth, viewHeight), Math.min(viewWidth, viewHeight));
    }


    /**
     * 根据触摸坐标来设置对焦区域
     */
    public void focusOnTouch(MotionEvent event) {
        if (camera != null) {
            //add calculate focus area
            int[] surfaceLocation = new int[2];
            // The parent must be a RelativeLayout; its on-screen bounds, not this view's, frame
            // the mapping from touch to camera coordinates.
            RelativeLayout cameraSurfaceParent = (RelativeLayout) getParent();
            //get the location of surface
            cameraSurfaceParent.getLocationOnScreen(surfaceLocation);

            // The focus area has the indicator's size and the metering area 1.5 times it, both
            // centered on the raw screen touch.
            Rect focusRect = calculateTapArea(mFocusView.getWidth(), mFocusView.getHeight(), 1f, event.getRawX(), event.getRawY(), surfaceLocation[0],
                    surfaceLocation[0] + cameraSurfaceParent.getWidth(), surfaceLocation[1], surfaceLocation[1] + cameraSurfaceParent.getHeight());
            Rect meteringRect = calculateTapArea(mFocusView.getWidth(), mFocusView.getHeight(), 1.5f, event.getRawX(), event.getRawY(), surfaceLocation[0],
                    surfaceLocation[0] + cameraSurfaceParent.getWidth(), surfaceLocation[1], surfaceLocation[1] + cameraSurfaceParent.getHeight());

            Camera.Parameters parameters = null;
            try {
                parameters = camera.getParameters();
            } catch (Exception e) {
                //ignore this exception;
            }

            if (null != parameters) {

                // Auto mode makes autoFocus run one scan over the areas; it stays set afterwards,
                // as onAutoFocus does nothing, until updateCameraParameters runs again.
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

                // Each area is set only if the device supports at least one such area; 1000 is the
                // highest weight an area may have.
                if (parameters.getMaxNumFocusAreas() > 0) {
                    List<Camera.Area> focusAreaList = new ArrayList<>();
                    focusAreaList.add(new Camera.Area(focusRect, 1000));
                    parameters.setFocusAreas(focusAreaList);
                }

                if (parameters.getMaxNumMeteringAreas() > 0) {
                    List<Camera.Area> meteringAreaList = new ArrayList<>();
                    meteringAreaList.add(new Camera.Area(meteringRect, 1000));
                    parameters.setMeteringAreas(meteringAreaList);
                }
                try {
                    camera.setParameters(parameters);
                    // Failures are printed and the tap is dropped.
                    camera.autoFocus(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Centers the focus indicator on the display rather than on this view and starts it, unless it
     * is already focusing. Example: a 1080 px wide display and a 200 px indicator give x 440. The
     * division is done in integers before the float is stored, and any exception, such as an unset
     * focus view, is logged and swallowed.
     */
    public void setFocus() {
        try {
            //未在对焦时，将对焦框放到屏幕中心并开始对焦
            if (!mFocusView.isFocusing()) {
                //获取x轴最终位置点
                float x = (UIUtilsKt.getDisplayWidth() - mFocusView.getWidth()) / 2;
                float y = (UIUtilsKt.getDisplayHeight() - mFocusView.getHeight()) / 2;
                mFocusView.setX(x);
                mFocusView.setY(y);
                mFocusView.beginFocus();
            }
        } catch (Exception e) {
            Timber.e("CameraPreview" + "setFocus: " + e.getMessage());
        }
    }

    /**
     * 切换闪光灯的开启与关闭
     *
     * @param isLightOn 为 true 时关闭闪光灯，为 false 时打开常亮闪光灯
     * @return 是否尝试切换了闪光灯模式
     */
    public boolean turnLightOnOff(boolean isLightOn) {
        boolean changed = false;
        try {
            if (camera == null) {
                return false;
            }
            // Exceptions from reading or writing parameters are caught below and leave the result
            // false.
            Camera.Parameters parameters = camera.getParameters();
            if (null == parameters) {
                return false;
            }

            List<String> flashModes = parameters.getSupportedFlashModes();
            // Check if camera flash exists
            if (flashModes == null) {
                return false;
            }
            String flashMode = parameters.getFlashMode();
            String desiredFlashMode;
            if (isLightOn) {
                desiredFlashMode = Camera.Parameters.FLASH_MODE_OFF;
            } else {
                desiredFlashMode = Camera.Parameters.FLASH_MODE_TORCH;
            }
            // Nothing is sent when the desired mode is already active, so the result is false
            // then; an unsupported mode is only logged and also gives false.
            if (!desiredFlashMode.equals(flashMode)) {
                if (flashModes.contains(desiredFlashMode)) {
                    changed = true;
                    parameters.setFlashMode(desiredFlashMode);
                    camera.setParameters(parameters);
                } else {
                    Log.i(TAG, desiredFlashMode + "not supported");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return changed;
    }

    public void openCameraFail() {
        // Failures are passed on only once a status listener is set; earlier ones go unreported.
        if (mListener != null) {
            mListener.onOpenCameraFailer();
        }
    }

    /**
     * Convert a touch position to a {@link Camera.Area} rectangle in the range -1000:-1000 to 1000:1000.
     * The resulting rectangle can be used as focus/metering area.
     *
     * @param dst_width  width in pixels of the tap area before scaling.
     * @param dst_height height in pixels of the tap area before scaling.
     * @param sizeRatio  scale factor applied to dst_width / dst_height.
     * @param src_x      the raw X-coordinate of the touch on the screen.
     * @param src_y      the raw Y-coordinate of the touch on the screen.
     * @param src_left   the left edge of the source view on the screen.
     * @param src_right  the right most edge of the source view on the screen.
     * @param src_top    the top edge of the source view on the screen.
     * @param src_bottom the bottom edge of the source view on the screen.
     * @return the tap area in camera coordinates
     */
    public Rect calculateTapArea(int dst_width, int dst_height, float sizeRatio,
                                 float src_x, float src_y, int src_left, int src_right, int src_top, int src_bottom) {
        int areaWidth = (int) (dst_width * sizeRatio);
        int areaHeight = (int) (dst_height * sizeRatio);
        int dstCenterX = (src_left + src_right) / 2;
        int dstCenterY = (src_top + src_bottom) / 2;

        // pixels per camera area unit
        double ratioX = ((double) src_right - src_left) / 2000d;
        double ratioY = ((double) src_bottom - src_top) / 2000d;

        // Left and top are the area's corner relative to the parent's center, divided by pixels
        // per unit; areaWidth / 2 is integer division.
        int left = clamp((int) ((src_x - areaWidth / 2 - dstCenterX) / ratioX), -1000, 1000);
        int top = clamp((int) ((src_y - areaHeight / 2 - dstCenterY) / ratioY), -1000, 1000);
        // Example: parent 0..1080 by 0..1920, touch at 540,960 with a 200x200 area: ratios 0.54
        // and 0.96, left -185, top -104, right 185, bottom 104.
        Rect rect = new Rect(left,
                top,
                clamp((int) (left + areaWidth / ratioX), -1000, 1000),
                clamp((int) (top + areaHeight / ratioY), -1000, 1000));
        return rect;
    }

    public static boolean checkCameraHardware(Context context) {
        // A null context counts as having no camera.
        if (context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }

    /**
     * The result of a tap-triggered autoFocus, success or failure, is ignored.
     */
    @Override
    public void onAutoFocus(boolean b, Camera camera) {

    }

    /**
     * Example: 1280x720 against 1920x1080 gives sqrt(640² + 360²), about 734.3.
     */
    public float calculateDistance(int currentWidth, int currentHeight, int dstWidth, int dstHeight) {
        int centerX = dstWidth - currentWidth;
        int centerY = dstHeight - currentHeight;
        return (float) Math.sqrt(centerX * centerX + centerY * centerY);
    }

    /**
     * Bounds x to min..max inclusive; here it keeps tap rectangles inside the camera range
     * -1000..1000.
     */
    public int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    public interface OnCameraStatusListener {


        /**
         * Receives the JPEG bytes and the orientation saved when takePicture was called.
         */
        public void onCameraStopped(byte[] data, int rotation);

        /**
         * Called through openCameraFail from each failure path.
         */
        public void onOpenCameraFailer();
    }

    public Camera getCamera() {
        // Returns null when no camera is open.
        return camera;
    }

    public void setCameraPreviewListener(CameraPreviewListener cameraPreviewListener) {
        this.mCameraPreviewListener = cameraPreviewListener;
    }

    public void setFocusView(FocusView focusView) {
        this.mFocusView = focusView;
    }

    public void setOnCameraStatusListener(OnCameraStatusListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Surface 销毁时回调
     */
    public interface CameraPreviewListener {
        /**
         * Called after any open camera has been stopped and released, with the holder being
         * destroyed.
         */
        void onSurfaceDestroyed(SurfaceHolder holder);
    }
}
