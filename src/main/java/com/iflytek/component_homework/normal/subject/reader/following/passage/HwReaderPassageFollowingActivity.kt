/*
 * Hosts the passage-following reader screen. startActivity packs a HwCommonJumpParams into the
 * intent, and initParams unpacks it into fields. initView then puts a
 * HwReaderPassageFollowingFragment in the common container, or shows an error when no params
 * arrived, and initData hands the ids to ReaderViewModel. initView and initData both read fields
 * that initParams fills, so initParams must run first.
 */
package com.iflytek.component_homework.normal.subject.reader.following.passage

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.reader.following.ReaderViewModel
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.utils.inTransaction

class HwReaderPassageFollowingActivity : BaseActivity() {
    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwReaderPassageFollowingActivity::class.java)
            // initParams reads this back with getSerializableExtra under the same PARAMS key.
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private lateinit var mBinding: BusActivityCommonContainerBinding

    private val mViewModel by viewModels<ReaderViewModel>()

    private var mTitle = ""
    private var mParams: HwCommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mTopicId: Int = 0
    private var mHomeworkId: Int = 0

    override fun showTopBar(): Boolean = true

    override fun keepScreenOn(): Boolean = true

    override fun initView() {
        // mParams is null when the extra is missing or of another type, because of the safe cast
        // in initParams.
        if (mParams != null) {
            setTopBarTitle(mTitle)
            setReturnClickEvent {
                onBackPressed()
            }
            // mBinding is only assigned on this branch, so reading it after showError would throw.
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            supportFragmentManager.inTransaction {
                replace(
                    R.id.busCommonContainer,
                    HwReaderPassageFollowingFragment.newInstance(mParams!!)
                )
            }
            showContent(mBinding.root)
        } else {
            showError()
        }
    }

    override fun initParams() {
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        // The fallbacks of an empty string and 0 keep these fields non-null when params are
        // absent.
        mTitle = mParams?.title ?: ""
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
    }

    override fun initData() {
        // This runs even when params are null, passing those fallback values in topicId,
        // resourceCode, resourceId, homeworkId order.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }
}
