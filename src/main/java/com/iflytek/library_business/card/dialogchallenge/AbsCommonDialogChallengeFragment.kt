/*
 * Runs a dialog-dubbing exercise: it lists the dialog lines in a RecyclerView and steps through
 * them by index. For each line it plays the audio when another speaker says it, runs a speech
 * evaluation on the user's lines, or counts down on text waiting cards. setNewInstance loads the
 * data and, depending on setInitType, may open a role picker. The countdown dialog then resets the
 * index and calls prepareForProcessing. Player and evaluator callbacks call prepareForProcessing
 * again to move on, sharing mCurrentProcessIndex and mCurrentData. Tapping a line outside the flow
 * plays it in a separate custom mode, which resets the index when it ends.
 */
package com.iflytek.library_business.card.dialogchallenge

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesNoIndexFragment
import com.iflytek.library_business.card.CommonDialogChallengeCardEntity
import com.iflytek.library_business.card.CommonDialogChallengeCardWrapper
import com.iflytek.library_business.card.IBaseProcessing
import com.iflytek.library_business.card.adapter.DialogChallengeAdapter
import com.iflytek.library_business.databinding.BusFragmentCommonDialogchallengeBinding
import com.iflytek.library_business.dialog.CommonChoosePersonDialog
import com.iflytek.library_business.dialog.CommonCountDownDialog
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.helper.ScoreRejectHelper
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.widget.CenterLayoutManager
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.evaluate.SWEvaluateManager
import com.iflytek.library_common.evaluate.SimpleResultCallback
import com.iflytek.library_common.evaluate.core.entity.EvaluateParams
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.RxTimer
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.toast
import io.reactivex.disposables.Disposable

/**
 * 公用对话配音组件
 */
abstract class AbsCommonDialogChallengeFragment : ExercisesNoIndexFragment<CommonDialogChallengeCardWrapper, CommonDialogChallengeCardEntity>(), IBaseProcessing {

    companion object {

        /**
         * A subclass returns one of these from setInitType. They decide whether the role picker
         * opens when the data loads, opens on a start-button click, or is skipped so that every
         * line is evaluated.
         */
        const val TYPE_INIT_SHOW_DIALOG = 1
        const val TYPE_INIT_CAN_SCROLL = 2
        const val TYPE_INIT_SPECIFY_ALL = 3

        /**
         * Compared with each item's waitingType in waitingCardProcess. Any other value, including
         * empty, makes the item be skipped at once.
         */
        const val WAITING_TYPE_TEXT = "text"
        const val WAITING_TYPE_AUDIO = "audio"
        const val WAITING_TYPE_EMPTY = "empty"

        /**
         * Matched against mCurrentProcessType, ignoring case in processingNextStep and exactly in
         * setTypePermutations. When it matches, every non-waiting line is evaluated instead of
         * played.
         */
        private const val EVALUATE_ALL = "all"
        private const val EVALUATE_ALL_NAME = "全員"
    }

    //通识：音频播放器
    private val mAudioPlayer: EAudioUserManager by lazy {
        // First accessed in onCreate when the listener is attached, so the player is built there
        // and needs a context by then.
        EAudioUserManager(requireContext())
    }

    //通识：评测引擎实例
    private val mNewEvaluator: SWEvaluateManager = SWEvaluateManager()

    //viewbinding界面
    private lateinit var mBinding: BusFragmentCommonDialogchallengeBinding

    //标记-是否处于处理流程中
    private var mIsInProcessing = false

    /*======角色选择=======*/
    //选择角色弹窗
    private lateinit var mChoosePersonDialog: CommonChoosePersonDialog

    //标记-允许接管返回事件
    private var mTakeOverBackPressEvent = false

    //recyclerview适配器
    private lateinit var mAdapter: DialogChallengeAdapter

    //标记-是否显示英文
    private var mIsShowEnglish = true

    /**
     * Index of the line being handled. It starts at -1 because prepareForProcessing increments
     * before use, so the first step handles index 0. Item clicks also overwrite it.
     */
    private var mCurrentProcessIndex = -1

    /**
     * The last item tapped in custom playback; a repeat tap on it pauses or resumes instead of
     * restarting. It starts at -2, and resetItem sets it to -1, so both values lie below any
     * adapter position.
     */
    private var mLastProcessIndex = -2

    //标记-当前选择的角色下标
    private var mChoosedPos = -1

    //标记-当前角色
    private var mCurrentCharacter = ""

    //标记-当前处理的是全部还是部分
    private var mCurrentProcessType = EVALUATE_ALL

    override lateinit var mDataWrapper: CommonDialogChallengeCardWrapper

    override lateinit var mCurrentData: CommonDialogChallengeCardEntity

    //标记-当前处于自定选择时对应的播放状态
    private var mIsCustomPlaying = false

    //标记-当前处于自定选择时的播放
    private var mIsInCustomProcessing = false

    //定时结束运行事件
    private var mTimerDispose: Disposable? = null

    //单个录音时长
    private var mRecordDuration = 0

    //标记-录音状态
    private var mIsRecording = false

    /**
     * Seconds left on the text waiting countdown, updated on each tick. A non-zero value means a
     * countdown was interrupted, and waitingStaticTextProcess restarts from it instead of the full
     * time.
     */
    private var lastRecordTime: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //新评测引擎初始化
        mNewEvaluator.easyInit(requireContext())

        //音频播放器初始化
        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())

        //添加资源栏标记
        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
    }

    /**
     * The base class's view is returned, while the binding is only inflated here; its root is
     * handed to showContent later in initView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        mBinding = BusFragmentCommonDialogchallengeBinding.inflate(inflater, container, false)

        with(mBinding.singleStateBtn) {
            //总状态按钮点击事件
            this.setClickListener { singleMultiBtnClick(it) }
            //倒计时结束事件
            this.setRecordTimerFinishedListener {
                stopRecording()
            }
            //点击停止录音时候执行的操作
            this.setOnRecordStopClickListener {
                stopRecording()
            }
        }

        mChoosePersonDialog = CommonChoosePersonDialog()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //返回事件接管
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = backPressAction()
        })
    }


    /**
     * 显示英文切换事件
     */
    override fun onTranslateCheck(isChecked: Boolean) {
        // Flips the stored flag on each call instead of copying isChecked; the adapter receives
        // the opposite of mIsShowEnglish.
        mIsShowEnglish = !mIsShowEnglish
        mAdapter.freshChangeLanguage(!mIsShowEnglish)
    }

    //==============    状态控制流程     ===========
    /**
     * 总状态按键事件监听回调
     */
    private fun singleMultiBtnClick(type: Int) {
        // Maps the button's current state to an action. The initial state starts the flow, the
        // playing state pauses and the paused state resumes; any other state is ignored.
        when (type) {
            StatusSingleButton.TYPE_INIT -> clickStartProcessing()
            StatusSingleButton.TYPE_AUDIO_PLAYING -> pausePlay()
            StatusSingleButton.TYPE_AUDIO_PAUSE -> resumePlay()
        }
    }

    /**
     * 开始处理流程
     */
    private fun clickStartProcessing() {
        // Stops any line preview first, and processingStatus(true) lets a subclass react. With
        // TYPE_INIT_SHOW_DIALOG the picker already ran at load, so the flow continues from
        // mCurrentProcessIndex without any dialog.
        stopPlay()
        processingStatus(true)
        when (setInitType()) {
            TYPE_INIT_SHOW_DIALOG -> prepareForProcessing()
            TYPE_INIT_CAN_SCROLL -> showChooseDialog()
            TYPE_INIT_SPECIFY_ALL -> showCountDownDialog()
        }
    }

    /**
     * 处理流程-准备阶段(判断是否结束或进入下一个)
     * 通过mCurrentProcessIndex来判断当前在哪个item
     */
    private fun prepareForProcessing() {
        // Clears the recording flag, then advances. The flow ends once the index reaches
        // items.size. Example: two lines plus the appended empty card give size 3, so indices 0
        // and 1 are handled, 2 is skipped as empty, and 3 calls processEnd.
        mIsRecording = false
        mCurrentProcessIndex++
        if (checkProcessEnd()) processEnd()
        else processingNextStep()
    }

    /**
     * 处理流程-处理下一个流程,处理到哪个item
     */
    private fun processingNextStep() {
        // The list is highlighted and scrolled before mCurrentData is switched, so the list and
        // the data follow the same index.
        mAdapter.freshProcessingItem(mCurrentProcessIndex)
        mBinding.busDCRv.smoothScrollToPosition(mCurrentProcessIndex)
        mCurrentData = mDataWrapper.items[mCurrentProcessIndex]
        // There are three branches. An id of -100 marks a waiting card. If a single role was
        // picked and someone else speaks the line, its audio is played. Otherwise (all mode, or
        // the user's own line) the user records.
        if (mCurrentData.id == -100) waitingCardProcess()
        else if (!mCurrentProcessType.equals(EVALUATE_ALL, ignoreCase = true) && mCurrentCharacter != mCurrentData.speakerName) audioProcess()
        else {
            // The button is disabled and a beep sounds, and evaluation starts 900 ms later. The
            // fragment may be detached by then, which evaluatingProcess checks.
            mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_UNABLE)
            FeedbackSoundPlayer.beeSound()
            handler.postDelayed({ evaluatingProcess() }, 900)
        }
    }

    /**
     * 处理流程-waiting音频类型组件处理流程走向
     */
    private fun waitingCardProcess() {
        // Audio waiting cards use the same playback path as other speakers' lines, so
        // onPlayFinished advances past them. Empty or unknown types advance at once.
        when (mCurrentData.waitingType) {
            WAITING_TYPE_TEXT -> waitingStaticTextProcess()
            WAITING_TYPE_AUDIO -> waitingAudioProcess()
            else -> prepareForProcessing()
        }
    }

    /**
     * 处理流程-处理一般text等待类型逻辑
     */
    private fun waitingStaticTextProcess() {
        val timer = RxTimer()
        // A limitTime of zero or less falls back to 3 seconds. Example: with limitTime 10, going
        // to background with 4 s left keeps lastRecordTime at 4, so returnToForeground restarts
        // the countdown at 4.
        val time = if (mCurrentData.limitTime <= 0)3 else mCurrentData.limitTime
        val startTime =if (this.lastRecordTime!=0)this.lastRecordTime else time
        // The disposable is kept so that releaseTimer can stop the countdown on background or on
        // destroy.
        mTimerDispose = timer.start(startTime)
        mBinding.bottomCountTv.visibility = View.VISIBLE
        timer.setCountDownListener {
            val text = getToStringCompat(R.string.bus_secondsremained_colon) + "${it}s"
            mBinding.bottomCountTv.text = text
            lastRecordTime = it
        }
        timer.setCountDownFinishedListener {
            mBinding.bottomCountTv.visibility = View.GONE
            mBinding.bottomCountTv.text = ""
            // Clearing lastRecordTime makes the next text card start from its own full time.
            lastRecordTime = 0
            prepareForProcessing()
        }
        // All button actions stay disabled during the countdown; only the finish listener moves
        // the flow on.
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_ALL_UNABLE)
    }

    /**
     * 处理流程-处理音频等待类型
     */
    private fun waitingAudioProcess() {
        audioProcess()
    }

    /**
     * 处理流程-音频处理
     */
    private fun audioProcess() {
        // Returns without playing if no item has been taken from the list yet.
        if (!this::mCurrentData.isInitialized) return
        val url = mCurrentData.contentAudioPath
        val uri = Uri.parse(url)
        val audioItem = AudioItem(url, uri, 2)
        startNewItem(audioItem)
    }

    /**
     * 处理流程-评测处理
     */
    private fun evaluatingProcess() {
        if (!this::mCurrentData.isInitialized) return
        // Needed because this runs from a delayed post, and requireActivity below throws when the
        // fragment is not attached.
        if (!isAdded) return
        mStatusHelper.recording()
        mIsRecording = true
        with(mBinding.singleStateBtn) {
            // The record time is limitTime passed through protectLimitTime for the category. When
            // that timer ends or the user taps stop, stopRecording stops the engine, and the
            // result arrives in success.
            this.setRecordParams(
                       time = mCurrentData.limitTime.protectLimitTime(mCurrentData.category), category = mCurrentData.category)
            this.setCurrentType(StatusSingleButton.TYPE_RECORD_LOADING)
        }
        //启动新评测引擎
        mNewEvaluator.start(
            generateEvaluateParams(),
            requireActivity(),
            object : SimpleResultCallback() {
                // On error the line is skipped and the flow moves on without a result.
                override fun error(msg: String) {
                    LogFactory.i(TAG, "msg:$msg")
                    prepareForProcessing()
                    mStatusHelper.recordStop()
                    mIsRecording = false
                }

                // The rejection strategy is applied first, then the result goes to
                // handleEvaluatedResult with the duration stored by recordAddition. This callback
                // does not advance the flow; a subclass moves on through continueProcessing.
                override fun success(result: EvaluateResultEntity) {
                    LogFactory.i(TAG, "result:$result ")
                    LogFactory.i(TAG, "mp3Path:${result.mp3Path} ")
                    handleEvaluatedResult(ScoreRejectHelper.rejectionStrategy(result), mRecordDuration)
                    mStatusHelper.recordStop()
                }

                override fun recordAddition(recordDuration: Int) {
                    mRecordDuration = recordDuration
                    LogFactory.i(TAG, "recordDuration:$recordDuration ")
                }


                override fun volumeChanged(volume: Int) {
                    mBinding.singleStateBtn.setVolume(volume - 60)
                }

                override fun connected() {
                    // The button switches from loading to recording only once the engine reports
                    // that it is connected.
                    mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_RECORDING)
                }

                // Reached through cancelEvaluating. It stops recording and returns the button to
                // its initial state without advancing the flow.
                override fun cancel() {
                    mStatusHelper.recordStop()
                    mIsRecording = false
                    with(mBinding.singleStateBtn) {
                        this.setCurrentType(StatusSingleButton.TYPE_RECORD_CANCEL)
                        this.resetToInit()
                    }
                }
            })
    }

    /**
     * 评测参数生成
     */
    private fun generateEvaluateParams(): EvaluateParams {
        // File names use the current index, so each line gets its own files and a repeat of the
        // same line reuses its paths. For example, index 2 gives rec_challenge_2.wav and
        // rec_challenge_2.pcm.
        val path =
            "${recordFileParenPath()}/rec_challenge_${mCurrentProcessIndex}.wav"
        val pcmPath =
            "${recordFileParenPath()}/rec_challenge_${mCurrentProcessIndex}.pcm"
        val word = mCurrentData.originalEvaluatingText //评测的文本内容
        val cate = mCurrentData.category //评测的题型
        val cn = mCurrentData.originRenderContent
        val extra = SWEvaluateManager.extra(
            "AbsCommonDialogChallengeFragment",
            mDataWrapper.resourceCode
        )
        return EvaluateParams(word, cate, screenText = cn, recordPath = path, tempPcmPath = pcmPath,
                              testMode = false, extra = extra)
    }

    /**
     * 设置适配器的角色类型
     */
    private fun setTypePermutations() = if (mCurrentProcessType == EVALUATE_ALL)
        /**
         * In all mode the adapter gets the full speaker list; in single mode it gets only the
         * chosen character name.
         */
        mAdapter.setType(DialogChallengeAdapter.ActionType.All, speakers = mDataWrapper.speakers)
    else
        mAdapter.setType(DialogChallengeAdapter.ActionType.Single, mCurrentCharacter)

    /**
     *  检查流程结束
     */
    private fun checkProcessEnd() = mCurrentProcessIndex >= mDataWrapper.items.size

    /**
     * 停止录音
     */
    private fun stopRecording() {
        // Ends capture. The engine then reports success or error, and the button shows evaluating
        // in the meantime.
        mNewEvaluator.stop()
        mStatusHelper.recordEvaluating()
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_EVALUATING)
    }

    /**
     * 重置card数据
     */
    private fun resetItem() {
        // Also runs after custom playback ends and when recording is cancelled in background, so
        // the next prepareForProcessing starts from index 0.
        mCurrentProcessIndex = -1
        mLastProcessIndex = -1
        mAdapter.freshProcessingItem(mCurrentProcessIndex)
    }

    //==============    通用方法     ===========
    /**
     * 通用-view初始化
     */
    private fun initView() {
        mAdapter = DialogChallengeAdapter()
        //item点击播放对应音频
        mAdapter.setItemClickListener { position ->
            //在这个地方处理任何用户选中该item
            mIsInCustomProcessing = true
            mCurrentProcessIndex = position
            if (mCurrentProcessIndex == mLastProcessIndex) {
                if (mIsCustomPlaying) pausePlay() else resumePlay()
            } else {
                //切换到新的item，开始播放
                mLastProcessIndex = mCurrentProcessIndex
                val url = mDataWrapper.items[position].contentAudioPath
                val audioItem = AudioItem(url, Uri.parse(url), 2)
                startNewItem(audioItem)
            }
        }
        mBinding.busDCRv.apply {
            this.adapter = mAdapter
            this.layoutManager = CenterLayoutManager(requireContext())
            //关闭item动画
            this.itemAnimator = null
        }
        // The adapter stays in Preview mode until the countdown applies setTypePermutations.
        mAdapter.setType(DialogChallengeAdapter.ActionType.Preview, speakers = mDataWrapper.speakers)
        mAdapter.setNewInstance(mDataWrapper.items)
        showContent(mBinding.root)
    }

    /**
     * 开始一个新的播放
     */
    private fun startNewItem(audioItem: AudioItem) {
        mAudioPlayer.play(audioItem)
    }

    /**
     * 继续播放
     */
    private fun resumePlay() {
        mAudioPlayer.resume()
    }

    /**
     * 暂停播放
     */
    private fun pausePlay() {
        mAudioPlayer.pause()
    }

    /**
     * 停止播放
     */
    private fun stopPlay() {
        mAudioPlayer.stop()
    }

    /**
     * 取消评测任务
     */
    private fun cancelEvaluating() {
        // Cancels only while recording; the engine's cancel callback then resets the state.
        if (mIsRecording) mNewEvaluator.cancel()
    }

    /**
     * 显示角色选择框
     */
    private fun showChooseDialog() {
        val fragmentManager = parentFragmentManager
        mChoosePersonDialog.setData(mDataWrapper.speakers)
        mChoosePersonDialog.show(fragmentManager, "Choose person")
        // getOrNull ignores a position outside the speaker list, so the role stays unchanged and
        // no countdown is shown. The speaker's type becomes the process type, so a speaker whose
        // type is all makes every line evaluated.
        mChoosePersonDialog.choosePerson {
            mChoosedPos = it
            mDataWrapper.speakers.getOrNull(it)?.let { bean ->
                mCurrentCharacter = bean.name
                mCurrentProcessType = bean.type
                showCountDownDialog()
            }
        }
        mChoosePersonDialog.closeListener {
            // Closing the picker calls the directQuit hook only when setInitType is
            // TYPE_INIT_SHOW_DIALOG.
            if (setInitType() == TYPE_INIT_SHOW_DIALOG) directQuit()
        }
    }

    /**
     * 显示倒计时弹窗
     */
    private fun showCountDownDialog() {
        val manager = parentFragmentManager
        val countDownDialog = CommonCountDownDialog()
        countDownDialog.show(manager, "Count down dialog")
        countDownDialog.setCountDownFinishedListener {
            // The index is reset to -1 so that prepareForProcessing starts at item 0.
            // mIsInProcessing is set only after the first step has begun.
            mCurrentProcessIndex = -1
            mAdapter.setStartProcessing(true)
            setTypePermutations()
            prepareForProcessing()
            mIsInProcessing = true
        }
    }

    /**
     * 资源释放
     */
    private fun release() {
        // Called from onDestroyView. It stops and frees the player, releases the engine and
        // disposes the countdown.
        mAudioPlayer.stop()
        mAudioPlayer.release()
        mNewEvaluator.releaseEngine()
        releaseTimer()
    }

    /**
     * 释放定时
     */
    private fun releaseTimer() {
        // Disposes only a live timer; a null or already disposed one is left as it is.
        if (mTimerDispose != null && !mTimerDispose!!.isDisposed) mTimerDispose?.dispose()
    }

    //==============    通用方法     ===========
    override fun returnToForeground() {
        // The && chain reads the lateinit mCurrentData only after processing has started, when
        // processingNextStep has set it. It restarts an interrupted text countdown from
        // lastRecordTime.
        if (mIsInProcessing
            && mCurrentData.id == -100
            && mCurrentData.waitingType == WAITING_TYPE_TEXT
        ) waitingStaticTextProcess()
    }

    override fun backToBackground() {
        // The timer is stopped but lastRecordTime is kept, so the foreground path can resume it.
        // While recording, resetItem runs before cancelEvaluating, which still sees mIsRecording
        // as true and cancels.
        releaseTimer()
        pausePlay()
        if (mIsRecording) {
            resetItem()
            cancelEvaluating()
        }
    }

    /*==============  自定义  =============*/

    protected open fun processingStatus(isBegin: Boolean) {}

    //==============    抽取方法     ===========
    /**
     * 设置卡片包裹类的数据
     */
    protected open fun setNewInstance(data: CommonDialogChallengeCardWrapper) {
        // The empty card is appended to the passed wrapper's own list before it is stored, so
        // items.size includes it. TYPE_INIT_SPECIFY_ALL presets all mode here because no picker
        // runs. TYPE_INIT_CAN_SCROLL waits for the start button.
        addEmptyView(data)
        mDataWrapper = data
        initView()
        when(setInitType()){
            TYPE_INIT_SHOW_DIALOG->showChooseDialog()
            TYPE_INIT_SPECIFY_ALL->{
                mCurrentProcessType = EVALUATE_ALL
                mCurrentCharacter = EVALUATE_ALL_NAME
            }
        }
    }

    /**
     * 添加空的数据
     */
    private fun addEmptyView(data: CommonDialogChallengeCardWrapper) {
        // An id of -100 with WAITING_TYPE_EMPTY makes waitingCardProcess skip this last card and
        // go straight to the end check.
        data.items.add(
            CommonDialogChallengeCardEntity(
                originRenderContent = "",
                contentAudioPath = "",
                originalEvaluatingText = "",
                category = "",
                limitTime = 0,
                isPracticed = false,
                id = -100,
                displayContent = "",
                speakerName = "",
                speakerIcon = "",
                waitingType = WAITING_TYPE_EMPTY
            )
        )
    }

    /**
     * 继续处理
     */
    open fun continueProcessing() {
        // The way a subclass advances after a step the fragment does not move past by itself, such
        // as a successful evaluation.
        prepareForProcessing()
    }

    /**
     * 初始化类型(是否选择角色,指定flag全部)
     */
    protected abstract fun setInitType(): Int

    /**
     * 获取当前下标
     */
    protected open fun getCurrentPosition() = mCurrentProcessIndex

    /**
     * 处理流程结束
     */
    protected open fun processEnd() {
        // The subclass hook receives false, then all button actions are disabled.
        processingStatus(false)
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_ALL_UNABLE)
    }

    /**
     * 返回事件处理
     */
    private fun backPressAction() {
        // A confirmation is shown only if a subclass turned on takeover through
        // coverBackPressEvent and processing has started. Otherwise the activity finishes
        // directly.
        if (mTakeOverBackPressEvent) {
            if (mIsInProcessing) DialogUtils.showMDDialog_(requireContext(), R.string.bus_popup_quit_unsaved, R.string.common_ok, R.string.bus_str_cancel, true, { finishCurrentActivity() })
            else finishCurrentActivity()
        } else finishCurrentActivity()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        release()
    }

    /**
     * 直接退出当前界面的处理
     */
    protected open fun directQuit() {
    }

    /**
     * 覆写返回事件
     */
    protected open fun coverBackPressEvent() {
        // Subclasses call this so that back presses during processing ask for confirmation before
        // finishing.
        mTakeOverBackPressEvent = true
    }

    override fun supportAudioSpeedAdjustment() = false

    /**
     *   评测返回结果处理
     * @param result 评测结果
     * @param recordDuration 录音时间
     */
    protected open fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {}

    /*============= 播放内部使用类=================*/
    private inner class MyPlayerEventListener : OnPlayerEventListener() {
        /**
         * After the toast, an error in the flow skips to the next line, while in custom mode the
         * index is reset.
         */
        override fun onError(errorMsg: String) {
            R.string.bus_audio_error.toast()
            if (mIsInCustomProcessing) {
                mIsInCustomProcessing = false
                mIsCustomPlaying = false
                resetItem()
            } else {
                prepareForProcessing()
            }
            mStatusHelper.audioStop()
        }

        override fun onPlayerStop() {
            // In the flow, a stop only returns the button to its initial state and does not
            // advance; a later start click decides how to go on.
            if (!mIsInCustomProcessing) mBinding.singleStateBtn.resetToInit() else {
                mIsCustomPlaying = false
                mIsInCustomProcessing = false
                resetItem()
            }
            mStatusHelper.audioStop()
        }

        override fun onPlayerReady() {
            // In custom mode the button is left alone and only the playing flag is set. Both modes
            // animate the item at mCurrentProcessIndex, which an item click has set to the tapped
            // position.
            if (!mIsInCustomProcessing) mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_PLAYING) else mIsCustomPlaying = true
            mAdapter.freshSoundGifView(mCurrentProcessIndex, isPausePlay = false)
            mStatusHelper.audioPlaying()
        }

        override fun onProgress(progress: Double) {
            if (!mIsInCustomProcessing) mBinding.singleStateBtn.setAudioProgress(progress)
        }

        /**
         * In the flow, a finished clip resets the button and advances. This is how other speakers'
         * lines and audio waiting cards move on.
         */
        override fun onPlayFinished() {
            if (mIsInCustomProcessing) {
                mIsInCustomProcessing = false
                mIsCustomPlaying = false
                resetItem()
            } else {
                mBinding.singleStateBtn.resetToInit()
                prepareForProcessing()
            }
            mStatusHelper.audioStop()
        }

        override fun onPlayerPause() {
            // In custom mode only the playing flag is cleared, so the next tap on the same item
            // resumes.
            if (!mIsInCustomProcessing) mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_PAUSE) else mIsCustomPlaying = false
            mAdapter.freshSoundGifView(mCurrentProcessIndex, isPausePlay = true)
            mStatusHelper.audioPaused()
        }

        override fun onPlayerResume() {
            mStatusHelper.audioPlaying()
            if (mIsInCustomProcessing) mIsCustomPlaying = true
        }
    }
/*======截至=======*/

}
