/*
 * A LinearLayout that hosts a ViewPager above a strip of indicator dots, plus one selected dot
 * that slides over the strip as pages scroll. Dot size, spacing, strip height and drawables are
 * fixed from attributes at construction. setAdapter stores an IViewPagerAdapter and calls
 * flushView. flushView snapshots the page count, installs a FragmentPagerAdapter that asks the
 * IViewPagerAdapter for each fragment, and rebuilds the dots when there are at least two pages.
 * The scroll listener moves the selected dot from a start margin and forwards page selection to
 * the adapter.
 */
package com.iflytek.component_skillup.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.iflytek.component_skillup.R;
import com.iflytek.library_common.utils.UIUtilsKt;

/**
 * ViewPagerWithPoint
 *
 * @description 有指示圆点（可随滑动移动）的viewpager
 */
public class ViewPagerWithPoint extends LinearLayout {

    /**
     * 指示圆可移动相关
     **/
    private int mInitMovePointPosi;
    private float mPointWidth;//圆点可见的大小
    private float mPointPadding;//圆点Padding

    /**
     * 指示圆相关
     **/
    private FrameLayout mFlPoint;
    private LinearLayout mLlPoint;
    private float mPointLayoutHeight;//指示圆点布局高度
    private int mPointSelectedDrawId;//指示圆点选中的图片
    private int mPointNotSelectDrawId;//指示圆点未选中的图片
    private View mMovePointView;//可以移动的指示圆

    /**
     * viewpager相关
     **/
    private int mPageCount = 0;
    private ViewPager mViewPager;
    private IViewPagerAdapter mIViewPagerAdapter;

    private View mRootView;

    private final FragmentManager mFragmentManager;

    public ViewPagerWithPoint(Context context) {
        this(context, null);
    }

    public ViewPagerWithPoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerWithPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVar(context, attrs);
        // The cast fails for any context that is not a FragmentActivity itself, so the widget must
        // be created with one.
        mFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
    }

    public void initVar(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.su_ViewPagerWithPoint);
        // Defaults are 5dp dots, 12dp spacing and a 10dp strip, converted with dip2px. At density
        // 3 these become 15, 36 and 30 pixels.
        mPointWidth = typedArray.getDimension(
                R.styleable.su_ViewPagerWithPoint_su_vp_point_width, dip2px(5, context));
        mPointPadding = typedArray.getDimension(
                R.styleable.su_ViewPagerWithPoint_su_vp_point_padding, dip2px(12, context));
        mPointLayoutHeight = typedArray.getDimension(
                R.styleable.su_ViewPagerWithPoint_su_vp_point_layout_height, dip2px(10, context));
        mPointSelectedDrawId = typedArray.getResourceId(
                R.styleable.su_ViewPagerWithPoint_su_vp_select_point_draw,
                R.drawable.bus_shape_green_point_selected);
        mPointNotSelectDrawId = typedArray.getResourceId(
                R.styleable.su_ViewPagerWithPoint_su_vp_not_select_point_draw,
                R.drawable.bus_shape_green_point_not_selected);
        typedArray.recycle();

        // Inflated with no parent and added as the only child, so the lookups below search this
        // subtree.
        mRootView = View.inflate(getContext(), R.layout.su_item_viewpager_point, null);
        this.addView(mRootView);

        mViewPager = mRootView.findViewById(R.id.vp_content);
        mFlPoint = mRootView.findViewById(R.id.fl_point);
        mLlPoint = mRootView.findViewById(R.id.ll_point);
        mMovePointView = mRootView.findViewById(R.id.v_move_point);

        //viewpager相关
        mViewPager.setPadding(0, 0, 0, 0);
        // 为底部指示圆点留出空间
        FrameLayout.LayoutParams pagerParams = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
        // The pager's bottom margin equals the strip height, so the pages end where the dot strip
        // at the bottom begins.
        pagerParams.bottomMargin = (int) mPointLayoutHeight;
        mViewPager.setLayoutParams(pagerParams);
        //指示圆点相关
        mMovePointView.setBackgroundResource(mPointSelectedDrawId);
        FrameLayout.LayoutParams movePointParams = (FrameLayout.LayoutParams) mMovePointView.getLayoutParams();
        movePointParams.width = (int) mPointWidth;
        movePointParams.height = (int) mPointWidth;
        // The moving dot is anchored at the left edge of the strip, so its leftMargin alone sets
        // its horizontal position.
        movePointParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        mMovePointView.setLayoutParams(movePointParams);

        FrameLayout.LayoutParams pointStripParams = (FrameLayout.LayoutParams) mFlPoint.getLayoutParams();
        pointStripParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        pointStripParams.height = (int) mPointLayoutHeight;
        pointStripParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mFlPoint.setLayoutParams(pointStripParams);

    }

    public void setAdapter(IViewPagerAdapter iViewPagerAdapter) {
        mIViewPagerAdapter = iViewPagerAdapter;
        // Later changes to the adapter's data need another flushView, because the page count is
        // captured there.
        flushView();
    }

    public void flushView() {
        if (mIViewPagerAdapter != null && mIViewPagerAdapter.getItemCount() > 0) {
            mPageCount = mIViewPagerAdapter.getItemCount();
            mViewPager.setAdapter(new MyViewPagerAdapter(mFragmentManager));
        } else {
            mPageCount = 0;
            // With no adapter or no items, the pager is emptied and the dots are hidden.
            mViewPager.setAdapter(null);
        }
        initPoint();
    }

    private void initPoint() {
        // A single page shows no indicator; the strip is hidden for zero or one page.
        if (mPageCount > 1) {
            initMovePointPosi();
            mFlPoint.setVisibility(VISIBLE);
            initNotSelectPoint();
            initSelectPoint();
        } else {
            mFlPoint.setVisibility(GONE);
        }
    }

    /**
     * 初始化移动点的位置
     */
    public void initMovePointPosi() {
        if (mMovePointView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mMovePointView.getLayoutParams();
            int screenW = UIUtilsKt.getDisplayWidth();
            // Centres the whole row of dots against the display width, not this view's width.
            // Example: a 1080 px display, 3 pages, 15 px dots and 36 px spacing give (1080 - (45 +
            // 72)) / 2 = 481.
            int leftMargin = (screenW - (int) (mPageCount * mPointWidth +
                    (mPageCount - 1) * mPointPadding)) / 2;
            // Stored so onPageScrolled can offset from it without recomputing.
            params.leftMargin = mInitMovePointPosi = leftMargin;
        }
    }

    /**
     * 初始化到可见的移动的点
     */
    private void initSelectPoint() {
        // setOnPageChangeListener keeps a single listener, so each flushView replaces the previous
        // one instead of stacking them.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float posiOff, int posiOffPixels) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mMovePointView.getLayoutParams();
                // Each page step moves the dot by one dot width plus one gap. Example: start 481
                // and step 15 + 36 = 51. Halfway from page 1 to page 2 (position 1, offset 0.5)
                // gives 481 + 76.5 + 0.5, stored as 558.
                params.leftMargin = (int) (mInitMovePointPosi + (mPointWidth + mPointPadding) *
                        (position + posiOff) + 0.5f);
                mMovePointView.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int i) {
                if (mIViewPagerAdapter != null) {
                    mIViewPagerAdapter.onPageSelected(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 初始化未被选中的点
     */
    private void initNotSelectPoint() {
        // Cleared first so repeated flushView calls do not accumulate dots.
        mLlPoint.removeAllViews();
        for (int i = 0; i < mPageCount; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) mPointWidth,
                    (int) mPointWidth);
            View pointView = new View(getContext());
            // The last dot gets no right margin, matching the (pages - 1) gaps used in
            // initMovePointPosi.
            if (i != mPageCount - 1) {
                params.rightMargin = (int) mPointPadding;
            }
            pointView.setLayoutParams(params);
            pointView.setBackgroundResource(mPointNotSelectDrawId);
            mLlPoint.addView(pointView);
        }
    }

    public int dip2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel; 5dp at density
        // 3 gives 15.5, stored as 15.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Supplies the page count and the fragments to the pager, and receives the index of each newly
     * selected page.
     */
    public interface IViewPagerAdapter {
        int getItemCount();

        Fragment getItemView(int posi);

        void onPageSelected(int select);
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so getItem is
     * called for a position only when its fragment is not already there.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return mIViewPagerAdapter.getItemView(i);
        }


        @Override
        public int getCount() {
            // Returns the count captured in flushView, not the adapter's live count.
            return mPageCount;
        }
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }
}
