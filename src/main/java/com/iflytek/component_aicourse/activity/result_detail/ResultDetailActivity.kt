/*
 * Shows the answer result of an AI course exercise. The entity passed in the intent goes to the
 * view model, load() runs on every resume, and the observed result fills a score header and an
 * expandable list of per-question results. A consolidation response also carries the next lesson's
 * id, progress and part index, which loadNextChapterData uses to open that lesson, while a
 * recommend response may add a pass hint. The top-right action depends on fromType: it either
 * opens the entity's lesson or fetches a recommended test. The word-reading provider is kept as a
 * field so playback stops on pause and its player is released on destroy.
 */
package com.iflytek.component_aicourse.activity.result_detail

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.activity.lesson_detail.gotoLessonDetailActivity
import com.iflytek.component_aicourse.activity.result_detail.entity.AcResultEntity
import com.iflytek.component_aicourse.activity.result_detail.entity.AcResultWrapper
import com.iflytek.component_aicourse.activity.result_detail.provider.AcRWLFillSentenceProvider
import com.iflytek.component_aicourse.activity.result_detail.provider.AcRWLFillingWordProvider
import com.iflytek.component_aicourse.activity.result_detail.provider.AcRWLGrammarSelectProvider
import com.iflytek.component_aicourse.activity.result_detail.provider.AcRWLWordCompletionProvider
import com.iflytek.component_aicourse.activity.result_detail.provider.AcRWLWordReadingProvider
import com.iflytek.component_aicourse.activity.testing_detail.entity.TestingEntity
import com.iflytek.component_aicourse.activity.testing_detail.gotoTestingDetailActivity
import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.api.ConsolidationResultResponse
import com.iflytek.component_aicourse.api.RecommendResultResponse
import com.iflytek.component_aicourse.databinding.AcActivityResultDetailBinding
import com.iflytek.component_aicourse.factory.ResultDetailViewModelFactory
import com.iflytek.component_aicourse.task.LessonResourceTask
import com.iflytek.component_aicourse.task.RecommendResourceTask
import com.iflytek.library_business.dialog.ExplanationDialog
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.toast

/**
 * @desc 作答结果之AI课程页面
 */
class ResultDetailActivity : CommonResultPage<AcResultWrapper>() {
    companion object {
        private const val TAG = "ResultDetailActivity"

        /**
         * Extra key shared by gotoResultDetailActivity, which writes the entity, and initParams,
         * which reads it back.
         */
        const val PARAM_KEY = "data"
    }

    private val mBinding by lazy {
        AcActivityResultDetailBinding.inflate(layoutInflater)
    }
    /**
     * Stays 0 until a consolidation result arrives. loadNextChapterData treats 0 as having no next
     * lesson and only shows a toast.
     */
    private var nextLessonId = 0
    private var nextLessonProgress = 0
    private var nextLessonPartIndex = 0
    /**
     * Held apart from the list so that onPause and onDestroy can reach its player.
     */
    private val mWordReadingProvider = AcRWLWordReadingProvider()
    private var mExplanationDialog = ExplanationDialog()
    private val providers = listOf(
        ACRWLResultParentProvider(),
        mWordReadingProvider,
        AcRWLWordCompletionProvider(),
        AcRWLGrammarSelectProvider { entity ->
            val index = "${entity.index + 1}"
            val subTitle = ""
            val isIdiom = false
            val explanation = entity.explanation
            mExplanationDialog.showDialog(index, subTitle, isIdiom, explanation, supportFragmentManager)
        },
        AcRWLFillSentenceProvider(),
        AcRWLFillingWordProvider()
    )
    /**
     * Built lazily from the provider list, which is already set when the instance is constructed
     * because properties initialize in declaration order.
     */
    private val mAdapter by lazy { ACResultListAdapter(providers) }
    private val mViewModel: ResultDetailViewModel by lazy {
        ViewModelProvider(this, ResultDetailViewModelFactory(
            AiCourseRepository.getInstance()
        )).get(ResultDetailViewModel::class.java)
    }

    override fun initParams() {
        intent.extras?.run {
            val params = getParcelable<AcResultEntity>(PARAM_KEY)
            if (params != null) {
                // When the extra is missing, resultEntity is left unset, so fromType and courseId
                // later read as null and fall back to their defaults.
                mViewModel.resultEntity = params
                // 视频类型的资源页面不覆盖
                coverDefaultRightTitleStrategy(params.fromType != "video")
            }
        }
    }

    override fun initData() {
        mBinding.acResultContentRv.run {
            adapter = mAdapter
            // With no item animator, expanding or collapsing parent rows updates the list without
            // change animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@ResultDetailActivity, RecyclerView.VERTICAL, false)
        }
        mViewModel.resultData.observe(this) { result ->
            when (result) {
                is KResult.Success -> {
                    val data = result.data
                    val fromType = mViewModel.resultEntity?.fromType
                    // The score stays 100, with null results and no hint, if the data is neither
                    // of the two response types.
                    var totalScore = 100
                    var results: List<Any>? = null
                    var text: String? = null

                    when (data) {
                        is ConsolidationResultResponse -> {
                            totalScore = data.total_score
                            results = data.results
                            nextLessonId = data.next_lesson_id
                            nextLessonProgress = data.next_lesson_progress
                            nextLessonPartIndex = data.next_lesson_part_index
                            // The next-chapter button is offered for consolidation results unless
                            // the page was opened from a video.
                            if (fromType != "video") {
                                showNextChapterButton(true)
                            }
                        }
                        is RecommendResultResponse -> {
                            totalScore = data.percent_score
                            results = data.results
                            // Only an is_pass of 1 adds the pass hint and turns off the default
                            // right-title strategy.
                            if (data.is_pass == 1) {
                                text = getString(R.string.ac_test_pass_result_tips)
                                coverDefaultRightTitleStrategy(false)
                            }
                        }
                    }
                    initContentView(AcResultWrapper(text, results, totalScore.toDouble()))
                }
                else -> {
                    // Any result other than success shows the error page, and its retry click
                    // reloads the data.
                    showError()
                }
            }
        }
        setRetryClick {
            mViewModel.load()
        }
    }

    /**
     * Calls super first, then fills the header with the score and hint, passes the flattened nodes
     * from transformData to the adapter, and shows the bound root view.
     */
    override fun initContentView(data: AcResultWrapper) {
        super.initContentView(data)
        mBinding.acResultsHeader.bindView(
            score = data.totalScore,
            suggestText = data.text
        )
        mAdapter.setNewInstance(mViewModel.transformData(data.results))
        showContent(mBinding.root)
    }

    override fun loadNextChapterData() {
        // Without a positive id from a consolidation result there is nothing to open, so only a
        // toast is shown.
        if (nextLessonId > 0) {
            mViewModel.getLessonDetail(nextLessonId).observe(this) { result ->
                when (result) {
                    is KResult.Success -> {
                        // The lesson items go to LessonResourceTask first. Navigation and
                        // finishing happen only in the callback passed to start.
                        LessonResourceTask(this)
                            .start(result.data.items) {
                                val data = result.data.apply {
                                    course_id = mViewModel.resultEntity?.courseId ?: 0
                                    lesson_progress = nextLessonProgress
                                    // curPartIndex从0开始 次数为1的处理
                                    current_part_index = nextLessonPartIndex - 1
                                }
                                gotoLessonDetailActivity(data)
                                finishCurrent()
                            }
                    }
                    is KResult.Error -> {
                        // Result states other than success and error are ignored here.
                        toast(result.errorMsg)
                    }
                }
            }
        } else {
            toast(getString(R.string.ac_no_next))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning to the page refreshes the result through the
        // observer set in initData.
        mViewModel.load()
    }

    override fun onPause() {
        super.onPause()
        // Stops word-reading playback when the page leaves the foreground. The player itself is
        // kept until onDestroy.
        mWordReadingProvider.stopPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        mWordReadingProvider.releasePlayer()
    }

    override fun rightJumpAction() {
        // Any other fromType, including video or a missing entity, makes the right action do
        // nothing.
        when (mViewModel.resultEntity?.fromType) {
            "consolidation" -> {
                gotoLessonDetailActivity(mViewModel.resultEntity?.lesson)
                finishCurrent()
            }
            "recommend" -> {
                // Set to -1 when the course is unknown; the check below rejects that value and
                // only logs it.
                val courseId = mViewModel.resultEntity?.courseId ?: -1
                if (courseId > 0) {
                    mViewModel.getAiRecommendTest(courseId).observe(this) {
                        when (it) {
                            is KResult.Success -> {
                                val data = it.data
                                val recommendResource = data.recommend_resource
                                // An empty or missing resource list is only logged, and the page
                                // stays open.
                                if (!recommendResource.isNullOrEmpty()) {
                                    RecommendResourceTask(this)
                                        .start(recommendResource) {
                                            // Once RecommendResourceTask calls back, this opens
                                            // the test as type recommend with the same course id
                                            // and resources.
                                            gotoTestingDetailActivity(TestingEntity(
                                                "recommend", courseId, resources = recommendResource
                                            ))
                                            finishCurrent()
                                        }
                                } else {
                                    LogFactory.e(TAG, "没有获取到试题资源")
                                }
                            }
                            is KResult.Error -> {
                                toast(it.errorMsg)
                            }
                        }
                    }
                } else {
                    LogFactory.e(TAG, "courseId $courseId")
                }
            }
        }
    }

    override fun keepScreenOn(): Boolean = false

    override fun showTopBar(): Boolean = true
}

/**
 * Starts the result page with the entity as a parcelable extra under PARAM_KEY.
 */
fun Activity.gotoResultDetailActivity(entity: AcResultEntity) {
    startActivity(Intent(this, ResultDetailActivity::class.java)
        .putExtra(ResultDetailActivity.PARAM_KEY, entity))
}
