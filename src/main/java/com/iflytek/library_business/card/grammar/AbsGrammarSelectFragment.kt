/*
 * Shows grammar selection questions one per page in a ViewPager2 that cannot be swiped, and leaves
 * scoring and finishing to subclasses. setNewInstance loads the wrapper into the shared mDataList
 * and the adapter, then jumps to the saved index. The index hooks hide the next button, turn the
 * pager and refresh the page counter. Real answers from the adapter and skips from the jump button
 * both reach handleSelectedResult. The first answer also switches the in-progress flag on once.
 */
package com.iflytek.library_business.card.grammar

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
import com.iflytek.library_business.card.adapter.GrammarSelectAdapter
import com.iflytek.library_business.databinding.BusFragmentBaseGrammarBinding
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

/**
 * 中文语法选择抽象类
 * 添加新类型，需要处理逻辑：
 * ①setNewInstance
 * ②handleSelectedResult
 * ③selectMode
 */
abstract class AbsGrammarSelectFragment : ExercisesWithIndexFragment<CommonGrammarSelectEntityWrapper, CommonGrammarSelectEntity>() {

    /**
     * 选择模式
     */
    protected abstract fun selectMode(): Int

    /**
     * 处理上传数据成功
     */
    protected abstract fun handleUploadDataSuccess()

    /**
     * 完成所有练习
     */
    protected abstract fun finishedAllPractice()

    /**
     * 是否显示页码
     */
    protected abstract fun showPageIndex(): Boolean

    /**
     * Inflated in onCreateView before initView runs, because initView and every later method reads
     * it.
     */
    private lateinit var mBinding: BusFragmentBaseGrammarBinding

    private lateinit var mAdapter: GrammarSelectAdapter
    /**
     * Set only in setNewInstance. afterIndexChange and checkIfLast check isInitialized because
     * they may run before any data is loaded.
     */
    override lateinit var mDataWrapper: CommonGrammarSelectEntityWrapper

    //是否处于答题中的状态
    private var mIsInProcessing = false
    /**
     * Called with true on the first answer after start or reset, and with false in handleFinish.
     */
    protected open fun processingStatus(isBegin: Boolean) {

    }

    //是否劫持返回键
    private var mTakeOverBackPressEvent = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The returned view comes from the parent class, not from mBinding. The binding root is
        // shown later through showContent, in setNewInstance or resetAllPracticeData.
        val v = super.onCreateView(inflater, container, savedInstanceState)
        if (showLoadingPage()) {
            showLoading()
        }
        mBinding = BusFragmentBaseGrammarBinding.inflate(inflater, container, false)
        initView()
        return v

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner and enabled from the start, so while the view exists every
        // back press goes to backPressAction.
        this@AbsGrammarSelectFragment.requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPressAction()
            }
        })
    }

    private fun initView() {
        // The same selectMode value is checked again in the answer listener below.
        mAdapter = GrammarSelectAdapter(selectMode())
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.itemPicIv -> {
                    if (view is ImageView) {
                        // position indexes mDataList, which setNewInstance fills with the same
                        // entities given to the adapter.
                        view.easyPop(requireContext(), mDataList[position].itemPic)
                    }
                }
            }
        }

        mBinding.rvContent.run {
            adapter = mAdapter
            // Adds a 1-pixel gap between pages.
            setPageTransformer(MarginPageTransformer(1))
            // Swiping is disabled, so pages change only through setCurrentItem in handleChange.
            isUserInputEnabled = false
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    indexChangeTo(position)
                }
            })
        }

        mAdapter.setAnsListener { entity ->
            //首次作答时进入答题中状态
            checkIfInProcessing()
            // Only modes 1 and 3 forward the answer. Any other mode only marks the in-progress
            // state.
            when (selectMode()) {
                1 -> {
                    handleSelectedResult(entity)
                }
                3 -> {
                    handleSelectedResult(entity)
                }
            }

        }

        mBinding.tvMoveNext.setOnClickListener(ClickProxy({
            moveToNext()
        }))

        mBinding.tvJump.run {
            visibility = if (showSkipButton()) View.VISIBLE else View.GONE
        }
        mBinding.tvJump.setOnClickListener(ClickProxy({
            // A zero-filled placeholder entity is sent with isSkipped true, so subclasses can tell
            // a skip from a real answer.
            val entity = CommonSingleSelectEntity(0, "", false, 0, 0)
            handleSelectedResult(entity, true)
        }))

        mBinding.tvPageIndex.run {
            visibility = if (showPageIndex()) View.VISIBLE else View.GONE
        }

        mBinding.rightAnsBtn.onClick {
            showExtraBanner()
        }
    }

    /**
     * 首次进入触发进行中状态的处理
     */
    private fun checkIfInProcessing() {
        if (!mIsInProcessing) {
            mIsInProcessing = true
            processingStatus(true)
        }
    }

    protected fun setNewInstance(data: CommonGrammarSelectEntityWrapper) {
        mDataWrapper = data
        // Clearing before addAll replaces the old questions rather than appending to them.
        mDataList.clear()
        mDataList.addAll(data.entity)
        mAdapter.setShowTranslation(data.showTranslation)
        mAdapter.setNewInstance(mDataWrapper.entity)
        // Resumes at the saved question without animation.
        moveToPosition(mDataWrapper.currentIndex, false)
        if (mDataWrapper.isPracticed) {
            // Shows the activity's right view for already practised sets. Nothing in this class
            // hides it again.
            mActivityCallback?.onRightViewVisible(View.VISIBLE)
        }
        showContent(mBinding.root)
    }

    protected val currentQuestionId: Int
        get() = mCurrentData.questionIndex

    override fun handleFinish() {
        processingStatus(false)
        finishedAllPractice()
    }

    override fun beforeIndexChange(index: Int) {
        setMoveNextViewStatus(false)
    }

    override fun handleChange(pos: Int, hasAnim: Boolean) {
        mBinding.rvContent.setCurrentItem(pos, hasAnim)
    }

    override fun afterIndexChange(from: Int, index: Int) {
        if (::mDataWrapper.isInitialized) {
            // mCurrentIndex is zero-based, so index 2 of 5 questions reads "3/5".
            mBinding.tvPageIndex.text = "${mCurrentIndex + 1}/${mDataWrapper.entity.size}"
        }
    }

    /**
     * 是否显示加载页
     */
    protected open fun showLoadingPage() = true

    /**
     * 自动跳转下一题
     */
    protected fun delayAutoNext() {
        // Passes a 2_000 delay to moveToNext instead of moving at once.
        moveToNext(2_000)
    }

    //判断是否到达最后
    protected open fun checkIfLast() = if (::mDataWrapper.isInitialized) {
        // With 5 questions, index 4 gives 4 <= 4, so it is last. An empty list at index 0 also
        // counts as last (-1 <= 0).
        mDataWrapper.entity.size - 1 <= mCurrentIndex
    } else false

    /**
     * 设置下一题的可见性
     */
    protected open fun setMoveNextViewStatus(visible: Boolean) {
        mBinding.tvMoveNext.visibility = if (visible) View.VISIBLE else View.GONE
        // The explanation button appears only when the next button is visible and the current
        // question has a non-blank explanation.
        mBinding.rightAnsBtn.visibility = if (visible && !mCurrentData.explanation.isBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (!visible) {
            // Hiding also closes an open explanation banner, so it does not carry over to the next
            // question.
            mBinding.rightAnswerBanner.root.visibility = View.GONE
        }
    }

    private fun showExtraBanner() {
        mBinding.rightAnswerBanner.apply {
            correctGroup.visibility = View.GONE
            userAnswerGroup.visibility = View.GONE
            explanationGroup.visibility = if (mCurrentData.explanation.isBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // Each click toggles the banner. The correct-answer and user-answer groups always stay
            // hidden here.
            root.visibility = if (root.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            explanationTv.text = mCurrentData.explanation.parseStrHtmlOrNormal()
        }
    }

    /**
     * 展示提交键
     */
    protected open fun showSubmitItem() {
        setMoveNextViewStatus(true)
    }

    /**
     * 允许展示跳过
     */
    protected open fun showSkipButton() = false

    /**
     * display jump button setGone
     */
    protected fun setSkipButtonGone(isGone: Boolean) {
        mBinding.tvJump.visibility = if (isGone) View.GONE else View.VISIBLE
    }

    /**
     * 恢复所有练习数据
     */
    protected open fun resetAllPracticeData() {
        // Clearing the flag makes the next answer call processingStatus(true) again. The list is
        // then reapplied, the pager returns to the first page, and the content shows after a 1_000
        // delay.
        showLoading()
        mIsInProcessing = false
        mAdapter.setList(mDataList)
        moveToPosition(0, false)
        handler.postDelayed({
            showContent(mBinding.root)
        }, 1_000)
    }

    /**
     * back key operation
     */
    private fun backPressAction() {
        if (mTakeOverBackPressEvent) {
            // When taken over, a confirmation dialog runs finishCurrentActivity only if confirmed.
            DialogUtils.showMDDialog_(
                requireContext(),
                R.string.bus_popup_quit,
                R.string.common_ok, R.string.bus_str_cancel, true, ::finishCurrentActivity
            )
        } else {
            finishCurrentActivity()
        }
    }

    /**
     * 劫持返回按键事件的处理
     */
    protected fun coverBackPressEvent() {
        // One-way switch: nothing in this class sets the flag back to false.
        mTakeOverBackPressEvent = true
    }

    /**
     * handle the selected result
     */
    protected open fun handleSelectedResult(entity: CommonSingleSelectEntity, isSkipped: Boolean = false) {

    }
}
