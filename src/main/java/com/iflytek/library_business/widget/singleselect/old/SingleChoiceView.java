/*
 * Displays one text option row. It inflates the item layout, shows the content as HTML or plain
 * text, and passes taps on the text to the listener unless its own clickable flag is off. The show
 * methods set the background, the text colour and the right/wrong icon for the graded, default and
 * selected states that the container chooses.
 */
package com.iflytek.library_business.widget.singleselect.old;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.library_business.R;
import com.iflytek.library_common.utils.StringExtKt;

/**
 * 单选题item
 */
public class SingleChoiceView extends LinearLayout {
    private static final String TAG = "SingleChoiceContainer";

    private LinearLayout llContain;
    private TextView mTvContext;
    private ImageView mIvRight;
    /**
     * This flag is separate from the container's own flag, and both must be true for a tap to
     * reach the container's handler. Only setSingleChoiceViewCanChoice changes it.
     */
    private boolean clickable = true;

    private onChoiceClickLisntener onChoiceClickLisntener;

    public interface onChoiceClickLisntener {
        void onChoiceClick(View view);
    }

    public SingleChoiceView(Context context) {
        super(context);
        initView(context);
    }

    public SingleChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SingleChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with no parent, so the layout_ attributes on its root are not
        // applied. It gets this LinearLayout's default params when added.
        View view = LayoutInflater.from(context).inflate(R.layout.bus_item_single_choice, null, false);
        addView(view);

        mIvRight = view.findViewById(R.id.iv_right);
        mTvContext = view.findViewById(R.id.tv_content);

        // Only the text view takes taps, so a tap on the icon does nothing. The container ignores
        // the view argument and uses the option view it captured.
        mTvContext.setOnClickListener(view1 -> {
            if (clickable && onChoiceClickLisntener != null) {
                onChoiceClickLisntener.onChoiceClick(view1);
            }
        });
    }

    public void setContent(String text) {
        // parseStrHtmlOrNormal chooses between HTML and plain text, so option text may contain
        // markup.
        mTvContext.setText(StringExtKt.parseStrHtmlOrNormal(text));
    }

    /**
     * Green-style state: right background, right icon, and right text colour.
     */
    public void showRightAnswer() {
        mTvContext.setBackgroundResource(R.drawable.bus_bg_single_select_item_right);
        mIvRight.setImageDrawable(getResources().getDrawable(R.drawable.bus_icon_select_right));
        mIvRight.setVisibility(View.VISIBLE);
        mTvContext.setTextColor(getResources().getColor(R.color.bus_color_stroke_single_select_item_right));
    }

    /**
     * Wrong state mirrors the right state with the wrong drawable, icon and colour.
     */
    public void showWrongAnswer() {
        mTvContext.setBackgroundResource(R.drawable.bus_bg_single_select_item_wrong);
        mIvRight.setImageDrawable(getResources().getDrawable(R.drawable.bus_icon_select_wrong));
        mIvRight.setVisibility(View.VISIBLE);
        mTvContext.setTextColor(getResources().getColor(R.color.bus_color_stroke_single_select_item_wrong));
    }

    public void showNormalAnswer() {
        mTvContext.setBackgroundResource(R.drawable.bus_bg_single_select_item_default);
        // INVISIBLE rather than GONE keeps the icon's space, so the text width does not shift
        // between states.
        mIvRight.setVisibility(View.INVISIBLE);
        mTvContext.setTextColor(getResources().getColor(R.color.common_title));
    }

    /**
     * A selected option has no icon yet; only grading shows right or wrong.
     */
    public void showChoice() {
        mTvContext.setBackgroundResource(R.drawable.bus_bg_single_select_item_selected);
        mTvContext.setTextColor(getResources().getColor(R.color.common_title));
        mIvRight.setVisibility(View.INVISIBLE);
    }

    public onChoiceClickLisntener getOnChoiceClickLisntener() {
        return onChoiceClickLisntener;
    }

    public void setOnChoiceClickLisntener(onChoiceClickLisntener onChoiceClickLisntener) {
        this.onChoiceClickLisntener = onChoiceClickLisntener;
    }

    public void setSingleChoiceViewCanChoice(boolean canChoice) {
        this.clickable = canChoice;
    }
}
