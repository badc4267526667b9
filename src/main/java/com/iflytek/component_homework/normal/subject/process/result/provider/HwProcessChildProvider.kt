/*
 * Binds the child level of a node tree list: each child entity becomes a nested vertical list
 * driven by its own HwProcessChildNodeAdapter. Each inner adapter is tagged with the outer row's
 * layout position. Audio clicks pass that same tag and the inner position to the activity's
 * player, so the inner adapter's observer can find and redraw the tapped row. Picture clicks open
 * the image in a pop-up, and explanation clicks open a shared dialog.
 */
package com.iflytek.component_homework.normal.subject.process.result.provider

import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.process.HwProcessResultAudioItem
import com.iflytek.component_homework.normal.subject.process.HwProcessResultChildEntity
import com.iflytek.component_homework.normal.subject.process.HwProcessResultErrorWordItem
import com.iflytek.component_homework.normal.subject.process.HwProcessResultLabelItem
import com.iflytek.component_homework.normal.subject.process.HwProcessResultPictureItem
import com.iflytek.component_homework.normal.subject.process.HwProcessViewModel
import com.iflytek.component_homework.normal.subject.process.result.HwProcessResultActivity
import com.iflytek.library_business.dialog.ExplanationDialog
import com.iflytek.library_business.utils.easyPop

class HwProcessChildProvider constructor(
    private val activity: HwProcessResultActivity,
    private val lifecycle: LifecycleOwner,
    private val viewModel: HwProcessViewModel
) : BaseNodeProvider() {

    /**
     * Created on first use and then reused for every explanation click from any nested list this
     * provider binds.
     */
    private val mExplanationDialog by lazy { ExplanationDialog() }
    /**
     * The node adapter uses this number to send nodes of this view type to this provider.
     */
    override val itemViewType: Int
        get() = 17
    override val layoutId: Int
        get() = R.layout.hw_item_process_result_child_node

    init {
        // This registers pictureIv for child clicks on the outer row, separately from the inner
        // adapter's own registration below.
        addChildClickViewIds(R.id.pictureIv)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as? HwProcessResultChildEntity ?: return

        // The tag must be built exactly as in the audioPlayClick calls below, or the adapter's
        // prefix check will drop the player events. Each rebind of this row creates a fresh
        // adapter and a new observer.
        val multiItemAdapter = HwProcessChildNodeAdapter("HwProcessChildProvider${helper.layoutPosition}",lifecycle,viewModel)
        // Only these ids deliver clicks to the listener below.
        multiItemAdapter.addChildClickViewIds(R.id.pictureIv, R.id.audioPlayIv, R.id.recordPlayIv, R.id.errorWordsPlayBtn, R.id.explanationTv)
        multiItemAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.pictureIv -> {
                    val item = (adapter.getItem(position) as? HwProcessResultPictureItem) ?: return@setOnItemChildClickListener
                    ((view as? ImageView) ?: return@setOnItemChildClickListener).easyPop(context, item.picPath)
                }

                // 音频 录音 错词
                R.id.audioPlayIv -> {
                    val item = (adapter.getItem(position) as? HwProcessResultAudioItem) ?: return@setOnItemChildClickListener
                    // No audio type is passed here, unlike the recording button. The observer
                    // treats anything other than 17 as original audio only when the stored type is
                    // 16 or unset.
                    activity.audioPlayClick(item.audioPath, "HwProcessChildProvider${helper.layoutPosition}", position)
                }

                R.id.recordPlayIv -> {
                    val item = (adapter.getItem(position) as? HwProcessResultAudioItem) ?: return@setOnItemChildClickListener
                    // 17 marks the recording, so the observer updates recordStatus and resets
                    // audioStatus.
                    activity.audioPlayClick(item.recordPath, "HwProcessChildProvider${helper.layoutPosition}", position, 17)
                }

                R.id.errorWordsPlayBtn -> {
                    val item = (adapter.getItem(position) as? HwProcessResultErrorWordItem) ?: return@setOnItemChildClickListener
                    // Taps are ignored unless the word is idle (status 0), so a word that is
                    // already playing cannot be restarted.
                    if (item.audioStatus != 0) return@setOnItemChildClickListener
                    val word = item.errorWord
                    // The audio is a remote path built from the word text itself, not from a
                    // stored path.
                    val path = "https://audio-cdn.example/words/$word.mp3"
                    activity.audioPlayClick(path, "HwProcessChildProvider${helper.layoutPosition}", position)
                }

                // 解析
                R.id.explanationTv ->{
                    val item = (adapter.getItem(position) as? HwProcessResultLabelItem) ?: return@setOnItemChildClickListener
                    if(item.explanation.isBlank()) return@setOnItemChildClickListener
                    // The dialog needs a fragment manager, so nothing is shown when the context is
                    // not an AppCompatActivity.
                    mExplanationDialog.showDialog(item.labelText, "", false, item.explanation, (context as? AppCompatActivity)?.supportFragmentManager ?: return@setOnItemChildClickListener)
                }
            }
        }
        // 配置下拉内容视图
        val rv = helper.getView<RecyclerView>(R.id.multiItemRv)
        rv.adapter = multiItemAdapter
        // With no item animator, notifyItemChanged from the player observer redraws the row in
        // place with no change animation.
        rv.itemAnimator = null
        rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.VERTICAL, false)
        // The entity's list becomes the inner data, and the observer writes updated items back
        // into it by index.
        multiItemAdapter.setNewInstance(entity.multiItemList)
    }
}
