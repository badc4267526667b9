/*
 * Shows a reading-practice card for one textbook resource, using view models scoped to the
 * activity. onCreate reads the serialized jump params into a resource id and code. onViewCreated
 * shows loading and observes two results: the sentence view model's practice log, which fills the
 * card or shows an error, and the common view model's upload result, which offers a retry dialog
 * on failure. When practice finishes, one upload is sent, guarded by a flag that audioPlayOver
 * clears. Finishing all practice hands off to the next-chapter dialog.
 */
package com.iflytek.component_textbook.normal.subject.sentence.reading

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.card.reading_college.AbsCommonReadingCardFragment
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class TBReadingFragment : AbsCommonReadingCardFragment() {
    private val mCommonViewModel by activityViewModels<TbCommonViewModel>()
    /**
     * Computed once per fragment instance, so every submit from this fragment sends the same
     * value.
     */
    private val mGuid = ("").checkGUID()
    private lateinit var mViewModel: SentenceViewModel
    private var mResourceCode = ""
    /**
     * Set once an upload has been triggered and cleared only by audioPlayOver, so repeated finish
     * callbacks in between send no extra uploads.
     */
    private var mAudioStatus = false
    private var mParams: TBCommonJumpParams? = null
    private var mResourceId = 0

    companion object {
        private const val PARAMS = "params"
        fun newInstance(params: TBCommonJumpParams) = TBReadingFragment().apply {
            arguments = Bundle().apply { putSerializable(PARAMS, params) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = TbInjectUtils.provideSentenceViewModelFactory()
        mViewModel = ViewModelProvider(requireActivity(), factory)[SentenceViewModel::class.java]
        // API 33+ uses the typed lookup; older versions cast safely. A missing or mismatched
        // argument leaves mParams null, so the id falls back to 0 and the code to "".
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(PARAMS, TBCommonJumpParams::class.java)
        } else {
            arguments?.getSerializable(PARAMS) as? TBCommonJumpParams
        }
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        coverBackPressEvent()

        mViewModel.readingPracticeLog.observe(viewLifecycleOwner) {
            // A null success value is treated as failure: the error is toasted in debug builds,
            // logged, and the error view is shown.
            it.success?.let { newInstance ->
                setNewInstance(newInstance)
            } ?: run {
                it.error?.debugToast()
                LogFactory.i(TAG, "init page fatal error:" + it.error)
                showError()
            }
        }
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.fail {
                // Retry resends the same guid, id and scores through submit.
                showNetErrorDialog(retry = { submit() })
            }
        }
        setRetryClick {
            // Passes the stored id and code back to the view model again; any result reaches the
            // readingPracticeLog observer above.
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun uploadPracticeFinishedLog() {
        // For example, two finish callbacks before audioPlayOver send one upload; the second sees
        // the flag already true.
        if (!mAudioStatus) {
            mAudioStatus = true
            submit()
        }
    }

    fun submit() {
        mCommonViewModel.uploadCommonExerciseLog(
            mGuid,
            mResourceId,
            1,
            totalScore = 5.0
        )
    }

    override fun finishedAllPractice() {
        (activity as? BaseActivity)?.apply {
            TextbookNextChapterHelper.goWithDialog(this, mResourceId)
        }
    }

    override fun audioPlayOver() {
        mAudioStatus = false
    }

    override fun audioPath(): String {
        // The trailing slash lets audio file names be appended directly to the resource folder
        // path.
        return TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("college_reading", mResourceCode) + "/"
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, not only the first, so listeners get this resource id again each
        // time the page returns to the foreground.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }
}
