/*
 * Runs an adaptive level test: the activity walks through a list of exam resources, shows one
 * fragment per resource type, and the fragments report scores back through the two callback
 * methods. Each report is scaled into that resource's share of the points and added to a running
 * score and a running lost score. Crossing the success threshold moves up a level and crossing the
 * fail threshold moves down; otherwise the next question or resource follows. A level change opens
 * a transition screen and closes this one. Reaching an edge level, hitting an already tested level
 * or running out of resources asks the view model to confirm the level, and success then opens the
 * result screen.
 */
package com.iflytek.component_cefrj.ui.exam

import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_cefrj.R
import com.iflytek.component_cefrj.normal.CjLevelListData
import com.iflytek.component_cefrj.ui.exam.fragment.CjExamGrammarSelectFragment
import com.iflytek.component_cefrj.ui.exam.fragment.CjExamListeningFragment
import com.iflytek.component_cefrj.ui.exam.fragment.CjExamNarrationFragment
import com.iflytek.component_cefrj.ui.exam.fragment.CjExamPassageFragment
import com.iflytek.component_cefrj.ui.exam.fragment.CjExamQAFragment
import com.iflytek.component_cefrj.ui.exam.fragment.CjExamSequenceSentenceFragment
import com.iflytek.component_cefrj.ui.exam.fragment.CjExamWordSelectFragment
import com.iflytek.component_cefrj.ui.exam.fragment.CjExamWordSpellFragment
import com.iflytek.component_cefrj.ui.exam.fragment.CjExamWordStudyFragment
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_base.listener.ICjExamProcessActivityCallback
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.dialog.CommonPracticeErrorDialog
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.widget.CommonLoadingDialog

/**
 * Implements the callback that exam fragments use to report finished subjects and finished
 * resources.
 */
class CjExamProcessActivity : BaseActivity(), ICjExamProcessActivityCallback {

    companion object {
        private const val EXAM_DATA = "exam_data"
        private const val LEVEL_LIST = "level_list"
        private const val LEVEL_ID = "level_id"
        private const val DEFAULT_RESOURCE_INDEX = 0
        /**
         * Compared with `>=` against the running score, so reaching exactly 80 already moves up.
         */
        private var SUCCESS_SCORE = 80 //成功超过分数
        /**
         * Compared with a strict `>` against the running lost score, so exactly 40 lost points
         * does not move down.
         */
        private var FAIL_SCORE = 40 //失分超过则降级
        /**
         * Holds positions in the level list, not level ids. It lives in the companion, so it is
         * shared by every instance started for the next level and is cleared only when a caller
         * passes clearSet.
         */
        private val mAlreadyExamLevelSet = ArrayList<Int>() //已测过的等级下标

        /**
         * Sends the resource list, level list and starting level id as intent extras; pass
         * clearSet true to begin a fresh session with no tested levels.
         */
        fun startActivity(
            activity: BaseActivity,
            dataList: ArrayList<CjExamResourceItem>,
            levelListData: ArrayList<CjLevelListData>?,
            mLevelId: Int,
            clearSet: Boolean = false
        ) {
            if (clearSet) {
                mAlreadyExamLevelSet.clear()
            }
            val intent = Intent(activity, CjExamProcessActivity::class.java).apply {
                putExtra(EXAM_DATA, dataList)
                putExtra(LEVEL_LIST, levelListData)
                putExtra(LEVEL_ID, mLevelId)
            }
            activity.startActivity(intent)
        }
    }

    private val mLoadingDialog by lazy { CommonLoadingDialog() }
    private val mViewModel by viewModels<CjExamViewModel>()
    private lateinit var mDataList: ArrayList<CjExamResourceItem>
    internal lateinit var mLevelListData: ArrayList<CjLevelListData>
    private lateinit var mCurrentResourceItem: CjExamResourceItem
    private lateinit var mCurrentFragment: LazyLoadFragment
    /**
     * Position in mLevelListData, not a level id; mLastLevelIndex keeps the position held before
     * the latest move, and both are sent to the result and transition screens.
     */
    internal var mCurrentLevelIndex = 0
    internal var mLastLevelIndex = 0
    private var mCurrentLevelId = 0
    private var mCurrentResourceIndex = DEFAULT_RESOURCE_INDEX
    /**
     * Both totals are in scaled points, measured against SUCCESS_SCORE and FAIL_SCORE.
     */
    internal var mTotalScore = 0.0 //累计得分
    private var mLoseScore = 0.0 //累计失分
    private lateinit var mBinding: BusActivityCommonContainerBinding
    private var mGuid : String = ""

    override fun initParams() {
        (intent?.getParcelableArrayListExtra<CjExamResourceItem>(EXAM_DATA))?.run {
            mDataList = this
        }
        (intent?.getParcelableArrayListExtra<CjLevelListData>(LEVEL_LIST))?.run {
            mLevelListData = this
        }
        // The level id falls back to 1 when the extra is absent.
        mCurrentLevelId = intent?.getIntExtra(LEVEL_ID, 1)!!
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        mCurrentResourceItem = mDataList[mCurrentResourceIndex]
        // The scan keeps the last matching position; if no level id matches, the index stays at 0.
        if (::mLevelListData.isInitialized) mLevelListData.forEachIndexed { index, cjLevelListData ->
            if (cjLevelListData.level_id == mCurrentLevelId) {
                mCurrentLevelIndex = index
            }
        }
        // On success, opens the result screen with the current and previous level ids (0 for a
        // missing index) and closes; on failure, the dialog offers a retry of ensureLevel or
        // leaving.
        mViewModel.ensureLevelResult.observe(this) { r ->
            mLoadingDialog.dismiss()
            r.success {
                CjExamResultActivity.startCjExamResultAct(
                    this,
                    mLevelListData.getOrNull(mCurrentLevelIndex)?.level_id ?: 0,
                    mLevelListData.getOrNull(mLastLevelIndex)?.level_id ?: 0,
                    mTotalScore,
                    mLevelListData
                )
                finishCurrent()
            }
            r.fail {
                CommonPracticeErrorDialog.show(this,{
                    ensureLevel()
                }) {
                    finishCurrent()
                }
            }
        }
    }

    override fun initView() {
        setTopBarTitle(mCurrentResourceItem.resource_title ?: "")
        setReturnClickEvent { quitAction() }
        showContent(mBinding.root)
    }

    override fun initData() {
        // The same GUID is sent to the view model here and forwarded to the transition screen
        // later.
        mGuid = "".checkGUID()
        mViewModel.setCjExamParams(mGuid, mCurrentLevelId)
        mCurrentFragment = addFragment()
        supportFragmentManager.beginTransaction().add(R.id.busCommonContainer, mCurrentFragment)
            .commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // Either list missing from the intent leaves its field uninitialized, so the error view is
        // shown instead of an exam.
        if (!::mDataList.isInitialized || !::mLevelListData.isInitialized) {
            showError()
        }
    }

    /**
     * Chooses the fragment from resource_type. The short and long listening types share one
     * fragment and differ only in params.level (1 or 2). An unmatched type returns a plain
     * LazyLoadFragment. resource_code must be non-null.
     */
    private fun addFragment(): LazyLoadFragment {
        val fragment: LazyLoadFragment = LazyLoadFragment()
        val params: CommonJumpParams = CommonJumpParams(
            mCurrentResourceItem.resource_id,
            mCurrentResourceItem.resource_code!!
        )
        when (mCurrentResourceItem.resource_type) {
            CjPathUtils.CJ_TYPE_PASSAGE_READING -> {
                return CjExamPassageFragment.newInstance(params)
            }
            CjPathUtils.CJ_TYPE_SHORT_LISTENING -> {
                params.level = 1
                return CjExamListeningFragment.newInstance(params)
            }
            CjPathUtils.CJ_TYPE_QA -> {
                return CjExamQAFragment.newInstance(params)
            }
            CjPathUtils.CJ_TYPE_NARRATION -> {
                return CjExamNarrationFragment.newInstance(params)
            }
            CjPathUtils.CJ_TYPE_LONG_LISTENING -> {
                params.level = 2
                return CjExamListeningFragment.newInstance(params)
            }
            CjPathUtils.CJ_TYPE_WORD_STUDY -> {
                return CjExamWordStudyFragment.getInstance(params)
            }
            CjPathUtils.CJ_TYPE_WORD_CHOOSE -> {
                return CjExamWordSelectFragment.getInstance(params)
            }
            CjPathUtils.CJ_TYPE_GRAMMAR_SELECT -> {
                return CjExamGrammarSelectFragment.newInstance(params)
            }
            CjPathUtils.CJ_TYPE_SENTENCE_SEQUENCE -> {
                return CjExamSequenceSentenceFragment.getInstance(params)
            }
            CjPathUtils.CJ_TYPE_WORD_SPELL -> {
                return CjExamWordSpellFragment.newInstance(params)
            }
        }
        return fragment
    }

    override fun onCurrentSubjectFinished(totalScore: Double, subjectCount: Int) {
        // A resource worth 20 points with 10 questions and one subject scored 60 out of 100 gives
        // fixScore 20*60/10/100 = 1.2 and loseScore 20*1/10 - 1.2 = 0.8.
        val fixScore = ((mCurrentResourceItem.total_score * totalScore)
                / mCurrentResourceItem.total_count) / 100
        mTotalScore += fixScore
        val loseScore = ((mCurrentResourceItem.total_score * subjectCount * 1.0f)
                / mCurrentResourceItem.total_count) - fixScore
        mLoseScore += loseScore
        LogFactory.i(TAG, "SubjectFinished")
        LogFactory.i(TAG, "等级：$mCurrentLevelId/${mLevelListData.last().level_id}")
        LogFactory.i(TAG, "等级下标：$mCurrentLevelIndex/${(mLevelListData.size - 1)}")
        LogFactory.i(TAG, "当前题型：${mCurrentResourceItem.resource_type}")
        LogFactory.i(TAG, "题目总数：${mCurrentResourceItem.total_count}")
        LogFactory.i(TAG, "题目总分：${mCurrentResourceItem.total_score}")
        LogFactory.i(TAG, "原始分数:$totalScore/${subjectCount * 100}")
        LogFactory.i(TAG, "换算后分数:$fixScore")
        LogFactory.i(TAG, "当前失分数:$loseScore")
        LogFactory.i(TAG, "总分：$mTotalScore")
        LogFactory.i(TAG, "总失分：$mLoseScore")
        // Success is checked first, so a report that crosses both thresholds moves up; with
        // neither crossed, the same fragment continues with its next subject.
        if (mTotalScore >= SUCCESS_SCORE) {
            nextLevelExam()
        } else if (mLoseScore > FAIL_SCORE) {
            lastLevelExam()
        } else {
            mCurrentFragment.startNextSubject()
        }
    }

    /**
     * Uses the same scaling as onCurrentSubjectFinished, but with no threshold crossed it moves to
     * the next resource or, after the last one, confirms the current level.
     */
    override fun onCurrentResourceFinished(totalScore: Double, subjectCount: Int) {
        val fixScore = ((mCurrentResourceItem.total_score * totalScore)
                / mCurrentResourceItem.total_count) / 100
        mTotalScore += fixScore
        val loseScore = ((mCurrentResourceItem.total_score * subjectCount * 1.0f)
                / mCurrentResourceItem.total_count) - fixScore
        mLoseScore += loseScore
        LogFactory.i(TAG, "ResourceFinished")
        LogFactory.i(TAG, "等级：$mCurrentLevelId/${mLevelListData.last().level_id}")
        LogFactory.i(TAG, "等级下标：$mCurrentLevelIndex/${(mLevelListData.size - 1)}")
        LogFactory.i(TAG, "当前题型：${mCurrentResourceItem.resource_type}")
        LogFactory.i(TAG, "题目总数：${mCurrentResourceItem.total_count}")
        LogFactory.i(TAG, "题目总分：${mCurrentResourceItem.total_score}")
        LogFactory.i(TAG, "原始分数:$totalScore/${subjectCount * 100}")
        LogFactory.i(TAG, "换算后分数:$fixScore")
        LogFactory.i(TAG, "当前失分数:$loseScore")
        LogFactory.i(TAG, "总分：$mTotalScore")
        LogFactory.i(TAG, "总失分：$mLoseScore")
        if (mTotalScore >= SUCCESS_SCORE) {
            nextLevelExam()
        } else if (mLoseScore > FAIL_SCORE) {
            lastLevelExam()
        } else {
            if (mCurrentResourceIndex < mDataList.size - 1) {
                startNextExam()
            } else {
                mLastLevelIndex = mCurrentLevelIndex
                finishAndSureLevel()
            }
        }
    }

    /**
     * With 5 levels at index 4, the index becomes 5, is clamped back to 4 and the level is
     * confirmed. If the next index was already tested, the index steps back and the current level
     * is confirmed. Otherwise the level being left is recorded and the transition starts.
     */
    private fun nextLevelExam() {
        mLastLevelIndex = mCurrentLevelIndex
        mCurrentLevelIndex++
        LogFactory.d(
            TAG,
            "nextLevelExam LevelIndex: $mLastLevelIndex --> $mCurrentLevelIndex / $mAlreadyExamLevelSet"
        )
        if (mCurrentLevelIndex >= mLevelListData.size) {
            mCurrentLevelIndex = mLevelListData.size - 1
            finishAndSureLevel()
        } else if (mAlreadyExamLevelSet.contains(mCurrentLevelIndex)) {
            mCurrentLevelIndex--
            finishAndSureLevel()
        } else {
            startTransitionAct()
            mAlreadyExamLevelSet.add(mLastLevelIndex)
        }
    }

    /**
     * Below index 0 the index is clamped to 0 and confirmed. When the lower level was already
     * tested, the index stays on that lower level, so the confirmation reports it rather than the
     * level just left.
     */
    private fun lastLevelExam() {
        mLastLevelIndex = mCurrentLevelIndex
        mCurrentLevelIndex--
        LogFactory.d(
            TAG,
            "lastLevelExam LevelIndex: $mLastLevelIndex --> $mCurrentLevelIndex / $mAlreadyExamLevelSet"
        )
        if (mCurrentLevelIndex < 0) {
            mCurrentLevelIndex = 0
            finishAndSureLevel()
        } else if (mAlreadyExamLevelSet.contains(mCurrentLevelIndex)) {
            finishAndSureLevel()
        } else {
            startTransitionAct()
            mAlreadyExamLevelSet.add(mLastLevelIndex)
        }
    }

    /**
     * This activity closes after the transition screen opens, and only the running score is handed
     * over; the running lost score is not.
     */
    private fun startTransitionAct() {
        CjExamTransitionActivity.startExamTransitionAct(
            this,
            mLevelListData[mCurrentLevelIndex].level_id,
            mLevelListData[mLastLevelIndex].level_id,
            mTotalScore,
            mLevelListData,
            mGuid
        )
        finishCurrent()
    }

    private fun finishAndSureLevel() {
        // Confirms only when both indices are inside the list; otherwise it just logs and the exam
        // stays where it is.
        if (mCurrentLevelIndex < mLevelListData.size && mLastLevelIndex < mLevelListData.size) {
            ensureLevel()
        } else {
            LogFactory.e(
                TAG,
                "下标有问题 mCurrentLevelIndex $mCurrentLevelIndex mLastLevelIndex $mLastLevelIndex size ${mLevelListData.size}"
            )
        }
    }

    /**
     * The loading dialog stays up until ensureLevelResult delivers, and the observer dismisses it.
     * The error dialog also calls this as its retry.
     */
    internal fun ensureLevel() {
        mLoadingDialog.showDialog(supportFragmentManager)
        mViewModel.ensureCjExamLevel(
            mLevelListData.getOrNull(mCurrentLevelIndex)?.level_id ?: 0,
            mLevelListData.getOrNull(mLastLevelIndex)?.level_id ?: 0, mTotalScore,mGuid
        )
    }

    private fun startNextExam() {
        // Pre-increment advances the index before reading; onCurrentResourceFinished calls this
        // only while a further resource exists.
        mCurrentResourceItem = mDataList[++mCurrentResourceIndex]
        setTopBarTitle(mCurrentResourceItem.resource_title ?: "")
        switchFragment(addFragment())
    }

    private fun switchFragment(fragment: LazyLoadFragment) {
        // Removal and addition share one transaction, so the container never holds two exam
        // fragments. commitAllowingStateLoss lets it run after state is saved, at the cost of
        // losing the change on restore.
        supportFragmentManager.beginTransaction()
            .remove(mCurrentFragment)
            .add(R.id.busCommonContainer, fragment)
            .commitAllowingStateLoss()
        mCurrentFragment = fragment
    }

    /**
     * Back goes through the same confirmation as the top bar's return button, and leaving there
     * closes without confirming a level.
     */
    override fun onBackPressed() {
        quitAction()
    }

    private fun quitAction() {
        DialogUtils.showMaterialDialog(
            this@CjExamProcessActivity,
            R.string.cj_exam_hint_quit,
            positiveAction = { finishCurrent() }
        )
    }

    override fun keepScreenOn(): Boolean = false //不保持常亮，保持自动熄屏
    override fun showTopBar(): Boolean = true
}
