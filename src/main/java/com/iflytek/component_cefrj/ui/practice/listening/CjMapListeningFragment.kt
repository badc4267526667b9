/*
 * Runs one listening practice page and uploads each answer. It reads jump params from its
 * arguments and shares a view model with its host activity. Once the practice data loads, it
 * renders the data and keeps its guid. Whichever playback-end hook fires plays feedback sound,
 * checks answers and uploads a log. A successful upload advances or shows the next item, and a
 * failed one offers a retry dialog. jump2Result then hands the params to the result activity.
 */
package com.iflytek.component_cefrj.ui.practice.listening

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.listening.AbsListeningFragment
import com.iflytek.library_business.card.listening.CommonListeningCardAdapter
import com.iflytek.library_common.db.DBUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID

/**
 * 听听录录音类型中listening chunk页面
 */
class CjMapListeningFragment : AbsListeningFragment() {

    /**
     * Scoped to requireActivity() in initArguments, so other fragments in the same activity
     * receive this same instance.
     */
    private lateinit var mViewModel: CjMapViewModel

    private var mParams: CommonJumpParams? = null

    private var mResourceId = 0

    private var mResourceCode = ""

    /**
     * Stays empty until practice data arrives, and every upload sends it.
     */
    private var mGuid = ""

    companion object {
        private const val PARAMS = "params"

        /**
         * Params travel as a Serializable argument, so the system restores them when it recreates
         * the fragment.
         */
        fun newInstance(params: CommonJumpParams): CjMapListeningFragment {
            val fragment = CjMapListeningFragment()
            val arguments = Bundle()
            arguments.putSerializable(PARAMS, params)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * With no arguments every field keeps its default, and mListeningType falls back to 1, the
     * value getAdapter tests.
     */
    override fun initArguments() {
        arguments?.let {
            mParams = it.getSerializable(PARAMS) as? CommonJumpParams
            mResourceCode = mParams?.resourceCode ?: ""
            mResourceId = mParams?.resourceId ?: 0
            mListeningType = mParams?.level ?: 1
        }
        val factory = CjInjectorUtils.provideMapViewModel()
        mViewModel = ViewModelProvider(requireActivity(), factory)[CjMapViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置需要添加的资源tag
        addResourceBarFlag(36)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The retry handler below repeats this same call to reload the page.
        mViewModel.setResourceParams(mResourceId, mResourceCode)

        // A result without success data shows the error state, whose retry click reloads through
        // setResourceParams.
        mViewModel.resListeningPractice.observe(viewLifecycleOwner, {
            it.success?.let { data ->
                mGuid = data.guid.checkGUID()
                setNewInstance(data)
            } ?: showError()
        })

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, {
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                // The retry resubmits with the same guid and freshly generated result data.
                showNetErrorDialog(
                    retry = {
                        submit()
                    }
                )
            }
        })

        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    /**
     * Sets supportFeedback on the shared params object before passing it on. Nothing happens if
     * params are null.
     */
    override fun jump2Result() {
        mParams?.let {
            it.supportFeedback = true
            CjMapListeningResultActivity.startCjMapListeningResultAct(mActivity, it)
            mActivityCallback?.onActivityFinished()
        }
    }

    /**
     * @desc 上传数据成功处理方式,具体更具实际业务需求更改代码
     */
    override fun handleUploadDataSuccess() {
        // A correct answer advances automatically. A wrong one calls showNextItem instead.
        if (isCurrentQuestionCorrect()) {
            autoMoveNext()
        } else {
            showNextItem()
        }
        mActivityCallback?.onRightViewVisible(View.GONE)
    }

    /**
     * @desc 长音频未全部播放，上传日志数据
     */
    override fun uploadLongListeningUnFinishedResult() {
        // All four playback-end hooks run the same sequence: sound, answer check, then upload.
        playWhetherCorrectlySound()
        checkAnswers()
        this@CjMapListeningFragment.submit()
    }

    /**
     * @desc 长音频全部播放完成
     */
    override fun uploadLongListeningFinishedResult() {
        playWhetherCorrectlySound()
        checkAnswers()
        this@CjMapListeningFragment.submit()
    }

    /**
     * @desc 短音频全部播放完成
     */
    override fun uploadShortListeningFinishedResult() {
        playWhetherCorrectlySound()
        checkAnswers()
        this@CjMapListeningFragment.submit()
    }


    /**
     * @desc 短音频未全部播放完成
     */
    override fun uploadShortListeningUnFinishedResult() {
        playWhetherCorrectlySound()
        checkAnswers()
        this@CjMapListeningFragment.submit()
    }

    /**
     * The outcome arrives on uploadPracticeLogResult, observed in onActivityCreated.
     */
    private fun submit() {
        mViewModel.uploadNoSpeakingPracticeLogWithJson(
            mGuid,
            mResourceId,
            generateUploadResultData()
        )
    }

    /**
     * 需要传入资源的版本
     */
    override fun getAdapter(): CommonListeningCardAdapter {
        // Defaults to version 0 when no downloaded record matches the code. Only the first
        // record's version is used.
        var version = 0
        val tempDownloadResList = DBUtils.queryDownloadResData(mResourceCode)
        if (tempDownloadResList.isNotEmpty()) {
            version = tempDownloadResList[0].version
        }
        // The flag is true only for listening type 1. For example, level 2 passes false.
        return CommonListeningCardAdapter(version, mListeningType == 1)
    }

    /**
     * The speed control is always visible on this page.
     */
    override fun showSpeedRateView(): Int = View.VISIBLE

}
