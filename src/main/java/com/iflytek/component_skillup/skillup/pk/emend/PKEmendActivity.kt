/*
 * Runs a correction practice session: it fetches a question set through the view model, shows an
 * intro screen, then shows one fragment per question in the container. Wrong answers are queued
 * again at the end of the list until every entry has been passed, and then the activity uploads
 * completion and shows a score tip. The observable pageStatus property decides which views are
 * visible, and switching it to Practice renders the question at mCurrentIndex. Each fragment's
 * answer callback updates the progress bar and, after a one-second delay on the main-thread
 * handler, advances the index. The guid and paper id saved from the fetch are sent with the
 * upload.
 */
package com.iflytek.component_skillup.skillup.pk.emend

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityPkEmendBinding
import com.iflytek.component_skillup.skillup.pk.arena.chips.select_item.AudioSelectItemFragment
import com.iflytek.component_skillup.skillup.pk.arena.chips.select_item.PKWordChoiceFragment
import com.iflytek.component_skillup.skillup.pk.arena.chips.word_filling.WordFillingFragment
import com.iflytek.component_skillup.skillup.pk.dialog.NetErrorDialog
import com.iflytek.component_skillup.skillup.pk.dialog.PKQuitPromptDialog
import com.iflytek.component_skillup.skillup.pk.entity.PKEmendModel
import com.iflytek.component_skillup.skillup.pk.entity.PKResourceJsonItem
import com.iflytek.component_skillup.skillup.pk.home.PKFullScreenActivity
import com.iflytek.component_skillup.skillup.pk.utils.toResultTip
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.widget.CommonLoadingDialog
import kotlin.properties.Delegates

class PKEmendActivity : PKFullScreenActivity() {

    companion object {
        private val FRAGMENT_ID = R.id.emendContainer

        /**
         * Starts the screen with no extras, because all question data is fetched later in
         * initData.
         */
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, PKEmendActivity::class.java)
            activity.startActivity(intent)
        }
    }

    //当前初始化的题目，由于个数会变，因此初始化时需备份当前初始题目个数，后期用它计算当前进度
    private var mInitQuestionCount = 1

    //当前题目id
    private var mPaperId: Int = 0

    //当前练习答题标记
    private var mGuid: String = ""

    //当前总的题目列表（会变动）
    private val mItemList: ArrayList<PKResourceJsonItem> = arrayListOf()

    //当前题目索引值
    private var mCurrentIndex = 0

    /**
     * Shown while the completion upload runs and hidden as soon as that upload returns a result,
     * whether it succeeded or failed.
     */
    private val mLoadingDialog: CommonLoadingDialog by lazy { CommonLoadingDialog() }

    internal val mBinding by lazy { SuActivityPkEmendBinding.inflate(layoutInflater) }

    //UI展示页面
    enum class PKEmendPageStatus {
        Init, Practice, Result
    }

    override fun currentType(): Int {
        return 0
    }

    //题目点击时的监听回调
    private val questionItemClick: (Boolean, String, Double) -> Unit =
        { itemCorrect, _, _ -> questionItemClick(itemCorrect) }

    /**
     * Main-looper handler that holds the delayed call to processing; onDestroy clears it so the
     * index does not advance after the activity is gone.
     */
    private val mLastHandler by lazy { Handler(Looper.getMainLooper()) }

    //UI状态
    private var pageStatus: PKEmendPageStatus by Delegates.observable(
        PKEmendPageStatus.Init
    ) { _, _, newValue -> updatePageStatus(newValue) }

    private val mViewModel by viewModels<PKEmendViewModel>()

    private val mNetErrorDialog: NetErrorDialog by lazy { NetErrorDialog.newInstance() }

    /**
     * Built once and reused, while the sure-click action is set again on every show.
     */
    private val mPKQuitPromptDialog: PKQuitPromptDialog by lazy {
        PKQuitPromptDialog.newInstance(getToStringCompat(R.string.su_pk_emend_quit_tip))
    }

    /**
     * Loading stays visible until handleData calls showContent. The final assignment to pageStatus
     * is needed because Delegates.observable does not call its callback for the initial value, so
     * only this assignment applies the Init layout and resets the progress.
     */
    override fun initView() {
        showLoading()
        mBinding.returnIv.onClick {
            onBackPressed()
        }
        mBinding.startBtn.onClick {
            pageStatus = PKEmendPageStatus.Practice
        }
        setRetryClick {
            mViewModel.fetchPKEmendQuestion()
        }
        pageStatus = PKEmendPageStatus.Init
    }

    /**
     * The observer is registered before the first fetch, and the retry click reuses the same
     * LiveData, so each fetch result lands here.
     */
    override fun initData() {
        mViewModel.pkEmendData.observe(this) { result ->
            result.success {
                handleData(it)
            }
            result.fail {
                showError()
            }
        }
        mViewModel.fetchPKEmendQuestion()
    }

    /**
     * Clears the list before refilling it so that a refetch does not add questions twice. The
     * starting size is kept as the fixed base for the progress formula, even though wrong answers
     * make the list grow later.
     */
    private fun handleData(model: PKEmendModel) {
        mGuid = model.guid
        mPaperId = model.paperId
        mItemList.clear()
        mItemList.addAll(model.itemList)
        mInitQuestionCount = mItemList.size
        showContent(mBinding.root)
    }

    /**
     * Each branch sets all five views, so the screen never depends on which state came before.
     */
    private fun updatePageStatus(status: PKEmendPageStatus) {
        when (status) {
            PKEmendPageStatus.Init -> {
                mBinding.initRoot.visibility = View.VISIBLE
                mBinding.emendProgressBar.visibility = View.GONE
                mBinding.emendContainer.visibility = View.GONE
                mBinding.resultIv.visibility = View.GONE
                mBinding.resultTipTv.visibility = View.GONE
                mBinding.emendProgressBar.progress = 0
            }

            PKEmendPageStatus.Practice -> {
                mBinding.initRoot.visibility = View.GONE
                mBinding.emendProgressBar.visibility = View.VISIBLE
                mBinding.emendContainer.visibility = View.VISIBLE
                mBinding.resultIv.visibility = View.GONE
                mBinding.resultTipTv.visibility = View.GONE
                switchToPractice()
            }

            PKEmendPageStatus.Result -> {
                mBinding.initRoot.visibility = View.GONE
                mBinding.emendProgressBar.visibility = View.GONE
                mBinding.emendContainer.visibility = View.GONE
                mBinding.resultIv.visibility = View.VISIBLE
                mBinding.resultTipTv.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Clears leftover child views of the container before the fragment transaction puts the next
     * question fragment in.
     */
    private fun replaceFragment(fragment: Fragment) {
        mBinding.emendContainer.removeAllViews()
        supportFragmentManager.inTransaction {
            replace(FRAGMENT_ID, fragment)
        }
    }

    private fun switchToPractice() {
        checkType(mItemList.getOrNull(mCurrentIndex)?.question_type ?: "")
    }

    /**
     * Reads the item at mCurrentIndex again to pass to the fragment. For an unknown type, only a
     * debug toast is shown and no fragment or answer callback is created, so nothing moves on from
     * this branch.
     */
    private fun checkType(type: String) {
        mItemList.getOrNull(mCurrentIndex)?.let {
            when (type) {
                "word-choice-by-audio" -> {
                    // This inline lambda does the same as questionItemClick, ignoring the second
                    // and third values.
                    replaceFragment(
                        AudioSelectItemFragment.newInstance(
                            it
                        ) { itemCorrect, _, _ -> questionItemClick(itemCorrect) }
                    )
                }

                "word-filling" -> {
                    replaceFragment(WordFillingFragment.newInstance(it, questionItemClick))
                }

                "choice", "grammar-choice", "phrase-choice" -> {
                    replaceFragment(PKWordChoiceFragment.newInstance(it, questionItemClick))
                }

                else -> "Unknown question type, please check config json".debugToast()
            }
        }
    }

    /**
     * Requeues the current item on a wrong answer, then sets progress to the share of the starting
     * count that is not still waiting after the current index. Example with 5 starting items at
     * index 2: a correct answer gives 5-(5-2-1)=3, so 60%; a wrong answer grows the list to 6 and
     * gives 5-(6-2-1)=2, so 40%, and progress does not rise.
     */
    private fun questionItemClick(itemCorrect: Boolean) {
        //答错，添加到题目尾部，重新答
        if (!itemCorrect) {
            addCurrentToEnd()
        }
        //修改进度
        val totalQuestions = mInitQuestionCount - (mItemList.size - mCurrentIndex - 1).toDouble()
        val progress = totalQuestions * 100 / mInitQuestionCount
        mBinding.emendProgressBar.setProgress(progress.toInt(), true)
        //判断是否结束
        mLastHandler.postDelayed({ processing() }, 1000)
    }

    /**
     * Adds the same item object again, so the list can hold one question several times.
     */
    private fun addCurrentToEnd() {
        mItemList.getOrNull(mCurrentIndex)?.let { mItemList.add(it) }
    }

    /**
     * Runs one second after an answer; once the index passes the last entry, including any
     * requeued ones, the session is complete and is uploaded.
     */
    private fun processing() {
        mCurrentIndex++
        if (mCurrentIndex >= mItemList.size) {
            uploadEmendFinished()
            return
        }
        checkType(mItemList.getOrNull(mCurrentIndex)?.question_type ?: "")
    }

    /**
     * Sends the paper id and guid from the fetch. On success the screen switches to Result and
     * shows a tip built from the returned score.
     */
    private fun uploadEmendFinished() {
        mLoadingDialog.showDialog(supportFragmentManager)
        mViewModel.uploadPKEmendFinished(mPaperId, mGuid).observe(this) { result ->
            mLoadingDialog.hideDialog()
            result.success {
                pageStatus = PKEmendPageStatus.Result
                mBinding.resultTipTv.setText(it.score.toResultTip(0))
            }
            result.fail {
                showNetErrorDialog()
            }
        }
    }

    /**
     * Again repeats the whole upload, while quit closes the screen.
     */
    private fun showNetErrorDialog() {
        mNetErrorDialog.show(supportFragmentManager, "net_error")
        mNetErrorDialog.setOnAgainClick {
            uploadEmendFinished()
        }
        mNetErrorDialog.setOnQuitClick {
            finishCurrent()
        }
    }

    /**
     * Only an active practice asks for confirmation; the intro and result screens close at once.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (pageStatus == PKEmendPageStatus.Practice) {
            quitDialog()
        } else {
            finishCurrent()
        }
    }

    private fun quitDialog() {
        mPKQuitPromptDialog.show(supportFragmentManager, "quit_dialog")
        mPKQuitPromptDialog.setOnSureClickAction {
            finishCurrent()
        }
    }

    private fun dismissQuitDialog() {
        mPKQuitPromptDialog.dismissDialog()
    }

    /**
     * Drops any pending delayed processing call and closes both dialogs so they do not outlive the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mLastHandler.removeCallbacksAndMessages(null)
        mNetErrorDialog.dismissDialog()
        dismissQuitDialog()
    }
}
