/*
 * Runs a single-select quiz on word meanings for one plan, with data and uploads going through the
 * activity-scoped SuWordStudyViewModel. Today's questions arrive from todayMeanData and are handed
 * to the base card fragment. Each answer is uploaded as a practice log. A correct answer then
 * advances automatically, and a wrong one requeues the question at the end. When the base class
 * reports that every question is done, it asks the view model to finish the practice. The hosting
 * activity reacts to that success.
 */
package com.iflytek.component_skillup.skillup.wordstudy.practice

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.card.CommonSelectCardEntityWrapper
import com.iflytek.library_business.card.select.AbsCommonSelectCardFragment
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.LogFactory

class SuWordStudyMeanPracticeFragment : AbsCommonSelectCardFragment() {

    companion object {
        private const val PLAN_ID = "plan_id"
        fun newInstance(planId: Int) = SuWordStudyMeanPracticeFragment().apply {
            arguments = bundleOf(PLAN_ID to planId)
        }
    }

    private var mPlanId = 0
    private lateinit var mViewModel: SuWordStudyViewModel


    override fun selectMode() = 1

    override fun showPageIndex(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel =
            ViewModelProvider(requireActivity(), SuInjectorUtils.provideWordStudyViewModelFactory())
                .get(
                    SuWordStudyViewModel::class.java
                )
        // Without arguments the plan id falls back to 0.
        mPlanId = arguments?.getInt(PLAN_ID) ?: 0
        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()

        // A result with no success payload logs its error and shows the error page instead of the
        // cards.
        mViewModel.todayMeanData.observe(viewLifecycleOwner, Observer {
            //获取数据
            it.success?.run {
                handleResult(this)
            } ?: run {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                showError()
            }
        })

        // Either outcome clears the inner loading started in finishedAllPractice. Only a
        // non-success result shows an error here, because navigation on success is left to the
        // activity.
        mViewModel.getFinishMeanSelectResult().observe(viewLifecycleOwner, Observer {
            showInnerLoading(false)
            if (it !is KResult.Success<*>) {
                showError()
            }
        })

        // The upload result decides how to move on, using the answer kept in mEntity.
        mViewModel.getUploadPracticeLogResult().observe(viewLifecycleOwner) {
            it.success {
                mEntity?.run {
                    setMoveNextViewStatus(!isRightAns)
                    if (isRightAns) {
                        //正确的话，延迟自动进入下一个
                        delayAutoNext()
                    } else {
                        //错误了，当前题目重新移到队尾
                        addCurrentDataToEnd()
                    }
                }
            }
            it.fail {
                // The retry resubmits the same stored answer.
                showNetErrorDialog({ submit() })
            }
        }
    }

    private fun handleResult(successData: CommonSelectCardEntityWrapper) {
        setNewInstance(successData)
        showContent()
    }

    /**
     * 选中回调
     */
    private var mEntity: CommonSingleSelectEntity? = null
    /**
     * The answer is kept so that a retry from the network error dialog can send it again.
     */
    override fun handleSelectedResult(entity: CommonSingleSelectEntity) {
        mEntity = entity
        submit()
    }

    // 提交当前题目
    private fun submit() {
        mEntity?.run {
            // Logs the word at the current index with 1 for a correct answer and 0 for a wrong
            // one. For example, a wrong choice on the third card sends that card's wordId with 0.
            mViewModel.uploadMeanSelectLog(
                mPlanId,
                mDataList[mCurrentIndex].wordId,
                (if (isRightAns) 1 else 0)
            )
        }
    }


    /**
     * Reached once the base class has no questions left, including ones requeued after wrong
     * answers.
     */
    override fun finishedAllPractice() {
        LogFactory.i(TAG,"finishedAllPractice")
        showInnerLoading(true)
        mViewModel.finishMeanSelect(mPlanId)
    }
}
