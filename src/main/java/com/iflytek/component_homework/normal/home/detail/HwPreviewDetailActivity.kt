/*
 * Shows one homework's header details and list of topics, and turns a tapped topic into the
 * matching practice or result screen. A tap stores the row in mCurrentPos. checkRes records its
 * resource_type, and findResByType asks HwHomeViewModel for the resource info of that kind. Each
 * LiveData observer in initData stores the resource code, inner type or title it receives and
 * hands the zip to beginDownload. ResourceStatusCheckUtils reports back through the
 * OnDownloadStatusCallback methods, and allProcessDown calls jump. jump picks the target screen
 * from mCurrentType, mCurrentInnerType and the completed flag of the row. The mCurrent* fields are
 * shared by every step, so a later tap overwrites what an unfinished fetch will read.
 */
package com.iflytek.component_homework.normal.home.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.lifecycle.ViewModelLazy
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.component_homework.R
import com.iflytek.component_homework.databinding.HwActivityPreviewDetailBinding
import com.iflytek.component_homework.normal.home.EikenDownloadInfoApiEntity
import com.iflytek.component_homework.normal.home.HwHomeViewModel
import com.iflytek.component_homework.normal.home.HwPreviewDetailApiEntity
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.subject.kawai.speaking.HwEiKenSpeakingGuidePage
import com.iflytek.component_homework.normal.subject.kawai.speaking.HwEikenSpeakingActivity
import com.iflytek.component_homework.normal.subject.kawai.speaking.HwEikenSpeakingResultActivity
import com.iflytek.component_homework.normal.subject.process.HwProcessActivity
import com.iflytek.component_homework.normal.subject.process.result.HwProcessResultActivity
import com.iflytek.component_homework.normal.subject.reader.following.passage.HwReaderPassageFollowingActivity
import com.iflytek.component_homework.normal.subject.reader.following.passage.HwReaderPassageFollowingResultActivity
import com.iflytek.component_homework.normal.subject.skillup.cloze.HwSuClozeActivity
import com.iflytek.component_homework.normal.subject.skillup.cloze.HwSuClozeResultActivity
import com.iflytek.component_homework.normal.subject.skillup.comprehension.HwSuComprehensionActivity
import com.iflytek.component_homework.normal.subject.skillup.comprehension.HwSuComprehensionResultActivity
import com.iflytek.component_homework.normal.subject.skillup.dialog.HwDialogChallengeActivity
import com.iflytek.component_homework.normal.subject.skillup.dialog.HwDialogChallengeResultActivity
import com.iflytek.component_homework.normal.subject.skillup.dictation.HwSuDictationActivity
import com.iflytek.component_homework.normal.subject.skillup.dictation.HwSuDictationResultActivity
import com.iflytek.component_homework.normal.subject.skillup.filling_word.HwSuFillingWordActivity
import com.iflytek.component_homework.normal.subject.skillup.filling_word.HwSuFillingWordResultActivity
import com.iflytek.component_homework.normal.subject.skillup.free_reading.chapter.HwSuFreeReadingChapterActivity
import com.iflytek.component_homework.normal.subject.skillup.free_reading.chapter.HwSuFreeReadingChapterResultActivity
import com.iflytek.component_homework.normal.subject.skillup.free_reading.sentence.HwSuFreeReadingSentenceActivity
import com.iflytek.component_homework.normal.subject.skillup.free_reading.sentence.HwSuFreeReadingSentenceResultActivity
import com.iflytek.component_homework.normal.subject.skillup.grammar.HwSuGrammarActivity
import com.iflytek.component_homework.normal.subject.skillup.grammar.HwSuGrammarResultActivity
import com.iflytek.component_homework.normal.subject.skillup.grammar_v2.HwSuGrammarV2Activity
import com.iflytek.component_homework.normal.subject.skillup.grammar_v2.HwSuGrammarV2ResultActivity
import com.iflytek.component_homework.normal.subject.skillup.listening.HwSuListeningActivity
import com.iflytek.component_homework.normal.subject.skillup.listening.HwSuListeningResultActivity
import com.iflytek.component_homework.normal.subject.skillup.narration.HwSuNarrationActivity
import com.iflytek.component_homework.normal.subject.skillup.narration.HwSuNarrationResultActivity
import com.iflytek.component_homework.normal.subject.skillup.passage.HwSuPassageActivity
import com.iflytek.component_homework.normal.subject.skillup.passage.HwSuPassageResultActivity
import com.iflytek.component_homework.normal.subject.skillup.phonogram.challenge.HwSuPhonogramChallengeActivity
import com.iflytek.component_homework.normal.subject.skillup.phonogram.challenge.HwSuPhonogramChallengeResultActivity
import com.iflytek.component_homework.normal.subject.skillup.phonogram.train.HwSuPhonogramTrainActivity
import com.iflytek.component_homework.normal.subject.skillup.phonogram.train.HwSuPhonogramTrainResultActivity
import com.iflytek.component_homework.normal.subject.skillup.questionanswer.HwSuQuestionAnswerActivity
import com.iflytek.component_homework.normal.subject.skillup.questionanswer.HwSuQuestionAnswerResultActivity
import com.iflytek.component_homework.normal.subject.skillup.quickanswer.HwSuQuickAnswerActivity
import com.iflytek.component_homework.normal.subject.skillup.quickanswer.HwSuQuickAnswerResultActivity
import com.iflytek.component_homework.normal.subject.skillup.sentence_reading.HwSuSentenceReadingActivity
import com.iflytek.component_homework.normal.subject.skillup.sentence_reading.HwSuSentenceReadingResultActivity
import com.iflytek.component_homework.normal.subject.skillup.shadowfollow.HwSuShadowFollowActivity
import com.iflytek.component_homework.normal.subject.skillup.shadowfollow.HwSuShadowFollowResultActivity
import com.iflytek.component_homework.normal.subject.textbook.chatbot.HwTbChatBotActivity
import com.iflytek.component_homework.normal.subject.textbook.chatbot.HwTbChatBotResultActivity
import com.iflytek.component_homework.normal.subject.textbook.comprehension.HwTbReadingComprehensionActivity
import com.iflytek.component_homework.normal.subject.textbook.comprehension.HwTbReadingComprehensionResultActivity
import com.iflytek.component_homework.normal.subject.textbook.dialog.HwTbDialogChallengeActivity
import com.iflytek.component_homework.normal.subject.textbook.dialog.HwTbDialogChallengeResultActivity
import com.iflytek.component_homework.normal.subject.textbook.dictation.HwTbDictationActivity
import com.iflytek.component_homework.normal.subject.textbook.dictation.HwTbDictationResultActivity
import com.iflytek.component_homework.normal.subject.textbook.fillingword.HwTbFillingWordActivity
import com.iflytek.component_homework.normal.subject.textbook.fillingword.HwTbFillingWordResultActivity
import com.iflytek.component_homework.normal.subject.textbook.following.mixed.HwTbMixedShadowingActivity
import com.iflytek.component_homework.normal.subject.textbook.following.mixed.HwTbMixedShadowingResultActivity
import com.iflytek.component_homework.normal.subject.textbook.following.passage.HwTbPassageFollowingActivity
import com.iflytek.component_homework.normal.subject.textbook.following.passage.HwTbPassageFollowingResultActivity
import com.iflytek.component_homework.normal.subject.textbook.following.sentence.HwTbSentenceFollowingActivity
import com.iflytek.component_homework.normal.subject.textbook.following.sentence.HwTbSentenceFollowingResultActivity
import com.iflytek.component_homework.normal.subject.textbook.grammar.HwTbGrammarActivity
import com.iflytek.component_homework.normal.subject.textbook.grammar.HwTbGrammarResultActivity
import com.iflytek.component_homework.normal.subject.textbook.je.HwTbJeTranslationActivity
import com.iflytek.component_homework.normal.subject.textbook.je.HwTbJeTranslationResultActivity
import com.iflytek.component_homework.normal.subject.textbook.listening.HwTbListeningActivity
import com.iflytek.component_homework.normal.subject.textbook.listening.HwTbListeningResultActivity
import com.iflytek.component_homework.normal.subject.textbook.narration.HwTbNarrationActivity
import com.iflytek.component_homework.normal.subject.textbook.narration.HwTbNarrationResultActivity
import com.iflytek.component_homework.normal.subject.textbook.passage.HwTbPassageActivity
import com.iflytek.component_homework.normal.subject.textbook.passage.HwTbPassageResultActivity
import com.iflytek.component_homework.normal.subject.textbook.picreading.HwTbPicReadingActivity
import com.iflytek.component_homework.normal.subject.textbook.picreading.HwTbPicReadingResultActivity
import com.iflytek.component_homework.normal.subject.textbook.picture.HwTbPictureDisplayActivity
import com.iflytek.component_homework.normal.subject.textbook.question_answer.HwTbQuestionAnswerActivity
import com.iflytek.component_homework.normal.subject.textbook.question_answer.HwTbQuestionAnswerResultActivity
import com.iflytek.component_homework.normal.subject.textbook.quickans.HwTbQuickAnsActivity
import com.iflytek.component_homework.normal.subject.textbook.quickans.HwTbQuickAnsResultActivity
import com.iflytek.component_homework.normal.subject.textbook.sentence.HwTbSentenceActivity
import com.iflytek.component_homework.normal.subject.textbook.sentence.HwTbSentenceResultActivity
import com.iflytek.component_homework.normal.subject.textbook.sort.HwTbSentenceSortActivity
import com.iflytek.component_homework.normal.subject.textbook.sort.HwTbSentenceSortResultActivity
import com.iflytek.component_homework.normal.subject.textbook.tracking.HwTbSentenceTrackingActivity
import com.iflytek.component_homework.normal.subject.textbook.tracking.HwTbSentenceTrackingResultActivity
import com.iflytek.component_homework.normal.subject.textbook.word.completion.HwTBWordCompletionResultActivity
import com.iflytek.component_homework.normal.subject.textbook.word.completion.HwTbWordCompletionActivity
import com.iflytek.component_homework.normal.subject.textbook.word.select.HwTBWordSelectResultActivity
import com.iflytek.component_homework.normal.subject.textbook.word.select.HwTbWordSelectActivity
import com.iflytek.component_homework.normal.subject.textbook.word.speaking.HwTbWordPracticeActivity
import com.iflytek.component_homework.normal.subject.textbook.word.speaking.HwTbWordPracticeResultActivity
import com.iflytek.component_homework.normal.subject.textbook.writing.HwTbTopicWritingActivity
import com.iflytek.component_homework.normal.subject.textbook.writing.HwTbWritingResultActivity
import com.iflytek.component_homework.normal.subject.word_study.HwWordStudyContainer
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.card.eikenspeaking.EikenSpeakingProcessingJsonEntityWrapper
import com.iflytek.library_business.entity.ExtraJumpParams
import com.iflytek.library_business.entity.FreeWritingParams
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.entity.TaskParamsEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.path.ReaderPathUtils
import com.iflytek.library_business.provider.IWritingJumpService
import com.iflytek.library_business.services.IHomeworkWordStudyService
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_common.dialog.DownloadingDialog
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.download.ResourceStatusCheckUtils
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.router.navigateTo
import com.iflytek.library_common.utils.BasePathUtils
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.routeTo
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.iflytek.library_common.widget.SpaceVerticalDecoration
import com.jeremyliao.liveeventbus.LiveEventBus
import com.liulishuo.okdownload.DownloadContext
import java.io.File

/**
 * 作业详情页面
 */
class HwPreviewDetailActivity : BaseActivity(), ResourceStatusCheckUtils.OnDownloadStatusCallback {

    /**
     * Intent extra keys and the launcher for this page. initParams reads HOMEWORK_ID and MSG_ID
     * back.
     */
    companion object {
        const val HOMEWORK_ID = "homework_id"
        const val MSG_ID = "msg_id"
        private const val PARAMS = "params"

        /**
         * Puts the homework id and message id into the intent as Int extras. msgId defaults to 0,
         * which is also the value initParams falls back to when the extra is absent, so leaving it
         * out and passing 0 look the same to this page.
         */
        fun startHwPreviewDetailActivity(activity: Activity, homeworkId: Int, msgId: Int = 0) {
            val intent = Intent(activity, HwPreviewDetailActivity::class.java)
            intent.putExtra(HOMEWORK_ID, homeworkId)
            intent.putExtra(MSG_ID, msgId)
            activity.startActivity(intent)
        }
    }

    /**
     * Assigned in initView. handleResult and showContent both read it, and reading a lateinit
     * property before assignment throws UninitializedPropertyAccessException, so detail results
     * must not be handled before initView has run.
     */
    private lateinit var mBinding: HwActivityPreviewDetailBinding

    /** 作业Id */
    var mHomeworkId = 0

    /** 消息Id */
    var mMsgId = 0

    /**
     * Backing copy of the topics shown by mAdapter, indexed by the adapter position that the click
     * listener stores in mCurrentPos. handleResult replaces its contents only when the server
     * returns at least one topic, so an empty reply keeps the previous rows here.
     */
    private val mDataList = mutableListOf<HwPreviewDetailApiEntity.Topic>()

    /**
     * Set to true in onRestart. The next handleResult then updates the adapter with setList
     * instead of installing a new list through setNewInstance.
     */
    private var mIsRefresh = false

    /** 特殊配置 */
    private var mSpecialConfig: HwSpecialConfig? = null

    /**
     * Adapter position of the last tapped row, -1 until the first tap. Every fetch and jump reads
     * the row through getOrNull(mCurrentPos), so an index outside mDataList makes them return
     * without doing anything.
     */
    private var mCurrentPos = -1
    /**
     * Raw resource_type of the tapped topic, set in checkRes. jump switches on this value. The
     * skill-up and topic-writing observers turn it into a local directory with
     * translateSkillUpDir.
     */
    private var mCurrentType = ""
    /**
     * Title override for the jump parameters. checkRes clears it before each fetch, and only the
     * rwl observer fills it, from resource_title. While it is empty, the third_name of the topic
     * is used instead.
     */
    private var mCurrentResourceTitle = ""
    /**
     * Code of the resource most recently described by a fetch observer. It names the zip file, and
     * for the eiken types it names the folder that holds progress.json. The process-homework
     * observer resets it to an empty string. It is internal, so other classes in the module can
     * read it too.
     */
    internal var mCurrentResourceCode = ""

    /** 进入自由英作文的参数 */
    private var mResContent = ""
    /**
     * Kept together with mResContent above. fetchWritingResultData stores both, and the
     * writingResult observer reads them back when it opens the writing page, because that reply
     * carries only the graded result.
     */
    private var mResTopic = ""

    /**
     * Raw publish_at and closing_at strings from the last handleResult. jump passes them unchanged
     * to the college_eiken guide page.
     */
    private var mPublishTime = ""
    private var mClosingTime = ""

    /**
     * Created on first use in initView. Its item child clicks start the whole fetch, download and
     * jump flow.
     */
    private val mAdapter by lazy {
        HwPreviewDetailAdapter()
    }

    //dialog
    private val mLoadingDialog by lazy {
        // Shown by every fetch* method and hidden by the matching observer, on success and on
        // failure alike. The free-writing observer is the exception: for a completed topic it
        // leaves the dialog up while the request for the graded answer runs, and the writingResult
        // observer hides it.
        CommonLoadingDialog()
    }

    /**
     * Progress dialog for downloads. It is assigned in initView and shown in downloadStart. It is
     * closed only through dismissProgressDialog, which first checks that the property has been
     * initialised.
     */
    private lateinit var mDownloadDialog: DownloadingDialog

    // 下载控制器
    private var mCurrentDownloadContext: DownloadContext? = null

    /**
     * Created lazily on first access from this activity's store, default factory and creation
     * extras. Each fetch* method passes an id through a set* call on it, and initData observes the
     * LiveData stream that carries the matching reply.
     */
    internal val mViewModel by ViewModelLazy(HwHomeViewModel::class, ViewModelStoreProvider(this), DefaultViewModelFactoryProvider(this), CreationExtrasProvider(null, this))

    /**
     * lateinit and read only in jumpFreeWritingAct. It has to be assigned before a free or topic
     * writing jump, or that call throws UninitializedPropertyAccessException.
     */
    lateinit var mWritingService: IWritingJumpService

    /**
     * Question type of the fetched resource (resource_type), set by the textbook, rwl, phonogram
     * and reader observers. jump uses it to choose among the textbook screens, between phonogram
     * training and challenge, and for the reader exercise. It also copies it into questionType for
     * the rwl and word-study containers.
     */
    internal var mCurrentInnerType = 0

    //永打的下载信息
    private var mEikenDownloadInfo: EikenDownloadInfoApiEntity? = null

    /**
     * Parser for the progress.json file of an extracted eiken speaking resource, created on first
     * use inside jump.
     */
    private val resourceParser by lazy { ResourceFileParser() }

    /**
     * Download callbacks from ResourceStatusCheckUtils, registered by passing this activity to
     * check in beginDownload. Progress goes straight to the dialog that downloadStart showed.
     */
    override fun downloadProgress(currentProgress: Int) {
        mDownloadDialog.setProgress(currentProgress)
    }

    /**
     * On a download failure the dialog closes and a toast reports it. jump is not reached, so the
     * user has to tap the row again.
     */
    override fun downloadError() {
        dismissProgressDialog()
        R.string.bus_download_error.toast()
    }

    /**
     * A cancel only closes the dialog. The dialog's own cancel listener in initView stops the
     * tasks before it calls the same dismiss.
     */
    override fun downloadCancel() {
        dismissProgressDialog()
    }

    /**
     * Keeps the DownloadContext so the dialog's cancel listener can stop these tasks, then shows
     * the progress dialog.
     */
    override fun downloadStart(context: DownloadContext) {
        mCurrentDownloadContext = context
        mDownloadDialog.showDialog(supportFragmentManager)
    }

    /**
     * Moves the progress dialog to a different status while the archive is being extracted.
     */
    override fun unZipping() {
        mDownloadDialog.setStatus(2)
    }

    /**
     * An extraction error is handled like a download error: a toast, the dialog closes, and jump
     * is not called.
     */
    override fun unZipError() {
        R.string.bus_unzip_error.toast()
        dismissProgressDialog()
    }

    override fun unZipCompleted() {
    }

    /**
     * Last step of every download path. It closes the dialog and opens the screen that jump
     * chooses for the row still stored in mCurrentPos.
     */
    override fun allProcessDown() {
        dismissProgressDialog()
        jump()
    }

    override fun downloadFinished() {
    }

    /**
     * Runs router injection first, so injected members are filled before the rest of setup, then
     * reads both ids from the intent, each defaulting to 0.
     */
    override fun initParams() {
        ARouter.getInstance().inject(this)
        mHomeworkId = intent.getIntExtra(HOMEWORK_ID, 0)
        mMsgId = intent.getIntExtra(MSG_ID, 0)
        receiveFreshMsg()
    }

    /**
     * Sets the title, inflates the binding, wires up the list and the download dialog, and ends in
     * the loading state that handleResult or showError later replaces.
     */
    override fun initView() {
        setTopBarTitle(R.string.hw_homework_details)

        mBinding = HwActivityPreviewDetailBinding.inflate(layoutInflater).apply {

            detailRv.adapter = mAdapter
            // With no item animator, setList updates after a restart redraw the rows without
            // change animations.
            detailRv.itemAnimator = null
            detailRv.isNestedScrollingEnabled = false

            // Leaves a 10dp gap between rows, converted to pixels; at a screen density of 3 that
            // is 30px.
            detailRv.addItemDecoration(SpaceVerticalDecoration(dp2pxInt(10f)))
        }

        // The position is stored before the view id is checked, so a tap on any child view updates
        // mCurrentPos. actionTv opens the task and actionTv2 runs extraItemClick, each only when
        // isFastClick() returns false.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            mCurrentPos = position
            when (view.id) {
                R.id.actionTv -> {
                    if (isFastClick().not()) {
                        itemClick(position)
                    }
                }
                R.id.actionTv2 -> {
                    if (isFastClick().not()) {
                        extraItemClick(position)
                    }
                }
            }
        }

        // The cancel listener stops every task in the stored DownloadContext and then closes the
        // dialog. If no download has started yet, only the close happens.
        mDownloadDialog = DownloadingDialog().apply {
            setCancelListener {
                mCurrentDownloadContext?.let {
                    ResourceStatusCheckUtils.stopAllTask(it)
                }
                dismissProgressDialog()
            }
        }

        // Shows the page-level loading state until the first detailList result arrives.
        showLoading()
    }

    /**
     * A topic that is expired and not completed is blocked with a toast. An expired topic that is
     * completed still goes through so its result screen can open; for example, is_expired 1 with
     * completed 1 reaches checkRes.
     */
    private fun itemClick(position: Int) {
        if (mDataList[position].is_expired == 1 && mDataList[position].completed != 1) {
            R.string.hw_task_expired_hint.toast()
        } else {
            checkRes()
        }
    }

    /**
     * Handles the second action button. Reader book topics ask the view model for their reading
     * status, and readerSubmitResult passes the reply to ReaderStatusHandler. word_exercise opens
     * the emend route directly, with no download. Other types do nothing.
     */
    private fun extraItemClick(position: Int) {
        when (mDataList[position].resource_type) {
            "ebook_read_free", "ebook_read_spec" -> {
                mViewModel.fetchReaderHomeworkStatus(
                    mDataList[position].topic_id,
                    mDataList[position].resource_id
                )
            }
            "word_exercise" -> {
                // mCurrentPos was set to this position just before the call, so getOrNull returns
                // the same row. The code and title come from the shared fields, which the most
                // recent fetch filled. canSubmitAnswer uses the same rule as the parameters built
                // in jump.
                mDataList.getOrNull(mCurrentPos)?.let {
                    val params = HwCommonJumpParams(
                        mHomeworkId,
                        mCurrentResourceCode,
                        it.resource_id,
                        it.topic_id,
                        it.is_expired == 1,
                        title = if (mCurrentResourceTitle.isEmpty()) it.third_name else mCurrentResourceTitle,
                        canSubmitAnswer = it.is_expired != 1 && (it.has_limit == 0 || it.limit_number > 0)
                    )
                    navigateTo("/skill_up_a/su_ws_emend", ExtraItemClickBundle(params))
                }
            }
        }
    }

    /**
     * Registers one observer per view model stream, then requests the detail list. Each resource
     * observer hides the loading dialog first, stores what jump needs, and starts beginDownload.
     * Any result that is not a success only shows a network toast.
     */
    override fun initData() {
        // A success fills the page through handleResult. Any other KResult switches to the error
        // view, whose retry sends the same two ids again.
        mViewModel.detailList.observe(this) {
            when (it) {
                is KResult.Success -> {
                    handleResult(it.data)
                }
                else -> {
                    showError()
                }
            }
        }

        // First detail request. onRestart and the retry button repeat it with the same homework
        // and message ids.
        mViewModel.setParams(mHomeworkId, mMsgId)

        setRetryClick {
            mViewModel.setParams(mHomeworkId, mMsgId)
        }

        // Skill-up resources. The local folder comes from mCurrentType rather than from the reply,
        // so it follows the row recorded in checkRes.
        mViewModel.skillUpDownloadInfo.observe(this) {
            mLoadingDialog.hideDialog()
            when (it) {
                is KResult.Success -> {
                    val resource = it.data.resource
                    mCurrentResourceCode = resource.resource_code
                    val localPath = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_BASE_PATH(
                        HwPathUtils.translateSkillUpDir(mCurrentType)
                    )
                    beginDownload(
                        localPath,
                        resource.resource_code,
                        resource.resource_zip_file_url,
                        resource.resource_version
                    )
                }
                else -> {
                    R.string.base_str_check_net.toast()
                }
            }
        }

        // Reply to the reading-status request sent by extraItemClick. Only the success case is
        // handled here.
        mViewModel.readerSubmitResult.observe(this) {
            it.success(ReaderStatusHandler(this))
        }

        // Textbook resources. The inner type chooses both the extract folder and, later in jump,
        // the textbook screen.
        mViewModel.textbookDownloadInfo.observe(this) {
            mLoadingDialog.hideDialog()
            when (it) {
                is KResult.Success -> {
                    val resource = it.data.resource
                    mCurrentInnerType = resource.resource_type
                    mCurrentResourceCode = resource.resource_code
                    val localPath = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_BASE_PATH(
                        HwPathUtils.translateTextbookDir(resource.resource_type)
                    )
                    beginDownload(
                        localPath,
                        resource.resource_code,
                        resource.resource_zip_file_url,
                        resource.resource_version
                    )
                }
                else -> {
                    R.string.base_str_check_net.toast()
                }
            }
        }

        // Reading-writing resources. They also supply the resource title, which jump prefers over
        // the third_name of the topic.
        mViewModel.rwlDownloadInfo.observe(this) {
            mLoadingDialog.hideDialog()
            when (it) {
                is KResult.Success -> {
                    val resource = it.data.resource
                    mCurrentResourceTitle = resource.resource_title
                    mCurrentInnerType = resource.resource_type
                    mCurrentResourceCode = resource.resource_code
                    val localPath = HwPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH(
                        HwPathUtils.translateKawaiDir(resource.resource_type)
                    )
                    beginDownload(
                        localPath,
                        resource.resource_code,
                        resource.resource_zip_file_url,
                        resource.resource_version
                    )
                }
                else -> {
                    R.string.base_str_check_net.toast()
                }
            }
        }

        // Eiken training needs two archives: the resource itself and a shared package, passed to
        // beginDownload with needCommonPackage set to true. The whole reply is kept in
        // mEikenDownloadInfo because jump later reads the question data and resource_magicalgo
        // from it.
        mViewModel.eikenTrainingDownloadInfo.observe(this) {
            mLoadingDialog.hideDialog()
            when (it) {
                is KResult.Success -> {
                    mEikenDownloadInfo = it.data
                    val resource = it.data.resource
                    val packInfo = it.data.pack
                    mCurrentResourceCode = resource.resource_code
                    val localPath =
                        HwPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH("eiken_speaking")
                    beginDownload(
                        localPath,
                        resource.resource_code,
                        resource.resource_zip_file_url,
                        resource.resource_version,
                        true,
                        packInfo.package_code,
                        packInfo.package_zip_file_url,
                        packInfo.package_version
                    )
                }
                else -> {
                    R.string.base_str_check_net.toast()
                }
            }
        }

        // Works like the training observer but for the exam types. Both store their reply in
        // mEikenDownloadInfo and extract into the eiken_speaking folder, so jump finds
        // progress.json under the same root.
        mViewModel.eikenTestDownloadInfo.observe(this) {
            mLoadingDialog.hideDialog()
            when (it) {
                is KResult.Success -> {
                    mEikenDownloadInfo = it.data
                    val resource = it.data.resource
                    val packInfo = it.data.pack
                    mCurrentResourceCode = resource.resource_code
                    val localPath =
                        HwPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH("eiken_speaking")
                    beginDownload(
                        localPath,
                        resource.resource_code,
                        resource.resource_zip_file_url,
                        resource.resource_version,
                        true,
                        packInfo.package_code,
                        packInfo.package_zip_file_url,
                        packInfo.package_version
                    )
                }
                else -> {
                    R.string.base_str_check_net.toast()
                }
            }
        }

        // Phonogram resources always go into the phonogram folder. The inner type later separates
        // training from challenge in jump.
        mViewModel.phonogramDownloadInfo.observe(this) {
            mLoadingDialog.hideDialog()
            when (it) {
                is KResult.Success -> {
                    val resource = it.data.resource
                    mCurrentResourceCode = resource.resource_code
                    mCurrentInnerType = resource.resource_type
                    val localPath = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_BASE_PATH("phonogram")
                    beginDownload(
                        localPath,
                        resource.resource_code,
                        resource.resource_zip_file_url,
                        resource.resource_version
                    )
                }
                else -> {
                    R.string.base_str_check_net.toast()
                }
            }
        }

        // Free writing has no archive to download. For a topic that is not completed, the writing
        // page opens at once. For a completed one, the loading dialog stays up and
        // fetchWritingResultData asks for the graded answer, which the writingResult observer then
        // handles.
        mViewModel.freeWritingResInfo.observe(this) {
            when (it) {
                is KResult.Success -> {
                    mDataList.getOrNull(mCurrentPos)?.let { data ->
                        if (data.completed == 1) {
                            fetchWritingResultData(it.data.res_content, it.data.res_topic)
                        } else {
                            mLoadingDialog.hideDialog()
                            jumpFreeWritingAct(it.data.res_content, it.data.res_topic)
                        }
                    }
                }
                else -> {
                    mLoadingDialog.hideDialog()
                    R.string.base_str_check_net.toast()
                }
            }
        }

        // Opens the writing page with the graded result, passing fragment tag 2, when
        // correct_status is 3 and engine_result is not empty. Otherwise it opens with only the
        // stored content and topic. A failure shows a toast and opens nothing.
        mViewModel.writingResult.observe(this) {
            mLoadingDialog.hideDialog()
            when (it) {
                is KResult.Success -> {
                    val data = it.data
                    if (data.correct_status == 3 && data.engine_result.isNotEmpty()) {
                        jumpFreeWritingAct(
                            mResContent,
                            mResTopic,
                            data.engine_pic,
                            data.engine_result,
                            data.correct_notes,
                            2
                        )
                    } else {
                        jumpFreeWritingAct(mResContent, mResTopic)
                    }
                }
                else -> {
                    R.string.base_str_check_net.toast()
                }
            }
        }

        // Topic writing downloads an archive under the skill-up root. After allProcessDown, the
        // topic branch of jump opens either the graded result or the writing page.
        mViewModel.topicWritingResInfo.observe(this) {
            mLoadingDialog.hideDialog()
            when (it) {
                is KResult.Success -> {
                    val data = it.data
                    mCurrentResourceCode = data.res_code
                    val localPath = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_BASE_PATH(
                        HwPathUtils.translateSkillUpDir(mCurrentType)
                    )
                    beginDownload(localPath, mCurrentResourceCode, data.res_zip_url, data.res_version)
                }
                else -> {
                    R.string.base_str_check_net.toast()
                }
            }
        }

        // Process homework clears mCurrentResourceCode and hands the item list to
        // HomeWorkResourceTask, with a callback bound to this activity. If resource_items is null,
        // nothing starts, and the loading dialog has already been hidden.
        mViewModel.processHomeworkResInfo.observe(this) {
            mLoadingDialog.hideDialog()
            when (it) {
                is KResult.Success -> {
                    mCurrentResourceCode = ""
                    it.data.resource_items?.let { items ->
                        HomeWorkResourceTask(this, KawaiMainDirHandler)
                            .start(items, JumpFromKawaiTaskCallback(this))
                    }
                }
                else -> {
                    R.string.base_str_check_net.toast()
                }
            }
        }

        // Reader exercises download under the reader practice root chosen from the inner type.
        // jump accepts only the passage-following type among them.
        mViewModel.readerHomeworkResInfo.observe(this) {
            mLoadingDialog.hideDialog()
            when (it) {
                is KResult.Success -> {
                    val data = it.data
                    mCurrentResourceCode = data.resource.resource_code
                    mCurrentInnerType = data.resource.resource_type
                    val localPath = ReaderPathUtils.practiceRoot(
                        ReaderPathUtils.translateId2Str(data.resource.resource_type)
                    )
                    beginDownload(
                        localPath,
                        mCurrentResourceCode,
                        data.resource.resource_zip_file_url,
                        data.resource.resource_version
                    )
                }
                else -> {
                    R.string.base_str_check_net.toast()
                }
            }
        }

        // Word-study replies go to two handlers: ResourceInfoLoadedHandler on success and
        // ResInfoErrorHandler on failure.
        mViewModel.wordStudyHomeworkResInfo.observe(this) {
            mLoadingDialog.hideDialog()
            it.success(ResourceInfoLoadedHandler(this))
            it.fail(ResInfoErrorHandler)
        }

    }

    /**
     * Fills the header and the list from one detail reply, broadcasts the special config, and
     * switches between the content and empty states.
     */
    private fun handleResult(data: HwPreviewDetailApiEntity) {
        // This is -1 when no topic has has_limit equal to 1. It is used only to decide whether
        // limitTv is shown.
        val limitTopicIndex = data.topics.indexOfFirst { it.has_limit == 1 }
        val sendSource =
            "${getText(R.string.hw_send_source)}：${data.info.send_source}"
        val publishTime =
            "${getText(R.string.hw_publish_time)}：${data.info.publish_at}"

        val startTime = SpannableString(
            "${getText(R.string.hw_word_study_start_time)}：${data.info.start_exam_time}"
        ).apply {
            // Bolds the first five characters of the combined string, counted from the start of
            // the start-time label.
            setSpan(StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        // 是否包含词汇类作业
        val hasWordStudy = data.topics.firstOrNull { item ->
            val type = item.resource_type
            // Any of these three vocabulary types puts the header into word-study mode: the start
            // time becomes visible, the start and close times get bold labels, and the limit
            // notice is hidden.
            type == "word_reading" || type == "word_exam" || type == "word_exercise"
        } != null

        // The close time uses the word-study label and bold style only in word-study mode.
        // Otherwise it is a plain string with the normal close label.
        val closeTime = if (hasWordStudy) {
            SpannableString(
                "${getText(R.string.hw_word_study_close_time)}：${data.info.closing_at}"
            ).apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        } else {
            "${getText(R.string.hw_close_time)}：${data.info.closing_at}"
        }

        // A null delay_time leaves nothing after the colon, and the row is then hidden below.
        val deadTime =
            "${getText(R.string.hw_dead_line)}：${data.info.delay_time ?: ""}"
        mPublishTime = data.info.publish_at
        mClosingTime = data.info.closing_at

        mBinding.title.text = data.info.homework_title
        mBinding.sendSourceTv.text = sendSource
        mBinding.publishTimeTv.text = publishTime
        mBinding.startTimeTv.isVisible = hasWordStudy
        mBinding.startTimeTv.text = startTime
        mBinding.closeTimeTv.text = closeTime
        mBinding.deadlineTv.text = deadTime

        // The deadline row shows only for a non-blank delay_time. limitTv shows only when there is
        // no vocabulary topic and at least one topic has a limit.
        mBinding.deadlineTv.isVisible = !data.info.delay_time.isNullOrBlank()
        mBinding.limitTv.isVisible = !hasWordStudy && limitTopicIndex != -1

        // Built from five display switches of the homework. It is posted on the
        // hw_msg_key_special_config channel on every detail reply, refreshes included.
        mSpecialConfig = HwSpecialConfig(
            data.info.sample_answer,
            data.info.speech_speed,
            data.info.subtitle,
            data.info.answer_tips,
            data.info.translation
        )
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java).post(mSpecialConfig)

        // An empty topic list shows the empty view and leaves mDataList and the adapter as they
        // were.
        if (data.topics.isNotEmpty()) {
            mDataList.clear()
            mDataList.addAll(data.topics)

            // After onRestart, the adapter receives the topics through setList. The first load
            // passes a mutable copy to setNewInstance instead.
            if (mIsRefresh) {
                mIsRefresh = true
                mAdapter.setList(data.topics)
            } else {
                mAdapter.setNewInstance(data.topics.toMutableList())
            }

            showContent(mBinding.root)
        } else {
            showEmpty()
        }

    }

    private fun receiveFreshMsg() {

    }

    /**
     * Reloads the detail each time the activity restarts. mIsRefresh is set first so that
     * handleResult takes the setList path.
     */
    override fun onRestart() {
        super.onRestart()
        mIsRefresh = true
        mViewModel.setParams(mHomeworkId, mMsgId)
    }

    /**
     * Posts a refresh event on hw_msg_key_fresh_preview_list every time the page stops, which
     * includes opening a task screen on top of it.
     */
    override fun onStop() {
        super.onStop()
        LiveEventBus.get("hw_msg_key_fresh_preview_list", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }

    /**
     * Starts a task for the tapped row. It records the row's type, clears the title override so an
     * earlier rwl title is not reused, and classifies the topic.
     */
    private fun checkRes() {
        mDataList.getOrNull(mCurrentPos)?.let {
            mCurrentType = it.resource_type
            mCurrentResourceTitle = ""
            findResByType(it)
        }
    }

    /**
     * Matches on the class returned by HwPathUtils.classifyDownloadType, while jump later matches
     * on the raw resource_type. Essay-like types and reader book topics skip the resource fetch
     * and call jump directly. A class that is not listed does nothing.
     */
    private fun findResByType(topic: HwPreviewDetailApiEntity.Topic) {
        when (HwPathUtils.classifyDownloadType(topic.resource_type)) {
            "ph" -> {
                fetchPhonogramDownloadInfo()
            }
            "book" -> {
                fetchTBDownloadInfo()
            }
            "skill-up-all" -> {
                fetchSUDownloadInfo()
            }
            "tokyo_common", "tokyo_higher", "toeic_obunsha", "common_testing_exam", "suggest_exam",
            "suggest_word", "college_exam", "tokyo_higher_practice",
            "eiken_word", "eiken_train", "eiken_wenli", "common_testing" -> {
                // common_testing joins the rwl fetch here, but jump gives it its own branch with
                // the same body.
                fetchRwlDownloadInfo()
            }
            "free-essay", "summary", "translation", "essay" -> {
                // There is no download for these types, so when jump runs, mCurrentResourceCode
                // still holds whatever the previous fetch stored.
                jump()
            }
            "free" -> {
                fetchFreeWritingData()
            }
            "topic" -> {
                fetchTopicWritingData()
            }
            "eiken-exam", "college_eiken" -> {
                fetchEikenTestDownloadInfo()
            }
            "eiken" -> {
                fetchEikenTrainingDownloadInfo()
            }
            "tokyo_higher_test" -> {
                // The process-homework fetch leads to HomeWorkResourceTask in its observer rather
                // than to beginDownload.
                fetchAllData()
            }
            "ebook_exercise" -> {
                fetchReaderPracticeData()
            }
            "ebook_read_free", "ebook_read_spec" -> {
                jump()
            }
            "word_reading", "word_exam", "word_exercise" -> {
                fetchWordStudyDownloadInfo()
            }
        }
    }

    /**
     * 查询口袋通识作业资源信息
     */
    private fun fetchSUDownloadInfo() {
        // Each fetch* method follows this pattern: show the loading dialog, then pass the row's
        // topic_id or resource_id to the view model. The matching observer in initData hides the
        // dialog again.
        mLoadingDialog.showDialog(supportFragmentManager)
        mDataList.getOrNull(mCurrentPos)?.let {
            mViewModel.setSUTopicId(it.topic_id)
        }
    }

    /**
     * 查询教材作业资源信息
     */
    private fun fetchTBDownloadInfo() {
        mLoadingDialog.showDialog(supportFragmentManager)
        mDataList.getOrNull(mCurrentPos)?.let {
            mViewModel.setTBTopicId(it.topic_id)
        }
    }

    /**
     * 查询读写类作业资源信息
     */
    private fun fetchRwlDownloadInfo() {
        mLoadingDialog.showDialog(supportFragmentManager)
        mDataList.getOrNull(mCurrentPos)?.let {
            mViewModel.setRwlTopicId(it.topic_id)
        }
    }

    /**
     * 查询永打练习作业资源信息
     */
    private fun fetchEikenTrainingDownloadInfo() {
        mLoadingDialog.showDialog(supportFragmentManager)
        mDataList.getOrNull(mCurrentPos)?.let {
            mViewModel.setEikenTrainingTopicId(it.topic_id)
        }
    }

    /**
     * 查询永打模考作业资源信息
     */
    private fun fetchEikenTestDownloadInfo() {
        mLoadingDialog.showDialog(supportFragmentManager)
        mDataList.getOrNull(mCurrentPos)?.let {
            mViewModel.setEikenTestTopicId(it.topic_id)
        }
    }

    /**
     * 查询自然拼读作业资源信息
     */
    private fun fetchPhonogramDownloadInfo() {
        mLoadingDialog.showDialog(supportFragmentManager)
        mDataList.getOrNull(mCurrentPos)?.let {
            mViewModel.setPhonogramTopicId(it.topic_id)
        }
    }

    /**
     * 查询自由英作文作业资源信息
     */
    private fun fetchFreeWritingData() {
        mLoadingDialog.showDialog(supportFragmentManager)
        mDataList.getOrNull(mCurrentPos)?.let {
            // Free and topic writing are keyed by resource_id; every other fetch uses topic_id.
            mViewModel.setFreeWritingResId(it.resource_id)
        }
    }

    /**
     * 查询话题作文作业资源信息
     */
    private fun fetchTopicWritingData() {
        mLoadingDialog.showDialog(supportFragmentManager)
        mDataList.getOrNull(mCurrentPos)?.let {
            mViewModel.setTopicWritingResId(it.resource_id)
        }
    }

    /**
     * 查询流程类作业资源信息
     */
    private fun fetchAllData() {
        mLoadingDialog.showDialog(supportFragmentManager)
        mDataList.getOrNull(mCurrentPos)?.let {
            mViewModel.setProcessHomeworkResId(it.topic_id)
        }
    }

    /**
     * 查询分级阅读资源信息
     */
    private fun fetchReaderPracticeData() {
        mLoadingDialog.showDialog(supportFragmentManager)
        mDataList.getOrNull(mCurrentPos)?.let {
            mViewModel.setReaderHomeworkResId(it.topic_id)
        }
    }

    /**
     * 查询词汇掌握作业资源信息
     */
    private fun fetchWordStudyDownloadInfo() {
        mLoadingDialog.showDialog(supportFragmentManager)
        mDataList.getOrNull(mCurrentPos)?.let {
            mViewModel.setWordStudyHomeworkResId(it.topic_id)
        }
    }

    /**
     * 跳转到英作文页面
     */
    private fun jumpFreeWritingAct(
        resContent: String = "",
        resTopic: String = "",
        enginePic: String = "",
        engineResult: String = "",
        correctNotes: String = "",
        fragmentTag: Int = 0
    ) {
        // Builds task parameters from the homework id and the row's expiry and topic id, then
        // opens the writing page through mWritingService.
        mDataList.getOrNull(mCurrentPos)?.let {
            val taskParams = TaskParamsEntity().apply {
                isTask = 1
                homeworkId = mHomeworkId
                taskExpired = it.is_expired
                topicId = it.topic_id
            }

            // canSubmit is 0 only when a limit exists and no attempts remain, for example
            // has_limit 1 with limit_number 0. has_limit 0 gives 1 whatever limit_number is.
            // Expiry is not part of this value; it travels separately in taskParams.taskExpired.
            val canSubmit = if (it.has_limit != 0 && it.limit_number <= 0) 0 else 1

            // For free writing the call passes 1, a fixed title and the stored content and topic.
            // For the only other caller, topic writing, it passes 2, uses third_name as the title
            // and sends empty content strings.
            if (mCurrentType == "free") {
                mWritingService.jumpWritingPage(
                    it.resource_id,
                    mCurrentResourceCode,
                    1, fragmentTag, "", enginePic, engineResult,
                    correctNotes, "", "自由英作文",
                    resContent, resTopic, 0, taskParams, canSubmit
                )
            } else {
                mWritingService.jumpWritingPage(
                    it.resource_id,
                    mCurrentResourceCode,
                    2, fragmentTag,
                    engineJson = "",
                    enginePic = enginePic,
                    engineResult = engineResult,
                    correctNotes = correctNotes,
                    guid = "",
                    title = it.third_name,
                    "", "", 0, taskParams, canSubmit
                )
            }
        }
    }

    /**
     * 查询获取自由英作文答案
     */
    private fun fetchWritingResultData(resContent: String = "", resTopic: String = "") {
        // The content and topic are stored first because the writingResult reply does not carry
        // them. show_right_title is sent as the string true or false; for example, has_limit 1
        // with limit_number 0 sends false.
        mResContent = resContent
        mResTopic = resTopic
        mDataList.getOrNull(mCurrentPos)?.let {
            val params = mapOf(
                Pair("homework_id", mHomeworkId.toString()),
                Pair("topic_id", it.topic_id.toString()),
                Pair("res_id", it.resource_id.toString()),
                Pair("guid", ""),
                Pair("type", mCurrentType),
                Pair(
                    "show_right_title",
                    (it.has_limit == 0 || it.limit_number > 0).toString()
                )
            )
            mViewModel.setWritingParams(params)
        }
    }

    /**
     * Builds the download list for one resource, optionally preceded by a shared package, and
     * passes it to ResourceStatusCheckUtils with this activity as the callback. An empty
     * extractPath stops with a toast, and no callback follows.
     */
    private fun beginDownload(
        extractPath: String, resCode: String, resUrl: String, resVer: Int,
        needCommonPackage: Boolean = false, commonCode: String = "", commonUrl: String = "", commonVer: Int = 0
    ) {
        // The zip sits inside the extract folder and is named after the resource code; for
        // example, code abc under /x gives /x/abc.zip.
        val resZipFilePath = "$extractPath/$resCode.zip"
        if (extractPath == "") {
            "Unknown task type.".toast()
            return
        }
        val downloadList = arrayListOf<DownloadResEntity>().apply {
            // The shared package takes its zip and extract paths from BasePathUtils and is listed
            // before the main resource.
            if (needCommonPackage) {
                val commonZipPath = BasePathUtils()
                    .CM_COMMON_RES_ZIP_PATH(commonCode)
                val commonExtractPath = BasePathUtils()
                    .CM_COMMON_RES_BASE_PATH()
                add(
                    DownloadResEntity(
                        commonUrl, commonZipPath, commonExtractPath, false,
                        commonCode, commonVer, 1
                    )
                )
            }
            add(
                DownloadResEntity(
                    resUrl, resZipFilePath, extractPath, false,
                    resCode, resVer, 2
                )
            )
        }
        // Progress and completion come back through the callback methods above, and allProcessDown
        // ends in jump.
        ResourceStatusCheckUtils.check(this, downloadList, this)
    }

    /**
     * 跳转到对应的作业页面
     */
    internal fun jump() {
        // Does nothing when mCurrentPos has no row. In the branches that have both screens,
        // isCompleted picks the result screen over the practice screen. commonParams is built
        // fresh on each call, so the level and type set inside a branch never carry over to the
        // next jump.
        mDataList.getOrNull(mCurrentPos)?.let {
            val isCompleted = it.completed == 1
            val isExpired = it.is_expired == 1
            // canSubmitAnswer requires a topic that is not expired and either has no limit or
            // still has attempts. For example, has_limit 1 with limit_number 2 gives true, and
            // limit_number 0 gives false. The resource title falls back to the topic's third_name
            // while mCurrentResourceTitle is empty. Only the rwl observer ever sets that title,
            // and checkRes clears it before each new fetch.
            val commonParams = HwCommonJumpParams(
                mHomeworkId,
                mCurrentResourceCode,
                it.resource_id,
                it.topic_id,
                isExpired,
                title = if (mCurrentResourceTitle.isEmpty()) it.third_name else mCurrentResourceTitle,
                canSubmitAnswer = !isExpired && (it.has_limit == 0 || it.limit_number > 0)
            )
            when (mCurrentType) {
                "skillup-passage" -> {
                    if (isCompleted) {
                        HwSuPassageResultActivity
                            .startPassageResultActivity(this, commonParams)
                    } else {
                        HwSuPassageActivity
                            .startHwSuPassageActivity(this, commonParams)
                    }
                }
                "skillup-grammar-choice" -> {
                    if (isCompleted) {
                        HwSuGrammarResultActivity
                            .startSuGrammarSelectResultAct(this, commonParams)
                    } else {
                        HwSuGrammarActivity
                            .startGrammarActivity(this, commonParams)
                    }
                }
                "skillup-dialog" -> {
                    if (isCompleted) {
                        HwDialogChallengeResultActivity
                            .startDialogChallengeResultActivity(this, commonParams)
                    } else {
                        HwDialogChallengeActivity
                            .startDialogChallengeActivity(this, commonParams)
                    }
                }
                "skillup-narration" -> {
                    if (isCompleted) {
                        HwSuNarrationResultActivity
                            .startNarrationResultActivity(this, commonParams)
                    } else {
                        HwSuNarrationActivity
                            .startHwSuNarrationActivity(this, commonParams)
                    }
                }
                "skillup-question-answer" -> {
                    if (isCompleted) {
                        HwSuQuestionAnswerResultActivity
                            .startQAResultActivity(this, commonParams)
                    } else {
                        HwSuQuestionAnswerActivity
                            .startHwSuQuestionAnswerActivity(this, commonParams)
                    }
                }
                "skillup-short-listening" -> {
                    // Short and long listening open the same pair of screens and differ only in
                    // level: 1 for short and 2 for long.
                    commonParams.level = 1
                    if (isCompleted) {
                        HwSuListeningResultActivity
                            .startSuListeningResultAct(this, commonParams)
                    } else {
                        HwSuListeningActivity
                            .startHwSuListeningActivity(this, commonParams)
                    }
                }
                "skillup-long-listening" -> {
                    commonParams.level = 2
                    if (isCompleted) {
                        HwSuListeningResultActivity
                            .startSuListeningResultAct(this, commonParams)
                    } else {
                        HwSuListeningActivity
                            .startHwSuListeningActivity(this, commonParams)
                    }
                }
                "skillup-quick-speaking" -> {
                    if (isCompleted) {
                        HwSuQuickAnswerResultActivity
                            .startActivity(this, commonParams)
                    } else {
                        HwSuQuickAnswerActivity
                            .startActivity(this, commonParams)
                    }
                }
                "skillup-comprehension" -> {
                    if (isCompleted) {
                        HwSuComprehensionResultActivity
                            .startComprehensionResultAct(this, commonParams)
                    } else {
                        HwSuComprehensionActivity
                            .startComprehensionActivity(this, commonParams)
                    }
                }
                "skillup-sentence-reading" -> {
                    if (isCompleted) {
                        HwSuSentenceReadingResultActivity
                            .startActivity(this, commonParams)
                    } else {
                        HwSuSentenceReadingActivity
                            .startActivity(this, commonParams)
                    }
                }
                "skillup-sentence-sequencing" -> {
                    if (isCompleted) {
                        HwSuFillingWordResultActivity
                            .startActivity(this, commonParams)
                    } else {
                        HwSuFillingWordActivity
                            .startActivity(this, commonParams)
                    }
                }
                "skillup-cloze-filling" -> {
                    if (isCompleted) {
                        HwSuClozeResultActivity
                            .startActivity(this, commonParams)
                    } else {
                        HwSuClozeActivity
                            .startActivity(this, commonParams)
                    }
                }
                "skillup-dictation" -> {
                    if (isCompleted) {
                        HwSuDictationResultActivity
                            .startActivity(this, commonParams)
                    } else {
                        HwSuDictationActivity
                            .startActivity(this, commonParams)
                    }
                }
                "skillup-composition" -> {

                }
                "skillup-shadowing" -> {
                    if (isCompleted) {
                        HwSuShadowFollowResultActivity
                            .startActivity(this, commonParams)
                    } else {
                        HwSuShadowFollowActivity
                            .startActivity(this, commonParams)
                    }
                }
                "skillup-grammar" -> {
                    if (isCompleted) {
                        HwSuGrammarV2ResultActivity
                            .startActivity(this, commonParams)
                    } else {
                        HwSuGrammarV2Activity
                            .startActivity(this, commonParams)
                    }
                }
                "free-essay", "summary", "translation", "essay" -> {
                    // Submission needs the topic to be unexpired and have attempts left. The
                    // right-hand action is shown only when submission is allowed.
                    val canSubmit = !isExpired && (it.has_limit == 0 || it.limit_number > 0)
                    val params = FreeWritingParams(
                        topTitle = if (mCurrentResourceTitle.isEmpty()) it.third_name else mCurrentResourceTitle,
                        isHomework = true,
                        showRightTitle = canSubmit,
                        homeworkId = mHomeworkId,
                        topicId = it.topic_id
                    )
                    navigateTo("/writing_a/free_writing", JumpFreeWritingBundle(params))
                }
                "free" -> {

                }
                "tokyo_common", "tokyo_higher", "toeic_obunsha", "common_testing_exam",
                "suggest_exam", "suggest_word", "college_exam", "tokyo_higher_practice",
                "eiken_word", "eiken_train", "eiken_wenli" -> {
                    // The reading-writing types all start HwEikenRwlContainer with the inner type,
                    // the completion state and the raw type as source.
                    commonParams.apply {
                        questionType = mCurrentInnerType
                        isPracticed = isCompleted
                        source = mCurrentType
                    }

                    HwEikenRwlContainer.start(this, commonParams)
                }
                "common_testing" -> {
                    commonParams.apply {
                        questionType = mCurrentInnerType
                        isPracticed = isCompleted
                        source = mCurrentType
                    }

                    HwEikenRwlContainer.start(this, commonParams)
                }
                "tokyo_higher_test" -> {
                    // Process homework opens the process result screen when completed and the
                    // process practice screen otherwise.
                    if (isCompleted) {
                        HwProcessResultActivity.startActivity(this, commonParams)
                    } else {
                        HwProcessActivity.startActivity(this, commonParams)
                    }
                }
                "recitation_chapter" -> {
                    if (isCompleted) {
                        HwSuFreeReadingChapterResultActivity
                            .startActivity(this, commonParams)
                    } else {
                        HwSuFreeReadingChapterActivity
                            .startActivity(this, commonParams)
                    }
                }
                "recitation_sentence" -> {
                    if (isCompleted) {
                        HwSuFreeReadingSentenceResultActivity
                            .startActivity(this, commonParams)
                    } else {
                        HwSuFreeReadingSentenceActivity
                            .startActivity(this, commonParams)
                    }
                }
                "eiken-exam" -> {
                    // Runs only when the exam download info has been stored. The block waits until
                    // the activity is resumed, reads progress.json from the extracted resource
                    // folder and lowers each id by one, so ids 1, 2, 3 become 0, 1, 2. An invalid
                    // or empty parse result shows a file error toast instead of opening a screen.
                    mEikenDownloadInfo?.let { resInfo ->
                        lifecycleScope.launchWhenResumed {
                            val localPath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                                "eiken_speaking",
                                mCurrentResourceCode
                            )
                            val resFile = File("$localPath/progress.json")
                            val processInfo = resourceParser
                                .resourceParse(
                                    resFile,
                                    EikenSpeakingProcessingJsonEntityWrapper::class.java
                                )
                            if (processInfo.valid && processInfo.data != null) {
                                val processArr =
                                    processInfo.data!!.progress.map { num -> num.id - 1 }
                                if (isCompleted) {
                                    HwEikenSpeakingResultActivity.startActivity(
                                        this@HwPreviewDetailActivity,
                                        commonParams,
                                        processArr.toIntArray(),
                                        "all",
                                        2,
                                        0,
                                        resInfo.resource.resource_magicalgo
                                    )
                                } else {
                                    HwEikenSpeakingActivity.startActivity(
                                        this@HwPreviewDetailActivity,
                                        commonParams,
                                        processArr.toIntArray(),
                                        "all",
                                        2,
                                        resInfo.resource.resource_magicalgo
                                    )
                                }
                            } else {
                                R.string.bus_file_error_text.toast()
                            }
                        }
                    }
                }
                "eiken" -> {
                    // Training takes its item list from the downloaded question rather than from
                    // progress.json, again lowering each by one, so items 2 and 4 become 1 and 3.
                    // It passes the question's category and id where the exam passes all and 0.
                    mEikenDownloadInfo?.let { resInfo ->
                        val question = resInfo.question
                        val types = question.items.map {
                            it - 1
                        }
                        if (isCompleted) {
                            HwEikenSpeakingResultActivity.startActivity(
                                this,
                                commonParams,
                                types.toIntArray(),
                                question.category,
                                1,
                                question.question_id,
                                resInfo.resource.resource_magicalgo
                            )
                        } else {
                            HwEikenSpeakingActivity.startActivity(
                                this,
                                commonParams,
                                types.toIntArray(),
                                question.category,
                                1,
                                resInfo.resource.resource_magicalgo
                            )
                        }
                    }
                }
                "college_eiken" -> {
                    // Reads progress.json the same way as eiken-exam. A topic that is not
                    // completed opens the guide page, which also receives the publish and closing
                    // times stored by handleResult.
                    mEikenDownloadInfo?.let { resInfo ->
                        lifecycleScope.launchWhenResumed {
                            val localPath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                                "eiken_speaking",
                                mCurrentResourceCode
                            )
                            val resFile = File("$localPath/progress.json")
                            val processInfo = resourceParser
                                .resourceParse(
                                    resFile,
                                    EikenSpeakingProcessingJsonEntityWrapper::class.java
                                )
                            if (processInfo.valid && processInfo.data != null) {
                                val processArr =
                                    processInfo.data!!.progress.map { num -> num.id - 1 }
                                if (isCompleted) {
                                    HwEikenSpeakingResultActivity.startActivity(
                                        this@HwPreviewDetailActivity,
                                        commonParams,
                                        processArr.toIntArray(),
                                        "all",
                                        2,
                                        0,
                                        resInfo.resource.resource_magicalgo
                                    )
                                } else {
                                    HwEiKenSpeakingGuidePage.startActivity(
                                        this@HwPreviewDetailActivity,
                                        commonParams,
                                        processArr.toIntArray(),
                                        "all",
                                        2,
                                        resInfo.resource.resource_magicalgo,
                                        mPublishTime,
                                        mClosingTime
                                    )
                                }
                            } else {
                                R.string.bus_file_error_text.toast()
                            }
                        }
                    }
                }
                "topic" -> {
                    // A completed topic first asks for the graded result with empty content and
                    // topic, and the writingResult observer then opens the page. Otherwise the
                    // writing page opens straight away.
                    if (isCompleted) {
                        fetchWritingResultData()
                    } else {
                        jumpFreeWritingAct()
                    }
                }
                "book" -> {
                    // Textbook screens are chosen by the inner type that the textbook observer
                    // stored. An unknown type only shows a toast.
                    when (mCurrentInnerType) {
                        HwPathUtils.HW_TYPE_TEXTBOOK_J_E_TRANSLATION -> {
                            if (isCompleted) {
                                HwTbJeTranslationResultActivity
                                    .startJETResultActivity(this, commonParams)
                            } else {
                                HwTbJeTranslationActivity
                                    .startJeTranslationActivity(this, commonParams)
                            }
                        }
                        HwPathUtils.HW_TYPE_TEXTBOOK_TOPIC_WRITING -> {
                            if (isCompleted) {
                                HwTbWritingResultActivity.startActivity(this, commonParams)
                            } else {
                                HwTbTopicWritingActivity.startActivity(this, commonParams)
                            }
                        }
                        // Quick answer and picture description share one pair of screens.
                        HwPathUtils.HW_TYPE_TEXTBOOK_QUICK_ANS, HwPathUtils.HW_TYPE_TEXTBOOK_PIC_DESCRIPTION -> {
                            if (isCompleted) {
                                HwTbQuickAnsResultActivity.startActivity(this, commonParams)
                            } else {
                                HwTbQuickAnsActivity.startActivity(this, commonParams)
                            }
                        }
                        HwPathUtils.HW_TYPE_TEXTBOOK_WORD_CHOOSE -> {
                            if (isCompleted) {
                                HwTBWordSelectResultActivity
                                    .startWordSelectResultActivity(this, commonParams)
                            } else {
                                HwTbWordSelectActivity
                                    .startWordSelectActivity(this, commonParams)
                            }
                        }
                        HwPathUtils.HW_TYPE_TEXTBOOK_LISTENING_WRITING -> {
                            if (isCompleted) {
                                HwTbDictationResultActivity
                                    .startDictationResultActivity(this, commonParams)
                            } else {
                                HwTbDictationActivity
                                    .startDictationActivity(this, commonParams)
                            }
                        }
                        HwPathUtils.HW_TYPE_TEXTBOOK_PASSAGE_FOLLOWING -> {
                            if (isCompleted) {
                                HwTbPassageFollowingResultActivity.startActivity(this, commonParams)
                            } else {
                                HwTbPassageFollowingActivity.startActivity(this, commonParams)
                            }
                        }
                        HwPathUtils.HW_TYPE_TEXTBOOK_SENTENCE_FOLLOWING -> {
                            if (isCompleted) {
                                HwTbSentenceFollowingResultActivity.startActivity(this, commonParams)
                            } else {
                                HwTbSentenceFollowingActivity.startActivity(this, commonParams)
                            }
                        }
                        HwPathUtils.HW_TYPE_TEXTBOOK_WORDS -> {
                            if (isCompleted) {
                                HwTbWordPracticeResultActivity.startActivity(this, commonParams)
                            } else {
                                HwTbWordPracticeActivity
                                    .startWordPracticeActivity(this, commonParams)
                            }
                        }
                        HwPathUtils.HW_TYPE_TEXTBOOK_SENTENCES -> {
                            if (isCompleted) {
                                HwTbSentenceResultActivity.startActivity(this, commonParams)
                            } else {
                                HwTbSentenceActivity
                                    .startSentencePracticeActivity(this, commonParams)
                            }
                        }
                        HwPathUtils.HW_TYPE_TEXTBOOK_DIALOG -> {
                            if (isCompleted) {
                                HwTbDialogChallengeResultActivity
                                    .startDialogChallengeResultActivity(this, commonParams)
                            } else {
                                HwTbDialogChallengeActivity
                                    .startDialogChallengeActivity(this, commonParams)
                            }
                        }
                        HwPathUtils.HW_TYPE_TEXTBOOK_PASSAGE -> {
                            if (isCompleted) {
                                HwTbPassageResultActivity
                                    .startPassageResultActivity(this, commonParams)
                            } else {
                                HwTbPassageActivity
                                    .startPassageActivity(this, commonParams)
                            }
                        }
                        HwPathUtils.HW_TYPE_TEXTBOOK_BLANK_FILLING -> {
                            if (isCompleted) {
                                HwTbFillingWordResultActivity
                                    .startResultActivity(this, commonParams)
                            } else {
                                HwTbFillingWordActivity
                                    .startFillingWordActivity(this, commonParams)
                            }
                        }
                        HwPathUtils.HW_TYPE_TEXTBOOK_QUESTION_ANSWER -> {
                            if (isCompleted) {
                                HwTbQuestionAnswerResultActivity.startActivity(this, commonParams)
                            } else {
                                HwTbQuestionAnswerActivity.startActivity(this, commonParams)
                            }
                        }
                        HwPathUtils.HW_TYPE_TEXTBOOK_GRAMMAR -> {
                            if (isCompleted) {
                                HwTbGrammarResultActivity
                                    .startTbGrammarResultAct(this, commonParams)
                            } else {
                                HwTbGrammarActivity
                                    .startGrammarActivity(this, commonParams)
                            }
                        }
                        // Listening uses level 2. Further down, dialog tracking and passage
                        // tracking share the tracking screens with levels 1 and 2.
                        HwPathUtils.HW_TYPE_TEXTBOOK_LISTENING -> {
                            commonParams.level = 2
                            if (isCompleted) {
                                HwTbListeningResultActivity
                                    .startListeningResultAct(this, commonParams)
                            } else {
                                HwTbListeningActivity
                                    .startListeningActivity(this, commonParams)
                            }
                        }
                        HwPathUtils.HW_TYPE_TEXTBOOK_PIC_READING -> {
                            if (isCompleted) {
                                HwTbPicReadingResultActivity.startActivity(this, commonParams)
                            } else {
                                HwTbPicReadingActivity.startActivity(this, commonParams)
                            }
                        }
                        HwPathUtils.HW_TYPE_TEXTBOOK_DIALOG_TRACKING -> {
                            commonParams.level = 1
                            if (isCompleted) {
                                HwTbSentenceTrackingResultActivity.startActivity(this, commonParams)
                            } else {
                                HwTbSentenceTrackingActivity.startActivity(this, commonParams)
                            }
                        }
                        HwPathUtils.HW_TYPE_TEXTBOOK_PASSAGE_TRACKING -> {
                            commonParams.level = 2
                            if (isCompleted) {
                                HwTbSentenceTrackingResultActivity.startActivity(this, commonParams)
                            } else {
                                HwTbSentenceTrackingActivity.startActivity(this, commonParams)
                            }
                        }
                        HwPathUtils.HW_TYPE_TEXTBOOK_WORD_COMPLETION -> {
                            if (isCompleted) {
                                HwTBWordCompletionResultActivity.startActivity(this, commonParams)
                            } else {
                                HwTbWordCompletionActivity.startActivity(this, commonParams)
                            }
                        }
                        HwPathUtils.HW_TYPE_TEXTBOOK_SENTENCE_SORT -> {
                            if (isCompleted) {
                                HwTbSentenceSortResultActivity.startActivity(this, commonParams)
                            } else {
                                HwTbSentenceSortActivity.startActivity(this, commonParams)
                            }
                        }
                        HwPathUtils.HW_TYPE_TEXTBOOK_NARRATION -> {
                            if (isCompleted) {
                                HwTbNarrationResultActivity.startActivity(this, commonParams)
                            } else {
                                HwTbNarrationActivity.startActivity(this, commonParams)
                            }
                        }
                        HwPathUtils.HW_TYPE_TEXTBOOK_READING_COMPREHENSION -> {
                            if (isCompleted) {
                                HwTbReadingComprehensionResultActivity.startActivity(this, commonParams)
                            } else {
                                HwTbReadingComprehensionActivity.startActivity(this, commonParams)
                            }
                        }
                        // Picture display has no result screen, so completion does not change the
                        // target.
                        HwPathUtils.HW_TYPE_TEXTBOOK_PICTURE_DISPLAY -> {
                            HwTbPictureDisplayActivity.startActivity(this, commonParams)
                        }
                        HwPathUtils.HW_TYPE_TEXTBOOK_CHAT_BOT -> {
                            if (isCompleted) {
                                HwTbChatBotResultActivity.startActivity(this, commonParams)
                            } else {
                                HwTbChatBotActivity.startActivity(this, commonParams)
                            }
                        }
                        HwPathUtils.HW_TYPE_TEXTBOOK_MIXED_SHADOWING -> {
                            if (isCompleted) {
                                HwTbMixedShadowingResultActivity.startActivity(this, commonParams)
                            } else {
                                HwTbMixedShadowingActivity.startActivity(this, commonParams)
                            }
                        }
                        else -> {
                            "Unsupported textbook question type ".toast()
                        }
                    }
                }
                "ph" -> {
                    // An inner type of exactly 1 opens phonogram training; any other value opens
                    // the challenge.
                    if (mCurrentInnerType == 1) {
                        if (isCompleted) {
                            HwSuPhonogramTrainResultActivity
                                .startPhTrainResultActivity(this, commonParams)
                        } else {
                            HwSuPhonogramTrainActivity
                                .startPhonogramTrainActivity(this, commonParams)
                        }
                    } else {
                        if (isCompleted) {
                            HwSuPhonogramChallengeResultActivity
                                .startPhChallengeResultActivity(this, commonParams)
                        } else {
                            HwSuPhonogramChallengeActivity
                                .startPhonogramChallengeActivity(this, commonParams)
                        }
                    }
                }
                "ebook_exercise" -> {
                    // Only the passage-following reader practice is supported; any other inner
                    // type shows a toast.
                    if (mCurrentInnerType == HwPathUtils.HW_TYPE_READER_PRACTICE_PASSAGE_FOLLOWING) {
                        if (isCompleted) {
                            HwReaderPassageFollowingResultActivity.startActivity(this, commonParams)
                        } else {
                            HwReaderPassageFollowingActivity.startActivity(this, commonParams)
                        }
                    } else {
                        "Unsupported reader question type ".toast()
                    }
                }
                "ebook_read_free" -> {
                    // A completed reader book topic only shows a toast. A topic that is not
                    // completed goes to its book detail when ebook_free_chosen is 1 and to book
                    // selection otherwise.
                    if (isCompleted) {
                        R.string.hw_reader_book_completed.toast()
                    } else {
                        val topic = it
                        if (topic.ebook_free_chosen == 1) {
                            navigateTo("/reader_a/book_detail", JumpNavigateEbookBundle(topic))
                        } else {
                            navigateTo("/reader_a/select_book", JumpTopicStageBundle(topic))
                        }
                    }
                }
                "ebook_read_spec" -> {
                    // A specified-book topic that is not completed always opens the book detail
                    // route.
                    if (isCompleted) {
                        R.string.hw_reader_book_completed.toast()
                    } else {
                        val topic = it
                        navigateTo("/reader_a/book_detail", JumpEbookIdBundle(topic))
                    }
                }
                "word_reading", "word_exam", "word_exercise" -> {
                    // Word-study types set the inner type and the completion state but no source.
                    // word_exam opens in Test mode; the other two open in Practice mode.
                    commonParams.apply {
                        questionType = mCurrentInnerType
                        isPracticed = isCompleted
                    }
                    val sourceType =
                        if (mCurrentType == "word_exam") {
                            IHomeworkWordStudyService.StudyType.Test
                        } else {
                            IHomeworkWordStudyService.StudyType.Practice
                        }
                    val options = ExtraJumpParams(studyType = sourceType)
                    HwWordStudyContainer.start(this, commonParams, options)
                }
                else -> {
                    "Unsupported homework question type".toast()
                }
            }
        }
    }

    /**
     * This page does not keep the screen awake, and it shows the base top bar.
     */
    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return true
    }

    /**
     * Can be called before initView or after the dialog has closed: the lateinit check and isAdded
     * keep dismiss from running on an unassigned or detached dialog.
     */
    private fun dismissProgressDialog() {
        if (::mDownloadDialog.isInitialized) {
            if (mDownloadDialog.isAdded) {
                mDownloadDialog.dismiss()
            }
        }
    }

    /**
     * Closes a download dialog that is still open when the page is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissProgressDialog()
    }
}
