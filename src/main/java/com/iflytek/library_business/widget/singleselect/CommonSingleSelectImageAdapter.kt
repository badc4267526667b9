/*
 * Shows image options, where each content field is a file path loaded with rounded corners. As in
 * the text adapter, each entity's currentType picks the check mark and background. Tap handling
 * changes types in mDataList and then redraws with setList. Every accepted tap, in any mode, also
 * posts an OnSingleSelectItemClickEvent on "event_single_select" carrying the option index,
 * question index, correctness, resource type and path, so setQuestionIndex and setResourceType
 * should be called before taps. The listener receives 1 for a right pick and 0 for a wrong one,
 * and delay mode leaves grading to checkAnswers.
 */
package com.iflytek.library_business.widget.singleselect

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_common.utils.loadImageRoundedCornerWithFile
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

/**
 * 通用单选组件  作用：垂直竖屏 单选图片
 */
class CommonSingleSelectImageAdapter :
    BaseQuickAdapter<CommonSingleSelectEntity, BaseViewHolder>(R.layout.bus_item_common_single_select_image) {

    /**
     * Gets 1 for a right pick and 0 for a wrong one; delay mode never calls it.
     */
    private var mListener: ((Int) -> Unit)? = null

    /**
     * 当前题目所在位移
     */
    private var mQuestionIndex = 0

    /**
     * Only carried into each click event.
     */
    private var mResourceType = 0

    /**
     * Holds the entity index of the last tap. showSelectingView first sets it to the list
     * position.
     */
    private var mSelectIndex = 0

    private val mDataList = mutableListOf<CommonSingleSelectEntity>()

    /**
     * Gate for taps, cleared after one tap in the immediate and no-feedback modes. Delay mode
     * leaves it set, so the pick can change.
     */
    private var mCanClick = true

    /**
     * Kept so checkAnswers can leave right options unmarked in no-feedback mode.
     */
    private var mSelectMode = CommonSelectMode.SELECT_MODE_IMMEDIATELY

    init {
        // Taps are taken only from the image view.
        addChildClickViewIds(R.id.iv_choices)
    }

    override fun convert(holder: BaseViewHolder, item: CommonSingleSelectEntity) {
        // Here content is a file path, not text.
        val file = File(item.content)
        val imageView = holder.getView<ImageView>(R.id.iv_choices)
        loadImageRoundedCornerWithFile(context, file, imageView, 0, item.version)

        // Each branch sets the check mark visibility and the background, because recycled holders
        // keep the previous item's state.
        when (item.currentType) {
            CommonSingleSelectAdapter.TYPE_DEFAULT -> {
                holder.setVisible(R.id.iv_checked, false)
                holder.setBackgroundResource(R.id.iv_choices, R.drawable.bus_bg_single_select_image_default)
            }

            CommonSingleSelectAdapter.TYPE_SELECT -> {
                holder.setVisible(R.id.iv_checked, false)
                holder.setBackgroundResource(R.id.iv_choices, R.drawable.bus_bg_single_select_image_selected)
            }

            CommonSingleSelectAdapter.TYPE_RIGHT -> {
                holder.setVisible(R.id.iv_checked, true)
                holder.setImageResource(R.id.iv_checked, R.drawable.bus_icon_select_right)
                holder.setBackgroundResource(R.id.iv_choices, R.drawable.bus_bg_single_select_image_right)
            }

            CommonSingleSelectAdapter.TYPE_WRONG -> {
                holder.setVisible(R.id.iv_checked, true)
                holder.setImageResource(R.id.iv_checked, R.drawable.bus_icon_select_wrong)
                holder.setBackgroundResource(R.id.iv_choices, R.drawable.bus_bg_single_select_image_wrong)
            }
        }
    }

    /**
     * Stores the mode for checkAnswers, re-enables taps and replaces any earlier click listener.
     */
    fun initSelectMode(selectMode: Int) {
        mSelectMode = selectMode
        mCanClick = true
        setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_choices) {
                if (!mCanClick){
                    return@setOnItemChildClickListener
                }
                when (selectMode) {
                    CommonSelectMode.SELECT_MODE_IMMEDIATELY -> {
                        mCanClick = false
                        // Draws the selection first; checkResult then overwrites the tapped item's
                        // type with right or wrong.
                        showSelectingView(position)
                        checkResult(position)
                    }
                    CommonSelectMode.SELECT_MODE_DELAY -> {
                        // Only marks the choice; grading waits for checkAnswers.
                        showSelectingView(position)
                    }
                    CommonSelectMode.SELECT_MODE_NO_FEEDBACK -> {
                        mCanClick = false
                        // 先显示选中的样式
                        showSelectingView(position)
                        // 再执行无反馈的回调选项点击逻辑
                        if (mDataList[position].isRightAns) {
                            mListener?.invoke(1)
                        } else {
                            mListener?.invoke(0)
                        }
                    }
                    else -> {}
                }

                // Runs after the mode handling for every accepted tap, unknown modes included. It
                // overwrites mSelectIndex with the entity's own index.
                var posEntity = mDataList[position]
                mSelectIndex = posEntity.index
                LiveEventBus.get("event_single_select", OnSingleSelectItemClickEvent::class.java)
                    .post(
                        OnSingleSelectItemClickEvent(
                            posEntity.index,
                            mQuestionIndex,
                            posEntity.isRightAns,
                            mResourceType,
                            posEntity.content
                        )
                    )
            }
        }
    }

    /**
     * Copies the references into mDataList before handing the list to the adapter, so both share
     * the entity objects.
     */
    fun setSelectItemData(dataList: MutableList<CommonSingleSelectEntity>)  {
        mDataList.clear()
        mDataList.addAll(dataList)
        setNewInstance(dataList)
    }

    /**
     * 选中
     */
    fun showSelectingView(pos: Int) {
        // Stores pos, marks only that entity as selected and redraws.
        mSelectIndex = pos
        // pos must be a valid index into mDataList. clearAllStatus runs before the lookup, so an
        // invalid pos throws after every type has already been reset.
        clearAllStatus()
        mDataList[pos].currentType = CommonSingleSelectAdapter.TYPE_SELECT
        setList(mDataList)
    }

    /**
     * 做题结束 检查答案
     */
    fun checkAnswers() {
        // A selected wrong option changes to TYPE_WRONG. Right options change to TYPE_RIGHT,
        // except in no-feedback mode.
        mDataList.forEach {
            // Example in delay mode with option 1 right and option 2 picked: option 2 becomes
            // TYPE_WRONG and option 1 becomes TYPE_RIGHT. In no-feedback mode only option 2
            // changes.
            if (it.isRightAns) {
                if (it.currentType == CommonSingleSelectAdapter.TYPE_SELECT){
                    if (mSelectMode != CommonSelectMode.SELECT_MODE_NO_FEEDBACK){
                        it.currentType = CommonSingleSelectAdapter.TYPE_RIGHT
                    }
                } else {
                    if (it.currentType == CommonSingleSelectAdapter.TYPE_DEFAULT && mSelectMode != CommonSelectMode.SELECT_MODE_NO_FEEDBACK){
                        it.currentType = CommonSingleSelectAdapter.TYPE_RIGHT
                    }
                }
            }else{
                if (it.currentType == CommonSingleSelectAdapter.TYPE_SELECT){
                    it.currentType = CommonSingleSelectAdapter.TYPE_WRONG
                }
            }
        }
        // A single redraw after all types are set.
        setList(mDataList)
    }

    /**
     * Grades the tapped position. A wrong pick also marks the first right option, and first throws
     * if no option is right. The sound and the listener call follow the redraw.
     */
    private fun checkResult(currentPos: Int) {
        if (mDataList[currentPos].isRightAns){
            mDataList[currentPos].currentType = CommonSingleSelectAdapter.TYPE_RIGHT
            setList(mDataList)
            FeedbackSoundPlayer.defaultSelectRightSound()
            mListener?.invoke(1)
        }else{
            var rightItem = mDataList.first { it.isRightAns }
            rightItem.currentType = CommonSingleSelectAdapter.TYPE_RIGHT
            mDataList[currentPos].currentType = CommonSingleSelectAdapter.TYPE_WRONG
            setList(mDataList)
            FeedbackSoundPlayer.defaultSelectWrongSound()
            mListener?.invoke(0)
        }
    }

    private fun clearAllStatus() {
        mDataList.forEach {
            it.currentType = CommonSingleSelectAdapter.TYPE_DEFAULT
        }
    }

    /**
     * Leaves mCanClick as it is, so setCanClickable(true) or initSelectMode is needed to accept
     * taps again.
     */
    fun reset() {
        clearAllStatus()
        notifyDataSetChanged()
    }

    fun setAnswerListener(action: ((Int) -> Unit)) {
        mListener = action
    }

    /**
     * Lets the host lock taps in delay mode, which never clears the gate itself, or reopen them
     * after a one-shot mode.
     */
    fun setCanClickable(clickable: Boolean) {
        mCanClick = clickable
    }

    fun setQuestionIndex(index: Int) {
        mQuestionIndex = index
    }

    fun setResourceType(resourceType: Int) {
        mResourceType = resourceType
    }
}
