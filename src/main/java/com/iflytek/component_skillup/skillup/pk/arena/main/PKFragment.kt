/*
 * Runs a timed quiz duel between the user and an opponent whose answers are replayed from the
 * match data's contest paper. The question list is read from a JSON file under the arena resource
 * path, and each question is shown in a child fragment chosen by its type. User answers come back
 * through a callback, while opponent answers are raised by timer ticks; both reach the shared view
 * model's practice log. Each change to that log is observed here and goes through three steps in
 * order: scoring, uploading, then moving on. With first2AnswerMode each question has its own timer
 * and both sides must answer. Otherwise a single overall timer runs, and the session ends with a
 * final upload and the result page.
 */
package com.iflytek.component_skillup.skillup.pk.arena.main

import com.iflytek.library_common.utils.getString
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.gson.Gson
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentArenaProcessingBinding
import com.iflytek.component_skillup.skillup.pk.arena.ArenaViewModel
import com.iflytek.component_skillup.skillup.pk.arena.chips.select_item.AudioSelectItemFragment
import com.iflytek.component_skillup.skillup.pk.arena.chips.select_item.PKWordChoiceFragment
import com.iflytek.component_skillup.skillup.pk.arena.chips.word_filling.WordFillingFragment
import com.iflytek.component_skillup.skillup.pk.dialog.InterruptPromptDialog
import com.iflytek.component_skillup.skillup.pk.dialog.NetErrorDialog
import com.iflytek.component_skillup.skillup.pk.entity.ArenaResultEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKConfigJsonEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKMatchingData
import com.iflytek.component_skillup.skillup.pk.entity.PKPracticeLog
import com.iflytek.component_skillup.skillup.pk.entity.PKResultDetailEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKTrainLogResultEntity
import com.iflytek.component_skillup.skillup.pk.entity.UserPKLogEntity
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.loadRoundCornerImage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.RxMilliTimer
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import java.io.File
import kotlin.properties.Delegates

/**
 * Needs arguments built by newInstance and a host activity of type PKArenaActivity, because
 * initParams casts to it unchecked.
 */
class PKFragment : BaseFragment() {

    /**
     * Inflated lazily on first access; onViewCreated hands its root to showContent before any view
     * is bound.
     */
    private val mBinding by lazy { SuFragmentArenaProcessingBinding.inflate(layoutInflater) }

    // 用于等待，用户与对手同时做完题之后，切换下一题
    private val mLastHandler by lazy { Handler(Looper.getMainLooper()) }

    // context
    private lateinit var mContext: PKArenaActivity

    // 接收的数据
    private lateinit var mPKMatchingData: PKMatchingData
    /**
     * Parsed in readConfigJson. Its items fix the question order, mCurrentIndex points into them,
     * and their count becomes mQuestionCount.
     */
    private lateinit var mPKJsonConfigEntity: PKConfigJsonEntity
    /**
     * Assigned last inside readConfigJson's runCatching, so it stays uninitialized if the file
     * read or parse fails. initView and initData are then skipped because initParams returns
     * false.
     */
    private lateinit var mOpponentInfo: PKMatchingData.RivalStudent

    /**
     * One instance is reused across every retry of the final upload; its click handlers are set
     * again each time it is shown.
     */
    private val mNetErrorDialog by lazy { NetErrorDialog.newInstance() }
    private val mLoadingDialog by lazy { CommonLoadingDialog() }
    /**
     * Stays null until the first return to foreground creates it; dismissDialog only touches this
     * dialog.
     */
    private var mInterruptDialog: InterruptPromptDialog? = null

    /**
     * Set when the interrupt dialog is first shown and never cleared, so it appears at most once
     * per fragment.
     */
    private var isInterruptDialogShown = false

    /**
     * Built on first use with listeners that call back into this fragment. In first2AnswerMode it
     * is restarted for every question; otherwise initData starts it once for the whole session.
     */
    private val mMillisecondsTimer by lazy { initMillisecondsTimer() }
    /**
     * Advanced only by indexChecking, after the pause that follows a finished question.
     */
    private var mCurrentIndex: Int = 0
    /**
     * Also feeds the share-based progress in the other mode, together with mUserCorrectCount.
     */
    private var mOpponentCorrectCount: Int = 0
    private var mUserCorrectCount: Int = 0
    /**
     * Equals items.size and sets the progress step. For example, 10 questions give 100 / 20 = 5
     * points per correct answer.
     */
    private var mQuestionCount: Int = 0
    /**
     * Sent with every per-question log and with the final result.
     */
    private var mResourceId: Int = 0

    /**
     * Names both the resource folder and the JSON file inside it.
     */
    private var mResourceCode: String = ""
    /**
     * Directory holding the config JSON; listening questions and result details also resolve their
     * audio files against it.
     */
    private var mResourcePath: String = ""

    /**
     * Taken from the SINGLE_MODE argument, which defaults to false when the key is absent.
     */
    private var first2AnswerMode: Boolean = true // 默认先答

    /**
     * Set in checkType for the question on screen and sent with each uploaded practice log.
     */
    private var mCurrentQuestionType: String =
        "" // choice、word-choice-by-audio、word-filling、grammar-choice、phrase-choice

    /**
     * Scoped to the activity, so it is shared with the child question fragments and the result
     * fragment.
     */
    private val mViewModel: ArenaViewModel by activityViewModels()

    /**
     * Millisecond timestamp taken when the fragment is constructed; it ties all practice logs and
     * the final result of this session together.
     */
    private val mGuid = System.currentTimeMillis().toString()

    /**
     * One entry per uploaded question. The timeout path checks it to avoid uploading a question
     * twice, and uploadFinalResult sends it as JSON.
     */
    private var mUserLogList: MutableList<UserPKLogEntity> = mutableListOf()

    /**
     * Makes teardown on going to background run only once; nothing resets it.
     */
    private var inBackstageFlag = false

    /**
     * Read from shared preferences in initView and reused for the user's card on the result page.
     */
    private var mUserAvatar: String = ""
    private var mUserNickName: String = ""

    // 对手Level
    private var mOpponentLevel: String = ""
    /**
     * Replaced in initView by the rival's level_id, or 0 when that is null.
     */
    private var mOpponentLevelInt: Int = 1

    /**
     * Adapts the child fragments' three-argument callback; the Double third argument is ignored.
     */
    private val questionItemClick = { itemCorrect: Boolean, itemContent: String, _: Double ->
        questionItemClick(itemCorrect, itemContent)
    }

    /**
     * Starts at 50, the midpoint between the two sides. Every assignment, even to the same value,
     * runs updateAnswerStatusProgress, which moves both the bar and the head icon.
     */
    private var mCurrentProgress: Int by Delegates.observable(50, { _, _, newValue ->
        updateAnswerStatusProgress(newValue)
    })

    /**
     * When initParams fails, quitPkProcess has already been requested and no view or observer is
     * set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showContent(mBinding.root)
        if (initParams()) {
            initView()
            initData()
        }
    }

    /**
     * Returns true only when match data is present and the config file loads. A missing argument
     * bundle or missing data returns false without leaving the page.
     */
    private fun initParams(): Boolean {
        mContext = activity as PKArenaActivity
        arguments?.let {
            // API 33 and above uses the typed getSerializable; older versions use the untyped call
            // with a safe cast, so a wrong type yields null.
            val data = if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(MATCH_DATA, PKMatchingData::class.java)
            } else {
                it.getSerializable(MATCH_DATA) as? PKMatchingData
            }
            if (data != null) {
                mPKMatchingData = data
                first2AnswerMode = it.getBoolean(SINGLE_MODE)
                mResourceCode = mPKMatchingData.resource_info.resource_code
                mResourceId = mPKMatchingData.resource_info.resource_id
                // Copies the mode into the shared view model before any answer is emitted.
                mViewModel.first2AnswerMode = first2AnswerMode
                // The config must load before the opponent info and question count are available,
                // so the result of this call decides the setup.
                return readConfigJson()
            }
        }
        return false
    }

    /**
     * Must run after readConfigJson, because it reads mOpponentInfo, which is only assigned there.
     */
    private fun initView() {
        // 用户数据
        mUserNickName = SharedPreferenceStorage.userNickname.orEmpty()
        mUserAvatar = SharedPreferenceStorage.userAvatarUrl.orEmpty()
        mBinding.userNameText.text = mUserNickName
        loadRoundCornerImage(requireContext(), mUserAvatar, mBinding.userAvatarRoot.avatarCoverIv)
        mBinding.userAvatarRoot.levelTv.apply {
            text = mPKMatchingData.my_level_info.level_name
            setTextSize(12f)
        }

        // 对手数据
        mOpponentLevel = mOpponentInfo.level_name
        // A null level_id becomes 0, which jump2ResultPage passes on for the rival card.
        mOpponentLevelInt = mOpponentInfo.level_id.orZero()
        loadRoundCornerImage(
            requireContext(),
            mOpponentInfo.student_avatar,
            mBinding.rivalAvatarRoot.avatarCoverIv
        )
        mBinding.rivalAvatarRoot.levelTv.apply {
            text = mOpponentInfo.level_name
            setTextSize(12f)
            // Only the rival's level label and avatar stroke are put in the selected state; the
            // user's stay unselected.
            isSelected = true
        }
        mBinding.rivalAvatarRoot.strokeView.isSelected = true
        mBinding.rivalNameText.text = mOpponentInfo.student_nickname
    }

    private fun dismissDialog() {
        mInterruptDialog?.dismissDialog()
    }

    /**
     * Any exception inside the block, such as a missing file or unparsable JSON, shows a toast,
     * asks the activity to leave and returns false.
     */
    private fun readConfigJson(): Boolean {
        runCatching {
            // 读取json文件内容
            mResourcePath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("arena", mResourceCode)
            // The file is expected at "<resource path>/<resource code>.json".
            val json = File("$mResourcePath/$mResourceCode.json").readText()
            mPKJsonConfigEntity = json.parseJson(PKConfigJsonEntity::class.java)
            mQuestionCount = mPKJsonConfigEntity.items.size
            mOpponentInfo = mPKMatchingData.rival_student
        }.onFailure {
            "Arena config error, quit process!".toast()
            quitPkProcess()
            return false
        }
        return true
    }

    /**
     * Resets the view model's practice log before the next question's fragment is built, so the
     * observer starts from a fresh log for each question.
     */
    private fun prepareWork() {
        if (checkIndexOut()) return
        mViewModel.clearPracticeLog()

        checkType()
    }

    /**
     * Shared guard that leaves the page once mCurrentIndex passes the last item; callers stop when
     * it returns true.
     */
    private fun checkIndexOut(): Boolean {
        if (mCurrentIndex >= mPKJsonConfigEntity.items.size) {
            "Arena config array IndexOutOfBoundsException, quit process!".toast()
            quitPkProcess()
            return true
        }
        return false
    }

    /**
     * Picks the question fragment from question_type. Grammar and phrase questions reuse the
     * word-choice fragment, and an unknown type leaves the page.
     */
    private fun checkType() {
        if (checkIndexOut()) return
        val item = mPKJsonConfigEntity.items[mCurrentIndex]
        // The type is stored as it is matched, so later uploads report the type of the question on
        // screen.
        when (item.question_type.also { mCurrentQuestionType = it }) {
            TYPE_WORD_CHOICE -> {
                // 单词选择
                replaceFragment(PKWordChoiceFragment.newInstance(item, questionItemClick))
            }

            TYPE_LISTEN_TEXT -> {
                // 听力选择文字
                replaceFragment(
                    AudioSelectItemFragment.newInstance(
                        item,
                        mResourcePath,
                        questionItemClick
                    )
                )
            }

            TYPE_WORD_FILLING -> {
                replaceFragment(WordFillingFragment.newInstance(item, questionItemClick))
            }

            TYPE_GRAMMAR_CHOICE, TYPE_PHRASE_CHOICE -> {
                replaceFragment(PKWordChoiceFragment.newInstance(item, questionItemClick))
            }

            else -> {
                "Unknown question type, please check config json".toast()
                quitPkProcess()
            }
        }

        // Only first2AnswerMode restarts the timer per question; the other mode keeps the single
        // timer that initData started.
        if (first2AnswerMode) {
            // 开始倒计时
            startCountDown()
        }
    }

    // 用户做完题目
    private fun questionItemClick(itemCorrect: Boolean, itemContent: String) {
        // Fed by child fragments through questionItemClick; the answer only reaches scoring
        // through the view model's log.
        userAnswered(itemCorrect, itemContent)
    }

    /**
     * A fragment that is not attached cannot use childFragmentManager, so the session is abandoned
     * instead.
     */
    private fun replaceFragment(fragment: Fragment) {
        if (!isAdded) {
            "Fragment has not been attached yet, quit process!".toast()
            quitPkProcess()
            return
        }
        // Clears views left in the container before the transaction puts the new question fragment
        // in place.
        mBinding.pkContentContainer.removeAllViews()
        childFragmentManager.inTransaction {
            replace(FRAGMENT_ID, fragment)
        }
    }

    /**
     * Start hides the mask so the user can answer. Each tick updates the display and checks the
     * opponent. Finish shows the mask again and emits a timeout into the practice log.
     */
    private fun initMillisecondsTimer(): RxMilliTimer {
        return RxMilliTimer().apply {
            setCountDownStartListener {
                mBinding.contentMask.isVisible = false
                // let user to answer the question
            }
            // time is the remaining and limit the total in milliseconds, so limit - time is the
            // elapsed time. With limit 15000 and time 12000, 3000 ms are passed to
            // checkOpponentStatus.
            setCountDownListener { time, limit ->
                setCountDownText(time, limit)
                checkOpponentStatus(limit - time)
            }
            setCountDownFinishedListener {
                mBinding.contentMask.isVisible = true
                // user timer out
                mViewModel.emitAnswerStatus(null, null, isTimeOut = true)
            }
        }
    }

    /**
     * In first2AnswerMode the limit is the current item's second_limit, so 15 gives 15000 ms.
     * Otherwise it is the match's max_time for the whole session, with null counting as 0.
     */
    private fun startCountDown() {
        LogFactory.i(TAG,"PKFragment ====================>START<=============================")
        // 开始进行题目记时
        val timeLineful = if (first2AnswerMode) {
            mPKJsonConfigEntity.items[mCurrentIndex].second_limit * 1000L
        } else {
            mPKMatchingData.max_time.orZero() * 1000L
        }
        mMillisecondsTimer.start(timeLineful)
    }

    /**
     * With time 7500 and limit 15000 the label reads "7s" (seconds are truncated) and the bar is
     * set to 50.
     */
    private fun setCountDownText(time: Long, limit: Long) {
        // 更新count down text: time为剩余的毫秒数，limit为总时长毫秒数
        val currentTime = time.div(1000).toString() + "s"
        mBinding.timeCountTv.text = currentTime
        // 更新progress bar
        val progress = (time * 100 / limit).toInt()
        mBinding.timeCountPb.progress = progress
    }

    /**
     * The observer is attached before the first question is loaded, so the first answer is already
     * observed. The other mode starts its overall timer before question 0 appears.
     */
    private fun initData() {
        mViewModel.pkPracticeLog.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // The order matters: scores are updated first, then the question is uploaded while
            // mCurrentIndex still points at it, and the move to the next question is only
            // scheduled afterwards.
            checkAllAnswerStatus(it)
            checkNeedUpload(it)
            checkNeedJump2Next(it)
        }
        if (!first2AnswerMode) {
            startCountDown()
        }
        comingToNextProcess()
    }

    /**
     * In both modes, scoring happens once per log emission.
     */
    private fun checkAllAnswerStatus(log: PKPracticeLog) {
        if (first2AnswerMode) {
            checkFirst2AnswerStatus(log)
        } else {
            checkPointAnswerStatus(log)
        }
    }

    /**
     * Timeout emissions never score. Only the first correct answer counts: if the first side
     * answered wrongly and the second side is correct, the second side scores. For example, if the
     * user answers wrongly first and the rival then answers correctly, the rival gets the point.
     * If both are correct, only the first point, given when that side answered alone, counts.
     */
    private fun checkFirst2AnswerStatus(log: PKPracticeLog) {
        if (log.isTimeOut) return
        val userAnswer = log.userAnswer
        val rivalAnswer = log.rivalAnswer
        when {
            log.isUserFirst && userAnswer != null && rivalAnswer == null -> {
                // 用户最先回答，并且回答正确
                if (userAnswer.isCorrect) {
                    userProgressCountAdd()
                }
            }

            log.isRivalFirst && userAnswer == null && rivalAnswer != null -> {
                // 对手最先回答，并且回答正确
                if (rivalAnswer.isCorrect) {
                    opponentProgressCountAdd()
                }
            }

            userAnswer != null && rivalAnswer != null -> {
                // 双方都已经回答
                if (log.isUserFirst && !userAnswer.isCorrect) {
                    // 用户最先回答，并且回答错误，
                    if (rivalAnswer.isCorrect) {
                        // 对手随后回答并且回答正确
                        opponentProgressCountAdd()
                    }
                } else if (log.isRivalFirst && !rivalAnswer.isCorrect) {
                    // 对手最先回答，并且回答错误
                    if (userAnswer.isCorrect) {
                        // 用户随后回答并且回答正确
                        userProgressCountAdd()
                    }
                }
            }
        }
    }

    /**
     * Scores only when exactly one side's answer is in the log; an emission carrying both answers
     * adds nothing.
     */
    private fun checkPointAnswerStatus(log: PKPracticeLog) {
        val userAnswer = log.userAnswer
        val rivalAnswer = log.rivalAnswer
        when {
            userAnswer != null && rivalAnswer == null -> {
                // 用户回答，对手未回答/正在回答
                if (userAnswer.isCorrect) {
                    userProgressCountAdd()
                }
            }

            userAnswer == null && rivalAnswer != null -> {
                // 对手回答，用户未回答/正在回答
                if (rivalAnswer.isCorrect) {
                    opponentProgressCountAdd()
                }
            }
        }
    }

    /**
     * A missing answer is charged the full second_limit as its cost. questionResult is 1 when the
     * user wins the question, -1 when the rival does and 0 for a tie. For example, when both are
     * correct, user 3.2 s against rival 4.0 s gives 1; when neither is correct it gives 0.
     */
    private fun checkNeedUpload(log: PKPracticeLog) {
        val currentQuestionItem = mPKJsonConfigEntity.items.getOrNull(mCurrentIndex)
        val questionId = currentQuestionItem?.question_id.orZero()
        val userAnswer = log.userAnswer
        val rivalAnswer = log.rivalAnswer
        val currentUserIsCorrect = userAnswer?.isCorrect.orFalse()
        val whole = currentQuestionItem?.second_limit?.toDouble().orZero()
        val userCostTime = userAnswer?.costTime ?: whole
        val rivalCostTime = rivalAnswer?.costTime ?: whole
        val userRight = userAnswer?.isCorrect.orFalse()
        val rivalRight = rivalAnswer?.isCorrect.orFalse()
        val answer = userAnswer?.answerContent.orEmpty()
        val questionResult = when {
            userRight && rivalRight -> {
                when {
                    userCostTime < rivalCostTime -> 1
                    userCostTime > rivalCostTime -> -1
                    else -> 0
                }
            }

            userRight -> 1

            !userRight && rivalRight -> -1

            else -> 0
        }
        // In first2AnswerMode a timeout uploads only if this question_id has no entry in
        // mUserLogList yet, and a normal emission uploads once both sides have answered. The other
        // mode uploads whenever the user has answered.
        if (first2AnswerMode) {
            if (log.isTimeOut) {
                val isExist = mUserLogList.firstOrNull { it.question_id == questionId }
                if (isExist == null) {
                    uploadPKQuestionLog(
                        questionId,
                        currentUserIsCorrect,
                        userCostTime,
                        answer,
                        questionResult
                    )
                }
            } else if (userAnswer != null && rivalAnswer != null) {
                uploadPKQuestionLog(
                    questionId,
                    currentUserIsCorrect,
                    userCostTime,
                    answer,
                    questionResult
                )
            }
        } else {
            if (log.userAnswer != null) {
                uploadPKQuestionLog(
                    questionId,
                    currentUserIsCorrect,
                    userCostTime,
                    answer,
                    questionResult
                )
            }
        }
    }

    /**
     * Score is 5.0 for a correct answer and 0.0 otherwise. The local entry stores questionResult
     * only in first2AnswerMode and null in the other mode, with correctness stored as 1 or 0.
     */
    private fun uploadPKQuestionLog(
        questionId: Int,
        isCorrect: Boolean,
        costTime: Double,
        currentAnswer: String,
        questionResult: Int
    ) {
        val score = if (isCorrect) 5.0 else 0.0
        mViewModel.uploadPKArenaPracticeLog(
            mGuid,
            mResourceId,
            questionId,
            mCurrentQuestionType,
            score,
            costTime,
            currentAnswer
        )
        val userPKLogEntity =
            UserPKLogEntity(questionId, if (first2AnswerMode) questionResult else null, if (isCorrect) 1 else 0)
        mUserLogList.add(userPKLogEntity)
    }

    /**
     * In first2AnswerMode a timeout plays the error sound only if the user never answered, then
     * moves on after the delay; so does an emission with both answers. In the other mode the
     * overall timeout ends the session with the final upload, and each user answer moves straight
     * to the next question.
     */
    private fun checkNeedJump2Next(log: PKPracticeLog) {
        val userAnswer = log.userAnswer
        val rivalAnswer = log.rivalAnswer
        if (first2AnswerMode) {
            if (log.isTimeOut) {
                if (userAnswer == null) {
                    FeedbackSoundPlayer.playSound("ringtone_arena_select_error", false)
                }
                delayComingProcess()
            } else if (userAnswer != null && rivalAnswer != null) {
                delayComingProcess()
            }
        } else {
            if (log.isTimeOut) {
                // 总答题时间时长已到，跳到结果页面
                // upload final result
                uploadFinalResult()
            } else if (userAnswer != null) {
                // ！！！对手已经全部答完！！！，但总答题时间时长尚未到，用户继续刷题，对手也继续刷题，按照对手最后一道题目的答题时长进行模拟
                delayComingProcess()
            }
        }
    }

    /**
     * time is the elapsed milliseconds. The opponent answers only when a tick lands exactly on
     * cost_time * 1000; for example, cost_time 2.5 matches the tick at 2500. In the other mode any
     * contest item with that cost matches against the session's elapsed time; in first2AnswerMode
     * only the current question's item is checked.
     */
    private fun checkOpponentStatus(time: Long) {
        val rivalAnswerData: PKMatchingData.ContestPaper.Item? = if (!first2AnswerMode) {
            mPKMatchingData.contest_paper.items.firstOrNull { item ->
                val cost = item.cost_time.times(1000L).toLong()
                cost == time
            }
        } else {
            val currentOpponentItemData = getCurrentOpponentItemData()
            val costItem = currentOpponentItemData?.cost_time.orZero().times(1000L)
            if (costItem.toLong() == time) {
                currentOpponentItemData
            } else {
                null
            }
        }
        // A total_score of exactly 5.0 is what marks the replayed answer as correct.
        rivalAnswerData?.let {
            val answer = PKPracticeLog.Answer(
                it.question_id,
                it.cost_time,
                it.total_score == 5.0,
            )
            if (first2AnswerMode) {
                mViewModel.emitAnswerStatus(rivalAnswer = answer)
            } else if (answer.isCorrect) {
                // In the other mode the opponent only moves the score and never enters the
                // user's question log.
                opponentProgressCountAdd()
            }
        }
    }

    // 用户回答，上传本地log
    private fun userAnswered(correctAnswer: Boolean, itemContent: String) {
        // 获取当前答题项
        val currentQuestionItem = mPKJsonConfigEntity.items.getOrNull(mCurrentIndex)
        // A missing item gives question id 0 and a limit of 0 through orZero.
        val questionId = currentQuestionItem?.question_id.orZero()
        // While the timer runs, its counting time divided by 1000 gives seconds, the same unit as
        // second_limit, which is used when the timer has stopped.
        val costTime = if (mMillisecondsTimer.counting()) {
            mMillisecondsTimer.getCountingTime().div(1000.0)
        } else {
            currentQuestionItem?.second_limit.orZero().toDouble()
        }

        val answer = PKPracticeLog.Answer(
            questionId,
            costTime,
            correctAnswer,
            itemContent
        )
        // This emission is what triggers the pkPracticeLog observer in initData for the user's
        // side.
        mViewModel.emitAnswerStatus(answer)
        LogFactory.d(TAG,"PKFragment 用户回答了问题:===>" + correctAnswer + " currentIndex=" + mCurrentIndex + " userCostTime=" + costTime)
    }

    // 用户进度增加
    private fun userProgressCountAdd() {
        // The step is integer division; with 10 questions it is 5. In first2AnswerMode the bar
        // moves from 50 by one step per point. In the other mode it shows the user's share of all
        // correct answers, so 3 against 1 gives 75.
        val progress = 100 / (mQuestionCount * 2).coerceAtLeast(0)
        val userCorrectCount = ++mUserCorrectCount
        mCurrentProgress = if (first2AnswerMode) {
            mCurrentProgress + progress
        } else {
            (userCorrectCount * 100.0 / (userCorrectCount + mOpponentCorrectCount)).toInt()
        }
        LogFactory.d(TAG,"PKFragment 用户进度++了")
        LogFactory.d(TAG,
            "PKFragment 每一份进度：$progress 当前进度：$mCurrentProgress 当前count：$mQuestionCount"
        )
        mBinding.userCountTv.text = mUserCorrectCount.toString()
        // Integer steps may fall short of the edge; for example, 3 questions give a step of 16, so
        // three points reach only 98. Reaching full marks snaps the bar to 100.
        if (first2AnswerMode && mUserCorrectCount == mQuestionCount) {
            mCurrentProgress = 100
        }
    }

    // 更新ProgressBar状态（包括图片）
    internal fun updateAnswerStatusProgress(progress: Int) {
        val newProgress = progress
        mBinding.answerStatusPb.setProgress(newProgress, true)
        val cSet = ConstraintSet()
        cSet.clone(mBinding.infoRoot)
        cSet.setHorizontalBias(R.id.progressHeadIv, newProgress / 100F)
        cSet.applyTo(mBinding.infoRoot)
    }

    // 对手进度增加
    private fun opponentProgressCountAdd() {
        LogFactory.d(TAG,"PKFragment 对手进度++了")
        // Same integer step as for the user, applied in the opposite direction.
        val progress = 100 / (mQuestionCount * 2)
        ++mOpponentCorrectCount
        mBinding.rivalCountTv.text = mOpponentCorrectCount.toString()
        mCurrentProgress = if (first2AnswerMode) {
            mCurrentProgress - progress
        } else {
            // 100%
            (mUserCorrectCount * 100.0 / (mUserCorrectCount + mOpponentCorrectCount)).toInt()
        }
        // Mirrors the user's case: the rival answering every question correctly snaps the bar to
        // 0.
        if (first2AnswerMode && mOpponentCorrectCount == mQuestionCount) {
            mCurrentProgress = 0
        }
        mBinding.answerStatusPb.setProgress(mCurrentProgress, true)
    }

    // 等待下一组的时间长度
    private fun delayComingProcess(delay: Long = DELAY_PROCESS_TIME) {
        if (first2AnswerMode) {
            // 移除计时器
            removeCountDown()
        }
        // 延迟进入下一题
        mLastHandler.postDelayed({
            // 进行下一题
            processing()
        }, delay)
    }

    // 开始进入下一题
    private fun processing() {
        // Runs on the main looper after the delay.
        indexChecking()
    }

    // 获取当前对手回答的数据
    private fun getCurrentOpponentItemData(): PKMatchingData.ContestPaper.Item? {
        if (checkIndexOut()) return null
        val currentItem = mPKJsonConfigEntity.items[mCurrentIndex]
        return mPKMatchingData.contest_paper.items.firstOrNull { it.question_id == currentItem.question_id }
    }

    // 题目未走完，继续做下一题，如果走完跳转到结算页面
    private fun indexChecking() {
        LogFactory.i(TAG,"PKFragment ====================>END<=============================")
        // The index is advanced before the bounds check, so finishing the last question leads to
        // the final upload rather than to checkIndexOut.
        ++mCurrentIndex
        if (mCurrentIndex >= mPKJsonConfigEntity.items.size) {
            // finished, 计算对战结果
            uploadFinalResult()
        } else {
            // 进入下一题流程
            comingToNextProcess()
        }
    }

    /**
     * Shared entry point for the first question, called from initData, and for every later one,
     * called from indexChecking.
     */
    private fun comingToNextProcess() {
        prepareWork()
    }

    // 跳转结果页面
    internal fun jump2ResultPage(data: ArenaResultEntity) {
        val userCorrectRate = "${data.my_correct_rate.orZero()}%"
        val rivalCorrectRate = "${data.rival_correct_rate.orZero()}%"
        val result = PKTrainLogResultEntity(
            mUserNickName,
            mUserAvatar,
            data.battle_result.orZero(),
            data.level_name.orEmpty(),
            data.level_id.orZero(),
            data.my_correct_count.orZero().toString(),
            userCorrectRate,
            data.battle_score.orZero(),
        )
        val userResultData = result
        val rivalResultData = PKTrainLogResultEntity(
            mOpponentInfo.student_nickname,
            mOpponentInfo.student_avatar,
            data.battle_result.orZero(),
            mOpponentLevel,
            mOpponentLevelInt,
            data.rival_correct_count.orZero().toString(),
            rivalCorrectRate,
            data.battle_score.orZero(),
        )
        closeAllDialogIfShow()
        mContext.showPKResultFragment(
            PKResultFragment.newInstance(userResultData, rivalResultData, data.upgrade == 1, data.level_id.orZero(), first2AnswerMode),
            this
        )
    }

    /**
     * answer_results are paired with config items by position. A result with no matching item
     * becomes an empty PKResultDetailEntity, and a null list becomes an empty one.
     */
    internal fun generateResultDetailData(result: ArenaResultEntity) {
        val detailResultData = result.answer_results?.mapIndexed { index, final ->
            mPKJsonConfigEntity.items.getOrNull(index)?.let { item ->
                val currentQuestionType = item.question_type
                val correctAnswerStr = when (currentQuestionType) {
                    TYPE_WORD_CHOICE, TYPE_GRAMMAR_CHOICE, TYPE_PHRASE_CHOICE -> {
                        // first throws when no option is marked correct, so each choice and audio
                        // question needs at least one correct entry.
                        item.choice_answers.first { it.correct }.content
                    }

                    TYPE_LISTEN_TEXT -> {
                        item.audio_answers.first { it.correct }.content
                    }

                    TYPE_WORD_FILLING -> {
                        item.filling_answer
                    }

                    else -> "" // unsupported now
                }
                val hint =
                    if (currentQuestionType == TYPE_WORD_CHOICE || currentQuestionType == TYPE_GRAMMAR_CHOICE || currentQuestionType == TYPE_PHRASE_CHOICE) item.choice_hint else ""
                // Only listening questions get audio. The file is joined to the resource path when
                // one is set; otherwise the raw audio_file value is kept.
                val audio = if (item.question_type == TYPE_LISTEN_TEXT) {
                    if (mResourcePath.isNotBlank()) {
                        val url = mResourcePath.splice(item.audio_file)
                        url
                    } else {
                        item.audio_file
                    }
                } else {
                    ""
                }
                // Both cost strings fill the same string-resource template with the seconds taken
                // from the result.
                val userCost =
                    R.string.su_pk_result_cost_time_str.getString().format(final.my_cost_time)
                val rivalCost =
                    R.string.su_pk_result_cost_time_str.getString().format(final.rival_cost_time)
                PKResultDetailEntity(
                    final.question_id,
                    item.question_type,
                    correctAnswerStr,
                    hint,
                    audio,
                    final.my_answer,
                    final.rival_answer,
                    final.my_right == 1,
                    final.rival_right == 1,
                    userCost,
                    rivalCost,
                    final.my_win
                )
            } ?: PKResultDetailEntity()
        } ?: emptyList()
        // postValue sets the detail before jump2ResultPage shows the result fragment that reads
        // it.
        mViewModel.pkResultDetail.postValue(detailResultData)
    }

    /**
     * Closes the activity's quit dialog and the interrupt dialog.
     */
    private fun closeAllDialogIfShow() {
        mContext.dismissQuitDialog()
        dismissDialog()
    }

    /**
     * The first argument is true when the mode is not first2AnswerMode. On success, the detail
     * data is posted before the jump to the result page. On failure, the net error dialog offers a
     * retry that calls this method again and sends the same log JSON.
     */
    private fun uploadFinalResult() {
        showLoadingDialog()
        val rivalStudentId = mOpponentInfo.student_id
        val contestPaperGuid = mPKMatchingData.contest_paper.guid
        // Serializes every per-question entry collected so far.
        val json = Gson().toJson(mUserLogList)
        mViewModel.uploadPKArenaFinalResult(
            !first2AnswerMode,
            mGuid,
            mResourceId,
            rivalStudentId,
            contestPaperGuid,
            json
        ).observe(viewLifecycleOwner) {
            dismissLoadingDialog()
            it.success { data ->
                // set detail data to live data
                generateResultDetailData(data)
                // jump to result activity
                jump2ResultPage(data)
            }
            it.fail { _ ->
                // 网络问题，或者其他问题，重新上传结果
                showNetErrorDialog()
            }
        }
    }

    private fun showLoadingDialog() {
        mLoadingDialog.showDialog(childFragmentManager)
    }

    private fun dismissLoadingDialog() {
        mLoadingDialog.hideDialog()
    }

    /**
     * Retry resends the final result; quit returns to the previous page through the activity.
     */
    internal fun showNetErrorDialog() {
        mNetErrorDialog.show(childFragmentManager, "net_error")
        mNetErrorDialog.setOnAgainClick {
            uploadFinalResult()
        }
        mNetErrorDialog.setOnQuitClick {
            mContext.backPreviewPage()
        }
    }

    private fun dismissNetErrorDialog() {
        mNetErrorDialog.dismissDialog()
    }

    /**
     * Teardown runs with the view so that no timer tick or delayed post touches a destroyed
     * binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeAll()
    }

    /**
     * Cancels pending moves to the next question, stops the timer and hides every dialog this
     * fragment owns.
     */
    private fun removeAll() {
        // 移除延迟消息
        removeMessage()
        // 移除计时器
        removeCountDown()
        // 移除对话框
        dismissDialog()
        // 移除loading dialog
        dismissLoadingDialog()
        // 移除网络错误对话框
        dismissNetErrorDialog()
    }

    private fun removeMessage() {
        // release last handler
        mLastHandler.removeCallbacksAndMessages(null)
    }

    private fun removeCountDown() {
        // 释放RxMillisecondsTimer
        mMillisecondsTimer.release()
    }

    /**
     * mContext is set at the start of initParams; the check covers calls made before that.
     */
    private fun quitPkProcess() {
        if (::mContext.isInitialized) {
            mContext.backPreviewPage()
        }
    }

    /**
     * The first move to background tears down the timer, the pending posts and the dialogs, and
     * nothing here restarts them. On return to foreground, the interrupt dialog offers only a way
     * out.
     */
    override fun backToBackground() {
        if (inBackstageFlag) return
        inBackstageFlag = true
        // 1.移除计时器
        // 2.移除回调
        // 3.清除dialog
        removeAll()
    }

    /**
     * The dialog is shown at most once and only while the fragment is visible; confirming it
     * leaves the page.
     */
    override fun returnToForeground() {
        // 每次只弹出一次中断提示框
        if (!isInterruptDialogShown && isVisible) {
            mInterruptDialog =
                InterruptPromptDialog.newInstance().apply {
                    show(requireActivity().supportFragmentManager, "interrupt")
                    isInterruptDialogShown = true
                    setOnSureClick {
                        mContext.backPreviewPage()
                    }
                }
        }
    }

    companion object {
        /**
         * Pause after each finished question before the next one loads, used by
         * delayComingProcess.
         */
        const val DELAY_PROCESS_TIME = 1000L // 回答完毕，延迟1s进入下一題

        private const val MATCH_DATA = "match_data"
        /**
         * Public argument key; its value becomes first2AnswerMode.
         */
        const val SINGLE_MODE = "single_mode"

        /**
         * These five values must match question_type in the config JSON exactly; any other value
         * leaves the page in checkType.
         */
        const val TYPE_WORD_CHOICE = "choice"
        const val TYPE_LISTEN_TEXT = "word-choice-by-audio"
        const val TYPE_WORD_FILLING = "word-filling"
        const val TYPE_GRAMMAR_CHOICE = "grammar-choice"
        const val TYPE_PHRASE_CHOICE = "phrase-choice"

        // 显示碎片内容的容器ID
        internal val FRAGMENT_ID = R.id.pk_content_container

        /**
         * Stores the mode flag and the serializable match data in the arguments, which initParams
         * reads back.
         */
        fun newInstance(
            singleMode: Boolean,
            matchData: PKMatchingData
        ): PKFragment {
            return PKFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(SINGLE_MODE, singleMode)
                    putSerializable(MATCH_DATA, matchData)
                }
            }
        }
    }
}
