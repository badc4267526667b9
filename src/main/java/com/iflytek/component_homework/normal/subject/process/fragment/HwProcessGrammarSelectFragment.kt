/*
 * Runs a grammar single-choice practice inside the homework process activity. Arguments packed by
 * newInstance are read in onCreate, the practice data arrives through an activity-scoped view
 * model once lazyInit runs, and each answer is uploaded through a fragment-scoped view model.
 * After a successful upload, a correct answer advances automatically, while a wrong one enables
 * the manual move-next view. A failed upload offers a retry that resubmits the same stored
 * selection. When all questions are finished, the host activity is asked to move on from this
 * resource.
 */
package com.iflytek.component_homework.normal.subject.process.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.factory.HwProcessViewModelFactory
import com.iflytek.component_homework.normal.subject.process.HwProcessActivity
import com.iflytek.component_homework.normal.subject.process.HwProcessRepository
import com.iflytek.component_homework.normal.subject.process.HwProcessViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.library_business.card.grammar.AbsGrammarSelectFragment
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Describe: 语法单选题
 */
class HwProcessGrammarSelectFragment : AbsGrammarSelectFragment() {
    companion object {
        /**
         * 创建语法单选题页面
         *
         * @param topicId           任务id
         * @param homeworkId        作业id
         * @param resourceId        资源id
         * @param resourceCode      资源编码
         * @param guid              关联guid
         * @param currentIndex      当前索引
         */
        fun newInstance(
            topicId: Int,
            homeworkId: Int,
            resourceId: Int,
            resourceCode: String,
            guid: String,
            currentIndex: Int
        ): HwProcessGrammarSelectFragment {
            val f = HwProcessGrammarSelectFragment()
            // These keys must match the ones read in onCreate; a missing key falls back to 0 or an
            // empty string there.
            f.arguments = Bundle().apply {
                putString("guid", guid)
                putInt("topic_id", topicId)
                putInt("homework_id", homeworkId)
                putInt("resource_id", resourceId)
                putString("resource_code", resourceCode)
                putInt("current_index", currentIndex)
            }
            return f
        }
    }

    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mGuid = ""

    /**
     * Scoped to this fragment, so the upload result observed below belongs only to this page.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this, HwProcessViewModelFactory(
                HwProcessRepository.getInstance()
            )
        )[HwProcessViewModel::class.java]
    }

    /**
     * Scoped to the activity, so the practice log it exposes is shared with the host and with any
     * fragment using the same activity scope.
     */
    private val mActivityViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            HwProcessViewModelFactory(HwProcessRepository.getInstance())
        )[HwProcessViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mGuid = arguments?.getString("guid") ?: ""
        mTopicId = arguments?.getInt("topic_id") ?: 0
        mHomeworkId = arguments?.getInt("homework_id") ?: 0
        mResourceId = arguments?.getInt("resource_id") ?: 0
        mResourceCode = arguments?.getString("resource_code") ?: ""
        // lazyInit sets the practice's currentIndex to this value minus one, so passing 3 yields
        // currentIndex 2.
        mCurrentAnsweredIndex = arguments?.getInt("current_index") ?: 0
        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    // 观察sp_config
    private fun subscribeSpecialConfigMSG() {
        // A sticky observation delivers the last posted config at once, even if it was posted
        // before this fragment subscribed.
        LiveEventBus.get(
            "hw_msg_key_special_config", HwSpecialConfig::class.java
        ).observeSticky(this) {
            CommonHelper.setCheckBox(this@HwProcessGrammarSelectFragment, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        subscribeSpecialConfigMSG()
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                // Retry calls submit again, which reads mCurrentSelectEntity, so the last chosen
                // answer is resent unchanged.
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        mActivityViewModel.grammarSelectPracticeLog.observe(viewLifecycleOwner) {
            // A null emission is ignored, and a non-null one whose success is null shows the error
            // page.
            it?.run {
                if (success != null) {
                    success.currentIndex = mCurrentAnsweredIndex - 1
                    setNewInstance(success)
                } else {
                    showError()
                }
            }
        }
    }

    override fun handleUploadDataSuccess() {
        // Does nothing if no answer has been selected yet.
        mCurrentSelectEntity?.run {
            setMoveNextViewStatus(!this.isRightAns)
            if (this.isRightAns) {
                delayAutoNext()
            }
        }
    }

    /**
     * Holds the latest selection so that both submit and its retry can read it.
     */
    private var mCurrentSelectEntity: CommonSingleSelectEntity? = null
    private var mCurrentAnsweredIndex = 0
    override fun handleSelectedResult(
        entity: CommonSingleSelectEntity,
        isSkipped: Boolean
    ) {
        mCurrentSelectEntity = entity
        submit()
    }

    private fun submit() {
        mCurrentSelectEntity?.run {
            // Scoring is all-or-nothing: 5.0 for a right answer and 0.0 otherwise, and the chosen
            // option's index is sent as a string.
            val score = if (this.isRightAns) 5 else 0
            mViewModel.uploadPracticeLogWithAnswerResult(
                mGuid.checkGUID(),
                mResourceId,
                this@HwProcessGrammarSelectFragment.currentQuestionId,
                score.toDouble(),
                this.index.toString(),
                mTopicId,
                mHomeworkId,
            )
        }
    }


    override fun finishedAllPractice() {
        // Dropping the observer stops a later practice-log emission from calling setNewInstance on
        // a finished practice.
        mActivityViewModel.grammarSelectPracticeLog.removeObservers(viewLifecycleOwner)
        (activity as? HwProcessActivity)?.run {
            // Skipped when the host is not HwProcessActivity, in which case nothing advances.
            nextResource(mResourceId)
        }
    }

    /**
     * Together with the two overrides below, this fixes base-class options: mode 1, no loading
     * page and no page index.
     */
    override fun selectMode(): Int {
        return 1
    }

    override fun showLoadingPage(): Boolean {
        return false
    }

    override fun showPageIndex(): Boolean {
        return false
    }


}
