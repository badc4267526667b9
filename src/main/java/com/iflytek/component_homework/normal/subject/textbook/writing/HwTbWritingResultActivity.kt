/*
 * Shows the result of a textbook writing submission. initParams unpacks the HwCommonJumpParams
 * extra and creates a TextbookViewModel. initView and initData both read the fields it sets, so it
 * must run first. initData registers observers, fetches the practice log and then calls
 * setResourceParams. The log's teacher notes are parsed into mTeacherComment and its engine result
 * goes to loadData. The writingResultData observer attaches those comments before calling
 * initContentView.
 */
package com.iflytek.component_homework.normal.subject.textbook.writing

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.WritingTeacherComment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.writing.CommonWritingResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.KResult
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 教材英语习作结果页
 *
 */
class HwTbWritingResultActivity : CommonWritingResultPage() {

    companion object {
        private const val PARAMS = "params"

        /**
         * The params travel as a Serializable extra under PARAMS, which initParams reads back.
         */
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity,
                HwTbWritingResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private var mEnginePic = ""
    /**
     * Filled by generateTeacherComment and attached to each writingResultData emission; cleared
     * before each parse.
     */
    private val mTeacherComment = mutableListOf<WritingTeacherComment>()

    private lateinit var mViewModel: TextbookViewModel

    private var mParams: HwCommonJumpParams? = null

    private var mResourceId = 0

    private var mResourceCode = ""

    private var mHomeworkId = 0

    private var mTopicId = 0

    private var mShowRightTitle = false

    override fun initParams() {
        super.initParams()
        val factory = HwInjectUtils.provideTextbookViewModelFactory()
        // Scoped to this activity, so it is a separate instance from the one the writing fragment
        // shares with its host.
        mViewModel = ViewModelProvider(this, factory).get(TextbookViewModel::class.java)

        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?:false)
        setRetryClick {
            mViewModel.setResourceParams(
                mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    override fun initData() {
        mViewModel.hwLimitNumberResult.observe(this, Observer {
            // The title stays visible only if it was allowed and either there is no limit or
            // attempts remain. Because of the AND, once this goes false it stays false. For
            // example, true with hasLimit 1 and limitNumber 0 gives false.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        })
        mViewModel.fetchWritingTopicPracticeLog(mTopicId).observe(this, Observer { result ->
            when (result) {
                is KResult.Success -> {
                    // The comments are parsed before loadData is called, so mTeacherComment is
                    // already filled when writingResultData emits.
                    mEnginePic = result.data.engine_pic
                    setWritingPicture(result.data.engine_pic)
                    generateTeacherComment(result.data.correct_notes)
                    mViewModel.loadData(result.data.engine_result)
                }
                else -> {
                    showError()
                }
            }
        })

        mViewModel.writingResultData.observe(this,
            Observer {
                it.success?.apply {
                    teacherComments = mTeacherComment
                    initContentView(this)
                } ?: showError()
            }
        )
        // Called after every observer is registered, so no emission triggered by it is missed.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    /**
     * 生成老师评语
     */
    private fun generateTeacherComment(correctNote: String) {
        mTeacherComment.clear()
        // Blank notes leave the comment list empty rather than being parsed.
        if (correctNote.isBlank()) {
            return
        }
        val gson = Gson()
        val spType = object : TypeToken<List<WritingTeacherComment>>() {}.type
        // Gson throws on malformed JSON; a null result, such as the literal text null, reaches the
        // throw below with the raw JSON in its message.
        val spInfoList = gson.fromJson(correctNote, spType) as? List<WritingTeacherComment>

        spInfoList?.let {  sp ->
            sp.forEach {
                // Each parsed entry is rebuilt with a new Pos holding the same start and end
                // positions.
                mTeacherComment.add(
                    WritingTeacherComment(
                        it.sent_content,
                        it.comments,
                        WritingTeacherComment.Pos(it.pos.startPos, it.pos.endPos),
                        it.teacher
                    )
                )
            }
        } ?: throw Exception("json:$correctNote \n parse json failed")
    }

    override fun rightJumpAction() {
        mParams?.let {
            // Rewriting reopens the writing screen with the same params and closes this result
            // page.
            HwTbTopicWritingActivity.startActivity(this, it)
            finishCurrent()
        }
    }

    override fun freshEvent() {
        // Posts an event without arguments on this key for subscribers of the preview-detail
        // refresh.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }
}
