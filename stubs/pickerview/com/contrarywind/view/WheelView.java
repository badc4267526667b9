// Stand-in for Android-PickerView's WheelView: a vertical wheel of texts that scrolls and flings, snaps to the item under the centre lines and reports it to OnItemSelectedListener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    /**
     * This enum holds only FILL here, while the library's enum also has WRAP. This stub's onDraw
     * draws full-width lines whatever the type is.
     */
    public enum DividerType {
        FILL
    }

    /**
     * Five rows set the measured height here, while the library's wheel draws eleven items by
     * default.
     */
    private static final int VISIBLE_ITEMS = 5;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private float textSize = 16f;
    private float lineSpacingMultiplier = 1.6f;
    private DividerType dividerType = DividerType.FILL;
    private boolean cyclic;
    private boolean centerLabel = true;
    private int textColorCenter = 0xFF2A2A2A, textColorOut = 0xFFA8A8A8;
    private int selected;
    /** Scroll distance in pixels; item i sits on the centre line when offset == i * itemHeight. */
    private float offset;
    private float lastY;
    private boolean settling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                int count = count();
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) (Math.max(0, count - 1) * itemHeight());
                settling = false;
                scroller.fling(0, (int) offset, 0, (int) -vy, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(selected);
        requestLayout();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Moves the wheel to the item without telling the listener. */
    public void setCurrentItem(int index) {
        int count = count();
        selected = count == 0 ? Math.max(0, index) : Math.max(0, Math.min(index, count - 1));
        scroller.forceFinished(true);
        offset = selected * itemHeight();
        invalidate();
    }

    public int getCurrentItem() {
        return selected;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        if (size > 0) {
            textSize = size;
            offset = selected * itemHeight();
            requestLayout();
            invalidate();
        }
    }

    public float getTextSize() {
        return textSize;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            offset = selected * itemHeight();
            requestLayout();
            invalidate();
        }
    }

    public float getLineSpacingMultiplier() {
        return lineSpacingMultiplier;
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    public DividerType getDividerType() {
        return dividerType;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    /** Whether a label is drawn only beside the centre item; this wheel draws no labels. */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        // This stub scales the sp size by scaledDensity, while the library's setTextSize
        // multiplies it by density.
        return textSize * getResources().getDisplayMetrics().scaledDensity * lineSpacingMultiplier;
    }

    private int normalize(int index) {
        int count = count();
        return count == 0 ? 0 : ((index % count) + count) % count;
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) height = MeasureSpec.getSize(heightMeasureSpec);
        else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2, bottom = centerY + itemHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
        int count = count();
        if (count == 0) return;
        textPaint.setTextSize(textSize * getResources().getDisplayMetrics().scaledDensity);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int base = (int) Math.floor(offset / itemHeight);
        int half = (int) Math.ceil(getHeight() / itemHeight / 2) + 1;
        for (int i = base - half; i <= base + half; i++) {
            if (!cyclic && (i < 0 || i >= count)) continue;
            float y = centerY + i * itemHeight - offset;
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            textPaint.setColor(center ? textColorCenter : textColorOut);
            canvas.drawText(textOf(normalize(i)), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                if (!cyclic) offset = Math.max(0, Math.min(offset, (count() - 1) * itemHeight()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scroller.isFinished()) settle();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            if (scroller.isFinished()) {
                if (settling) finishSettling();
                else settle();
            }
            postInvalidateOnAnimation();
        }
    }

    /** Scrolls to the nearest item, then reports it. */
    private void settle() {
        float itemHeight = itemHeight();
        float target = Math.round(offset / itemHeight) * itemHeight;
        if (Math.abs(target - offset) < 1f) {
            offset = target;
            finishSettling();
            return;
        }
        settling = true;
        scroller.startScroll(0, (int) offset, 0, Math.round(target - offset), 200);
        postInvalidateOnAnimation();
    }

    private void finishSettling() {
        settling = false;
        int raw = Math.round(offset / itemHeight());
        selected = normalize(raw);
        if (!cyclic) offset = selected * itemHeight();
        invalidate();
        // The listener is called at once here, while the library's wheel posts the call to run
        // about 200 ms later.
        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(selected);
    }
}
