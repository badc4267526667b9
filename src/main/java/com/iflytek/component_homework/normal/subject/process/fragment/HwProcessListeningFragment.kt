/*
 * Hosts a listening-practice card inside the homework process flow, reading topic, homework,
 * resource, guid and start position from the arguments that newInstance writes. Practice content
 * comes from the activity-scoped view model's listeningPracticeLog. Answers are uploaded through a
 * fragment-scoped view model, and its result either advances, shows a next button, or offers a
 * retry dialog. All four short/long, finished/unfinished upload hooks run the same sound, check
 * and submit sequence. When practice ends, the host activity is asked for the next resource.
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
import com.iflytek.library_business.card.listening.AbsListeningFragment
import com.iflytek.library_business.card.listening.CommonListeningCardAdapter
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_common.db.DBUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 作业流程听说界面
 */
class HwProcessListeningFragment : AbsListeningFragment() {

    private var mTopicId = 0

    private var mHomeworkId = 0

    private var mResourceId = 0

    private var mResourceCode = ""

    private var mCurrentAnsweredIndex = 0

    private var mGuid = ""

    /**
     * Fragment-scoped instance: submit() uploads through it and onViewCreated observes its upload
     * result, independent of the activity-scoped one below.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, HwProcessViewModelFactory(HwProcessRepository.getInstance()))[HwProcessViewModel::class.java]
    }

    /**
     * Scoped to the host activity, so it outlives this fragment and supplies the practice log
     * observed in lazyInit.
     */
    private val mActivityViewModel by lazy {
        val factory = HwProcessViewModelFactory(HwProcessRepository.getInstance())
        ViewModelProvider(requireActivity(), factory)[HwProcessViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addResourceBarFlag(36)
    }

    override fun initArguments() {
        arguments?.apply {
            // Missing keys fall back to "" for strings and 0 for ints.
            mGuid = getString("guid") ?: ""
            mTopicId = getInt("topic_id")
            mHomeworkId = getInt("homework_id")
            mResourceId = getInt("resource_id")
            mResourceCode = getString("resource_code") ?: ""
            mCurrentAnsweredIndex = getInt("current_index")
        }
        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }



    /**
     * 练习结束后，跳转至下一条练习
     */
    override fun jump2Result() {
        // Detaching first keeps later emissions of the activity-scoped log from refilling this
        // card while the activity moves on to the next resource.
        mActivityViewModel.listeningPracticeLog.removeObservers(viewLifecycleOwner)
        (activity as? HwProcessActivity)?.apply {
            nextResource(mResourceId)
        }
    }

    override fun uploadShortListeningFinishedResult() {
        uploadResult()
    }

    override fun uploadShortListeningUnFinishedResult() {
        uploadResult()
    }

    private fun uploadResult() {
        // Sound and answer checking run before submit, so the uploaded data reflects the checked
        // answers.
        playWhetherCorrectlySound()
        checkAnswers()
        submit()
    }

    fun submit() {
        // The outcome arrives on uploadPracticeLogResult, which onViewCreated observes.
        mViewModel.uploadPracticeLogWithJson(mGuid.checkGUID(), mResourceId, 0, generateUploadResultData(), mTopicId, mHomeworkId)
    }

    override fun handleUploadDataSuccess() {
        if (isCurrentQuestionCorrect()) {
            //答对自动进入下一题
            autoMoveNext()
        } else {
            //答错了，展示下一题按钮
            showNextItem()
        }
    }

    override fun uploadLongListeningUnFinishedResult() {
        uploadResult()
    }

    override fun uploadLongListeningFinishedResult() {
        uploadResult()
    }

    override fun getAdapter(): CommonListeningCardAdapter {
        // Version comes from the first downloaded record for this resource code, for example no
        // record found gives version 0.
        val data = DBUtils.queryDownloadResData(mResourceCode)
        val version = if (data.isNotEmpty()) {
            data[0].version
        }else{
            0
        }
        return CommonListeningCardAdapter(version, false)
    }

    override fun lazyInit() {
        super.lazyInit()
        //观察练习日志结果
        mActivityViewModel.listeningPracticeLog.observe(viewLifecycleOwner) {
            // Null emissions are ignored, while a non-null result without success data shows the
            // error page.
            if (it != null) {
                it.success?.apply {
                    // Resumes the card at the answered index passed in through arguments before
                    // handing the data to the adapter.
                    currentIndex = mCurrentAnsweredIndex
                    setNewInstance(this)
                } ?: showError()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        //监听特殊配置消息
        subscribeSpecialConfigMSG()
        //观察上传练习结果结果
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                // Retry calls submit again, which regenerates the upload data from the current
                // answers.
                showNetErrorDialog({ submit() })
            }
        }
    }

    /**
     * 作业流程不需要loading框
     */
    override fun showLoadingPage(): Boolean {
        return false
    }

    override fun showSpeedRateView(): Int {
        return 8
    }

    companion object{

        /**
         * Keys written here must match those read in initArguments.
         */
        fun newInstance(topicId: Int, homeworkId: Int,
                        resourceId: Int, resourceCode: String,
                        guid: String, currentIndex: Int) = HwProcessListeningFragment().apply {
            arguments = Bundle().apply {
                putString("guid", guid)
                putInt("topic_id", topicId)
                putInt("homework_id", homeworkId)
                putInt("resource_id", resourceId)
                putString("resource_code", resourceCode)
                putInt("current_index", currentIndex)
            }
        }
    }

    /**
     * 监听特殊配置消息
     */
    private fun subscribeSpecialConfigMSG() {
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it)
                //根据是否可以调整听说播放速度来显示或隐藏调整听说速度按钮
                if (this.showSpeedRateView() == 0) {
                    showSpeechSpeed(it.speech_speed == 1)
                } else {
                    showSpeechSpeed(false)
                }
            }
    }
}
