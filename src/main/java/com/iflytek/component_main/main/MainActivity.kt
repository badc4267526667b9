/*
 * Hosts the signed-in main screen: a bottom tab bar that swaps fragments, a side drawer of account
 * actions, and an avatar bottom sheet. Setup in onCreate wires listeners, LiveData observers and
 * event-bus subscriptions, but the tabs and fragments are built only when handleResultView
 * receives the user's base info. That info decides how many tabs exist and at which index the
 * homework badge sits. Drawer choices are recorded in mSelectItem and acted on only in
 * onDrawerClosed. Push payloads arrive as a JSON extra; a CEFR-J request is parked in a flag until
 * the tabs exist.
 */
package com.iflytek.component_main.main

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.iflytek.component_main.R
import com.iflytek.component_main.api.PushJsonData
import com.iflytek.component_main.api.UserBaseInfoData
import com.iflytek.component_main.broadcast.ForcedOfflineReceiver
import com.iflytek.component_main.databinding.MainAtyMainBinding
import com.iflytek.component_main.databinding.MainLayoutPopupChooseAvatarActionBinding
import com.iflytek.component_main.event.UpdateNickNameEvent
import com.iflytek.component_main.msg.MsgActivity
import com.iflytek.component_main.msg.detail.TeacherMsgDetailActivity
import com.iflytek.component_main.startup.StartupViewModel
import com.iflytek.component_main.usersetting.about.AppAboutActivity
import com.iflytek.component_main.usersetting.card.AddCardActivity
import com.iflytek.component_main.usersetting.card.UserCardInfoActivity
import com.iflytek.component_main.usersetting.edit.NickNameChangeActivity
import com.iflytek.component_main.usersetting.edit.PasswordResetActivity
import com.iflytek.component_main.usersetting.usercard.UserCardOverviewActivity
import com.iflytek.component_main.utils.AvatarAction
import com.iflytek.component_main.utils.AvatarTools
import com.iflytek.component_main.utils.LogOutUtils
import com.iflytek.elst.debugging.DebugKit
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.report.DataReporterManager
import com.iflytek.library_business.dialog.HomeFavoriteGuideDialog
import com.iflytek.library_business.dialog.HomeSkillUpGuideDialog
import com.iflytek.library_business.dialog.HomepageNotificationPopup
import com.iflytek.library_business.feedback.FeedbackActivity
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.net.CommonBusViewModel
import com.iflytek.library_business.utils.CacheUtils
import com.iflytek.library_business.utils.jumpWeb
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.services.IHomeworkPageJumpService
import com.iflytek.library_common.services.ILivePageJumpService
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.orTrue
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.routeTo
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Job
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.item.NormalItemView
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener
import timber.log.Timber

/**
 * Implements DrawerListener itself, so the drawer callbacks at the end of the class run the
 * navigation that drawer items queue up.
 */
class MainActivity : BaseActivity(), DrawerLayout.DrawerListener {

    /**
     * Filled by ARouter.inject in onCreate; push handling checks isInitialized before use, so a
     * failed injection skips the jump instead of throwing.
     */
    @Autowired
    lateinit var mJumpHomeworkService: IHomeworkPageJumpService

    @Autowired
    lateinit var mJumpLiveService: ILivePageJumpService

    internal lateinit var mBinding: MainAtyMainBinding

    private lateinit var mNavigationController: NavigationController

    /**
     * Registered in onCreate through registerBR and unregistered in onDestroy; both use this same
     * instance.
     */
    private lateinit var mForcedOfflineReceiver: BroadcastReceiver

    /**
     * Time of the last back press that showed the quit toast; starting at 0 means the first press
     * always shows the toast.
     */
    private var mCurrentTime = 0L

    /**
     * Pending drawer action (one of the ITEM_ constants, 0 for none); set on click, consumed and
     * reset in onDrawerClosed.
     */
    private var mSelectItem = 0

    /**
     * Card id remembered by checkAnyDialog so the activation button in showContentDialog can send
     * it later.
     */
    private var mCurrentCardId = 0

    private var mPushJsonStr = ""

    /**
     * Built in initBottomDialog, which runs after initClickEvent; the avatar click that shows it
     * can only happen after onCreate, so the lateinit is set by then.
     */
    private lateinit var mBottomDialog: BottomSheetDialog

    /**
     * Fragments in the same order as the tabs built by initTab, so a tab index is also an index
     * into this list.
     */
    private val mFragments: MutableList<Fragment> = mutableListOf()

    /**
     * Set by push schema "5" before the tabs exist; handleComingAction consumes it once the tab
     * bar is built.
     */
    private var comingCefrJAction = false

    /**
     * Tab index of the homework tab that carries the count badge; recomputed in handleResultView
     * from the user's flags.
     */
    private var mCurrentHomeworkIndex = 4
    private var mShowCefrModule = true
    private var fragmentInitialized = false
    private var mCollegeMode = false
    /**
     * Popup jobs started from homepage notifications; switchFragment cancels and clears them so a
     * popup does not outlive the tab it was raised on.
     */
    private var mNotificationJobList: MutableList<Job> = mutableListOf()

    private val mCommonBusViewModel by viewModels<CommonBusViewModel>()

    /**
     * Shared with AvatarTools and result handlers; the avatar observer dismisses it whatever the
     * outcome.
     */
    internal val mLoadingDialog by lazy { CommonLoadingDialog() }

    private val mStartUpViewModel by viewModels<StartupViewModel>()

    private val mViewModel by viewModels<MainViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        showLoading()
        mBinding = MainAtyMainBinding.inflate(layoutInflater)
        // Marks the session as logged in before any view or network setup runs.
        SharedPreferenceStorage.loginStatus = true

        showLoading()
        registerBR()
        initBasicView()
        initEvent()
        initClickEvent()
        initNetData()
        initBottomDialog()
        checkPushAction()
        checkFCMToken()
        // The remaining setup order matters: initBottomDialog must run before the user can tap the
        // avatar, and checkPushAction may set comingCefrJAction, which is only read after the
        // user-info response builds the tabs.
        uploadDeviceInfo()
        //Firebase
        FirebaseCrashlytics.getInstance().setUserId(SharedPreferenceStorage.userCode.toString())
        DataReporterManager.setUserId(SharedPreferenceStorage.userCode.toString())
    }


    /**
     * Only the tab jump is acted on for a new intent; the new push_json is stored and logged but
     * not dispatched the way checkPushAction does for the launching intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mPushJsonStr = intent.getStringExtra("push_json") ?: ""
        Timber.tag(TAG).d("onNewIntent=$mPushJsonStr")
        findTabAndJumpTo(intent)
    }

    /**
     * Each observer hands success and failure to a dedicated handler object holding this activity,
     * so the reaction logic lives outside the activity.
     */
    private fun initNetData() {
        with(mViewModel) {
            evaluateAddress.observe(this@MainActivity) {
                it.success(EngineConfigHandler(this@MainActivity))
                it.fail(EngineErrorHandler)
            }
            getAvatarResult().observe(this@MainActivity) {
                mLoadingDialog.dismiss()
                it.success(AvatarSuccessHandler(this@MainActivity))
                it.fail(AvatarErrorHandler)
            }

            dashboard.observe(this@MainActivity) {
                it.success(DashboardHandler(this@MainActivity))
            }

            userInfo.observe(this@MainActivity) {
                it.success(UserInfoHandler(this@MainActivity))
                it.fail(UserInfoErrorHandler(this@MainActivity))
            }

            showRateDialog.observe(this@MainActivity) {
                it.success(RatingHandler(this@MainActivity))
            }
        }

        mStartUpViewModel.optData.observe(this) {
            it.success(ServerCheckHandler(this))
        }
    }


    /**
     * Not called from onCreate; once called, each homepage notification starts a popup whose Job
     * is kept so that the next tab switch can cancel it.
     */
    internal fun registerMissionMessage() {
        mCommonBusViewModel.homepageNotification.observe(this) { entity ->
            mNotificationJobList.add(HomepageNotificationPopup.showPopup(this, lifecycle, entity))
        }
    }

    /**
     * Worked example of the homework index: a non-college user with cefr == 1 gets tabs home,
     * CEFR-J, textbook, Eiken, homework, so index 4; with cefr != 1 the CEFR-J tab is dropped and
     * the index is 3; a college student gets only textbook and homework, so index 1 whatever cefr
     * says.
     */
    internal fun handleResultView(responseData: UserBaseInfoData) {
        mCurrentHomeworkIndex =
            if (responseData.auth.cefr == 1) 4 else 3
        mShowCefrModule = responseData.auth.cefr == 1
        mCollegeMode = responseData.auth.is_college_student == 1
        // College mode overrides the CEFR choice made on the line above.
        mCurrentHomeworkIndex = if (!mCollegeMode) mCurrentHomeworkIndex else 1
        mBinding.navigationRoot.adviceItemLayout.visibility =
            if (mCollegeMode) View.GONE else View.VISIBLE
        SharedPreferenceStorage.collegeStudent = mCollegeMode

        // Fragments must be listed before the tabs are built so indexes line up, and the tabs must
        // exist before the CEFR-J jump in handleComingAction can find its title.
        initFragments()
        initTab()
        switchFragment(0)
        // checkAnyDialog may open AddCardActivity and finish this screen, yet the guide checks
        // below still run afterwards.
        checkAnyDialog(responseData)
        checkGuideDialog()
        handleComingAction()
    }

    /**
     * Fills the drawer header from cached preferences so it shows before any network result;
     * missing values become empty strings.
     */
    private fun initBasicView() {
        val avatarUrl = SharedPreferenceStorage.userAvatarUrl ?: ""
        loadImageWithUrl(
            this, avatarUrl, mBinding.navigationRoot.userIconCiv
        )
        mBinding.navigationRoot.tvNickName.text =
            SharedPreferenceStorage.userNickname ?: ""
        mBinding.navigationRoot.debuggingRoot.visibility = View.GONE
    }


    /**
     * The guard keeps repeated user-info results from appending duplicate fragments. All five
     * fragments are created through ARouter, but only those allowed by the mode flags are added,
     * using the same conditions and order as initTab.
     */
    private fun initFragments() {
        if (fragmentInitialized) {
            return
        }
        val homePageFragment =
            ARouter.getInstance().build("/main_f/main_home").navigation() as Fragment
        val cefrjFragment =
            ARouter.getInstance().build("/cefr_j_f/cefr_j").navigation() as Fragment
        val textbookFragment =
            ARouter.getInstance().build("/textbook_f/textbook_main").navigation() as Fragment
        val eikenFragment =
            ARouter.getInstance().build("/eiken_f/eiken").navigation() as Fragment
        val homeworkListFragment =
            ARouter.getInstance().build("/homework_f/homework").navigation() as Fragment

        if (!mCollegeMode) {
            mFragments.add(homePageFragment)
        }
        if (!mCollegeMode && mShowCefrModule) {
            mFragments.add(cefrjFragment)
        }
        mFragments.add(textbookFragment)
        if (!mCollegeMode) {
            mFragments.add(eikenFragment)
        }
        mFragments.add(homeworkListFragment)

        fragmentInitialized = true
    }

    /**
     * Each condition here mirrors initFragments; if either is changed alone, a tab index points at
     * the wrong fragment or past the end of mFragments.
     */
    private fun initTab() {
        val navigationChain = mBinding.bottomTab.custom()
        if (!mCollegeMode) {
            navigationChain.addItem(
                newItem(
                    R.drawable.main_icon_home_tab_normal,
                    R.drawable.main_icon_home_tab_checked, getString(R.string.bus_tab_main)
                )
            )
        }
        if (!mCollegeMode && mShowCefrModule) {
            navigationChain.addItem(
                newItem(
                    R.drawable.main_icon_cefrj_tab_normal,
                    R.drawable.main_icon_cefrj_tab_checked, getString(R.string.bus_tab_cefrj)
                )
            )
        }
        navigationChain.addItem(
            newItem(
                R.drawable.main_ic_textbook_tab_normal,
                R.drawable.main_ic_textbook_tab_checked, getString(R.string.bus_tab_textbook)
            )
        )
        if (!mCollegeMode) {
            navigationChain.addItem(
                newItem(
                    R.drawable.main_ic_eiken_tab_normal,
                    R.drawable.main_ic_eiken_tab_checked, getString(R.string.bus_tab_eiken)
                )
            )
        }
        navigationChain.addItem(
            newItem(
                R.drawable.main_ic_homework_tab_normal,
                R.drawable.main_ic_homework_tab_checked, getString(R.string.bus_tab_homework)
            )
        )
        mNavigationController = navigationChain.build()
        mNavigationController.addTabItemSelectedListener(object : OnTabItemSelectedListener {
            override fun onSelected(index: Int, old: Int) {
                switchFragment(index)
            }

            // Reselecting the current tab does nothing.
            override fun onRepeat(index: Int) {
            }
        })
        // The dashboard request is issued only after the controller exists, since
        // updateHomeworkTabNumber ignores counts until then.
        mViewModel.loadDashboardTrigger()
    }

    /**
     * Runs after initTab, so the CEFR-J tab can be matched by title; the flag is cleared first so
     * the jump happens once.
     */
    private fun handleComingAction() {
        if (comingCefrJAction) {
            comingCefrJAction = false
            jumpToTabByName(CEFRJ_NAME)
        }
    }

    /**
     * Each switch hides every fragment in its own transaction, then adds the chosen fragment on
     * first use (tagged with its class simple name) and shows it. An index outside mFragments
     * returns early, after pending popups have already been cancelled.
     */
    private fun switchFragment(index: Int) {
        mNotificationJobList.forEach { it.cancel() }
        mNotificationJobList.clear()
        val currentFragment = mFragments.getOrNull(index) ?: return
        val transaction = supportFragmentManager.beginTransaction()
        hideAllFragments()
        val fragmentName = currentFragment.javaClass.simpleName
        if (!currentFragment.isAdded) {
            transaction.add(R.id.baseContainer, currentFragment, fragmentName)
        }
        DataReporterManager.logClick(fragmentName)
        transaction.show(currentFragment)
        transaction.commit()
    }

    private fun hideAllFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        for (fragment in mFragments) {
            transaction.hide(fragment)
        }
        // Uses commitAllowingStateLoss because this also runs from onStop, when state may already
        // be saved.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Builds one tab with its normal and checked icons plus the shared default and checked text
     * colours.
     */
    private fun newItem(
        drawable: Int,
        checkedDrawable: Int,
        text: String
    ): BaseTabItem {
        val normalItemView = NormalItemView(this)
        normalItemView.initialize(drawable, checkedDrawable, text)
        normalItemView.setTextDefaultColor(getColorCompat(R.color.main_tab_text_default))
        normalItemView.setTextCheckedColor(getColorCompat(R.color.common_theme))
        return normalItemView
    }


    /**
     * All subscriptions are bound to this activity's lifecycle, so they stop with it and need no
     * manual removal.
     */
    private fun initEvent() {

        LiveEventBus
            .get("msg_key_open_drawer", NoneParamsMsgEvent::class.java)
            .observe(this) {
                openDrawer()
            }

        LiveEventBus
            .get("msg_key_update_nickname", UpdateNickNameEvent::class.java)
            .observe(this) { event ->
                mBinding.navigationRoot.tvNickName.text = event.nickname
            }

        LiveEventBus
            .get("main_msg_key_fresh_homework_subscript", NoneParamsMsgEvent::class.java)
            .observe(this) {
                mViewModel.loadDashboardTrigger()
            }

        // Other modules post the homework count here; it reaches the badge only after the tab bar
        // exists.
        LiveEventBus.get("main_msg_key_fresh_homework_number_subscript", Int::class.java)
            .observe(this) { currentCount ->
                updateHomeworkTabNumber(currentCount)
            }

    }

    /**
     * Ignores the request until the tab bar is built; a missing extra becomes an empty string,
     * which matches no tab.
     */
    private fun findTabAndJumpTo(intent: Intent?) {
        if (::mNavigationController.isInitialized) {
            val tabNameStr = intent?.getStringExtra("jump_tab_name") ?: ""
            jumpToTabByName(tabNameStr)
        }
    }

    /**
     * Matches against the displayed tab titles, so the name must equal the string resource text
     * exactly. The loop does not stop at the first hit, so with duplicate titles the last match is
     * selected.
     */
    private fun jumpToTabByName(tabNameStr: String) {
        for (i in 0 until mNavigationController.getItemCount()) {
            val tabTitle = mNavigationController.getItemTitle(i)
            if (tabTitle == tabNameStr) {
                mNavigationController.setSelect(i)
            }
        }
    }

    /**
     * A positive count shows the number on the homework tab; zero or negative hides the badge.
     */
    internal fun updateHomeworkTabNumber(currentCount: Int) {
        if (::mNavigationController.isInitialized) {
            mNavigationController.apply {
                if (currentCount > 0) {
                    setHasMessage(mCurrentHomeworkIndex, true)
                    setMessageNumber(
                        mCurrentHomeworkIndex, currentCount
                    )
                } else {
                    setHasMessage(mCurrentHomeworkIndex, false)
                }
            }
        }
    }

    private fun openDrawer() {
        if (!mBinding.drawerRoot.isDrawerOpen(GravityCompat.START)) {
            mBinding.drawerRoot.openDrawer(GravityCompat.START)
        }
    }

    /**
     * Navigation items only record mSelectItem and close the drawer, so the new screen opens after
     * the close animation. Logout, clear cache, the guide link and debugging act directly instead.
     */
    private fun initClickEvent() {
        mBinding.drawerRoot.addDrawerListener(this)

        mBinding.navigationRoot.userIconCiv.setOnClickListener {
            mBottomDialog.show()
        }
        mBinding.navigationRoot.editNameRoot.setOnClickListener {
            mSelectItem = ITEM_EDIT_NAME
            closeDrawer()
            DataReporterManager.logClick("Edit name")
        }
        mBinding.navigationRoot.resetPswRoot.setOnClickListener {
            mSelectItem = ITEM_RESET_PWD
            closeDrawer()
            DataReporterManager.logClick("reset password")
        }

        mBinding.navigationRoot.loginOutRoot.setOnClickListener {
            closeDrawer()
            // The logout only runs through LogOutAction if the user confirms the dialog.
            DialogUtils.showMDDialog(
                this@MainActivity,
                R.string.main_logout_request,
                R.string.common_ok,
                true,
                false,
                R.string.bus_str_cancel,
                LogOutAction(this)
            )
        }
        mBinding.navigationRoot.mineCardRoot.setOnClickListener {
            mSelectItem = ITEM_GO_ACCOUNT
            closeDrawer()
        }
        mBinding.navigationRoot.userCardRoot.onClick {
            mSelectItem = ITEM_USER_CARD
            closeDrawer()
        }
        mBinding.navigationRoot.clearCacheRoot.onClick {
            closeDrawer()
            DialogUtils.showMaterialDialog(
                this@MainActivity,
                R.string.main_clear_cache_prompt,
                positiveAction = ClearCacheAction(this)
            )
            DataReporterManager.logClick("Clear cache")
        }
        mBinding.navigationRoot.adviceItemLayout.setOnClickListener {
            mSelectItem = ITEM_FEEDBACK
            closeDrawer()
        }
        mBinding.navigationRoot.appDescRoot.setOnClickListener {
            closeDrawer()
            "https://static.example/html/guide/app.html".jumpWeb(this)
        }
        mBinding.navigationRoot.debuggingRoot.setOnClickListener {
            DebugKit.initEntry(this)
            closeDrawer()
        }
        mBinding.navigationRoot.appAboutRoot.setOnClickListener {
            mSelectItem = ITEM_ABOUT_APP
            closeDrawer()
        }
        mBinding.navigationRoot.microphoneTestRoot.onClick(click = GuideMode3Click)
        mBinding.navigationRoot.tutorialRoot.onClick(click = GuideMode2Click)
    }

    /**
     * The local binding shadows the activity's mBinding inside this method; every reference below
     * is to the avatar sheet's views.
     */
    private fun initBottomDialog() {
        mBottomDialog = BottomSheetDialog(this, R.style.main_BottomSheetDialog)
        val mBinding: MainLayoutPopupChooseAvatarActionBinding =
            MainLayoutPopupChooseAvatarActionBinding.inflate(layoutInflater)
        mBinding.takePhotoTv.setOnClickListener {
            mBottomDialog.dismiss()
            AvatarTools.avatarSelect(AvatarAction.ActionCamera, this)
        }
        mBinding.pickAlbumTv.setOnClickListener {
            mBottomDialog.dismiss()
            AvatarTools.avatarSelect(AvatarAction.ActionAlbums, this)
        }
        mBinding.cancelTv.setOnClickListener {
            mBottomDialog.dismiss()
        }
        mBottomDialog.setContentView(mBinding.root)
        // The parent is the bottom-sheet container set up by setContentView, which is why this
        // lookup must come after that call.
        val behavior = BottomSheetBehavior.from(mBinding.root.parent as View)
        // A measure spec of 0 is UNSPECIFIED, so the measured height is the content's natural
        // height; using it as peek height shows the whole sheet when it opens.
        mBinding.root.measure(0, 0)
        behavior.peekHeight = mBinding.root.measuredHeight
    }

    /**
     * Camera and album results go to AvatarTools, which gets the loading dialog and the view model
     * so the upload result comes back through the avatar observer in initNetData.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AvatarTools.onActivityResult(requestCode, resultCode, data, this, mLoadingDialog, mViewModel)
    }

    /**
     * Dispatches the launching intent's push payload by jump_schema: "1" message list, "2"
     * homework preview, "3" teacher message detail, "4" live page, "5" CEFR-J tab (deferred), "8"
     * a skill-up plan route. Any other value, including "6", does nothing, and an empty payload
     * skips parsing.
     */
    private fun checkPushAction() {
        mPushJsonStr = intent.getStringExtra("push_json") ?: ""
        Timber.d("pushJson=$mPushJsonStr ")
        if (mPushJsonStr.isNotEmpty()) {
            val data: PushJsonData = mPushJsonStr.parseJson(PushJsonData::class.java)
            when (data.jump_schema) {
                "1" -> {
                    MsgActivity.startActivity(this)
                }

                "2" -> {
                    if (::mJumpHomeworkService.isInitialized) {
                        mJumpHomeworkService.jumpHomeworkPreviewDetail(
                            data.homework_id, data.message_id
                        )
                    }
                }

                "3" -> {
                    TeacherMsgDetailActivity.start(
                        this, data.message_id.toString()
                    )
                }

                "4" -> {
                    if (::mJumpLiveService.isInitialized) {
                        mJumpLiveService.jumpLivePage(data.message_id, data.class_id)
                    }
                }

                "5" -> {
                    comingCefrJAction = true
                }

                // schema "6" is recognised but triggers nothing
                "6" -> {
                }

                "8" -> {
                    routeTo("/skill_up_a/su_ws_plan_detail") { }
                }

                else -> {

                }
            }
        }
    }

    /**
     * runCatching covers only the synchronous setup; the token arrives later in the listener, and
     * a failed task is silently ignored.
     */
    private fun checkFCMToken() {
        runCatching {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val token = task.result
                    LogFactory.i(TAG, "====INSTANCE ID:$token")
                    mViewModel.uploadFCMToken(token)
                }
            }
        }.onFailure {
            it.message?.debugToast()
        }
    }

    /**
     * Checks run in priority order and only the first hit acts: an unbound card leaves for
     * AddCardActivity, an inactive card or an expired card shows the card dialog, and only if none
     * of these apply is the password reminder shown.
     */
    private fun checkAnyDialog(responseData: UserBaseInfoData) {
        if (responseData.card.bind_status == 0) {
            AddCardActivity.startActivity(this)
            finishCurrent()
            return
        }
        if (responseData.card.active_status == 0) {
            mCurrentCardId = responseData.card.card_id
            showContentDialog(
                DIALOG_TYPE_CARD_INACTIVATED
            )
            return
        }
        if (responseData.card.is_expired == 1) {
            mCurrentCardId = responseData.card.card_id
            showContentDialog(
                DIALOG_TYPE_CARD_EXPIRED
            )
            return
        }
        if (responseData.change_password_remind == 1) {
            showChangePasswordDialog()
        }
    }

    /**
     * For DIALOG_TYPE_CARD_INACTIVATED the top button activates the card and the bottom button is
     * made visible for logging out. For any other type the top button logs out and the bottom
     * button keeps the layout's visibility. The dialog cannot be dismissed by touching outside.
     */
    internal fun showContentDialog(type: Int) {
        val dialog = MaterialDialog(this)
        dialog.customView(R.layout.main_layout_dialog_active, noVerticalPadding = true)
        dialog.lifecycleOwner(this)
        dialog.cancelOnTouchOutside(false)
        val customView = dialog.getCustomView()
        customView.findViewById<TextView>(R.id.dialog_content_tv)
            .text = getString(
            if (type == DIALOG_TYPE_CARD_EXPIRED) R.string.main_prompt_Expired else R.string.main_prompt_activation
        )
        customView.findViewById<MaterialButton>(R.id.dialog_top_btn).apply {
            text =
                getString(if (type == DIALOG_TYPE_CARD_EXPIRED) R.string.main_loging_out else R.string.main_activation)
            setOnClickListener {
                dialog.dismiss()
                if (type == DIALOG_TYPE_CARD_EXPIRED) {
                    logOut()
                    return@setOnClickListener
                }
                mLoadingDialog.showDialog(supportFragmentManager)
                // Activation uses the card id stored by checkAnyDialog; the result goes to
                // ActivationResultHandler.
                mViewModel.activeCard(mCurrentCardId).observe(this@MainActivity, ActivationResultHandler(this@MainActivity))
            }
        }
        customView.findViewById<MaterialButton>(R.id.dialog_bottom_btn).apply {
            if (type == DIALOG_TYPE_CARD_INACTIVATED) {
                visibility = View.VISIBLE
            }
            text = getString(R.string.main_loging_out)
            setOnClickListener {
                dialog.dismiss()
                logOut()
            }
        }
        dialog.show()
    }

    /**
     * Unlike the card dialog, this reminder can be dismissed by touching outside or by the cancel
     * button.
     */
    private fun showChangePasswordDialog() {
        val dialog = MaterialDialog(this)
        dialog.customView(R.layout.main_layout_dialog_remind_changepwd, noVerticalPadding = true)
        dialog.lifecycleOwner(this)
        dialog.cancelOnTouchOutside(true)
        val customView = dialog.getCustomView()
        customView.findViewById<TextView>(R.id.btnCancel)
            .setOnClickListener {
                dialog.dismiss()
            }

        customView.findViewById<TextView>(R.id.btnChange).apply {
            setOnClickListener {
                dialog.dismiss()
                PasswordResetActivity.startPasswordResetActivity(this@MainActivity)
            }
        }

        dialog.show()
    }

    /**
     * The app guide is routed first; the favourite guide dialog is then checked on its own
     * conditions.
     */
    private fun checkGuideDialog() {

        showGuidePage()
        showHomeFavoriteGuideDialog()
    }

    internal fun clearAllCache() {
        CacheUtils.clearAllCache(this)
    }

    /**
     * Listens only on the in-app LocalBroadcastManager for the forced-offline action; the receiver
     * reacts to it.
     */
    private fun registerBR() {
        mForcedOfflineReceiver = ForcedOfflineReceiver()
        LocalBroadcastManager.getInstance(this).registerReceiver(
            mForcedOfflineReceiver,
            IntentFilter("com.iflytek.android.elst.forced_offline")
        )
    }

    private fun unRegisterBR() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mForcedOfflineReceiver)
    }

    private fun uploadDeviceInfo() {
        mViewModel.uploadDeviceInfo()
    }

    /**
     * Refreshed on every resume so the tip reflects a password reset done in another screen.
     */
    private fun updateResetPswTipStatus() {
        mBinding.navigationRoot.resetPswTipIv.visibility = if (SharedPreferenceStorage.showResetPwdTip.orTrue()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    internal fun logOut() {
        sendLogoutAction()
    }

    /**
     * The server logout result is observed with no success check: the FCM token is deleted and
     * local logout runs whatever the response holds. A token deletion error only shows a debug
     * toast.
     */
    private fun sendLogoutAction() {
        mViewModel.logout().observe(this) {
            try {
                FirebaseMessaging.getInstance().deleteToken()
            } catch (e: Exception) {
                runOnUiThread {
                    e.message?.debugToast()
                }
            }
            LogOutUtils.logout(this@MainActivity)
        }
    }

    private fun closeDrawer() {
        if (mBinding.drawerRoot.isDrawerOpen(GravityCompat.START)) {
            mBinding.drawerRoot.closeDrawer(GravityCompat.START)
        }
    }

    override fun onDrawerOpened(drawerView: View) {
    }

    /**
     * Runs the action queued by a drawer click, then resets mSelectItem so a plain close of the
     * drawer opens nothing.
     */
    override fun onDrawerClosed(drawerView: View) {
        when (mSelectItem) {
            ITEM_EDIT_NAME -> {
                NickNameChangeActivity.startNickNameChangeActivity(this)
            }

            ITEM_RESET_PWD -> {
                PasswordResetActivity.startPasswordResetActivity(this)
            }

            ITEM_GO_ACCOUNT -> {
                UserCardInfoActivity.startUserCardInfoActivity(this)
            }

            ITEM_FEEDBACK -> {
                FeedbackActivity.startActivity(this)
            }

            ITEM_ABOUT_APP -> {
                AppAboutActivity.startActivity(this)
            }

            ITEM_USER_CARD -> {
                UserCardOverviewActivity.startActivity(this)
            }
        }
        mSelectItem = 0
    }

    override fun onDrawerStateChanged(newState: Int) {
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    /**
     * Back first closes an open drawer; otherwise it goes to the double-press exit check.
     */
    override fun onBackPressed() {
        if (mBinding.drawerRoot.isDrawerOpen(GravityCompat.START)) {
            mBinding.drawerRoot.closeDrawer(GravityCompat.START)
        } else {
            backApp()
        }
    }

    /**
     * Example with QUIT_DURATION 2000: a press at 10000 ms shows the toast and stores 10000; a
     * press at 11500 ms is 1500 ms later, within the limit, so players are released and every
     * activity finishes; a press at 12500 ms would instead show the toast again.
     */
    private fun backApp() {
        if (System.currentTimeMillis() - mCurrentTime > QUIT_DURATION) {
            R.string.main_android_popup_quitapp.toast()
            mCurrentTime = System.currentTimeMillis()
        } else {
            FeedbackSoundPlayer.release()
            DebugKit.releaseEntry()
            finishAll()
        }
    }

    /**
     * onStop hides all fragments, so the selected one is shown again here when it is hidden. If no
     * fragment exists at that index, orTrue makes the switch run and switchFragment returns early.
     * Notifications and server options are fetched again on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (::mNavigationController.isInitialized) {
            val currentFragment = mFragments.getOrNull(mNavigationController.selected)
            if (currentFragment?.isHidden.orTrue()) {
                switchFragment(mNavigationController.selected)
            }
        }
        updateResetPswTipStatus()
        mCommonBusViewModel.fetchHomepageNotification()
        mStartUpViewModel.fetchOptServerData()
    }

    private fun showGuidePage() {
        if (SharedPreferenceStorage.showAppGuide.orTrue()) {
            routeTo("/app_a/guide")
        }
    }

    /**
     * Only non-college users get this guide; the skill-up guide is chained from its completion
     * callback, and only when its own flag is set.
     */
    private fun showHomeFavoriteGuideDialog() {
        if (!mCollegeMode && SharedPreferenceStorage.showHomeFavoriteGuide) {
            HomeFavoriteGuideDialog.show(this) {
                if (SharedPreferenceStorage.showMainSkillUpGuide) {
                    showHomeSkillUpGuideDialog()
                }
            }
        }
    }

    /**
     * The tab at index 1 depends on the mode: CEFR-J when that module is shown, otherwise the
     * textbook tab, since this guide only appears outside college mode.
     */
    private fun showHomeSkillUpGuideDialog() {
        val binding = mBinding.bottomTab
        val firstChild = binding.children.firstOrNull()
        // anchor on the second tab, falling back to the whole tab bar
        val targetView = if (firstChild is ViewGroup) {
            firstChild.getChildAt(1) ?: binding
        } else binding

        HomeSkillUpGuideDialog.show(this, targetView)
    }

    /**
     * Fragments are hidden before the superclass stop so the state-loss commit in hideAllFragments
     * runs while the activity is still stopping.
     */
    override fun onStop() {
        hideAllFragments()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterBR()
    }


    companion object {
        const val CEFRJ_NAME = "CEFR-J"

        /**
         * Drawer action codes start at 1 because 0 in mSelectItem means no pending action.
         */
        private const val ITEM_EDIT_NAME = 1
        private const val ITEM_RESET_PWD = 2
        private const val ITEM_GO_ACCOUNT = 3
        private const val ITEM_FEEDBACK = 4
        private const val ITEM_ABOUT_APP = 5
        private const val ITEM_USER_CARD = 6

        /**
         * Milliseconds allowed between two back presses for the exit to count.
         */
        private const val QUIT_DURATION = 2000
        private const val DIALOG_TYPE_CARD_INACTIVATED = 1
        private const val DIALOG_TYPE_CARD_EXPIRED = 2

        /**
         * The push_json extra set here is what checkPushAction and onNewIntent read; the default
         * empty string means no push action.
         */
        fun startMainActivity(activity: Activity, pushJsonStr: String = "") {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("push_json", pushJsonStr)
            activity.startActivity(intent)
        }
    }

    /**
     * Hooks read by BaseActivity: this screen has no top bar and does not keep the screen on.
     */
    override fun showTopBar(): Boolean {
        return false
    }

    override fun keepScreenOn(): Boolean {
        return false
    }
}
