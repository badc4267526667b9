/*
 * Runs a fill-in-the-blank sentence exercise: each question gets a FillingSentenceFragment page
 * inside a ViewPager2 that cannot be swiped, with submit, next, skip and show-answer buttons below
 * it. setNewInstance must run first, after the view exists, because it installs the data, builds
 * the pages and moves to the saved index. After that, each page change comes back through
 * onPageSelected, and afterIndexChange resets the controls for the new question. Submitting
 * normalizes the typed text, matches it against the accepted answers and passes control to the
 * handleFilledResult hook, while showHandledResult shows the feedback and advances. Keyboard
 * visibility, whether from the system input method or a CustomizeKeyboard bound to the current
 * page, toggles the bottom bar.
 */
package com.iflytek.library_business.card.fillingsentence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.elst.component_questionsets.slip.produce.base.ViewPagerAdapter
import com.iflytek.library_base.activity.BaseViewModel
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesWithIndexFragment
import com.iflytek.library_business.card.CommonFillingSentenceItemEntity
import com.iflytek.library_business.card.CommonFillingSentenceItemEntityWrapper
import com.iflytek.library_business.databinding.BusFragmentCommonFillingSentenceCardBinding
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.indexStrWrap
import com.iflytek.library_business.widget.keyboard.CustomizeKeyboard
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.utils.KeyboardUtils
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_common.utils.replaceSymbol
import com.iflytek.library_common.utils.toIntOrZero
import com.iflytek.library_common.utils.toast

abstract class AbsFillingSentenceFragment : ExercisesWithIndexFragment<CommonFillingSentenceItemEntityWrapper, CommonFillingSentenceItemEntity>() {
    override lateinit var mDataWrapper: CommonFillingSentenceItemEntityWrapper
    /**
     * Kept in step with the pager's pages: getQuestionFragment replaces its contents and
     * addCurrentDataToEnd appends to it.
     */
    private val blankFragments = mutableListOf<FillingSentenceFragment>()
    private var pagerAdapter: ViewPagerAdapter<FillingSentenceFragment>? = null

    /**
     * Resolves the page at mCurrentIndex through the adapter, so it is null until setNewInstance
     * has installed one.
     */
    private val currentFragment: FillingSentenceFragment?
        get() = pagerAdapter?.getFragment(mCurrentIndex)
    private lateinit var mBinding: BusFragmentCommonFillingSentenceCardBinding
    private var mIsKeyboardShow = false
    /**
     * A latch so processingStatus(true) fires only on the first keyboard show; nothing in this
     * class sets it back to false.
     */
    private var mIsInProcessing = false
    private val baseViewModel by activityViewModels<BaseViewModel>()
    private var mCustomizeKeyboard: CustomizeKeyboard? = null
    /**
     * Set only by coverBackPressEvent; once set, backPressAction asks for confirmation before
     * finishing.
     */
    private var mTakeOverBackPressEvent = false
    /**
     * Result of the last submission; afterIndexChange resets it to false on each question, so a
     * skip leaves it false.
     */
    private var mCurrentAnswerStatus = false
    val isAnswerRight: Boolean
        get() = mCurrentAnswerStatus

    protected val currentInputContent: String
        get() = mCurrentData.userInputContent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(requireActivity()).keyboardEnable(true).init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is what gets returned; the binding root only appears later through
        // showContent in setNewInstance, and the loading state covers the gap.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        showLoading()
        mBinding = BusFragmentCommonFillingSentenceCardBinding.inflate(inflater, container, false)
        mBinding.contentRv.run {
            // With swiping disabled, pages change only through handleChange, so each move passes
            // through the base class's index logic.
            isUserInputEnabled = false
            offscreenPageLimit = 1
            setPageTransformer(MarginPageTransformer(1))

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Fires for programmatic setCurrentItem calls too, feeding every selected
                    // position back into the base class's index tracking.
                    indexChangeTo(position)
                }
            })
        }
        mBinding.nextBtn.setOnClickListener(ClickProxy { moveToNext() })
        mBinding.rightAnsBtn.setOnClickListener(ClickProxy { showExtraBanner() })
        mBinding.submitBtn.setOnClickListener(ClickProxy { submitCurrentAnswer() })

        mBinding.superscriptTv.visibility = if (showPageIndex()) View.VISIBLE else View.GONE
        // showJump2Next returns a visibility constant directly, so a subclass shows the skip
        // button by returning View.VISIBLE.
        mBinding.tvJump.visibility = showJump2Next()

        mBinding.tvJump.setOnClickListener(ClickProxy {
            // A skip goes straight to the hook without reading the input or changing
            // mCurrentAnswerStatus.
            handleFilledResult(isSkipped = true)
        })
        return view
    }

    @CallSuper
    protected open fun showJump2Next(): Int {
        return View.GONE
    }

    protected abstract fun showPageIndex(): Boolean

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // When a custom keyboard is showing, the first back press only closes it; the
                    // callback is tied to viewLifecycleOwner, so it is removed together with the
                    // view.
                    if (needCustomizeKeyboard() && mCustomizeKeyboard?.keyboardState == CustomizeKeyboard.KeyboardState.SHOW) {
                        mCustomizeKeyboard?.hideKeyboard()
                        return
                    }

                    backPressAction()
                }
            })

        setKeyboardEvent()
    }

    private fun setKeyboardEvent() {
        baseViewModel.softKeyboardVisible.observe(viewLifecycleOwner) {
            // Keyboard events that arrive before setNewInstance has supplied data are ignored.
            if (mDataList.isEmpty()) return@observe

            if (needCustomizeKeyboard()) {
                // When the custom keyboard is used, the system input method is dismissed as soon
                // as it appears; show and hide handling then comes from the listener installed in
                // bindKeyboardView.
                if (it) KeyboardUtils.hideInputMethod(requireActivity())
            } else {
                if (it) doActionWhenKBShow() else doActionWhenKBHide()
            }
        }
    }

    /**
     * 软键盘显示后执行
     */
    private fun doActionWhenKBShow() {
        // Both keyboard paths can call this after the fragment is detached, so the isAdded check
        // avoids touching a dead binding.
        if (!isAdded) return
        mIsKeyboardShow = true
        // The bottom bar is hidden while the user types and restored in doActionWhenKBHide.
        mBinding.bottomRoot.visibility = View.GONE
        checkIfInProcessing()
    }

    /**
     * 软键盘隐藏后执行
     */
    private fun doActionWhenKBHide() {
        if (!isAdded) return
        mIsKeyboardShow = false
        mBinding.bottomRoot.visibility = View.VISIBLE
        // Dropping focus means the next tap on the input counts as a fresh focus.
        currentFragment?.getInputWidget()?.clearFocus()
    }


    private fun submitCurrentAnswer() {
        // Guards against an index past the end of the list.
        if (mCurrentIndex >= mDataList.size) return
        val inputWidget = currentFragment?.getInputWidget()

        // The stored input is trimmed and symbol-normalized; if it ends up empty, a toast is shown
        // and no loading dialog appears.
        mCurrentData.userInputContent = inputWidget?.text.toString().trim().replaceSymbol()
        if (mCurrentData.userInputContent.isEmpty()) {
            toast(R.string.bus_please_enter_ur_answer)
            return
        }
        // showHandledResult hides this dialog again.
        mLoadingDialog.showDialog(childFragmentManager)

        mCurrentAnswerStatus = mCurrentData.answers.firstOrNull {
            it.trim().replaceSymbol() == mCurrentData.userInputContent.replaceSymbol()
        } != null

        handleFilledResult()
    }

    @CallSuper
    protected open fun handleFilledResult(isSkipped: Boolean = false) {
    }

    /**
     * Right answer: next and right-answer buttons stay hidden and the page advances after 2000 ms.
     * Wrong answer: both buttons appear and the page waits for the user. If showNext is false,
     * submit stays visible. If showResult is false, no icon or sound plays and the page advances
     * at once.
     */
    fun showHandledResult(showNext: Boolean = true, showResult: Boolean = true) {
        mLoadingDialog.hideDialog()
        if (showNext) {
            if (!mCurrentAnswerStatus) {
                mBinding.nextBtn.visibility = View.VISIBLE
            }
            mBinding.submitBtn.visibility = View.GONE
        }

        if (showResult) {
            if (!mCurrentAnswerStatus) {
                mBinding.rightAnsBtn.visibility = View.VISIBLE
            }
            mBinding.resultImgFl.visibility = View.VISIBLE
            val iconResId =
                if (mCurrentAnswerStatus) R.drawable.bus_bg_answer_right else R.drawable.bus_bg_answer_wrong
            FeedbackSoundPlayer.playSound(if (mCurrentAnswerStatus) "name_ringtone_default_select_right" else "name_ringtone_default_select_wrong")

            mBinding.answerStatus.setImageResource(iconResId)
            if (mCurrentAnswerStatus) {
                moveToNext(2000L)
            }
        } else {
            moveToNext()
        }
    }

    /**
     * Each tap toggles the banner. The explanation group is hidden when the explanation is null or
     * blank. Only the first accepted answer is shown, and a blank one leaves the previous text in
     * place.
     */
    private fun showExtraBanner() {
        val rightAnswerBanner = mBinding.rightAnswerBanner
        rightAnswerBanner.correctGroup.visibility = View.VISIBLE
        rightAnswerBanner.userAnswerGroup.visibility = View.GONE

        val dontHasExplanation = mCurrentData.explanation?.isBlank() ?: true
        rightAnswerBanner.explanationGroup.visibility =
            if (dontHasExplanation) View.GONE else View.VISIBLE

        rightAnswerBanner.root.visibility =
            if (rightAnswerBanner.root.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        rightAnswerBanner.explanationTv.text =
            (mCurrentData.explanation ?: "").parseStrHtmlOrNormal()

        val staticAns = mCurrentData.answers.firstOrNull() ?: ""
        if (staticAns.isNotBlank()) {
            rightAnswerBanner.correctText.text = staticAns.parseStrHtmlOrNormal()
        }
    }

    override fun handleFinish() {
        // Closes the processing state before the completion hook runs.
        processingStatus(false)
        finishedAllPractice()
    }

    override fun handleChange(pos: Int, hasAnim: Boolean) {
        mBinding.contentRv.setCurrentItem(pos, hasAnim)
    }

    override fun beforeIndexChange(index: Int) {

    }

    override fun afterIndexChange(from: Int, index: Int) {
        // An entry marked "-1" (as added by addCurrentDataToEnd) shows the remaining count, size
        // minus index; for example, 5 entries at index 3 show 2. An empty string falls back to
        // indexStrWrap, and any other value is shown unchanged.
        var questionIndexStr = mDataList.getOrNull(mCurrentIndex)?.questionIndexStr ?: ""

        if (questionIndexStr.isNotEmpty()) {
            val orignIndex = questionIndexStr.toIntOrZero()
            if (orignIndex == -1) {
                questionIndexStr = String.format(
                    getString(R.string.bus_remaining_questions), mDataList.size - mCurrentIndex
                )
            }
        } else {
            questionIndexStr = mCurrentIndex.indexStrWrap(mDataList.size)
        }
        mBinding.superscriptTv.text = questionIndexStr

        // Restores the pre-submission layout and clears the status and input for the new question.
        mBinding.nextBtn.visibility = View.GONE
        mBinding.rightAnsBtn.visibility = View.GONE
        mBinding.submitBtn.visibility = View.VISIBLE
        mBinding.resultImgFl.visibility = View.GONE
        mBinding.rightAnswerBanner.root.visibility = View.GONE

        mCurrentAnswerStatus = false
        mCurrentData.userInputContent = ""
    }

    private fun bindKeyboardView() {
        // Posting defers the lookup until the page view is attached. The first call creates the
        // keyboard and its state listener, and later calls retarget it to the current page's
        // input. If createBaseKeyboard returns null, the touch listener receives null.
        handler.post {
            val inputWidget = currentFragment?.getInputWidget()
            inputWidget?.let {
                if (mCustomizeKeyboard == null) {

                    mCustomizeKeyboard = CustomizeKeyboard.createBaseKeyboard(
                        requireContext(), listOf(it), mBinding.keyboardRoot.keyBoardView
                    )?.apply {
                        setKeyboardStateChangeListener { state ->
                            when (state) {
                                CustomizeKeyboard.KeyboardState.SHOW -> doActionWhenKBShow()
                                CustomizeKeyboard.KeyboardState.HIDE -> doActionWhenKBHide()
                                else -> {}
                            }
                        }
                    }
                } else {
                    mCustomizeKeyboard?.setEditTextList(listOf(it))
                }

                it.setOnTouchListener(
                    CustomizeKeyboard.KeyboardEditTextTouchListener(
                        mCustomizeKeyboard
                    )
                )
            } ?: LogFactory.e(TAG, "No EditText")
        }
    }

    @CallSuper
    protected open fun setNewInstance(data: CommonFillingSentenceItemEntityWrapper) {
        // Needs mBinding from onCreateView. mDataList must be assigned before getQuestionFragment
        // maps it, and the adapter must be set before moveToPosition.
        mDataWrapper = data
        mDataList = mDataWrapper.entity
        pagerAdapter =
            ViewPagerAdapter(childFragmentManager, lifecycle, getQuestionFragment())
        mBinding.contentRv.adapter = pagerAdapter
        moveToPosition(mDataWrapper.currentIndex, false)
        showContent(mBinding.root)
    }

    private fun getQuestionFragment(): MutableList<FillingSentenceFragment> {
        // Builds one page per entry, in list order, so page positions match data indices.
        return mDataList.map {
            initFillingSentenceFragment(it)
        }.toMutableList().apply {
            blankFragments.clear()
            blankFragments.addAll(this)
        }

    }

    private fun initFillingSentenceFragment(it: CommonFillingSentenceItemEntity): FillingSentenceFragment {
        val fragment = FillingSentenceFragment.newInstance(it)
        fragment.onViewCreatedCallback {
            // Each page binds the custom keyboard once its own view exists.
            if (needCustomizeKeyboard()) bindKeyboardView()
        }
        return fragment
    }

    /**
     * 当需要重新回答当前question时调用该方法
     */
    fun addCurrentDataToEnd() {
        // Re-queues the current question as a cleared copy marked "-1", appending it to the data,
        // the mirror list and the adapter together so positions stay aligned; does nothing when
        // the index is out of range.
        mDataList.getOrNull(mCurrentIndex)
            ?.copy(userInputContent = "", questionIndexStr = "-1")?.let {
                val fillingSentencePage = initFillingSentenceFragment(it)
                mDataList.add(it)
                blankFragments.add(fillingSentencePage)

                pagerAdapter?.addFragment(fillingSentencePage)
            }
    }

    private fun checkIfInProcessing() {
        if (!mIsInProcessing) {
            mIsInProcessing = true
            processingStatus(true)
        }
    }

    protected open fun processingStatus(isBegin: Boolean) {}

    protected open fun backPressAction() {
        // Without coverBackPressEvent, a back press finishes the activity immediately.
        if (mTakeOverBackPressEvent) {
            DialogUtils.showMDDialog_(
                requireContext(),
                R.string.bus_popup_quit,
                R.string.common_ok,
                R.string.bus_str_cancel,
                true,
                { finishCurrentActivity() }
            )
        } else {
            finishCurrentActivity()
        }
    }

    @CallSuper
    protected open fun coverBackPressEvent() {
        mTakeOverBackPressEvent = true
    }

    protected open fun finishedAllPractice() {
    }

    protected open fun needCustomizeKeyboard(): Boolean = true

    override fun onPause() {
        super.onPause()
        // The system input method is hidden whenever the fragment pauses.
        KeyboardUtils.hideInputMethod(requireActivity())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the keyboard reference, so a later bindKeyboardView would create a new one.
        mCustomizeKeyboard = null
    }
}
