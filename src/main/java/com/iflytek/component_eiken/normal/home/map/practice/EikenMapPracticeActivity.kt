/*
 * Hosts one practice fragment, chosen by an integer resource type and jump params read from the
 * launch intent. initParams reads the extras, inflates the container binding and gets the view
 * model. initView sets up the top bar and the right-title action. initData builds the fragment and
 * shows the container, so it depends on the fields set in initParams. Tapping the right title
 * opens the result screen for the same type, and whether that title is shown follows the view
 * model's rightTitleStatus.
 */
package com.iflytek.component_eiken.normal.home.map.practice

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.map.practice.dictation.EikenMapDictationFragment
import com.iflytek.component_eiken.normal.home.map.practice.dictation.EikenMapDictationResultActivity
import com.iflytek.component_eiken.normal.home.map.practice.grammar_select.EikenMapGrammarSelectFragment
import com.iflytek.component_eiken.normal.home.map.practice.grammar_select.EikenMapGrammarSelectResultActivity
import com.iflytek.component_eiken.normal.home.map.practice.word_select.EikenMapWordSelectFragment
import com.iflytek.component_eiken.normal.home.map.practice.word_select.EikenMapWordSelectResultActivity
import com.iflytek.component_eiken.normal.home.map.practice.word_study.EikenMapWordStudyFragment
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.utils.inTransaction

class EikenMapPracticeActivity : BaseActivity() {

    private lateinit var mViewModel: EikenMapViewModel

    private lateinit var mBinding: BusActivityCommonContainerBinding

    private var mParams: CommonJumpParams? = null

    private var mResourceType = 0

    private var mFragment: LazyLoadFragment? = null

    override fun initParams() {
        // The safe cast gives null if the extra is missing or of another type; the title is then
        // empty and no type-specific fragment or result screen is used.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        // Defaults to 0 when absent; 0 matches no branch, so a plain LazyLoadFragment is shown.
        mResourceType = intent.getIntExtra(RESOURCE_TYPE, 0)
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)

        // Scoped to this activity through ViewModelProvider, so the instance outlives
        // configuration changes.
        mViewModel = ViewModelProvider(this,
            EikenInjectUtils.provideEikenMapViewModelFactory()).get(EikenMapViewModel::class.java)
    }

    override fun initView() {
        setTopBarTitle(mParams?.title ?: "")
        setRightTitle(R.string.bus_last_grade)
        // Leaving goes through a confirmation dialog instead of closing at once.
        setReturnClickEvent {
            quitAction()
        }

        setRightTitleClickEvent {
            mParams?.apply {
                // This writes to mParams itself, so every later use of mParams in this activity
                // sees false as well.
                supportFeedback = false
                // 101: word select, 102: grammar sentence, 103: dictation
                when (mResourceType) {
                    101 -> {
                        EikenMapWordSelectResultActivity.startEikenMapWordSelectResultActivity(
                            this@EikenMapPracticeActivity,this)
                    }

                    102 -> {
                        EikenMapGrammarSelectResultActivity.startEikenMapGrammarSelectResultAct(
                            this@EikenMapPracticeActivity,
                            this
                        )
                    }

                    103 -> {
                        EikenMapDictationResultActivity.startResultAct(
                            this@EikenMapPracticeActivity,
                            this
                        )
                    }
                }
            }
        }

        mViewModel.rightTitleStatus.observe(this) {
            showRightTitle(it)
        }
    }

    override fun initData() {
        // addFragment never returns null, so the !! below cannot throw.
        mFragment = addFragment()
        // replace swaps out any fragment already in the container instead of stacking a second
        // one.
        supportFragmentManager.inTransaction {
            replace(R.id.busCommonContainer, mFragment!!)
        }
        showContent(mBinding.root)
    }

    private fun addFragment(): LazyLoadFragment {
        // Fallback kept when the type is unknown or mParams is null.
        var fragment = LazyLoadFragment()
        // 100: word study, 101: word select, 102: grammar sentence, 103: dictation
        when (mResourceType) {
            100 -> {
                mParams?.apply {
                    // Word study takes only the resource id and code; the other types receive the
                    // whole params object.
                    fragment = EikenMapWordStudyFragment.getInstance(this.resourceId, this.resourceCode)
                }
            }

            101 -> {
                mParams?.apply {
                    fragment = EikenMapWordSelectFragment.getInstance(this)
                }
            }

            102 -> {
                mParams?.apply {
                    fragment = EikenMapGrammarSelectFragment.getInstance(this)
                }
            }

            103 -> {
                mParams?.apply {
                    fragment = EikenMapDictationFragment.newInstance(this)
                }
            }
        }
        return fragment
    }

    override fun showTopBar() = true

    override fun keepScreenOn() = false

    private fun quitAction() {
        DialogUtils.showMDDialog_(this, R.string.bus_quit_hint,
            R.string.common_ok, R.string.bus_str_cancel,
            true, {
            // Runs only from the dialog's confirm button; cancelling keeps the practice open.
            this.finishCurrent()
        })
    }

    companion object {

        private const val PARAMS = "params"

        private const val RESOURCE_TYPE = "resource_type"

        /**
         * For example, passing 103 shows the dictation fragment, and the right title later opens
         * the dictation result screen.
         */
        fun startEikenMapPracticeAct(activity: BaseActivity, params: CommonJumpParams, resourceType: Int) {
            val intent = Intent(activity, EikenMapPracticeActivity::class.java)
            // Read back with getSerializableExtra, so params travels as a Serializable extra.
            intent.putExtra(PARAMS, params)
            intent.putExtra(RESOURCE_TYPE, resourceType)
            activity.startActivity(intent)
        }
    }
}
