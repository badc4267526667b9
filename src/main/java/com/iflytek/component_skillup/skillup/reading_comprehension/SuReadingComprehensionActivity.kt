/*
 * Hosts the reading comprehension screen: it reads CommonJumpParams from the launching intent,
 * places a SuReadingComprehensionFragment in the common container and sets up the top bar.
 * initParams has to run before initView, because the title and the fragment both come from
 * mParams. The view model, built from the SuInjectorUtils factory, controls right-title visibility
 * through rightTitleStatus and receives the resource id and code in initData. Tapping the right
 * title opens the result activity with the same params, after supportFeedback is turned off.
 */
package com.iflytek.component_skillup.skillup.reading_comprehension

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_base.listener.IActivityCallback
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.utils.inTransaction

// 阅读理解入口页
class SuReadingComprehensionActivity : BaseActivity(), IActivityCallback {

    /**
     * Falls back to 0 when the params or their resourceId are absent, and to an empty code
     * likewise.
     */
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""

    private var mTitle: String = ""
    private var mParams: CommonJumpParams? = null

    private lateinit var mBinding: BusActivityCommonContainerBinding

    private lateinit var mViewModel: SuReadingComprehensionViewModel

    private lateinit var mReadingComprehensionFragment: LazyLoadFragment

    companion object {

        /**
         * Intent extra key shared by startActivity and initParams; the params travel as a
         * Serializable.
         */
        private const val PARAMS: String = "params"

        fun startActivity(context: Context, params: CommonJumpParams) {

            val intent = Intent(context, SuReadingComprehensionActivity::class.java)

            intent.putExtra(PARAMS, params)

            context.startActivity(intent)
        }
    }

    override fun initParams() {

        val factory: ViewModelProvider.Factory =
            SuInjectorUtils.providerReadingComprehensionViewModelFactory()

        mViewModel =
            ViewModelProvider(this, factory).get(SuReadingComprehensionViewModel::class.java)


        // API 33 and above use the typed getSerializableExtra overload and older versions use the
        // untyped one; the safe cast gives null when the extra is missing or of another type.
        mParams =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(PARAMS, CommonJumpParams::class.java)
            } else {
                intent.getSerializableExtra(PARAMS)
            }

                    as? CommonJumpParams

        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""

    }

    override fun initView() {
        setTopBarTitle(mTitle)
        setRightTitle(R.string.bus_last_grade)
        setRightTitleClickEvent {
            // supportFeedback is set on mParams itself before that same object is passed to the
            // result activity.
            mParams?.run {
                supportFeedback = false

                SuReadingComprehensionResultActivity.startSuReadingComprehensionResultAct(
                    this@SuReadingComprehensionActivity,
                    this
                )
            }
        }

        setReturnClickEvent {
            onBackPressed()
        }

        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)

        // Requires the params extra, since mParams!! throws when the intent carried none.
        mReadingComprehensionFragment = SuReadingComprehensionFragment.getInstance(mParams!!)

        supportFragmentManager.inTransaction {
            replace(R.id.busCommonContainer, mReadingComprehensionFragment)
        }


        showContent(mBinding.root)


    }

    override fun initData() {

        // The right title's visibility follows rightTitleStatus while this activity's lifecycle is
        // active.
        mViewModel.rightTitleStatus.observe(this, Observer {
            showRightTitle(it)
        })

        mViewModel.setResourceParams(mResourceId, mResourceCode)

    }

    override fun showTopBar(): Boolean = true

    override fun keepScreenOn(): Boolean = false

    override fun onRightViewVisible(visible: Int) {}

    /**
     * IActivityCallback hook that closes this activity through finishCurrent.
     */
    override fun onActivityFinished() {

        finishCurrent()
    }


}
