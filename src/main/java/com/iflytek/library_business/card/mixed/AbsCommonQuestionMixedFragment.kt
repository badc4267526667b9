/*
 * Pages through a mixed set of reading-comprehension, grammar-select and sentence-writing
 * questions in a ViewPager2 that can't be swiped, and collects the answers into one JSON upload. A
 * subclass must call setNewInstance first. It stores the data in the view model, builds one child
 * fragment per page, prepares the reading-comprehension option lists for the answer drawer and
 * jumps to the saved index. Page changes run through the pager's callback into the base index
 * logic, and afterIndexChange refreshes the counter and buttons. State is shared by page index
 * across questionMixedData, allQuestionItems, classifiedQuestionItems and the per-page drawer
 * states, and submitAllPracticeLog reads all of them.
 */
package com.iflytek.library_business.card.mixed

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.MaterialDialog
import com.iflytek.elst.component_questionsets.slip.produce.base.QuestionFragmentAdapter
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_business.base.BaseQuestionFragment
import com.iflytek.library_business.base.ExercisesWithIndexFragment
import com.iflytek.library_business.card.CommonSelfUnderstandingFillingItemEntity
import com.iflytek.library_business.card.fillingsentence.SentenceFillingFragment
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.card.grammar.GrammarSelectFragment
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionCardEntity
import com.iflytek.library_business.card.reading_comprehension.ReadingComprehensionFragment
import com.iflytek.library_business.databinding.BusFragmentCommonMixedBinding
import com.iflytek.library_business.entity.CommonQuestionMixedCardEntity
import com.iflytek.library_business.entity.CommonQuestionMixedCardEntityWrapper
import com.iflytek.library_business.entity.MixedResourceType
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.widget.drawer_question.DrawerQuestionWidget
import com.iflytek.library_business.widget.select_item.QuestionItemSelectEntity
import com.iflytek.library_business.widget.select_item.SelectedIndex
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toIntOrZero
import com.iflytek.library_common.utils.toJson

abstract class AbsCommonQuestionMixedFragment :
    ExercisesWithIndexFragment<CommonQuestionMixedCardEntityWrapper, CommonQuestionMixedCardEntity>() {
    /**
     * Stays null until setNewInstance creates it over the list returned by getQuestionFragment.
     */
    private var fragmentAdapter: QuestionFragmentAdapter<BaseQuestionFragment>? = null
    /**
     * Assigned only in setNewInstance, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var mDataWrapper: CommonQuestionMixedCardEntityWrapper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading state stays until setNewInstance calls showContent.
        showLoading()
        initView()
        initData()
    }

    protected open fun initView() {
        mBinding.apply {

            contentVp.apply {
                // With swiping off, pages change only through moveToPosition, from the buttons or
                // from setNewInstance.
                isUserInputEnabled = false
                offscreenPageLimit = 1
                // Inserts a 1-pixel gap between adjacent pages.
                setPageTransformer(MarginPageTransformer(1))
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // setCurrentItem from handleChange also lands here, so the base index
                        // logic follows both button moves and the initial jump.
                        indexChangeTo(position)
                    }
                })
            }
            lastButton.onClick {
                // At the first page this would ask for -1, but updateBottomStatus disables the
                // button there. The last page disables the next button in the same way.
                moveToPosition(mCurrentIndex - 1)
            }
            nextButton.onClick {
                moveToPosition(mCurrentIndex + 1)
            }
            submitAllBtn.onClick {
                showSubmitConfirmDialog()
            }
            // answerRoot is visible only on reading-comprehension pages, so the drawer opens only
            // where allQuestionItems has a list.
            answerRoot.onClick {
                showQuestionBottomSheet()
            }
        }
    }

    private fun initData() {
        questionViewModel.questionMixedData.observe(viewLifecycleOwner) {
            // Each emission replaces mDataList with a mutable copy of the view model's list.
            mDataList = it.toMutableList()
        }
    }

    /**
     * The same list instance is cleared, refilled and handed to the adapter on every
     * setNewInstance.
     */
    private val questionFragment = mutableListOf<BaseQuestionFragment>()
    protected fun setNewInstance(data: CommonQuestionMixedCardEntityWrapper) {
        mDataWrapper = data
        mDataList = data.entityList.toMutableList()
        // This must run before the adapter is built, because getQuestionFragment reads
        // questionMixedData.value to decide which fragments to create.
        questionViewModel.updateQuestionMixedData(data.entityList)
        fragmentAdapter = QuestionFragmentAdapter(
            this, getQuestionFragment()
        )
        mBinding.contentVp.adapter = fragmentAdapter
        handleReadingComprehensionData(data.entityList)
        // Restores the saved position without a page animation.
        moveToPosition(data.currentIndex, false)
        showContent(mBinding.root)
    }

    /**
     * For each reading-comprehension page, builds a flat list of rows in allQuestionItems under
     * the page index. Each question gives a type-1 question row, then a type-11 picture row if
     * there is a picture, then one type-2 row per answer. The method then splits each flat list
     * into per-question groups in classifiedQuestionItems.
     */
    private fun handleReadingComprehensionData(entityList: List<CommonQuestionMixedCardEntity>) {
        entityList.forEachIndexed { index, item ->
            if (item.resourceType == MixedResourceType.ReadComprehension) {
                item.practiceContent.apply {
                    // If a page's content is not a CommonReadingComprehensionCardEntity, the
                    // labelled return leaves the whole method. Later pages and the grouping loop
                    // below are then skipped.
                    val entity =
                        item.practiceContent as? CommonReadingComprehensionCardEntity
                            ?: return@handleReadingComprehensionData
                    val questionItems = mutableListOf<QuestionItemSelectEntity>()
                    entity.questions.forEachIndexed { qIndex, question ->
                        val questionPrefix = if (entity.questions.size > 1) {
                            "Q${question.qIndex}:"
                        } else {
                            "Q:"
                        }
                        val questionIndex = question.index.toIntOrZero()
                        val screenText = "$questionPrefix${question.screenText}"
                        val screenTextJp = "$questionPrefix${question.screenTextJp}"
                        questionItems.add(
                            QuestionItemSelectEntity(
                                itemType = 1,
                                question = screenText,
                                questionJp = screenTextJp,
                                questionIndex = questionIndex,
                                usingIndex = qIndex
                            )
                        )
                        // A picture row is added when either the normal or the Jp picture is
                        // non-empty.
                        if (question.screenPic.isNotEmpty() || question.screenPicJp.isNotEmpty()) {
                            questionItems.add(
                                QuestionItemSelectEntity(
                                    itemType = 11,
                                    option = question.screenPic,
                                    optionJp = question.screenPicJp
                                )
                            )
                        }
                        // This writes a shuffled copy back into question.answers, shuffled
                        // according to option_random, so the rows below follow the new order.
                        // itemIndex is the position after shuffling, while fixedIndex keeps
                        // answer.index, which the upload sends.
                        question.answers = question.answers.toMutableList().apply { makeShuffle(entity.option_random) }
                        question.answers.forEachIndexed { answerIndex, answer ->
                            val answerQuestionIndex = question.index.toIntOrZero()
                            val fixedIndex = answer.index
                            val content = answer.content
                            val contentJp = answer.contentJp
                            val isCorrect = answer.correct
                            questionItems.add(
                                QuestionItemSelectEntity(
                                    itemType = 2,
                                    questionIndex = answerQuestionIndex,
                                    usingIndex = qIndex,
                                    itemIndex = answerIndex,
                                    fixedIndex = fixedIndex,
                                    option = content,
                                    optionJp = contentJp,
                                    isCorrect = isCorrect,
                                )
                            )
                        }
                    }
                    // Keyed by page position and overwritten if the same index is built again.
                    allQuestionItems[index] = questionItems
                }

            }
        }
        // Each type-1 row closes the current group and opens a new one, and the question row
        // itself is dropped. Rows before the first question row are ignored. For example, types
        // [1,11,2,2,1,2,2] become [[11,2,2],[2,2]]. The groups hold the same objects as
        // allQuestionItems, which the drawer receives.
        allQuestionItems.forEach { (key, value) ->
            val classifiedList = mutableListOf<List<QuestionItemSelectEntity>>()
            var currentList: MutableList<QuestionItemSelectEntity>? = null
            value.forEach { item ->
                if (item.itemType == 1) { // 遇到 itemType 为 1 的元素
                    currentList?.let { classifiedList.add(it) }
                    currentList = mutableListOf()
                } else {
                    currentList?.add(item) // 非 1 的元素添加到当前列表
                }
            }
            // 添加最后一个分类后的子列表
            currentList?.takeIf { it.isNotEmpty() }?.let {
                // Only the last group is skipped when empty; earlier empty groups are still added.
                classifiedList.add(it)
            }
            classifiedQuestionItems[key] = classifiedList
        }
    }

    private fun getQuestionFragment(): List<BaseQuestionFragment> {
        // Each page fragment gets only its page position. The result is empty when the view model
        // holds no value yet.
        val newList = questionViewModel.questionMixedData.value?.mapIndexed { index, item ->
            when (item.resourceType) {
                MixedResourceType.ReadComprehension -> {
                    ReadingComprehensionFragment.newInstance(index)
                }

                MixedResourceType.GrammarSelect -> {
                    GrammarSelectFragment.newInstance(index)
                }

                MixedResourceType.SentenceWriting -> {
                    SentenceFillingFragment.newInstance(index)
                }
            }
        }.orEmpty()
        questionFragment.clear()
        questionFragment.addAll(newList)
        return questionFragment
    }

    private var questionWidget: DrawerQuestionWidget? = null
    private fun showQuestionBottomSheet() {
        // A new widget is built on every open. What was selected before is kept only through the
        // item objects and the saved per-page state.
        questionWidget = DrawerQuestionWidget()
        questionWidgetInit()
        questionWidget?.let {
            // Pages without built rows, which are the non-reading pages, show no drawer.
            val list = allQuestionItems[mCurrentIndex]
            if (list != null) {
                it.setData(list)
                val state: Parcelable? = questionItemStates.getParcelable(itemStateTag)
                it.show(childFragmentManager)
            }
        }
    }

    private val currentSelectedIndexList = mutableListOf<SelectedIndex>()

    private fun questionWidgetInit() {
        questionWidget?.apply {
            // A test shows no right/wrong while answering: the choice stays selected (17), which
            // submitAllPracticeLog uploads.
            setAlwaysShowSelectItem()
            setItemStateCallback {
                // Stores the widget's state under a key per page. For example, page 2 uses
                // "rv_layout_state_2", so each page keeps its own state.
                questionItemStates.putParcelable(itemStateTag, it)
            }
            setItemSelectedCallback {
            }
            setItemAllSelectedCallback { selectedIndexList ->
                currentAnswerStatusMap[mCurrentIndex] = true
                currentSelectedIndexList.clear()
                currentSelectedIndexList.addAll(selectedIndexList)
            }
            setSubmitButtonClick {
                // Submits only while the button still shows the bus_submit text.
                if (questionWidget?.getSubmitButtonText() == getToStringCompat(R.string.bus_submit)) {
                    questionWidget?.submitSelectedAnswer()
                }
            }
        }

    }

    private val mBinding by lazy { BusFragmentCommonMixedBinding.inflate(layoutInflater) }
    private var submitDialog: MaterialDialog? = null

    /**
     * 显示提交练习弹窗
     *
     * @param force 是否强制提交即超时提交
     */
    protected fun showSubmitConfirmDialog(force: Boolean = false) {
        // Any dialog already showing is dismissed first, so only one submit dialog stays open.
        submitDialog?.let { if (it.isShowing) it.dismiss() }
        // The forced (timeout) dialog can't be cancelled or dismissed by touching outside. Its
        // positive action submits just like the normal dialog.
        submitDialog = if (force) {
            DialogUtils.showConfirmDialog(
                requireContext(),
                contentRes = R.string.bus_time_out,
                positiveAction = {
                    submitAllPracticeLog()
                }, cancelable = false, cancelOnTouchOutside = false,
            )
        } else {
            DialogUtils.showMaterialDialog(
                requireContext(),
                R.string.bus_submit_answer,
                positiveAction = {
                    submitAllPracticeLog()
                },
            )
        }
    }

    /**
     * Walks the pages in order and turns each answered question into a QuestionUploadEntity of
     * answer text, question index and score. A correct answer scores 5.0 and a wrong one 0.0.
     * Sentence writing always scores 5.0.
     */
    fun submitAllPracticeLog() {
        mLoadingDialog.showDialog(childFragmentManager)
        val dataList = questionViewModel.questionMixedData.value ?: return
        val uploadList = mutableListOf<QuestionUploadEntity>()

        dataList.forEachIndexed { index, item ->
            when (item.resourceType) {
                MixedResourceType.ReadComprehension -> {
                    // Reading comprehension uploads each optionType-17 row from a group that has
                    // any row other than 16. For example, a correct row with fixedIndex 3 and
                    // questionIndex 2 gives ("3", 2, 5.0). A fixedIndex of null goes through
                    // orZero before becoming text.
                    classifiedQuestionItems.getOrDefault(index, emptyList()).forEach { list ->
                        // 列表中存在非 16 类型的选项时才上传
                        if (list.any { innerItem -> innerItem.optionType != 16 }) {
                            list.filter { it.optionType == 17 }.forEach { answerItem ->
                                val uploadEntity = QuestionUploadEntity(
                                    answerItem.fixedIndex.orZero().toString(), // 需将 fixedIndex 转为 String
                                    answerItem.questionIndex,
                                    if (answerItem.isCorrect) 5.0 else 0.0
                                )
                                uploadList.add(uploadEntity)
                            }
                        }
                    }
                }

                MixedResourceType.GrammarSelect -> {
                    val grammarEntity =
                        item.practiceContent as? CommonGrammarSelectEntity
                    // Grammar is uploaded only when answerResult is non-empty. A non-numeric
                    // answerResult matches no answer, so it scores 0.0. Otherwise, answerResult
                    // "2" with the answer of index 2 marked correct gives ("2", questionIndex,
                    // 5.0).
                    if (!grammarEntity?.answerResult.isNullOrEmpty()) {
                        // 取第一个与作答结果序号一致的选项判断对错
                        val isCorrect = grammarEntity?.answers?.find { answer ->
                            grammarEntity.answerResult?.toIntOrNull() == answer.index
                        }?.correct ?: false

                        val uploadEntity = QuestionUploadEntity(
                            grammarEntity?.answerResult ?: "",
                            grammarEntity?.questionIndex.orZero(),
                            if (isCorrect) 5.0 else 0.0
                        )
                        uploadList.add(uploadEntity)
                    }
                }

                MixedResourceType.SentenceWriting -> {
                    val fillingEntity =
                        item.practiceContent as? CommonSelfUnderstandingFillingItemEntity
                    // Every non-blank typed answer is uploaded with a fixed 5.0, and blank answers
                    // are left out.
                    fillingEntity?.question?.forEach { question ->
                        if (question.userInputContent.isNotBlank()) {
                            uploadList.add(
                                QuestionUploadEntity(
                                    question.userInputContent,
                                    question.index.orZero(),
                                    5.0
                                )
                            )
                        }
                    }
                }
            }
        }
        // The whole list goes out as one JSON string, even when it is empty.
        uploadPracticeLog(uploadList.toJson())
    }

    /**
     * Empty by default. It is open so that a subclass can send the JSON.
     */
    open fun uploadPracticeLog(result: String) {

    }

    override fun handleChange(pos: Int, hasAnim: Boolean) {
        // Moving the pager triggers onPageSelected, which feeds indexChangeTo.
        mBinding.contentVp.setCurrentItem(pos, hasAnim)
    }

    override fun afterIndexChange(from: Int, index: Int) {
        // The counter and the buttons are refreshed after every index change.
        updateIndexString()
        updateBottomStatus()
    }

    private fun updateIndexString() {
        // Shows a one-based position. For example, index 0 of 5 pages reads "1/5".
        mBinding.superscriptTv.text = "${mCurrentIndex + 1}/${mDataList.size}"
    }

    /**
     * The getter is read on every access, so the key always follows the current page.
     */
    private val itemStateTag: String get() = "rv_layout_state_" + mCurrentIndex
    /**
     * An in-memory Bundle that holds the drawer state for each page during this fragment's life.
     */
    private var questionItemStates = Bundle()
    private val currentAnswerStatusMap = mutableMapOf<Int, Boolean>()
    private val allQuestionItems = hashMapOf<Int, List<QuestionItemSelectEntity>>()
    private val classifiedQuestionItems =
        hashMapOf<Int, List<List<QuestionItemSelectEntity>>>()

    private val questionViewModel: QuestionMixedInnerViewModel by viewModels()

    private fun updateBottomStatus() {
        // With 3 pages, index 0 disables the last button and index 2 disables the next button. The
        // answer area shows only for reading comprehension.
        questionViewModel.questionMixedData.value?.let { dataList ->
            dataList.getOrNull(mCurrentIndex)
                ?.let { item ->
                    // 处理上一步按钮状态
                    mBinding.lastButton.isEnabled = mCurrentIndex != 0
                    // 处理下一步按钮状态
                    mBinding.nextButton.isEnabled = mCurrentIndex != dataList.size - 1
                    // 根据资源类型控制布局显示
                    when (item.resourceType) {
                        MixedResourceType.ReadComprehension -> {
                            // 答题区域显示
                            mBinding.answerRoot.visibility = View.VISIBLE
                        }

                        MixedResourceType.GrammarSelect -> {
                            // 答题区域隐藏
                            mBinding.answerRoot.visibility = View.GONE
                        }

                        MixedResourceType.SentenceWriting -> {
                            // 答题区域隐藏
                            mBinding.answerRoot.visibility = View.GONE
                        }
                    }
                }
        }
    }

    override fun beforeIndexChange(index: Int) {
    }

    override fun handleFinish() {
    }

    companion object {
        const val FRAGMENT_INDEX = "fragment_index"
    }
}
