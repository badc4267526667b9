/*
 * Runs a paged listening exercise in which each ViewPager2 page is one listening card with audio,
 * subtitles and single-choice questions. Data enters through setNewInstance, which clears saved
 * scores and selections, hands the list to the adapter and jumps to the wrapper's one-based
 * currentIndex. The status button drives an EAudioUserManager whose listener callbacks update the
 * button, the status helper and the subtitle view. Answers arrive as "event_single_select"
 * LiveEventBus events, and once a page is answered its result goes to the abstract upload methods;
 * showNextItem, autoMoveNext and handleFinish are the ways to move on afterwards. The player lives
 * from onCreateView to onDestroyView, and the binding's root is shown only through showContent
 * once data is set.
 */
package com.iflytek.library_business.card.listening

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesWithIndexFragment
import com.iflytek.library_business.databinding.BusFragmentCommonListeningBinding
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.widget.singleselect.old.OnItemClickEvent
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.dialog.SpeedRateDialog
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_common.utils.toast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import java.util.ArrayList

/**
 * Subclasses supply the adapter, the speed button visibility, the four upload methods and the
 * result jump; the base class keeps mDataList, mCurrentIndex and mCurrentData in step with the
 * pager.
 */
abstract class AbsListeningFragment :
    ExercisesWithIndexFragment<CommonListeningCardEntityWrapper, CommonListeningCardEntity>() {

    companion object {
        /** 短听力标识*/
        const val LISTENING_TYPE_SHORT = 1

        /** 长听力标识*/
        const val LISTENING_TYPE_LONG = 2

        /** 试卷标题*/
        const val TITLE = "title"

        /** 提交类型*/
        protected const val TYPE_SUBMIT = 1

        /** 下一题类型*/
        protected const val TYPE_NEXT = 2

        /** 更新用户答案类型*/
        private const val TYPE_UPDATE = 3
    }

    private lateinit var mBinding: BusFragmentCommonListeningBinding

    protected lateinit var mAdapter: CommonListeningCardAdapter

    /** 当前听力的类型*/
    protected var mListeningType: Int = 0

    private lateinit var mAudioPlayer: EAudioUserManager

    /** 获取数据的包装类*/
    override lateinit var mDataWrapper: CommonListeningCardEntityWrapper

    /**
     * Chooses what a moveNextTv click does: TYPE_SUBMIT uploads the page, TYPE_NEXT moves on, and
     * any other value also uploads.
     */
    private var mNextType = TYPE_SUBMIT

    /** 是否显示了日语*/
    private var mShowJapanese: Boolean = false

    /** 字幕是否被清除*/
    private var mIsSubtitleCleared: Boolean = false

    /**
     * When true, a system back press shows a confirmation dialog before the activity is finished;
     * it is set only through coverBackPressEvent.
     */
    private var mTakeOverBackPressEvent = false

    /** 正在处理中*/
    private var mIsInProcessing: Boolean = false

    /**
     * Created on first use and reused, so the speed listener set in initClick stays attached.
     */
    private val mSpeedRateDialog: SpeedRateDialog by lazy {
        SpeedRateDialog.newInstance()
    }

    /** 当前播放倍速*/
    private var mCurrentRate: Float = 1f

    /**
     * False after an answer upload had to stop running audio, so the stop and finish callbacks
     * lock the status button instead of resetting it; resetPageStatus sets it back to true.
     */
    private var isCanClickable = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // The returned view comes from the base class, and the listening layout is attached later
        // through showContent.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (showLoadingPage()) {
            showLoading()
        }
        // The player is created with each view and released with it; callbacks can come before data is set.
        mAudioPlayer = EAudioUserManager(requireContext())
        // Inflated without attaching to the container, because the root is handed to showContent
        // in setNewInstance.
        mBinding = BusFragmentCommonListeningBinding.inflate(inflater, container, false)
        // The adapter must exist before initView, which wires it into the pager.
        mAdapter = getAdapter()
        initView()
        return view
    }

    private fun initView() {
        // Tapping a card picture opens a full-screen viewer; position indexes mDataList, so the
        // adapter list and mDataList must stay the same list.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.pictureIv -> if (view is ImageView) {
                    XPopup.Builder(context)
                        .asImageViewer(
                            view, mDataList[position].picture, false,
                            -1, -1, -1, false,
                            Color.BLACK, SmartGlideImageLoader(),
                        null
                    ).show()
                }
            }
        }

        mBinding.contentRv.apply {
            adapter = mAdapter
            // Swiping is off, so pages change only through handleChange from the base class
            // navigation.
            isUserInputEnabled = false
            setPageTransformer(MarginPageTransformer(1))
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // ViewPager2 also reports programmatic setCurrentItem calls here, so index
                    // state follows every page change.
                    indexChangeTo(position)
                }
            })
        }
        with(mBinding) {
            audioSpeedRateIv.visibility = showSpeedRateView()
            tvJump.visibility = showJump2Next()
            // Audio is stopped before uploadSkipResult, which does nothing unless a subclass
            // overrides it.
            tvJump.setOnClickListener(ClickProxy({
                stopPlay()
                uploadSkipResult()
            }))
            superscriptTv.visibility = if (showPageIndex()) View.VISIBLE else View.GONE
        }
    }

    open override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with viewLifecycleOwner, so it is removed with the view; while the view
        // exists it always intercepts back.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressAction()
                }
            })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the view exists, so viewLifecycleOwner is available for the event observer in
        // initClick.
        bindingView()
        initClick()
    }

    /**
     *  外部调用的接口，用于更新UI，和展示数据
     */
    protected fun setNewInstance(data: CommonListeningCardEntityWrapper) {
        // resetData zeroes totalScore and selectIndex on the passed object itself and returns the
        // same instance.
        mDataWrapper = resetData(data)
        mDataList = mDataWrapper.entity
        // This right view is hidden again as soon as the status button is pressed.
        if (mDataWrapper.isPracticed) {
            mActivityCallback?.onRightViewVisible(View.VISIBLE)
        }
        with(mDataWrapper) {
            // Instructions appear only when screenText is present and the exercise starts on its
            // first page; while they are visible, startPlay plays the wrapper's audio instead of
            // the page's.
            if (!this.screenText.isNullOrBlank() && this.currentIndex <= 1) {
                mBinding.instructionsTv.text = this.screenText
                mBinding.instructionsTv.visibility = View.VISIBLE
                mBinding.superscriptTv.visibility = View.GONE
            }
        }
        mAdapter.setNewInstance(mDataList)
        // currentIndex is one-based: a value of 3 opens pager position 2, without animation.
        moveToPosition(pos = mDataWrapper.currentIndex - 1, anim = false)

        showContent(mBinding.root)
    }

    /** init click*/
    private fun initClick() {
        // The chosen rate is applied to the player at once and kept as the dialog's starting
        // value.
        mSpeedRateDialog.setOnSpeedRateListener(block = { rate ->
            mCurrentRate = rate
            mAudioPlayer.derailleur(false, mCurrentRate)
        })
        mBinding.audioSpeedRateIv.setOnClickListener {
            showSpeedRateDialog()
        }

        // Tied to viewLifecycleOwner; events with another resourceType, or arriving while this
        // view is not RESUMED, are ignored.
        LiveEventBus
            .get("event_single_select", OnItemClickEvent::class.java)
            .observe(viewLifecycleOwner) { singleSelectEvent ->
                if (singleSelectEvent != null && singleSelectEvent.resourceType == 1) {
                    if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        // The first answer marks the exercise as in progress.
                        checkIfInProcessing()
                        // Stores the choice on the question at questionIndex and scores it 5 if
                        // correct, else 0.
                        with(mCurrentData.questions[singleSelectEvent.questionIndex]) {
                            selectIndex = singleSelectEvent.singleChoiceBean.index
                            correct = singleSelectEvent.isCheckAnswer
                            if (singleSelectEvent.isCheckAnswer) {
                                totalScore = 5
                            } else {
                                totalScore = 0
                            }
                        }
                        // Short listening, or a page with one question, submits on the first
                        // answer: clicks are disabled, the result uploaded, running audio stopped
                        // with isCanClickable false so the stop callback locks the button, then
                        // the button is locked.
                        if (mListeningType == LISTENING_TYPE_SHORT || mCurrentData.questions.size == 1) {
                            nextItemClickable(false)
                            uploadShortListeningResult()
                            if (mAudioPlayer.isPlaying()) {
                                isCanClickable = false
                                stopPlay()
                            }

                            mBinding.stateSingleBtn.setCurrentType(StatusSingleButton.TYPE_ALL_UNABLE)
                        } else {
                            // A selectIndex of 0 means unanswered, and any such question returns
                            // from the observer, so Submit appears only when every question on the
                            // page has a choice.
                            mCurrentData.questions.forEach {
                                if (it.selectIndex == 0) {
                                    return@observe
                                }
                            }
                            if (mCurrentData.questions.size == 1) {
                                longListeningNextItemClick()
                            } else {
                                showSubmitItem()
                            }
                        }
                    }
                }
            }

        /** 点击进入下一页*/
        mBinding.moveNextTv.setOnClickListener(ClickProxy({
            // Uses the same short/long split as the answer observer.
            if (mListeningType == LISTENING_TYPE_SHORT || mCurrentData.questions.size == 1) {
                shortListeningNextItemClick()
            } else {
                longListeningNextItemClick()
            }
        }))
    }

    /**
     *  上传短听力结果
     */
    private fun uploadShortListeningResult() {
        // Example: with 4 pages, mCurrentIndex 3 uploads as finished and 0 to 2 as unfinished.
        if (mCurrentIndex >= mDataList.size - 1) {
            uploadShortListeningFinishedResult()
        } else {
            uploadShortListeningUnFinishedResult()
        }
    }

    /** 上传长听力结果*/
    private fun uploadLongListeningResult() {
        // Clicks stay disabled until showNextItem or a page change enables them again, so one page
        // is not submitted twice by tapping.
        nextItemClickable(false)
        if (mCurrentIndex >= mDataList.size - 1) {
            uploadLongListeningFinishedResult()
        } else {
            uploadLongListeningUnFinishedResult()
        }
        if (mAudioPlayer.isPlaying()) {
            isCanClickable = false
            stopPlay()
        }
        mBinding.stateSingleBtn.setCurrentType(StatusSingleButton.TYPE_ALL_UNABLE)
    }

    /** 长听力点击 - 下一题*/
    private fun longListeningNextItemClick() {
        // TYPE_SUBMIT is set by showSubmitItem and on every page change; TYPE_NEXT only by
        // showNextItem.
        when (mNextType) {
            TYPE_SUBMIT -> uploadLongListeningResult()
            TYPE_NEXT -> longListeningNextItem()
            else -> uploadLongListeningResult()
        }
    }

    /** 长听力点击 - 下一题*/
    private fun longListeningNextItem() {
        shortListeningNextItem()
    }

    /** 短听力点击 - 下一题*/
    private fun shortListeningNextItemClick() {
        when (mNextType) {
            TYPE_SUBMIT -> uploadShortListeningResult()
            TYPE_NEXT -> shortListeningNextItem()
            else -> uploadShortListeningResult()
        }
    }

    /** 短听力下一题*/
    private fun shortListeningNextItem() {
        moveToNext()
    }

    protected fun setSkipButtonGone(isGone: Boolean) {
        mBinding.tvJump.visibility = if (isGone) View.GONE else View.VISIBLE
    }

    /**
     * Picks the Japanese or default text by mShowJapanese and clears the cleared flag so
     * translation toggles can refresh it.
     */
    private fun setSubtitle() {
        mIsSubtitleCleared = false
        if (mShowJapanese) {
            mBinding.busLSSubtitlesView.setContent(mCurrentData.screenJp.parseStrHtmlOrNormal())
        } else {
            mBinding.busLSSubtitlesView.setContent(mCurrentData.screenText.parseStrHtmlOrNormal())
        }
    }

    /**
     * The flag keeps onTranslateCheck from restoring a subtitle after playback has stopped.
     */
    private fun clearSubtitle() {
        mIsSubtitleCleared = true
        mBinding.busLSSubtitlesView.setContent("")
    }

    /**
     *  重置每个question的分数和选中项
     */
    private fun resetData(data: CommonListeningCardEntityWrapper): CommonListeningCardEntityWrapper {
        data.entity.forEach { entity ->
            entity.questions.forEach {
                it.totalScore = 0
                it.selectIndex = 0
            }
        }
        return data
    }

    /**
     *  计算总分
     */
    protected fun calculateScore(): Double {
        // Sums the current page's scores: two correct questions give 10.0.
        var totalScore = 0.0
        mCurrentData.questions.forEach {
            totalScore += it.totalScore
        }
        return totalScore
    }

    /**
     *  获取每页总的问题个数
     */
    protected fun currentSubjectCount(): Int {
        return mCurrentData.questions.size
    }

    /**
     *  生成用户每个小题的结果
     */
    protected fun generateUploadResultData(): String {
        // Also marks every question as submitted. Each entry holds the question index, its score
        // and selectIndex as a string, serialized as a JSON array.
        val list = ArrayList<UploadResultData>()
        mCurrentData.questions.forEach {
            it.isSubmit = true
            list.add(
                UploadResultData(
                    it.index,
                    it.totalScore,
                    it.selectIndex.toString()
                )
            )
        }
        return Gson().toJson(list)
    }

    /**
     * 生成Kawai的每个小题目的结果
     */
    protected fun generateKawaiUploadResultData(): String {
        // Scores are multiplied by 20, so a correct question's 5 becomes 100; unlike
        // generateUploadResultData, questions are not marked submitted.
        val list = ArrayList<UploadResultData>()
        mCurrentData.questions.forEach {
            list.add(
                UploadResultData(
                    it.index,
                    it.totalScore * 20,
                    it.selectIndex.toString()
                )
            )
        }
        return Gson().toJson(list)
    }

    /**
     * Shows the button labelled Submit but leaves its clickability as it is.
     */
    fun showSubmitItem() {
        mNextType = TYPE_SUBMIT
        mBinding.moveNextTv.text = resources.getString(R.string.bus_submit)
        setMoveNextViewStatus(true)
    }

    /**
     * Unlike showSubmitItem, also re-enables clicks, which uploadLongListeningResult and the short
     * answer path turned off.
     */
    fun showNextItem() {
        mNextType = TYPE_NEXT
        mBinding.moveNextTv.text = resources.getString(R.string.bus_next)
        setMoveNextViewStatus(true)
        nextItemClickable(true)
    }

    fun nextItemClickable(click: Boolean) {
        mBinding.moveNextTv.isClickable = click
    }

    private fun dismissNextItem() {
        setMoveNextViewStatus(false)
    }

    /** 上传短听力测评已结束的题目*/
    abstract fun uploadShortListeningFinishedResult()

    /** 上传短听力测评未结束的题目*/
    abstract fun uploadShortListeningUnFinishedResult()

    /** 上传长听力测评已结束的题目*/
    abstract fun uploadLongListeningFinishedResult()

    /** 上传长听力测评未结束的题目*/
    abstract fun uploadLongListeningUnFinishedResult()

    /** 处理上传数据测评*/
    abstract fun handleUploadDataSuccess()

    /****重写*********************************************************************************/
    protected open fun coverBackPressEvent() {
        // Subclasses call this to make back presses ask for confirmation.
        mTakeOverBackPressEvent = true
    }

    protected open fun uploadSkipResult() {}

    /** 获取Adapter*/
    abstract fun getAdapter(): CommonListeningCardAdapter

    /** 倍速按钮的可见性，View.VISIBLE 或 View.GONE*/
    abstract fun showSpeedRateView(): Int

    protected open fun showLoadingPage(): Boolean {
        return true
    }

    /***空实现方法****************************************************************************/
    /** 处理状态*/
    protected open fun processingStatus(isBegin: Boolean) {}

    /**
     * 展示进度
     * 默认展示
     */
    protected open fun showPageIndex(): Boolean {
        return true
    }

    /**
     * 展示跳过的按钮
     * 默认隐藏
     */
    protected open fun showJump2Next(): Int {
        return View.GONE
    }

    /**
     * Ends the in-progress state before jump2Result runs.
     */
    override fun handleFinish() {
        processingStatus(false)
        jump2Result()
    }

    /***Overriding Function****************************************************************************/
    abstract fun jump2Result()

    /*****************************************************************************************/

    override fun beforeIndexChange(index: Int) {
        // Every page change starts with the next button enabled but hidden.
        checkSubtitle(false)
        nextItemClickable(true)
        dismissNextItem()
    }

    override fun handleChange(pos: Int, hasAnim: Boolean) {
        // The only place the pager is moved; onPageSelected then reports the new position.
        mBinding.contentRv.setCurrentItem(pos, hasAnim)
    }

    override fun afterIndexChange(from: Int, index: Int) {
        resetPageStatus(index)
    }

    /**
     * Instructions stay visible only on page 0, and only when screenText is present.
     */
    private fun resetPageStatus(index: Int) {
        with(mDataWrapper) {
            if (!this.screenText.isNullOrBlank()) {
                mBinding.instructionsTv.visibility =
                    if (index > 0) View.GONE else View.VISIBLE
            }
        }
        // Example: index 1 of 5 pages shows "2/5".
        mBinding.superscriptTv.text = "${index + 1}/${mDataList.size}"
        isCanClickable = true
        // The next type returns to submit, but the button stays hidden until the page is answered.
        showSubmitItem()
        setMoveNextViewStatus(false)
        // Once the exercise is in progress, each new page starts its audio without a tap.
        if (mIsInProcessing) {
            startPlay()
        }
    }

    /*****************************************************************************************/

    fun autoMoveNext() {
        // Waits 2000 ms so the answer feedback can be seen before the page changes.
        moveToNext(delay = 2000L)
    }

    override fun onTranslateCheck(isChecked: Boolean) {
        mShowJapanese = isChecked
        mAdapter.checkTitleContent(isChecked)
        // Switches the visible subtitle language only while audio is active; after playback ends
        // the subtitle stays empty.
        if (mIsInProcessing && !mIsSubtitleCleared) {
            setSubtitle()
        }
    }

    override fun onSubtitleCheck(isChecked: Boolean) {
        if (isChecked) {
            mBinding.busLSSubtitlesView.popUpQuestionTips()
        } else {
            mBinding.busLSSubtitlesView.collapseQuestionTips()
        }
    }

    /**
     * 重置所有练习的数据，供子类调用
     */
    protected open fun resetAllPracticeData() {
        // Returns every page to an unanswered state behind the loading page.
        showLoading()
        mDataList.forEach { it ->
            it.showJapanese = false
            it.showTranslation = false
            it.showCaption = false
            it.questions.forEach { question ->
                question.checkAnswer = false
                question.correct = false
                question.isRefresh = false
                question.isSubmit = false
                question.selectIndex = 0
                question.totalScore = 0
                // Answers are reshuffled on a mutable copy, as configured by option_random on the
                // card.
                question.answers = question.answers.toMutableList().apply { makeShuffle(it.option_random) }
            }
        }
        mBinding.stateSingleBtn.resetToInit()
        dismissNextItem()
        resetSubtitle()
        mIsInProcessing = false
        isCanClickable = true
        mAdapter.setList(mDataList)
        // With a single page the pager is already at position 0, so the page status is reset here
        // directly.
        if (mDataList.size == 1) resetPageStatus(0)
        moveToPosition(0, false)

        // Content is shown one second later, after the list and position are reset.
        handler.postDelayed({
            showContent(mBinding.root)
        }, 1000L)
    }

    private fun resetSubtitle() {
        clearSubtitle()
        checkSubtitle(false)
    }

    /**
     * processingStatus(true) fires once, on the first move into the in-progress state.
     */
    private fun checkIfInProcessing() {
        if (!mIsInProcessing) {
            mIsInProcessing = true
            processingStatus(true)
        }
    }

    protected fun goneSubtitle() {
        mBinding.busLSSubtitlesView.visibility = View.GONE
    }

    protected fun isCurrentQuestionCorrect(): Boolean {
        // Returns true only when every question is correct, at the last index; the first wrong one
        // returns false. An empty list or any exception gives false.
        try {
            mCurrentData.questions.forEachIndexed { index, it ->
                if (it.correct) {
                    if (index == mCurrentData.questions.size - 1) {
                        return true
                    }
                } else {
                    return false
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    private fun bindingView() {
        // Callbacks can arrive before data is set, which the guards in the listener check.
        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())
        mBinding.stateSingleBtn.setClickListener(listener = { clickType ->
            mActivityCallback?.onRightViewVisible(View.GONE)
            singleMultiBtnClick(clickType)
        })
    }

    /**
     * Playing pauses, paused resumes and init starts playback; other button types are ignored.
     */
    private fun singleMultiBtnClick(type: Int) {
        when (type) {
            StatusSingleButton.TYPE_AUDIO_PLAYING -> pausePlay()
            StatusSingleButton.TYPE_AUDIO_PAUSE -> resumePlay()
            StatusSingleButton.TYPE_INIT -> startPlay()
        }
    }

    private fun showSpeedRateDialog() {
        mSpeedRateDialog.showDialog(mCurrentRate, childFragmentManager)
    }

    /***播放器播放相关*/
    private fun startPlay() {
        checkIfInProcessing()
        // While instructions are visible the wrapper's audioFile plays, or an empty path if it is
        // null; otherwise the current page's audio plays.
        val path: String = if (mBinding.instructionsTv.visibility == View.VISIBLE) {
            mDataWrapper.audioFile ?: ""
        } else {
            mCurrentData.contentAudioPath
        }
        val uri = Uri.parse(path)
        val audioItem = AudioItem(path, uri, 2)
        startNewItem(audioItem)

        // A fragment that has not reached STARTED stops the audio it just started.
        if (lifecycle.currentState == Lifecycle.State.CREATED) {
            stopPlay()
        }
    }

    override fun onBackClick() {
        mAudioPlayer.stop(true)
    }

    protected open fun setMoveNextViewStatus(visible: Boolean) {
        mBinding.moveNextTv.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun startNewItem(item: AudioItem) {
        mAudioPlayer.play(item)
    }

    private fun resumePlay() {
        mAudioPlayer.resume()
    }

    private fun pausePlay() {
        mAudioPlayer.pause()
    }

    private fun stopPlay() {
        mAudioPlayer.stop(true)
    }

    private fun init() {
    }

    protected fun playWhetherCorrectlySound() {
        if (isCurrentQuestionCorrect()) {
            FeedbackSoundPlayer.defaultSelectRightSound()
        } else {
            FeedbackSoundPlayer.defaultSelectWrongSound()
        }
    }

    protected fun checkAnswers() {
        mAdapter.checkAnswers(mDataList, mCurrentIndex)
    }

    protected open fun checkIfLast(): Boolean {
        return mCurrentIndex >= mDataList.size - 1
    }

    private inner class MyPlayerEventListener : OnPlayerEventListener() {
        override fun onPlayerStop() {
            // Player events can come before setNewInstance, when the binding has no data to show.
            if (!this@AbsListeningFragment::mDataWrapper.isInitialized) {
                return
            }
            // Resets the button for a new play, unless an upload stopped the audio, in which case
            // it stays locked.
            if (isCanClickable) {
                mBinding.stateSingleBtn.resetToInit()
            } else {
                mBinding.stateSingleBtn.setCurrentType(StatusSingleButton.TYPE_ALL_UNABLE)
            }
            mStatusHelper.audioStop()
            clearSubtitle()
        }

        override fun onPlayerReady() {
            if (!this@AbsListeningFragment::mDataWrapper.isInitialized) {
                return
            }
            mBinding.stateSingleBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_PLAYING)
            mStatusHelper.audioPlaying()
            setSubtitle()
        }

        override fun onProgress(percent: Double) {
            mBinding.stateSingleBtn.setAudioProgress(percent)
        }

        override fun onPlayFinished() {
            // Hiding the instructions here means the next startPlay on this page uses the page
            // audio instead of the wrapper audio.
            mBinding.instructionsTv.visibility = View.GONE
            mBinding.superscriptTv.visibility = if (showPageIndex()) View.VISIBLE else View.GONE
            checkIfInProcessing()
            if (isCanClickable) {
                mBinding.stateSingleBtn.resetToInit()
            } else {
                mBinding.stateSingleBtn.setCurrentType(StatusSingleButton.TYPE_ALL_UNABLE)
            }
            mStatusHelper.audioStop()
            clearSubtitle()
        }

        override fun onPlayerPause() {
            mBinding.stateSingleBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_PAUSE)
            mStatusHelper.audioPaused()
        }

        override fun onPlayerResume() {
            mStatusHelper.audioPlaying()
        }

        override fun onError(errorMsg: String) {
            // An error always returns the button to its initial state, whatever isCanClickable is.
            mBinding.stateSingleBtn.resetToInit()
            R.string.bus_audio_error.toast()
            mStatusHelper.audioStop()
            clearSubtitle()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only pauses; playback is not resumed when the fragment comes back.
        if (this::mAudioPlayer.isInitialized) {
            if (mAudioPlayer.isPlaying()) {
                mAudioPlayer.pause()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (this::mAudioPlayer.isInitialized) {
            // Releases the player created in onCreateView; onCreateView makes a new one.
            mAudioPlayer.release()
        }
    }

    protected fun showSpeechSpeed(show: Boolean) {
        // May be called before onCreateView has made the binding.
        if (this::mBinding.isInitialized) {
            mBinding.audioSpeedRateIv.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    protected fun getCurrentQuestionId(): Int {
        return mCurrentData.index
    }

    private fun backPressAction() {
        // With the takeover on, the activity closes only after the positive button is pressed.
        if (mTakeOverBackPressEvent) {
            DialogUtils.showMDDialog_(
                context = requireContext(),
                content = R.string.bus_popup_quit,
                positiveText = R.string.common_ok,
                negativeText = R.string.bus_str_cancel,
                isCancelable = true,
                positiveCallback = { finishCurrentActivity() }
            )
        } else {
            finishCurrentActivity()
        }
    }

    override fun lazyInit() {
        init()
    }
}
