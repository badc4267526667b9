/*
 * Hosts one Eiken review page, chosen by resource type. Callers start it through
 * startEikenReviewAct, which packs the jump params and the type into the intent. initParams reads
 * them back, initView sets up the title bar and a quit confirmation, and initData puts the
 * matching fragment into the shared container. The return action asks before leaving, and only the
 * confirm choice clears EikenReviewController's data and finishes the page.
 */
package com.iflytek.component_eiken.normal.home.rwl.review

import android.content.Intent
import com.iflytek.component_eiken.R
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.utils.inTransaction

/**
 * Description: Eiken review
 */
class EikenReviewActivity : BaseActivity() {

    companion object {
        private const val PARAMS = "params"
        private const val RESOURCE_TYPE = "resource_type"

        /**
         * The params object is stored as a Serializable extra under the same keys that initParams
         * reads, so the keys here and there must stay in step.
         */
        fun startEikenReviewAct(activity: BaseActivity, params: CommonJumpParams, resourceType: Int) {
            val intent = Intent(activity, EikenReviewActivity::class.java)
            intent.putExtra(PARAMS, params)
            intent.putExtra(RESOURCE_TYPE, resourceType)
            activity.startActivity(intent)
        }
    }

    private lateinit var mBinding: BusActivityCommonContainerBinding

    private var mParams: CommonJumpParams? = null
    private var mResourceType: Int = 0

    override fun initParams() {
        super.initParams()
        // A missing extra, or one of another type, leaves mParams null. The title then shows empty
        // and addFragment falls back to a plain LazyLoadFragment.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        // An absent type reads as 0, and addFragment then matches that value like any other.
        mResourceType = intent.getIntExtra(RESOURCE_TYPE, 0)
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun initView() {
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        showRightTitle(false)
        setTopBarTitle(mParams?.title ?: "")

        // Replaces the default return action with a dialog. Its confirm callback clears the review
        // controller's data before finishing. Its cancel callback does nothing, so the page stays
        // open.
        setReturnClickEvent {
            DialogUtils.showMDDialog_(
                this,
                R.string.bus_quit_hint, R.string.common_ok, R.string.bus_str_cancel, true,
                {
                    EikenReviewController.clearEikenReviewControllerData()
                    finishCurrent()
                },
                {

                }
            )
        }
        showContent(mBinding.root)
    }

    override fun initData() {
        super.initData()
        // initData runs after initParams, so mParams and mResourceType are already set when the
        // fragment is chosen. Using replace swaps out any fragment already in the container
        // instead of stacking a new one on top.
        val fragment = addFragment()
        supportFragmentManager.inTransaction {  replace(R.id.busCommonContainer, fragment) }
    }

    // 按资源类型创建对应的订正页面
    private fun addFragment(): LazyLoadFragment {
        // Grammar, cloze and reading each get their own fragment. Both listening types share one
        // fragment and are told apart by its last argument: 1 for short and 2 for long. Any other
        // type, or null params, yields an empty LazyLoadFragment.
        return when (mResourceType) {
            EikenPathUtils.EIKEN_TYPE_GRAMMAR -> {
                mParams?.let { params -> EikenReviewGrammarSelectFragment.getInstance(params.resourceId, params.resourceCode) } ?: LazyLoadFragment()
            }
            EikenPathUtils.EIKEN_TYPE_CLOZE_TEST -> {
                mParams?.let { params -> EikenReviewClozeTestFragment.getInstance(params.resourceId, params.resourceCode) } ?: LazyLoadFragment()
            }
            EikenPathUtils.EIKEN_TYPE_READING_COMPREHENSION -> {
                mParams?.let { params -> EikenReviewReadingComprehensionFragment.getInstance(params.resourceId, params.resourceCode) } ?: LazyLoadFragment()
            }
            EikenPathUtils.EIKEN_TYPE_SHORT_LISTENING -> {
                mParams?.let { params -> EikenReviewListeningFragment.getInstance(params.resourceId, params.resourceCode, 1) } ?: LazyLoadFragment()
            }
            EikenPathUtils.EIKEN_TYPE_LONG_LISTENING -> {
                mParams?.let { params -> EikenReviewListeningFragment.getInstance(params.resourceId, params.resourceCode, 2) } ?: LazyLoadFragment()
            }
            else -> {
                LazyLoadFragment()
            }
        }
    }

    /**
     * Returns false, unlike showTopBar, so the review page asks the base activity not to keep the
     * screen on.
     */
    override fun keepScreenOn(): Boolean {
        return false
    }
}
