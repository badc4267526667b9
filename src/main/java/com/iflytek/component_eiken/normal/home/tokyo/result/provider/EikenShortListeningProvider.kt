/*
 * Binds a short-listening result card: an index, the on-screen text, an optional picture, a
 * Japanese translation, a content audio button and a nested list of questions. A tap on the
 * picture opens it through easyPop, and a tap on the speaker hands the content audio to
 * EikenAudioPlayHelper with type code 16. An observer added at construction filters the shared
 * player status by this provider's tag. It then stores the status on the matching card and rebinds
 * that row, so the speaker drawable tracks playback.
 */
package com.iflytek.component_eiken.normal.home.tokyo.result.provider

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.TokyoListeningCardEntity
import com.iflytek.component_eiken.normal.home.tokyo.result.EikenAudioPlayHelper
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_business.utils.toPositionNum
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

import java.io.File

internal class EikenShortListeningProvider(
    private val viewModel: EikenTokyoViewModel,
    private val lifecycle: LifecycleOwner
) : BaseNodeProvider() {

    override val itemViewType: Int = 109
    override val layoutId: Int = R.layout.eiken_item_listening_result

    /**
     * The prefix the observer checks, so it ignores plays started by other providers that share
     * the view model.
     */
    private val tag = javaClass.simpleName

    /**
     * Runs at construction; the observer lives as long as the given lifecycle owner.
     */
    init {
        addObserver()
        addChildClickViewIds(R.id.pictureIv, R.id.ivContentPlay)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item !is TokyoListeningCardEntity) return
        helper.setText(R.id.tvContent, item.screenText.parseStrHtmlOrNormal())
        // 文字为空，则隐藏整个View
        helper.setGone(R.id.tvContent, item.screenText.isBlank())
        // Numbered by the row's adapter position at bind time, e.g. the first adapter row reads
        // No.0.
        helper.setText(R.id.tvIndex, "No." + helper.adapterPosition);
        // The picture is made visible and loaded here; an empty path hides the view.
        if (item.picture.isNotEmpty()) {
            helper.setVisible(R.id.pictureIv, true)
            loadImageWithFile(context, File(item.picture), helper.getView<ImageView>(R.id.pictureIv))
        } else {
            helper.setVisible(R.id.pictureIv, false)
        }

        helper.setText(R.id.tvContentTrans, item.screenJp.parseStrHtmlOrNormal())
        // The translation text and translationRoot2 share one switch. setVisible(false) keeps
        // their space rather than removing it.
        if (TextUtils.isEmpty(item.screenJp)) {
            helper.setVisible(R.id.tvContentTrans, false)
            helper.setVisible(R.id.translationRoot2, false)
        } else {
            helper.setVisible(R.id.tvContentTrans, true)
            helper.setVisible(R.id.translationRoot2, true)
        }
        // Only 0, 1 and 3 set a drawable; other values leave the recycled view's background as it
        // was.
        when (item.audioBtnStatus) {
            0 -> helper.setBackgroundResource(
                R.id.ivContentPlay, R.drawable.bus_ic_result_page_audio_static_play_btn
            )

            1 ->
                helper.setBackgroundResource(
                    R.id.ivContentPlay, R.drawable.bus_ic_result_page_audio_playing_btn
                )

            3 -> helper.setBackgroundResource(
                R.id.ivContentPlay, R.drawable.bus_ic_result_page_audio_pause_btn
            )
        }

        (helper.getView(R.id.answerRv) as RecyclerView).let { rv ->
            val answerAdapter = ListeningAnswerAdapter()
            // A fresh answer adapter is attached on each bind.
            rv.adapter = answerAdapter
            rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
            // setNewInstance takes item.questions as the nested list's data.
            answerAdapter.setNewInstance(item.questions)
        }

    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onChildClick(helper, view, data, position)
        if (data !is TokyoListeningCardEntity) return
        when (view.id) {

            // easyPop is given the tapped image view and the picture path.
            R.id.pictureIv -> {
                //大图
                (view as? ImageView)?.easyPop(context, data.picture)
            }
            // Type code 16 is the content-audio code. This card has no recording button, so the
            // observer below never reads the audio type.
            R.id.ivContentPlay -> {
                //小喇叭
                EikenAudioPlayHelper().audioClick(
                    viewModel, tag, data.contentAudioPath, position,
                    16, getAdapter()
                )
            }
        }
    }

    private fun addObserver() {
        viewModel.audioPlayerStatus.observe(lifecycle) {
            // A null last position becomes empty and fails the prefix test.
            val position = viewModel.lastAudioPlayPosition.value ?: ""
            if (!position.startsWith(tag)) return@observe
            // The index comes from the position string. getOrNull and the type check skip entries
            // that are out of range or of another kind.
            val index = position.toPositionNum()
            val targetData = getAdapter()?.data?.getOrNull(index)
            if (targetData is TokyoListeningCardEntity) {
                targetData.audioBtnStatus = it
                refreshBtnView(index, targetData)
            }
        }
    }

    /**
     * Writes the already-updated card back at its index and notifies, so convert redraws only that
     * row.
     */
    private fun refreshBtnView(position: Int, data: TokyoListeningCardEntity) {
        getAdapter()?.run {
            this.data[position] = data
            notifyItemChanged(position)
        }
    }


}
