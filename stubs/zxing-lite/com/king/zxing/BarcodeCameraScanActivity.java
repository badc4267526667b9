// Stand-in for zxing-lite's BarcodeCameraScanActivity: a full-screen camera preview under the subclass's layout (getLayoutId), scanning frames with the subclass's Analyzer once CAMERA is granted.
package com.king.zxing;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;

public abstract class BarcodeCameraScanActivity extends AppCompatActivity implements CameraScan.OnScanResultCallback<Result> {
    private TextureView previewView;
    private CameraScan<Result> cameraScan;
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> {
                // A refusal leaves the activity open with an empty preview, unlike zxing-lite,
                // which finishes the activity when the camera permission is not granted.
                if (granted) cameraScan.startCamera();
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        previewView = new TextureView(this);
        root.addView(previewView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        int layoutId = getLayoutId();
        if (layoutId != 0) getLayoutInflater().inflate(layoutId, root, true);
        setContentView(root);
        initUI();
    }

    /** The layout drawn over the camera preview. */
    public int getLayoutId() {
        // 0 adds no overlay here, unlike zxing-lite, whose default layout holds the preview view
        // and a viewfinder.
        return 0;
    }

    public void initUI() {
        cameraScan = new CameraScan<>(this, previewView, createAnalyzer(), this);
        if (hasCameraPermission()) cameraScan.startCamera();
        else permissionLauncher.launch(Manifest.permission.CAMERA);
    }

    public abstract Analyzer<Result> createAnalyzer();

    @Override
    public abstract void onScanResultCallback(AnalyzeResult<Result> result);

    public CameraScan<Result> getCameraScan() {
        return cameraScan;
    }

    protected void toggleTorchState() {
        cameraScan.enableTorch(!cameraScan.isTorchEnabled());
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraScan != null && hasCameraPermission()) cameraScan.startCamera();
    }

    @Override
    protected void onPause() {
        if (cameraScan != null) cameraScan.stopCamera();
        super.onPause();
    }
}
