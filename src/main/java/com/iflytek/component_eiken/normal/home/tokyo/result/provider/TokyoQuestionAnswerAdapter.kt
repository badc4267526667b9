/*
 * Binds one result row per question: the title number, the question and its translation, an
 * optional picture, a score and a nested list of sample answers. Taps on the question audio, user
 * recording, explanation and picture go through setOnItemChildClick. Audio taps call
 * EikenAudioPlayHelper with this adapter's tag and an audio type, 16 for question audio and 17 for
 * the recording. The view model's audioPlayerStatus then reaches the observer registered in init,
 * which writes the new status into the matching entity and redraws that row. Each nested answer
 * adapter follows the same cycle under its own tag.
 */
package com.iflytek.component_eiken.normal.home.tokyo.result.provider

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.TokyoQuestionAnswerEntity
import com.iflytek.component_eiken.normal.home.tokyo.result.EikenAudioPlayHelper
import com.iflytek.library_business.dialog.ExplanationDialog
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_business.utils.toPositionNum
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.loadImageWithFileSafety
import com.iflytek.library_common.utils.parseHtml
import java.io.File

class TokyoQuestionAnswerAdapter(
    private val viewModel: EikenTokyoViewModel,
    private val lifecycle: LifecycleOwner
) : BaseQuickAdapter<TokyoQuestionAnswerEntity, BaseViewHolder>(
    R.layout.eiken_item_question_answer_content
) {
    /**
     * The class name is the prefix that audio keys from this adapter must start with. The nested
     * tags begin with the item adapter's class name, which does not start with this one, so this
     * observer skips their events.
     */
    private val tag = this::class.java.simpleName
    /**
     * Built lazily, the first time an explanation is tapped.
     */
    private val mExplanationDialog: ExplanationDialog by lazy {
        ExplanationDialog()
    }

    /**
     * Nested adapters keyed by their tag, so each row position keeps a single instance.
     */
    private val mAnswerAdapters = HashMap<String, TokyoQuestionAnswerItemAdapter>()

    init {
        // Registering in init ties the observer to the passed LifecycleOwner rather than to view
        // binding, so it is added once per adapter.
        addObserver()
    }

    override fun convert(holder: BaseViewHolder, item: TokyoQuestionAnswerEntity) {
        // Numbering is 1-based from the binding position, so the first row shows "No.1".
        holder.setText(R.id.busQaResultItemQuestionTitle, "No." + (holder.bindingAdapterPosition + 1))
        holder.setGone(R.id.busQaResultQItemEnglishContent, item.question.isBlank())
        holder.setText(R.id.busQaResultQItemEnglishContent, item.question.parseHtml())
        holder.setGone(R.id.translationRoot, item.questionTranslation.isBlank())
        holder.setGone(R.id.busQaResultQTranslationText, item.questionTranslation.isBlank())
        holder.setText(R.id.busQaResultQTranslationText, item.questionTranslation.parseHtml())
        holder.setGone(R.id.busWSRecordPlayIv, item.userRecordUrl.isBlank())
        holder.setGone(R.id.busWSPlayIv, item.questionAudioPath.isBlank())
        holder.setGone(R.id.tvExplanation, item.explanation.isBlank())

        // 大图
        holder.setGone(R.id.pictureIv, item.questionPicture.isBlank())
        // This runs even when questionPicture is blank, in which case the view has already been
        // hidden.
        loadImageWithFileSafety(
            context,
            File(item.questionPicture),
            holder.getView(R.id.pictureIv)
        )

        // The score is scaled by 20 and truncated: 3.5 gives "70点" and 3.57 gives 71.4, which
        // shows as "71点".
        holder.setText(
            R.id.busQaResultItemQuestionScore,
            (item.score * 20).toInt().toString() + "点"
        )
        holder.setText(R.id.commonItemTitle, context.getString(R.string.bus_result_tag_sampleanswer))

        // # 回答
        val sampleAnswerRv = holder.getView<RecyclerView>(R.id.sampleAnswerRv)
        // The key is the item adapter's class name plus the row position, so row 2 always maps to
        // the same map entry and the same nested adapter.
        val answerTag = TokyoQuestionAnswerItemAdapter::class.java.simpleName + holder.bindingAdapterPosition
        // One nested adapter is built per row position and reused; its init registers its own observer.
        val answerItemAdapter = mAnswerAdapters[answerTag]
            ?: TokyoQuestionAnswerItemAdapter(viewModel, lifecycle, answerTag).also { mAnswerAdapters[answerTag] = it }
        answerItemAdapter.addChildClickViewIds(R.id.busWSPlayIv)
        // Setting the listener again on each bind replaces the earlier one, so taps use the
        // current answerTag.
        answerItemAdapter.setOnItemChildClickListener { adapter, _, position ->
            val data = answerItemAdapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            // 16 为题目/示例音频
            EikenAudioPlayHelper().audioClick(viewModel, answerTag, data.audioPath, position, 16, answerItemAdapter)
        }
        sampleAnswerRv.adapter = answerItemAdapter
        sampleAnswerRv.layoutManager =
            LinearLayoutManager(sampleAnswerRv.context, LinearLayoutManager.VERTICAL, false)
        // Without an item animator, notifyItemChanged on a status change redraws the button with
        // no change animation.
        sampleAnswerRv.itemAnimator = null
        answerItemAdapter.setList(item.sampleAnswers)

        // Status values other than 0, 1 and 3 set no background here.
        when (item.audioBtnStatus) {
            0 -> holder.setBackgroundResource(
                R.id.busWSPlayIv,
                R.drawable.bus_ic_result_page_audio_static_play_btn
            )

            1 -> holder.setBackgroundResource(
                R.id.busWSPlayIv,
                R.drawable.bus_ic_result_page_audio_playing_btn
            )

            3 -> holder.setBackgroundResource(
                R.id.busWSPlayIv,
                R.drawable.bus_ic_result_page_audio_pause_btn
            )
        }

        when (item.recordBtnStatus) {
            0 -> holder.setBackgroundResource(
                R.id.busWSRecordPlayIv,
                R.drawable.bus_ic_result_page_record_static_play_btn
            )

            1 -> holder.setBackgroundResource(
                R.id.busWSRecordPlayIv,
                R.drawable.bus_ic_result_page_record_playing_btn
            )

            3 -> holder.setBackgroundResource(
                R.id.busWSRecordPlayIv,
                R.drawable.bus_ic_result_page_record_pause_btn
            )
        }

    }

    private fun addObserver() {
        viewModel.audioPlayerStatus.observe(lifecycle) {
            // 记录最后一次播放的
            val latestPlayPosition = viewModel.lastAudioPlayPosition.value ?: ""
            if (!latestPlayPosition.startsWith(tag)) return@observe
            val position = latestPlayPosition.toPositionNum()
            // If the parsed position is outside the list, getOrNull returns null and the event is
            // dropped.
            val data = this.data.getOrNull(position) ?: return@observe

            // A missing audio type counts as question audio.
            val audioType = viewModel.audioType.value ?: 16

            // 16 为题目/示例音频，其余为用户录音
            if (audioType == 16) {
                data.audioBtnStatus = it
            } else {
                data.recordBtnStatus = it
            }
            refreshBtnView(position, data)
        }
    }

    override fun setOnItemChildClick(v: View, position: Int) {
        // Calling super first keeps any listener set through BaseQuickAdapter working before the
        // tap is handled here.
        super.setOnItemChildClick(v, position)
        val itemData = data.getOrNull(position) ?: return
        when (v.id) {
            R.id.busWSPlayIv -> {
                EikenAudioPlayHelper().audioClick(viewModel, tag, itemData.questionAudioPath, position, 16, this)
            }

            R.id.busWSRecordPlayIv -> {
                EikenAudioPlayHelper().audioClick(viewModel, tag, itemData.userRecordUrl, position, 17, this)
            }

            R.id.tvExplanation -> {
                // The dialog needs the activity's supportFragmentManager; if the context is not an
                // AppCompatActivity, the tap does nothing.
                val activity =  context as? AppCompatActivity ?: return
                mExplanationDialog.showDialog(
                    "No." + (position + 1), "",
                    false, itemData.explanation,
                    activity.supportFragmentManager
                )
            }

            R.id.pictureIv -> {
                val imageView = v as? ImageView ?: return
                imageView.easyPop(context, itemData.questionPicture)
            }
        }
    }

    /**
     * Writes the entity back at its index and notifies that row, so convert runs again and picks
     * the drawable from the updated status.
     */
    private fun refreshBtnView(position: Int, data: TokyoQuestionAnswerEntity) {
        this.data[position] = data
        this.notifyItemChanged(position)
    }
}
