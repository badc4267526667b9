// Stand-in for zhpan's BannerViewPager: a looping, auto-scrolling ViewPager2 of banner pages with a dot indicator, optional neighbour-page reveal/scale, and page clicks.
package com.zhpan.bannerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    /**
     * The auto-scroll interval is fixed at 3 seconds here, whereas BannerViewPager lets it be set
     * with setInterval.
     */
    private static final long INTERVAL = 3000;
    private final ViewPager2 viewPager;
    private final Indicator indicator;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener onPageClickListener;
    private int pageStyle;
    private float pageScale = 1f;
    private int pageMargin;
    private int revealWidth;
    private boolean resumed = true;
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.loops()) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new Indicator(context);
        float density = getResources().getDisplayMetrics().density;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (6 * density), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (8 * density);
        addView(indicator, lp);
        final RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(v -> {
                    RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(v);
                    if (onPageClickListener != null && holder != null && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        onPageClickListener.onPageClick(v, adapter.realPosition(holder.getBindingAdapterPosition()));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (adapter != null) indicator.update(adapter.realPosition(position), positionOffset);
            }
        });
    }

    public void setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    /** The items shown, in order. */
    public List<T> getData() {
        return adapter == null ? new ArrayList<>() : new ArrayList<>(adapter.data);
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
        return this;
    }

    /** 0 moves the checked dot page by page; any other mode slides it along with the scroll. */
    public BannerViewPager<T> setIndicatorSlideMode(int mode) {
        // Only two behaviours exist here. BannerViewPager's other slide modes, such as worm,
        // colour and scale, draw the dot differently, but here any non-zero mode just slides it.
        indicator.smooth = mode != 0;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicator.normalColor = normalColor;
        indicator.checkedColor = checkedColor;
        indicator.invalidate();
        return this;
    }

    /** A non-zero style shows the neighbouring pages beside the current one, scaled by pageScale. */
    public BannerViewPager<T> setPageStyle(int pageStyle, float pageScale) {
        this.pageStyle = pageStyle;
        this.pageScale = pageScale;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    /** How much of each neighbouring page shows at the sides (with a non-zero page style). */
    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        return this;
    }

    /** Auto-scrolls only while the lifecycle is resumed. */
    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        resumed = lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                resumed = true;
                startLoop();
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                resumed = false;
                stopLoop();
            }
        });
        return this;
    }

    public void create() {
        create(getData());
    }

    @SuppressLint("NotifyDataSetChanged")
    public void create(List<T> data) {
        if (adapter == null) throw new IllegalStateException("Set an adapter before create()");
        adapter.data.clear();
        adapter.data.addAll(data);
        setupPager();
        viewPager.setAdapter(adapter);
        int start = adapter.loops() ? BaseBannerAdapter.LOOP_REPEAT / 2 * data.size() : 0;
        viewPager.setCurrentItem(start, false);
        indicator.count = data.size();
        indicator.update(0, 0f);
        indicator.setVisibility(data.size() > 1 ? VISIBLE : GONE);
        indicator.requestLayout();
        startLoop();
    }

    private void setupPager() {
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        CompositePageTransformer transformer = new CompositePageTransformer();
        if (pageMargin > 0) transformer.addTransformer(new MarginPageTransformer(pageMargin));
        if (pageStyle != 0) {
            int padding = revealWidth + pageMargin;
            recyclerView.setPadding(padding, 0, padding, 0);
            recyclerView.setClipToPadding(false);
            viewPager.setOffscreenPageLimit(1);
            if (pageScale < 1f) {
                final float scale = pageScale;
                transformer.addTransformer((page, position) -> {
                    float s = 1f - (1f - scale) * Math.min(1f, Math.abs(position));
                    page.setScaleY(s);
                });
            }
        }
        viewPager.setPageTransformer(transformer);
    }

    private void startLoop() {
        stopLoop();
        if (resumed && isAttachedToWindow() && adapter != null && adapter.loops()) postDelayed(loopRunnable, INTERVAL);
    }

    private void stopLoop() {
        removeCallbacks(loopRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    /** Dots for the pages, the current one drawn in the checked colour. */
    private static class Indicator extends View {
        int count;
        int normalColor = 0x88FFFFFF, checkedColor = 0xFFFFFFFF;
        boolean smooth;
        private float position;
        private final float radius, gap;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Indicator(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            radius = 3 * density;
            gap = 6 * density;
        }

        void update(int page, float offset) {
            float next = smooth ? page + offset : page;
            if (count > 0 && next > count - 1) next = smooth ? (count - 1) * (1 - offset) : next;
            position = next;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension((int) (count * 2 * radius + Math.max(0, count - 1) * gap) + 1, (int) (2 * radius) + 1);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float step = 2 * radius + gap;
            paint.setColor(normalColor);
            for (int i = 0; i < count; i++) canvas.drawCircle(radius + i * step, radius, radius, paint);
            paint.setColor(checkedColor);
            float left = position * step;
            canvas.drawRoundRect(new RectF(left, 0, left + 2 * radius, 2 * radius), radius, radius, paint);
        }
    }
}
