/*
 * Turns a tap on a list item's audio button into commands posted on the shared
 * EikenTokyoViewModel, which holds the audio type, player status, last played position and the
 * action to perform. Each audioClick overload first decides whether the previous playback must be
 * stopped and, if so, resets that item's button through its adapter. It then records the new type
 * and position and picks an action from the player status. One overload serves a BaseNodeAdapter,
 * the other any BaseQuickAdapter; their logic is identical and must be changed together.
 */
package com.iflytek.component_eiken.normal.home.tokyo.result

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.normal.home.tokyo.BaseStatusNode
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.library_business.utils.toPositionNum
import com.iflytek.library_business.utils.toPositionStr

class EikenAudioPlayHelper {
    /**
     * 播放相关的入口方法
     * @param tag 任务大类型tag */
    fun audioClick(
        viewModel: EikenTokyoViewModel,
        tag: String,
        audioPath: String,
        position: Int,
        lastAudioType: Int = 16,
        nodeAdapter: BaseNodeAdapter? = null
    ) {
        // Missing LiveData values fall back to defaults that match the parameter defaults: type 16
        // and status 0.
        val audioType = viewModel.audioType.value ?: 16
        val audioPlayStatus = viewModel.audioPlayerStatus.value ?: 0
        val lastPosition = viewModel.lastAudioPlayPosition.value ?: ""
        // innerStatus starts as the stored status and is forced to 0 when the previous track is
        // stopped, so the when below starts a fresh track instead of acting on the old one.
        var innerStatus = audioPlayStatus
        val resetPosition = viewModel.lastAudioPlayPosition.value.toPositionNum()
        // Stop the old track when another row is tapped while the status is nonzero, when the
        // audio type differs from the stored one, or when the stored position does not start with
        // this tag. For example, with status 1 at position 2, a tap on position 5 posts action 2,
        // sets status 0, resets row 2, then posts action 1 with the new path.
        if ((resetPosition != position && audioPlayStatus != 0) || audioType != lastAudioType || !lastPosition.startsWith(tag)) {
            //停止播放、重置上一条音频播放状态
            viewModel.audioPlayerAction.value = 2
            viewModel.audioPlayerStatus.value = 0
            resetAudioStatus(nodeAdapter, resetPosition)
            innerStatus = 0
        }
        // Type and position are stored only after the comparison, so the next click is compared
        // against this one.
        viewModel.audioType.value = lastAudioType
        viewModel.lastAudioPlayPosition.value = position.toPositionStr(tag)
        // 播放控制
        when (innerStatus) {
            // Reached only when the same row is tapped again with the same type and tag: status 1
            // posts action 3, status 3 posts action 4, and any other nonzero status does nothing.
            1 -> {
                viewModel.audioPlayerAction.value = 3
            }

            3 -> {
                viewModel.audioPlayerAction.value = 4
            }

            0 -> {
                viewModel.audioPath.value = audioPath
                viewModel.audioPlayerAction.value = 1
            }

            else -> {

            }
        }
    }

    /**
     * 播放相关的入口方法
     * @param tag 任务大类型tag */
    fun <T, VH : BaseViewHolder> audioClick(
        viewModel: EikenTokyoViewModel,
        tag: String,
        audioPath: String,
        position: Int,
        lastAudioType: Int = 16,
        quickAdapter: BaseQuickAdapter<T, VH>? = null
    ) {
        val audioType = viewModel.audioType.value ?: 16
        val audioPlayStatus = viewModel.audioPlayerStatus.value ?: 0
        val lastPosition = viewModel.lastAudioPlayPosition.value ?: ""
        var innerStatus = audioPlayStatus
        val resetPosition = viewModel.lastAudioPlayPosition.value.toPositionNum()
        if ((resetPosition != position && audioPlayStatus != 0) || audioType != lastAudioType || !lastPosition.startsWith(tag)) {
            //停止播放、重置上一条音频播放状态
            viewModel.audioPlayerAction.value = 2
            viewModel.audioPlayerStatus.value = 0
            // Same logic as the other overload; the swapped argument order selects the
            // BaseQuickAdapter reset.
            resetAudioStatus(resetPosition, quickAdapter)
            innerStatus = 0
        }
        viewModel.audioType.value = lastAudioType
        viewModel.lastAudioPlayPosition.value = position.toPositionStr(tag)
        // 播放控制
        when (innerStatus) {
            1 -> {
                viewModel.audioPlayerAction.value = 3
            }

            3 -> {
                viewModel.audioPlayerAction.value = 4
            }

            0 -> {
                viewModel.audioPath.value = audioPath
                viewModel.audioPlayerAction.value = 1
            }

            else -> {

            }
        }
    }

    /**
     * Does nothing when the adapter is null, the index is out of range, or the item is not a
     * BaseStatusNode; otherwise it sets the button status to 0 and redraws that row.
     */
    private fun resetAudioStatus(nodeAdapter: BaseNodeAdapter?, position: Int) {
        val node = nodeAdapter?.data?.getOrNull(position)
        if (node is BaseStatusNode) {
            node.audioBtnStatus = 0
            refreshBtnView(nodeAdapter, position, node)
        }
    }

    private fun <T, VH : BaseViewHolder> resetAudioStatus(
        position: Int,
        quickAdapter: BaseQuickAdapter<T, VH>?
    ) {
        val data = quickAdapter?.data?.getOrNull(position)
        if (data is BaseStatusNode) {
            data.audioBtnStatus = 0
            refreshBtnView(position, data, quickAdapter)
        }
    }

    /**
     * Writes the entity back at its index and notifies only that row, so its view rebinds with the
     * new button status.
     */
    private fun refreshBtnView(adapter: BaseNodeAdapter?, position: Int, entity: BaseNode) {
        adapter?.data?.set(position, entity)
        adapter?.notifyItemChanged(position)
    }

    private fun <T, VH : BaseViewHolder> refreshBtnView(
        position: Int,
        entity: BaseStatusNode?,
        quickAdapter: BaseQuickAdapter<T, VH>? = null
    ) {
        @Suppress("UNCHECKED_CAST")
        val item = entity as? T
        // A null entity leaves the list and the row untouched.
        if (item != null) {
            quickAdapter?.data?.set(position, item)
            quickAdapter?.notifyItemChanged(position)
        }
    }
}
