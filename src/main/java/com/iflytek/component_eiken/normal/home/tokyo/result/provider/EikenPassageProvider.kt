/*
 * Binds a passage result row: accuracy, fluency and completion scores, the English text, its
 * translation, and two play buttons, one for the model reading and one for the user's recording. A
 * tap hands the URL, row position, this class's tag and an audio type (16 for the model reading,
 * 17 for the recording) to EikenAudioPlayHelper. A status observer, added at construction, acts
 * only on play positions that begin with this tag. It stores the status in the matching button
 * field and redraws that row so convert picks the background again.
 */
package com.iflytek.component_eiken.normal.home.tokyo.result.provider

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.TokyoPassageResultEntity
import com.iflytek.component_eiken.normal.home.tokyo.result.EikenAudioPlayHelper
import com.iflytek.library_business.utils.toPositionNum
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class EikenPassageProvider(
    private val viewModel: EikenTokyoViewModel,
    private val lifecycle: LifecycleOwner
) : BaseNodeProvider() {

    //音频播放位置的前缀标识
    private val tag = javaClass.simpleName

    override val itemViewType: Int
        get() = 107
    override val layoutId: Int
        get() = R.layout.eiken_item_passage_result

    init {
        // Runs once per provider instance, so each instance adds one observer, tied to the given
        // lifecycle owner.
        addObserver()
        addChildClickViewIds(R.id.busWSPlayIv, R.id.busWSRecordPlayIv)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as? TokyoPassageResultEntity ?: return
        helper.setText(R.id.accuracyText, entity.accuracyScore.toString())
        helper.setText(R.id.fluencyText, entity.fluencyScore.toString())
        helper.setText(R.id.completionText, entity.completionScore.toString())
        helper.setText(R.id.busPaResultEnglishContent,entity.englishContent.parseStrHtmlOrNormal())
        helper.setText(R.id.busPaResultTranslationText,entity.translationContent.parseStrHtmlOrNormal())
        // With a blank recording URL the recording button is hidden, so only the model-reading
        // button can be tapped.
        helper.setGone(R.id.busWSRecordPlayIv, entity.recordUrl.isBlank())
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
        //处理录音按钮的样式
        when (entity.recordBtnStatus) {
            0 -> helper.setBackgroundResource(
                R.id.busWSRecordPlayIv,
                R.drawable.bus_ic_result_page_record_static_play_btn
            )
            1 -> helper.setBackgroundResource(
                R.id.busWSRecordPlayIv,
                R.drawable.bus_ic_result_page_record_playing_btn
            )
            3 -> helper.setBackgroundResource(
                R.id.busWSRecordPlayIv,
                R.drawable.bus_ic_result_page_record_pause_btn
            )
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onChildClick(helper, view, data, position)
        val entity = data as? TokyoPassageResultEntity ?: return
        when (view.id) {
            R.id.busWSPlayIv ->
                //播放范读音频
                EikenAudioPlayHelper().audioClick(
                    viewModel,
                    tag,
                    entity.audioUrl,
                    position,
                    16,
                    getAdapter()
                )
            R.id.busWSRecordPlayIv ->
                //播放录音音频
                EikenAudioPlayHelper().audioClick(
                    viewModel,
                    tag,
                    entity.recordUrl,
                    position,
                    17,
                    getAdapter()
                )
        }
    }

    //添加观察者
    private fun addObserver() {
        viewModel.audioPlayerStatus.observe(lifecycle) {
            // A missing key becomes an empty string, which no tag prefixes, so the update is
            // skipped.
            var lastAudioPlayPosition = viewModel.lastAudioPlayPosition.value ?: ""
            if (!lastAudioPlayPosition.startsWith(tag)) {
                return@observe
            }
            // The index comes from the key through toPositionNum and is used directly on the
            // adapter's flat data list; an index outside that list, or a row of another class,
            // ends the update.
            val position = lastAudioPlayPosition.toPositionNum()
            val entity =
                getAdapter()?.data?.getOrNull(position) as? TokyoPassageResultEntity ?: return@observe
            // A null type counts as 16, so the status goes to the model-reading button unless the
            // type holds another value, such as 17 for the recording.
            val audioType = viewModel.audioType.value ?: 16
            if (audioType == 16) {
                entity.audioBtnStatus = it
            } else {
                entity.recordBtnStatus = it
            }
            refreshBtnView(position, entity)
        }
    }

    private fun refreshBtnView(position: Int, entity: TokyoPassageResultEntity) {
        getAdapter()?.run {
            // Writes the row back at its index and notifies the change so convert runs again and
            // draws the new button state.
            data[position] = entity
            notifyItemChanged(position)
        }
    }
}
