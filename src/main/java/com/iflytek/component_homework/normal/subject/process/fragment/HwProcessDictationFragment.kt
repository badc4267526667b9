/*
 * Runs one dictation practice inside the homework process flow. It restores homework, topic,
 * resource, guid and index arguments, takes practice data from an activity-scoped view model, and
 * uploads each word's score through a fragment-scoped one. A sticky event-bus config updates the
 * checkboxes and the speech-speed control. A successful upload shows the handled result, and a
 * failed one offers a retry that calls submit again. When every word is done, it stops observing
 * the practice log and asks the host activity for the next resource.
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
import com.iflytek.library_business.card.dictation.AbsCommonDictationFragment
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwProcessDictationFragment : AbsCommonDictationFragment() {


    companion object {
        /**
         * 作业id
         */
        private const val HOMEWORK_ID = "homework_id"

        /**
         * Topic id
         */
        private const val TOPIC_ID = "topic_id"

        /**
         * 资源ID
         */
        private const val RESOURCE_ID = "resource_id"

        /**
         * 资源代码
         */
        private const val RESOURCE_CODE = "resource_code"


        /**
         * 本地导学匹配ID
         */
        private const val LOCAL_GUID = "guid"

        /**
         * 当前索引
         */
        private const val CURRENT_INDEX = "current_index"

        /**
         * Packs all six values into the arguments Bundle under the companion keys, and onCreate
         * reads them back with the same keys, so the two sides must stay matched.
         */
        fun newInstance(
            topicId: Int,
            homeworkId: Int,
            resourceId: Int,
            resourceCode: String,
            guid: String,
            currentIndex: Int
        ): HwProcessDictationFragment {
            val fragment = HwProcessDictationFragment()
            val bundle = Bundle().apply {
                putString(LOCAL_GUID, guid)
                putInt(TOPIC_ID, topicId)
                putInt(HOMEWORK_ID, homeworkId)
                putInt(RESOURCE_ID, resourceId)
                putString(RESOURCE_CODE, resourceCode)
                putInt(CURRENT_INDEX, currentIndex)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to this fragment, so the uploadPracticeLogResult observed in onViewCreated belongs to
     * this fragment alone.
     */
    private val mViewModel by lazy {
        val factory = HwProcessViewModelFactory(HwProcessRepository.getInstance())
        val viewModel = ViewModelProvider(this, factory).get(HwProcessViewModel::class.java)
        viewModel
    }

    /**
     * Scoped to the activity, so dictationPracticeLog is shared with anything else that gets
     * HwProcessViewModel from the same activity.
     */
    private val mActivityViewModel by lazy {
        val factory =
            HwProcessViewModelFactory(HwProcessRepository.getInstance())
        ViewModelProvider(requireActivity(), factory).get(HwProcessViewModel::class.java)
    }

    private var mLocalGuid = ""

    private var mTopicId = 0

    private var mHomeworkId = 0

    private var mResourceId = 0

    private var mResourceCode = ""

    /**
     * Read from arguments, then used in lazyInit to set the practice's currentIndex one lower: a
     * value of 3 gives currentIndex 2.
     */
    private var mCurrentAnsweredIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mLocalGuid = arguments?.getString(LOCAL_GUID) ?: ""

        mTopicId = arguments?.getInt(TOPIC_ID) ?: 0

        mHomeworkId = arguments?.getInt(HOMEWORK_ID) ?: 0

        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0

        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""

        mCurrentAnsweredIndex = arguments?.getInt(CURRENT_INDEX) ?: 0

        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    private fun subscribeSpecialConfigMSG() {
        // Sticky observation delivers the last posted config even if it was posted before this
        // view existed. Binding it to viewLifecycleOwner stops delivery when the view is
        // destroyed.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(viewLifecycleOwner, {
                CommonHelper.setCheckBox(this, it)

                // Because supportAudioSpeedAdjustment returns false in this class, the speed
                // control is hidden whatever speech_speed holds.
                val showSpeechSpeed =
                    if (supportAudioSpeedAdjustment()) it.speech_speed == 1 else false
                showSpeechSpeed(showSpeechSpeed)
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        coverBackPressEvent()

        subscribeSpecialConfigMSG()

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, { result ->
            result.success {
                showHandledResult(false)
            }
            result.fail {
                // The retry action calls submit, which sends the stored tagAnswer again with the
                // current word's index and score.
                showNetErrorDialog({
                    submit()
                })
            }
        })
    }

    override fun lazyInit() {
        // Null emissions are ignored. A success payload gets its index adjusted and is handed to
        // the base class, while an error is shown as a debug toast and the error state is
        // displayed.
        mActivityViewModel.dictationPracticeLog.observe(viewLifecycleOwner, {
            if (it != null) {
                if (it.success != null) {

                    it.success?.apply {
                        currentIndex = mCurrentAnsweredIndex - 1
                    }

                    setNewInstance(it.success)

                } else {

                    it.error?.let {
                        debugToast(it)
                    }

                    // 练习失败
                    showError()
                }
            }
        })
    }

    private var tagAnswer: String = ""

    override fun uploadResult(tagAnswer: String, isSkipped: Boolean) {
        // The answer is kept in a field so that a retry from the network error dialog can upload
        // it again without a new call here.
        this.tagAnswer = tagAnswer
        submit()
    }

    internal fun submit() {

        val wordIndeex = mCurrentData.index
        // Scoring is all or nothing: a right answer scores 5.0 and anything else scores 0.0.
        val word_score: Double = if (isAnswerRight()) 5.0 else 0.0

        mViewModel.uploadPracticeLogWithAnswerResult(
            mLocalGuid.checkGUID(),
            mResourceId,
            wordIndeex,
            word_score,
            tagAnswer,
            mTopicId,
            mHomeworkId
        )
    }

    override fun finishedAllPractice() {
        // Observers are removed before moving on, so later emissions of dictationPracticeLog no
        // longer reach this fragment.
        mActivityViewModel.dictationPracticeLog.removeObservers(viewLifecycleOwner)
        (activity as? HwProcessActivity)?.nextResource(mResourceId)
    }

    override fun showLoadingPage(): Boolean {
        return false
    }

    /**
     * 听写不支持变速播放
     */
    override fun supportAudioSpeedAdjustment(): Boolean {
        return false
    }

}
