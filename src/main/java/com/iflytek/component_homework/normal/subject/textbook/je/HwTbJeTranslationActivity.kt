/*
 * Hosts a translation practice screen. It reads HwCommonJumpParams from the intent and copies its
 * fields into locals, using 0 or "" when a field is missing. It then puts
 * HwTbJeTranslationFragment into the common container and passes the topic, resource code,
 * resource id and homework id to TextbookViewModel. The fragment gets its ViewModel with this
 * activity as owner, so both work on one instance. startJeTranslationActivity is the entry point,
 * and it stores the params under PARAMS.
 */
package com.iflytek.component_homework.normal.subject.textbook.je

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.utils.inTransaction

class HwTbJeTranslationActivity : BaseActivity() {

    private lateinit var mBinding: BusActivityCommonContainerBinding

    private lateinit var mViewModel: TextbookViewModel

    private var mParams: HwCommonJumpParams? = null

    private var mResourceId = 0
    private var mTopicId = 0
    private var mResourceCode = ""
    private var mTitle = ""
    private var mHomeworkId = 0

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideTextbookViewModelFactory()
        ).get(TextbookViewModel::class.java)

        // The `as?` cast gives null when the extra is absent or of another type. In that case
        // every field below keeps its default.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0

    }

    override fun initView() {

        // With no params, no fragment or content view is set. initData still sends zeros and an
        // empty code to the ViewModel.
        if (mParams == null) {
            return
        }

        setTopBarTitle(mTitle)
        setReturnClickEvent {
            onBackPressed()
        }

        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)

        // Using replace instead of add means running this again swaps the fragment rather than
        // stacking a second one.
        supportFragmentManager.inTransaction {
            replace(
                R.id.busCommonContainer,
                HwTbJeTranslationFragment.newInstance(mParams!!)
            )
        }

        showContent(mBinding.root)
    }

    override fun initData() {
        //设置资源参数
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean {
        return true
    }

    companion object {
        /**
         * The fragment has its own PARAMS constant with the same text. The params reach it through
         * newInstance, not through this intent.
         */
        private const val PARAMS = "params"
        fun startJeTranslationActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbJeTranslationActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }
}
