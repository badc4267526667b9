/*
 * Renders a result flow as a list of mixed rows: index headers, a score, three dimension scores,
 * main content with an original-audio and a recording button, dividers and error words with a
 * speaker button. Play buttons are handled in setOnItemChildClick, which passes the audio path,
 * the row position, this tag and a type to EikenAudioPlayHelper. The observer added in init
 * listens to the view model's audioPlayerStatus, picks the row from lastAudioPlayPosition and
 * chooses a field from audioType. It then writes the status into that row's audioBtnStatus or
 * recordBtnStatus and rebinds only that row. Button images therefore depend on the row entities
 * being mutated in place, and convert reads those status fields back.
 */
package com.iflytek.component_eiken.normal.home.tokyo.result.provider

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.TokyoFlowMultipleItem
import com.iflytek.component_eiken.normal.home.tokyo.result.EikenAudioPlayHelper
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_business.utils.showGif
import com.iflytek.library_business.utils.showStaticGif
import com.iflytek.library_business.utils.toPositionNum
import com.iflytek.library_common.utils.percentageConverterV2
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import pl.droidsonroids.gif.GifImageView
import java.io.File

/**
 * 数码共通通用流程adapter
 */
class TokyoFlowAdapter(
    private val viewModel: EikenTokyoViewModel,
    private val lifecycle: LifecycleOwner,
) :
    BaseMultiItemQuickAdapter<TokyoFlowMultipleItem, BaseViewHolder>(null) {

    /**
     * The observer only accepts a lastAudioPlayPosition value that starts with this tag, so
     * playback started by other screens does not touch these rows.
     */
    private val tag = javaClass.simpleName

    companion object {
        /**
         * Each row's itemType must be one of these constants, because init maps every one of them
         * to its layout.
         */
        const val FLOW_TYPE_INDEX = 1

        const val FLOW_TYPE_SCORE = 2

        const val FLOW_TYPE_DIMENSION = 3

        const val FLOW_TYPE_CONTENT = 4

        const val FLOW_TYPE_DIVIDER = 5

        const val FLOW_TYPE_ERROR_WORD = 6
    }

    init {
        // The observer is tied to the given lifecycle owner, so it stops getting updates once that
        // owner is destroyed.
        addObserver()
        addItemType(FLOW_TYPE_INDEX, R.layout.eiken_item_flow_index)
        addItemType(FLOW_TYPE_SCORE, R.layout.eiken_item_flow_score)
        addItemType(FLOW_TYPE_DIMENSION, R.layout.eiken_item_flow_dimension)
        addItemType(FLOW_TYPE_CONTENT, R.layout.eiken_item_flow_main_content)
        addItemType(FLOW_TYPE_DIVIDER, R.layout.bus_item_common_answer_banner)
        addItemType(FLOW_TYPE_ERROR_WORD, R.layout.eiken_item_flow_error_word)

        // These ids become child-clickable so that taps on them reach setOnItemChildClick.
        addChildClickViewIds(
            R.id.itemMainPic,
            R.id.busWSPlayIv,
            R.id.busWSRecordPlayIv,
            R.id.errorWordsPlayBtn
        )
    }

    override fun convert(
        holder: BaseViewHolder,
        item: TokyoFlowMultipleItem
    ) {
        // itemViewType is the item's type, which picks both the layout chosen in init and the
        // branch used here.
        when (holder.itemViewType) {
            FLOW_TYPE_INDEX -> holder.setText(R.id.itemIndexTv, item.indexStr)
            // 分数
            FLOW_TYPE_SCORE -> holder.setText(
                R.id.itemContentScoreTv,
                "${item.percentScore}点"
            )
            // 维度得分
            FLOW_TYPE_DIMENSION -> {
                holder.setText(
                    R.id.accuracyText,
                    item.accuracyScore.percentageConverterV2().toString()
                )
                holder.setText(
                    R.id.fluencyText,
                    item.fluencyScore.percentageConverterV2().toString()
                )
                holder.setText(
                    R.id.completionText,
                    item.integrityScore.percentageConverterV2().toString()
                )
            }
            FLOW_TYPE_CONTENT -> {
                // 主要内容
                holder.setText(R.id.itemMainContent, item.mainContent.parseStrHtmlOrNormal())
                holder.setText(R.id.itemContentTrans, item.mainContentTrans.parseStrHtmlOrNormal())
                // No image is loaded when the picture path is empty.
                if (item.mainContentPic.isNotEmpty()) {
                    loadImageWithFile(
                        context,
                        File(item.mainContentPic),
                        holder.getView(R.id.itemQAMainPic)
                    )
                }

                // 是否需要音频
                holder.setGone(R.id.busWSPlayIv, item.contentAudioPath.isEmpty())
                // Each play button is collapsed when its audio path is empty, so rows without
                // audio show no button.
                holder.setGone(R.id.busWSRecordPlayIv, item.recordAudioPath.isEmpty())

                // 0 静止, 1 播放中, 3 暂停
                when (item.audioBtnStatus) {
                    // Statuses other than 0, 1 and 3 match no branch and leave the background from
                    // the last binding.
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

                // The recording button uses the same status values as the original-audio button,
                // with recording drawables.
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
            // Divider rows reuse indexStr as their label text.
            FLOW_TYPE_DIVIDER -> holder.setText(R.id.dividerTv, item.indexStr)
            FLOW_TYPE_ERROR_WORD -> {
                // The header appears only on the row flagged as the first error word, so the group
                // title shows once.
                holder.setGone(R.id.errorWordsHeader, !item.firstErrorWord)
                holder.setText(R.id.errorWordsContent, item.errorWord)
                // Status 0 shows a still speaker; any other status animates it.
                if (item.audioBtnStatus == 0) {
                    showStaticGif(
                        context,
                        R.drawable.bus_bg_common_result_error_words_speaker,
                        holder.getView<GifImageView>(R.id.errorWordsPlayBtn)
                    )

                } else {
                    showGif(
                        context,
                        R.drawable.bus_bg_common_result_error_words_speaker_gif,
                        holder.getView<GifImageView>(R.id.errorWordsPlayBtn)
                    )
                }
            }
        }
    }

    override fun setOnItemChildClick(v: View, position: Int) {
        // Calling super first still notifies the child click listener set from outside before the
        // built-in handling runs.
        super.setOnItemChildClick(v, position)
        when (v.id) {
            R.id.itemMainPic -> {
                // getOrNull ignores a position that is no longer inside data, for example a click
                // that lands after the list has changed.
                data.getOrNull(position)?.let {
                    if (v is ImageView) {
                        v.easyPop(context, it.mainContentPic)
                    }
                }
            }
            // 16 原音频, 17 录音
            R.id.busWSPlayIv -> {
                data.getOrNull(position)?.let {
                    // Type 16 matches the default checked on audioType in addObserver, so the
                    // status lands in audioBtnStatus; 17 sends it to recordBtnStatus.
                    EikenAudioPlayHelper().audioClick(
                        viewModel,
                        tag,
                        it.contentAudioPath,
                        position,
                        16,
                        this
                    )
                }
            }
            R.id.busWSRecordPlayIv -> {
                data.getOrNull(position)?.let {
                    EikenAudioPlayHelper().audioClick(
                        viewModel,
                        tag,
                        it.recordAudioPath,
                        position,
                        17,
                        this
                    )
                }
            }
            R.id.errorWordsPlayBtn -> {
                data.getOrNull(position)?.let {
                    // A word that is not idle ignores taps, so a word that is already playing is
                    // not restarted.
                    if (it.audioBtnStatus != 0) {
                        return
                    }
                    // The clip address is built from the word text and played as type 16, so its
                    // status reaches audioBtnStatus, which the error-word branch reads.
                    val url = "https://audio.example/words/" + it.errorWord + ".mp3"
                    EikenAudioPlayHelper().audioClick(
                        viewModel, tag, url, position, 16,
                        this
                    )
                }
            }
        }
    }


    private fun addObserver() {
        // A null lastAudioPlayPosition becomes an empty string and fails the tag check, so the
        // update is dropped.
        viewModel.audioPlayerStatus.observe(lifecycle) {
            val type = viewModel.lastAudioPlayPosition.value ?: ""
            if (!type.startsWith(tag)) {
                return@observe
            }
            // toPositionNum turns the tagged value into the row index, and getOrNull skips indexes
            // outside data.
            val position = type.toPositionNum()
            data.getOrNull(position)?.let { entity ->
                // 只更新播放按钮状态
                if ((viewModel.audioType.value ?: 16) == 16
                ) {
                    entity.audioBtnStatus = it
                } else {
                    entity.recordBtnStatus = it
                }
                refreshBtnView(position, entity)
            }
        }
    }

    private fun refreshBtnView(
        index: Int,
        entity: TokyoFlowMultipleItem
    ) {
        // Storing the entity back and notifying only that index rebinds a single row, so convert
        // redraws its buttons from the updated status.
        data[index] = entity
        notifyItemChanged(index)
    }
}
