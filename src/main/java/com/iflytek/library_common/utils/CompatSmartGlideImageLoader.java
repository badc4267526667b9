/*
 * Supplies images to an XPopup image viewer popup. Snapshot loading and file lookup are handed to
 * a wrapped SmartGlideImageLoader, while loadImage builds its own page. Each page is a
 * SubsamplingScaleImageView in big-image mode or a PhotoView otherwise; a matching snapshot
 * drawable is copied in first as a placeholder. Glide then downloads the source to a file, and the
 * callbacks size, rotate and show it, or show errImg on failure.
 */
package com.iflytek.library_common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.iflytek.library_common.crashlytics.CrashlyticsHelper;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;
import com.lxj.xpopup.util.ImageDownloadTarget;
import com.lxj.xpopup.util.SSIVListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.File;

public class CompatSmartGlideImageLoader implements XPopupImageLoader {
    /**
     * Resource id shown when the download or decode fails; it stays 0 with the no-argument
     * constructor.
     */
    private int errImg;
    private final SmartGlideImageLoader loader;
    private boolean mBigImage;

    public CompatSmartGlideImageLoader() {
        loader = new SmartGlideImageLoader();
    }

    public CompatSmartGlideImageLoader(int errImg) {
        this.errImg = errImg;
        loader = new SmartGlideImageLoader(errImg);
    }

    public CompatSmartGlideImageLoader(boolean bigImage, int errImg) {
        this.mBigImage = bigImage;
        this.errImg = errImg;
        loader = new SmartGlideImageLoader(bigImage, errImg);
    }

    @Override
    public void loadSnapshot(Object uri, PhotoView snapshotView, ImageView targetImageView) {
        loader.loadSnapshot(uri,snapshotView,targetImageView);
    }

    @Override
    public View loadImage(final int position, Object url, final ImageViewerPopupView popupView, final PhotoView snapshotView, final ProgressBar progressBar) {
        // The bar is shown before anything else so it covers the whole download; onLoadFailed
        // hides it, and so does onResourceReady for a PhotoView.
        progressBar.setVisibility(View.VISIBLE);
        View targetView;
        if(mBigImage){
            targetView = buildBigImageView(popupView, progressBar, position);
        }
        else{
            targetView = buildPhotoView(popupView,snapshotView,position);
        }
        final View imageView = targetView;
        final Context context = imageView.getContext();

        try{
            // The snapshot is reused only when its tag equals this position. A null or non-Integer
            // tag throws here and falls into the catch, so the page simply starts empty.
            if(snapshotView!=null && snapshotView.getDrawable()!=null && ((Integer)snapshotView.getTag())==position){
                if(imageView instanceof PhotoView){
                    ((PhotoView)imageView).setImageDrawable(snapshotView.getDrawable().getConstantState().newDrawable());
                }else{
                    ((SubsamplingScaleImageView)imageView).setImage(ImageSource.bitmap(XPopupUtils.view2Bitmap(snapshotView)));
                }
            }
        }catch (Exception e){
            // Failures while copying the snapshot are recorded and swallowed, so the download
            // below still runs.
            CrashlyticsHelper.INSTANCE.recordDataErrorException("CompatSmartGlideImageLoader", "loadSnapshot error :" +e.getMessage());
        }

        // downloadOnly fetches the source as a File rather than a decoded bitmap, so the callbacks
        // can read its real size and rotation degree before choosing how to decode it.
        Glide.with(imageView).downloadOnly().load(url).into(new ImageDownloadTarget() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                progressBar.setVisibility(View.GONE);
                if(imageView instanceof PhotoView){
                    ((PhotoView)imageView).setImageResource(errImg);
                    ((PhotoView)imageView).setZoomable(true);
                }else{
                    ((SubsamplingScaleImageView)imageView).setImage(ImageSource.resource(errImg));
                }
            }

            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                super.onResourceReady(resource, transition);
                // Anything up to twice the app width and screen height is decoded as is. For
                // example, 1080 by 2340 gives a limit of 2160 by 4680, so a 3000 by 2000 image
                // goes to the sampling branch.
                int w = 2 * XPopupUtils.getAppWidth(context);
                int h = 2 * XPopupUtils.getScreenHeight(context);

                int[] size = XPopupUtils.getImageSize(resource);
                int degree = XPopupUtils.getRotateDegree(resource.getAbsolutePath());
                if(imageView instanceof PhotoView){
                    progressBar.setVisibility(View.GONE);
                    ((PhotoView)imageView).setZoomable(true);
                    if(size[0]<=w && size[1]<=h){
                        Glide.with(imageView).load(resource)
                                .apply(new RequestOptions().error(errImg).override(size[0], size[1]))
                                .into((PhotoView) imageView);
                    }else{ //如果尺寸太大，进行采样压缩
                        // getBitmap samples the file down toward w by h, and the result is rotated
                        // by the file's degree around the original image's centre point.
                        Bitmap bitmap = XPopupUtils.getBitmap(resource, w, h);
                        ((PhotoView)imageView).setImageBitmap(XPopupUtils.rotate(bitmap, degree, size[0] / 2f, size[1] / 2f));
                    }
                }else{
                    final SubsamplingScaleImageView longImageView = (SubsamplingScaleImageView)imageView;
                    boolean isLongImg = false;
                    // An image counts as long when its height-to-width ratio exceeds the screen's.
                    // For example, 1080 by 5000 gives 4.63 against 2340/1080 = 2.17, so it is
                    // pinned to the top instead of centred.
                    if (size[1] * 1f / size[0] > XPopupUtils.getScreenHeight(context) * 1f / XPopupUtils.getAppWidth(context)) {
                        // 长图情况下，优先显示图片上方
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
                        isLongImg = true;
                    } else {
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
                    }
                    // Zero means the size could not be read; the check keeps the division below
                    // from dividing by zero.
                    int maxDepth = size[0] * size[1];
                    if (maxDepth != 0) {
                        // 按屏幕像素与图片像素之比调整双击缩放的dpi
                        int ratio = XPopupUtils.getScreenWidth(context) * XPopupUtils.getAppWidth(context) / maxDepth;
                        if (ratio > 0) {
                            longImageView.setDoubleTapZoomDpi(320 / ratio);
                        }
                    }
                    longImageView.setOrientation(degree);
                    longImageView.setOnImageEventListener(new SSIVListener(longImageView, progressBar, errImg, isLongImg, resource));
                    Bitmap bmp = XPopupUtils.getBitmap(resource, XPopupUtils.getAppWidth(context), XPopupUtils.getScreenHeight(context));
                    // The full-resolution file is passed with its known dimensions, along with a
                    // preview bitmap sampled to screen size that is shown until the tiles load; if
                    // that decode yields null, no preview is passed.
                    longImageView.setImage(ImageSource.uri(Uri.fromFile(resource)).dimensions(size[0],size[1]), bmp != null ? ImageSource.cachedBitmap(bmp) : null);
                }
            }
        });
        return targetView;
    }

    private SubsamplingScaleImageView buildBigImageView(final ImageViewerPopupView popupView, ProgressBar progressBar, final int realPosition) {
        SubsamplingScaleImageView longImageView = new SubsamplingScaleImageView(popupView.getContext());
        // Allows zooming out to 1 dpi and in to 320 dpi, with a 250 ms double-tap animation that
        // centres on the tapped point.
        longImageView.setMinimumDpi(1);
        longImageView.setMaximumDpi(320);
        longImageView.setDoubleTapZoomDuration(250);
        longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
        longImageView.setOnStateChangedListener(new SubsamplingScaleImageView.DefaultOnStateChangedListener() {
            @Override
            public void onCenterChanged(PointF newCenter, int origin) {
                super.onCenterChanged(newCenter, origin);
            }
        });
        longImageView.setOnClickListener(v -> popupView.dismiss());
        //设置长按
        if (popupView.longPressListener != null) {
            // Passes the page position to the popup's long-press listener. Returning false leaves
            // the long press unconsumed, so Android may still deliver the click on release and
            // dismiss the popup.
            longImageView.setOnLongClickListener(v -> {
                popupView.longPressListener.onLongPressed(popupView, realPosition);
                return false;
            });
        }
        return longImageView;
    }

    private PhotoView buildPhotoView(final ImageViewerPopupView popupView, final PhotoView snapshotView, final int realPosition){
        // 1. 初始化小图控件
        final PhotoView photoView = new PhotoView(popupView.getContext());
        // Zoom stays off until onLoadFailed or onResourceReady turns it on, so the placeholder
        // cannot be zoomed.
        photoView.setZoomable(false);
        // 2. 设置matrix改变监听，同步更新快照控件的矩阵
        photoView.setOnMatrixChangeListener(rect -> {
            // Copies the page's supplementary matrix to the snapshot view on every change, so the
            // snapshot keeps the same zoom and pan; nothing happens when there is no snapshot.
            if (snapshotView != null) {
                Matrix m = new Matrix();
                photoView.getSuppMatrix(m);
                snapshotView.setSuppMatrix(m);
            }
        });
        // 3. 设置点击监听
        photoView.setOnClickListener(v -> popupView.dismiss());
        //设置长按
        if (popupView.longPressListener != null) {
            photoView.setOnLongClickListener(v -> {
                popupView.longPressListener.onLongPressed(popupView, realPosition);
                return false;
            });
        }
        return photoView;
    }

    @Override
    public File getImageFile(Context context, Object uri) {
        return loader.getImageFile(context,uri);
    }
}
