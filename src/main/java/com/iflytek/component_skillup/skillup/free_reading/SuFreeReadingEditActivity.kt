/*
 * Screen for typing English text, checking it with a speech evaluator and turning it into a
 * downloadable free-reading practice resource. Typed text is filtered to a fixed character set,
 * capped at 1000 characters and counted live. Tapping generate runs the evaluator, then a title
 * popup, then the view model's audio generation request. The generatedResources observer downloads
 * the result and opens the practice screen. The loading dialog, the template flag and the
 * evaluator engine are shared across these steps, and the engine is freed in onDestroy.
 */
package com.iflytek.component_skillup.skillup.free_reading

import com.iflytek.component_skillup.SkillUpType.Companion.toSkillUpType
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.SkillUpType
import com.iflytek.component_skillup.databinding.SuActivityFreeReadingEditBinding
import com.iflytek.component_skillup.entity.FreeReadingResourceApiEntity
import com.iflytek.component_skillup.entity.SkillUpResourceEntity
import com.iflytek.component_skillup.utils.SuResourceDownloadTask
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.dialog.CommonIntroductionDialog
import com.iflytek.library_business.utils.InputFilterUtils
import com.iflytek.library_common.evaluate.SWEvaluateManager
import com.iflytek.library_common.evaluate.SimpleResultCallback
import com.iflytek.library_common.evaluate.core.entity.EvaluateParams
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.KeyboardUtils
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.lxj.xpopup.XPopup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SuFreeReadingEditActivity : BaseBindingActivity<SuActivityFreeReadingEditBinding>() {

    companion object {
        /**
         * Character cap on the content box: afterTextChanged cuts text beyond it, and
         * updateCurrentWord shows the limit string when the count equals it exactly.
         */
        private const val TEXT_LENGTH_LIMIT = 1000

        fun startActivity(activity: Activity) {
            val intent = Intent(activity, SuFreeReadingEditActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Matches exactly one character: ASCII letters, digits, apostrophe, double quote, hyphen,
     * comma, question mark, period, colon, semicolon, exclamation mark, space or newline; tabs and
     * other whitespace are not in the set.
     */
    private val legalCharactersRegex = Regex("[A-Za-z0-9'\"\\-,?.:;! \\n]")
    /**
     * Holds the inverse of needTemplateCb's checked state and is read only when the title popup is
     * confirmed, so it reflects the box at that moment.
     */
    private var needTemplate = true

    private val mCommonLoadingDialog by lazy { CommonLoadingDialog() }
    private val mEvaluator by lazy { SWEvaluateManager() }
    /**
     * Built on the first showToneSelectDialog call, which only happens once the tone list is
     * non-empty, so the list it copies is already loaded.
     */
    private val toneSelectDialog by lazy { initToneSelectDialog() }
    private val viewModel by viewModels<SuFreeReadingViewModel>()

    override fun showTopBar(): Boolean = true

    override fun keepScreenOn(): Boolean = false

    override fun initParams() {
        // The engine must be ready before checkContentEvaluable can start an evaluation, and
        // onDestroy releases it.
        mEvaluator.easyInit(this, true)
    }

    override fun initView() {
        ImmersionBar.with(this).keyboardEnable(true).init()
        // The loading state stays until the toneTypeList observer switches to content or error.
        showLoading()
        setTopBarTitle(R.string.su_free_reading)
        setRightTitle(R.string.su_free_reading_generate)
        showRightTitle(true)
        setReturnClickEvent { onBackPressed() }

        useRightIconToolbar(R.drawable.bus_icon_instruction) {
            showEditTipDialog()
        }

        mBinding.selectedRoot.onClick {
            showToneSelectDialog()
        }

        // While the box has focus, the parent is told not to intercept touches so the text can
        // scroll inside the box; an ACTION_SCROLL event hands scrolling back to the parent and is
        // consumed, and all other events return false so the EditText handles them normally.
        mBinding.contentEt.setOnTouchListener { view, event ->
            if (mBinding.contentEt.hasFocus()) {
                view.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_SCROLL -> {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                        return@setOnTouchListener true
                    }

                    else -> false
                }
            } else {
                false
            }
        }

        mBinding.contentEt.filters = arrayOf(InputFilterUtils.regexInputFilter(legalCharactersRegex))

        mBinding.contentEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                val text = p0?.toString() ?: ""
                var chars = text.length.orZero()
                // Example: a paste that makes 1005 characters deletes indices 1000 to 1005, sets
                // the count to 1000 and shows a toast; the deletion fires this watcher again, and
                // that pass sees exactly 1000 and skips this branch.
                if (chars > TEXT_LENGTH_LIMIT) {
                    p0?.delete(TEXT_LENGTH_LIMIT, p0.length)
                    chars = TEXT_LENGTH_LIMIT
                    R.string.su_free_reading_edit_word_count_over.toast()
                }

                // Counts words by splitting the trimmed text on whitespace runs; empty text splits
                // to one empty item, indexOfLast gives -1 and take(0) yields 0, while "hello
                // world " gives 2.
                val words = (p0?.toString() ?: "").trim().split("\\s+".toRegex()).let {
                    val lastBlankPos = it.indexOfLast { item -> item.isNotEmpty() }
                    it.take(lastBlankPos + 1).toTypedArray()
                }.size

                updateCurrentWord(chars, words)
            }
        })

        mBinding.errorTipRoot.onClick {
            showErrorTipDialog()
        }

        // A checked box means no template, so the flag is stored inverted.
        mBinding.needTemplateCb.setOnCheckedChangeListener { _, checked ->
            needTemplate = !checked
        }

        mBinding.generateActionTv.onClick {
            submitProcess()
        }

        // Shows the 0-character, 0-word counter before any input.
        updateCurrentWord(0, 0)
    }

    override fun initData() {
        // A null list means loading failed and shows the error state; otherwise the selected tone
        // label is filled and the content is shown.
        viewModel.toneTypeList.observe(this) {
            if (it != null) {
                updateSelectTone()
                showContent()
            } else {
                showError()
            }
        }

        // Dismisses the loading dialog opened when the title was confirmed; a failure whose
        // errorType is 2 closes it without showing the error tip popup.
        viewModel.generatedResources.observe(this) {
            dismissLoadingDialog()
            it.success {
                downloadResource(it)
            }
            it.fail {
                if (it.errorType != 2) {
                    showErrorTipDialog()
                }
            }
        }

        viewModel.remainingTip.observe(this) {
            // The first value of the pair is the remaining-count tip, and the second becomes the
            // introduction dialog content in showEditTipDialog.
            mBinding.generateCountTipTv.text = it.first.parseStrHtmlOrNormal()
        }

        viewModel.getFreeReadingToneTypeList()
    }

    private fun updateCurrentWord(currentChar: Int, currentWord: Int) {
        // Counts passed in never exceed the limit, so only the exact-limit case uses the limit
        // string.
        val text = if (currentChar == TEXT_LENGTH_LIMIT) {
            String.format(
                R.string.su_free_reading_edit_word_count_limit.getString(),
                TEXT_LENGTH_LIMIT, TEXT_LENGTH_LIMIT, currentWord
            )
        } else {
            String.format(
                R.string.su_free_reading_edit_word_count.getString(),
                currentChar, TEXT_LENGTH_LIMIT, currentWord
            )
        }

        mBinding.wordNumTv.text = text.parseStrHtmlOrNormal()
    }

    private fun updateSelectTone() {
        // Shows the name of the item flagged as selected; with no list loaded the label becomes
        // empty.
        mBinding.selectedTv.text = viewModel.toneTypeList.value?.itemList?.first {
            it.isSelected
        }?.toneName.orEmpty()
    }

    private fun submitProcess() {
        // Clearing focus ends editing before the check; empty content does nothing, while
        // whitespace-only text still goes to the evaluator.
        mBinding.contentEt.clearFocus()

        val content = mBinding.contentEt.text.toString()
        if (content.isNotEmpty()) {
            checkContentEvaluable(content)
        }

    }

    /**
     * Uses the evaluator as a readability gate: error and cancel both reveal errorTipRoot and
     * toast, and only success moves on to the title popup.
     */
    private fun checkContentEvaluable(content: String) {
        showLoadingDialog()
        mEvaluator.start(
            generateEvaluateParams(content),
            this,
            object : SimpleResultCallback() {
                override fun error(error: String) {//评测有异常的状态下，错误
                    dismissLoadingDialog()
                    mBinding.errorTipRoot.visibility = View.VISIBLE
                    R.string.su_free_reading_error_content_tip.toast()
                }

                override fun success(result: EvaluateResultEntity) {//评测就算结果很低也认为句子可以读
                    dismissLoadingDialog()
                    showTitleEditDialog()
                }

                override fun cancel() {//取消的话，就是有问题
                    dismissLoadingDialog()
                    mBinding.errorTipRoot.visibility = View.VISIBLE
                    R.string.su_free_reading_error_content_tip.toast()
                }
            })
    }

    /**
     * The text goes in as both content and screen text, with no recording paths.
     */
    private fun generateEvaluateParams(content: String): EvaluateParams {
        return EvaluateParams(
            content = content,
            category = "read_chapter",
            recordPath = "",
            tempPcmPath = "",
            screenText = content,
        )
    }

    private fun showTitleEditDialog() {
        val titleEditPopup = SuFreeReadingTitleEditPopup(this)
        // The default title embeds the current time formatted as a 12-digit year-to-minute stamp.
        titleEditPopup.setDefaultName(
            String.format(
                R.string.su_free_reading_default_name.getString(),
                SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault()).format(
                    Date()
                )
            )
        )
        // The request is sent first and the loading dialog opened after; the generatedResources
        // observer is what dismisses it.
        titleEditPopup.setConfirmAction {
            generateFreeReadingAudio(it, needTemplate)
            titleEditPopup.dismiss()
            showLoadingDialog()
        }

        // Back press and outside taps cannot close this popup, so it ends only through its own
        // confirm or other controls.
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .navigationBarColor(R.color.bus_navigation_with_mask.getColorCompat())
            .isDestroyOnDismiss(false)
            .asCustom(titleEditPopup).show()
    }

    private fun showErrorTipDialog() {
        XPopup.Builder(this)
            .navigationBarColor(R.color.bus_navigation_with_mask.getColorCompat())
            .isDestroyOnDismiss(true)
            .asCustom(SuFreeReadingErrorTipPopup(this))
            .show()
    }

    private fun showEditTipDialog() {
        CommonIntroductionDialog.showIntroductionDialog(
            supportFragmentManager,
            viewModel.remainingTip.value?.second,
        )
    }

    private fun generateFreeReadingAudio(title: String, needTemplate: Boolean) {
        viewModel.generateFreeReadingAudio(
            content = mBinding.contentEt.text.toString(),
            title = title,
            needTemplate = needTemplate
        )
    }

    private fun downloadResource(resource: FreeReadingResourceApiEntity) {
        // Null API fields become 0 or empty strings, and type_id is mapped through toSkillUpType.
        val resourceEntity = SkillUpResourceEntity(
            resourceId = resource.resource_id.orZero(),
            resourceTitle = resource.title.orEmpty(),
            resourceCode = resource.code.orEmpty(),
            resourceVersion = resource.version.orZero(),
            resourceZipUrl = resource.zip_file_url.orEmpty(),
            skillUpType = resource.type_id.orZero().toSkillUpType()
        )
        val resourceList = listOf(resourceEntity)
        val task = SuResourceDownloadTask(this)
        // When the download task runs its completion callback, the practice screen opens with the
        // resource's id, code and title, and this screen finishes so back does not return to the
        // editor.
        task.start(resourceList) {
            SuFreeReadingPracticeActivity.startActivity(
                this,
                CommonJumpParams(
                    resourceId = resourceEntity.resourceId,
                    resourceCode = resourceEntity.resourceCode,
                    title = resourceEntity.resourceTitle)
            )
            finishCurrent()
        }
    }

    /**
     * The popup is configured once; showToneSelectDialog refreshes its list before each show, and
     * the selection callback updates the label and then passes the choice to the view model.
     */
    private fun initToneSelectDialog() =
        SuFreeReadingToneSelectPopup(this).apply {
            setToneTypeList(viewModel.toneTypeList.value?.itemList.orEmpty())
            setSelectedToneType {
                updateSelectTone()
                viewModel.setSelectedToneType(it)
            }

            // The built XPopup is discarded here because apply returns the popup itself, which is
            // bound to the builder through asCustom.
            XPopup.Builder(this@SuFreeReadingEditActivity)
                .navigationBarColor(R.color.bus_navigation_with_mask.getColorCompat())
                .isDestroyOnDismiss(false)
                .asCustom(this)
        }

    private fun showToneSelectDialog() {
        // Hides the keyboard first; nothing opens while the tone list is still loading, has failed
        // or is empty.
        KeyboardUtils.hideInputMethod(this)
        val toneTypeList = viewModel.toneTypeList.value?.itemList.orEmpty()

        if (toneTypeList.isNotEmpty()) {
            toneSelectDialog.setToneTypeList(toneTypeList)
            toneSelectDialog.show()
        }
    }

    private fun showLoadingDialog() {
        mCommonLoadingDialog.show(supportFragmentManager, "loading dialog")
    }

    private fun dismissLoadingDialog() {
        mCommonLoadingDialog.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the engine initialised in initParams.
        mEvaluator.releaseEngine()
    }
}
