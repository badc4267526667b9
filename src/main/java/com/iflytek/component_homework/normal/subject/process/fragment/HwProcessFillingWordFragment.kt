/*
 * Runs a fill-in-the-word practice step inside the homework process flow, built on the shared
 * filling-word card. In onCreate it reads ids from its arguments. In lazyInit it loads practice
 * data from the activity-shared view model. Each answer is uploaded through a fragment-scoped view
 * model, and the upload outcome shows either the result or a retry dialog. When all practice is
 * finished, it stops listening and asks the host activity to move to the next resource.
 */
package com.iflytek.component_homework.normal.subject.process.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.factory.HwProcessViewModelFactory
import com.iflytek.component_homework.normal.subject.process.HwProcessActivity
import com.iflytek.component_homework.normal.subject.process.HwProcessRepository
import com.iflytek.component_homework.normal.subject.process.HwProcessViewModel
import com.iflytek.component_homework.normal.subject.process.WordFillingStatusData
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.library_business.card.fillingword.AbsFillingWordFragment
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Description: Process  填词
 */
class HwProcessFillingWordFragment : AbsFillingWordFragment() {

    /**
     * This instance is scoped to this fragment and is used only for answer uploads, so each
     * fragment observes its own upload result.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            HwProcessViewModelFactory(HwProcessRepository.getInstance())
        )[HwProcessViewModel::class.java]
    }

    /**
     * This is the same view model class, but scoped to the host activity and shared with it. It
     * supplies fillingWordPracticeLog, which other fragments of that activity can also see.
     */
    private val mActivityViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            HwProcessViewModelFactory(HwProcessRepository.getInstance())
        )[HwProcessViewModel::class.java]
    }

    /**
     * Received from newInstance. lazyInit stores one less on the loaded data, so an argument of 3
     * becomes currentIndex 2.
     */
    private var mCurrentAnsweredIndex = 0

    private var mTopicId = 0
    private var mHomeworkId = 0

    private var mResourceId = 0
    private var mGuid = ""
    private var mResourceCode = ""

    companion object {
        fun newInstance(
            topicId: Int,
            homeworkId: Int,
            resourceId: Int,
            resourceCode: String,
            guid: String,
            currentIndex: Int
        ): HwProcessFillingWordFragment {
            // These keys must match the ones read back in onCreate, or the fields silently fall
            // back to their defaults.
            val args = Bundle()
            args.putString("guid", guid)
            args.putInt("topic_id", topicId)
            args.putInt("homework_id", homeworkId)
            args.putInt("resource_id", resourceId)
            args.putString("resource_code", resourceCode)
            args.putInt("current_index", currentIndex)
            val fragment = HwProcessFillingWordFragment().apply { arguments = args }
            return fragment
        }
    }

    override fun showPageIndex() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 获取活动相关参数
        mGuid = arguments?.getString("guid") ?: ""
        // Without arguments, every id becomes 0 and every string becomes empty.
        mTopicId = arguments?.getInt("topic_id") ?: 0
        mHomeworkId = arguments?.getInt("homework_id") ?: 0
        mResourceId = arguments?.getInt("resource_id") ?: 0
        mResourceCode = arguments?.getString("resource_code") ?: ""
        mCurrentAnsweredIndex = arguments?.getInt("current_index") ?: 0

        // 移除资源栏标志位
        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers the last config posted before this subscription. Binding it
        // to viewLifecycleOwner ends delivery when the view is destroyed.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(viewLifecycleOwner) { config ->
                CommonHelper.setCheckBox(this, config)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 覆盖系统返回按钮事件
        coverBackPressEvent()

        subscribeSpecialConfigMSG()

        // On failure, the retry callback calls submitResult again, which re-reads the current
        // answer and mark and uploads them anew.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner){ result ->
            result.success {
                showHandledResult(true, true)
            }
            result.fail {
                showNetErrorDialog({submitResult()})
            }
        }
    }

    override fun lazyInit() {
        mActivityViewModel.fillingWordPracticeLog.observe(viewLifecycleOwner) {
            // Null emissions are ignored. A status with neither success nor error data does
            // nothing beyond showError.
            val data: WordFillingStatusData = it ?: return@observe
            val successData = data.success
            if (successData != null) {
                // The passed index minus one is written into the shared success object before
                // handing it to the card. An argument of 0 gives -1.
                successData.currentIndex = mCurrentAnsweredIndex - 1
                setNewInstance(successData)
            } else {
                data.error?.debugToast()
                showError()
            }
        }
    }

    /**
     * fillingword 练习， 提交结果
     */
    override fun handleFilledResult(isSkipped: Boolean) {
        // Skipped and filled answers take the same path, and the mark depends only on
        // isAnswerRight.
        submitResult()
    }

    internal fun submitResult() {
        // The mark is all or nothing: 5.0 for a right answer and 0.0 otherwise.
        val mark = if (isAnswerRight()) 5.0 else 0.0
        val index = mCurrentData.index
        mViewModel.uploadPracticeLogWithAnswerResult(
            mGuid.checkGUID(),
            mResourceId,
            index,
            mark,
            this.getCurrentAnswer(), mTopicId, mHomeworkId
        )
    }

    override fun finishedAllPractice() {
        // Observers are removed first, so a later emission of the shared log cannot call
        // setNewInstance on this finished fragment while the activity switches resources.
        mActivityViewModel.fillingWordPracticeLog.removeObservers(viewLifecycleOwner)
        (activity as? HwProcessActivity)?.nextResource(mResourceId)
    }

}
