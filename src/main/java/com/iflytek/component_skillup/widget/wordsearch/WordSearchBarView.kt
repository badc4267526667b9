/*
 * Provides a search bar view that runs word searches from typed or spoken input and shows
 * suggestion popups as the user types. Text edits feed a flow that is debounced, turned into
 * fuzzy-search results by WordSearchUseCase and drives an XPopup suggestion list. That flow is
 * built in init but only collected between onAttachedToWindow and onDetachedFromWindow. Speech
 * input first fetches an authentication URL, then drives SWRecognizer inside a MaterialDialog
 * whose buttons change meaning with mStatus. Searches go through the replaceable searchAction,
 * which defaults to search() and reports to the listener built by setSearchListener.
 */
package com.iflytek.component_skillup.widget.wordsearch

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.iflytek.aitoolbox.error.AIToolBoxError
import com.iflytek.aitoolbox.recognizer.OnRecognizedResultCallback
import com.iflytek.aitoolbox.recognizer.RecognizeParams
import com.iflytek.aitoolbox.recognizer.SWRecognizer
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuLayoutWordSearchBarBinding
import com.iflytek.component_skillup.widget.wordsearch.data.FuzzySearchApiEntity
import com.iflytek.component_skillup.widget.wordsearch.data.WordSearchDataWrapper
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.killPunctuation
import com.iflytek.library_common.utils.textChangeFlow
import com.iflytek.library_common.utils.toast
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Needs a view-tree LifecycleOwner when attached, because every search, auth request and popup
 * show goes through lifecycleOwner; without one they do nothing.
 */
class WordSearchBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * onSearching is called before the use case request starts, and searchResult once per wrapper
     * the request emits.
     */
    interface ISearchListener {
        fun beforeSearch(words: String): String
        fun onSearching()
        fun searchResult(data: WordSearchDataWrapper)
    }

    /**
     * Inflates the layout and attaches it to this view on first access; init touches it first, so
     * the child views exist from construction on.
     */
    private val mBinding by lazy {
        SuLayoutWordSearchBarBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }
    private var mRecognizer: SWRecognizer? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Cold suggestion pipeline built in init; fuzzyJob is its running collection, alive only while
     * the view is attached.
     */
    private var fuzzyFlow: Flow<*>? = null
    private var fuzzyJob: Job? = null

    companion object {
        private const val STATUS_RECOGNIZING = 1
        private const val STATUS_RESULT = 2
    }

    /**
     * Widens the language toggle to 88 dp when enabled and narrows it to 54 dp when disabled,
     * converting through dp2pxInt.
     */
    fun showChangeLanguageBtn(enable: Boolean) {
        mBinding.languageCheckBtn.run {
            updateLayoutParams {
                width = (if (enable) 88f else 54f).dp2pxInt()
            }
            isEnabled = enable
        }
    }

    /**
     * Type 1 checks the language toggle and any other value unchecks it; a real state change fires
     * the checked listener in init, which clears the text.
     */
    fun setSearchType(type: Int) {
        mBinding.languageCheckBtn.isChecked = type == 1
    }

    /**
     * Maps the toggle to 1 when checked and 0 otherwise; searches and suggestion requests read it
     * at call time.
     */
    private val searchLanguageModel: Int
        get() = if (mBinding.languageCheckBtn.isChecked) 1 else 0

    internal val searchUseCase = WordSearchUseCase()

    private var searchListener: ISearchListener? = null

    /**
     * Wraps the three lambdas in an ISearchListener, replacing any earlier listener; omitted
     * arguments default to identity or no-ops.
     */
    fun setSearchListener(
        before: (String) -> String = { it },
        searching: () -> Unit = {},
        result: (WordSearchDataWrapper) -> Unit = {}
    ) {
        searchListener = object : ISearchListener {
            override fun beforeSearch(words: String): String {
                return before(words)
            }

            override fun onSearching() {
                searching()
            }

            override fun searchResult(data: WordSearchDataWrapper) {
                result(data)
            }
        }
    }

    init {

        // Clearing hides the clear icon through the TextWatcher, and after the debounce the blank
        // text becomes an empty list that dismisses the suggestion popup.
        mBinding.clearWordAction.onClick {
            mBinding.wordSearchEt.setText(null)
        }

        mBinding.wordRecordAction.onClick {
            startSpeechRecognition()
        }

        // The bar button and the IME search action both call searchAction with the current
        // language model, then schedule the popup dismissal.
        mBinding.wordSearchAction.onClick {
            searchAction(searchLanguageModel)
            hideFuzzyPopup()
        }

        // Switching language clears the input, hides voice input while in mode 1 and then reports
        // the new 0 or 1 to languageModelChange.
        mBinding.languageCheckBtn.setOnCheckedChangeListener { _, isChecked ->
            setSearchContent("")
            mBinding.wordRecordAction.isVisible = !isChecked
            languageModelChange(searchLanguageModel)
        }

        // Consumes only IME_ACTION_SEARCH; returning false lets the editor handle every other
        // action.
        mBinding.wordSearchEt.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    searchAction(searchLanguageModel)
                    hideFuzzyPopup()
                    true
                }
                else -> false
            }
        }

        mBinding.wordSearchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon shows only for non-blank text, so input of just spaces keeps it
                // hidden.
                mBinding.clearWordAction.isVisible = !s.isNullOrBlank()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Waits 300 ms after the last edit; transformLatest cancels a running fuzzy search when
        // newer text arrives, and blank text yields one empty list instead of a request. flowOn
        // moves the upstream work to IO while onEach runs in the collector's MainScope, so popup
        // calls stay on the main thread.
        fuzzyFlow = mBinding.wordSearchEt.textChangeFlow()
            .debounce(300)
            .transformLatest { text ->
                text.takeIf { it.isNotBlank() }?.run {
                    emitAll(
                        searchUseCase.fuzzySearch(this.toString(), searchLanguageModel)
                    )
                } ?: emitAll(flow { emit(emptyList<FuzzySearchApiEntity.Item>()) })
            }
            .flowOn(Dispatchers.IO)
            .onEach {
                // A non-empty list shows the popup and an empty one dismisses it; setData runs in
                // both cases, so the popup always holds the latest list.
                if (it.isNotEmpty()) {
                    showFuzzyPopup(mBinding.wordSearchEt)
                } else {
                    fuzzyPopupView?.dismiss()
                }
                fuzzyPopupView?.setData(it)
            }
    }

    /**
     * The default ignores the passed Int and calls search() with fuzzyPosition -1; setSearchAction
     * replaces it for the button, IME action, suggestion taps and voice confirmation.
     */
    private var searchAction: (Int) -> Unit = {
        search()
    }

    fun setSearchAction(action: (Int) -> Unit) {
        searchAction = action
    }

    /**
     * Called with 0 or 1 after each toggle change, after the text has been reset.
     */
    var languageModelChange: (Int) -> Unit = {}

    private var fuzzyPopupView: FuzzySearchPopupView? = null;

    //搜索联想提示词
    private fun showFuzzyPopup(v: View) {
        // Created once and reused until detach releases it; a tapped suggestion fills the field,
        // passes its index to searchAction and hides the popup.
        if (fuzzyPopupView == null) {
            val popup = XPopup.Builder(context).atView(v).isViewMode(true)
                .hasShadowBg(false).isClickThrough(true).isRequestFocus(false)
                .dismissOnTouchOutside(true).asCustom(FuzzySearchPopupView(context))
            fuzzyPopupView = popup as FuzzySearchPopupView
            fuzzyPopupView?.run {
                setItemClickListener { _, name, index ->
                    setSearchContent(name)
                    searchAction(index)
                    hideFuzzyPopup()
                }
            }
        }
        // Shows only when the owner is RESUMED, the one state above STARTED, and the popup is not
        // already showing.
        lifecycleOwner?.apply {
            val isResumed = this.lifecycle.currentState > Lifecycle.State.STARTED
            if ((fuzzyPopupView?.isShow() != true) && isResumed) {
                fuzzyPopupView?.show()
            }
        }
    }

    //隐藏联想提示
    private fun hideFuzzyPopup() {
        // Dismissal is posted 200 ms later on this view's handler.
        postDelayed({
            fuzzyPopupView?.dismiss()
        }, 200)
    }

    private fun startSpeechRecognition() {
        questRecognizeUrl {
            showSpeechRecognitionDialog(it)
        }
    }

    /**
     * Launches in the owner's lifecycleScope and calls block with iat_auth_url for each successful
     * result; any other result shows a network error toast.
     */
    private fun questRecognizeUrl(block: (String) -> Unit) {
        lifecycleOwner?.lifecycleScope?.launch {
            searchUseCase.fetchIatAuthentication().collect {
                if (it is KResult.Success) {
                    block(it.data.iat_auth_url)
                } else {
                    toast(R.string.bus_fail_net_text)
                }
            }
        }
    }

    /**
     * Recognition starts before the dialog is built; each call reassigns the dialog view fields to
     * the newly inflated views.
     */
    private fun showSpeechRecognitionDialog(url: String) {
        startRecognizing(url)
        val dialog = MaterialDialog(context)
        dialog.customView(R.layout.su_dialog_record_search, noVerticalPadding = true)
        dialog.lifecycleOwner(lifecycleOwner)
        dialog.cancelOnTouchOutside(false)
        val customView = dialog.getCustomView()
        mDialogOkBtn = customView.findViewById(R.id.btn_ok)
        mDialogCancelRetryBtn = customView.findViewById(R.id.btn_cancel)
        val iv_close_dialog = customView.findViewById<ImageView>(R.id.iv_close_dialog)
        mDialogRecognizedTv = customView.findViewById(R.id.tv_record_word)
        mDialogRecordIv = customView.findViewById(R.id.iv_record)
        iv_close_dialog.setOnClickListener {
            dialog.dismiss()
        }
        // While recognizing, OK stops the recognizer; once a result is shown it closes the dialog,
        // puts the result in the field and runs searchAction. With the default action an empty
        // result leaves the field blank, so search() returns at once.
        mDialogOkBtn?.setOnClickListener {
            if (mStatus == STATUS_RECOGNIZING) {
                mRecognizer?.stop()
            } else {
                dialog.dismiss()
                setSearchContent(mCurrentRecognizedResult)
                mBinding.wordSearchEt.setSelection(mCurrentRecognizedResult.length)
                searchAction(searchLanguageModel)
                hideFuzzyPopup()
            }
        }
        // While recognizing this button cancels; after a result it retries, resetting status and
        // views, then fetching a fresh auth URL before starting again.
        mDialogCancelRetryBtn?.setOnClickListener {
            if (mStatus == STATUS_RECOGNIZING) {
                dialog.dismiss()
                mRecognizer?.cancel()
            } else {
                //retry
                mStatus = STATUS_RECOGNIZING
                mDialogRecordIv?.isVisible = true
                mDialogCancelRetryBtn?.text = resources.getString(R.string.bus_str_cancel)
                mDialogRecognizedTv?.isVisible = false
                mDialogRecognizedTv?.text = ""
                questRecognizeUrl {
                    startRecognizing(it)
                }
            }
        }
        // Every dismissal resets the status to recognizing and cancels the recognizer, so the next
        // dialog starts in that state.
        dialog.setOnDismissListener {
            mStatus = STATUS_RECOGNIZING
            mRecognizer?.cancel()
        }
        dialog.show()
        mCurrentDialog = dialog
    }

    /**
     * Does nothing before the first attach, when no recognizer exists; audio is recorded to the
     * cache PCM path.
     */
    private fun startRecognizing(url: String) {
        mRecognizer?.start(RecognizeParams(tempPcmPath = SuPathUtils.getCachePcmPath(), authenticationUrl = url),
            object : OnRecognizedResultCallback {
                override fun error(error: AIToolBoxError) {
                    showRecognizingResult("", false)
                }

                override fun success(result: String, recordDuration: Int) {
                    // Lowercases and strips punctuation first; non-blank text goes through the
                    // sensitive-word filter observed with the owner, while blank text is shown as
                    // an empty success without a request.
                    val content = result.lowercase().killPunctuation()
                    if (content.isNotBlank()) {
                        lifecycleOwner?.let {
                            searchUseCase.requestSensitiveWordsFilter(content).observe(it) {
                                if (it is KResult.Success) {
                                    showRecognizingResult(it.data.words, true)
                                } else {
                                    showRecognizingResult("", false)
                                }
                            }
                        }
                    } else {
                        showRecognizingResult(content, true)
                    }
                }
            })
    }

    /**
     * STATUS_RECOGNIZING makes OK stop and the second button cancel; STATUS_RESULT makes OK search
     * and the second button retry.
     */
    private var mStatus = STATUS_RECOGNIZING

    private var mDialogRecordIv: ImageView? = null

    private var mDialogRecognizedTv: TextView? = null

    private var mDialogOkBtn: Button? = null

    private var mDialogCancelRetryBtn: Button? = null

    /**
     * Text the OK button puts into the field; emptied when the filtered result is rejected.
     */
    private var mCurrentRecognizedResult: String = ""

    private var mCurrentDialog: MaterialDialog? = null

    /**
     * Last content sent to search; reset to empty when a result is not found, so the same words
     * can be searched again.
     */
    private var mLastSearchContent = ""

    /**
     * Success switches to the result state and shows the text, except that any '*' discards it and
     * toasts that there is no content; failure closes the dialog with a network error toast.
     */
    private fun showRecognizingResult(content: String, success: Boolean) {
        if (success) {
            mStatus = STATUS_RESULT
            mCurrentRecognizedResult = content
            mDialogRecordIv?.isVisible = false
            mDialogCancelRetryBtn?.text = resources.getString(R.string.common_retry)

            if (content.contains("*")) {
                mCurrentRecognizedResult = ""
                mDialogRecognizedTv?.isVisible = false
                mDialogRecognizedTv?.text = ""
                toast(R.string.su_word_search_no_content)
            } else {
                mDialogRecognizedTv?.isVisible = true
                mDialogRecognizedTv?.text = content
            }
        } else {
            mCurrentDialog?.dismiss()
            toast(R.string.bus_fail_net_text)
        }
    }

    fun searchContent(): String {
        return mBinding.wordSearchEt.text.trim().toString()
    }

    fun setSearchContent(word: String) {
        mBinding.wordSearchEt.setText(word)
        mBinding.wordSearchEt.setSelection(word.length)
    }

    /**
     * Skips blank input and repeats of the last found content, so searching the same word twice
     * sends one request unless the first was not found. The request is posted and then launched,
     * so mLastSearchContent is set only once the coroutine runs.
     */
    fun search(fuzzyPosition: Int = -1) {
        val content = searchContent()
        if (content.isBlank()) return
        if (mLastSearchContent == content) {
            return
        }
        post {
            lifecycleOwner?.lifecycleScope?.launch {
                searchListener?.onSearching()
                mLastSearchContent = content
                searchUseCase.fetchWordSearchResult(
                    content,
                    searchLanguageModel,
                    fuzzyPosition
                ).collect {
                    if (!it.isFound) {
                        mLastSearchContent = ""
                    }
                    searchListener?.searchResult(it)
                }
            }
        }

    }

    /**
     * Each attach creates a fresh recognizer, captures the lifecycle owner and starts collecting
     * suggestions in a new MainScope.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mRecognizer = SWRecognizer().apply {
            wssEasyInit()
        }
        lifecycleOwner = findViewTreeLifecycleOwner()
        fuzzyJob = fuzzyFlow?.launchIn(MainScope())
    }

    /**
     * Undoes attach: releases the recognizer, drops the owner, cancels the suggestion collection
     * and releases the popup so a later attach builds a new one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mRecognizer?.releaseRecognizer()
        lifecycleOwner = null
        fuzzyJob?.cancel()
        fuzzyJob = null
        fuzzyPopupView?.release()
        fuzzyPopupView = null
    }
}
