/*
 * Shows the result of a phonogram challenge for one resource, opened through
 * startSuPhonogramChallengeResultActivity with a CommonJumpParams under the "params" extra.
 * initParams reads those params and builds the view model, initView picks the page form from
 * supportFeedback, and initData observes challengeResult before requesting it. A successful result
 * fills the page and posts its converted total score on the event bus; otherwise the error state
 * shows and retry repeats the request.
 */
package com.iflytek.component_skillup.skillup.phonogram.challenge

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.phonogram.SUPhonogramScoreEvent
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage
import com.iflytek.library_common.utils.percentageConverter
import com.jeremyliao.liveeventbus.LiveEventBus

class SuPhonogramChallengeResultActivity : CommonWordSentenceItemResultPage() {


    companion object {
        fun startSuPhonogramChallengeResultActivity(activity: Activity, entity: CommonJumpParams) {
            val intent =
                Intent(activity, SuPhonogramChallengeResultActivity::class.java)
            // This key must match the one read back in initParams.
            intent.putExtra(
                "params",
                entity
            )
            activity.startActivity(intent)
        }
    }


    private var mParams: CommonJumpParams? = null
    private var mResourceCode = ""
    private var mResourceId: Int = 0
    /**
     * Set in initParams, so initData fails if it runs first.
     */
    private lateinit var mViewModel: SuPhonogramViewModel

    override fun initParams() {
        super.initParams()
        mParams = intent.getSerializableExtra("params") as? CommonJumpParams
        mViewModel = ViewModelProvider(
            this,
            SuInjectorUtils.providePhonogramViewModelFactory()
        )[SuPhonogramViewModel::class.java]
        // Missing params fall back to id 0 and an empty code, which still go to the view model.
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""

    }

    override fun initView() {
        super.initView()
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        // A null success field counts as failure; the same observer also handles results of
        // retries.
        mViewModel.challengeResult.observe(this) {
            it.success?.apply {
                initContentView(this)
                sendRefreshEvent(this.totalScore.percentageConverter())
            } ?: kotlin.run {
                showError()
            }
        }
        mViewModel.setResourceData(mResourceId, mResourceCode)
        setRetryClick { mViewModel.setResourceData(mResourceId, mResourceCode) }
    }

    private fun sendRefreshEvent(score: Int) {
        val event = SUPhonogramScoreEvent(mResourceId, score)
        LiveEventBus.get("su_msg_key_fresh_phonogram_map", SUPhonogramScoreEvent::class.java)
            .post(event)
    }

    /**
     * Reuses the incoming params, alters their title flags, starts a new challenge and closes this
     * page.
     */
    override fun rightJumpAction() {
        mParams?.apply {
            customRightTitle = true
            showTitle = false
            SuPhonogramChallengeActivity.startSuPhonogramChallengeActivity(
                this@SuPhonogramChallengeResultActivity,
                this
            )
            finishCurrent()
        }
    }

}
