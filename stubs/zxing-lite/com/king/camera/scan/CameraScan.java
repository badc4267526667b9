// Stand-in for camera-scan's CameraScan: a Camera2 back-camera preview on a TextureView whose frames go to an Analyzer while analysing is on; a found result is handed to the callback on the main thread.
package com.king.camera.scan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.king.camera.scan.analyze.Analyzer;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class CameraScan<T> {
    public interface OnScanResultCallback<T> {
        void onScanResultCallback(AnalyzeResult<T> result);
    }

    private final Activity activity;
    private final TextureView previewView;
    private final Analyzer<T> analyzer;
    private final OnScanResultCallback<T> callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean analyzeImage = true;
    private volatile boolean delivering;
    private boolean torchEnabled;
    private HandlerThread thread;
    private Handler background;
    private CameraDevice device;
    private CameraCaptureSession session;
    private ImageReader reader;
    private Size frameSize;
    private Surface previewSurface;

    /**
     * Takes a TextureView and drives Camera2 itself, unlike camera-scan, whose scanner uses a
     * CameraX PreviewView and binds the camera to a lifecycle owner, so here the caller must pair
     * startCamera with stopCamera.
     */
    public CameraScan(Activity activity, TextureView previewView, Analyzer<T> analyzer, OnScanResultCallback<T> callback) {
        this.activity = activity;
        this.previewView = previewView;
        this.analyzer = analyzer;
        this.callback = callback;
    }

    /** Whether camera frames are analysed; turned off while a result is being handled. */
    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        this.analyzeImage = analyze;
        return this;
    }

    public boolean isAnalyzeImage() {
        return analyzeImage;
    }

    public void enableTorch(boolean enabled) {
        torchEnabled = enabled;
        if (background != null) background.post(this::repeatPreview);
    }

    /**
     * Reports the stored flag even with no camera open or no flash unit, unlike camera-scan, which
     * reads the torch state from the bound CameraX camera.
     */
    public boolean isTorchEnabled() {
        return torchEnabled;
    }

    /** Opens the back camera once the preview surface exists. Needs the CAMERA permission. */
    public void startCamera() {
        if (thread != null) return;
        thread = new HandlerThread("CameraScan");
        thread.start();
        background = new Handler(thread.getLooper());
        if (previewView.isAvailable()) {
            openCamera();
        } else {
            previewView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                    if (background != null) openCamera();
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                    fitPreview();
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
                }
            });
        }
    }

    public void stopCamera() {
        if (session != null) session.close();
        if (device != null) device.close();
        if (reader != null) reader.close();
        if (previewSurface != null) previewSurface.release();
        session = null;
        device = null;
        reader = null;
        previewSurface = null;
        if (thread != null) thread.quitSafely();
        thread = null;
        background = null;
    }

    @SuppressLint("MissingPermission")
    private void openCamera() {
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = null;
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (cameraId == null || (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK)) cameraId = id;
            }
            if (cameraId == null) return;
            StreamConfigurationMap map = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) return;
            frameSize = chooseSize(map.getOutputSizes(ImageFormat.YUV_420_888));
            reader = ImageReader.newInstance(frameSize.getWidth(), frameSize.getHeight(), ImageFormat.YUV_420_888, 2);
            reader.setOnImageAvailableListener(this::onFrame, background);
            fitPreview();
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    device = camera;
                    createSession();
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    camera.close();
                    device = null;
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    camera.close();
                    device = null;
                }
            }, background);
        } catch (CameraAccessException | SecurityException e) {
            stopCamera();
        }
    }

    /** The YUV size closest to 1280 x 720 pixels. */
    private static Size chooseSize(Size[] sizes) {
        Size best = sizes[0];
        for (Size s : sizes) {
            if (Math.abs(s.getWidth() * s.getHeight() - 1280 * 720) < Math.abs(best.getWidth() * best.getHeight() - 1280 * 720)) best = s;
        }
        return best;
    }

    private void createSession() {
        try {
            SurfaceTexture texture = previewView.getSurfaceTexture();
            texture.setDefaultBufferSize(frameSize.getWidth(), frameSize.getHeight());
            previewSurface = new Surface(texture);
            device.createCaptureSession(Arrays.asList(previewSurface, reader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession s) {
                    session = s;
                    repeatPreview();
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession s) {
                }
            }, background);
        } catch (CameraAccessException | IllegalStateException e) {
            stopCamera();
        }
    }

    private void repeatPreview() {
        if (session == null || device == null) return;
        try {
            CaptureRequest.Builder builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(previewSurface);
            builder.addTarget(reader.getSurface());
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            builder.set(CaptureRequest.FLASH_MODE, torchEnabled ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            session.setRepeatingRequest(builder.build(), null, background);
        } catch (CameraAccessException | IllegalStateException ignored) {
        }
    }

    private void onFrame(ImageReader imageReader) {
        Image image = imageReader.acquireLatestImage();
        if (image == null) return;
        try {
            if (!analyzeImage || delivering) return;
            // Only the Y plane is copied out and handed over as bytes, unlike camera-scan, whose
            // Analyzer receives the CameraX ImageProxy itself.
            int width = image.getWidth(), height = image.getHeight();
            Image.Plane plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            int rowStride = plane.getRowStride();
            byte[] luminance = new byte[width * height];
            for (int row = 0; row < height; row++) {
                buffer.position(row * rowStride);
                buffer.get(luminance, row * width, width);
            }
            final T result = analyzer.analyze(luminance, width, height);
            if (result != null) {
                delivering = true;
                mainHandler.post(() -> {
                    delivering = false;
                    if (analyzeImage) callback.onScanResultCallback(new AnalyzeResult<>(result));
                });
            }
        } finally {
            image.close();
        }
    }

    /** Centre-crops the (portrait-turned) camera frames to fill the preview view. */
    private void fitPreview() {
        if (frameSize == null) return;
        mainHandler.post(() -> {
            int viewW = previewView.getWidth(), viewH = previewView.getHeight();
            if (viewW == 0 || viewH == 0) return;
            boolean portrait = viewH > viewW;
            float frameW = portrait ? frameSize.getHeight() : frameSize.getWidth();
            float frameH = portrait ? frameSize.getWidth() : frameSize.getHeight();
            float scale = Math.max(viewW / frameW, viewH / frameH);
            Matrix matrix = new Matrix();
            matrix.setScale(frameW * scale / viewW, frameH * scale / viewH, viewW / 2f, viewH / 2f);
            previewView.setTransform(matrix);
        });
    }
}
