/*
 * Binds a question-answer content row: the original text, its translation when one exists, and a
 * model-reading play button shown only when there is an audio path. A tap on the button passes the
 * audio path, row position, this class's tag and audio type 16 to EikenAudioPlayHelper. An
 * observer on the view model's audioPlayerStatus, added at construction, accepts only play
 * positions prefixed with this tag. It stores the status on the matching row and redraws that row
 * so the button background follows playback.
 */
package com.iflytek.component_eiken.normal.home.tokyo.result.provider

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.TokyoQuestionAnswerResultEntity
import com.iflytek.component_eiken.normal.home.tokyo.result.EikenAudioPlayHelper
import com.iflytek.library_business.utils.toPositionNum
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class EikenQuestionAnswerContentProvider(
    private val viewModel: EikenTokyoViewModel,
    private val lifecycle: LifecycleOwner
) : BaseNodeProvider() {

    //音频播放位置的前缀标识
    private val tag = javaClass.simpleName
    override val itemViewType: Int
        get() = -2
    override val layoutId: Int
        get() = R.layout.eiken_item_question_answer_result

    init {
        addObserver()
        addChildClickViewIds(R.id.busWSPlayIv)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as? TokyoQuestionAnswerResultEntity ?: return
        helper.setText(
            R.id.busQaResultItemOriginContentText,
            entity.originRenderContent.parseStrHtmlOrNormal()
        )
        // A blank translation hides both the translation container and its text view, though the
        // text is still set in either case.
        helper.setGone(R.id.translationRoot, entity.originRenderContentTranslation.isBlank())
        helper.setGone(
            R.id.busQaResultItemTranslationText,
            entity.originRenderContentTranslation.isBlank()
        )
        helper.setText(
            R.id.busQaResultItemTranslationText,
            entity.originRenderContentTranslation.parseStrHtmlOrNormal()
        )
        // With a blank audio path the button is gone, so no click can start playback without a
        // path.
        helper.setGone(R.id.busWSPlayIv, entity.originRenderContentAudioPath.isBlank())

        //处理范读按钮的样式
        when (entity.audioBtnStatus) {
            0 -> helper.setBackgroundResource(
                R.id.busWSPlayIv,
                R.drawable.bus_ic_result_page_audio_static_play_btn
            )
            1 -> helper.setBackgroundResource(
                R.id.busWSPlayIv,
                R.drawable.bus_ic_result_page_audio_playing_btn
            )
            3 -> helper.setBackgroundResource(
                R.id.busWSPlayIv,
                R.drawable.bus_ic_result_page_audio_pause_btn
            )
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onChildClick(helper, view, data, position)
        val entity = data as? TokyoQuestionAnswerResultEntity ?: return
        when (view.id) {
            R.id.busWSPlayIv ->
                //播放范读音频
                EikenAudioPlayHelper().audioClick(
                    viewModel,
                    tag,
                    entity.originRenderContentAudioPath,
                    position,
                    16,
                    getAdapter()
                )
        }
    }


    //添加观察者
    private fun addObserver() {
        viewModel.audioPlayerStatus.observe(lifecycle) {
            // A null key becomes an empty string that no tag prefixes, which ends the update.
            var lastAudioPlayPosition = viewModel.lastAudioPlayPosition.value ?: ""
            if (!lastAudioPlayPosition.startsWith(tag)) {
                return@observe
            }
            // The parsed index is looked up in the adapter's flat data list, and a missing index
            // or a row of another class stops the update here. Unlike the passage provider, the
            // status always goes to audioBtnStatus, whatever audioType holds.
            val position = lastAudioPlayPosition.toPositionNum()
            val entity =
                getAdapter()?.data?.getOrNull(position) as? TokyoQuestionAnswerResultEntity
                    ?: return@observe
            entity.audioBtnStatus = it
            refreshBtnView(position, entity)
        }
    }

    private fun refreshBtnView(position: Int, entity: TokyoQuestionAnswerResultEntity) {
        getAdapter()?.run {
            // Writing the row back and notifying the change makes convert run again with the new
            // status.
            data[position] = entity
            notifyItemChanged(position)
        }
    }
}
