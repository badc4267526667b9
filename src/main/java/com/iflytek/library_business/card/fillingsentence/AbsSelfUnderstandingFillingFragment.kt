/*
 * Runs a paged sentence-filling exercise in which the user cannot swipe: the base class's index
 * moves the ViewPager2, and the page callback reports each change back to it. A subclass passes in
 * data through setNewInstance, which fills mDataList and jumps to the entry holding the wrapper's
 * current question. Submitting checks the current entry's blanks, shows the loading dialog and
 * calls uploadResult. The subclass then calls showHandledResult to advance, and handleFinish
 * reaches finishedAllPractice after the last entry. The back key asks for confirmation only after
 * coverBackPressEvent has set mTakeOverBackPressEvent.
 */
package com.iflytek.library_business.card.fillingsentence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesWithIndexFragment
import com.iflytek.library_business.card.CommonSelfUnderstandingFillingItemEntity
import com.iflytek.library_business.card.CommonSelfUnderstandingItemEntityWrapper
import com.iflytek.library_business.card.adapter.SelfUnderstandingFillingAdapter
import com.iflytek.library_business.databinding.BusFragmentSelfunderstandingFillingBinding
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toJson
import com.iflytek.library_common.utils.toast

abstract class AbsSelfUnderstandingFillingFragment: ExercisesWithIndexFragment<CommonSelfUnderstandingItemEntityWrapper,CommonSelfUnderstandingFillingItemEntity>() {
    override lateinit var mDataWrapper: CommonSelfUnderstandingItemEntityWrapper
    private lateinit var mBinding: BusFragmentSelfunderstandingFillingBinding

    private val mAdapter by lazy {
        SelfUnderstandingFillingAdapter()
    }

    /**
     * 是否在作答过程中展示页码
     */
    protected abstract fun showPageIndex(): Boolean

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is what gets returned; the binding root is only handed to showContent once
        // data arrives in setNewInstance or after a reset.
        val ret = super.onCreateView(inflater, container, savedInstanceState)

        showLoading()

        mBinding = BusFragmentSelfunderstandingFillingBinding.inflate(layoutInflater,container,false)

        mBinding.contentRv.apply {
            adapter = mAdapter
            //禁用滚动
            isUserInputEnabled = false
            //设置卡片间距
            setPageTransformer(MarginPageTransformer(1))
            // Swiping is off, so pages change only through handleChange's setCurrentItem, and this
            // callback keeps the base class's index in step.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    indexChangeTo(position)
                }
            })
        }

        mBinding.superscriptTv.visibility = if (!showPageIndex()) View.GONE else View.VISIBLE

        mBinding.submitBtn.onClick(1500L) {
            //展示处理状态
            processingStatus(true)
            mCurrentData.question.forEach {
                // One blank input stops the whole submit with a toast, and whitespace-only text
                // counts as blank, so the upload runs only when every question in the current
                // entry has text.
                if (it.userInputContent.isBlank()){
                    R.string.bus_input_empty_tips.toast()
                    return@onClick
                }
            }
            mLoadingDialog.showDialog(childFragmentManager)
            uploadResult()
        }
        return ret
    }

    /**
     * 处理状态开始/结束
     */
    protected open fun processingStatus(isBegin: Boolean) {

    }


    /**
     * 上传结果
     */
    protected open fun uploadResult() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //拦截物理返回键
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                backPressAction()
            }
        })

        mAdapter.setOnItemChildClickListener { _, v, position ->
            if (isFastClick()){
                return@setOnItemChildClickListener
            }
            when(v.id){
                R.id.ivContent ->{
                    // The lookup gives null instead of throwing when the position is outside the
                    // adapter's data, and the tap is then ignored.
                    val itemEntity = mAdapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
                    (v as ImageView).easyPop(requireContext(), itemEntity.screenPic)
                }
            }
        }
    }

    /**
     * 物理键盘返回事件处理
     */
    private fun backPressAction() {
        // Until coverBackPressEvent runs, the back key closes the activity at once; after that it
        // needs the dialog's positive button.
        if (mTakeOverBackPressEvent) {
            DialogUtils.showMDDialog_(
                requireContext(),
                content = R.string.bus_popup_quit,
                positiveText = R.string.common_ok,
                negativeText = R.string.bus_str_cancel,
                true,
                positiveCallback = {
                    finishCurrentActivity()
                }
            )
        } else {
            finishCurrentActivity()
        }
    }

    /**
     * 所有句子完成作答
     */
    protected open fun finishedAllPractice(){

    }

    override fun handleFinish() {
        // The processing state ends before finishedAllPractice runs, so a subclass sees the
        // finished state there.
        processingStatus(false)
        finishedAllPractice()
    }

    override fun handleChange(pos: Int, hasAnim: Boolean) {
        mBinding.contentRv.setCurrentItem(pos,hasAnim)
    }

    override fun beforeIndexChange(index: Int) {

    }

    override fun afterIndexChange(from: Int, index: Int) {
        // The counter is one-based, so index 0 of 5 entries shows "1/5".
        mBinding.superscriptTv.text = "${mCurrentIndex + 1}/${mDataList.size}"
    }

    /**
     * 展示上传结果
     */
    fun showHandledResult(){
        // The dialog is hidden before moveToNext, which may reach handleFinish when this was the
        // last entry.
        mLoadingDialog.hideDialog()
        //本题完成
        moveToNext()
    }


    /**
     * 设置新的题目数据
     */
    protected open fun setNewInstance(data: CommonSelfUnderstandingItemEntityWrapper) {
        mDataWrapper = data
        // Entries are appended to whatever mDataList already holds.
        mDataList.addAll(mDataWrapper.entity)
        //更新数据源
        mAdapter.setNewInstance(
            mDataList
        )
        //跳转到当前index子题
        val currentQuestionList = mDataList.filter {
            // An entry matches when any of its questions has the wrapper's current index; if
            // currentIndex is 7 and that question sits in the entry with id 2, the pager moves to
            // 2.
            it.question.any {
                it.index == mDataWrapper.currentIndex
            }
        }
        // The first match's id is used as the position, and 0 is used when nothing matches.
        moveToPosition(currentQuestionList.getOrNull(0)?.id.orZero(), false)
        showContent(mBinding.root)
    }



    private var mTakeOverBackPressEvent = false

    /**
     * 接管返回按钮事件
     */
    protected open fun coverBackPressEvent() {
        mTakeOverBackPressEvent = true
    }


    /**
     * 重置所有的状态,方便二次作答
     */
    protected open fun resetAllStatus() {
        // Clearing every input, refreshing the adapter and going back to page 0 happens behind the
        // loading view, which is replaced by the content 1000 ms later.
        showLoading()
        mDataList.forEach {
            it.question.forEach {
                it.userInputContent = ""
            }
        }
        mAdapter.notifyDataSetChanged()
        moveToPosition(0,false)
        handler.postDelayed(Runnable {
            showContent(mBinding.root)
        },1000)
    }





    //----------------------------------------------获取上报数据----------------------------------------------

    protected open fun getCurrentAnswer(): String {
        val ret = mutableListOf<UploadParams>()
        // Each question of the current entry becomes one item with a fixed score of 5, and the
        // typed text goes into answer_index; the list is turned into JSON.
        mCurrentData.question.forEach{
            ret.add(UploadParams(
                question_id = it.index,
                score = 5,
                answer_index = it.userInputContent
            ))
        }
        return ret.toJson()
    }


    /**
     * question_id carries the question's index value, and answer_index carries the user's text
     * rather than a number.
     */
    data class UploadParams(
        var question_id: Int,
        var score: Int,
        var answer_index: String
    )
}
