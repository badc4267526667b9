/*
 * Runs a timed handwriting PK round against a recorded opponent, using the matching data passed in
 * the intent. The first resume starts a millisecond countdown and shows the first word. Submitting
 * saves the paint board as an image, sends it for recognition, compares the recognized text with
 * the word, logs the single result, then shows a right or wrong mark and moves to the next word
 * after one second. The countdown also replays the opponent's correct answers at their recorded
 * times, and when it ends it sends the final result unless a single upload is still running. The
 * flags mIsInSingleLogUploading, mIsTimeRunOut and mSubmittedFinalResult keep the timeout path and
 * the last-word path from sending the final result twice.
 */
package com.iflytek.component_skillup.skillup.pk.write

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityPkwriteProcessingBinding
import com.iflytek.component_skillup.skillup.pk.dialog.InterruptPromptDialog
import com.iflytek.component_skillup.skillup.pk.dialog.LoadingDialog
import com.iflytek.component_skillup.skillup.pk.dialog.PKQuitPromptDialog
import com.iflytek.component_skillup.skillup.pk.entity.PKWriteMatchingApiEntity
import com.iflytek.component_skillup.skillup.pk.home.PKFullScreenActivity
import com.iflytek.component_skillup.utils.BitmapUtils
import com.iflytek.component_skillup.widget.paintboard.PaintBoardView
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.net.scheduler.SchedulerUtils
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.loadRoundCornerImage
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.killPunctuation
import com.iflytek.library_common.utils.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

/**
 * pk笔试过程
 */
class PKWriteProcessingActivity : PKFullScreenActivity() {


    companion object {
        private const val DATA = "data"
        /**
         * Puts the entity in the intent under DATA; initConfigData reads it back with
         * getParcelableExtra.
         */
        fun startActivity(activity: Activity, data: PKWriteMatchingApiEntity) {
            val intent = Intent(activity, PKWriteProcessingActivity::class.java).apply {
                putExtra(DATA, data)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * 显示给用户当前答对题目的数量
     */
    private var mUserRightCount by Delegates.observable(0) { _, _, _ ->
        updateProgress()
    }
    /**
     * Raised by checkOpponentStatus as the opponent's recorded answer times pass. Any change to
     * this count or to mUserRightCount redraws the progress bar through updateProgress.
     */
    private var mOpponentRightCount by Delegates.observable(0) { _, _, _ ->
        updateProgress()
    }

    /**
     * 当前单道题目用时 (s)
     */
    private var mCurrentCostTime = 0

    /**
     * 笔试匹配接口返回数据
     */
    private var mData: PKWriteMatchingApiEntity? = null

    /**
     * 笔试计时器
     */
    private var mGlobalTimerDispose: Disposable? = null

    /**
     * 是否点击了关闭按钮
     */
    private var mIsFinishAction = false

    /**
     * 单题提交正在上传日志
     */
    internal var mIsInSingleLogUploading = false

    /**
     * 单题识别进行中
     */
    private var mIsRecognizing = false

    /**
     * 从后台重新进入界面
     */
    private var mIsRestartActivity = false

    /**
     * 时间运行结束
     */
    internal var mIsTimeRunOut = false

    /**
     * 等待加载的 pb dialog
     */
    private var mProgressDialog: LoadingDialog? = null

    /**
     * 单题计时器
     */
    private var mSingleTimerDispose: Disposable? = null

    /**
     * 笔答用户点了几次提交按钮
     */
    internal var mSubmitCount = 0

    /**
     * 是否已经提交过最后的结果
     */
    private var mSubmittedFinalResult = false

    /**
     * 画板是否为空
     */
    private var mIsPaintBoardEmpty = true

    /**
     * 是否可以点击按钮
     */
    private var mIsBtnCanClick = true

    /**
     * Set once in initConfigData and sent with every single-word upload and with the final
     * submission, so all of them belong to one round.
     */
    private var mGuid = ""

    /**
     * 当前处理的单词所在的位置
     */
    private var mCurrentIndex = -1

    /**
     * 当前处理的单词id
     */
    private var mCurrentWordId = -1

    /**
     * 当前的内容
     */
    private var mCurrentWord = ""

    /**
     * 反馈音播放id
     */
    private var mCurrentSoundId = -1

    /**
     * 普通情况下退出提示弹窗
     */
    private val mPKQuitPromptDialog by lazy {
        PKQuitPromptDialog.newInstance()
    }
    private val mInterruptPromptDialog by lazy {
        InterruptPromptDialog()
    }
    private val mBinding by lazy {
        SuActivityPkwriteProcessingBinding.inflate(layoutInflater)
    }
    /**
     * Runs the one-second delay between a result mark and the next word on the main thread.
     * onDestroy clears its callbacks so a pending step does not run after the screen is gone.
     */
    private val mDelayHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * 播放音乐的处理
     */
    private val mMediaPlayer by lazy {
        MediaPlayer()
    }

    private val mViewModel by viewModels<PKWriteViewModel>()

    /**
     * The layout must be shown before the click listeners are attached and the matching data is
     * bound to its views.
     */
    override fun initView() {
        bindCView()
        initClickEvent()
        initConfigData()
    }

    private fun bindCView() {
        showContent(mBinding.root)
    }

    private fun initClickEvent() {
        mBinding.clear.onClick {
            // mIsBtnCanClick is false while a result mark is on screen, so clear and submit do
            // nothing until the next word appears.
            if (!mIsBtnCanClick) return@onClick
            FeedbackSoundPlayer.clickSound()
            clearBoard()
        }
        mBinding.submit.onClick {
            if (!mIsBtnCanClick) return@onClick
            FeedbackSoundPlayer.clickSound()
            submitSingleResult()
        }
        mBinding.writeReturn.onClick {
            FeedbackSoundPlayer.clickSound()
            normalQuitDialog()
        }
        mBinding.paintBoard.setOnSignedListener(object : PaintBoardView.OnSignedListener {
            override fun onStartSigning() {}
            override fun onSigned() {
                // Any stroke marks the board as non-empty, and submitSingleResult refuses to
                // submit while this flag is still true.
                mIsPaintBoardEmpty = false
            }

            override fun onClear() {
                mIsPaintBoardEmpty = true
            }
        })
    }

    private fun initConfigData() {
        mGuid = "".checkGUID()
        // If the extra is missing, mData stays null, so checkIndexRange returns false: no word is
        // shown and submit returns early.
        val data = intent.getParcelableExtra<PKWriteMatchingApiEntity>(DATA)
        if (null != data) {
            mData = data
            loadRoundCornerImage(
                this,
                data.my_level_info.student_avatar,
                mBinding.userAvatarRoot.avatarCoverIv
            )
            mBinding.userAvatarRoot.levelTv.apply {
                text = data.my_level_info.level_name
                textSize = 12F
            }
            mBinding.userNameText.text = data.my_level_info.student_nickname
            loadRoundCornerImage(
                this,
                data.rival_student.student_avatar,
                mBinding.rivalAvatarRoot.avatarCoverIv
            )
            mBinding.rivalAvatarRoot.levelTv.apply {
                text = data.rival_student.level_name
                textSize = 12F
                // Only the rival's level label and stroke are put in the selected state, which
                // sets them apart from the user's avatar.
                isSelected = true
            }
            mBinding.rivalAvatarRoot.strokeView.isSelected = true
            mBinding.rivalNameText.text = data.rival_student.student_nickname
        } else {
            showError()
        }
    }

    //循环播放背景音乐
    private fun startLoopBGM() {
        // reset lets the player be used again. The raw file descriptor is closed only after the
        // synchronous prepare has finished with it.
        mMediaPlayer.reset()
        val file = resources.openRawResourceFd(R.raw.su_bgm_pk_write)
        mMediaPlayer.setDataSource(file.fileDescriptor, file.startOffset, file.length)
        mMediaPlayer.prepare()
        file.close()
        mMediaPlayer.isLooping = true
        mMediaPlayer.start()
    }

    private fun stopLoopBGM() {
        // Once the activity has restarted, this returns at once. Otherwise it stops and releases
        // the player only if it is playing.
        if (mIsRestartActivity) return
        if (mMediaPlayer.isPlaying) {
            mMediaPlayer.stop()
            mMediaPlayer.release()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs only when the screen comes back after being stopped. This flag is never
        // cleared, so the interrupt path in onResume applies from then on.
        mIsRestartActivity = true
    }

    override fun onResume() {
        super.onResume()
        // On a return from the background the round does not go on, because onStop has already
        // disposed of both timers. An interrupt dialog is shown instead, unless one is already
        // added. On a first resume the round starts only if the global timer was never created.
        if (mIsRestartActivity) {
            if (!mInterruptPromptDialog.isAdded) errorQuitDialog()
        } else if (mGlobalTimerDispose == null) startProcess()
    }

    private fun startProcess() {
        startGlobalTimer()
        processingStep()
    }

    /**
     * 步骤处理
     */
    private fun processingStep() {
        // The index starts at -1, so the first call moves to word 0. After the last word the index
        // equals the list size, checkIndexRange fails, and no further word is shown.
        mCurrentIndex++
        if (checkIndexRange()) {
            mData?.let {
                mCurrentWord = it.word_lst[mCurrentIndex].word
                mCurrentWordId = it.word_lst[mCurrentIndex].word_id
            }
            mBinding.sampleTv.text = mCurrentWord
            startSingleTimer()
        }
    }

    /**
     * 显示给用户的pkUI : 头像(正确率)，进度条
     */
    private fun updateProgress() {
        // Adding one to each side makes 0:0 show 50%. Example: user 3 and opponent 1 give 4*100/6
        // = 66.6, so the bar shows 66 and the head bias is 0.666.
        val startProgress = (mUserRightCount + 1) * 100F /
                (mUserRightCount + mOpponentRightCount + 2)
        mBinding.answerStatusPb.setProgress(startProgress.toInt(), true)
        mBinding.userCountTv.text = "$mUserRightCount"
        mBinding.rivalCountTv.text = "$mOpponentRightCount"
        // Copies the current constraints and changes only the head icon's horizontal bias, so the
        // icon sits at the same fraction as the bar.
        val set = ConstraintSet()
        set.clone(mBinding.infoRoot)
        set.setHorizontalBias(R.id.progressHeadIv, startProgress / 100F)
        set.applyTo(mBinding.infoRoot)
    }

    /**
     * 启动计时器
     */
    private fun startGlobalTimer() {
        // max_time is in seconds. interval emits 0, 1, 2 and so on every millisecond, and
        // take(allMs) ends the stream after allMs values. The map turns these into remaining
        // milliseconds. Example: max_time 60 gives 60000 on the first tick down to 1 on the last,
        // then completion. A null or zero max_time completes at once and leads straight to the
        // final submission.
        val allMs = mData?.max_time.orZero() * 1000L
        val timer = Observable.interval(0, 1, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .take(allMs)
        val takeCount = timer.map { allMs - it }
        mGlobalTimerDispose = takeCount.subscribe(
            {
                setCountDownText(it, allMs)
                checkOpponentStatus(it)
                // The countdown sound starts exactly when 5000 ms remain. Its id is kept so
                // stopAll can stop it.
                if (it == 5000L) {
                    mCurrentSoundId = FeedbackSoundPlayer.playSound(
                        "ringtone_pk_countdown"
                    )
                }
            },
            { },
            {
                stopSingleTimer()
                mIsTimeRunOut = true
                // If a single upload is in flight, the final submission is left to
                // submitHandWritingResult, which checks mIsTimeRunOut once that upload succeeds.
                if (!mIsInSingleLogUploading) submitFinalResult()
            }
        )
    }

    private fun setCountDownText(time: Long, limit: Long) {
        // Seconds are truncated, and the bar shows the percentage of time remaining. Example:
        // 30000 of 60000 gives "30s" and 50.
        mBinding.timeCountTv.text = "${time / 1000}s"
        mBinding.timeCountPb.progress = (time * 100 / limit).toInt()
    }

    private fun checkOpponentStatus(milliseconds: Long) {
        // Entries are seconds compared against remaining milliseconds, so an entry of 45 counts
        // when 45000 ms remain. Each tick value comes once and find returns one match, so
        // duplicate entries add only one point.
        val item = mData?.rival_consuming?.consuming?.find { it * 1000L == milliseconds }
        item?.let { mOpponentRightCount++ }
    }

    private fun stopGlobalTimer() {
        mGlobalTimerDispose?.run {
            // Disposes only if not already disposed, so this can be called again from stopAll and
            // from timer completion.
            if (!isDisposed) this.dispose()
        }
    }

    /**
     * 启动单道题计时器
     */
    private fun startSingleTimer() {
        mCurrentCostTime = 0
        // The first value, 0, comes at once, then whole elapsed seconds follow. submitSingleResult
        // stops this timer before uploading, so the reported cost time leaves out the upload.
        val single = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        mSingleTimerDispose = single.subscribe { mCurrentCostTime = it.toInt() }
    }

    private fun stopSingleTimer() {
        mSingleTimerDispose?.run {
            if (!isDisposed) this.dispose()
        }
    }

    /**
     * 提交单个题目结果
     */
    private fun submitSingleResult() {
        // After the last word the index is past the range, so extra presses do nothing.
        if (!checkIndexRange()) return
        if (mIsPaintBoardEmpty) {
            R.string.su_arena_pkwrite_board_empty.toast()
            return
        }
        if (!mIsRecognizing) {
            stopSingleTimer()
            showPdLoading()
            // Tells the countdown's completion handler to wait for this upload instead of
            // submitting the final result.
            mIsInSingleLogUploading = true
            saveHandWritingBitmapFile()
        }
    }

    /**
     * 保存画板内容的图片的方法
     */
    private fun saveHandWritingBitmapFile() {
        // Captures the board view, compresses it to a file in the image directory off the main
        // thread, and hands the path back on the main thread. A failure opens the error dialog
        // without the network message.
        val bitmap = BitmapUtils.getBitmapFromView(mBinding.paintBoard)
        val flowable = BitmapUtils.getCompressedPathObservable(
            SuPathUtils.getImageDirPath(),
            "bitmap.png",
            bitmap,
            false
        )
        flowable.compose(SchedulerUtils.ioToMain()).subscribe({
            uploadHandWritingBitmapFile(it)
        }, {
            recognizedError(false)
        })
    }

    /**
     * 上传画板内容的图片的方法
     */
    private fun uploadHandWritingBitmapFile(picturePath: String) {
        // The result is observed with this activity's lifecycle. Null recognized text or picture
        // URL become empty strings before they are checked.
        mViewModel.fetchHandWritingRecognitionText(picturePath, mCurrentWord).observe(this) {
            it.success {
                submitHandWritingResult(it.recognize_text.orEmpty(), it.engine_pic.orEmpty())
            }
            it.fail { recognizedError() }
        }
    }

    /**
     * 提交手写结果
     */
    internal fun submitHandWritingResult(recognizedText: String, pictureUrl: String) {
        val levelId = mData?.my_level_info?.level_id.orZero()
        // The match is worked out before the upload, and the same value is used for the 1/0 flag
        // sent to the server and for the local right count.
        val isMatch = checkHandWritingResult(recognizedText, mCurrentWord)
        mViewModel.uploadHandWritingRecognitionText(
            mGuid,
            levelId,
            mCurrentWordId,
            mCurrentWord,
            recognizedText,
            pictureUrl,
            if (isMatch) 1 else 0,
            mCurrentCostTime
        ).observe(this) {
            // Counts change only after the server accepts the log. On failure nothing is counted
            // and the error dialog opens.
            it.success {
                mSubmitCount++
                if (isMatch) mUserRightCount++
                mIsInSingleLogUploading = false
                // On the last word, or when time ran out during this upload, the final result is
                // sent without the mark animation.
                if (mIsTimeRunOut || isLastOne()) {
                    submitFinalResult()
                } else {
                    dismissPdLoading()
                    showResultView(isMatch)
                }
            }
            it.fail { recognizedError() }
        }
    }

    private fun checkHandWritingResult(recognizedText: String, currentWord: String): Boolean {
        // Removes the literal marker text and all whitespace, then passes the text through
        // killPunctuation before an exact, case-sensitive comparison. Example: "ap ple" becomes
        // "apple" and matches "apple". Empty recognition never matches.
        return if (recognizedText.isNotEmpty()) {
            val emptyReg = "\\s*"
            val ilfly = "ifly_fil"
            val trim = recognizedText.replace(ilfly, "").replace(Regex(emptyReg), "")
            trim.killPunctuation() == currentWord
        } else {
            false
        }
    }

    /**
     * 显示结果动画
     */
    internal fun showResultView(isRight: Boolean) {
        // Locks clear and submit for the one-second feedback. The delayed block unlocks them,
        // clears the board and advances to the next word.
        mIsBtnCanClick = false
        val resId: Int
        val soundId: String
        if (isRight) {
            resId = R.drawable.su_bg_arena_answer_right
            soundId = "ringtone_arena_select_right"
        } else {
            resId = R.drawable.su_bg_arena_answer_error
            soundId = "ringtone_arena_select_error"
        }
        FeedbackSoundPlayer.playSound(soundId, false)
        mBinding.resultStatus.visibility = View.VISIBLE
        mBinding.resultStatus.setBackgroundResource(resId)
        mDelayHandler.postDelayed(
            {
                mIsBtnCanClick = true
                clearBoard()
                processingStep()
            },
            1000L
        )
    }

    /**
     * Stops both timers and the countdown sound. It is called when the screen stops and before any
     * interrupt dialog.
     */
    private fun stopAll() {
        stopSingleTimer()
        stopGlobalTimer()
        FeedbackSoundPlayer.stop(mCurrentSoundId)
    }

    /**
     * netError is true by default. A bitmap save failure passes false, so the dialog keeps its own
     * text rather than the network message.
     */
    private fun recognizedError(netError: Boolean = true) {
        dismissPdLoading()
        errorQuitDialog(netError)
    }

    /**
     * 错误退出弹窗
     */
    private fun errorQuitDialog(netError: Boolean = true) {
        // Stops the timers first, so time cannot run out and submit a result behind the dialog.
        stopAll()
        mInterruptPromptDialog.show(supportFragmentManager, "interrupt")
        if (netError) mInterruptPromptDialog.setContent(getString(R.string.base_str_check_net))
        mInterruptPromptDialog.setOnSureClick {
            mIsFinishAction = true
            finishCurrent()
        }
    }

    /**
     * 点击返回按钮出现弹窗
     */
    private fun normalQuitDialog() {
        mPKQuitPromptDialog.show(supportFragmentManager, "quit_dialog")
        mPKQuitPromptDialog.setOnSureClickAction {
            mIsFinishAction = true
            finishCurrent()
        }
    }

    /**
     * 清除手写测试板内容的方法
     */
    private fun clearBoard() {
        if (!mIsRecognizing) {
            mBinding.resultStatus.visibility = View.GONE
            mBinding.paintBoard.clear()
        }
    }

    /**
     * 提交最终结果
     */
    internal fun submitFinalResult() {
        // Both the timeout path and the last-word path call this method. The flag makes sure only
        // the first call sends anything.
        if (mSubmittedFinalResult) return
        mSubmittedFinalResult = true
        showPdLoading()
        //判断胜负结果
        val state = checkResultStatus()

        // The id sent here is the rival's student id, along with the rival's consuming guid.
        val userId = mData?.rival_student?.student_id.orZero()
        val consuming = mData?.rival_consuming?.guid.orEmpty()
        val levelId = mData?.my_level_info?.level_id.orZero()
        mViewModel.submitFinalData(
            mGuid,
            userId,
            consuming,
            levelId,
            mUserRightCount,
            mSubmitCount,
            state
        ).observe(this) {
            dismissPdLoading()
            // Only status 0 with non-null data leads to the result screen. Anything else opens the
            // interrupt dialog.
            if (it.status == 0 && it.data != null) {
                jump2Result()
            } else {
                errorQuitDialog()
            }
        }
    }

    /**
     * Returns 1, 0 or -1. If the rival finished more words than the user got right, the result is
     * -1. If the counts are equal, the user's correct rate (right answers over submissions times
     * 100, rounded HALF_UP to two places, with submissions at least 1) is compared with
     * rival_correct_rate. Example: 4 right out of 5 against a rival with 4 words at 75 gives
     * 80.00, so 1. If there is no rival data, the result is 1 when the user got any word right and
     * 0 otherwise.
     */
    private fun checkResultStatus(): Int {
        var state = -1
        val rival = mData?.rival_consuming
        if (rival?.finish_words_num.orZero() <= mUserRightCount) {
            if (rival?.finish_words_num != null && rival.finish_words_num == mUserRightCount) {
                val div = mUserRightCount.toDouble() / mSubmitCount.coerceAtLeast(1) * 100
                val bigDecimal = BigDecimal(div).setScale(2, RoundingMode.HALF_UP).toDouble()
                when {
                    bigDecimal > rival.rival_correct_rate -> state = 1
                    bigDecimal < rival.rival_correct_rate -> state = -1
                    else -> state = 0
                }
            } else {
                if (rival?.finish_words_num.orZero() < mUserRightCount) {
                    state = 1
                } else {
                    state = 0
                }
            }
        }
        return state
    }

    private fun jump2Result() {
        // The flag is set before finishing so the shutdown goes down the deliberate-exit path.
        mIsFinishAction = true
        PKWriteResultActivity.startActivity(this)
        finishCurrent()
    }

    /**
     * 检查下标
     */
    private fun checkIndexRange(): Boolean {
        mData?.run {
            // A null word list counts as size 0, so no index is in range.
            return mCurrentIndex < word_lst?.size.orZero()
        } ?: return false
    }

    /**
     * 是否是最后一个
     */
    internal fun isLastOne(): Boolean {
        mData?.run {
            // With a null or empty list, the starting index -1 also equals size - 1, so this
            // returns true.
            return mCurrentIndex == word_lst?.size.orZero() - 1
        }
        return false
    }

    private fun showPdLoading() {
        // Each call makes a new dialog and replaces the reference, so dismissPdLoading only closes
        // the most recent one.
        mProgressDialog = LoadingDialog.newInstance()
        mProgressDialog?.show(supportFragmentManager, "loading dialog")
    }

    internal fun dismissPdLoading() {
        mProgressDialog?.dismiss()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back shows the quit confirmation instead of closing the round.
        normalQuitDialog()
    }

    override fun onStart() {
        super.onStart()
        startBGM()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the foreground stops the timers and the sound and closes any loading dialog.
        // Together with the onRestart flag, this means the round does not carry on after a return.
        stopAll()
        pauseBGM()
        dismissPdLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending next-word step before the background music is stopped.
        mDelayHandler.removeCallbacksAndMessages(null)
        stopBGM()
    }

    override fun currentType(): Int {
        return 1
    }

    override fun useStaticOrientation(): Boolean {
        return true
    }
}
