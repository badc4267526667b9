/*
 * Lays out image options in two columns inside a RelativeLayout. addImageView creates a
 * SingleChoiceImageView for each bean, gives it the id index+1 and positions it with rules: even
 * indexes go on the left, odd indexes on the right, and each one sits below the option two slots
 * before it. Taps post an OnItemClickEvent on "event_single_select" and then either grade and lock
 * the grid or highlight the choice. Both actions rely on child i matching mList.get(i).
 */
package com.iflytek.library_business.widget.singleselect.old;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.iflytek.library_base.ExtensionsKt;
import com.iflytek.library_base.base.BaseApplication;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选项
 */
public class SingleChoiceGridView extends RelativeLayout {
    private static final String TAG = SingleChoiceGridView.class.getName();

    private int mRightAnswerIndex;//正确答案
    private int mChoiceAnswerIndex = -1;//选择答案
    /**
     * Set to true by setmChoiceAnswerIndex and set back to false only when checkAnswer gets past
     * its early returns and finishes.
     */
    private boolean isSetting; //是否处于设置答案状态（根据作答结果批改）
    /**
     * Every constructor sets this to true, so taps are accepted until grading or setCanChoice
     * turns them off.
     */
    private boolean clickable;

    private final List<SingleChoiceBean> mList = new ArrayList<>();

    public SingleChoiceGridView(Context context) {
        super(context);
        clickable = true;
    }

    public SingleChoiceGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clickable = true;
    }

    public SingleChoiceGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clickable = true;
    }

    /**
     * 增加子view
     *
     * @param context            上下文
     * @param index              坐标
     * @param questionIndex      问题在试题篮中的坐标
     * @param version            版本号
     * @param isCheckAnswerNow   点击该view之后是否立即批改
     * @param singleChoiceBean
     * @param isCanRepeatClick   批改之后是否能二次点击
     * @param resourceType       试题卡片或者是试题篮的来源
     */
    public void addImageView(Context context, int index, final int questionIndex, int version, boolean isCheckAnswerNow, SingleChoiceBean singleChoiceBean, boolean isCanRepeatClick, int resourceType) {
        // The bean content is passed on as a local image path, and version goes to the image
        // loader.
        final SingleChoiceImageView singleChoiceView = new SingleChoiceImageView(context, singleChoiceBean.getContent(),version);
        mList.add(singleChoiceBean);
        // Ids start at 1, so even index 0 gets a non-zero id that the BELOW rules can name.
        singleChoiceView.setId(index + 1);
        singleChoiceView.setOnChoiceImageClickListener(view -> {
            if (clickable) {
                // Finds the tapped view's position to read its bean. Exactly one child matches, so
                // each tap posts one event.
                for (int i = 0; i < getChildCount(); i++) {
                    if (singleChoiceView == getChildAt(i)) {
                        mChoiceAnswerIndex = mList.get(i).getIndex();
                        Observable<OnItemClickEvent> observable = LiveEventBus.get("event_single_select");
                        OnItemClickEvent onItemClickEvent = new OnItemClickEvent(resourceType, questionIndex, mChoiceAnswerIndex, mChoiceAnswerIndex == mRightAnswerIndex, mList.get(i));
                        observable.post(onItemClickEvent);
                    }
                }
                // Immediate grading locks the grid after one tap; otherwise isCanRepeatClick
                // decides whether the choice can still change.
                if (isCheckAnswerNow) {
                    clickable = false;
                    checkAnswer();
                } else {
                    clickable = isCanRepeatClick;
                    showChoice(mChoiceAnswerIndex);
                }
            }
        });
        LayoutParams layoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int rightPadding = 0;
        int left_padding = 0;

        // Tablets get 60dp side margins on the outer edges of the columns; other devices get 0.
        if(ExtensionsKt.isPad(BaseApplication.Companion.getAppContext())) {
            rightPadding = com.iflytek.library_common.utils.ExtensionsKt.dip2px(context, 60f);
            left_padding = com.iflytek.library_common.utils.ExtensionsKt.dip2px(context, 60f);
        }
        else {
            rightPadding = com.iflytek.library_common.utils.ExtensionsKt.dip2px(context, 0f);
            left_padding = com.iflytek.library_common.utils.ExtensionsKt.dip2px(context, 0f);
        }

        // The first two options form the top row: index 0 is pinned top-left and index 1
        // top-right, each with 10dp top and bottom margins.
        if (index == 0) {
            layoutParam.addRule(ALIGN_PARENT_LEFT);
            layoutParam.addRule(ALIGN_PARENT_TOP);
            layoutParam.setMargins(left_padding, com.iflytek.library_common.utils.ExtensionsKt.dip2px(context, 10f), rightPadding, com.iflytek.library_common.utils.ExtensionsKt.dip2px(context, 10f));
            singleChoiceView.setLayoutParams(layoutParam);
            addView(singleChoiceView);
        } else if (index == 1) {
            layoutParam.addRule(ALIGN_PARENT_RIGHT);
            layoutParam.addRule(ALIGN_PARENT_TOP);
            layoutParam.setMargins(com.iflytek.library_common.utils.ExtensionsKt.dip2px(context, 10f), com.iflytek.library_common.utils.ExtensionsKt.dip2px(context, 10f), left_padding, com.iflytek.library_common.utils.ExtensionsKt.dip2px(context, 10f));
            singleChoiceView.setLayoutParams(layoutParam);
            addView(singleChoiceView);
        } else {
            // Rows after the first use parity. Index 4 has remainder 0 and goes below id 3, which
            // is option 2, in the left column. Index 5 has remainder 1, is right-aligned and goes
            // below id 4, which is option 3. Options must be added in index order so that the
            // children line up with mList.
            final int remainder = index % 2;
            if (remainder == 0) {
                layoutParam.addRule(RelativeLayout.BELOW, index - 1);
                layoutParam.setMargins(left_padding, com.iflytek.library_common.utils.ExtensionsKt.dip2px(context, 10f), rightPadding, com.iflytek.library_common.utils.ExtensionsKt.dip2px(context, 10f));
                singleChoiceView.setLayoutParams(layoutParam);
                addView(singleChoiceView);
            } else if (remainder == 1) {
                layoutParam.addRule(ALIGN_PARENT_RIGHT);
                layoutParam.addRule(RelativeLayout.BELOW, index - 1);
                layoutParam.setMargins(com.iflytek.library_common.utils.ExtensionsKt.dip2px(context, 10f), com.iflytek.library_common.utils.ExtensionsKt.dip2px(context, 10f), left_padding, com.iflytek.library_common.utils.ExtensionsKt.dip2px(context, 10f));
                singleChoiceView.setLayoutParams(layoutParam);
                addView(singleChoiceView);
            }
        }
        invalidate();
    }

    public void clearView() {
        this.removeAllViews();
        if (mList != null) {
            mList.clear();
        }
    }

    /**
     * Restores a saved choice. Any value of 0 or more grades at once, while -1 only clears the
     * stored choice.
     */
    public void setmChoiceAnswerIndex(int choiceAnswerIndex) {
        mChoiceAnswerIndex = choiceAnswerIndex;
        isSetting = true;
        if (choiceAnswerIndex > -1) {
            checkAnswer();
        }
    }

    /**
     * Marks the matching option as selected and resets the others; does nothing when there is no
     * choice or no options.
     */
    public void showChoice(int mChoiceAnswerIndex) {
        this.mChoiceAnswerIndex = mChoiceAnswerIndex;
        if (mChoiceAnswerIndex <= -1) {
            return;
        }
        if (mList == null || mList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getIndex() == mChoiceAnswerIndex) {
                ((SingleChoiceImageView) getChildAt(i)).showChoice();
            } else {
                ((SingleChoiceImageView) getChildAt(i)).showNormalAnswer();
            }
        }
    }


    /**
     * 批改并显示作答结果
     */
    public void checkAnswer() {
        if (mChoiceAnswerIndex <= -1) {
            return;
        }
        if (mList == null || mList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            if (mRightAnswerIndex == mChoiceAnswerIndex) {
                if (mRightAnswerIndex == mList.get(i).getIndex()) {
                    ((SingleChoiceImageView) getChildAt(i)).showRightAnswer();
                } else {
                    ((SingleChoiceImageView) getChildAt(i)).showNormalAnswer();
                }
            } else {
                if (mList.get(i).getIndex() == mChoiceAnswerIndex) {
                    ((SingleChoiceImageView) getChildAt(i)).showWrongAnswer();
                } else if (mList.get(i).getIndex() == mRightAnswerIndex) {
                    ((SingleChoiceImageView) getChildAt(i)).showRightAnswer();
                } else {
                    ((SingleChoiceImageView) getChildAt(i)).showNormalAnswer();
                }
            }
        }
        isSetting = false;
    }

    public int getmChoiceAnswerIndex() {
        return mChoiceAnswerIndex;
    }

    /**
     * Turns tap handling on or off directly, for example to lock a restored, graded answer.
     */
    public void setCanChoice(boolean canChoice) {
        this.clickable = canChoice;
    }

    public void setmRightAnswerIndex(int rightAnswerIndex) {
        this.mRightAnswerIndex = rightAnswerIndex;
    }
}
