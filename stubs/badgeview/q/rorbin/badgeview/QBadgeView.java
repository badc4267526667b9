// Stand-in for q.rorbin:badgeview's QBadgeView (not served by Maven Central): a red count bubble over a target view.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {

    private String badgeText;
    private float textSize;
    private float padding;
    private int gravity = Gravity.END | Gravity.TOP;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bubble = new RectF();

    public QBadgeView(Context context) {
        super(context);
        textSize = dp(11);
        padding = dp(4);
        bgPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setVisibility(GONE);
    }

    /**
     * Lays the badge over target: a ViewGroup target takes it as its top child; any other view is
     * wrapped in a FrameLayout that takes the target's place in its parent.
     */
    public Badge bindTarget(View target) {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        ViewGroup host;
        if (target instanceof ViewGroup) {
            host = (ViewGroup) target;
        } else {
            ViewGroup parent = (ViewGroup) target.getParent();
            FrameLayout wrapper = new FrameLayout(getContext());
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(wrapper, index, lp);
            wrapper.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            host = wrapper;
        }
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        // Any number below 1 hides the badge here. QBadgeView hides it only at 0 and shows a plain
        // dot for a negative number.
        return setBadgeText(number > 0 ? String.valueOf(number) : null);
    }

    @Override
    public Badge setBadgeText(String text) {
        badgeText = text;
        boolean show = text != null && !text.isEmpty();
        setVisibility(show ? VISIBLE : GONE);
        setContentDescription(show ? text : null);
        invalidate();
        return this;
    }

    public String getBadgeText() {
        return badgeText;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isDpValue) {
        textSize = isDpValue ? dp(size) : size;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? dp(padding) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        // Any gravity is stored here, unlike QBadgeView, which throws IllegalStateException for
        // gravities outside its supported combinations.
        this.gravity = gravity;
        invalidate();
        return this;
    }

    /** As big as the target's content it lies over, taking no room of its own (a target that wraps its content keeps its size). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        ViewGroup host = (ViewGroup) getParent();
        for (int i = 0; host != null && i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            if (child != this && child.getVisibility() != GONE) {
                w = Math.max(w, child.getMeasuredWidth());
                h = Math.max(h, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : w,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeText == null || badgeText.isEmpty()) return;
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float h = fm.descent - fm.ascent + padding;
        float w = Math.max(h, textPaint.measureText(badgeText) + padding * 2);
        int hg = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vg = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left = hg == Gravity.LEFT ? 0 : hg == Gravity.RIGHT ? getWidth() - w : (getWidth() - w) / 2;
        float top = vg == Gravity.TOP ? 0 : vg == Gravity.BOTTOM ? getHeight() - h : (getHeight() - h) / 2;
        bubble.set(left, top, left + w, top + h);
        canvas.drawRoundRect(bubble, h / 2, h / 2, bgPaint);
        canvas.drawText(badgeText, bubble.centerX(), bubble.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
