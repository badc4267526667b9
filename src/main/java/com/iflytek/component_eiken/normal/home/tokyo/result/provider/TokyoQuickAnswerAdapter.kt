/*
 * Binds a multi-type list of quick-answer rows (main question content, sample answer and an answer
 * banner) and drives the play buttons on each main row. A tap on a play or record-play button goes
 * to EikenAudioPlayHelper with this adapter's tag and the row position. The view model then
 * publishes a status in audioPlayerStatus. The observer maps that status back to a row only when
 * lastAudioPlayPosition starts with this tag, stores it in audioBtnStatus or recordBtnStatus, and
 * refreshes the row so convert redraws the button. The observer is attached in init and is bound
 * to the given LifecycleOwner.
 */
package com.iflytek.component_eiken.normal.home.tokyo.result.provider

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.TokyoQuickAnswerMultipleItem
import com.iflytek.component_eiken.normal.home.tokyo.result.EikenAudioPlayHelper
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_business.utils.toPositionNum
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import java.io.File

class TokyoQuickAnswerAdapter(
    private val viewModel: EikenTokyoViewModel,
    private val lifecycle: LifecycleOwner
) : BaseMultiItemQuickAdapter<TokyoQuickAnswerMultipleItem, BaseViewHolder>() {

    /**
     * The runtime simple class name prefixes the ids handed to the audio helper, so the observer
     * can ignore playback events from other adapters sharing the same view model.
     */
    private val tag: String = this::class.java.simpleName

    /**
     * Item types chosen by each item; init pairs each one with its row layout.
     */
    companion object {
        const val TYPE_MAIN = 1
        const val TYPE_ANSWER = 2
        const val TYPE_ANSWER_BANNER = 3
    }

    init {
        addObserver()
        addItemType(TYPE_MAIN, R.layout.eiken_item_quick_answer_main_content)
        addItemType(TYPE_ANSWER, R.layout.bus_item_quick_answer_answer_content)
        addItemType(TYPE_ANSWER_BANNER, R.layout.bus_item_common_answer_banner)

        // Only these child views are routed to setOnItemChildClick: the picture, the content audio
        // button and the record audio button.
        addChildClickViewIds(
            R.id.itemQAMainPic,
            R.id.busWSPlayIv,
            R.id.busWSRecordPlayIv
        )
    }

    private fun addObserver() {
        viewModel.audioPlayerStatus.observe(lifecycle, {
            // With no last id, the fallback never carries this adapter's tag, so no row is
            // touched.
            val currentId = viewModel.lastAudioPlayPosition.value ?: ""
            if (!currentId.startsWith(tag)) {
                return@observe
            }

            val position = currentId.toPositionNum()

            // getOrNull skips the update when the decoded position is past the end of the list,
            // for example after the data was replaced.
            val element = data.getOrNull(position)
            // 异常数据处理
            element?.apply {
                // 16: content audio, anything else: record audio
                if ((viewModel.audioType.value ?: 16) == 16) {
                    audioBtnStatus = it!!
                } else {
                    recordBtnStatus = it!!
                }

                refreshBtnView(position, this)
            }


        })
    }


    /**
     * Puts the entity back at its index and notifies only that row, so convert runs again and
     * picks the drawable for the new status.
     */
    private fun refreshBtnView(position: Int, entity: TokyoQuickAnswerMultipleItem) {
        data[position] = entity
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: TokyoQuickAnswerMultipleItem) {
        when (holder.itemViewType) {
            TYPE_MAIN -> {
                // Each optional view is hidden whenever its source string is empty, so a recycled
                // row never shows the previous row's content.
                holder.setGone(R.id.itemQAMainContent, item.mainContent.isEmpty())
                holder.setGone(
                    R.id.itemQAContentTrans,
                    item.mainContentTrans.isEmpty()
                )
                holder.setGone(
                    R.id.translationRoot,
                    item.mainContentTrans.isEmpty()
                )
                holder.setGone(R.id.itemQAMainPic, item.mainContentPic.isEmpty())

                // The record button uses isBlank, so a whitespace-only path hides it too, while
                // the other fields hide only on a truly empty string.
                holder.setGone(R.id.busWSRecordPlayIv, item.recordAudioPath.isBlank())
                holder.setText(R.id.itemQATitleIndex, item.indexStr)
                holder.setText(R.id.itemQAMainContent, item.mainContent.parseStrHtmlOrNormal())
                holder.setText(R.id.itemQAContentTrans, item.mainContentTrans.parseStrHtmlOrNormal())
                // 单独添加分数的刻度
                holder.setText(R.id.itemQAMainContentScore, "${item.percentScore}${getToStringCompat(R.string.bus_score)}")
                // The picture is loaded from the local file path even when the view has just been
                // hidden for an empty path.
                loadImageWithFile(context, File(item.mainContentPic), holder.getView(R.id.itemQAMainPic))
                // Statuses 0, 1 and 3 map to the static, playing and paused drawables; any other
                // value leaves the current background unchanged.
                when (item.audioBtnStatus) {
                    0 -> {
                        holder.setBackgroundResource(
                            R.id.busWSPlayIv,
                            R.drawable.bus_ic_result_page_audio_static_play_btn
                        )
                    }
                    1 -> {
                        holder.setBackgroundResource(
                            R.id.busWSPlayIv,
                            R.drawable.bus_ic_result_page_audio_playing_btn
                        )
                    }
                    3 -> {
                        holder.setBackgroundResource(
                            R.id.busWSPlayIv,
                            R.drawable.bus_ic_result_page_audio_pause_btn
                        )
                    }

                }

                // Same status mapping as the content button, applied to the learner's recording
                // button.
                when (item.recordBtnStatus) {
                    0 -> {
                        holder.setBackgroundResource(
                            R.id.busWSRecordPlayIv,
                            R.drawable.bus_ic_result_page_record_static_play_btn
                        )
                    }
                    1 -> {
                        holder.setBackgroundResource(
                            R.id.busWSRecordPlayIv,
                            R.drawable.bus_ic_result_page_record_playing_btn
                        )
                    }
                    3 -> {
                        holder.setBackgroundResource(
                            R.id.busWSRecordPlayIv,
                            R.drawable.bus_ic_result_page_record_pause_btn
                        )
                    }
                }
            }
            TYPE_ANSWER -> {
                holder.setText(
                    R.id.sampleanswerText,
                    item.answerText
                )
                // The translation container and its text are hidden together when the translation
                // is blank.
                holder.setGone(R.id.translationRoot2, item.answerTextTrans.isBlank())
                holder.setGone(R.id.sampleanswerTrans, item.answerTextTrans.isBlank())
                holder.setText(R.id.sampleanswerTrans, item.answerTextTrans)

            }
            // The banner layout is shown as-is with no item binding.
            TYPE_ANSWER_BANNER -> {

            }

        }
    }

    /**
     * The super call runs first, so any child click listener registered by a caller still fires
     * before this dispatch.
     */
    override fun setOnItemChildClick(v: View, position: Int) {
        super.setOnItemChildClick(v, position)
        when (v.id) {
            R.id.itemQAMainPic -> {
                // Rows missing at this position are ignored, and the picture pops up only when the
                // clicked view really is an ImageView.
                data.getOrNull(position)?.also {
                    (v as? ImageView)?.let { view ->
                        view.easyPop(context, it.mainContentPic)
                    }
                }
            }
            R.id.busWSPlayIv -> {
                data.getOrNull(position)?.also {
                    // A content tap passes audio type 16 and a record tap passes 17, along with
                    // the tag and position, so the resulting status finds its way back to this row
                    // through the observer.
                    EikenAudioPlayHelper().audioClick(
                        viewModel = viewModel,
                        tag = tag,
                        audioPath = it.contentAudioPath,
                        position = position,
                        lastAudioType = 16,
                        quickAdapter = this
                    )
                }
            }
            R.id.busWSRecordPlayIv -> {
                data.getOrNull(position)?.also {
                    EikenAudioPlayHelper().audioClick(
                        viewModel = viewModel,
                        tag = tag,
                        audioPath = it.recordAudioPath,
                        position = position,
                        lastAudioType = 17,
                        quickAdapter = this
                    )
                }
            }
        }
    }


}
