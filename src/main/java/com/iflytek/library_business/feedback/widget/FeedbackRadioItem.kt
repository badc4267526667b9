/*
 * One radio row that inflates its layout into itself and shows an entity's content. set stores the
 * entity that the row reports, and setOnClick wires the row root so a click passes that stored
 * entity to the callback. The checked look comes only from the selected state of itemRadio, which
 * the owning group sets.
 */
package com.iflytek.library_business.feedback.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.iflytek.library_business.databinding.BusLayoutFeedbackRadioItemBinding

/**
 * 反馈单选列表的每一个item
 *
 */
class FeedbackRadioItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {
    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child.
     */
    private var mBinding: BusLayoutFeedbackRadioItemBinding? =
        BusLayoutFeedbackRadioItemBinding.inflate(LayoutInflater.from(context), this, true)

    private var entity: FeedbackRadioItemEntity? = null

    /**
     * 选中/取消
     */
    fun setChecked(isChecked: Boolean) {
        // Selection is shown through the view's selected state, not a checkable widget.
        mBinding?.itemRadio?.isSelected = isChecked
    }

    /**
     * 手动选择单项为未选中状态
     */
    fun unChecked() {
        mBinding?.itemRadio?.isSelected = false
    }

    // 点击回调，单选的情况下，回调在外部处理
    private var onClick: ((FeedbackRadioItemEntity) -> Unit)? = null

    /**
     * 填充数据
     */
    fun set(entity: FeedbackRadioItemEntity) {
        mBinding?.itemContent?.text = entity.content
        this.entity = entity
    }

    fun setOnClick(listener: (FeedbackRadioItemEntity) -> Unit) {
        this.onClick = listener
        // A click before set has stored an entity is ignored, and a later set changes which entity
        // clicks report.
        this.mBinding?.itemRadioRoot?.setOnClickListener {
            this.entity?.also { entity ->
                onClick?.invoke(entity)
            }
        }
    }
}
