/*
 * Hosts a three-page writing flow, with subject, edit and result fragments sharing one container,
 * and controls which page is visible, the top bar, and the submit-and-poll cycle for correction
 * results. Launch extras fill the activity's fields. changeFragment then picks the toolbar widgets
 * from the pair mFragmentIndexTag and mLastFragment, and calls showFragment to hide the old page
 * and show or add the new one. Back, arrow and right-title clicks, the subject fragment callback
 * and the text recognition result all work the same way: they set mLastFragment and
 * mFragmentIndexTag, then call changeFragment. Submissions go through the edit fragment, after
 * which the view model is polled up to six times, two seconds apart, until a completed result
 * arrives.
 */
package com.iflytek.component_skillup.skillup.writing.freewritingresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.internal.LinkedTreeMap
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityFreeWritingResultBinding
import com.iflytek.component_skillup.skillup.writing.FreeWritingViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.isOnline
import com.iflytek.library_business.entity.TaskParamsEntity
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.DataPackaging
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.UUID

/**
 * Implements the subject fragment's interaction listener, so that fragment can ask for the switch
 * to the edit page through onFragmentInteraction.
 */
class FreeWritingResultActivity : BaseActivity(),
    FreeWritingSubjectFragment.OnFragmentInteractionListener {

    /**
     * FRAGMENT_TAG_SUBJECT, FRAGMENT_TAG_EDIT and FRAGMENT_TAG_RESULT (0, 1, 2) serve two roles.
     * They are positions in mFragmentList, and, as strings, they are the tags showFragment adds
     * fragments under. The list order in createFragment must therefore match them.
     */
    companion object {
        const val CAMERA = 101
        const val CORRECT_NOTES = "correct_notes"
        const val ENGINE_JSON = "engine_json"
        const val ENGINE_PIC = "engine_pic"
        const val ENGINE_RESULT = "engine_result"
        const val FRAGMENT_TAG = "fragment_tag"
        const val GUID = "guid"
        const val INTRO = "intro"
        const val LAUNCH_TYPE = "launch_type"
        const val RESOURCE_CODE = "resource_code"
        const val RESOURCE_ID = "resource_id"
        const val SHOW_RIGHT_TITLE = "show_right_title"
        const val TASK_PARAMS = "task_params"
        const val TITLE = "title"
        const val TOPIC = "topic"
        /**
         * The extra holds WRITING_TYPE_FREE (1) or WRITING_TYPE_TOPIC (2). Task polling sends
         * "topic" for any value other than 1.
         */
        const val WRITING_TYPE = "resource_type"
        const val WRITING_TYPE_FREE = 1
        const val WRITING_TYPE_TOPIC = 2
        const val HW_MSG_KEY_FRESH_PREVIEW_DETAIL = "hw_msg_key_fresh_preview_detail"
        /**
         * onActivityResult reacts only to this request code; results with any other code are
         * ignored here.
         */
        const val REQUEST_TEXT_RECOGNITION = 10
        const val FRAGMENT_TAG_SUBJECT = 0
        const val FRAGMENT_TAG_EDIT = 1
        const val FRAGMENT_TAG_RESULT = 2
        const val CURRENT_FRAGMENT = "current_fragment"

        const val TAG = "FreeWritingResultActivity"

        /**
         * Packs every argument into an extra under the keys above and starts the activity.
         * TASK_PARAMS is required, because getIntentData casts it to a non-null TaskParamsEntity.
         * showRightTitle defaults to 1 (shown) and correctNotes to an empty string.
         */
        fun startActivity(
            context: Context,
            resourceId: Int,
            resourceCode: String,
            writingType: Int,
            fragmentTag: Int,
            engineJson: String,
            enginePic: String,
            engineResult: String,
            guid: String,
            title: String,
            intro: String,
            topic: String,
            launchType: Int,
            taskParams: TaskParamsEntity,
            showRightTitle: Int = 1,
            correctNotes: String = ""
        ) {
            val intent = Intent(context, FreeWritingResultActivity::class.java)
            intent.putExtra(WRITING_TYPE, writingType) //Free/topic type passed from the previous page.
            intent.putExtra(FRAGMENT_TAG, fragmentTag)
            intent.putExtra(RESOURCE_ID, resourceId)
            intent.putExtra(RESOURCE_CODE, resourceCode)
            intent.putExtra(ENGINE_JSON, engineJson)
            intent.putExtra(ENGINE_PIC, enginePic)
            intent.putExtra(ENGINE_RESULT, engineResult)
            intent.putExtra(CORRECT_NOTES, correctNotes)
            intent.putExtra(GUID, guid)
            intent.putExtra(TITLE, title)
            intent.putExtra(INTRO, intro)
            intent.putExtra(TOPIC, topic)

            intent.putExtra(LAUNCH_TYPE, launchType)
            intent.putExtra(SHOW_RIGHT_TITLE, showRightTitle)

            // Read back with getSerializableExtra, so TaskParamsEntity travels as a Serializable.
            intent.putExtra(TASK_PARAMS, taskParams)
            context.startActivity(intent)
        }
    }

    private lateinit var mBinding: SuActivityFreeWritingResultBinding

    /**
     * Free or topic writing type from the launch intent. It is passed to each fragment's
     * newInstance and chooses the "free" or "topic" type in task polling.
     */
    var mWritingType = 0

    /**
     * Overwritten from the FRAGMENT_TAG extra in getIntentData and from saved state in
     * createFragment. A value outside 0..2 makes showFragment show nothing new.
     */
    private var mFragmentIndexTag = FRAGMENT_TAG_SUBJECT // The current position of the Fragment, the default opening position.

    // Fragment Display.
    private var mSubjectFragment: FreeWritingSubjectFragment? = null

    private var mResultFragment: FreeWritingResultFragment? = null

    private var mEditFragment: FreeWritingEditFragment? = null

    /**
     * The page hidden by the next showFragment call; only showFragment assigns it.
     */
    private var mCurrentFragment: Fragment? = null // current fragment.

    private var isHasLastScore: Boolean = false

    /**
     * The page the user came from. changeFragment and the click handlers branch on its type, so
     * every transition sets it before calling changeFragment.
     */
    var mLastFragment: Fragment? = null // The last shown Fragment.

    /**
     * Set true once polling brings a completed result, which makes the result page show an
     * edit-again title that cannot be clicked. Cleared when the down arrow returns from edit to
     * the result page.
     */
    private var isEdit2Result: Boolean = false

    /**
     * Set by quit2SubjectFragment and cleared by the up arrow. While true, the default subject
     * case of changeFragment shows the float bar, and handleLastGrade hides the last-grade title
     * when isTask is not 0.
     */
    private var isBack2Subject: Boolean = false // true: Quit the Edit fragment back to the Subject fragment.

    var mResourceId: Int = 0
    var mResourceCode: String = ""
    var mEngineJson: String = ""
    var mEnginePic: String = ""
    var mGuid: String = "" // Photo uploading: server assigns.
    private var mTitle: String = "" // Top bar title.
    var mIntro: String = ""
    var mTopic: String = ""
    var mEngineResult: String = ""
    /**
     * Reset to null whenever the edit content is cleared or a new edit starts from the subject
     * page.
     */
    var mEngineJsonText: FreeWritingEngineResultData? = null
    var mCorrectNotes: String = ""

    private lateinit var mViewModel: FreeWritingViewModel

    // Launch type passed in by the caller or returned from text recognition.
    var mLaunchType = 0

    /**
     * Holds the three pages in index order: subject, edit, result.
     */
    private var mFragmentList = ArrayList<Fragment>()

    /**
     * Public flag, set true for switches that should reload the target page (new result, re-edit,
     * return to subject) and false for plain arrow moves between pages.
     */
    var isNeedRefreshData = false // Need to refresh the interface data.

    /**
     * Must be assigned from the launch intent before any branch reads isTask; getIntentData runs
     * first in onCreate.
     */
    lateinit var mTaskParamsEntity: TaskParamsEntity // Homework information.

    /**
     * False when the SHOW_RIGHT_TITLE extra is not 1. Task polling also recomputes it from the
     * response's limit fields.
     */
    private var mShowRightTitle = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters here. getIntentData inflates the layout and fills the fields that
        // createFragment and changeFragment read. The right title is hidden last, so that choice
        // overrides whatever changeFragment set.
        getIntentData()
        createFragment(savedInstanceState)
        changeFragment()
        if (!mShowRightTitle) showRightTitle(false)
    }

    /**
     * On recreation, reuses the fragments the fragment manager kept under tags "0", "1" and "2"
     * and restores their visibility; all three must be found, otherwise showError is called. On a
     * first start, creates each missing fragment with mWritingType and stores all three in index
     * order.
     */
    private fun createFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Falls back to the subject page (0) when the bundle lacks the key.
            mFragmentIndexTag = savedInstanceState.getInt(CURRENT_FRAGMENT, 0)
            mFragmentList.clear()
            val subjectFragment = supportFragmentManager.findFragmentByTag("0")
            val editFragment = supportFragmentManager.findFragmentByTag("1")
            val resultFragment = supportFragmentManager.findFragmentByTag("2")
            if (subjectFragment != null && editFragment != null && resultFragment != null) {
                mFragmentList.add(subjectFragment)
                mFragmentList.add(editFragment)
                mFragmentList.add(resultFragment)
                restoreFragment()
            } else {
                this.showError()
            }
        } else {
            if (mSubjectFragment == null) {
                mSubjectFragment = FreeWritingSubjectFragment.newInstance(mWritingType) // Subject page.
            }
            if (mResultFragment == null) {
                mResultFragment = FreeWritingResultFragment.newInstance(mWritingType) // Result page.
            }
            if (mEditFragment == null) {
                mEditFragment = FreeWritingEditFragment.newInstance(mWritingType) // Edit page.
            }
            mFragmentList.clear()
            mFragmentList.add(mSubjectFragment!!)
            mFragmentList.add(mEditFragment!!)
            mFragmentList.add(mResultFragment!!)
        }
    }

    // Restore the Fragments from the saved state.
    private fun restoreFragment() {
        // Shows only the fragment at mFragmentIndexTag and hides the others in one transaction.
        // For example, index 2 shows the result page and hides subject and edit.
        val fragmentTransaction = this.supportFragmentManager.beginTransaction()
        if (mFragmentList.size >= 1) {
            for (index in mFragmentList.indices) {
                if (index == mFragmentIndexTag) {
                    fragmentTransaction.show(mFragmentList[index]) // show.
                } else {
                    fragmentTransaction.hide(mFragmentList[index]) // hide.
                }
            }
        }
        fragmentTransaction.commit()
    }

    /**
     * Both overloads write the same key, so the page index survives recreation through either save
     * path.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        outState.putInt(CURRENT_FRAGMENT, mFragmentIndexTag) // Set the current page tag value.
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(CURRENT_FRAGMENT, mFragmentIndexTag) // Set the current page tag value.
        super.onSaveInstanceState(outState)
    }

    private fun getIntentData() {
        // Inflates and installs the layout before reading extras and wiring clicks, so mBinding is
        // ready when initClick sets its listeners.
        mBinding = SuActivityFreeWritingResultBinding.inflate(layoutInflater)
        showContent(mBinding.root)

        getIntentData(intent, false)
        initClick()
    }

    /**
     * With newIntent true (from onNewIntent), the title, intro and topic from the first launch are
     * kept. Every other field is overwritten, falling back to 0 or an empty string when an extra
     * is missing.
     */
    private fun getIntentData(currentIntent: Intent?, newIntent: Boolean) {
        currentIntent?.let { intent ->
            mWritingType = intent.getIntExtra(WRITING_TYPE, 0)
            mFragmentIndexTag = intent.getIntExtra(FRAGMENT_TAG, 0) // Initialize the displayed Fragment cursor.
            LogFactory.i(TAG, "mFragmentIndexTag: $mFragmentIndexTag")
            mResourceId = intent.getIntExtra(RESOURCE_ID, 0)
            mResourceCode = intent.getStringExtra(RESOURCE_CODE) ?: ""
            mEngineJson = intent.getStringExtra(ENGINE_JSON) ?: "" // Engine result of image recognition.
            mEnginePic = intent.getStringExtra(ENGINE_PIC) ?: ""
            mEngineResult = intent.getStringExtra(ENGINE_RESULT) ?: ""

            mCorrectNotes = intent.getStringExtra(CORRECT_NOTES) ?: ""
            mGuid = intent.getStringExtra(GUID) ?: ""
            // Throws when TASK_PARAMS is absent, since the cast is to a non-null type.
            mTaskParamsEntity = intent.getSerializableExtra(TASK_PARAMS) as TaskParamsEntity
            if (!newIntent) {
                mTitle = intent.getStringExtra(TITLE) ?: ""
                mIntro = intent.getStringExtra(INTRO) ?: ""
                mTopic = intent.getStringExtra(TOPIC) ?: ""
            }

            mLaunchType = intent.getIntExtra(LAUNCH_TYPE, 0)

            // Any value other than 1, for example 0, hides the right title.
            mShowRightTitle = (intent.getIntExtra(SHOW_RIGHT_TITLE, 1) == 1)

        }
    }

    override fun initParams() {
        // Builds the view model through the injector's factory; ViewModelProvider scopes it to
        // this activity.
        val modelFactory = SuInjectorUtils.provideFreeWritingViewModelFactory()
        mViewModel = ViewModelProvider(this, modelFactory).get(FreeWritingViewModel::class.java)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reuses this instance with the new extras and redraws the page they select.
        getIntentData(intent, true)
        changeFragment()
    }

    // Fragment switchover method.
    private fun changeFragment() {
        // Chooses the arrows and right title from the target page in mFragmentIndexTag and the
        // page in mLastFragment, then always ends in showFragment. Example: a result target, with
        // mLastFragment an edit fragment and isEdit2Result true, hides both arrows and shows an
        // edit-again title that cannot be clicked.
        LogFactory.i(TAG, "changeFragment(): $mFragmentIndexTag")
        when (mFragmentIndexTag) {
            // Coming from result gives a plain subject page with the float bar. Coming from edit
            // gives the up arrow, a submit title, an empty title and no float bar. Any other case
            // (direct open, or a return through quit2SubjectFragment) fetches the last grade.
            FRAGMENT_TAG_SUBJECT -> {
                setTopBarTitle(mTitle)
                if (mLastFragment is FreeWritingResultFragment) {
                    goneArrowDown()
                    goneArrowUp()
                    showRightTitle(false)
                    mSubjectFragment?.showFloatBar()
                } else if (mLastFragment is FreeWritingEditFragment) {
                    goneArrowDown()
                    showArrowUp()
                    showRightTitle(true)
                    setRightTitle(R.string.bus_submit)
                    mSubjectFragment?.dismissFloatBar()
                    setTopBarTitle("")
                } else {
                    showRightTitle(false)
                    goneArrowDown()
                    goneArrowUp()
                    // Asynchronous: handleLastGrade sets the right title only when the response
                    // arrives, after this switch has completed.
                    getLastGrade(false)
                    if (isBack2Subject) {
                        mSubjectFragment?.showFloatBar() // Show the float bar.
                    }
                }
            }
            // All three edit cases show the down arrow and a submit title. Only a direct open also
            // warns when no engine JSON was passed in.
            FRAGMENT_TAG_EDIT -> {
                showArrowDown()
                goneArrowUp()
                setTopBarTitle("")
                if (mLastFragment is FreeWritingResultFragment) {
                    // Correct again.
                    showArrowDown()
                    goneArrowUp()
                    showRightTitle(true)
                    setRightTitle(R.string.bus_submit)
                } else if (mLastFragment is FreeWritingSubjectFragment) {
                    showArrowDown()
                    goneArrowUp()
                    showRightTitle(true)
                    setRightTitle(R.string.bus_submit)
                } else {
                    showArrowDown()
                    goneArrowUp()
                    showRightTitle(true)
                    setRightTitle(R.string.bus_submit)
                    if (TextUtils.isEmpty(mEngineJson)) {
                        toast(R.string.su_free_writing_picture_recognize_empty)
                    }
                }
            }
            FRAGMENT_TAG_RESULT ->
                {
                    // The result title is set first; it is cleared below only when arriving from
                    // edit without a fresh correction.
                    val title: String =
                        resources.getString(R.string.su_free_writing_result_title)
                    setTopBarTitle(title)
                    if (mLastFragment is FreeWritingSubjectFragment) { // Come from Subject.
                        goneArrowDown()
                        goneArrowUp()
                        showRightTitle(true)
                        setRightTitle(R.string.bus_str_edit_again)
                    } else if (mLastFragment is FreeWritingEditFragment) {
                        goneArrowDown()
                        // isEdit2Result false means the user moved down from edit without a new
                        // result, so submit stays on offer.
                        if (!isEdit2Result) {
                            // Confirm the scoring or correction.
                            setTopBarTitle("")
                            showArrowUp()
                            showRightTitle(true)
                            setRightTitle(R.string.bus_submit)
                        } else {
                            goneArrowUp()
                            showRightTitle(true)
                            setRightTitle(R.string.bus_str_edit_again)
                            setRightTitleClickable(false)
                        }
                    } else {
                        // When the result page is opened directly, re-editing is offered only for
                        // a task (isTask == 1) that has not expired (taskExpired == 0).
                        if (mTaskParamsEntity.isTask == 1 && mTaskParamsEntity.taskExpired == 0) {
                            goneArrowDown()
                            goneArrowUp()
                            showRightTitle(true)
                            setRightTitle(R.string.bus_str_edit_again)
                        } else {
                            goneArrowDown()
                            goneArrowUp()
                            showRightTitle(false)
                        }
                    }
                }
        }
        showFragment()
    }

    /**
     * Get the score of the last correction.
     */
    private fun getLastGrade(jump2Result: Boolean) {
        // Only non-task sessions (isTask 0) query the last correction; for other sessions nothing
        // happens. A positive mResourceId, for example 12, queries topic writing for that
        // resource; 0 or less queries free writing.
        if (mTaskParamsEntity.isTask == 0) {
            if (mResourceId > 0) {
                mViewModel.getTopicWritingTCEInfo(mResourceId).observe(
                    this
                ) { data ->
                    handleLastGrade(data, jump2Result)
                }
            } else {
                mViewModel.getFreeWritingTCEInfo().observe(this) { data ->
                    handleLastGrade(data, jump2Result)
                }
            }
        }
    }

    private fun handleLastGrade(
        data: DataPackaging<TopicWritingTCEData>,
        jump2Result: Boolean
    ) {
        // Acts only on status 0 with data whose correct_status is 3 and whose engine_result is not
        // empty. With jump2Result, it copies that result into the fields and opens the result page
        // as if coming from subject. Without it, the right title becomes the last-grade button.
        // Any other response hides the right title, with a network toast for status 1.
        if (data.data != null && data.status == 0) {
            if (data.data?.correct_status == 3) { // Markup complete.
                if (!TextUtils.isEmpty(data.data!!.engine_result)) { // engine_result is not empty.
                    // Jump directly to the result page.
                    if (jump2Result) {
                        // engine_pic must be non-null whenever engine_result is set, or the
                        // assertion on the next line throws.
                        mEngineResult = data.data?.engine_result!!
                        mEnginePic = data.data?.engine_pic!!
                        mCorrectNotes = data.data?.correct_notes ?: ""
                        // Marking subject as the previous page makes the result branch offer
                        // edit-again.
                        mLastFragment = mSubjectFragment
                        mFragmentIndexTag = FRAGMENT_TAG_RESULT
                        isNeedRefreshData = true
                        changeFragment()
                        return
                    }
                    if (mTaskParamsEntity.isTask == 0) {
                        showRightTitle(true)
                        setRightTitle(R.string.bus_last_grade)

                        isHasLastScore = true
                    } else {
                        if (mLastFragment is FreeWritingResultFragment || isBack2Subject) {
                            showRightTitle(false)
                        } else {
                            showRightTitle(true)
                            setRightTitle(R.string.bus_last_grade)
                            isHasLastScore = true
                        }
                    }
                    return
                }
            }
        }
        if (1 == data.status) {
            // Network exception.
            toast(R.string.bus_fail_net_text)
            showRightTitle(false)
        } else {
            showRightTitle(false)
        }
    }

    private fun showArrowUp() {
        mBinding.ivArrowUp.visibility = View.VISIBLE
    }

    private fun showArrowDown() {
        // The divider line follows the down arrow's visibility.
        mBinding.ivArrowDown.visibility = View.VISIBLE
        mBinding.viewLine.visibility = View.VISIBLE
    }

    // The up and down buttons are not displayed.
    private fun goneArrowUp() {
        mBinding.ivArrowUp.visibility = View.GONE
    }

    private fun goneArrowDown() {
        mBinding.ivArrowDown.visibility = View.GONE
        mBinding.viewLine.visibility = View.GONE
    }

    private fun initClick() {
        // Back uses the same onBackPressed path as the system back key. The right title and both
        // arrows each dispatch on the current page.
        setReturnClickEvent { onBackPressed() }
        setRightTitleClickEvent {
            rightViewClick()
        }
        mBinding.ivArrowDown.setOnClickListener { arrowDownAction() }
        mBinding.ivArrowUp.setOnClickListener { arrowUpAction() }
    }

    private fun arrowDownAction() {
        // Only the edit page acts on the down arrow. Returning from edit to result without a new
        // submission clears isEdit2Result, so the result page offers submit again. On a direct
        // open, the move to subject happens only when mLaunchType is 101, the same value as
        // CAMERA.
        when (mFragmentIndexTag) {
            FRAGMENT_TAG_SUBJECT ->
                //FRAGMENT_TAG_SUBJECT
                {
                    if (mLastFragment is FreeWritingResultFragment) {
                    } else if (mLastFragment is FreeWritingEditFragment) {
                    }
                }
            FRAGMENT_TAG_EDIT -> //FRAGMENT_TAG_EDIT
                {
                    if (mLastFragment is FreeWritingResultFragment) {
                        mFragmentIndexTag = FRAGMENT_TAG_RESULT
                        mLastFragment = mEditFragment
                        isNeedRefreshData = false
                        isEdit2Result = false
                        changeFragment()
                    } else if (mLastFragment is FreeWritingSubjectFragment) {
                        // Jump to Subject.
                        mFragmentIndexTag = FRAGMENT_TAG_SUBJECT
                        mLastFragment = mEditFragment
                        isNeedRefreshData = false
                        changeFragment()
                    } else {
                        if (mLaunchType == 101) {
                            mFragmentIndexTag = FRAGMENT_TAG_SUBJECT
                            mLastFragment = mEditFragment
                            isNeedRefreshData = false
                            changeFragment()
                        }
                    }
                }
            FRAGMENT_TAG_RESULT ->
                //FRAGMENT_TAG_RESULT
                {
                    if (mLastFragment is FreeWritingSubjectFragment) {
                    } else if (mLastFragment is FreeWritingEditFragment) {
                    }
                }
        }
    }

    private fun arrowUpAction() {
        // Up moves to edit from subject or from result, in both cases only when the user came from
        // edit. The first path clears isBack2Subject, so a later subject visit shows the float bar
        // only if quit2SubjectFragment sets the flag again.
        when (mFragmentIndexTag) {
            FRAGMENT_TAG_SUBJECT -> //FRAGMENT_TAG_SUBJECT
                {
                    if (mLastFragment is FreeWritingEditFragment) {
                        // Jump to the edit page.
                        mFragmentIndexTag = FRAGMENT_TAG_EDIT
                        mLastFragment = mSubjectFragment
                        isBack2Subject = false
                        isNeedRefreshData = false
                        changeFragment()
                    } else if (mLastFragment is FreeWritingResultFragment) {
                    }
                }
            FRAGMENT_TAG_EDIT -> //FRAGMENT_TAG_EDIT
                {
                    if (mLastFragment is FreeWritingResultFragment) {
                    } else if (mLastFragment is FreeWritingSubjectFragment) {
                    }
                }
            FRAGMENT_TAG_RESULT ->
                //FRAGMENT_TAG_RESULT
                {
                    if (mLastFragment is FreeWritingSubjectFragment) {
                    } else if (mLastFragment is FreeWritingEditFragment) {
                        // Jump to the edit page.
                        mFragmentIndexTag = FRAGMENT_TAG_EDIT
                        mLastFragment = mResultFragment
                        isNeedRefreshData = false
                        changeFragment()
                    }
                }
        }
    }

    override fun onBackPressed() {
        // Every back press, from the system or the top bar, goes through quitAction rather than
        // finishing directly.
        quitAction()
    }

    private fun quitAction() {
        // Unsaved text guards leaving the edit page: when checkIfEmpty is false, a confirm dialog
        // appears. Otherwise the user returns to subject, or, in task mode on the result page, the
        // activity finishes. Subject and result pages opened directly finish the activity.
        when (mFragmentIndexTag) {
            FRAGMENT_TAG_SUBJECT -> // FRAGMENT_TAG_SUBJECT
                {
                    if (mLastFragment is FreeWritingEditFragment) {
                        if (mEditFragment!!.checkIfEmpty()) {
                            // Returns the operation of the Subject.
                            quit2SubjectFragment()
                        } else {
                            // Edit Fragment's edit box is not empty and quit dialog box pops up.
                            quitDialog(R.string.su_free_writing_edit_quit_hint)
                        }
                    } else if (mLastFragment is FreeWritingResultFragment) {
                        finishCurrent()
                    } else {
                        finishCurrent()
                    }
                }
            FRAGMENT_TAG_EDIT ->
                // FRAGMENT_TAG_EDIT
                {
                    // With a null edit fragment the comparison is false, so the dialog is shown.
                    if (mEditFragment?.checkIfEmpty() == true) {
                        // Returns the operation of the Subject.
                        quit2SubjectFragment()
                    } else {
                        // Edit Fragment's edit box is not empty and quit dialog box pops up.
                        quitDialog(R.string.su_free_writing_edit_quit_hint)
                    }
                }
            FRAGMENT_TAG_RESULT -> { //FRAGMENT_TAG_RESULT
                if (mLastFragment is FreeWritingSubjectFragment) {
                    if (mTaskParamsEntity.isTask == 1) {
                        // The task mode finishes directly.
                        finishCurrent()
                    } else {
                        // Returns the operation of the Subject.
                        quit2SubjectFragment()
                    }
                } else if (mLastFragment is FreeWritingEditFragment) {
                    if (mEditFragment!!.checkIfEmpty()) {
                        if (mTaskParamsEntity.isTask == 1) {
                            // The task mode finishes directly.
                            finishCurrent()
                        } else {
                            // Returns the operation of the Subject.
                            quit2SubjectFragment()
                        }
                    } else {
                        // Edit Fragment's edit box is not empty and quit dialog box pops up.
                        quitDialog(R.string.su_free_writing_edit_quit_hint)
                    }
                } else {
                    finishCurrent()
                }
            }
        }
    }

    /**
     * Returns the operation of the Subject Fragment: 1. Hide the current Result or the current Edit Fragment. Show the subject Fragment。
     */
    private fun quit2SubjectFragment() {
        // Setting mLastFragment to the subject fragment itself sends changeFragment into its
        // default subject case. That case fetches the last grade again and, because isBack2Subject
        // is now true, shows the float bar.
        isBack2Subject = true
        mLastFragment = mSubjectFragment
        mFragmentIndexTag = FRAGMENT_TAG_SUBJECT
        isNeedRefreshData = true
        changeFragment()
    }

    /**
     * Clears the engine text and the content of the edit view.
     */
    private fun clearEditViewContent() {
        // Drops the parsed engine text before asking the edit fragment to clear its view.
        mEngineJsonText = null
        mEditFragment?.clearEditView()
    }

    /**
     * Exit the dialog.
     * resId: The content displayed to the user.
     */
    private fun quitDialog(resId: Int) {
        // Confirm finishes the activity in task mode (isTask 1); otherwise it clears the edit
        // content and returns to subject. Cancel does nothing. isTask is read when the button is
        // pressed, not when the dialog opens.
        DialogUtils.showMDDialog_(
            this,
            resId,
            R.string.common_ok,
            R.string.bus_str_cancel,
            true,
            {
                if (mTaskParamsEntity.isTask == 1) {
                    // Exercise practice direct exit.
                    finishCurrent()
                } else {
                    // The non-practice page returns to the Subject operation.
                    clearEditViewContent()
                    quit2SubjectFragment()
                }
            },
            {})
    }

    private fun rightViewClick() {
        // Debounced by isFastClick. The right title's role depends on the page. On subject, it
        // submits when coming from edit, or loads the last grade and jumps to it. On edit, it
        // always submits. On result, it opens edit again or submits an unconfirmed result, and on
        // a direct open it does nothing unless isTask is 1.
        if (isFastClick()) {
            return
        }
        when (mFragmentIndexTag) {
            FRAGMENT_TAG_SUBJECT -> //FRAGMENT_TAG_SUBJECT
                {
                    if (mLastFragment is FreeWritingResultFragment) {
                    } else if (mLastFragment is FreeWritingEditFragment) {
                        uploadWritingTCETLog()
                    } else {
                        // Passes true, so a completed last correction opens the result page
                        // instead of only relabeling the title.
                        getLastGrade(true)
                    }
                }

            FRAGMENT_TAG_EDIT -> //FRAGMENT_TAG_EDIT
                {
                    if (mLastFragment is FreeWritingResultFragment) {
                        // Correct again.
                        uploadWritingTCETLog()
                    } else if (mLastFragment is FreeWritingSubjectFragment) {
                        uploadWritingTCETLog()
                    } else {
                        uploadWritingTCETLog()
                    }
                }
            FRAGMENT_TAG_RESULT ->
                //FRAGMENT_TAG_RESULT
                {
                    if (mLastFragment is FreeWritingSubjectFragment) {
                        mLastFragment = mResultFragment
                        mFragmentIndexTag = FRAGMENT_TAG_EDIT
                        // Refresh is set so the edit page reloads for a re-edit.
                        isNeedRefreshData = true
                        changeFragment()
                    } else if (mLastFragment is FreeWritingEditFragment) {
                        if (isEdit2Result) {
                            mLastFragment = mResultFragment
                            mFragmentIndexTag = FRAGMENT_TAG_EDIT
                            isNeedRefreshData = true
                            changeFragment()
                        } else {
                            uploadWritingTCETLog()
                        }
                    } else {
                        // Task mode: go to the edit page.
                        if (mTaskParamsEntity.isTask == 1) {
                            mLastFragment = mResultFragment
                            mFragmentIndexTag = FRAGMENT_TAG_EDIT
                            isNeedRefreshData = true
                            changeFragment()
                        }
                    }
                }
        }
    }

    /**
     * After network detection, initiate writing request verification.
     */
    private fun uploadWritingTCETLog() {
        // When offline, asks whether to continue and submits only on confirm; when online, submits
        // at once.
        if (!isOnline()) {
            DialogUtils.showMDDialog_(
                this,
                R.string.su_free_writing_edit_upload_network_error,
                R.string.su_free_writing_edit_upload_continue,
                R.string.bus_str_cancel,
                true,
                { uploadWritingTCETLogInternal() },
                {})
        } else {
            uploadWritingTCETLogInternal()
        }
    }

    private fun uploadWritingTCETLogInternal() {
        // The edit fragment builds and sends the request. If the fragment or its LiveData is null,
        // nothing is observed and no callback runs.
        mEditFragment?.uploadWritingTCETLog()?.observe(this) {
            it?.let { data ->
                if (data.status == 0) {
                    // Upload succeeded: start polling the result.
                    mLoadingDialog.showDialog(supportFragmentManager)
                    // The loading dialog stays up across all polling until handlePollingResult
                    // hides it.
                    if (mTaskParamsEntity.isTask == 0) {
                        val key = "guid"
                        // Gson maps an untyped JSON object to LinkedTreeMap, so the response body
                        // is read as a string map and only its "guid" entry is used.
                        val changeMap = data.data as LinkedTreeMap<String, String>
                        val value = changeMap[key]
                        if (!TextUtils.isEmpty(value)) {
                            // When the value obtained for this key is not empty, it is used instead of the previous GUID.
                            mGuid = value!!
                        }
                    }
                    // Starts with mPollingResultCount as the last run left it: 0 after a success
                    // or after giving up.
                    startPollingTECResult()
                } else if (data.status == 1) {
                    toast(R.string.bus_fail_net_text)
                }
            }
        }
    }

    /**
     * Retries done in the current polling run; reset to 0 on success and on giving up.
     */
    private var mPollingResultCount = 0

    /**
     * Created on first use and reused for every submission.
     */
    private val mLoadingDialog: CommonLoadingDialog by lazy {
        CommonLoadingDialog()
    }

    private fun startPollingTECResult() {
        // Non-task sessions reuse the last-grade queries. Task sessions query the task result with
        // homework, topic, resource, GUID and type. Both paths feed handlePollingResult, which
        // decides whether to stop or schedule another call.
        if (mTaskParamsEntity.isTask == 0) {
            if (mResourceId > 0) {
                mViewModel.getTopicWritingTCEInfo(mResourceId).observe(
                    this
                ) {
                    handlePollingResult(it)
                }
            } else {
                mViewModel.getFreeWritingTCEInfo().observe(this) {
                    handlePollingResult(it)
                }
            }
        } else {
            val params: HashMap<String, String> = HashMap()
            params["homework_id"] = mTaskParamsEntity.homeworkId.toString()
            params["topic_id"] = mTaskParamsEntity.topicId.toString()
            params["res_id"] = mResourceId.toString()
            params["guid"] = mGuid.checkGUID()
            // Any writing type other than 1, including 0, is sent as "topic".
            params["type"] = if (mWritingType == WRITING_TYPE_FREE) "free" else "topic"
            mViewModel.getWritingTaskResult(params).observe(this) {
                // When the response has no data, it is handled as a result that is not ready yet.
                if (it.data == null) {
                    // Wraps the status and message with null data, so handlePollingResult counts
                    // this response as a failed attempt.
                    handlePollingResult(DataPackaging(it.status, null, it.message))
                }
                // Converts the task response into TopicWritingTCEData, using 0 or empty strings
                // for a missing id, title or code, so one handler serves both query kinds.
                it.data?.let { engine ->
                    handlePollingResult(
                        DataPackaging(
                            it.status, TopicWritingTCEData(
                                engine.resource_id ?: 0,
                                engine.resource_title ?: "",
                                engine.resource_code ?: "",
                                engine.engine_pic,
                                engine.engine_result,
                                engine.correct_status,
                                engine.guid,
                                engine.correct_notes
                            ),
                            it.message
                        )
                    )
                    // Runs after handlePollingResult, so it overrides the right-title visibility
                    // that changeFragment just set. Example: has_limit 1 with limit_number 0 gives
                    // false and hides it; has_limit 0 shows it whatever the count.
                    mShowRightTitle = engine.has_limit == 0 || engine.limit_number > 0
                    showRightTitle(mShowRightTitle)

                }
            }
        }
    }

    private fun handlePollingResult(it: DataPackaging<TopicWritingTCEData?>) {
        // Stops on the first response with status 0, correct_status 3 and a non-empty
        // engine_result. It stores the result, sets isEdit2Result, hides the loading dialog,
        // clears the edit content and switches to result as coming from edit. Anything else counts
        // as a miss.
        if (it.status == 0 && it.data != null) {
            if (it.data!!.correct_status == 3 && !TextUtils.isEmpty(it.data!!.engine_result)
            ) {
                isEdit2Result = true
                mEngineResult = it.data!!.engine_result!!
                mEnginePic = it.data!!.engine_pic!!
                mCorrectNotes = it.data?.correct_notes ?: ""

                mPollingResultCount = 0
                mLastFragment = mEditFragment
                mFragmentIndexTag = FRAGMENT_TAG_RESULT
                isNeedRefreshData = true
                mLoadingDialog.hideDialog()

                // Cleared after the fields are set and before the switch, so the edit page starts
                // empty on its next visit.
                clearEditViewContent() // Empty the cache.
                changeFragment()
                if (mTaskParamsEntity.isTask == 1) {
                    // Task mode gets a fresh random GUID for the next submission; non-task mode
                    // keeps the one from the upload response.
                    mGuid = UUID.randomUUID().toString()
                }
                return
            }
        }
        // Gives up after five retries. The first call plus five delayed ones make six requests,
        // spread over 10 seconds of waiting. On the sixth miss the count is 5, so the failure
        // toast shows and the count resets.
        if (mPollingResultCount >= 5) {
            toast(R.string.su_free_writing_picture_recognize_fail)
            mPollingResultCount = 0
            mLoadingDialog.hideDialog()
        } else {
            // Each retry waits 2000 ms, increments the count and queries again, observing the
            // newly returned LiveData.
            Handler().postDelayed({
                mPollingResultCount++
                startPollingTECResult()
            }, 2000L)
        }
    }

    /**
     * Displays the corresponding Fragment method.
     */
    private fun showFragment() {
        // Looks up the page by index; an index outside 0..2 leaves the screen unchanged and
        // commits an empty transaction. A page not yet added is added to fragmentFreeWriting under
        // its index as tag (for example "1" for edit), which is the tag createFragment searches
        // for after recreation. An already added page is simply shown, and the previous page is
        // hidden in the same transaction.
        val transaction = supportFragmentManager.beginTransaction()
        mFragmentList.getOrNull(mFragmentIndexTag)?.let { value ->
            val current = mCurrentFragment
            if (!value.isAdded) {
                LogFactory.i(TAG, "isAdded: mCurrentFragment : $current, mFragmentIndexTag: $mFragmentIndexTag")
                if (current != null) {
                    // 从当前Fragment隐藏，切换到新的Fragment显示.
                    transaction.hide(current)
                        .add(R.id.fragmentFreeWriting, value, "$mFragmentIndexTag")
                } else {
                    // Add the first Fragment.
                    transaction.add(R.id.fragmentFreeWriting, value, "$mFragmentIndexTag")
                }
            } else {
                LogFactory.i(TAG, "mCurrentFragment : $current, mFragmentIndexTag: $mFragmentIndexTag")
                if (current != null) {
                    transaction.hide(current).show(value)
                } else {
                    transaction.show(value)
                }
            }
            mCurrentFragment = value // Switch the current Fragment.
        }
        transaction.commit()
    }

    /**
     * Called from SubjectFragment to switch to the edit page.
     */
    override fun onFragmentInteraction() {

        // Moves from subject to edit with a refresh, dropping the previous picture and parsed
        // engine text; mEngineJson keeps its value.
        mLastFragment = mSubjectFragment
        mFragmentIndexTag = FRAGMENT_TAG_EDIT
        isNeedRefreshData = true
        mEnginePic = ""
        // Clear the previous engine text.
        mEngineJsonText = null
        changeFragment()
    }


    /**
     * Handles the result of the text recognition.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogFactory.i(TAG, "Editing after the photo is taken.")
        // Only RESULT_OK from the text recognition request switches pages; other outcomes leave
        // the current page as it is. Missing extras become empty strings and a launch type of -1,
        // and the edit branch of changeFragment runs with subject as the previous page.
        if (requestCode == REQUEST_TEXT_RECOGNITION) {
            if (resultCode == Activity.RESULT_OK) {
                // Switch to the edit page and refresh.
                mLastFragment = mSubjectFragment
                mFragmentIndexTag = FRAGMENT_TAG_EDIT
                mEngineJson = data?.getStringExtra(ENGINE_JSON) ?: "" // Reset.
                mEnginePic = data?.getStringExtra(ENGINE_PIC) ?: ""
                mGuid = data?.getStringExtra(GUID) ?: "" // Note: Assign a new GUID.
                mLaunchType = data?.getIntExtra(LAUNCH_TYPE, -1) ?: -1
                isNeedRefreshData = true
                changeFragment()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // In task mode, every stop posts an event on HW_MSG_KEY_FRESH_PREVIEW_DETAIL, including
        // when the activity only moves to the background.
        if (mTaskParamsEntity.isTask == 1)
            LiveEventBus.get(HW_MSG_KEY_FRESH_PREVIEW_DETAIL, NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return true
    }

    /**
     * Public entry point for switching whether the right title accepts clicks; it delegates to the
     * base activity.
     */
    fun setRTClickable(clickable: Boolean) {
        setRightTitleClickable(clickable)
    }

}
