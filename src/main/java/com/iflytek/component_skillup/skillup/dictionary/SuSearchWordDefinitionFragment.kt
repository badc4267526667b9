/*
 * Shows one dictionary entry of a searched word, picked by the tab index passed to newInstance,
 * and rebuilds it each time the activity-shared SuWordSearchViewModel publishes wordInfo. initView
 * fills in the phonetic text, the word-audio and record buttons, the last evaluation score and one
 * explanation page per part of speech. Playback is handed off to the parent SuSearchWordFragment.
 * The ViewModel's clickItemId tag, such as "audio_" or "record_" plus the tab index, and its
 * currentStatus code together decide which play icon changes and whether a click starts, pauses or
 * resumes audio.
 */
package com.iflytek.component_skillup.skillup.dictionary

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.FileUtils
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentDisplayWordMeanBinding
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.component_skillup.utils.SuTextUtils
import com.iflytek.component_skillup.widget.wordpicker.WordPickerManager
import com.iflytek.component_skillup.widget.wordsearch.data.WordSearchDataWrapper
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_base.sp2pxInt
import com.iflytek.library_business.helper.BadGrade
import com.iflytek.library_business.helper.GoodGrade
import com.iflytek.library_business.helper.GradeUtils
import com.iflytek.library_business.helper.StandardGrade
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_common.utils.percentageConverter

class SuSearchWordDefinitionFragment : BaseFragment() {

    companion object {
        /**
         * Argument key for the tab index, read back in onCreate so the index survives fragment
         * recreation.
         */
        private const val TAB_INDEX = "tab_index"
        /**
         * AUDIO_ID and RECORD_ID are prefixes joined with mTabIndex to build the clickItemId tag,
         * e.g. tab 2 gives "audio_2" or "record_2".
         */
        private const val AUDIO_ID = "audio_"
        private const val RECORD_ID = "record_"
        fun newInstance(index: Int): SuSearchWordDefinitionFragment {
            return SuSearchWordDefinitionFragment().apply {
                arguments = Bundle().apply { putInt(TAB_INDEX, index) }
            }
        }
    }

    /**
     * Scoped to requireActivity(), so every tab and the activity read and write the same
     * clickItemId, currentStatus, ttsText and audioSavePath.
     */
    private lateinit var mViewModel: SuWordSearchViewModel//与activity共享的ViewModel

    /**
     * Set only by showEvaluateResult; recordPlayClickAction starts playback only when it is not
     * blank.
     */
    private var mRecordPath = ""//录音播放路径
    /**
     * Built in initView before showEvaluateResult or showNoResult run, because setPhonogramText
     * appends it after the rendered word.
     */
    private var mPhonogramAllText = ""
    private var mTabIndex = 0

    /**
     * Null when the parent is not a SuSearchWordFragment, in which case the playback and
     * evaluation calls below do nothing.
     */
    private var mParentFragment: SuSearchWordFragment? = null

    /**
     * Inflated on first access and then reused, so the same root is returned on every later
     * access.
     */
    private val mBinding by lazy {
        SuFragmentDisplayWordMeanBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(
            requireActivity(),
            SuInjectorUtils.providerWordSearchViewModelFactory()
        )[SuWordSearchViewModel::class.java]
        mTabIndex = arguments?.getInt(TAB_INDEX) ?: 0
        mParentFragment = parentFragment as? SuSearchWordFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null wordInfo shows the error state instead of content.
        mViewModel.wordInfo.observe(viewLifecycleOwner) {
            it?.let {
                initView(it)
            } ?: showError()
        }

        //当前view的播放状态,会影响到播放暂停按钮图标的变化
        mViewModel.currentStatus.observe(viewLifecycleOwner) {
            // A null tag becomes the string "null". Status changes are skipped unless the last
            // clicked tag contains this tab's index.
            val itemClickID = mViewModel.clickItemId.value.toString()
            if (!itemClickID.contains(mTabIndex.toString())) return@observe
            val isPlayWordAudio = itemClickID.contains(AUDIO_ID)
            val isPlayRecord = itemClickID.contains(RECORD_ID)
            when (it) {
                // 停止
                0 -> {
                    mBinding.audioPlayIv.setBackgroundResource(R.drawable.bus_ic_result_page_audio_static_play_btn)
                    mBinding.recordPlayIv.setBackgroundResource(R.drawable.bus_ic_result_page_record_static_play_btn)
                }
                // 播放中
                16, 17 -> {
                    if (isPlayWordAudio) {
                        mBinding.audioPlayIv.setBackgroundResource(R.drawable.bus_ic_result_page_audio_playing_btn)
                    } else if (isPlayRecord) {
                        mBinding.recordPlayIv.setBackgroundResource(R.drawable.bus_ic_result_page_record_playing_btn)
                    }
                }
                // 暂停
                18 -> {
                    if (isPlayWordAudio) {
                        mBinding.audioPlayIv.setBackgroundResource(R.drawable.bus_ic_result_page_audio_pause_btn)
                    } else if (isPlayRecord) {
                        mBinding.recordPlayIv.setBackgroundResource(R.drawable.bus_ic_result_page_record_pause_btn)
                    }
                }
                else -> {}
            }
        }
    }


    private fun initView(info: WordSearchDataWrapper.Info) {

        // If this tab index has no content, nothing is bound and showContent is never reached.
        val content = info.contents.getOrNull(mTabIndex) ?: return

        //音标 包括英音 美音
        var uk = ""
        // Each UK phonogram gets a trailing comma, so a list of "a","b" becomes "a,b," and is
        // trimmed and bracketed to "  [a,b]". The JP list below gets parentheses instead.
        content.phonogram_lst?.forEach {
            uk += "$it,"
        }
        if (uk.isNotEmpty()) {
            uk = "  [${uk.substring(0, uk.length - 1)}]"
        }
        var united = ""
        content.phonogram_jp_lst?.forEach {
            united += "$it,"
        }
        if (united.isNotEmpty()) {
            united = "  (${united.substring(0, united.length - 1)})"
        }


        mPhonogramAllText = uk + united

        // A missing or empty audio list hides the word-audio button.
        val isExistReadWordSound = !content.audio_lst.isNullOrEmpty()

        //播放单词原音
        mBinding.audioPlayIv.visibility = if (isExistReadWordSound) View.VISIBLE else View.GONE

        // With no first audio entry the URL is null, and findWordAudio falls back to the TTS path.
        mBinding.audioPlayIv.setOnClickListener {
            val url = content.audio_lst?.getOrNull(0)
            audioClickAction(
                wordAudioUrl = if (url != null) (info.url_prefix + url) else null,
                wordAudioName = info.name
            )
        }

        //展示录音跟播放录音，只有在练习模式下才展示
        mBinding.recordIv.visibility =
            if (mViewModel.searchType == 0) View.VISIBLE else View.GONE

        // Uses the word_sep entry for the word's name if there is one; otherwise the plain name is
        // evaluated.
        val word = content.word_sep?.get(info.name) ?: info.name
        mBinding.recordIv.onClick {
            // Only the UK bracketed phonogram is passed, trimmed of its leading spaces; the JP
            // part is not.
            mParentFragment?.showEvaluatingDialog(
                SearchWordEvaluateParam(
                    mTabIndex,
                    info.id,
                    content.id,
                    info.category,
                    word,
                    info.name,
                    uk.trim(),
                    content.use_ifly,
                    content.phonogram_ifly
                )
            )
        }

        //展示播放录音
        mBinding.recordPlayIv.setOnClickListener { recordPlayClickAction() }

        // The saved exercise that matches this entry's id decides between the score view and the
        // no-result view.
        val exerciseLog = info.exercise_log.find {
            it.mean_id == content.id
        }
        if (exerciseLog != null) {
            showEvaluateResult(
                exerciseLog.total_score,
                exerciseLog.evaluate_html,
                exerciseLog.sound_file
            )
        } else {
            showNoResult(SuTextUtils().textAddLabel(word))
        }

        //单词场景图片
        if (content.image_lst.isNullOrEmpty()) mBinding.wordSceneIv.visibility = View.GONE
        else mBinding.wordSceneIv.setImageUrlPath(info.url_prefix + content.image_lst?.getOrNull(0).orEmpty())

        val titles = arrayListOf<String>()
        val fragments = arrayListOf<BaseFragment>()
        // Each meaning becomes one tab titled by its pos, with its own explanation page.
        info.contents[mTabIndex].meaning.forEachIndexed { mIndex, meaning ->
            titles.add(meaning.pos)
            //传入当前内容的tabIndex，以及词性的index
            fragments.add(SuSearchWordExplanationFragment.newInstance(mTabIndex, mIndex))
        }

        mBinding.viewpager.adapter =
            TabPagerAdapter(titleList = titles, fragmentList = fragments, fm = childFragmentManager)
        // Keeps every page alive offscreen; coerceAtLeast(1) guards against an empty meaning list.
        mBinding.viewpager.offscreenPageLimit = fragments.size.coerceAtLeast(1)
        mBinding.tabLt.setupWithViewPager(mBinding.viewpager)

        titles.forEachIndexed { index, it ->
            mBinding.tabLt.getTabAt(index)?.run {
                setCustomView(R.layout.su_item_word_category)
                customView?.findViewById<TextView>(R.id.tabTv)?.text = it
                // Visibility is set again for every tab, so the last title's blankness decides
                // whether the tab bar shows.
                mBinding.tabLt.visibility = if (it.isBlank()) View.GONE else View.VISIBLE
            }
        }
        //手动将root添加进管理器中
        WordPickerManager.addRoot(mBinding.root)
        showContent(mBinding.root)
    }

    private fun setPhonogramText(text: String) {
        // The 15sp size covers only the phonogram part, not the rendered word placed before it.
        val ssb = SpannableStringBuilder(mPhonogramAllText)
        ssb.setSpan(
            AbsoluteSizeSpan(sp2pxInt(15f)), 0, mPhonogramAllText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.wordAndPhonogramTv.text = SpannableStringBuilder(text.parseStrHtmlOrNormal()).append(ssb)
    }


    /**
     * 播放原音
     * @param wordAudioUrl 部分使用SDK播放的单词是没有url的
     */
    private fun audioClickAction(wordAudioUrl: String?, wordAudioName: String) {
        // Clicking a different button than last time first stops audio that is playing or paused.
        // Then status 0 starts, 17 pauses and 18 resumes; any other status ignores the click.
        val itemClickID = mViewModel.clickItemId.value
        val tag = AUDIO_ID + mTabIndex
        if (itemClickID != tag) stopPreviousAudio()
        mViewModel.clickItemId.value = tag
        when (mViewModel.currentStatus.value) {
            0 -> findWordAudio(wordAudioUrl, wordAudioName)
            17 -> pauseAudio()
            18 -> resumeAudio()
            else -> return
        }
    }

    /**
     * 存在录音之后播放录音
     */
    private fun recordPlayClickAction() {
        // Same toggle as audioClickAction, using the record tag and the stored recording path.
        val itemClickID = mViewModel.clickItemId.value
        val tag = RECORD_ID + mTabIndex
        if (itemClickID != tag) stopPreviousAudio()
        mViewModel.clickItemId.value = tag
        when (mViewModel.currentStatus.value) {
            0 -> if (mRecordPath.isNotBlank()) startAudio(mRecordPath)
            17 -> pauseAudio()
            18 -> resumeAudio()
            else -> return
        }
    }

    /**
     * Shows the play-recording button and the score, then picks the score background by grade.
     */
    fun showEvaluateResult(totalScore: Double, renderText: String, recordPath: String) {

        mBinding.recordPlayIv.visibility = View.VISIBLE
        mBinding.totalScoreTv.visibility = View.VISIBLE

        // The score text is totalScore passed through percentageConverter.
        mBinding.totalScoreTv.text = totalScore.percentageConverter().toString()
        when (GradeUtils.checkGradeLevel(totalScore)) {
            is GoodGrade -> mBinding.totalScoreTv.setBackgroundResource(R.drawable.bus_bg_common_wsitem_evaluated_result_good)
            is StandardGrade -> mBinding.totalScoreTv.setBackgroundResource(R.drawable.bus_bg_common_wsitem_evaluated_result_notbad)
            is BadGrade -> mBinding.totalScoreTv.setBackgroundResource(R.drawable.bus_bg_common_wsitem_evaluated_result_bad)
            else -> {}
        }

        setPhonogramText(renderText)
        mRecordPath = recordPath
    }


    /**
     * Hides the recording and score views when there is no saved exercise for this entry.
     */
    private fun showNoResult(renderText: String) {
        mBinding.recordPlayIv.visibility = View.GONE
        mBinding.totalScoreTv.visibility = View.GONE
        setPhonogramText(renderText)
    }


    /**
     * With no URL the word is spoken by TTS: the name goes to ttsText, and a cached file at
     * audioPath plus name plus ".mp3" is played if it exists.
     */
    private fun findWordAudio(wordAudioUrl: String?, wordAudioName: String) {
        if (wordAudioUrl != null) {
            startAudio(wordAudioUrl)
        } else {
            mViewModel.ttsText.value = wordAudioName
            val saveFile = SuWordSearchActivity.audioPath + wordAudioName + ".mp3"
            mViewModel.audioSavePath.value = saveFile
            if (FileUtils.isFileExists(saveFile)) {
                startAudio(saveFile)
            } else {
                //使用SDK的单词原音播放完默认是不会主动持久化到SD卡中的，需要手动发起
                mViewModel.getWebSocketUrl()
                stopPreviousAudio()
                mViewModel.currentStatus.value = 32
            }
        }
    }

    /**
     * Every playback method here forwards to the parent fragment and does nothing if it is absent.
     */
    fun startAudio(audioPath: String) {
        mParentFragment?.startAudio(audioPath)
    }

    private fun pauseAudio() {
        mParentFragment?.pauseAudio()
    }

    private fun resumeAudio() {
        mParentFragment?.resumeAudio()
    }

    fun stopAudio() {
        mParentFragment?.stopAudio()
    }

    /**
     * Only a status of 17 or 18 leads to stopAudio; any other status leaves playback untouched.
     */
    fun stopPreviousAudio() {
        when (mViewModel.currentStatus.value) {
            17, 18 -> stopAudio()
            else -> return
        }
    }


    /**
     * Leaving the screen stops any audio playing through the parent.
     */
    override fun onPause() {
        super.onPause()
        //关闭声音
        stopAudio()
    }

}
