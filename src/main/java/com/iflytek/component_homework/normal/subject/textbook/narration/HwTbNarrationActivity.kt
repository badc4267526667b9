/*
 * Hosts the textbook narration practice screen: it reads the jump params from the launching
 * intent, puts an HwTbNarrationFragment built from the same params into a common container layout
 * and asks the shared TextbookViewModel to load the resource. initParams fills every field that
 * initView and initData read, so it has to run before both. The ViewModel is scoped to this
 * activity, so the hosted fragment sees the same instance and the same loaded data.
 */
package com.iflytek.component_homework.normal.subject.textbook.narration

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

class HwTbNarrationActivity : BaseActivity() {

    companion object {
        private const val PARAMS = "params"
        /**
         * The params travel as a Serializable extra under PARAMS, which initParams reads back with
         * getSerializableExtra.
         */
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            activity.startActivity(
                Intent(activity, HwTbNarrationActivity::class.java)
                    .also { it.putExtra(PARAMS, entity) }
            )
        }
    }

    private var mTitle = ""
    override fun keepScreenOn() = true
    override fun showTopBar() = true
    private var mParams: HwCommonJumpParams? = null

    private lateinit var mViewModel: TextbookViewModel
    private var mTopicId = 0
    private var mResourceCode = ""
    private var mResourceId = 0
    private var mHomeworkId = 0

    override fun initParams() {
        val factory = HwInjectUtils.provideTextbookViewModelFactory()
        // Scoping the ViewModel to the activity lets the fragment's
        // ViewModelProvider(requireActivity()) call return this same instance.
        mViewModel = ViewModelProvider(this, factory).get(TextbookViewModel::class.java)

        // The safe cast turns a missing or mistyped extra into null, so the ids fall back to 0 and
        // the strings to empty.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
    }

    private lateinit var mBinding: BusActivityCommonContainerBinding
    override fun initView() {
        // Without params no title, layout or fragment is set up, but initData still calls
        // setResourceParams with the fallback values.
        val params = mParams ?: return
        setTopBarTitle(mTitle)
        setReturnClickEvent { onBackPressed() }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        supportFragmentManager.inTransaction {
            // The fragment gets the params object through its own arguments and reads the ids from
            // there, not from this activity.
            replace(R.id.busCommonContainer, HwTbNarrationFragment.newInstance(params))
        }
        showContent(mBinding.root)
    }

    override fun initData() {
        // This starts the load that the fragment observes through narrationProcessing.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }
}
