/*
 * Displays a list of question groups, each a list of MultiItemEntity rows shown in its own nested
 * RecyclerView through a CommonQuestionMixedItemAdapter. Child clicks inside a nested list are
 * handled by checking which view was tapped and what type of item it belongs to. Explanation taps
 * open a shared ExplanationDialog. Audio, record and error-word taps call the callbacks set
 * through setAudioClickAction and setRecordClickAction, passing both positions and a path. If no
 * callback has been set, the tap does nothing.
 */
package com.iflytek.library_business.widget.result.question_mixed

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.R
import com.iflytek.library_business.dialog.ExplanationDialog
import com.iflytek.library_common.widget.SpaceVerticalDecoration

class CommonQuestionMixedQuestionAdapter :
    BaseQuickAdapter<List<MultiItemEntity>, BaseViewHolder>(R.layout.bus_item_common_result_question_item) {

    /**
     * Callback arguments are the outer row position, the item index inside that row's nested list,
     * and the audio file path.
     */
    private var mAudioClickAction: ((topPosition: Int, bottomPosition: Int, path: String) -> Unit)? =
        null
    private var mRecordClickAction: ((topPosition: Int, bottomPosition: Int, path: String) -> Unit)? =
        null

    /**
     * One dialog instance is created on first use and reused for every explanation tap.
     */
    private val mExplanationDialog by lazy { ExplanationDialog() }

    /**
     * A single decoration instance is shared by every nested list.
     */
    private val decoration = SpaceVerticalDecoration(dp2pxInt(5f))

    private val mAdapterMap = HashMap<Int, CommonQuestionMixedItemAdapter>()

    override fun convert(holder: BaseViewHolder, item: List<MultiItemEntity>) {
        // Uses the adapter cached in mAdapterMap for this position if there is one; otherwise it
        // creates a new adapter.
        val adapter = mAdapterMap[holder.layoutPosition] ?: CommonQuestionMixedItemAdapter()
        holder.getView<RecyclerView>(R.id.itemRv).apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
            // Removing the decoration before adding it stops a recycled view from collecting a
            // second copy of the spacing each time it is rebound.
            removeItemDecoration(decoration)
            addItemDecoration(decoration)
        }

        adapter.setNewInstance(item.toMutableList())
        adapter.addChildClickViewIds(
            R.id.explanationTv,
            R.id.commonSpeakerAudioBtn,
            R.id.commonSpeakerRecordBtn,
            R.id.errorWordsPlayBtn,
        )
        // The listener reads holder.layoutPosition when the tap happens, not at bind time, so it
        // reports the row's current position.
        adapter.setOnItemChildClickListener { clickAdapter, view, position ->
            val itemData = clickAdapter.getItem(position) ?: return@setOnItemChildClickListener

            when (view.id) {
                R.id.explanationTv -> {
                    // The dialog opens only for a label item with a non-blank explanation. It also
                    // needs an AppCompatActivity context to reach supportFragmentManager. Any
                    // other case ignores the tap.
                    if (itemData is CommonResultLabelItem && itemData.explanation.isNotBlank()) {
                        (context as? AppCompatActivity)?.apply {
                            mExplanationDialog.showDialog(
                                itemData.labelText,
                                itemData.questionIndexText,
                                true,
                                itemData.explanation,
                                supportFragmentManager,
                            )
                        } ?: return@setOnItemChildClickListener
                    } else {
                        return@setOnItemChildClickListener
                    }
                }

                R.id.commonSpeakerAudioBtn -> {
                    if (itemData is CommonResultAudioItem) {
                        mAudioClickAction?.invoke(holder.layoutPosition, position, itemData.audioPath)
                    } else {
                        return@setOnItemChildClickListener
                    }
                }

                R.id.commonSpeakerRecordBtn -> {
                    if (itemData is CommonResultAudioItem) {
                        mRecordClickAction?.invoke(holder.layoutPosition, position, itemData.recordPath)
                    } else {
                        return@setOnItemChildClickListener
                    }
                }

                // Error-word playback goes through the same audio callback as the original-audio
                // button.
                R.id.errorWordsPlayBtn -> {
                    if (itemData is CommonResultErrorWordItem) {
                        mAudioClickAction?.invoke(holder.layoutPosition, position, itemData.audioPath)
                    } else {
                        return@setOnItemChildClickListener
                    }
                }

                else -> {

                }
            }

        }
    }


    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clears the cache when the adapter leaves its RecyclerView, so cached nested adapters are
        // not kept past detachment.
        mAdapterMap.clear()
    }

    fun setAudioClickAction(action: (topPosition: Int, bottomPosition: Int, path: String) -> Unit) {
        mAudioClickAction = action
    }

    fun setRecordClickAction(action: (topPosition: Int, bottomPosition: Int, path: String) -> Unit) {
        mRecordClickAction = action
    }
}
