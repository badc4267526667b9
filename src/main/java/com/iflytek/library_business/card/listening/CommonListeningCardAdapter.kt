/*
 * Shows each listening card as a scrollable page with an optional description and picture, and
 * nests that card's questions in a vertical list of their own. Each full bind builds a new
 * CommonListeningQuestionAdapter and caches it in a SparseArray keyed by the card's index. The
 * payload bind and checkAnswers later reach the card's inner adapter through that cache, so they
 * need the card to have been fully bound once before.
 */
package com.iflytek.library_business.card.listening

import android.text.TextUtils
import android.util.SparseArray
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import java.io.File

/**
 * 听力题卡片适配器
 */
class CommonListeningCardAdapter(
    private val version: Int,
    private val isNeedCheckAnswerNow: Boolean,
    private val isCanRepeatClick: Boolean = true
) : BaseQuickAdapter<CommonListeningCardEntity, BaseViewHolder>(R.layout.bus_adapter_listening, null) {

    //按卡片index缓存小题适配器
    private val mQuestionAdapterSparseArray: SparseArray<CommonListeningQuestionAdapter>

    init {
        // Taps on the picture go to the adapter's item-child click listener rather than being
        // handled here.
        addChildClickViewIds(R.id.pictureIv)
        mQuestionAdapterSparseArray = SparseArray()
    }

    override fun convert(holder: BaseViewHolder, item: CommonListeningCardEntity, payloads: List<Any>) {
        // A payload refresh only forwards payload 1 over every question of the cached inner
        // adapter, whose payload bind disables choosing; for a card with 3 questions, positions 0
        // to 2 are refreshed.
        mQuestionAdapterSparseArray[item.index].notifyItemRangeChanged(0, item.questions.size, 1)
    }

    override fun convert(holder: BaseViewHolder, item: CommonListeningCardEntity) {
        initView(holder, item)
    }

    /**
     * 任一卡片含日文内容时,切换所有卡片的日文显示
     * @param showJapanese 是否显示日文
     */
    fun checkTitleContent(showJapanese: Boolean) {
        // Flags change and a full rebind runs only when at least one card has non-blank Japanese
        // text, so lists without any are left untouched.
        val japaneseNum = data.filter {
            it.screenJp.isNotBlank()
        }.toList().size
        if (japaneseNum > 0) {
            data.forEach {
                it.showJapanese = showJapanese
            }
            // The full rebind goes through initView, which rebuilds each inner adapter with the
            // new showJapanese value.
            notifyDataSetChanged()
        }
    }

    private fun initView(holder: BaseViewHolder, item: CommonListeningCardEntity) {
        // Recycled holders keep the previous card's scroll offset, so each bind starts again at
        // the top.
        holder.getView<NestedScrollView>(R.id.rootLayout).scrollTo(0, 0)
        holder.setGone(R.id.tv_description, item.questionDescription.isBlank())
        holder.setText(R.id.tv_description, item.questionDescription.parseStrHtmlOrNormal())
        // The picture is loaded from a local file path, and an empty or null path hides the view.
        if (!TextUtils.isEmpty(item.picture)){
            holder.setVisible(R.id.pictureIv,true)
            loadImageWithFile(context, File(item.picture),holder.getView(R.id.pictureIv))
        }else{
            holder.setGone(R.id.pictureIv,true)
        }
        // Cards with several questions override the constructor flags: they never check
        // immediately and always allow repeat clicks. For example, 3 questions give false and
        // true, while a single question passes isNeedCheckAnswerNow and isCanRepeatClick through.
        val mAdapter = CommonListeningQuestionAdapter(
            version, item.showJapanese,
            if (item.questions.size > 1) false else isNeedCheckAnswerNow,
            if (item.questions.size > 1) true else isCanRepeatClick,
            item.questions.size
        )
        holder.getView<RecyclerView>(R.id.rv_listening).apply {
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false //去除闪烁
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }
        mAdapter.setNewInstance(item.questions)
        // This replaces any adapter cached under the same index, so the cache points at the
        // adapter attached most recently.
        mQuestionAdapterSparseArray.put(item.index, mAdapter)
    }

    /**
     * 将指定卡片的所有小题标记为校验答案并刷新
     */
    fun checkAnswers(list: MutableList<CommonListeningCardEntity>, pos: Int) {
        // The flag is set on the passed list, and that list then becomes this adapter's data.
        list[pos].questions.forEach { it.checkAnswer = true }
        setNewInstance(list)
        // The position is turned into the card's own index because the cache is keyed by index,
        // not by adapter position.
        val index = getItem(pos).index
        mQuestionAdapterSparseArray[index].setCheckAnswer(list[pos].questions)
    }
}
