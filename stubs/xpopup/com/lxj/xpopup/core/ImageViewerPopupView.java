// Stand-in for XPopup's ImageViewerPopupView: a full-screen pager of images (pages built by the XPopupImageLoader), with a page indicator and an optional save button.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.animator.DefaultAnimator;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    private static final int INFINITE_PAGES = 100000;

    protected ImageView srcView;
    protected final List<Object> urls = new ArrayList<>();
    protected int position;
    /** Index into the url list of the page on screen. */
    protected int realPosition;
    protected boolean isInfinite;
    /**
     * isShowPlaceholder and the three placeholder values below are only stored in this stub and
     * never drawn. XPopup's viewer uses them to draw a placeholder block in those colours, with
     * that corner radius.
     */
    protected boolean isShowPlaceholder = true;
    protected boolean isShowIndicator = true;
    protected boolean isShowSaveBtn = true;
    protected int placeholderColor = -1, placeholderStrokeColor = -1, placeholderRadius = -1;
    protected int bgColor = Color.BLACK;
    protected OnSrcViewUpdateListener srcViewUpdateListener;
    protected XPopupImageLoader imageLoader;
    public OnImageViewerLongPressListener longPressListener;

    protected ViewPager pager;
    protected PhotoView snapshotView;
    protected TextView indicatorView;

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        return LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getMaxHeight() {
        return LayoutParams.MATCH_PARENT;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // This stub only fades the viewer in and out, and its snapshot view stays invisible.
        // XPopup's viewer instead grows the image out of the source thumbnail's position when it
        // opens, and shrinks it back there on dismiss.
        return new DefaultAnimator(DefaultAnimator.FADE);
    }

    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        this.realPosition = position;
        return this;
    }

    public ImageViewerPopupView setImageUrls(List<?> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
        return this;
    }

    public ImageViewerPopupView isInfinite(boolean isInfinite) {
        this.isInfinite = isInfinite;
        return this;
    }

    public ImageViewerPopupView isShowPlaceholder(boolean show) {
        this.isShowPlaceholder = show;
        return this;
    }

    public ImageViewerPopupView isShowIndicator(boolean show) {
        this.isShowIndicator = show;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean show) {
        this.isShowSaveBtn = show;
        return this;
    }

    public ImageViewerPopupView setPlaceholderColor(int color) {
        this.placeholderColor = color;
        return this;
    }

    public ImageViewerPopupView setPlaceholderStrokeColor(int color) {
        this.placeholderStrokeColor = color;
        return this;
    }

    public ImageViewerPopupView setPlaceholderRadius(int radius) {
        this.placeholderRadius = radius;
        return this;
    }

    public ImageViewerPopupView setBgColor(int color) {
        this.bgColor = color;
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener listener) {
        this.srcViewUpdateListener = listener;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader loader) {
        this.imageLoader = loader;
        return this;
    }

    public ImageViewerPopupView setLongPressListener(OnImageViewerLongPressListener listener) {
        this.longPressListener = listener;
        return this;
    }

    /** The thumbnail the viewer belongs to; the pager calls the update listener to change it. */
    public void updateSrcView(ImageView srcView) {
        this.srcView = srcView;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (imageLoader == null) imageLoader = new SmartGlideImageLoader();
        Context context = getContext();
        popupContentView.setBackgroundColor(bgColor);

        snapshotView = new PhotoView(context);
        snapshotView.setVisibility(INVISIBLE);
        popupContentView.addView(snapshotView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadSnapshot();

        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return isInfinite && urls.size() > 1 ? INFINITE_PAGES : urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int page) {
                int index = page % urls.size();
                FrameLayout frame = new FrameLayout(container.getContext());
                ProgressBar progressBar = new ProgressBar(container.getContext());
                View image = imageLoader.loadImage(index, urls.get(index), ImageViewerPopupView.this, snapshotView, progressBar);
                frame.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                frame.addView(progressBar, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                container.addView(frame);
                return frame;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        popupContentView.addView(pager, 1, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (urls.isEmpty()) return;
        realPosition = Math.max(0, Math.min(position, urls.size() - 1));
        int first = pager.getAdapter().getCount() == INFINITE_PAGES
                ? INFINITE_PAGES / 2 - (INFINITE_PAGES / 2) % urls.size() + realPosition : realPosition;
        pager.setCurrentItem(first, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                realPosition = page % urls.size();
                showIndicator();
                if (srcViewUpdateListener != null) srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, realPosition);
                loadSnapshot();
            }
        });

        float density = getResources().getDisplayMetrics().density;
        indicatorView = new TextView(context);
        indicatorView.setTextColor(Color.WHITE);
        indicatorView.setTextSize(16);
        FrameLayout.LayoutParams indicatorLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        indicatorLp.setMargins((int) (20 * density), 0, 0, (int) (30 * density));
        popupContentView.addView(indicatorView, indicatorLp);
        showIndicator();

        if (isShowSaveBtn) {
            TextView saveView = new TextView(context);
            saveView.setText("Save");
            saveView.setTextColor(Color.WHITE);
            saveView.setTextSize(16);
            int pad = (int) (8 * density);
            saveView.setPadding(pad, pad, pad, pad);
            FrameLayout.LayoutParams saveLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            saveLp.setMargins(0, 0, (int) (20 * density), (int) (22 * density));
            popupContentView.addView(saveView, saveLp);
            saveView.setOnClickListener(v -> saveCurrentImage());
        }
    }

    private void showIndicator() {
        if (indicatorView == null) return;
        indicatorView.setVisibility(isShowIndicator && urls.size() > 1 ? VISIBLE : GONE);
        indicatorView.setText((realPosition + 1) + "/" + urls.size());
    }

    private void loadSnapshot() {
        if (urls.isEmpty()) return;
        snapshotView.setTag(realPosition);
        imageLoader.loadSnapshot(urls.get(realPosition), snapshotView, srcView);
    }

    /** Copies the current image's file into the app's Pictures folder, off the main thread. */
    private void saveCurrentImage() {
        final Context context = getContext().getApplicationContext();
        final Object url = urls.get(realPosition);
        final XPopupImageLoader loader = imageLoader;
        new Thread(() -> {
            boolean saved = false;
            File source = loader.getImageFile(context, url);
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (source != null && dir != null && (dir.exists() || dir.mkdirs())) {
                File target = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                    saved = true;
                } catch (Exception ignored) {
                }
            }
            final boolean ok = saved;
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(context, ok ? "Saved" : "Save failed", Toast.LENGTH_SHORT).show());
        }).start();
    }
}
