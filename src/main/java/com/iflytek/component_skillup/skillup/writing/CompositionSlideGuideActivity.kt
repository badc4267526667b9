/*
 * Hosts a four-page swipeable guide built from SlideGuideFragment instances in a pager view. The
 * companion launchers put a launch mode in the intent, and the longer launcher also puts resource,
 * homework and task extras. initConfig copies those extras into the public fields only when the
 * mode equals LAUNCH_MODE_PASSIVE. onCreate binds the layout, then reads the intent, then builds
 * the pager. As an IActivityCallback, the activity finishes itself when onActivityFinished is
 * called.
 */
package com.iflytek.component_skillup.skillup.writing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.iflytek.component_skillup.databinding.SuActivityCompositionSlideGuideBinding
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.listener.IActivityCallback

class CompositionSlideGuideActivity : BaseActivity(), IActivityCallback {

    /**
     * These defaults stay in place for every launch mode other than passive, and also for any
     * extra that is absent from the intent.
     */
    var mResCode = ""
    var mResId : Int = 0
    var mResVersion : Int = 0
    var mHomeworkId : Int = 0
    var mISPracticed : Int = 0
    var mTopicId : Int = 0
    var mTitle = ""
    var isTask = false

    /**
     * Stays -1 when the intent carries no mode, and in that case none of the other extras are
     * read.
     */
    var mLaunchMode = -1
    companion object {
        private const val LAUNCH_MODE = "launch_mode"
        const val LAUNCH_MODE_INITIATIVE: Int = 0x0001              //  主动访问
        const val LAUNCH_MODE_PASSIVE: Int = 0x0002                 //  被动访问

        private const val RES_CODE = "res_code"
        private const val RES_ID = "res_id"
        private const val TITLE = "title"
        private const val HOMEWORK_ID = "homework_id"
        private const val IS_PRACTICED = "is_practiced"
        private const val TOPIC_ID = "topic_id"
        private const val RES_VERSION = "res_version"
        private const val IS_TASK = "is_task"

        /**
         * The extras are read only if launchMode is LAUNCH_MODE_PASSIVE; with
         * LAUNCH_MODE_INITIATIVE they are put into the intent but initConfig ignores them.
         */
        fun startCompSlideGuideActivity(activity: Activity, resCode: String, resId: Int,
                                        title: String, homeworkId: Int, topic_Id: Int,
                                        isTask : Boolean, isPracticed : Int, resVersion: Int, launchMode : Int) {
            val intent = Intent(activity, CompositionSlideGuideActivity::class.java).apply {
                putExtra(LAUNCH_MODE , launchMode)
                putExtra(RES_CODE, resCode)             //      资源码
                putExtra(RES_ID, resId)                 //      资源ID
                putExtra(TITLE, title)                  //      单元标题
                putExtra(HOMEWORK_ID, homeworkId)       //      作业id
                putExtra(TOPIC_ID, topic_Id)
                putExtra(IS_TASK, isTask)               //      是否作为任务启动
                putExtra(IS_PRACTICED, isPracticed)     //      是否练过
                putExtra(RES_VERSION, resVersion)       //      版本id
            }
            activity.startActivity(intent)
        }

        /**
         * Puts only the mode; if a caller passes LAUNCH_MODE_PASSIVE here, every field falls back
         * to its empty or zero default.
         */
        fun startCompSlideGuideActivity(activity: Activity , launchMode: Int) {
            val intent = Intent(activity, CompositionSlideGuideActivity::class.java).apply {
                putExtra(LAUNCH_MODE , launchMode)
            }
            activity.startActivity(intent)
        }
    }

    private val mBinding : SuActivityCompositionSlideGuideBinding by lazy {
         SuActivityCompositionSlideGuideBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindCView()
        initConfig()
        initAdapter()
    }

    private fun initConfig() {
        mLaunchMode = intent.getIntExtra(LAUNCH_MODE, -1)
        if (mLaunchMode == LAUNCH_MODE_PASSIVE) {
            // A missing string extra becomes an empty string, so mResCode and mTitle are never
            // null.
            mResCode = intent.getStringExtra(RES_CODE) ?: ""
            mResId = intent.getIntExtra(RES_ID , 0)
            mTitle = intent.getStringExtra(TITLE) ?: ""
            mHomeworkId = intent.getIntExtra(HOMEWORK_ID, 0)
            mTopicId = intent.getIntExtra(TOPIC_ID, 0)
            mResVersion = intent.getIntExtra(RES_VERSION, 0)
            isTask = intent.getBooleanExtra(IS_TASK, false)
            mISPracticed = intent.getIntExtra(IS_PRACTICED, 0)
        }
    }

    private fun bindCView() {
        showContent(mBinding.root)
    }

    private fun initAdapter() {
        // Each fragment gets its page number, 1 to 4, in pager order.
        val slideGuideFragments = listOf(SlideGuideFragment.newInstance(1),
            SlideGuideFragment.newInstance(2), SlideGuideFragment.newInstance(3),
            SlideGuideFragment.newInstance(4))
        val phonogramStudyAdapter = PhonogramStudyAdapter(slideGuideFragments)

        with(mBinding.compViewpager){
            // A limit of 3 with four pages keeps every other page alive from any position, so
            // swiping never recreates a guide fragment.
            viewPager.offscreenPageLimit = 3
            setAdapter(phonogramStudyAdapter)
        }
    }

    /**
     * Left empty because this screen shows no top bar and so has no right view to toggle.
     */
    override fun onRightViewVisible(visible: Int) {
    }

    /**
     * Another component can close the guide through this callback, and finishCurrent performs the
     * same finish that the base activity uses elsewhere.
     */
    override fun onActivityFinished() {
        finishCurrent()
    }

    override fun keepScreenOn(): Boolean = false

    override fun showTopBar(): Boolean = false
}
