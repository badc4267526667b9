/*
 * Hosts a ViewPager of fragments above a row of indicator dots, with one extra dot that slides
 * along the row as the user swipes. Styled attributes set the dot size, spacing, row height and
 * drawables, and construction inflates the layout and sizes the pager and the dot row. setAdapter
 * or flushView rebuilds the pager from the adapter's item count, then redraws the dots, places the
 * moving dot and installs a page-change listener that moves it and forwards selections. The
 * context must be a FragmentActivity, whose support fragment manager backs the pager.
 */
package com.iflytek.library_business.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.iflytek.library_business.R;
import com.iflytek.library_common.utils.UIUtilsKt;

public class ViewPagerWithPoint extends LinearLayout {
    /**
     * Cached page count, set only in flushView; getCount and all dot layout read it, so it must be
     * refreshed before the pager adapter is replaced.
     */
    private int mPageCount = 0;
    private final FragmentManager mFragmentManager;
    private IViewPagerAdapter mIViewPagerAdapter;

    private View mRootView;

    private LinearLayout mLlPoint;
    private FrameLayout mFlPoint;
    private View mMovePointView;
    private ViewPager mViewPager;

    private float mPointWidth;
    private float mPointPadding;
    private float mPointLayoutHeight;
    private int mPointSelectedDrawId;
    private int mPointNotSelectDrawId;
    /**
     * Left margin in pixels of the first dot; onPageScrolled offsets the moving dot from this
     * value.
     */
    private int mInitMovePointPosi;

    public ViewPagerWithPoint(Context context) {
        this(context,null);
    }

    public ViewPagerWithPoint(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ViewPagerWithPoint(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVar(context,attrs);

        // initVar has already run, so the layout exists before this cast; a context that is not a
        // FragmentActivity throws ClassCastException here.
        FragmentActivity fragmentActivity = (FragmentActivity)context;
        mFragmentManager = fragmentActivity.getSupportFragmentManager();
    }

    @SuppressLint("CustomViewStyleable")
    public void initVar(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.bus_ViewPagerWithPoint);
        // getDimension returns pixels, so the dp defaults are converted with dip2px to match.
        mPointWidth = a.getDimension(R.styleable.bus_ViewPagerWithPoint_bus_vp_point_width, dip2px(5,context));
        mPointPadding = a.getDimension(R.styleable.bus_ViewPagerWithPoint_bus_vp_point_padding, dip2px(12,context));
        mPointLayoutHeight = a.getDimension(R.styleable.bus_ViewPagerWithPoint_bus_vp_point_layout_height, dip2px(10,context));
        mPointSelectedDrawId = a.getResourceId(R.styleable.bus_ViewPagerWithPoint_bus_vp_select_point_draw, R.drawable.bus_shape_green_point_selected);
        mPointNotSelectDrawId = a.getResourceId(R.styleable.bus_ViewPagerWithPoint_bus_vp_not_select_point_draw, R.drawable.bus_shape_green_point_not_selected);

        a.recycle();

        addView(mRootView = View.inflate(getContext(),R.layout.bus_item_viewpager_point,null));

        mViewPager = mRootView.findViewById(R.id.vp_content);
        mFlPoint = mRootView.findViewById(R.id.fl_point);
        mLlPoint = mRootView.findViewById(R.id.ll_point);
        mMovePointView = mRootView.findViewById(R.id.v_move_point);

        mViewPager.setPadding(0,0,0,0);

        FrameLayout.LayoutParams lvp = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
        // Reserving the dot row's height as bottom margin keeps pages from drawing under the dots.
        lvp.bottomMargin = (int)mPointLayoutHeight;
        mViewPager.setLayoutParams(lvp);

        mMovePointView.setBackgroundResource(mPointSelectedDrawId);
        FrameLayout.LayoutParams is = (FrameLayout.LayoutParams) mMovePointView.getLayoutParams();
        is.width = (int) mPointWidth;
        is.height = (int) mPointWidth;
        // Left gravity makes leftMargin measure from the left edge, which the position maths
        // assumes.
        is.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        mMovePointView.setLayoutParams(is);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFlPoint.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = (int) mPointLayoutHeight;
        params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        mFlPoint.setLayoutParams(params);
    }

    public void setAdapter(IViewPagerAdapter iViewPagerAdapter){
        mIViewPagerAdapter = iViewPagerAdapter;
        flushView();
    }

    public void flushView(){
        // A null adapter or a count of zero or less both clear the pager.
        if(mIViewPagerAdapter != null && mIViewPagerAdapter.getItemCount() > 0){
            mPageCount = mIViewPagerAdapter.getItemCount();
            mViewPager.setAdapter(new MyViewPagerAdapter(mFragmentManager));
        } else{
            mPageCount = 0;
            mViewPager.setAdapter(null);
        }
        initPoint();
    }

    private void initPoint() {
        // With one page or none the whole dot row is hidden and no listener is installed.
        if(mPageCount > 1){
            initMovePointPosi();
            mFlPoint.setVisibility(View.VISIBLE);
            initNotSelectPoint();
            initSelectPoint();
        } else {
            mFlPoint.setVisibility(View.GONE);
        }
    }

    // Places the moving point at the start of the point row, centred on the display width.
    public void initMovePointPosi() {
        if(mMovePointView != null){
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)mMovePointView.getLayoutParams();
            int sw = UIUtilsKt.getDisplayWidth();
            // Row width is every dot plus the gaps between them, e.g. 3 dots of 5px with 12px gaps
            // give 3*5 + 2*12 = 39; on a 1080px display the first dot sits at (1080 - 39) / 2 =
            // 520. Centring uses the display width, not this view's width.
            int wallSw = (int)(mPageCount * mPointWidth + (mPageCount-1) * mPointPadding);
            mInitMovePointPosi = (sw - wallSw)/2;
            lp.leftMargin = mInitMovePointPosi;
        }
    }

    private void initSelectPoint() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mMovePointView.getLayoutParams();
                // Each page step moves one dot plus one gap; e.g. position 1 with offset 0.5 and a
                // step of 17 gives 1.5*17 + 520 + 0.5 = 546.0, truncated to 546, and the 0.5
                // rounds to the nearest pixel.
                lp.leftMargin = (int) ((position + positionOffset) * (mPointWidth+mPointPadding) + mInitMovePointPosi  + 0.5f);
                mMovePointView.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                if(mIViewPagerAdapter != null){
                    mIViewPagerAdapter.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initNotSelectPoint() {
        // Clearing first keeps repeated flushView calls from stacking duplicate dots.
        mLlPoint.removeAllViews();
        for(int i=0; i<mPageCount; i++){
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) mPointWidth, (int) mPointWidth);
            View pointView = new View(getContext());
            // The last dot has no right margin, so the row's width matches the width used for
            // centring.
            if( i<mPageCount-1 ){
                lp.rightMargin = (int) mPointPadding;
            }
            pointView.setLayoutParams(lp);
            pointView.setBackgroundResource(mPointNotSelectDrawId);

            mLlPoint.addView(pointView);
        }
    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a fragment only when none is already held for that
            // position, so the caller supplies a new fragment each time.
            return mIViewPagerAdapter.getItemView(position);
        }

        @Override
        public int getCount() {
            return mPageCount;
        }
    }

    public int dip2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 5dp at density 3 gives
        // 15.5, stored as 15.
        return (int) (dpValue * scale + 0.5f);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Callbacks the caller implements: the page count, the fragment for each position and notice
     * of each page selection.
     */
    public interface IViewPagerAdapter{
        int getItemCount();
        Fragment getItemView(int position);
        void onPageSelected(int position);
    }

}
