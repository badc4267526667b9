// Stand-in for MagicIndicator's CircleNavigator: a row of hollow circles, one per page, with a filled circle on the current page (sliding with the finger when follow-touch is on); a tap on a circle reports its index.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class CircleNavigator extends View implements IPagerNavigator {
    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int radius;
    private int circleColor = 0xFFFFFFFF;
    private int circleCount;
    /**
     * Stroke width and spacing are fixed; the library has setters for both.
     */
    private final int circleSpacing;
    private boolean followTouch = true;
    private OnCircleClickListener circleClickListener;
    private int currentIndex;
    private float indicatorPosition;

    public CircleNavigator(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        radius = (int) (3 * density);
        circleSpacing = (int) (8 * density);
    }

    public boolean isFollowTouch() {
        return followTouch;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public int getCircleCount() {
        return circleCount;
    }

    /**
     * No notifyDataSetChanged call is needed after this, unlike the library, which lays out its
     * circles only then.
     */
    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        requestLayout();
        invalidate();
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        this.circleClickListener = listener;
    }

    private float stroke() {
        return Math.max(1f, density);
    }

    private float step() {
        return 2 * radius + circleSpacing;
    }

    /** x of the centre of circle i, the row centred in the view. */
    private float centerX(float i) {
        float rowWidth = circleCount * 2 * radius + Math.max(0, circleCount - 1) * circleSpacing;
        return (getWidth() - rowWidth) / 2f + radius + i * step();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (circleCount * 2 * radius + Math.max(0, circleCount - 1) * circleSpacing + 2 * stroke()) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius + 2 * stroke()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke());
        for (int i = 0; i < circleCount; i++) canvas.drawCircle(centerX(i), cy, radius, paint);
        if (circleCount > 0) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX(indicatorPosition), cy, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps count only while a listener is set; the library gates them on a separate touchable
        // flag.
        if (circleClickListener == null || circleCount == 0) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Any release counts, even after a drag; the library clicks only when the finger
            // stayed within the touch slop.
            int index = Math.round((event.getX() - centerX(0)) / step());
            circleClickListener.onClick(Math.max(0, Math.min(index, circleCount - 1)));
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (followTouch && circleCount > 0) {
            indicatorPosition = Math.min(position + positionOffset, circleCount - 1);
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        if (!followTouch) {
            indicatorPosition = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == 0) {
            indicatorPosition = currentIndex;
            invalidate();
        }
    }
}
