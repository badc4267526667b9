/*
 * Binds question-and-answer rows in a multi-type list: a main row with the question, translations,
 * picture, score and a speaker control, and an answer row with the sample answer and its audio
 * speaker. The hosting page supplies click callbacks through setAudioClick and setRecordClick. The
 * speaker controls forward taps to these callbacks with the row's adapter position, and each row's
 * btnStatus decides what the control shows.
 */
package com.iflytek.library_business.widget.result.quickanswer

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.widget.CommonResultSpeaker
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_common.utils.percentageConverter
import com.iflytek.library_common.utils.toStringCompat
import java.io.File

/**
 * The adapter reads each item's view type to choose one of the layouts registered in init.
 */
class CommonQuickAnswerAdapter : BaseMultiItemQuickAdapter<QuickAnswerMultipleItem, BaseViewHolder>() {

    /**
     * Each view-type code is paired with its layout, and taps on the main picture are routed to
     * the host's item-child click listener.
     */
    init {
        addItemType(TYPE_MAIN, R.layout.bus_item_quick_answer_main_content)
        addItemType(TYPE_ANSWER, R.layout.bus_item_quick_answer_answer_content)
        addItemType(TYPE_ANSWER_BANNER, R.layout.bus_item_common_answer_banner)
        addChildClickViewIds(R.id.itemQAMainPic)
    }

    /**
     * Both callbacks stay null until the host sets them, and any tap before that is ignored.
     */
    private var mAudioClickLam: ((Int) -> Unit)? = null
    private var mRecordClickLam: ((Int) -> Unit)? = null


    override fun convert(holder: BaseViewHolder, item: QuickAnswerMultipleItem) {
        val itemViewType = holder.itemViewType
        when (itemViewType) {
            TYPE_MAIN -> {
                // Each optional part is hidden when its source text is empty, and each translation
                // container is hidden together with its text.
                holder.setGone(R.id.itemQAMainContent, item.mainContent.isEmpty())
                holder.setGone(R.id.itemQAContentTrans, item.mainContentTrans.isEmpty())
                holder.setGone(R.id.translationRoot, item.mainContentTrans.isEmpty())
                holder.setGone(R.id.itemQAMainPic, item.mainContentPic.isEmpty())
                // The screen texts are checked with isNullOrBlank, so a null or whitespace-only
                // value also hides the view.
                holder.setGone(R.id.itemTipText, item.screenTextEn.isNullOrBlank())
                holder.setGone(R.id.translationRoot2, item.screenTextJp.isNullOrBlank())
                holder.setGone(R.id.itemTipTranslationText, item.screenTextJp.isNullOrBlank())
                holder.setText(R.id.itemQATitleIndex, item.indexStr)
                holder.setText(R.id.itemQAMainContent, item.mainContent.parseStrHtmlOrNormal())
                holder.setText(R.id.itemQAContentTrans, item.mainContentTrans.parseStrHtmlOrNormal())
                holder.setText(R.id.itemTipText, item.screenTextEn.parseStrHtmlOrNormal())
                holder.setText(R.id.itemTipTranslationText, item.screenTextJp.parseStrHtmlOrNormal())
                // The raw score goes through percentageConverter and then gets the score unit
                // string appended.
                holder.setText(
                    R.id.itemQAMainContentScore,
                    item.score.percentageConverter().toString() + R.string.bus_score.toStringCompat
                )

                loadImageWithFile(
                    context,
                    File(item.mainContentPic),
                    holder.getView<ImageView>(R.id.itemQAMainPic),
                )

                // The listeners are set again on every bind and read holder.adapterPosition when
                // tapped, so a recycled view reports the row it currently shows.
                holder.getView<CommonResultSpeaker>(R.id.busResultSpeaker).apply {
                    setUIStatus(item.btnStatus)
                    setAudioClickListener {
                        mAudioClickLam?.invoke(holder.adapterPosition)
                    }
                    setRecordClickListener {
                        mRecordClickLam?.invoke(holder.adapterPosition)
                    }
                }
            }
            TYPE_ANSWER -> {
                holder.setText(R.id.sampleanswerText, item.answerText.parseStrHtmlOrNormal())
                holder.setText(R.id.sampleanswerTrans, item.answerTextTrans.parseStrHtmlOrNormal())
                // The answer row hides its speaker when there is no content audio path, and it
                // wires only the audio callback, not the record callback.
                holder.setGone(R.id.busResultSpeaker, item.contentAudioPath.isBlank())
                holder.getView<CommonResultSpeaker>(R.id.busResultSpeaker).apply {
                    setUIStatus(item.btnStatus)
                    setAudioClickListener {
                        mAudioClickLam?.invoke(holder.adapterPosition)
                    }
                }
            }
        }
    }

    /**
     * Each call replaces the previous callback.
     */
    fun setAudioClick(block: ((Int) -> Unit)) {
        mAudioClickLam = block
    }

    fun setRecordClick(block: ((Int) -> Unit)){
        mRecordClickLam = block
    }

    /**
     * These view-type codes must match the item types that QuickAnswerMultipleItem reports, or a
     * row gets no layout.
     */
    companion object {
        const val TYPE_MAIN = 1
        const val TYPE_ANSWER = 2
        const val TYPE_ANSWER_BANNER = 3
    }
}
