/*
 * Shows a textbook question-and-answer resource by hosting HwTbQuestionAnswerFragment inside the
 * shared container layout. A caller launches it through startActivity, which stores
 * HwCommonJumpParams under the PARAMS key. initParams reads the params back, copies their values
 * into fields and creates the TextbookViewModel. initView then sets the title and inserts the
 * fragment, and initData hands the ids, including the homework id, to the ViewModel. Both
 * therefore depend on initParams having run first.
 */
package com.iflytek.component_homework.normal.subject.textbook.question_answer

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.orZero

class HwTbQuestionAnswerActivity : BaseActivity() {

    private lateinit var mViewModel: TextbookViewModel
    private var mParams: HwCommonJumpParams? = null
    private var mResourceCode: String = ""
    private var mResourceId: Int = 0
    private var mTopicId: Int = 0
    private var mTitle: String = ""
    private var mHomeworkId: Int = 0
    private lateinit var mBinding: BusActivityCommonContainerBinding

    override fun initParams() {
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideTextbookViewModelFactory())
            .get(TextbookViewModel::class.java)
        // The typed getter only exists from API 33 on
        mParams = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(PARAMS, HwCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        }
        // With no params, these null-safe reads leave the fields at zero or empty, the same as
        // their initial values.
        mHomeworkId = mParams?.homeworkId.orZero()
        mResourceCode = mParams?.resourceCode.orEmpty()
        mResourceId = mParams?.resourceId.orZero()
        mTitle = mParams?.title.orEmpty()
        mTopicId = mParams?.topicId.orZero()
    }

    override fun initView() {
        // Missing params leave the screen without a title, fragment or content view.
        if (null == mParams) return
        setTopBarTitle(mTitle)
        setReturnClickEvent {
            onBackPressed()
        }

        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        mParams?.apply {
            supportFragmentManager.inTransaction {
                // The whole params object is passed to the fragment, so it is not limited to the
                // fields copied above.
                replace(R.id.busCommonContainer, HwTbQuestionAnswerFragment.newInstance(this@apply))
            }

            showContent(mBinding.root)
        } ?: kotlin.run {
            showError()
        }
    }

    override fun initData() {
        // Unlike the picture screen, this passes the homework id along with the topic, resource
        // code and resource id.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, this.mHomeworkId)
    }

    override fun showTopBar(): Boolean {
        return true
    }

    companion object {

        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbQuestionAnswerActivity::class.java)
            // initParams must read the extra back under this same key and as HwCommonJumpParams.
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }

        private const val PARAMS = "params"
    }

    override fun keepScreenOn(): Boolean = true
}
