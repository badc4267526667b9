// Stand-in for XPopup's SmartGlideImageLoader: loads image viewer pages with Glide, as a zoomable PhotoView or, for big images, a SubsamplingScaleImageView.
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

public class SmartGlideImageLoader implements XPopupImageLoader {
    private final boolean bigImage;
    private final int errImg;

    public SmartGlideImageLoader() {
        this(false, 0);
    }

    public SmartGlideImageLoader(int errImg) {
        this(false, errImg);
    }

    public SmartGlideImageLoader(boolean bigImage, int errImg) {
        this.bigImage = bigImage;
        this.errImg = errImg;
    }

    /** Shows the source thumbnail (or, without one, the image itself) in the snapshot view. */
    @Override
    public void loadSnapshot(Object uri, PhotoView snapshotView, ImageView srcView) {
        Drawable thumb = srcView != null ? srcView.getDrawable() : null;
        if (thumb != null) {
            Drawable.ConstantState state = thumb.getConstantState();
            snapshotView.setImageDrawable(state != null ? state.newDrawable() : thumb);
        } else {
            Glide.with(snapshotView).load(uri).into(snapshotView);
        }
    }

    @Override
    public View loadImage(final int position, Object uri, final ImageViewerPopupView popupView, PhotoView snapshotView, final ProgressBar progressBar) {
        Context context = popupView.getContext();
        progressBar.setVisibility(View.VISIBLE);
        final View page;
        if (bigImage) {
            final SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(context);
            page = imageView;
            Glide.with(imageView).downloadOnly().load(uri).into(new ImageDownloadTarget() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    progressBar.setVisibility(View.GONE);
                    if (errImg != 0) imageView.setImage(ImageSource.resource(errImg));
                }

                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    int[] size = XPopupUtils.getImageSize(resource);
                    boolean isLong = size[0] > 0 && size[1] * 1f / size[0]
                            > XPopupUtils.getScreenHeight(context) * 1f / XPopupUtils.getAppWidth(context);
                    imageView.setMinimumScaleType(isLong ? SubsamplingScaleImageView.SCALE_TYPE_START
                            : SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
                    imageView.setOrientation(XPopupUtils.getRotateDegree(resource.getAbsolutePath()));
                    imageView.setOnImageEventListener(new SSIVListener(imageView, progressBar, errImg, isLong, resource));
                    imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                }
            });
        } else {
            final PhotoView photoView = new PhotoView(context);
            page = photoView;
            if (snapshotView != null && snapshotView.getDrawable() != null && Integer.valueOf(position).equals(snapshotView.getTag())) {
                Drawable.ConstantState state = snapshotView.getDrawable().getConstantState();
                if (state != null) photoView.setImageDrawable(state.newDrawable());
            }
            RequestBuilder<Drawable> request = Glide.with(photoView).load(uri);
            if (errImg != 0) request = request.error(errImg);
            request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(photoView);
        }
        page.setOnClickListener(v -> popupView.dismiss());
        if (popupView.longPressListener != null) {
            page.setOnLongClickListener(v -> {
                popupView.longPressListener.onLongPressed(popupView, position);
                return false;
            });
        }
        return page;
    }

    /** The downloaded (cached) file of the image; blocks, so call it off the main thread. Null on failure. */
    @Override
    public File getImageFile(Context context, Object uri) {
        try {
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
