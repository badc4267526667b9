/*
 * Runs a word-spelling practice screen whose data and upload results come from a CjMapViewModel
 * shared with the host activity. Jump parameters arrive in the arguments, and their resource id
 * and code are handed to the view model. The practice response provides the guid and the items.
 * Each answered item is stored and uploaded together with that guid. A successful upload shows
 * wrong or right feedback depending on the score. When every item is done, the screen opens the
 * result activity with the same parameters and closes itself.
 */
package com.iflytek.component_cefrj.ui.practice.word_spell

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonWordSpellEntity
import com.iflytek.library_business.card.word_spell.AbsCommonWordSpellFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID

class CjMapWordSpellFragment : AbsCommonWordSpellFragment() {

    private var mParams: CommonJumpParams? = null

    private var mResourceCode = ""

    private var mResourceId = 0

    private var mGuid = ""

    //当前的数据
    private var mCurrentEntity: CommonWordSpellEntity? = null

    private lateinit var mViewModel: CjMapViewModel

    override fun initArguments() {
        arguments?.let {
            // Expects the parameters that newInstance stored; the plain cast throws if the value
            // is missing or has another type.
            mParams = it.getSerializable(PARAMS) as CommonJumpParams
            mResourceCode = mParams?.resourceCode ?: ""
            mResourceId = mParams?.resourceId ?: 0
        }
        val factory = CjInjectorUtils.provideMapViewModel()
        // Because the provider is scoped to the activity, any fragment in the same activity gets
        // this same view model instance.
        mViewModel = ViewModelProvider(requireActivity(), factory).get(CjMapViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mViewModel.setResourceParams(mResourceId, mResourceCode)

        mViewModel.resWordSpellPractice.observe(viewLifecycleOwner, Observer {
            it.success?.let { success ->
                mGuid = success.guid.checkGUID()
                setNewInstance(success)
            } ?: showError()
        })

        // 上传结果
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, Observer {
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                // The dialog's retry resends the stored mCurrentEntity, so the user does not need
                // to answer again.
                showNetErrorDialog({ submit() })
            }
        })

        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun uploadDataWithResult(itemBean: CommonWordSpellEntity) {
        // The entity is stored first, because the failure dialog's retry calls submit again
        // without an argument.
        mCurrentEntity = itemBean
        submit()
    }

    private fun submit() {
        // If no entity has been stored yet, nothing is uploaded.
        mCurrentEntity?.let {
            mViewModel.uploadNoSpeakingPracticeLog(
                mGuid, mResourceId,
                it.questionId,
                it.totalScore.toString(),
                it.answerResult
            )
        }
    }

    override fun handleUploadDataSuccess() {
        // A score of 0 counts as wrong: mNextType becomes 1 and the user must move on. A score of
        // 5 gives mNextType 2 and an automatic advance after 2000 ms. A null entity falls to the
        // else branch.
        if (mCurrentEntity?.totalScore == 0) {
            //错误
            mNextItemClickable = true
            showErrorFeedbackView()
            showRightBtn()
            mNextType = 1
            changeNextItem()

        } else {
            mNextType = 2
            showRightFeedbackView()
            handler.postDelayed({
                moveToNext()
                // Clicking the next item is re-enabled only after the delayed move has run.
                mNextItemClickable = true
            }, 2000)
        }

        playWhetherCorrectlySound()
    }

    override fun nextItemClick() {
        cefrjPracticeNextItemClick()
    }

    override fun finishedAllPractice() {
        // The flag is set before launching so the result page shows its feedback entry; the `!!`
        // on the next line requires the parameters to be present.
        mParams?.supportFeedback = true//设置支持打开自评页面
        CjMapWordSpellResultActivity.startCjMapWordSpellResultAct(mActivity, mParams!!)
        finishCurrentActivity()
    }

    companion object {
        private const val PARAMS = "params"

        fun newInstance(params: CommonJumpParams): CjMapWordSpellFragment {
            val fragment = CjMapWordSpellFragment()
            val args = Bundle()
            args.putSerializable(PARAMS, params)
            fragment.arguments = args
            return fragment
        }
    }
}
