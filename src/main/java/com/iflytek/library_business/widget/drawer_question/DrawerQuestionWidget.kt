/*
 * Bottom-sheet dialog fragment that hosts a question item select widget. Setters only store data,
 * flags and callbacks in fields. onCreateDialog pushes the data, index flag and selection
 * callbacks into the widget, and onStart expands the sheet, restores a saved list position and
 * applies submit and arrow handling. When the sheet is dismissed, the widget's layout-manager
 * state goes out through itemStateCallback, and a caller can feed it back through setCurrentState
 * before the next show. show and dismiss catch exceptions and log them rather than throw them.
 */
package com.iflytek.library_business.widget.drawer_question

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusWidgetDrawerQuestionBinding
import com.iflytek.library_business.widget.select_item.QuestionItemSelectEntity
import com.iflytek.library_business.widget.select_item.SelectedIndex
import com.iflytek.library_common.crashlytics.CrashlyticsHelper

import timber.log.Timber

class DrawerQuestionWidget : BottomSheetDialogFragment() {

    /**
     * Inflated on first use and kept for this fragment instance. The forwarding methods below
     * touch it directly, so calling them also triggers inflation.
     */
    private val binding: BusWidgetDrawerQuestionBinding by lazy {
        BusWidgetDrawerQuestionBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
    }

    /**
     * Holds a copy of the caller's list, and it is read only in onCreateDialog. Data set after the
     * dialog is built appears only when the dialog is created again.
     */
    private val itemDataList: ArrayList<QuestionItemSelectEntity> = ArrayList()

    /**
     * Applied to the widget in every onStart, so the list scroll position is restored each time
     * the fragment starts.
     */
    private var currentState: Parcelable? = null

    private var itemStateCallback: ((Parcelable) -> Unit)? = null

    private var indexConsecutiveFlag: Boolean = false

    /**
     * A null callback is simply not passed on, which leaves the widget with whatever handler it
     * already has.
     */
    private var itemAllSelectedCallback: ((List<SelectedIndex>) -> Unit)? = null

    private var itemSelectedCallback: ((List<SelectedIndex>) -> Unit)? = null

    private var submitClick: (() -> Unit)? = null

    private var showSelectItemInSingleQuestion: Boolean = false

    private var showSubmitButton: Boolean = false
    private var submitButtonText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, because the style has to be in place before onCreateDialog builds
        // the dialog.
        setStyle(
            STYLE_NORMAL,
            R.style.bus_DrawerBottomSheetDialog
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        binding.questionItemSelectWidget.run {
            setData(itemDataList)
            setIndexConsecutive(indexConsecutiveFlag)
            itemSelectedCallback?.let {
                setItemSelectedCallback(it)
            }
            itemAllSelectedCallback?.let {
                setItemAllSelectedCallback(it)
            }
        }
        bottomSheetDialog.setContentView(binding.root)
        return bottomSheetDialog
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onStart() {
        super.onStart()
        Timber.i("onStart")
        val dialog = dialog as BottomSheetDialog?
        dialog?.run {
            findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            behavior.apply {
                val maxWidth: Int = maxWidth

//                设置默认展开
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
            // The state is captured before the fragment is dismissed, and nothing is sent back if
            // the widget returns no state.
            setOnDismissListener {
                // 返回恢复状态
                binding.questionItemSelectWidget.getLayoutManagerState()?.let {
                    itemStateCallback?.invoke(it)
                }
                // Also dismisses the fragment so that it leaves the FragmentManager together with
                // its dialog.
                this@DrawerQuestionWidget.dismiss()
            }
            currentState?.let {
                binding.questionItemSelectWidget.setLayoutManagerState(it)
            }
            // Set only when a handler was registered, so the widget keeps its own default
            // otherwise.
            if (submitClick != null) {
                binding.questionItemSelectWidget.setSubmitButtonClick(submitClick!!)
            }
            //设置 题目设置工具页面 的下箭头点击事件
            binding.questionItemSelectWidget.setTopArrowClick {
                this@DrawerQuestionWidget.dismiss()
            }
            if (showSelectItemInSingleQuestion) //始终显示选项
                binding.questionItemSelectWidget.setAlwaysShowSelectItem()

            // Applies the values stored by setCurrentState, which means they are re-applied on
            // each start.
            showSubmitButton(showSubmitButton)
            setSubmitButtonText(submitButtonText)
        }
    }

    fun setData(dataList: List<QuestionItemSelectEntity>) {
        itemDataList.run {
            clear()
            addAll(dataList)
        }
    }

    fun showSubmitButton(show: Boolean=true) {
        binding.questionItemSelectWidget.showSubmitButton(show)
    }

    fun setSubmitButtonText(text: String) {
        binding.questionItemSelectWidget.setSubmitButtonText(text)
    }

    fun getSubmitButtonText(): String {
        return binding.questionItemSelectWidget.getSubmitButtonText()
    }

    fun submitSelectedAnswer() {
        binding.questionItemSelectWidget.processShowAnswerFeedbackAction()
    }


    fun show(manager: FragmentManager){
        // 参数的tag随便写别重复即可
        show(manager, "TAG_DrawerQuestionWidget")
    }

    /**
     * Removing this instance first prevents the "fragment already added" error when the same
     * instance is shown again. Any failure is only logged, so the caller gets no signal that the
     * show failed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            CrashlyticsHelper.recordUIErrorException(
                "DrawerQuestionWidget",
                "method:show error:${e.message}"
            )
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            CrashlyticsHelper.recordUIErrorException(
                "DrawerQuestionWidget",
                "method:dismiss error:${e.message}"
            )
        }
    }

    fun setAlwaysShowSelectItem() {
        showSelectItemInSingleQuestion = true
    }

    /**
     * Usually given the Parcelable that itemStateCallback delivered, together with the submit
     * button settings, before show is called.
     */
    fun setCurrentState(state: Parcelable?, showSubmitButton: Boolean, submitText: String = "") {
        this.currentState = state
        this.showSubmitButton = showSubmitButton
        this.submitButtonText = submitText
    }

    /**
     * Stored here and handed to the widget in onCreateDialog, so it must be set before show.
     */
    fun setIndexConsecutive(indexConsecutiveFlag: Boolean) {
        this.indexConsecutiveFlag = indexConsecutiveFlag
    }

    fun setItemAllSelectedCallback(itemAllSelectedCallback: (selectedIndexList: List<SelectedIndex>) -> Unit) {
        this.itemAllSelectedCallback = itemAllSelectedCallback
    }

    fun setItemSelectedCallback(itemSelectedCallback: (selectedIndexList: List<SelectedIndex>) -> Unit) {
        this.itemSelectedCallback = itemSelectedCallback
    }

    fun setItemStateCallback(itemStateCallback: (state: Parcelable) -> Unit) {
        this.itemStateCallback = itemStateCallback
    }

    fun setSubmitButtonClick(onClick: () -> Unit) {
        this.submitClick = onClick
    }

}
