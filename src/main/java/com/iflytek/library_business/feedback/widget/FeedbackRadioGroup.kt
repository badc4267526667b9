/*
 * Shows a vertical list of radio rows and keeps at most one of them checked. addRadioItems
 * replaces the data and views and clears the selection. Each row click goes to singleClickAction,
 * which finds the clicked entity's position in contentList, checks the child at that position and
 * unchecks the rest. It then reports the entity's typeId to the listener. The child order must
 * therefore match contentList order.
 */
package com.iflytek.library_business.feedback.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import com.iflytek.library_business.R

/**
 * 单选的radio group
 */
class FeedbackRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {

    private val contentList = ArrayList<FeedbackRadioItemEntity>()

    /**
     * -1 means nothing is selected.
     */
    private var lastIndex = -1


    init {
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable =
            AppCompatResources.getDrawable(context, R.drawable.bus_feedback_radio_divider)
        orientation = VERTICAL
    }

    /**
     * 添加Item
     */
    fun addRadioItems(contents: List<FeedbackRadioItemEntity>) {
        contentList.clear()
        contentList.addAll(contents)
        // A rebuilt list starts with nothing selected, so the first click on any row is handled.
        lastIndex = -1
        removeAllViews()
        contents.forEach {
            FeedbackRadioItem(context).also { radioItem ->
                addView(radioItem)
                radioItem.set(it)
                radioItem.setOnClick { entity ->
                    singleClickAction(entity)
                }
            }
        }
    }

    private fun singleClickAction(selectContent: FeedbackRadioItemEntity) {
        // indexOf uses data-class equality, so two items with the same content and typeId both
        // resolve to the first one's index.
        val entityIndex = contentList.indexOf(selectContent)
        // 点击同一个时跳过
        if (entityIndex == lastIndex) return
        lastIndex = entityIndex
        if (entityIndex != -1) {
            // Every child is cast to FeedbackRadioItem, so only radio items may be added to this
            // group.
            for (i in 0 until childCount) {
                (getChildAt(i) as FeedbackRadioItem).setChecked(i == entityIndex)
            }
        }
        // The listener receives the type id, not the row position.
        onItemClickListener?.invoke(selectContent.typeId)
    }

    // region other

    @Suppress("unused")
    private fun mockRadioItemData() {
        listOf(
            FeedbackRadioItemEntity("お問合せ・ご質問（よくあるご質問をご確認の上お問い合わせください。）", 1),
            FeedbackRadioItemEntity("キャッシュクリアやアプリの再起動をしても解消しない不具合の報告", 2),
            FeedbackRadioItemEntity("新機能や改修のアイデア、アプリへのご感想", 3),
            FeedbackRadioItemEntity("その他", 4)
        ).forEach {
            FeedbackRadioItem(context).also { radioItem ->
                addView(radioItem)
                radioItem.set(it)
                radioItem.setOnClick { entity ->
                    singleClickAction(entity)
                }
                contentList.add(it)
            }
        }
    }

    // endregion other

    // region event

    private var onItemClickListener: ((Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }

    // endregion event
}
