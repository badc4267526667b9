/*
 * Combines an edit field and a submit button, inflated from a binding, into a reusable input box.
 * Construction installs an emoji-blocking filter, and later filters join a list that is reapplied
 * to the edit field as a whole. The keyboard's done action and the button both pass the normalized
 * text from getInputText to the registered callback. Builder-style methods return the widget for
 * chaining.
 */
package com.iflytek.library_business.buzwidget.inputbox

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import com.iflytek.library_business.databinding.BusWidgetCommonInputboxBinding
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_common.utils.fullToHalf
import com.iflytek.library_common.utils.isEmoji
import com.iflytek.library_common.utils.requestFocusStrong
import kotlin.text.Regex

/**
 *
 * 通用输入框封装
 * 包含输入框，提交按钮
 *
 */
class CommonInputBoxWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding attaches the layout to this widget on first access, and init uses it, so
     * inflation happens during construction.
     */
    private val mBinding by lazy {
        BusWidgetCommonInputboxBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Setting filters replaces the whole array, so keeping this list lets addEditViewFilter append
     * instead of overwrite.
     */
    private val inputFilters = arrayListOf<InputFilter>()

    init {
        //默认过滤器
        inputFilters.add(InputFilter { source, start, end, dest, dstart, dend ->
            if (source.toString().isEmoji()) {
                //拦截表情符
                return@InputFilter ""
            }
            // Null keeps non-emoji input unchanged.
            return@InputFilter null
        })
        setEditViewFilter(*inputFilters.toTypedArray())
    }

    private fun setEditViewFilter(vararg inputFilter: InputFilter?) {
        // Overwrites any filters set earlier, including ones set through customUI.
        mBinding.inputEdit.filters = inputFilter
    }

    //添加过滤器
    fun addEditViewFilter(inputFilter: InputFilter): CommonInputBoxWidget {
        inputFilters.add(inputFilter)
        setEditViewFilter(*inputFilters.toTypedArray())
        return this
    }

    //定制输入框
    fun customUI(action: BusWidgetCommonInputboxBinding.() -> Unit): CommonInputBoxWidget {
        mBinding.action()
        return this
    }

    fun registerSubmitAction(submitAction: (CommonInputBoxWidget, String) -> Unit): CommonInputBoxWidget {
        //键盘监听
        mBinding.inputEdit.setOnEditorActionListener { v, keyCode, event ->
            if (keyCode == EditorInfo.IME_ACTION_DONE) {
                //点击完成则提交
                submitAction.invoke(this, getInputText())
                // Only the done action is consumed; every other action returns false.
                return@setOnEditorActionListener true
            }
            false
        }
        mBinding.submitBtn.setOnClickListener(ClickProxy { //提交按钮
            submitAction.invoke(this, getInputText())
        })
        return this
    }


    fun getInputText(): String {
        val inputContent = mBinding.inputEdit.text.toString()
        val regex = Regex(" +")
        // Runs of spaces collapse to one, so "a   b " becomes "a b " and, after trim, "a b" before
        // fullToHalf.
        val replacedContent = regex.replace(inputContent, " ")
        return replacedContent.trim().fullToHalf() ?: ""
    }

    //设置输入框内容
    fun setInputText(text: String) {
        mBinding.inputEdit.run {
            // Focusability is enabled before requestFocus so the request can take effect.
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            setText(text)
            // Places the caret after the new text.
            setSelection(text.length)
        }
    }

    //清空输入框
    fun clearContent() {
        mBinding.inputEdit.setText("")
    }

    //展示当前输入框
    fun showInputBox() {
        this.visibility = VISIBLE
        mBinding.inputEdit.requestFocusStrong()
    }

    //获取焦点
    fun gainFocus() {
        mBinding.inputEdit.requestFocusStrong()
    }

    //隐藏当前输入框
    fun hideInputBox() {
        this.visibility = GONE
    }

    //历史输入内容
    private var historyInput = ""


}
