/*
 * Shows one dictionary entry from an activity-scoped word-search view model, and lets the user
 * collect or discard it, record and score their pronunciation, and play recorded or synthesized
 * audio. The integer currentStatus in that view model is the shared state: audio, recording and
 * synthesis code write it, its observer shows or hides the loading dialog, and stopPreviousAudio
 * reads it. A recording runs from showEvaluatingDialog through the evaluator callback to
 * handleEvaluatedResult and the practice-log upload. The upload's observer then hands the score to
 * the matching page fragment. Speech synthesis starts when ttsUrlResult arrives, and its callback
 * plays the saved file; onStop cancels pending work and onDestroy releases every engine.
 */
package com.iflytek.component_skillup.skillup.dictionary

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.FileUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.iflytek.aitoolbox.error.AIToolBoxError
import com.iflytek.aitoolbox.synthesizer.SWSynthesizer
import com.iflytek.aitoolbox.synthesizer.SynthesizerParams
import com.iflytek.aitoolbox.synthesizer.engine.OnSynthesizerCallback
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentDisplayWordBinding
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.component_skillup.utils.SuTextUtils
import com.iflytek.component_skillup.widget.wordpicker.DictionaryDialog
import com.iflytek.component_skillup.widget.wordpicker.WordPickerManager
import com.iflytek.component_skillup.widget.wordsearch.data.WordSearchDataWrapper
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.dialog.CommonEvaluatingDialog
import com.iflytek.library_business.helper.ErrorWordsHelper
import com.iflytek.library_business.helper.ScoreRejectHelper
import com.iflytek.library_business.net.CommonBusViewModel
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.defaultLimitTime
import com.iflytek.library_common.evaluate.SWEvaluateManager
import com.iflytek.library_common.evaluate.SimpleResultCallback
import com.iflytek.library_common.evaluate.core.entity.EvaluateParams
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.toStringCompat
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Open so that subclasses can override handleEvaluatedResult and showEvaluatedSuccessView and
 * change what happens after scoring.
 */
open class SuSearchWordFragment : BaseFragment() {

    /**
     * Replaced on every showEvaluatingDialog call; volume updates and dismissal always go to the
     * most recent dialog.
     */
    private var evaluatingDialog: CommonEvaluatingDialog? = null
    private var mCurrentData: WordSearchDataWrapper.Info? = null
    /**
     * Written by the evaluator's recordAddition callback and read when scoring succeeds; it is not
     * reset between recordings.
     */
    private var mRecordTime = 0
    /**
     * Kept from handleEvaluatedResult until the upload observer calls showEvaluatedSuccessView,
     * which needs the score and rendered text.
     */
    private var mResultEntity: EvaluateResultEntity? = null
    private lateinit var mViewModel: SuWordSearchViewModel
    /**
     * Set in generateEvaluateParams and later passed to the page fragment so the recording can be
     * replayed.
     */
    private var mRecordFilePath = ""
    private val mNewEvaluator = SWEvaluateManager()
    /**
     * Last parameters given to showEvaluatingDialog; its ids and tabIndex are still read after the
     * asynchronous upload returns.
     */
    private var mEvaluateParams = SearchWordEvaluateParam()
    /**
     * Fragment-scoped, unlike mViewModel, which is created from the activity so that other
     * fragments see the same word data.
     */
    private val mCommonBusViewModel by viewModels<CommonBusViewModel>()

    private val mBinding by lazy {
        SuFragmentDisplayWordBinding.inflate(layoutInflater)
    }
    private val mAudioPlayer by lazy { EAudioUserManager(requireContext()) }
    private val mWssSynthesizer by lazy { SWSynthesizer() }
    private val mCommonLoadingDialog: CommonLoadingDialog by lazy { CommonLoadingDialog() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = SuInjectorUtils.providerWordSearchViewModelFactory()
        mViewModel =
                ViewModelProvider(requireActivity(), factory).get(SuWordSearchViewModel::class.java)
        mNewEvaluator.easyInit(requireContext())
        mAudioPlayer.setOnPlayerEventListener(AudioEventListener())
        // Every new instance starts with status 0, whatever an earlier fragment on the same
        // activity left there.
        mViewModel.currentStatus.value = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null entry hides the word card and shows the empty tips; a non-null entry is stored
        // and the tabs are rebuilt.
        mViewModel.wordInfo.observe(viewLifecycleOwner) {
            mBinding.wordCardRoot.isVisible = (it != null)
            mBinding.emptyWordsTips.isVisible = (it == null)
            it?.apply {
                mCurrentData = it
                initView(it)
            }
            showContent(mBinding.root)
        }

        mViewModel.ttsUrlResult.observe(viewLifecycleOwner) {
            // Synthesis starts only on a successful result with a non-blank auth URL; otherwise a
            // network toast appears and status goes back to 0. A null text or save path returns
            // without changing the status.
            if (it is KResult.Success && it.data.tts_auth_url.isNotBlank()) {
                val ttsText = mViewModel.ttsText.value ?: return@observe
                val path = mViewModel.audioSavePath.value ?: return@observe
                mWssSynthesizer.start(SynthesizerParams(it.data.tts_auth_url, ttsText, path),
                    synthesizerCallback)
            } else {
                toast(R.string.base_str_check_net)
                mViewModel.currentStatus.value = 0
            }
        }


        // Status 32 shows the loading dialog and any other value hides it, so every path that
        // leaves synthesis must change the status.
        mViewModel.currentStatus.observe(viewLifecycleOwner) {
            // 32：正在生成音频
            if (it != 32) {
                dismissLoadingDialog()
            } else {
                showLoadingDialog()
            }
        }

        // The score is shown only once the practice log upload succeeds; a failed upload runs the
        // error path instead.
        mViewModel.uploadSearchWordLogResult.observe(viewLifecycleOwner) {
            if (it is KResult.Success) {
                showEvaluatedSuccessView()
            } else {
                showEvaluatedErrorView()
            }
        }

        // The click has already toggled the checkbox, so on success its new state picks the toast,
        // and a refresh event is posted on the bus. On failure the checkbox is flipped back to
        // match the server.
        mCommonBusViewModel.collectWordResult.observe(viewLifecycleOwner) {
            if (it is KResult.Success) {
                if (!mBinding.checkFavourite.isChecked) {
                    toast(R.string.bus_discard_success)
                } else {
                    toast(R.string.bus_collect_success)
                }
                LiveEventBus.get("msg_key_fresh_word_collection_action", NoneParamsMsgEvent::class.java)
                    .post(NoneParamsMsgEvent)
            } else {
                mBinding.checkFavourite.isChecked = !mBinding.checkFavourite.isChecked
            }
        }
    }


    private fun initView(data: WordSearchDataWrapper.Info) {
        mBinding.wordTv.text = data.name
        // The favourite control appears only when searchType is 0.
        mBinding.checkFavourite.isVisible = (mViewModel.searchType == 0)
        mBinding.checkFavourite.isChecked = (data.isCollected == 1)
        mBinding.checkFavourite.setOnClickListener(ClickProxy({
            wordCollection()
        }))

        val tabLayoutTab: MutableList<String> = ArrayList()
        val fragments = mutableListOf<BaseFragment>()
        // One tab and one definition page per content entry; labels use a 1-based index, so three
        // contents are labelled with 1, 2 and 3.
        data.contents.forEachIndexed { index, _ ->
            tabLayoutTab.add(R.string.su_dictionary_tab_text.getString().format(index + 1))
            fragments.add(SuSearchWordDefinitionFragment.newInstance(index))
        }

        mBinding.viewpager2.apply {
            adapter = TabFragmentPagerAdapter(fragments, childFragmentManager, lifecycle)
            // ViewPager2 rejects a limit below 1, so an empty content list still yields 1. Keeping
            // every page alive lets showEvaluatedSuccessView find a page by its tag.
            offscreenPageLimit = fragments.size.coerceAtLeast(1)
        }

        TabLayoutMediator(mBinding.tabLt, mBinding.viewpager2) { tab, position ->
            tab.text = tabLayoutTab[position]
        }.attach()
        // The tab strip is hidden only when there is exactly one tab.
        mBinding.tabLt.isVisible = (tabLayoutTab.size != 1)

        WordPickerManager.init(mBinding.root)
    }

    private fun wordCollection() {
        val word = mBinding.wordTv.text.toString()
        // Read after the click toggled the box: checked means collect (1) and unchecked means
        // discard (0).
        val isCollected = if (mBinding.checkFavourite.isChecked) 1 else 0
        val isDiscard = isCollected == 0
        // Entries in the read_sentence category go through the sentence endpoints with their id,
        // or 0 if there is none. All others go through collectWord with the word text.
        if (mCurrentData?.category == "read_sentence") {
            if (isDiscard) {
                mCommonBusViewModel.discardSentence(mCurrentData?.id ?: 0,
                    sentenceSource = "word_dictionary")
            } else {
                // Collecting a sentence sends the first audio of the first content, or an empty
                // string if there is none.
                val audioUrl = mCurrentData?.contents?.firstOrNull()?.audio_lst?.firstOrNull() ?: ""
                mCommonBusViewModel.collectSentence(mCurrentData?.id ?: 0,
                    evaluatedText = word,
                    audioFileName = audioUrl,
                    sentenceSource = "word_dictionary")
            }
        } else {
            mCommonBusViewModel.collectWord(word, isCollected)
        }
    }

    override fun onResume() {
        super.onResume()
        // Set again on each resume, so the picker's click handler always points at this fragment.
        WordPickerManager.setOnWordClick {
            showDicDialog(it)
        }
    }

    private fun showDicDialog(singWord: String?) {
        // Blank words and taps after the fragment has been detached are ignored.
        if (singWord.isNullOrBlank() || context == null) {
            return
        }
        val dialog = DictionaryDialog.newInstance(singWord)
        dialog.show(fragmentMgr, "DictionaryDialog")
        // Closing the dictionary dialog clears the picker state.
        dialog.dismissEvent = {
            WordPickerManager.clearPickerWork()
        }
    }


    private fun showLoadingDialog() {
        mCommonLoadingDialog.showDialog(childFragmentManager)
    }

    fun dismissLoadingDialog() {
        mCommonLoadingDialog.dismiss()
    }


    /**
     * 展示录音界面
     */
    fun showEvaluatingDialog(entity: SearchWordEvaluateParam) {
        // Playback is stopped only if the status is 17 or 18. Recording starts right after the
        // dialog is shown, and the dialog's stop button ends it.
        stopPreviousAudio()
        mEvaluateParams = entity
        evaluatingDialog =
                entity.run { CommonEvaluatingDialog.newInstance(displayText, phonogram) }.apply {
                    setStopRecordListener { stopRecording() }
                    setRecordLimitTime("read_word".defaultLimitTime())
                }
        evaluatingDialog?.show(parentFragmentManager, "Evaluating dialog")
        startRecording()
    }

    /**
     * 开始评测，并设置结果回调
     */
    private fun startRecording() {
        // Sets status 48 while the evaluator is recording.
        mViewModel.currentStatus.value = 48
        val evaluateParams = generateEvaluateParams()
        mNewEvaluator.start(evaluateParams, requireActivity(),
            object : SimpleResultCallback() {
                override fun success(result: EvaluateResultEntity) {
                    // The raw result goes through the rejection strategy before it is handled, so
                    // the handled score may differ from the engine's.
                    val rejectedResult = ScoreRejectHelper.rejectionStrategy(result)
                    handleEvaluatedResult(rejectedResult, mRecordTime)
                }


                // Errors cancel the evaluator, close the dialog, reset the status and show the
                // message; cancel does nothing.
                override fun error(error: String) = showEvaluatedErrorView(error)

                override fun cancel() = Unit

                override fun recordAddition(recordDuration: Int) {
                    mRecordTime = recordDuration
                }

                // The level is lowered by 60 before it reaches the dialog, so 75 becomes 15.
                override fun volumeChanged(level: Int) = setVolume(level - 60)
            })
    }

    private fun setVolume(level: Int) {
        evaluatingDialog?.setVolume(level)
    }

    /**
     * 生成评测参数
     * @return 评测参数
     */
    private fun generateEvaluateParams(): EvaluateParams {
        // Spaces become underscores and the tab index is appended, so "ice cream" on tab 2 gives
        // rec_ice_cream_2.wav and rec_ice_cream_2.pcm. A repeat recording of the same word and tab
        // reuses those paths.
        val recordName = mEvaluateParams.displayText.replace(" ", "_")
        mRecordFilePath =
                "${SuWordSearchActivity.recordPath}/rec_${recordName}_${mEvaluateParams.tabIndex}.wav"
        val recordTempFilePath =
                "${SuWordSearchActivity.recordPath}/rec_${recordName}_${mEvaluateParams.tabIndex}.pcm"
        val rwData = SuTextUtils().textAddLabel(mEvaluateParams.displayText)
        val content = mEvaluateParams.content

        return EvaluateParams(content,
            mEvaluateParams.category,
            recordPath = mRecordFilePath,
            tempPcmPath = recordTempFilePath,
            screenText = rwData,
            usePolyphonic = mEvaluateParams.use_ifly,
            phonogramText = mEvaluateParams.phonogramIfly,
            extra = SWEvaluateManager.extra("SuSearchWordFragment",
                mEvaluateParams.wordId.toString()))
    }

    /**
     * 停止录音
     */
    private fun stopRecording() {
        mNewEvaluator.stop()
    }

    /**
     * 取消录音和评测
     */
    private fun cancelEvaluating() {
        // Shared by the error path and onStop, so both stop the engine and close the recording
        // dialog.
        mNewEvaluator.cancel()
        dismissEvaluateDialog()
    }

    /**
     * 处理评测结果
     * @param result 评测结果
     */
    protected open fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
        // The result is stored for the success view, error words are uploaded, and then the
        // practice log is sent; the uploadSearchWordLogResult observer finishes the flow.
        mResultEntity = result
        ErrorWordsHelper.uploadErrorWords(result)
        val errorWords = ErrorWordsHelper.getErrorWords(result)
        val wordId = mEvaluateParams.wordId
        val definitionId = mEvaluateParams.meanId
        val score = result.totalScore
        val rw = result.renderedText
        // A missing mp3 URL is sent as an empty string.
        val mp3Url = result.mp3Url ?: ""
        mViewModel.uploadSearchWordPracticeLog(wordId,
            definitionId,
            score,
            rw,
            mp3Url,
            recordDuration,
            errorWords)
    }

    /**
     * 显示评测结果
     */
    protected open fun showEvaluatedSuccessView() {
        mViewModel.currentStatus.value = 0
        dismissEvaluateDialog()
        // Pages are looked up by the tag "f" plus tabIndex. If no such definition fragment exists,
        // the dialog is still closed and the status reset, but no score is shown.
        val fragment =
                childFragmentManager.findFragmentByTag("f${mEvaluateParams.tabIndex}") as? SuSearchWordDefinitionFragment
        mResultEntity?.run {
            fragment?.showEvaluateResult(
                totalScore,
                renderedText,
                mRecordFilePath
            )
        }
    }

    private fun dismissEvaluateDialog() {
        evaluatingDialog?.dismissAllowingStateLoss()
    }

    private fun showEvaluatedErrorView(
        errorMsg: String = R.string.bus_evaluate_error.toStringCompat
    ) {
        // Also runs after a failed upload, where the recording has already ended; cancel and
        // dismiss are then called on a finished evaluator and dialog.
        cancelEvaluating()
        mViewModel.currentStatus.value = 0
        toast(errorMsg)
    }


    /**
     * 开始播放音频
     * @param audioPath 音频路径
     */
    fun startAudio(audioPath: String) {
        stopPreviousAudio()
        val uri = Uri.parse(audioPath)
        mAudioPlayer.play(AudioItem(audioPath, uri, 2))
        // Status 16 holds until the player reports ready, when AudioEventListener sets it to 17.
        mViewModel.currentStatus.value = 16
    }

    private fun stopPreviousAudio() {
        // 17：播放中，18：已暂停
        when (mViewModel.currentStatus.value) {
            // Only statuses 17 and 18 stop the player; any other value leaves it as it is.
            17, 18 -> {
                stopAudio()
            }
        }
    }

    /**
     * 暂停播放音频
     */
    fun pauseAudio() {
        mAudioPlayer.pause()
        mViewModel.currentStatus.value = 18
    }

    /**
     * 恢复播放音频
     */
    fun resumeAudio() {
        mAudioPlayer.resume()
        mViewModel.currentStatus.value = 17
    }

    /**
     * 停止播放音频
     */
    fun stopAudio() {
        mAudioPlayer.stop()
        mViewModel.currentStatus.value = 0
    }


    override fun onStop() {
        super.onStop()
        // Pauses all work when the fragment stops: playback, any recording along with its dialog,
        // and synthesis in progress.
        stopPreviousAudio()
        cancelEvaluating()
        mWssSynthesizer.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopPreviousAudio()
        // Frees the player, evaluator engine, synthesizer and word picker, so the lazy instances
        // must not be used after this.
        mAudioPlayer.release()
        mNewEvaluator.releaseEngine()
        mWssSynthesizer.release()
        WordPickerManager.release()
    }


    /**
     * Turns player events into statuses: ready gives 17, and finished or failed playback gives 0.
     */
    inner class AudioEventListener : OnPlayerEventListener() {
        override fun onPlayerReady() {
            mViewModel.currentStatus.value = 17
        }

        override fun onPlayFinished() {
            mViewModel.currentStatus.value = 0
        }

        override fun onError(errorMsg: String) {
            toast(R.string.bus_audio_error)
            // Deletes the file at audioSavePath so that a failing synthesized file does not stay
            // on disk.
            FileUtils.delete(mViewModel.audioSavePath.value)
            mViewModel.currentStatus.value = 0
            stopAudio()
        }
    }

    private val synthesizerCallback: OnSynthesizerCallback = object : OnSynthesizerCallback {
        override fun closed(fileCompleteStatus: Boolean) {
            // The saved file plays only if it completed and the status is still 32; a status
            // changed in the meantime, or an incomplete file, resets the status to 0. The loading
            // dialog closes either way.
            if (fileCompleteStatus && mViewModel.currentStatus.value == 32) {
                startAudio(mViewModel.audioSavePath.value ?: "")
                dismissLoadingDialog()
            } else {
                mViewModel.currentStatus.value = 0
                dismissLoadingDialog()
            }
        }

        override fun error(error: AIToolBoxError) {
            // Synthesis errors are logged, and then the status and loading dialog are reset.
            LogFactory.e(TAG, "error = $error")
            mViewModel.currentStatus.value = 0
            dismissLoadingDialog()
        }
    }

    companion object {
        const val NO_CLICK_ITEM = "null"
    }
}
