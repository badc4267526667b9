/*
 * Binds grammar practice questions to rows. Each row can show a title, a description, a
 * translation, a picture, a text with blanks and a level label, and always has a single-select
 * answer view built from the question's answers. The select mode is fixed when the adapter is
 * constructed. The answer listener and the translation flag are only stored, and are read when a
 * row is bound, so changing them affects only rows bound afterwards.
 */
package com.iflytek.library_business.card.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.utils.showMultiBlankWithSpan
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectItemView
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import java.io.File

/**
 * 语法练习选项
 */
class GrammarSelectAdapter(private val selectMode: Int) :
    BaseQuickAdapter<CommonGrammarSelectEntity, BaseViewHolder>(R.layout.bus_adapter_grammar_select){

    /**
     * This answer callback is handed to each row's select view on bind. It stays null until
     * setAnsListener is called, and while it is null no listener is set on the view.
     */
    private  var mListener: ((CommonSingleSelectEntity) -> Unit)?=null

    /**
     * When this is false, the translation view is hidden even if the item has translation text.
     */
    private var mShowTranslation = true

    init {
        addChildClickViewIds(R.id.itemPicIv)
    }

    override fun convert(holder: BaseViewHolder, item: CommonGrammarSelectEntity) {
        holder.setGone(R.id.bus_page_title, item.page_title.isNullOrBlank())
            .setText(R.id.bus_page_title, item.page_title)
            .setGone(R.id.item_description_tv, item.questionDescription.isNullOrBlank())
            .setText(R.id.item_description_tv,item.questionDescription)
            .setGone(R.id.item_gcb_translate_tv, !mShowTranslation || item.screenJp.isNullOrBlank())
            .setText(R.id.item_gcb_translate_tv, item.screenJp.parseStrHtmlOrNormal())
            .setGone(R.id.itemPicIv,item.itemPic.isNullOrBlank())
        // The load is skipped for a blank path, because the picture view has just been set to gone
        // in that case.
        if (!item.itemPic.isNullOrBlank()){
            loadImageWithFile(context,File(item.itemPic),holder.getView(R.id.itemPicIv))
        }
        holder.setGone(R.id.item_gcb_content_tv, item.screenText.isNullOrBlank())
            .setText(
                R.id.item_gcb_content_tv,
                item.screenText.showMultiBlankWithSpan(context)
            )
            .setGone(R.id.tvCefrLabel, item.cefrLv.isNullOrBlank())
            .setText(R.id.tvCefrLabel, item.cefrLv)
        val csV = holder.getView<CommonSingleSelectItemView>(R.id.busSelectSIV)
        // Each bind maps the item's answers into a fresh list of CommonSingleSelectEntity objects,
        // carrying over the content, correctness and index of each answer.
        csV.setSelectItemData(item.answers.map {
            CommonSingleSelectEntity(content = it.content, isRightAns = it.correct, index = it.index)
        }.toMutableList())
        csV.setSelectMode(selectMode)
        mListener?.let {
            csV.setAnswerListener(it)
        }
    }

    /**
     * 答案选择监听
     */
    fun setAnsListener(action: (CommonSingleSelectEntity) -> Unit) {
        mListener = action
    }

    fun setShowTranslation(showTranslation: Boolean) {
        mShowTranslation = showTranslation
    }

}
