/*
 * Lets the user configure one word study plan of type Textbook, Eiken, CerfJ, Homework or
 * MyWordList before it is created. The plan type read from the launching intent decides which
 * widgets initView sets up and which view-model results initData observes. Those results fill
 * mSelectDataList, textbookDataList or the homework adapter. Each user selection then runs
 * updateSubmitBtnStatus and usually updatePlanDefaultName, which keep the submit button and the
 * suggested plan title in step. Submitting builds a configuration entity, asks the view model for
 * the plan's word count, and on success opens the new-plan screen with that entity as JSON.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.main

import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanType.Companion.toWordStudyType
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityWordStudyPlanConfigureBinding
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanBookApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanBookUnitApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanConfigureEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanHomeworkApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanLevelApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanType
import com.iflytek.component_skillup.skillup.wordstudy.WordStudySelectHomeworkEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudySelectItemEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudySelectTextbookEntity
import com.iflytek.component_skillup.skillup.wordstudy.planV2.SuWordStudyPlanViewModel
import com.iflytek.component_skillup.skillup.wordstudy.planV2.adapter.SuWordStudySelectHomeworkAdapter
import com.iflytek.component_skillup.skillup.wordstudy.planV2.adapter.SuWordStudyTextbookSelectAdapter
import com.iflytek.component_skillup.skillup.wordstudy.planV2.calendar.CalendarRangeDialog
import com.iflytek.component_skillup.skillup.wordstudy.planV2.dialog.WordStudySelectUnitPopView
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.colorCompat
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.routeTo
import com.iflytek.library_common.utils.string
import com.iflytek.library_common.utils.toJson
import com.iflytek.library_common.utils.toStringCompat
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.SpaceVerticalDecoration
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SuWordStudyPlanConfigureActivity : BaseBindingActivity<SuActivityWordStudyPlanConfigureBinding>() {

    companion object {
        /**
         * Passes the plan type as its Int code and the display title under the same extra keys
         * that initParams reads back.
         */
        fun startActivity(activity: Activity, planType: Int, planTypeName: String) {
            val intent = Intent(activity, SuWordStudyPlanConfigureActivity::class.java)
            intent.putExtra("plan_type", planType)
            intent.putExtra("plan_title", planTypeName)
            activity.startActivity(intent)
        }
    }

    /**
     * Id of a book to preselect once the book list arrives. It stays 0 unless the intent carries
     * "textbook_id", and 0 means nothing is preselected.
     */
    private var selectedId = 0
    
    /**
     * Holds the last shown selection popup. It is built with isDestroyOnDismiss, so a new one is
     * created on each click.
     */
    private var mSelectPopView: BasePopupView? = null

    private val textbookDataList = mutableListOf<WordStudySelectTextbookEntity>()
    private val mTextbookAdapter by lazy {
        SuWordStudyTextbookSelectAdapter()
    }

    private val mHomeworkAdapter by lazy {
        SuWordStudySelectHomeworkAdapter()
    }

    /**
     * The default title last written into the title field. It starts empty, so the first default
     * always replaces the initially empty field.
     */
    private var lastDefaultName = ""

    /**
     * Choices shown in the selection popup (books for Textbook, levels for Eiken and CerfJ); at
     * most one entry is selected, as updateSelectedData enforces.
     */
    private val mSelectDataList = mutableListOf<WordStudySelectItemEntity>()
    private var mPlanType: WordStudyPlanType = WordStudyPlanType.Textbook
    private var mPlanTypeName = ""

    override fun initParams() {
        super.initParams()
        selectedId = intent.getIntExtra("textbook_id", 0)
        // A missing or unknown extra falls back to the Textbook code before conversion.
        mPlanType = 
            intent.getIntExtra("plan_type", WordStudyPlanType.Textbook.type).toWordStudyType()
        mPlanTypeName = intent.getStringExtra("plan_title").orEmpty()
    }

    private val mViewModel: SuWordStudyPlanViewModel by viewModels()

    override fun initView() {
        super.initView()
        setTopBarTitle(R.string.su_wordstudy)

        updateUIConfig()
        // Runs before any data arrives, so the button starts disabled for every type except
        // MyWordList and Teacher, and even those need a non-blank title.
        updateSubmitBtnStatus()

        // Caps the plan name at 50 characters; any edit to the title rechecks the submit button,
        // because a blank title disables it.
        mBinding.planTitleEditText.filters = arrayOf(InputFilter.LengthFilter(50))
        mBinding.planTitleEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable) {
                updateSubmitBtnStatus()
            }
        })

        //clear focus
        mBinding.contentRoot.onClick { clearEditTextFocus() }

        // Focus is cleared before each action so the keyboard's editing state does not linger over
        // the popup or the submit request.
        mBinding.selectedTv.onClick {
            clearEditTextFocus()
            showSelectUnitPopView()
        }

        mBinding.submitPlanBtn.onClick {
            clearEditTextFocus()
            checkPlanAvailable()
        }

        showContent(mBinding.root)
    }

    override fun initData() {
        super.initData()

        // Only the observers for the current plan type are attached. Book and level lists fail to
        // a full error screen, while unit and homework list failures only show a toast.
        if (mPlanType == WordStudyPlanType.Textbook) {
            mViewModel.fetchWordStudyBookList().observe(this) {
                it.success { resp ->
                    handleTextbookResult(resp)
                }
                it.fail {
                    showError()
                }
            }

            // The unit list is observed here but only reloads after setSelectedId is called, which
            // happens when a book is chosen.
            mViewModel.textbookUnitList.observe(this) {
                it.success { resp ->
                    handleTextbookUnitResult(resp)
                }
                it.fail {
                    toast(R.string.base_str_net_error)
                }
            }
        }

        if (mPlanType == WordStudyPlanType.Eiken) {
            mViewModel.fetchWordStudyEikenLevelList().observe(this) {
                it.success { resp ->
                    handleLevelResult(resp)
                }
                it.fail {
                    showError()
                }
            }
        }

        if (mPlanType == WordStudyPlanType.CerfJ) {
            mViewModel.fetchWordStudyCerfJLevelList().observe(this) {
                it.success { resp ->
                    handleLevelResult(resp)
                }
                it.fail {
                    showError()
                }
            }
        }

        if (mPlanType == WordStudyPlanType.Homework) {
            mViewModel.homeworkList.observe(this) {
                it.success { resp ->
                    handleHomeworkResult(resp)
                }
                it.fail {
                    toast(R.string.base_str_net_error)
                }
            }
        }
    }

    /**
     * Replaces the popup choices with the books. When a preselected id was passed in, it is
     * applied immediately, which also triggers the unit request through the view model.
     */
    private fun handleTextbookResult(resp: WordStudyPlanBookApiEntity) {
        mSelectDataList.clear()
        mSelectDataList.addAll(
            resp.items.map {
                WordStudySelectItemEntity(
                    itemId = it.book_id,
                    itemContent = it.book_name
                )
            }
        )
        if (selectedId > 0) {
            updateSelectedData(selectedId)
        }
    }

    /**
     * Rebuilds the unit and part tree from scratch, so any earlier checks are dropped whenever
     * another book is chosen.
     */
    private fun handleTextbookUnitResult(resp: WordStudyPlanBookUnitApiEntity) {
        textbookDataList.clear()
        textbookDataList.addAll(resp.items.map {
            WordStudySelectTextbookEntity(
                unitId = it.unit_id,
                content = it.unit_name,
                partList = it.part_items.map { part ->
                    WordStudySelectTextbookEntity.Part(
                        partId = part.part_id,
                        content = part.part_name
                    )
                }
            )
        })
        // Part adapters are cleared before the new list is set so that rows from the previous book
        // do not show stale parts.
        mTextbookAdapter.clearPartAdapter()
        mTextbookAdapter.setList(textbookDataList)
        // With the selections reset, the button must be rechecked, because Textbook needs at least
        // one selected unit.
        updateSubmitBtnStatus()
        mBinding.textbookUnitRoot.visibility =
            if (textbookDataList.isNotEmpty()) View.VISIBLE else View.GONE

        // A missing plan count is treated as 0, so the tip is still shown with 0 rather than
        // hidden.
        handleExtraTip(resp.book_plan_count.orZero())
    }

    /**
     * Builds the extra tip text with the plan count, then turns the two characters of the word
     * "ここ" into a themed, underlined link to the plan list screen.
     */
    private fun handleExtraTip(bookPlanCount: Int) {
        val tipText = String.format(R.string.su_word_study_plan_type_textbook_tip2.toStringCompat, bookPlanCount)
        val startIndex = tipText.indexOf("ここ")
        val endIndex = startIndex + 2
        val spannableString = SpannableString(tipText).apply {
            setSpan(ForegroundColorSpan(R.color.base_theme_color.colorCompat), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(UnderlineSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    routeTo("/skill_up_a/su_ws_plan_list")
                    // The configure screen is closed so that going back from the plan list does
                    // not return here.
                    finishCurrent()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mBinding.extraTipTv.apply {
            // LinkMovementMethod is required for the ClickableSpan to receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableString
            // Only a negative count hides the tip.
            visibility = if (bookPlanCount < 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * Eiken and CerfJ share this handler. It only refills the popup choices and leaves the current
     * selection text unchanged.
     */
    private fun handleLevelResult(resp: WordStudyPlanLevelApiEntity) {
        mSelectDataList.clear()
        mSelectDataList.addAll(
            resp.items.map {
                WordStudySelectItemEntity(
                    itemId = it.level_id,
                    itemContent = it.level_name
                )
            }
        )
    }

    private fun handleHomeworkResult(resp: WordStudyPlanHomeworkApiEntity) {
        val homeworkList = resp.items.map {
            WordStudySelectHomeworkEntity(
                homeworkId = it.homework_id,
                homeworkTitle = it.homework_title,
                homeworkStartTime = it.begin_time
            )
        }
        mHomeworkAdapter.setList(homeworkList)
        mBinding.homeworkRv.visibility = if (homeworkList.isNotEmpty()) View.VISIBLE else View.GONE
        // The empty view and the list are shown in opposite states, so exactly one of them is
        // visible.
        showEmptyView(homeworkList.isEmpty())
    }

    /**
     * Applies the per-type layout once from initView. Homework wires its date picker and list,
     * Textbook wires its unit list and check listeners, and MyWordList writes its time-based
     * default name at once because it has nothing to select.
     */
    private fun updateUIConfig() {
        mBinding.planTypeTv.text = mPlanTypeName
        if (mPlanType == WordStudyPlanType.CerfJ) {
            mBinding.configureTipTv.text = R.string.su_word_study_plan_type_cerf_j_tip.toStringCompat
        } else if (mPlanType == WordStudyPlanType.Eiken) {
            mBinding.configureTipTv.text = R.string.su_word_study_plan_type_eiken_tip.toStringCompat
        } else if (mPlanType == WordStudyPlanType.Homework) {
            mBinding.configureTipTv.text = R.string.su_word_study_plan_type_homework_tip.toStringCompat
            mBinding.selectedTv.visibility = View.GONE
            mBinding.homeworkDateRangeRoot.onClick {
                showCalendarDialog()
            }
            mBinding.homeworkRv.adapter = mHomeworkAdapter
            mBinding.homeworkRv.layoutManager = LinearLayoutManager(this)
            mBinding.homeworkRv.addItemDecoration(SpaceVerticalDecoration(8f.dp2pxInt()))
            mHomeworkAdapter.setHomeworkListener {
                updateSubmitBtnStatus()
            }
        } else if (mPlanType == WordStudyPlanType.MyWordList) {
            mBinding.configureTipTv.visibility = View.GONE
            mBinding.selectedTv.visibility = View.GONE
            updatePlanDefaultName()
        } else if (mPlanType == WordStudyPlanType.Textbook) {
            mBinding.configureTipTv.text = R.string.su_word_study_plan_type_textbook_tip.toStringCompat

            mBinding.textbookUnitRv.adapter = mTextbookAdapter
            mBinding.textbookUnitRv.layoutManager = LinearLayoutManager(this)
            // Checking a unit copies its state to all of its parts, so whole units are selected or
            // cleared in one tap.
            mTextbookAdapter.setUnitCheckedListener { id, isChecked ->
                textbookDataList.forEach {
                    if (it.unitId == id) {
                        it.isSelected = isChecked == true
                        it.partList.forEach {
                            it.isSelected = isChecked == true
                        }
                    }
                }
                mTextbookAdapter.notifyDataSetChanged()
                updateSubmitBtnStatus()
            }

            // Toggles a single part and then recomputes whether its unit is fully checked. For
            // example, with parts A and B both unchecked, checking A leaves the unit unchecked,
            // and then checking B marks the unit checked.
            mTextbookAdapter.setPartCheckedListener { unitId, partId, isChecked ->
                var allPartChecked = false
                textbookDataList.forEach {
                    if (it.unitId == unitId) {
                        it.partList.forEach { part ->
                            if (part.partId == partId) {
                                part.isSelected = isChecked == true
                            }
                            // Evaluated after each part of the matching unit, so the value left
                            // after the last part reflects the whole list. It stays false if no
                            // unit matches.
                            allPartChecked = it.partList.all { part -> part.isSelected }
                        }
                    }
                }
                textbookDataList.forEach {
                    if (it.unitId == unitId) {
                        it.isSelected = allPartChecked
                    }
                }

                mTextbookAdapter.notifyDataSetChanged()
                updateSubmitBtnStatus()
            }

        }

        // Runs for every type, so list and date widgets that do not belong to the current type
        // stay hidden.
        mBinding.textbookUnitRv.visibility =
            if (mPlanType == WordStudyPlanType.Textbook) View.VISIBLE else View.GONE
        mBinding.homeworkDateRangeRoot.visibility =
            if (mPlanType == WordStudyPlanType.Homework) View.VISIBLE else View.GONE
    }

    /**
     * The range offered runs from six months before today up to today.
     */
    private fun showCalendarDialog() {
        //向前六个月以内
        val minCalendar = com.haibin.calendarview.Calendar()
        val minCal = Calendar.getInstance()
        minCal.add(Calendar.MONTH, -6)
        minCalendar.year = minCal[Calendar.YEAR]
        // java.util.Calendar months are 0-based, but this calendar type expects 1-based months,
        // hence the +1.
        minCalendar.month = minCal[Calendar.MONTH] + 1
        minCalendar.day = minCal[Calendar.DAY_OF_MONTH]

        val maxCal = Calendar.getInstance()
        val maxCalendar = com.haibin.calendarview.Calendar()
        maxCalendar.year = maxCal[Calendar.YEAR]
        maxCalendar.month = maxCal[Calendar.MONTH] + 1
        maxCalendar.day = maxCal[Calendar.DAY_OF_MONTH]

        CalendarRangeDialog.showCalendarDialog(
            supportFragmentManager, minCalendar, maxCalendar
        ) { calendarStart, calendarEnd ->
            val startTime = TimeUtils.millis2String(calendarStart!!.timeInMillis, SimpleDateFormat("yyyy/MM/dd"))
            val endTime = TimeUtils.millis2String(calendarEnd!!.timeInMillis, SimpleDateFormat("yyyy/MM/dd"))
            mBinding.dateStartTv.text = startTime
            mBinding.dateEndTv.text = endTime
            mViewModel.setSelectedRange(startTime to endTime)
            updatePlanDefaultName()
        }
    }

    /**
     * Shows mSelectDataList in a popup anchored under the selection text. Picking an item goes
     * through updateSelectedData.
     */
    private fun showSelectUnitPopView() {
        val selectView = WordStudySelectUnitPopView(this)
        selectView.setNewInstance(
            mSelectDataList
        )
        selectView.setItemClickAction { itemId, _ ->
            updateSelectedData(itemId)
        }
        mSelectPopView = XPopup.Builder(this)
            .atView(mBinding.selectedTv)
            .popupPosition(PopupPosition.Bottom)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .navigationBarColor(R.color.base_theme_color.colorCompat)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .asCustom(selectView)
            .show()
    }

    /**
     * Enforces single selection. If itemId does not match any choice, nothing is selected and the
     * text is cleared, but the id still reaches the view model.
     */
    private fun updateSelectedData(itemId: Int) {
        mSelectDataList.forEach {
            it.isSelected = false
        }
        val selectData = mSelectDataList.firstOrNull { it.itemId == itemId }
        selectData?.isSelected = true
        mBinding.selectedTv.text = selectData?.itemContent.orEmpty()

        // For Textbook this is what triggers the unit list to reload.
        mViewModel.setSelectedId(itemId)
        updateSubmitBtnStatus()
        updatePlanDefaultName()
    }

    /**
     * Serialises the current selections into the plan request. Fields that do not apply to the
     * plan type are null, and id lists are comma-joined. For example, selected units 3 and 5 with
     * parts 31 and 32 give unit_ids "3,5" and part_ids "31,32".
     */
    private fun generateConfigureInfo(): WordStudyPlanConfigureEntity {
        val bookId =
            if (mPlanType == WordStudyPlanType.Textbook)
                mSelectDataList.firstOrNull { it.isSelected }?.itemId
            else null
        // Read for every type, but it only affects the request when the type is Textbook.
        val selectedList = mTextbookAdapter.getSelectedList()
        val conf = WordStudyPlanConfigureEntity.Conf(
            book_id = bookId,
            unit_ids =
                if (mPlanType == WordStudyPlanType.Textbook)
                    selectedList.map { it.unitId }.joinToString(",")
                else null,
            part_ids =
                if (mPlanType == WordStudyPlanType.Textbook)
                    selectedList
                        .flatMap { it.partList }
                        .map { it.partId }.joinToString(",")
                else null,
            level_id =
                if (mPlanType == WordStudyPlanType.Eiken || mPlanType == WordStudyPlanType.CerfJ)
                    mSelectDataList.firstOrNull { it.isSelected }?.itemId
                else null,
            homework_ids =
                if (mPlanType == WordStudyPlanType.Homework)
                    mHomeworkAdapter.getSelectedList().map { it.homeworkId }.joinToString(",")
                else null
        )
        return WordStudyPlanConfigureEntity(
            plan_type = mPlanType.type,
            plan_name = mBinding.planTitleEditText.text.toString(),
            plan_conf = conf.toJson()
        )
    }

    /**
     * Derives a default plan title from the current selection or date range. It only overwrites
     * the field while the field still equals the previous default.
     */
    private fun updatePlanDefaultName() {
        val planTitle = mBinding.selectedTv.text
        val defaultName =
            if (mPlanType == WordStudyPlanType.Textbook) {
                planTitle.toString()
            } else if (mPlanType == WordStudyPlanType.Eiken) {
                String.format(R.string.su_word_study_plan_default_title_eiken.string, planTitle)
            } else if (mPlanType == WordStudyPlanType.CerfJ) {
                String.format(R.string.su_word_study_plan_default_title_cerf_j.string, planTitle)
            } else if (mPlanType == WordStudyPlanType.MyWordList) {
                val currentTime = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(Date())
                String.format(R.string.su_word_study_plan_default_title_my_word_list.string, currentTime)
            } else if (mPlanType == WordStudyPlanType.Homework) {
                String.format(
                    R.string.su_word_study_plan_default_title_homework.string,
                    mBinding.dateStartTv.text,
                    mBinding.dateEndTv.text
                )
            } else {
                ""
            }

        // Only overwrite the title while it still holds the previous default
        if (lastDefaultName == mBinding.planTitleEditText.text.toString()) {
            // setText fires the TextWatcher, which rechecks the submit button with the new title.
            mBinding.planTitleEditText.setText(defaultName)
            lastDefaultName = defaultName
        }
    }

    /**
     * The empty text is set every time, including when the view is being hidden.
     */
    private fun showEmptyView(show: Boolean) {
        mBinding.emptyContainer.root.visibility =
            if (show) View.VISIBLE else View.GONE
        mBinding.emptyContainer.emptyText.text = R.string.su_word_study_empty.string
    }

    /**
     * The word-count request works as a check before creating the plan. Only on success does the
     * flow move on, carrying the same entity as JSON.
     */
    private fun checkPlanAvailable() {
        val configureEntity = generateConfigureInfo()
        mViewModel.fetchWordStudyPlanWordCount(configureEntity).observe(this) {
            it.success {
                SuWordStudyNewPlanActivity.startActivity(this, configureEntity.toJson())
            }
            it.fail { errorEntity ->
                if (errorEntity.errorType != 2) {
                    toast(R.string.common_str_check_net)
                }
            }
        }
    }

    private fun clearEditTextFocus() {
        mBinding.planTitleEditText.clearFocus()
    }

    /**
     * Enables submit only when the type's required selection exists and the title is not blank.
     * Eiken and CerfJ need one level, Homework needs one homework, and Textbook needs both a book
     * and a unit.
     */
    private fun updateSubmitBtnStatus() {
        val canSubmit =
            if (mPlanType == WordStudyPlanType.CerfJ) {
                mSelectDataList.any { it.isSelected }
            } else if (mPlanType == WordStudyPlanType.Eiken) {
                mSelectDataList.any { it.isSelected }
            } else if (mPlanType == WordStudyPlanType.Homework) {
                mHomeworkAdapter.getSelectedList().isNotEmpty()
            } else if (mPlanType == WordStudyPlanType.MyWordList || mPlanType == WordStudyPlanType.Teacher) {
                true
            } else if (mPlanType == WordStudyPlanType.Textbook) {
                mSelectDataList.any { it.isSelected } &&
                        mTextbookAdapter.getSelectedList().isNotEmpty()
            } else {
                // Any plan type not listed above makes this method throw, which means it throws as
                // early as initView.
                throw NoWhenBranchMatchedException()
            }

        mBinding.submitPlanBtn.isEnabled = canSubmit && !mBinding.planTitleEditText.text.isNullOrBlank()
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

}
