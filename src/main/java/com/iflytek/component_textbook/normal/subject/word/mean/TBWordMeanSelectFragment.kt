/*
 * Runs a word-meaning single-choice practice card on top of AbsCommonSelectCardFragment. onCreate
 * reads the jump params and gets an activity-scoped WordViewModel. onViewCreated observes that
 * model's practice log to fill the cards, and the shared TbCommonViewModel's upload result to
 * decide how to move on. Picking an option stores it and uploads a graded log. When all cards are
 * done, the params go to the result activity and the current activity closes.
 */
package com.iflytek.component_textbook.normal.subject.word.mean

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.subject.word.WordViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.card.CommonSelectCardEntityWrapper
import com.iflytek.library_business.card.select.AbsCommonSelectCardFragment
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 看词选义选择题页面
 *
 * <pre>
 *     Desc : 看词选义页面
 *
 * </pre>
 */
class TBWordMeanSelectFragment : AbsCommonSelectCardFragment() {
    private var mParams: TBCommonJumpParams? = null
    private lateinit var mViewModel: WordViewModel
    private var mEntity: CommonSingleSelectEntity? = null
    private var mGuid = ""
    private var mResourceId = 0
    private var mResourceCode = ""

    private val mCommonViewModel: TbCommonViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParams = arguments?.let {
            // From TIRAMISU on, the typed getSerializable overload is used; older versions cast
            // with as?, so an argument of the wrong type gives null params.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(PARAMS, TBCommonJumpParams::class.java)
            } else {
                it.getSerializable(PARAMS) as? TBCommonJumpParams
            }
        }


        // The model is scoped to the activity with a custom factory, so it outlives this
        // fragment's view.
        mViewModel = ViewModelProvider(requireActivity(), TbInjectUtils.provideWordViewModelFactory())[WordViewModel::class.java]

        // With no params these fall back to 0 and "", and the retry reload uses the same values.
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //处理返回逻辑
        coverBackPressEvent()
        mViewModel.wordSelectPracticeLog.observe(viewLifecycleOwner) { loadResult ->
            loadResult.success?.let {
                // When the caller asks for a custom right title, showTitle decides its visibility;
                // otherwise it is shown only if the item was already practiced.
                if (mParams?.customRightTitle == true) {
                    //自定义右上角标题时按参数决定是否显示
                    mCommonViewModel.rightTitleStatus.value = mParams?.showTitle
                } else {
                    mCommonViewModel.rightTitleStatus.value = it.isPracticed
                }
                handleResult(it)
            } ?: showError()
        }
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            showInnerLoading(false)
            it.success {
                // After a successful upload, a wrong answer shows the manual next control, while a
                // right answer advances on its own after a delay.
                setMoveNextViewStatus(!isAnswerRight())
                if (isAnswerRight()) {
                    delayAutoNext()
                }
            }
            it.fail {
                // Retrying re-submits the option stored in mEntity.
                showNetErrorDialog(retry = {
                    submit()
                })
            }
        }
        setRetryClick {
            // Retrying reloads the practice from the resource id and code taken from the params.
            mViewModel.setResourceData(mResourceId, mResourceCode)
        }
    }

    override fun beginProcessing() {
        mCommonViewModel.rightTitleStatus.value = false
    }

    private fun handleResult(item: CommonSelectCardEntityWrapper) {
        // The normalised guid is kept and sent with every upload from submit.
        mGuid = item.guid.checkGUID()
        setNewInstance(item)
        showContent()
    }

    override fun handleSelectedResult(entity: CommonSingleSelectEntity) {//选中选项的回调
        mEntity = entity
        submit()
    }

    override fun selectMode(): Int {
        return 1
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    fun submit() {
        // Does nothing until an option has been selected.
        val entity = mEntity ?: return
        showInnerLoading(true)
        // A right answer is graded 5 and a wrong one 0.
        val grade = if (isAnswerRight()) {
            5
        } else {
            0
        }
        val wordId = mCurrentData.wordId
        mCommonViewModel.uploadNoSpeakingPracticeLog(mResourceId, wordId, grade, mGuid, entity.content)
    }

    override fun finishedAllPractice() {
        mParams?.let {
            // The params object itself is changed before it is passed on; if params are null, no
            // result page opens and the activity stays.
            it.supportFeedback = true
            it.lastGrade = false
            TBWordMeanSelectResultActivity.startWordMeanSelectResultActivity(this.requireActivity(), it)
            finishCurrentActivity()
        }
    }

    override fun onStop() {
        super.onStop()
        // A refresh event is posted each time the fragment stops, not only after finishing.
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }

    companion object {
        private const val TAG = "WordMeanSelectFragment"
        private const val PARAMS = "params"
        /**
         * Stores the params under PARAMS, where onCreate reads them back.
         */
        fun newInstance(params: TBCommonJumpParams): TBWordMeanSelectFragment {
            val fragment = TBWordMeanSelectFragment()
            val args = Bundle()
            args.putSerializable(PARAMS, params)
            fragment.arguments = args
            return fragment
        }
    }
}
