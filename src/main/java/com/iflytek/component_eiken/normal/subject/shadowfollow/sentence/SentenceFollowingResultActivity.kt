/*
 * Shows the result page for a sentence follow-reading exercise, built on the shared word and
 * sentence result page. The launching screen packs a CommonJumpParams into the intent, and
 * initParams unpacks it into fields. The first load in initData and the retry button both pass the
 * same id, code and type to setResourceParams on a SubjectViewModel. The outcome arrives through
 * sentenceFollowResultLog: a success fills the content, and anything else shows the error state.
 */
package com.iflytek.component_eiken.normal.subject.shadowfollow.sentence

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage

/**
 * 描述：跟读句子结果页
 */
class SentenceFollowingResultActivity : CommonWordSentenceItemResultPage() {

    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mResourceType: Int = 0
    private var mType: Int = 0
    private var mTitle: String = ""
    private var mParams: CommonJumpParams? = null
    private lateinit var mViewModel: SubjectViewModel

    companion object {
        private const val PARAMS = "params"

        /**
         * The params object goes in as a Serializable extra under PARAMS, the same key that
         * initParams reads back.
         */
        fun startActivity(activity: Activity, entity: CommonJumpParams) {
            val intent = Intent(activity, SentenceFollowingResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }


    override fun initParams() {
        mViewModel = ViewModelProvider(this, EikenInjectUtils.provideSubjectViewModelFactory())
            .get(SubjectViewModel::class.java)

        // The safe cast yields null when the extra is absent or of another type, so every field
        // below falls back to 0 or an empty string.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mTitle = mParams?.title ?: ""
        mType = mParams?.type ?: 0
        mResourceType = mParams?.resourceType ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        showLoading()
        // Without params, supportFeedback counts as false, which keeps both the dynamic section
        // and the next-chapter button hidden.
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(mParams?.supportFeedback ?: false)
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun initData() {
        // 开始获取界面数据
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        mViewModel.sentenceFollowResultLog.observe(this) {

            // A null success, for example from a failed request, shows the error view, and its
            // retry repeats the same setResourceParams call.
            it.success?.let { result ->
                // 显示界面
                initContentView(result)
            } ?: showError()
        }
    }

    override fun rightJumpAction() {
        finishCurrent()
    }

    /**
     * Navigation to the next chapter is keyed only on the type and the resource id, not on the
     * resource code.
     */
    override fun loadNextChapterData() {
        EikenNextChapterHelper
            .go(this, mType, mResourceId)
    }
}
