/*
 * Renders a dictation result row (type 103) and drives the row's speaker button through the shared
 * EikenTokyoViewModel. convert fills the number, the user's and correct answers, the translation,
 * the picture, the explanation and the audio icon from a TokyoDictationItem. A tap on
 * speakerAudioBtn passes the item's audio path and row position to EikenAudioPlayHelper. The icon
 * itself changes only through the observer added in init. That observer reacts to
 * audioPlayerStatus when lastAudioPlayPosition carries this provider's tag, stores the status on
 * the matching item and re-binds that row.
 */
package com.iflytek.component_eiken.normal.home.tokyo.result.provider

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.TokyoDictationItem
import com.iflytek.component_eiken.normal.home.tokyo.result.EikenAudioPlayHelper
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.widget.EasyPopImageView
import com.iflytek.library_business.utils.toPositionNum
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class EikenDictationProvider(private val viewModel: EikenTokyoViewModel, private val lifecycle: LifecycleOwner) : BaseNodeProvider() {

    /**
     * The tag is the class's simple name. It is handed to the audio helper, and the observer
     * compares it with the start of lastAudioPlayPosition to ignore playback started by other
     * providers.
     */
    private val tag = javaClass.simpleName

    init {
        // One observer is registered per provider instance, tied to the lifecycle owner passed in.
        addObserver()
        addChildClickViewIds(R.id.speakerAudioBtn)
    }

    override val itemViewType: Int
        get() = 103
    override val layoutId: Int
        get() = R.layout.eiken_item_dictation_result

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item !is TokyoDictationItem) return
        // item.index is zero-based, so index 0 is shown as "No.1".
        val index = "No.${(item.index + 1)}"
        helper.setText(R.id.busDicResultItemTitleText, index)
        helper.setText(R.id.userAnsContentText, item.userAns.parseStrHtmlOrNormal())
        helper.setText(R.id.busDicResultRightAnsTv, item.rightAns.parseStrHtmlOrNormal())
        // The correct-answer text and its label are hidden only when the user answered right.
        helper.setGone(R.id.busDicResultRightAnsTv, item.isAnswerRight)

        helper.setGone(R.id.correctAnsTv, item.isAnswerRight)
        helper.setText(R.id.busWsResultRightAnswerTranText, item.translation.parseStrHtmlOrNormal())
        // When the translation is blank, both its container and its text are hidden.
        helper.setGone(R.id.translationRoot2, item.translation.isBlank())
        helper.setGone(R.id.busWsResultRightAnswerTranText, item.translation.isBlank())
        // 设置图片
        helper.setGone(R.id.busResultPicIv, item.picture.isBlank())
        // A null or blank explanation hides both the title and the text.
        helper.setGone(R.id.explanationTitle, item.explanation.isNullOrBlank())
        helper.setGone(R.id.explanationTv, item.explanation.isNullOrBlank())
        helper.setText(R.id.explanationTv, item.explanation)
        // A path is pushed to the image view only when non-blank; otherwise the view is gone.
        if (item.picture.isNotBlank()) {
            helper.getView<EasyPopImageView>(R.id.busResultPicIv).setFilePath(item.picture)
        }
        // The bounds are set to 12dp square because setCompoundDrawables draws a drawable at its
        // existing bounds.
        val drawable =
            ContextCompat.getDrawable(context, if (item.isAnswerRight) R.drawable.bus_icon_select_right else R.drawable.bus_icon_select_wrong)?.apply {
                setBounds(0, 0, dp2pxInt(12f), dp2pxInt(12f))
            }
        helper.getView<TextView>(R.id.userAnsContentText)
            .apply {
                setCompoundDrawables(null, null, drawable, null)
                compoundDrawablePadding = dp2pxInt(5f)
            }

        // 设置音频图片
        when (item.audioBtnStatus) {
            // Statuses 0, 1 and 3 pick the static, playing and pause icons. Any other value leaves
            // whatever image the bound view already holds.
            0 -> helper.setImageResource(R.id.speakerAudioBtn, R.drawable.bus_ic_result_page_audio_static_play_btn)
            1 -> helper.setImageResource(R.id.speakerAudioBtn, R.drawable.bus_ic_result_page_audio_playing_btn)
            3 -> helper.setImageResource(R.id.speakerAudioBtn, R.drawable.bus_ic_result_page_audio_pause_btn)
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onChildClick(helper, view, data, position)
        if (data !is TokyoDictationItem) return
        when (view.id) {
            R.id.speakerAudioBtn -> {
                // A new helper is created for each tap. It receives this provider's tag and the
                // tapped position.
                val audioHelper = EikenAudioPlayHelper()
                audioHelper.audioClick(
                    viewModel = viewModel,
                    tag = tag,
                    audioPath = data.contentAudioPath,
                    position = position,
                    lastAudioType = 16,
                    nodeAdapter = getAdapter()
                )
                return
            }
        }
    }

    private fun addObserver() {
        viewModel.audioPlayerStatus.observe(lifecycle) {
            // A null position value becomes an empty string, which fails the prefix check.
            val value = viewModel.lastAudioPlayPosition.value ?: ""
            if (!value.startsWith(tag)) return@observe
            val position = value.toPositionNum()
            (getAdapter()?.data?.getOrNull(position) as? TokyoDictationItem)?.run {
                audioBtnStatus = it
                refreshBtnView(position, this)
            }
        }
    }


    /**
     * Stores the entity back at its position and notifies the change, so convert runs again and
     * picks the icon from the new audioBtnStatus.
     */
    private fun refreshBtnView(position: Int, entity: TokyoDictationItem) {
        getAdapter()?.run {
            data[position] = entity
            notifyItemChanged(position)
        }
    }
}
