/*
 * Hosts the listening review practice in a single fragment container and passes the launch
 * parameters to it. The caller's EikenReviewControlEntity arrives as an intent extra, and
 * initParams copies it into the shared NationReviewViewModel. initView then places
 * NationalReviewListeningFragment, which reads those parameters from the same ViewModel. Leaving
 * the screen always goes through a confirmation dialog.
 */
package com.iflytek.component_eiken.normal.home.national.review

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.rwl.review.EikenReviewControlEntity
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.utils.inTransaction

/**
 * 描述：国际测复习练习
 *
 */
class NationReviewPractiseActivity : BaseActivity() {
    /**
     * Scoped to this activity. The fragment gets the same instance through activityViewModels, so
     * originEntity set here is what it later uploads with and forwards to the result screen.
     */
    private val mViewModel: NationReviewViewModel by viewModels()
    private val mBinding: BusActivityCommonContainerBinding by lazy {
        BusActivityCommonContainerBinding.inflate(layoutInflater)
    }
    //参数
    private var mParams: EikenReviewControlEntity? = null

    companion object {
        private const val PARAMS = "params"
        /**
         * The entity is stored under PARAMS, the same key initParams reads back with
         * getParcelableExtra.
         */
        fun startActivity(
            activity: Activity,
            params: EikenReviewControlEntity
        ) {
            val intent = Intent(activity, NationReviewPractiseActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        mParams = intent.getParcelableExtra(PARAMS)
        // With no extra, originEntity stays unset, and the fragment's submit and jump2Result then
        // do nothing.
        mParams?.let {
            mViewModel.originEntity.value = it
        }
    }

    override fun showTopBar(): Boolean = true

    override fun initView() {
        setTopBarTitle(R.string.eiken_kawai_review_title)
        setReturnClickEvent { onBackPressed() }
        supportFragmentManager.inTransaction {
            replace(R.id.busCommonContainer, NationalReviewListeningFragment.newInstance())
        }
        showContent(mBinding.root)
    }

    /**
     * super is not called, so back never closes the screen directly. The top bar return button
     * also routes here, and only the dialog's OK action finishes the activity.
     */
    override fun onBackPressed() {
        DialogUtils.showMDDialog_(this, R.string.bus_quit_hint,
            R.string.common_ok, R.string.bus_str_cancel, true, {
                finishCurrent()
            })
    }

    override fun keepScreenOn(): Boolean {
        return false
    }
}
