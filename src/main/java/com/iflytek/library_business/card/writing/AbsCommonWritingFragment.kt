/*
 * Provides a shared writing screen with two modes: a topic view showing an action button, and an
 * edit view with the text box, word count, check and submit buttons. Subclasses supply navigation,
 * error checking, submission and title-bar visibility, and push results back through the public
 * setters and rendering methods. Input from both buttons is first validated locally. Non-blank
 * text that contains no character outside the single-byte range goes to the subclass. The current
 * mode is stored so the back handler can decide whether to leave edit mode or finish the activity.
 */
package com.iflytek.library_business.card.writing

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.R
import com.iflytek.library_business.card.EngineComment
import com.iflytek.library_business.card.WritingCheckErrorEntity
import com.iflytek.library_business.databinding.BusActivityCommonWritingBinding
import com.iflytek.library_business.widget.MultiColorEditView
import com.iflytek.library_business.widget.WritingCheckErrorDialog
import com.iflytek.library_business.widget.WritingTypeBottomPopup
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.getString as getStringRes
import com.iflytek.library_common.utils.toast
import com.lxj.xpopup.XPopup
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * @Description: 作文共用的一个Fragment
 */
abstract class AbsCommonWritingFragment : LazyLoadFragment() {

    /**
     * Holds the current mode. It is read by backPressAction, so every mode change must go through
     * setViewStatus.
     */
    private var mCurrentViewStatus = VIEW_STATUS_SUBJECT
    private var mTakeOverBackPressEvent = false
    /**
     * The binding is inflated on first access. Its root is what showContent displays.
     */
    private val mBinding by lazy {
        BusActivityCommonWritingBinding.inflate(layoutInflater)
    }

    abstract fun jumpToCamera()

    abstract fun checkTextError(writingContent: String)

    abstract fun jumpToGuid()

    abstract fun submitWritingText(writingContent: String)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to the view lifecycle and created enabled, so every back press
        // while the view exists goes to backPressAction.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressAction()
                }
            })
        initView()
    }

    private fun initView() {
        // The loading state stays until a subclass calls showContent().
        showLoading()
        // At this point the editor is normally empty, so the label starts at zero. Later updates
        // come from the text-changed listener.
        setWordNumberText()
        with(mBinding) {
            writingContent.setOnTextChanged(object : MultiColorEditView.OnTextChangedListener {
                override fun onTextChanged(wordNumber: Int) {
                    mBinding.wordNumber.text = String.format(
                        R.string.bus_writing_word_number.getStringRes(), wordNumber
                    )
                }
            })
            guidIcon.onClick {
                jumpToGuid()
            }
            actionFab.onClick {
                // The popup offers two paths: the first opens the camera through the subclass, and
                // the second switches this screen into edit mode.
                XPopup.Builder(requireContext()).isDestroyOnDismiss(true)
                    .navigationBarColor(getColorCompat(R.color.bus_navigation_with_mask))
                    .asCustom(WritingTypeBottomPopup(requireContext()).apply {
                        setClickListener(
                            {
                                jumpToCamera()
                            },
                            {
                                setViewStatus(VIEW_STATUS_EDIT)
                            }
                        )
                    }).show()
            }
            btnCheckingError.onClick {
                val content = writingContent.text.toString()
                // Blank or invalid text stops here with a toast, so checkTextError and
                // submitWritingText only ever receive text that passed checkFormat.
                if (checkFormat(content)) {
                    checkTextError(content)
                }
            }
            btnSubmit.onClick {
                val content = writingContent.text.toString()
                if (checkFormat(content)) {
                    submitWritingText(content)
                }
            }
        }
        setViewStatus(VIEW_STATUS_SUBJECT)
    }

    fun setWritingTopicText(writingTopic: String) {
        mBinding.writingTopic.text = writingTopic
    }

    fun setWritingContent(writingContent: String) {
        // Previous text is cleared before the trimmed new text is set. For example, "  Hello "
        // becomes "Hello".
        clearWritingContent()
        mBinding.writingContent.setText(writingContent.trim())
    }

    private fun clearWritingContent() {
        mBinding.writingContent.setText("")
    }

    /**
     * 渲染批阅内容
     */
    fun renderingWritingContent(data: WritingCheckErrorEntity) {
        with(mBinding.writingContent) {
            // The cursor is moved to the start before the checked text is appended, the comment
            // list is applied and the styled text is built. This call order is kept as shown.
            setSelection(0)
            appendContent(data.text)
            createStringBuilderWithList(data.comments)
            build()
        }
    }

    /**
     * 渲染错误内容
     */
    private fun renderingInvalidSymbol(illegalList: List<EngineComment.SentComment>) {
        mBinding.writingContent.createIllegalChar(illegalList)
    }

    fun showCheckDialog(text: String, commentList: List<EngineComment>) {
        val errorDialog = WritingCheckErrorDialog(
            requireContext(),
            text,
            commentList
        )
        XPopup.Builder(requireContext()).isDestroyOnDismiss(true).asCustom(errorDialog).show()
    }

    /**
     * 校验内容
     * @return true 通过，false 未通过
     */
    private fun checkFormat(content: String): Boolean {
        // Blank means empty or whitespace only. Only non-blank text reaches the character scan.
        if (content.isBlank()) {
            toast(R.string.bus_writing_content_empty_tip)
            return false
        } else {
            val illegalList = isPass(content)
            val isPass = illegalList.isEmpty()
            if (!isPass) {
                toast(R.string.bus_writing_content_error_tip)
                // Every offending character is marked in the editor so the user can locate it.
                renderingInvalidSymbol(illegalList)
                return false
            }
        }
        return true
    }

    fun showContent() {
        showContent(mBinding.root)
    }

    fun setViewStatus(viewStatus: Int) {
        mCurrentViewStatus = viewStatus
        // Only the two companion values change the views. Any other value is still stored but
        // leaves every view as it was.
        when (viewStatus) {
            VIEW_STATUS_SUBJECT -> {
                setRightTitleStatus(true)
                with(mBinding) {
                    actionFab.isVisible = true
                    wordNumber.isGone = true
                    writingContent.isGone = true
                    btnCheckingError.isGone = true
                    btnSubmit.isGone = true
                }
            }
            VIEW_STATUS_EDIT -> {
                setRightTitleStatus(false)
                with(mBinding) {
                    actionFab.isGone = true
                    wordNumber.isVisible = true
                    writingContent.isVisible = true
                    btnCheckingError.isVisible = true
                    btnSubmit.isVisible = true
                }
            }
        }
    }

    private fun setWordNumberText() {
        val content = mBinding.writingContent.text.toString()
        if (content.isNotEmpty()) {
            val string = content.trim().split("\\s+".toRegex()).dropLastWhile {
                it.isEmpty()
            }.toTypedArray()
            mBinding.wordNumber.text = String.format(
                R.string.bus_writing_word_number.getStringRes(), string.size
            )
        } else {
            mBinding.wordNumber.text = String.format(R.string.bus_writing_word_number.getStringRes(), 0)
        }
    }

    private fun backPressAction() {
        // Edit mode never finishes the activity directly. Non-empty text asks for confirmation
        // first, and confirming clears the text before returning to the topic view.
        if (mCurrentViewStatus == VIEW_STATUS_EDIT) {
            if (!mBinding.writingContent.text.isNullOrEmpty()) {
                DialogUtils.showMDDialog_(
                    requireContext(),
                    R.string.bus_writing_edit_quit_hint,
                    R.string.common_ok,
                    R.string.bus_str_cancel,
                    true,
                    {
                        clearWritingContent()
                        setViewStatus(VIEW_STATUS_SUBJECT)
                    }
                )
            } else {
                setViewStatus(VIEW_STATUS_SUBJECT)
            }
            return
        }

        // In topic mode, back leaves the screen.
        finishCurrentActivity()
    }

    /**
     * 单字节范围以外的字符（如中文、全角符号）视为非法字符
     */
    private fun isPass(content: String): List<EngineComment.SentComment> {
        val illegalList = ArrayList<EngineComment.SentComment>()
        if (TextUtils.isEmpty(content)) {
            return illegalList
        }
        // Each character is tested on its own, so every illegal character gets its own
        // one-character range from start to start + 1. For "ab中" this gives a single range, 2 to
        // 3.
        for (start in content.indices) {
            val char = content[start]

            // The pattern matches any single character whose code is above 0xFF, such as Chinese
            // characters or full-width punctuation.
            if (Pattern.matches("[^\\x00-\\xff]", char.toString())) {
                val end = start + 1
                val pos = EngineComment.SentComment.HitWordsPos(start, end)
                val errorEntity =
                    EngineComment.SentComment(10, "", "", pos, "")
                illegalList.add(errorEntity)
            }
        }
        return illegalList
    }

    protected open fun coverBackPressEvent() {
        mTakeOverBackPressEvent = true
    }

    abstract fun setRightTitleStatus(canShow: Boolean)

    companion object {
        // These two values are the only modes that setViewStatus acts on.
        const val VIEW_STATUS_SUBJECT = 0
        const val VIEW_STATUS_EDIT = 1
    }
}
