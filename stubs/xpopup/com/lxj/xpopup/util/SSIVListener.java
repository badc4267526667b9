// Stand-in for XPopup's SSIVListener: hides the page's progress bar when a subsampled image is ready, fits a long image to the width from its top; if tiling fails it shows the file decoded whole, else the error image.
package com.lxj.xpopup.util;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

public class SSIVListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {
    private final SubsamplingScaleImageView imageView;
    private final ProgressBar progressBar;
    private final int errorImg;
    private final boolean longImage;
    private final File file;

    public SSIVListener(SubsamplingScaleImageView imageView, ProgressBar progressBar, int errorImg, boolean longImage, File file) {
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.errorImg = errorImg;
        this.longImage = longImage;
        this.file = file;
    }

    @Override
    public void onReady() {
        progressBar.setVisibility(View.GONE);
        if (longImage && imageView.getSWidth() > 0) {
            float scale = imageView.getWidth() / (float) imageView.getSWidth();
            imageView.setScaleAndCenter(scale, new PointF(imageView.getSWidth() / 2f, 0));
        }
    }

    @Override
    public void onImageLoadError(Exception e) {
        progressBar.setVisibility(View.GONE);
        Bitmap bitmap = XPopupUtils.getBitmap(file, imageView.getWidth(), imageView.getHeight());
        if (bitmap != null) imageView.setImage(ImageSource.bitmap(bitmap));
        else if (errorImg != 0) imageView.setImage(ImageSource.resource(errorImg));
    }
}
