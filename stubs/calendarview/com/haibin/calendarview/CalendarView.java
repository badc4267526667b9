// Stand-in for haibin's CalendarView: a week-day header over a pager of month grids (the view class named by the month_view attribute, or a default one) with single, range or default (always one selected day) selection, scheme marks and a selectable date range.
package com.haibin.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Weeks here always start on Sunday and each month page always has six rows, whereas the real view
 * can start weeks on Monday or Saturday through week_start_with and can show fewer rows through
 * month_view_show_mode.
 */
public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        /**
         * Never called by this stub, which has no limits on range length; the real view calls it
         * when a picked range is shorter or longer than the range sizes set on it.
         */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final int MODE_DEFAULT = 0, MODE_SINGLE = 1, MODE_RANGE = 2;
    final int itemHeight;
    private final ViewPager2 pager;
    private final MonthAdapter adapter = new MonthAdapter();
    private String monthViewClass;
    private int minYear = 1971, minMonth = 1, minDay = 1, maxYear = 2055, maxMonth = 12, maxDay = 31;
    private int mode = MODE_DEFAULT;
    private Calendar selected;
    private Calendar rangeStart, rangeEnd;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private int currentIndex = -1;
    private OnCalendarSelectListener selectListener;
    private OnCalendarRangeSelectListener rangeSelectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("month_view".equals(attrs.getAttributeName(i))) monthViewClass = attrs.getAttributeValue(i);
            }
        }
        float density = getResources().getDisplayMetrics().density;
        // Fixed at 46dp in this stub; the real view reads the row height from its calendar_height
        // attribute.
        itemHeight = (int) (46 * density);

        LinearLayout weekBar = new LinearLayout(context);
        // Locale names from DateFormatSymbols in a plain row, whereas the real view draws its own
        // WeekBar, which week_bar_view can replace.
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int d = java.util.Calendar.SUNDAY; d <= java.util.Calendar.SATURDAY; d++) {
            TextView label = new TextView(context);
            label.setText(names[d]);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(0xFF666666);
            label.setTextSize(12);
            weekBar.addView(label, new LayoutParams(0, (int) (36 * density), 1f));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pager = new ViewPager2(context);
        pager.setAdapter(adapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight * 6));
        Calendar today = today();
        selected = today;
        currentIndex = indexOf(today.getYear(), today.getMonth());
        pager.setCurrentItem(currentIndex, false);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                onMonthShown(position);
            }
        });
    }

    // ---- listeners and modes ----

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        this.rangeSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    /** A tap selects one day; nothing is selected at first. */
    public void setSelectSingleMode() {
        mode = MODE_SINGLE;
        selected = null;
        refresh();
    }

    /** The first tap picks the start, the next tap on the same or a later day the end. */
    public void setSelectRangeMode() {
        mode = MODE_RANGE;
        selected = rangeStart = rangeEnd = null;
        refresh();
    }

    /** Only days from min to max (inclusive, months 1-12) can be selected or paged to. */
    @SuppressLint("NotifyDataSetChanged")
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        int[] shown = monthAt(pager.getCurrentItem());
        this.minYear = minYear;
        this.minMonth = minMonth;
        this.minDay = minDay;
        this.maxYear = maxYear;
        this.maxMonth = maxMonth;
        this.maxDay = maxDay;
        adapter.notifyDataSetChanged();
        currentIndex = Math.max(0, Math.min(indexOf(shown[0], shown[1]), adapter.getItemCount() - 1));
        pager.setCurrentItem(currentIndex, false);
    }

    /** Keyed by Calendar.toString() (yyyyMMdd); replaces the marks shown so far. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) schemes.putAll(schemeDates);
        refresh();
    }

    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    // ---- paging ----

    public void scrollToPre(boolean smoothScroll) {
        if (pager.getCurrentItem() > 0) pager.setCurrentItem(pager.getCurrentItem() - 1, smoothScroll);
    }

    public void scrollToNext(boolean smoothScroll) {
        if (pager.getCurrentItem() < adapter.getItemCount() - 1) pager.setCurrentItem(pager.getCurrentItem() + 1, smoothScroll);
    }

    /** Shows today's month; in the default mode today also becomes the selected day. */
    public void scrollToCurrent() {
        Calendar today = today();
        if (mode == MODE_DEFAULT) scrollToCalendar(today.getYear(), today.getMonth(), today.getDay());
        else pager.setCurrentItem(clampIndex(indexOf(today.getYear(), today.getMonth())), false);
    }

    /** Shows the day's month; in the default mode the day becomes the selected day. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar target = make(year, month, day);
        if (!isInRange(target)) return;
        if (mode == MODE_DEFAULT) {
            selected = target;
            refresh();
        }
        pager.setCurrentItem(clampIndex(indexOf(year, month)), false);
        if (mode == MODE_DEFAULT && selectListener != null) selectListener.onCalendarSelect(target, false);
    }

    private void onMonthShown(int position) {
        if (position == currentIndex) return;
        currentIndex = position;
        int[] ym = monthAt(position);
        if (mode == MODE_DEFAULT && (selected == null || selected.getYear() != ym[0] || selected.getMonth() != ym[1])) {
            Calendar today = today();
            Calendar day = today.getYear() == ym[0] && today.getMonth() == ym[1] ? today : make(ym[0], ym[1], 1);
            if (isInRange(day)) {
                selected = day;
                refresh();
                if (selectListener != null) selectListener.onCalendarSelect(day, false);
            }
        }
        if (monthChangeListener != null) monthChangeListener.onMonthChange(ym[0], ym[1]);
    }

    // ---- selection ----

    void onDayClick(Calendar day) {
        if (!isInRange(day)) {
            if (mode == MODE_DEFAULT) {
                if (selectListener != null) selectListener.onCalendarOutOfRange(day);
            } else if (rangeSelectListener != null) {
                rangeSelectListener.onCalendarSelectOutOfRange(day);
            }
            return;
        }
        if (mode == MODE_RANGE) {
            boolean isEnd = rangeStart != null && rangeEnd == null && day.compareDay(rangeStart) >= 0;
            if (isEnd) {
                rangeEnd = day;
            } else {
                rangeStart = day;
                rangeEnd = null;
            }
            refresh();
            if (rangeSelectListener != null) rangeSelectListener.onCalendarRangeSelect(day, isEnd);
        } else {
            selected = day;
            refresh();
            if (selectListener != null) selectListener.onCalendarSelect(day, true);
            if (mode == MODE_SINGLE && rangeSelectListener != null) rangeSelectListener.onCalendarRangeSelect(day, false);
        }
        if (!day.isCurrentMonth()) pager.setCurrentItem(clampIndex(indexOf(day.getYear(), day.getMonth())), true);
    }

    boolean isSelected(Calendar day) {
        if (mode == MODE_RANGE) {
            if (rangeStart == null) return false;
            if (rangeEnd == null) return day.equals(rangeStart);
            return day.compareDay(rangeStart) >= 0 && day.compareDay(rangeEnd) <= 0;
        }
        return day.equals(selected);
    }

    boolean hasScheme(Calendar day) {
        return schemes.containsKey(day.toString());
    }

    boolean isInRange(Calendar day) {
        return day.compareDay(make(minYear, minMonth, minDay)) >= 0 && day.compareDay(make(maxYear, maxMonth, maxDay)) <= 0;
    }

    private void refresh() {
        RecyclerView recyclerView = (RecyclerView) pager.getChildAt(0);
        for (int i = 0; i < recyclerView.getChildCount(); i++) recyclerView.getChildAt(i).invalidate();
    }

    // ---- dates ----

    private int indexOf(int year, int month) {
        return (year - minYear) * 12 + (month - minMonth);
    }

    private int clampIndex(int index) {
        return Math.max(0, Math.min(index, adapter.getItemCount() - 1));
    }

    private int[] monthAt(int index) {
        int months = minMonth - 1 + index;
        return new int[]{minYear + Math.floorDiv(months, 12), Math.floorMod(months, 12) + 1};
    }

    static Calendar make(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return from(c, year, month);
    }

    static Calendar shift(Calendar day, int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(day.getYear(), day.getMonth() - 1, day.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return from(c, c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1);
    }

    private static Calendar today() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        return from(c, c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1);
    }

    /** The day c holds, marked as in the page month (pageYear, pageMonth) or not. */
    private static Calendar from(java.util.Calendar c, int pageYear, int pageMonth) {
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        day.setWeek(c.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        day.setCurrentMonth(day.getYear() == pageYear && day.getMonth() == pageMonth);
        java.util.Calendar now = java.util.Calendar.getInstance();
        day.setCurrentDay(day.getYear() == now.get(java.util.Calendar.YEAR) && day.getMonth() == now.get(java.util.Calendar.MONTH) + 1
                && day.getDay() == now.get(java.util.Calendar.DAY_OF_MONTH));
        return day;
    }

    /** Six weeks from the Sunday on or before the 1st of the month. */
    private static List<Calendar> monthDays(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        List<Calendar> days = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            days.add(from(c, year, month));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private BaseView newMonthView() {
        if (monthViewClass != null) {
            try {
                Object view = Class.forName(monthViewClass).getConstructor(Context.class).newInstance(getContext());
                // This stub uses only RangeMonthView subclasses and silently falls back to
                // DefaultMonthView for any other class or failure; the real view also accepts
                // MonthView subclasses for its default and single modes.
                if (view instanceof RangeMonthView) return (BaseView) view;
            } catch (Exception ignored) {
            }
        }
        return new DefaultMonthView(getContext());
    }

    private class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return Math.max(1, (maxYear - minYear) * 12 + maxMonth - minMonth + 1);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = newMonthView();
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int[] ym = monthAt(position);
            ((BaseView) holder.itemView).setup(CalendarView.this, monthDays(ym[0], ym[1]), 6);
        }
    }
}
