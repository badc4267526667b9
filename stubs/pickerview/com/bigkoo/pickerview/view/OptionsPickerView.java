// Stand-in for Android-PickerView's OptionsPickerView: a bottom sheet over the activity's content, dimming the rest, that holds the builder's layout and fills its first wheel with the picker items.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private final FrameLayout layer;
    private final List<WheelView> wheels = new ArrayList<>();
    private OnDismissListener onDismissListener;
    private OnBackPressedCallback backCallback;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        layer = new FrameLayout(context);
        layer.setBackgroundColor(0x60000000);
        layer.setClickable(true);
        layer.setOnClickListener(v -> dismiss());
        View content;
        if (builder.layoutRes != 0) {
            // This stub finds the wheels by walking the view tree. The library's picker instead
            // looks them up by the ids options1 to options3 inside its optionspicker view.
            content = LayoutInflater.from(context).inflate(builder.layoutRes, layer, false);
        } else {
            // With no layout set, this stub builds three bare wheels, without the confirm and
            // cancel bar of the library's default layout.
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < 3; i++) row.addView(new WheelView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            content = row;
        }
        content.setClickable(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        layer.addView(content, lp);
        collectWheels(content);
        for (WheelView wheel : wheels) {
            wheel.setTextSize(builder.textSizeContent);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setTextColorCenter(builder.textColorCenter);
            wheel.setDividerColor(builder.dividerColor);
            wheel.isCenterLabel(builder.isCenterLabel);
            wheel.setCyclic(false);
        }
        if (builder.customListener != null) builder.customListener.customLayout(content);
    }

    private void collectWheels(View view) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectWheels(group.getChildAt(i));
        }
    }

    /** One level of options: the first wheel shows them, the other wheels are hidden. */
    public void setPicker(List<T> items) {
        if (wheels.isEmpty()) return;
        wheels.get(0).setAdapter(new ArrayWheelAdapter<>(items));
        for (int i = 1; i < wheels.size(); i++) wheels.get(i).setVisibility(View.GONE);
    }

    public void setSelectOptions(int option1) {
        if (!wheels.isEmpty()) wheels.get(0).setCurrentItem(option1);
    }

    /** Reports the wheels' current positions to the builder's OnOptionsSelectListener. */
    public void returnData() {
        if (builder.optionsSelectListener == null) return;
        builder.optionsSelectListener.onOptionsSelect(position(0), position(1), position(2), null);
    }

    private int position(int wheel) {
        return wheel < wheels.size() && wheels.get(wheel).getVisibility() == View.VISIBLE ? wheels.get(wheel).getCurrentItem() : 0;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    private boolean isShowing() {
        return layer.getParent() != null;
    }

    public void show() {
        if (isShowing()) return;
        Activity activity = findActivity(builder.context);
        if (activity == null) return;
        ViewGroup parent = activity.findViewById(android.R.id.content);
        // The layer is added to the activity's content view at once. The library's picker adds
        // itself to the window's decor view and slides in and out with animations.
        parent.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    dismiss();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
    }

    public void dismiss() {
        if (!isShowing()) return;
        ((ViewGroup) layer.getParent()).removeView(layer);
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (onDismissListener != null) onDismissListener.onDismiss(this);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
