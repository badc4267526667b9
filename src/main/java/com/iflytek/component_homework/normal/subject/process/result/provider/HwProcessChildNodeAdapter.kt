/*
 * Shows one result entry's mixed rows (labels, text, audio, answers, translation, pictures,
 * passage scores, banners, error words) inside a nested list, choosing a layout for each row by
 * its item type. The convert method fills each row from its item, and rows whose item is of the
 * wrong class are left unfilled. The constructor also starts watching the view model's audio
 * player status. When playback events carry this adapter's tag, the matching audio or error-word
 * item gets its status changed and only that row is redrawn. Playback icons therefore follow the
 * player without the outer list rebinding.
 */
package com.iflytek.component_homework.normal.subject.process.result.provider

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.process.HwProcessPassageScoreItem
import com.iflytek.component_homework.normal.subject.process.HwProcessResultAnswerItem
import com.iflytek.component_homework.normal.subject.process.HwProcessResultAudioItem
import com.iflytek.component_homework.normal.subject.process.HwProcessResultBannerItem
import com.iflytek.component_homework.normal.subject.process.HwProcessResultErrorWordItem
import com.iflytek.component_homework.normal.subject.process.HwProcessResultLabelItem
import com.iflytek.component_homework.normal.subject.process.HwProcessResultPictureItem
import com.iflytek.component_homework.normal.subject.process.HwProcessResultSubTextItem
import com.iflytek.component_homework.normal.subject.process.HwProcessResultTextItem
import com.iflytek.component_homework.normal.subject.process.HwProcessResultTranslationItem
import com.iflytek.component_homework.normal.subject.process.HwProcessViewModel
import com.iflytek.library_business.helper.BadGrade
import com.iflytek.library_business.helper.GoodGrade
import com.iflytek.library_business.helper.GradeUtils
import com.iflytek.library_business.helper.StandardGrade
import com.iflytek.library_business.utils.showGif
import com.iflytek.library_business.utils.showStaticGif
import com.iflytek.library_business.utils.toPositionNum
import com.iflytek.library_common.utils.loadImageWithFileSafety
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

import java.io.File

import pl.droidsonroids.gif.GifImageView

/**
 * audioTag links this adapter to player events. Playback is only reflected here if the tag passed
 * to the player starts with it. The base adapter starts with no data until setNewInstance is
 * called.
 */
class HwProcessChildNodeAdapter(private val audioTag: String,private val lifecycle: LifecycleOwner,private val viewModel: HwProcessViewModel
):BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /**
     * Each row's item type must be one of these numbers, or the base adapter has no layout for it.
     * The numbers are the same keys that convert switches on.
     */
    init {
        //标签
        addItemType(1, R.layout.hw_item_process_result_label)
        //文本
        addItemType(2, R.layout.hw_item_process_result_text)
        //音频
        addItemType(5, R.layout.hw_item_process_result_audio)
        //学生答案和正确答案
        addItemType(6, R.layout.hw_item_process_result_answer)
        //副文本
        addItemType(3, R.layout.hw_item_process_result_subtext)
        //翻译
        addItemType(7, R.layout.hw_item_process_result_translation)
        //图片
        addItemType(4, R.layout.hw_item_process_result_picture)
        //短文各维度评分
        addItemType(8, R.layout.hw_item_process_result_passage_score)
        //多行文本
        addItemType(9, R.layout.hw_item_process_result_banner)
        //错词
        addItemType(16, R.layout.hw_item_process_result_error_word)

        // Observation is registered at construction, so it lasts for the lifecycle owner's
        // lifetime rather than for the rows being bound.
        addObserver()
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when(holder.itemViewType){
            1-> {
                // The explanation view only shows when there is explanation text, and the click
                // handler also refuses blank explanations.
                val labelItem = item as? HwProcessResultLabelItem ?: return
                holder.setText(R.id.indexTv, labelItem.labelText)
                //解析
                holder.setGone(R.id.explanationTv,labelItem.explanation.isBlank())
            }

            2->{
                val textItem = item as? HwProcessResultTextItem ?: return
                val mainTextTv = holder.getView<TextView>(R.id.mainTextTv)
                mainTextTv.text = textItem.mainText.parseStrHtmlOrNormal()
                mainTextTv.textSize = textItem.textSize
                // Empty text hides the view, so an empty text item takes no space.
                mainTextTv.visibility = if (textItem.mainText.isNotEmpty()) View.VISIBLE else View.GONE
            }

            3->{
                val subItem = item as? HwProcessResultSubTextItem ?: return
                holder.setText(R.id.subTextTv,subItem.subText)
            }

            4->{
                val picItem = item as? HwProcessResultPictureItem ?: return
                // The picture path is wrapped as a local File, so this row loads images from
                // storage.
                loadImageWithFileSafety(context,File(picItem.picPath),holder.getView<ImageView>(R.id.pictureIv))
            }

            5->{
                //音频
                val audioItem = item as? HwProcessResultAudioItem ?: return
                holder.setGone(R.id.audioPlayIv,audioItem.audioPath.isBlank())
                holder.setGone(R.id.recordPlayIv,audioItem.recordPath.isBlank())

                // -1 means no score, and then the badge is hidden. A score of 85, for example,
                // shows "85" on the background that GradeUtils picks for its grade level.
                holder.setGone(R.id.percentScoreTv,audioItem.evaluateScore == -1)
                if(audioItem.evaluateScore != -1){
                    holder.setText(R.id.percentScoreTv,audioItem.evaluateScore.toString())
                    when(GradeUtils.checkGradeLevel(audioItem.evaluateScore)){
                        is GoodGrade -> {
                            holder.setBackgroundResource(R.id.percentScoreTv,R.drawable.bus_bg_common_wsitem_evaluated_result_good)
                        }

                        is StandardGrade ->{
                            holder.setBackgroundResource(R.id.percentScoreTv,R.drawable.bus_bg_common_wsitem_evaluated_result_notbad)
                        }

                        is BadGrade ->{
                            holder.setBackgroundResource(R.id.percentScoreTv,R.drawable.bus_bg_common_wsitem_evaluated_result_bad)
                        }
                    }
                }

                // 0 静止, 1 播放中, 3 暂停
                when (audioItem.audioStatus) {
                    // Any status other than 0, 1 or 3 leaves whatever background the recycled view
                    // had from its last binding.
                    0 -> {
                        holder.setBackgroundResource(R.id.audioPlayIv,R.drawable.bus_ic_result_page_audio_static_play_btn)
                    }
                    1 -> {
                        holder.setBackgroundResource(R.id.audioPlayIv,R.drawable.bus_ic_result_page_audio_playing_btn)
                    }
                    3 -> {
                        holder.setBackgroundResource(R.id.audioPlayIv,R.drawable.bus_ic_result_page_audio_pause_btn)
                    }
                    else -> {}
                }

                when (audioItem.recordStatus) {
                    0 -> {
                        holder.setBackgroundResource(R.id.recordPlayIv,R.drawable.bus_ic_result_page_record_static_play_btn)
                    }
                    1 -> {
                        holder.setBackgroundResource(R.id.recordPlayIv,R.drawable.bus_ic_result_page_record_playing_btn)
                    }
                    3 -> {
                        holder.setBackgroundResource(R.id.recordPlayIv,R.drawable.bus_ic_result_page_record_pause_btn)
                    }
                    else -> {}
                }
            }

            6->{
                //学生答案和正确答案
                val ansItem = item as? HwProcessResultAnswerItem ?: return
                // When the answer is right, both the correct-answer label and its text are hidden,
                // leaving only the user's answer and the right icon.
                holder.setGone(R.id.correctAnsLabelTv,ansItem.isRight)
                holder.setGone(R.id.correctAnswerTv,ansItem.isRight)
                holder.setText(R.id.userAnswerTv,ansItem.userAnswer)
                holder.setText(R.id.correctAnswerTv,ansItem.rightAnswer)
                if(ansItem.isRight){
                    holder.setImageResource(R.id.userAnswerStatus,R.drawable.bus_icon_select_right)
                }else{
                    holder.setImageResource(R.id.userAnswerStatus,R.drawable.bus_icon_select_wrong)
                }
            }

            7->{
                //translation
                val translationItem = item as? HwProcessResultTranslationItem ?: return
                // A blank translation hides both the container and the text. The text is still
                // set, but it is not visible.
                holder.setGone(R.id.translationRoot,translationItem.translationText.isBlank())
                holder.setGone(R.id.translationTv,translationItem.translationText.isBlank())
                holder.setText(R.id.translationTv,translationItem.translationText.parseStrHtmlOrNormal())
            }

            8->{
                val passageItem = item as? HwProcessPassageScoreItem ?: return
                holder.setText(R.id.accuracyText,passageItem.accuracyScore.toString())
                holder.setText(R.id.fluencyText,passageItem.fluencyScore.toString())
                holder.setText(R.id.completionText,passageItem.integrityScore.toString())
            }
            9->{
                val labelItem = item as? HwProcessResultBannerItem ?: return
                holder.setText(R.id.bannerTextTv, labelItem.bannerText)
            }

            16->{
                val labelItem = item as? HwProcessResultErrorWordItem ?: return
                // The two flags are opposite: onlyShowHeader=true shows just the header, and false
                // shows just the word content.
                holder.setGone(R.id.errorWordsHeader, !labelItem.onlyShowHeader)
                holder.setGone(R.id.errorWordsContentRoot, labelItem.onlyShowHeader)
                holder.setText(R.id.errorWordsContent, labelItem.errorWord)
                // Status 0 shows a still frame of the speaker. Any other status plays the animated
                // one, so the icon animates while the word is being played.
                if (labelItem.audioStatus == 0) {
                    showStaticGif(context, R.drawable.bus_bg_common_result_error_words_speaker, holder.getView<GifImageView>(R.id.errorWordsPlayBtn))
                } else {
                    showGif(context, R.drawable.bus_bg_common_result_error_words_speaker_gif, holder.getView<GifImageView>(R.id.errorWordsPlayBtn))
                }

            }

        }
    }

    private fun addObserver() {
        viewModel.audioPlayerStatus.observe(lifecycle, Observer {
            // The last play position is a tagged string. Events whose string does not start with
            // this adapter's tag belong to another nested list and are ignored.
            val positionStr = viewModel.lastAudioPlayPosition.value ?: ""
            if(!positionStr.startsWith(audioTag)) return@Observer
            val position = positionStr.toPositionNum()
            // 16 原音频, 17 录音
            val audioType = viewModel.audioType.value ?: 16
            // getOrNull makes a stale or out-of-range position a no-op. For example, position 7 in
            // a 5-row list matches neither branch.
            when (val labelItem = data.getOrNull(position)) {
                is HwProcessResultAudioItem -> {
                    // Only one of the two buttons can be active. Setting one status resets the
                    // other to 0 (static), so starting the recording visually stops the original
                    // audio.
                    if (audioType == 16) {
                        labelItem.audioStatus = it
                        labelItem.recordStatus = 0
                    } else if (audioType == 17) {
                        labelItem.audioStatus = 0
                        labelItem.recordStatus = it
                    }
                    // The updated item is written back at the same index before notifyItemChanged,
                    // so convert reads the new status when the row rebinds.
                    data[position] = labelItem
                    notifyItemChanged(position)
                }

                is HwProcessResultErrorWordItem -> {
                    // Error-word rows take the status whatever the audio type is.
                    labelItem.audioStatus = it
                    data[position] = labelItem
                    notifyItemChanged(position)
                }
            }

        })
    }
}
