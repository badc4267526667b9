/*
 * Builds a home screen whose content depends on an authorization result from the view model. On
 * success, that result decides which cards, the scan entry and which practice-type tiles appear,
 * and then starts follow-up loads for banners, unread messages, unclaimed count, unfinished word
 * study and word search mode. Each result reaches the screen through a LiveData observer
 * registered in initAuthorizeData, which updates the binding, the badges and stored preferences.
 * Views, listeners and observers are wired in onCreateView; onViewCreated issues the first load,
 * and pull-to-refresh or the retry action repeat it. Clicks open activities directly, through
 * path-based navigation, or through jump services injected by ARouter. A scanned QR result is
 * parsed into an invite code that drives a word battle invitation dialog.
 */
package com.iflytek.component_skillup.home

import com.iflytek.component_skillup.SkillUpType.Companion.toSkillUpType
import com.iflytek.library_common.utils.getString
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.SkillUpType
import com.iflytek.component_skillup.adapter.SkillupMainBannerAdapter
import com.iflytek.component_skillup.adapter.SkillupQTypeAdapter
import com.iflytek.component_skillup.api.BannerJumpType
import com.iflytek.component_skillup.api.HomeBannerData
import com.iflytek.component_skillup.api.toBannerJumpType
import com.iflytek.component_skillup.databinding.SuFragmentSkillupMainBinding
import com.iflytek.component_skillup.skillup.dictionary.SuWordSearchActivity
import com.iflytek.component_skillup.skillup.free_reading.SuFreeReadingListActivity
import com.iflytek.component_skillup.skillup.list.SuResourceListActivity
import com.iflytek.component_skillup.skillup.phonogram.map.SuPhonogramMapActivity
import com.iflytek.component_skillup.skillup.pk.home.PKBaseHomeActivity
import com.iflytek.component_skillup.skillup.practicebook.SuMyPracticeBookActivity
import com.iflytek.component_skillup.skillup.ranking.SuRankingAllActivity
import com.iflytek.component_skillup.skillup.studyreport.SuStudyReportActivity
import com.iflytek.component_skillup.skillup.wordstudy.main.SuWordStudyMainActivity
import com.iflytek.component_skillup.skillup.wordstudy.planV2.main.SuWordStudyPlanListActivity
import com.iflytek.component_skillup.skillup.writing_v2.type.FreeWritingTypeActivity
import com.iflytek.component_skillup.widget.HomeCenterCardView
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.isPad
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_base.report.DataReporterManager
import com.iflytek.library_business.dialog.HomeGuideDialog
import com.iflytek.library_business.dialog.WordBattleInviteInfoDialog
import com.iflytek.library_business.entity.HomeFuncAuthorizeData
import com.iflytek.library_business.entity.ScanCodeModel
import com.iflytek.library_business.feedback.FeedbackActivity
import com.iflytek.library_business.utils.jumpWeb
import com.iflytek.library_common.env.AppEnvUtils
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.router.navigateTo
import com.iflytek.library_common.router.navigateToForResultFromFragment
import com.iflytek.library_common.services.IAiCoursePageJumpService
import com.iflytek.library_common.services.ILivePageJumpService
import com.iflytek.library_common.services.IMainPageJumpService
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.orTrue
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.routeTo
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonMaterialHeader
import com.iflytek.library_common.widget.GridSpacingItemDecoration
import com.jeremyliao.liveeventbus.LiveEventBus
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

/**
 * Skillup首页
 */
class SkillupMainFragment : BaseFragment() {

    /**
     * Fragment-scoped view model; every LiveData observed in initAuthorizeData comes from it, and
     * the load methods called here post into those LiveData.
     */
    private val mViewModel by viewModels<SkillupMainViewModel>()
    /**
     * Assigned in onCreateView before any init method runs; every init method and lifecycle
     * callback below reads it, so none of them may run before inflation.
     */
    private lateinit var mBinding: com.iflytek.component_skillup.databinding.SuFragmentSkillupMainBinding
    private lateinit var mAdapter: SkillupQTypeAdapter
    /**
     * Holds the last non-empty banner list. The banner click handler looks positions up in this
     * list, not in the adapter, so it must match what setBanner was given.
     */
    private val mBannerList = mutableListOf<HomeBannerData>()
    /**
     * Bound to msgRoot in initBadgeView; the unread-count observer checks isInitialized before
     * writing to it.
     */
    private lateinit var mUnreadBadge: Badge // 未读消息数
    /**
     * Parallel to the tile adapter's icon list: grid position N maps to mTypeList[N], which the
     * item click handler uses to choose a destination.
     */
    private val mTypeList = mutableListOf<SkillUpType>()
    /**
     * Set from the last successfully parsed QR payload and read when the invite dialog's confirm
     * action opens the word battle screen; it stays empty until a scan parses.
     */
    private var wordBattleInviteCode = ""

    //远程跳转服务
    lateinit var mMainService: IMainPageJumpService

    //远程跳转服务
    lateinit var mAiService: IAiCoursePageJumpService

    //远程跳转服务
    lateinit var mLiveService: ILivePageJumpService

    /**
     * Order matters here: initQTypeView creates mAdapter, which initClickEvent and
     * handleConfigView both use, and initBadgeView binds the badge before any unread-count result
     * can arrive.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = super.onCreateView(inflater, container, savedInstanceState)
        // The loading state stays until the authorization observer calls showContent on success or
        // showError on any other result.
        showLoading()
        mBinding = com.iflytek.component_skillup.databinding.SuFragmentSkillupMainBinding.inflate(
            inflater,
            container,
            false
        )
        // Fills mMainService, mAiService and mLiveService by route path. A missing provider leaves
        // a field unset, which the click handlers guard with isInitialized.
        ARouter.getInstance().inject(this)

        initQTypeView()
        initBadgeView()
        initClickEvent()
        initMsgEvent()
        initAuthorizeData()
        return view
    }

    /**
     * Runs after onCreateView, so the binding and every observer already exist when the first load
     * is issued.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.setTitleBar(this, mBinding.cusToolBar)
        // Starts the authorization load; banners, unread count, unclaimed count, word study and
        // search mode are then requested from its success branch.
        mViewModel.load()
        // 当前环境，供调试使用
        "Current Env: ${
            AppEnvUtils.currentEnv()
        }".debugToast()
    }

    /**
     * 获取首页展示数据
     */
    @Suppress("DEPRECATION")
    private fun initAuthorizeData() {

        //首页授权数据
        mViewModel.authorizeData.observe(viewLifecycleOwner) { authorData ->
            when (authorData) {
                is KResult.Success -> {
                    // Only a Success result continues. The refresh indicator stops, visibility is
                    // configured from the switches, and the dependent loads are issued. The banner
                    // load is only requested from here.
                    mBinding.homeSrl.finishRefresh()
                    //配置是否展示
                    handleConfigView(authorData.data)
                    // Content is shown after handleConfigView, so the cards and tiles already have
                    // their final visibility when the loading state is replaced.
                    showContent(mBinding.root)
                    // 加载banner数据
                    mViewModel.loadBannerData()
                    // 加载未读消息数
                    mViewModel.loadUnReadMsgNum()
                    //加载未领取数
                    mViewModel.loadUnclaimedCount()

                    //记背单词未完成总数
                    mViewModel.loadWordStudyData()

                    //加载单词搜索模式
                    mViewModel.loadWordSearchType()
                }

                else -> {
                    // Any result other than Success shows the error page; the retry action and
                    // pull-to-refresh both call load again.
                    showError()
                }
            }
        }

        // Only a successful banner result is applied; failures leave the current banners in place.
        mViewModel.bannerData.observe(viewLifecycleOwner) {
            it.success {
                // A null or empty banner list keeps the previous banners on screen instead of
                // clearing them.
                if (it.isNullOrEmpty()) return@success
                // The list is replaced in place because the click listener reads mBannerList by
                // position.
                mBannerList.clear()
                mBannerList.addAll(it)
                setBanner(mBannerList)

            }
        }
        mViewModel.unReadMsgNum.observe(viewLifecycleOwner) {
            it.success { msgNumData ->
                if (this::mUnreadBadge.isInitialized) {
                    // Skipped if the badge has not been bound yet.
                    mUnreadBadge.setBadgeNumber(msgNumData.new_msg_num)
                }
            }
        }
        mViewModel.unclaimedCountData.observe(viewLifecycleOwner) {
            // Only Success updates the point badge on the center card; failures leave the previous
            // number showing.
            if (it is KResult.Success) {
                mBinding.centerCard.setBadgeNumber(
                    HomeCenterCardView.HomeCentreCardType.TypePoint,
                    it.data.unclaimed_count
                )
            }
        }

        //记背单词未完成总数
        mViewModel.wordStudyUnfinishedData.observe(viewLifecycleOwner) {
            it.success {
                // The tip shows only for a positive count, so a count of 0 hides it.
                mBinding.wordStudyTipView.isVisible = it.unfinished_count > 0
            }
        }

        //单词搜索模式
        mViewModel.wordSearchType.observe(viewLifecycleOwner) { result ->
            result.success {
                // A search_type of 1 stores false; any other value, for example 0 or 2, stores
                // true.
                SharedPreferenceStorage.wordSearchType = it.search_type != 1
            }
        }

        // Answers fetchWordBattleInviteInfo, which handleScanCode issues after a successful scan.
        mViewModel.wordBattleInviteInfo.observe(viewLifecycleOwner) {
            it.success { info ->
                WordBattleInviteInfoDialog.showDialog(
                    childFragmentManager,
                    info.avatar,
                    info.player_name
                ) {
                    // The lambda reads wordBattleInviteCode when the button is pressed, so it
                    // forwards the code from the most recent scan.
                    navigateTo("/word_battle_a/main") {
                        it.putString("wb_invite_code", wordBattleInviteCode)
                    }
                }
            }
            // Failures with errorType 2 are dropped silently; every other failure shows the
            // retry-network toast.
            it.fail { err ->
                if(err.errorType != 2) {
                    R.string.bus_checknet_retry.toast()
                }
            }
        }
    }

    /**
     * Each switch counts as on only when it equals 1, so 0, 2 or a missing value hides that card.
     * The scan entry follows the word battle switch.
     */
    private fun handleConfigView(data: HomeFuncAuthorizeData) {
        mBinding.banner.setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, 10f.dp2pxInt()))

        mBinding.centerCard.show(
            HomeCenterCardView.HomeCentreCardStatus(
                live = data.online_class_switch == 1,
                course = data.ai_class_switch == 1,
                bookReader = data.ebook_switch == 1,
                wordBattle = data.word_battle_switch == 1,
            )
        )
        mBinding.scanRoot.isVisible = data.word_battle_switch == 1

        // A missing study_word_mode is stored as 1, which the word study button treats as "open
        // the main study screen".
        SharedPreferenceStorage.studyWordMode = data.study_word_mode ?: 1

        // A null items list leaves the tiles and mTypeList unchanged. A non-null list, even an
        // empty one, replaces both.
        data.items?.let { list ->
            mTypeList.clear()
            mTypeList.addAll(list.map {
                // Null items still map through toSkillUpType with a null id, so three server items
                // always give three tiles and grid positions stay aligned with mTypeList.
                it?.type_id.toSkillUpType()
            })
            // The adapter receives only icons; the click handler maps a position back to its type
            // through mTypeList.
            mAdapter.setNewInstance(mTypeList.map {
                it.typeIcon
            }.toMutableList())
        }
    }

    private fun initQTypeView() {
        mAdapter = SkillupQTypeAdapter()
        // Pads get 5 columns with 16dp spacing, phones 3 columns with 10dp; the same span count
        // goes to both the layout manager and the decoration.
        val spanCount: Int = if (isPad()) 5 else 3
        val spacing: Int = (if (isPad()) 16f else 10f).dp2px().toInt()
        val includeEdge = true
        mBinding.qTypeRv.apply {
            adapter = mAdapter
            layoutManager = GridLayoutManager(requireContext(), spanCount)
            addItemDecoration(
                GridSpacingItemDecoration(spanCount, spacing, includeEdge)
            )
            // Turns off the grid's own nested scrolling, leaving scroll handling to its parent.
            isNestedScrollingEnabled = false
        }

        mBinding.homeSrl.setRefreshHeader(CommonMaterialHeader(requireContext()))
        // Pull-to-refresh reruns the whole chain from the authorization load; finishRefresh is
        // called in its success branch.
        mBinding.homeSrl.setOnRefreshListener {
            mViewModel.load()
        }

        // 错误页、无网点击重试
        setRetryClick {
            mViewModel.load()
        }
    }

    /**
     * 设置轮播图
     */
    private fun setBanner(bannerList: List<HomeBannerData>) {
        // A new adapter is built on each banner update and given the same list instance the click
        // listener reads.
        val adapter = SkillupMainBannerAdapter(bannerList)
        mBinding.banner.apply {
            setAdapter(adapter)
            setIndicator(CircleIndicator(requireContext()))
            isAutoLoop(true)

            // Raw gallery values: padding 177 and page margin 16 on pads, 15 and 7 on phones.
            val padding = if (isPad(requireContext())) 177 else 15
            val pageMargin = if (isPad(requireContext())) 16 else 7
            setBannerGalleryEffect(padding, pageMargin)
            setOnBannerListener { _, position ->
                val url = mBannerList.getOrNull(position)?.url.orEmpty()
                when {
                    // URLs starting with "/" are treated as in-app routes. WordBattle navigates,
                    // Unknown shows a toast, and any other recognised type does nothing.
                    url.startsWith("/") -> when (url.toBannerJumpType()) {
                        BannerJumpType.Unknown -> "Error type".toast()
                        BannerJumpType.WordBattle -> navigateTo("/word_battle_a/main")
                        else -> {}
                    }

                    else -> {
                        url.jumpWeb(requireContext())
                    }
                }
            }
            // Applied after the indicator is set, so the new CircleIndicator picks up the selected
            // colour.
            setIndicatorSelectedColorRes(com.iflytek.component_skillup.R.color.base_theme_color)
        }
    }

    private fun initClickEvent() {
        mBinding.apply {
            openDrawIv.setOnClickListener {
                // The fragment holds no drawer reference; it only posts on msg_key_open_drawer for
                // whichever observer listens there.
                LiveEventBus.get("msg_key_open_drawer", NoneParamsMsgEvent::class.java)
                    .post(NoneParamsMsgEvent)
            }
            feedbackRoot.setOnClickListener {
                activity?.let { FeedbackActivity.startActivity(it) }
            }
            msgRoot.setOnClickListener {
                // Uses the injected service when injection succeeded; otherwise the only effect is
                // a debug toast.
                if (this@SkillupMainFragment::mMainService.isInitialized) mMainService.jumpMsgPage()
                else "当前功能存在于其他module".debugToast(1)
            }

            scanRoot.onClick {
                // Request code 1000 is used both as the request and as the request_code extra;
                // handleScanCode accepts results only for 1000.
                navigateToForResultFromFragment(this@SkillupMainFragment, "/scan_code_a/scan_code", 1000) {
                    it.putInt("request_code", 1000)
                }
            }

            wordStudyIv.setOnClickListener {
                // Mode 1, which is also the stored default when the server omits the field, opens
                // the main study screen. Any other value opens the plan list.
                if (SharedPreferenceStorage.studyWordMode == 1) {
                    SuWordStudyMainActivity.startActivity(requireActivity())
                } else {
                    SuWordStudyPlanListActivity.startActivity(requireActivity())
                }

            }

            collectionIv.setOnClickListener {
                SuMyPracticeBookActivity.startSuMyPracticeBookActivity(requireActivity())
            }

            centerCard.clickListener = object : HomeCenterCardView.ClickListener {
                override fun onAiCourseClick() {
                    if (this@SkillupMainFragment::mAiService.isInitialized) mAiService.jumpAiCourse()
                    else "当前功能存在于其他module".debugToast(1)
                }

                override fun onRankingClick() {
                    SuRankingAllActivity.startActivity(requireActivity())
                    // The ranking click is logged after the screen is launched.
                    DataReporterManager.logClick("Ranking_enter_click")
                }

                override fun onStudyReportClick() {
                    SuStudyReportActivity.startSuStudyReportActivity(requireActivity())
                }

                override fun onArenaClick() {
                    PKBaseHomeActivity.startPKBaseHomeActivity(requireActivity())
                }

                override fun onLiveClick() {
                    // Guarded like the other remote services; both jump arguments are passed as 0.
                    if (this@SkillupMainFragment::mLiveService.isInitialized) mLiveService.jumpLivePage(0, 0)
                    else "当前功能存在于其他module".debugToast(1)
                }

                override fun onPointClick() {
                    navigateTo("/point_a/main")
                }

                override fun onBookReaderClick() {
                    navigateTo("/reader_a/bookcase")
                }

                override fun onWordBattleClick() {
                    navigateTo("/word_battle_a/main")
                }

            }

            phoneticIv.setOnClickListener {
                SuPhonogramMapActivity.startPhonogramMapActivity(requireActivity())
            }

            dictionaryIv.setOnClickListener {
                SuWordSearchActivity.startSuWordSearchActivity(requireActivity())
            }

        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (isFastClick())
                return@setOnItemClickListener
            val type = mTypeList.getOrNull(position)
            // A position outside mTypeList ends the handler with no navigation.
            val typeId = type?.typeId ?: return@setOnItemClickListener
            // Most types open SuResourceListActivity with a type_id extra. Shadow-follow and
            // dictation use its startActivity helper with the id, writing and free reading open
            // their own screens, and types not listed are ignored.
            when (type) {

                SkillUpType.SuTypePassage -> {
                    val intent = Intent(requireActivity(), SuResourceListActivity::class.java).apply {
                        putExtra("type_id", typeId)
                    }
                    startActivity(intent)
                }

                SkillUpType.SuTypeListening -> {
                    val intent = Intent(requireActivity(), SuResourceListActivity::class.java).apply {
                        putExtra("type_id", typeId)
                    }
                    startActivity(intent)
                }

                SkillUpType.SuTypeQA -> {
                    val intent = Intent(requireActivity(), SuResourceListActivity::class.java).apply {
                        putExtra("type_id", typeId)
                    }
                    startActivity(intent)
                }

                SkillUpType.SuTypeNarration -> {
                    val intent = Intent(requireActivity(), SuResourceListActivity::class.java).apply {
                        putExtra("type_id", typeId)
                    }
                    startActivity(intent)
                }

                SkillUpType.SuTypeDialog -> {
                    val intent = Intent(requireActivity(), SuResourceListActivity::class.java).apply {
                        putExtra("type_id", typeId)
                    }
                    startActivity(intent)
                }

                SkillUpType.SuTypeWriting -> {
                    FreeWritingTypeActivity.startActivity(requireActivity())
                }

                SkillUpType.SuTypeGrammarSelect -> {
                    val intent = Intent(requireActivity(), SuResourceListActivity::class.java).apply {
                        putExtra("type_id", typeId)
                    }
                    startActivity(intent)
                }

                SkillUpType.SuTypeReadingComprehension -> {
                    val intent = Intent(requireActivity(), SuResourceListActivity::class.java).apply {
                        putExtra("type_id", typeId)
                    }
                    startActivity(intent)
                }

                SkillUpType.SuTypeQuickAnswer -> {
                    val intent = Intent(requireActivity(), SuResourceListActivity::class.java).apply {
                        putExtra("type_id", typeId)
                    }
                    startActivity(intent)
                }

                SkillUpType.SuTypeCloze -> {
                    val intent = Intent(requireActivity(), SuResourceListActivity::class.java).apply {
                        putExtra("type_id", typeId)
                    }
                    startActivity(intent)
                }

                SkillUpType.SuTypeShadowFollow -> {
                    SuResourceListActivity.startActivity(
                        requireActivity(),
                        typeId
                    )
                }

                SkillUpType.SuTypeDictation -> {
                    SuResourceListActivity.startActivity(
                        requireActivity(),
                        typeId
                    )
                }

                SkillUpType.SuTypeFreeReading -> {
                    SuFreeReadingListActivity.startActivity(requireActivity())
                }

                else -> {}
            }
        }
    }

    private fun initBadgeView() {
        // Attaches the badge to msgRoot at the top-end corner; its number is set only by the
        // unread-count observer.
        mUnreadBadge = QBadgeView(requireContext())
            .bindTarget(mBinding.msgRoot)
            .setBadgeTextSize(12f, true)
            .setBadgePadding(5f, true)
            .setBadgeGravity(Gravity.TOP or Gravity.END)
    }

    private fun initMsgEvent() {
        //重新更新未读消息数
        LiveEventBus.get("su_msg_key_fresh_msg_subscript", NoneParamsMsgEvent::class.java)
            .observe(this) {
                // Each post on su_msg_key_fresh_msg_subscript reloads the unread count, which
                // arrives through the unReadMsgNum observer. The subscription is tied to the
                // fragment's lifecycle rather than the view's.
                mViewModel.loadUnReadMsgNum()
            }
    }


    /**
     * 展示App引导页
     */
    private fun showGuidePage() {
        // A missing flag counts as true through orTrue, so the guide route opens until the stored
        // flag is false.
        if (SharedPreferenceStorage.showAppGuide.orTrue()) {
            routeTo("/app_a/guide")
        }
    }

    /**
     * 展示教材tab新手引导
     */
    private fun showGuideDialog() {
        // When the dialog's callback fires, the main screen is opened with the textbook tab's
        // label as the tab to jump to.
        HomeGuideDialog.show(requireContext()) {
            routeTo("/main_a/main") {
                putString(JUMP_TAB_NAME, R.string.bus_tab_textbook.getString())
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Banner auto-loop runs only between onStart and onStop.
        mBinding.banner.start()
    }

    override fun onResume() {
        super.onResume()
        // These three loads repeat on every resume, so the point badge, word study tip and search
        // mode refresh after returning from other screens; banners and tiles do not.
        mViewModel.loadUnclaimedCount()
        mViewModel.loadWordStudyData()
        mViewModel.loadWordSearchType()
        // At most one guide per resume. The app guide wins, and the textbook dialog appears only
        // once the app guide flag is false and its own flag is true or unset.
        if (SharedPreferenceStorage.showAppGuide.orTrue()) {
            showGuidePage()
        }else if(SharedPreferenceStorage.showHomeTextbookGuide.orTrue()) {
            showGuideDialog()
        }
        // Visible while the reset-password tip flag is true or unset.
        mBinding.drawTipIv.isVisible = SharedPreferenceStorage.showResetPwdTip.orTrue()
    }

    override fun onStop() {
        super.onStop()
        mBinding.banner.stop()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Scan results come back through this callback and are passed on unchanged.
        handleScanCode(requestCode, resultCode, data)
    }

    private fun handleScanCode(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes and non-OK results are ignored.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            val qrCode = data?.getStringExtra("params_scan_code")
            runCatching {
                // A null extra becomes an empty string. If parsing or the fetch throws, the
                // failure branch shows the not-exist toast; a parse failure leaves the previous
                // invite code in place.
                wordBattleInviteCode = qrCode.orEmpty().parseJson<ScanCodeModel>().data
                mViewModel.fetchWordBattleInviteInfo(wordBattleInviteCode)
            }.onFailure {
                errorScanCode()
            }
        }
    }
    private fun errorScanCode() {
        // Shown for any failure inside handleScanCode's runCatching block.
        R.string.bus_qrcode_not_exist.toast()
    }

    companion object {
        /**
         * Bundle key naming the tab that showGuideDialog asks the main screen to open.
         */
        private const val JUMP_TAB_NAME = "jump_tab_name"
    }
}
