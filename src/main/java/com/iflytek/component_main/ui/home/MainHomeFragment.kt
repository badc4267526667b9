/*
 * Builds the home tab: a banner carousel, a fixed grid of common functions, horizontal lists of
 * user functions and favourite modules, and header buttons for the drawer, feedback, messages and
 * scanning. onViewCreated injects the ARouter services, sets up the views, then observes the view
 * model's LiveData. The data order is main data first, then detailed data: resumeAction or the
 * retry button fetches main data, and only a successful main result fills the banner and lists and
 * then asks for the detailed data that drives badges and button states. A scan result comes back
 * through onActivityResult. It is parsed into an invite code kept in mBattleInviteCode, and invite
 * info is fetched with it. When that succeeds, a dialog opens whose confirm button navigates with
 * the stored code.
 */
package com.iflytek.component_main.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainFragmentHomeBinding
import com.iflytek.component_main.ui.home.HomeMainDataModel.HomeBannerData
import com.iflytek.component_main.ui.home.HomeMainDataModel.UserFunctionData
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.BaseTabFragment
import com.iflytek.library_business.dialog.WordBattleInviteInfoDialog
import com.iflytek.library_business.entity.ScanCodeModel
import com.iflytek.library_business.entity.WordBattleInviteInfo
import com.iflytek.library_business.feedback.FeedbackActivity
import com.iflytek.library_business.utils.jumpWeb
import com.iflytek.library_common.env.AppEnvUtils
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.router.navigateTo
import com.iflytek.library_common.router.navigateToForResultFromFragment
import com.iflytek.library_common.services.IAiCoursePageJumpService
import com.iflytek.library_common.services.ILivePageJumpService
import com.iflytek.library_common.services.IMainPageJumpService
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.SpaceHorizontalDecoration
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhpan.bannerview.BannerViewPager
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

class MainHomeFragment : BaseTabFragment() {

    /**
     * Filled by ARouter.inject in initParams. Being lateinit, reading one before injection throws,
     * which is why the message click checks isInitialized first.
     */
    @Autowired(name = "/main_s/main_jump")
    lateinit var mMainService: IMainPageJumpService

    @Autowired(name = "/ai_course_s/aicourse_jump")
    lateinit var mAiService: IAiCoursePageJumpService

    @Autowired(name = "/live_s/live_jump")
    lateinit var mLiveService: ILivePageJumpService

    /**
     * Set in initBannerView by a safe cast, so it stays null if the binding's banner view is not a
     * BannerViewPager; banner setup and setHomeBannerData are then skipped.
     */
    private var mBanner: BannerViewPager<HomeBannerData>? = null
    /**
     * Invite code from the latest successful scan parse; the invite dialog's confirm callback
     * reads it when tapped, so a newer scan overwrites what that callback sends.
     */
    private var mBattleInviteCode = ""

    /**
     * Inflated on first access and held by the lazy delegate for the fragment's lifetime.
     */
    private val mBinding by lazy {
        MainFragmentHomeBinding.inflate(layoutInflater)
    }

    private val mViewModel by viewModels<MainHomeViewModel>()

    private val mCommonFuncAdapter by lazy {
        HomeCommonFunctionAdapter()
    }
    private val mFavoriteModuleAdapter by lazy {
        HomeFavoriteModuleAdapter()
    }
    private val mUserFuncAdapter by lazy {
        HomeUserFunctionAdapter()
    }

    /**
     * Created on first use, which is the first handleDetailedData call, and bound to msgRoot so
     * the unread count sits at its top end corner.
     */
    private val mUnreadBadge by lazy { initBadgeView() }

    /**
     * initParams must come first so the services are injected before any click runs. initView must
     * come before initData so the adapters and banner exist when the observers deliver data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initParams()

        initView()

        initData()
    }

    private fun initParams() {
        ARouter.getInstance().inject(this)

        ImmersionBar.setTitleBar(this, mBinding.customToolBar)

        debugToast("Current Env: ${AppEnvUtils.currentEnv()}")
    }

    private fun initView() {
        // The loading state lasts until main data arrives: success calls showContent, failure
        // calls showError, whose retry refetches.
        showLoading()
        initBannerView()
        initClickEvent()
        initRecyclerView()
    }

    private fun initBannerView() {
        mBanner = mBinding.banner as? BannerViewPager<HomeBannerData>
        mBanner?.apply {
            adapter = HomeBannerAdapter()

            // getOrNull makes an out-of-range position give a null banner and so an empty link.
            // Links starting with "/" are in-app routes matched by toBannerJumpType; every other
            // link, including that empty one, goes to jumpWeb.
            setOnPageClickListener { _, pos ->
                val banner = data.getOrNull(pos)
                val link = banner?.linkedUrl.orEmpty()
                if (link.startsWith("/")) {
                    when (link.toBannerJumpType()) {
                        BannerJumpType.WordBattle -> {
                            navigateTo("/word_battle_a/main")
                        }

                        BannerJumpType.Unknown -> {
                            debugToast("Error type")
                        }

                        else -> {
                            // ignore
                        }
                    }
                } else {
                    link.jumpWeb(requireContext())
                }
            }

            setIndicatorSlideMode(3)
            setPageStyle(8, 0.85f)
            setPageMargin(dp2pxInt(10f))
            setRevealWidth(dp2pxInt(15f))
            setIndicatorSliderColor(
                getColorCompat(R.color.common_placeholder_image), getColorCompat(R.color.common_white)
            )
            registerLifecycleObserver(lifecycle)
            // Built here with no data; setHomeBannerData later calls create(bannerData) to fill
            // it.
            create()
        }
    }

    private fun initClickEvent() {
        mBinding.openDrawIv.onClick {
            // The drawer lives outside this fragment, so opening it is requested by posting on
            // this bus key for whoever observes it.
            LiveEventBus.get("msg_key_open_drawer", NoneParamsMsgEvent::class.java)
                .post(NoneParamsMsgEvent)
        }

        mBinding.feedbackRoot.onClick {
            FeedbackActivity.startActivity(requireActivity())
        }

        mBinding.msgRoot.onClick {
            if (::mMainService.isInitialized) {
                mMainService.jumpMsgPage()
            }
        }

        mBinding.scanRoot.onClick { // 跳转扫码拿数据
            // The same request code is passed as the result code and as an extra, so
            // handleScanCode can match the result when it returns.
            navigateToForResultFromFragment(this@MainHomeFragment, "/scan_code_a/scan_code", REQUEST_SCAN_CODE) {
                it.putInt("request_code", REQUEST_SCAN_CODE)
            }
        }

        mBinding.favoriteTitleRoot.onClick { // 跳转收藏列表
            MainHomeFavoriteActivity.startActivity(requireActivity())
        }

        mBinding.continueLastBtn.onClick { // 继续学习
            // Uses the last detailed data received; if none has arrived yet or the code is blank,
            // the tap does nothing.
            val nextModuleId = mViewModel.homeDetailedData.value?.lastModuleCode.orEmpty()
            if (nextModuleId.isBlank()) {
                return@onClick
            }
            mViewModel.routeToSpecificModule(nextModuleId)
        }

        // Retry refetches only main data; detailed data follows from the main success observer.
        setRetryClick {
            mViewModel.fetchHomeMainData()
        }
    }

    private fun initRecyclerView() {
        mBinding.commonFuncRv.apply {
            adapter = mCommonFuncAdapter
            layoutManager = GridLayoutManager(requireContext(), 3)

            // isFastClick drops rapid repeat taps so one tap does not navigate twice; the two
            // lists below use the same guard.
            mCommonFuncAdapter.setOnItemClickListener { _, _, pos ->
                if (isFastClick()) {
                    return@setOnItemClickListener
                }
                when (mCommonFuncAdapter.getItem(pos)) {
                    HomeCommonFunction.RANKING -> {
                        navigateTo("/skill_up_a/ranking")
                    }

                    HomeCommonFunction.MISSION -> {
                        navigateTo("/point_a/main")
                    }

                    HomeCommonFunction.STUDY_REPORT -> {
                        navigateTo("/skill_up_a/studyreport")
                    }

                    else -> {
                        // ignore
                    }
                }
            }
        }

        mBinding.userFuncRv.apply {
            adapter = mUserFuncAdapter
            addItemDecoration(SpaceHorizontalDecoration(dp2pxInt(15f)))
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

            mUserFuncAdapter.setOnItemClickListener { _, _, pos ->
                if (isFastClick()) {
                    return@setOnItemClickListener
                }
                val data = mUserFuncAdapter.getItem(pos)
                mViewModel.routeToSpecificModule(data.moduleCode)
            }
        }

        mBinding.favoriteRv.apply {
            adapter = mFavoriteModuleAdapter
            addItemDecoration(SpaceHorizontalDecoration(dp2pxInt(15f)))
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

            mFavoriteModuleAdapter.setOnItemClickListener { _, _, pos ->
                if (isFastClick()) {
                    return@setOnItemClickListener
                }
                val data = mFavoriteModuleAdapter.getItem(pos)
                mViewModel.routeToSpecificModule(data.moduleCode)
            }
        }

        // The grid shows every enum entry in declaration order; handleDetailedData looks up
        // MISSION's position in the same entries list, so the two stay aligned.
        mCommonFuncAdapter.setList(HomeCommonFunction.entries)
    }

    private fun initBadgeView(): Badge {
        val badge = QBadgeView(requireContext()).bindTarget(mBinding.msgRoot)
        badge.setBadgeTextSize(12f, true)
        badge.setBadgePadding(5f, true)
        badge.setBadgeGravity(Gravity.END or Gravity.TOP)
        return badge
    }

    private fun initData() {
        // Detailed data is fetched only inside the success branch, so each successful main fetch
        // triggers one detailed fetch and a failed one triggers none.
        mViewModel.homeMainData.observe(viewLifecycleOwner) { rsp ->
            rsp.success { data: HomeMainDataModel ->
                setHomeBannerData(data.bannerData)
                setUserFunctionData(data.userFunction)
                setFavoriteModuleData(data.favoriteModule)
                showContent(mBinding.root)
                mViewModel.fetchHomeDetailedData()
            }
            rsp.fail { _ ->
                showError()
            }
        }

        mViewModel.homeDetailedData.observe(viewLifecycleOwner) { data ->
            handleDetailedData(data)
        }

        mViewModel.wordBattleInviteInfo.observe(viewLifecycleOwner) { rsp ->
            rsp.success { data: WordBattleInviteInfo ->
                WordBattleInviteInfoDialog.showDialog(
                    childFragmentManager, data.avatar, data.player_name
                ) {
                    navigateTo("/word_battle_a/main") {
                        it.putString("wb_invite_code", mBattleInviteCode)
                    }
                }
            }
            rsp.fail { exp ->
                when (exp.errorType) {
                    // An error of type 2 is dropped silently; every other failure shows the
                    // check-network toast.
                    2 -> {
                        // ignore
                    }
                    else -> {
                        toast(R.string.bus_checknet_retry)
                    }
                }
            }
        }
    }

    private fun setHomeBannerData(bannerData: List<HomeBannerData>) {
        val banner = mBanner ?: return
        // List equality skips rebuilding the banner when a refetch returns the same items, such as
        // on a repeated resume.
        if (banner.data == bannerData) {
            return
        }
        banner.create(bannerData)
    }

    private fun setUserFunctionData(userFunction: List<UserFunctionData>) {
        mUserFuncAdapter.setList(userFunction)
    }

    private fun setFavoriteModuleData(favoriteModule: List<FavoriteModuleData>) {
        // Exactly one of the list and the empty layout is visible, e.g. an empty list hides the
        // RecyclerView and shows the empty layout.
        mBinding.favoriteRv.visibility = if (favoriteModule.isNotEmpty()){
            View.VISIBLE
        } else {
            View.GONE
        }

        mBinding.emptyLayout.root.visibility = if(favoriteModule.isEmpty()){
            View.VISIBLE
        } else {
            View.GONE
        }

        // Caps the list at MAX_FAVORITE_ITEM_COUNT: 15 items give end 10 and show the first 10,
        // while 3 items give end 3 and show all.
        val end = favoriteModule.size.coerceAtMost(MAX_FAVORITE_ITEM_COUNT)
        mFavoriteModuleAdapter.setList(favoriteModule.subList(0, end))
    }

    private fun handleDetailedData(detailedData: HomeDetailedDataModel) {
        // 词汇对战总开关
        mBinding.scanRoot.visibility = if (detailedData.wordBattlePermission) View.VISIBLE else View.GONE

        // 消息中心
        mUnreadBadge.setBadgeNumber(detailedData.unreadMsgNumber)

        // 积分中心
        HomeCommonFunction.MISSION.badgeNum = detailedData.unclaimedMissionNumber
        // badgeNum is set on the enum constant itself, so the value is shared by every holder of
        // MISSION. The changed row is then found by its index, and notifyItemChanged with a
        // payload rebinds only that row.
        val rule = HomeCommonFunction.entries
        val pos = rule.indices.firstOrNull {
            HomeCommonFunction.MISSION ==  rule[it]
        } ?: -1
        mCommonFuncAdapter.notifyItemChanged(pos, HomeCommonFunction.MISSION)

        // 其他
        mBinding.drawTipIv.visibility = if (detailedData.pwdResetTip) View.VISIBLE else View.GONE
        mBinding.continueLastBtn.apply {
            // isEnabled is assigned before the background is picked, so the conditional below
            // reads the new state.
            isEnabled = detailedData.lastModuleCode.isNotBlank()
            setBackgroundResource(
                if (isEnabled) {
                    R.drawable.main_bg_continue_last_enabled
                } else {
                    R.drawable.main_bg_continue_last_unenabled
                }
            )
        }
    }

    /**
     * Each resume refetches main data, which then also refreshes detailed data.
     */
    override fun resumeAction() {
        mViewModel.fetchHomeMainData()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results not meant for the scan screen pass through handleScanCode untouched because of
        // its request-code check.
        handleScanCode(requestCode, resultCode, data)
    }

    private fun handleScanCode(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a RESULT_OK reply to the scan request is handled; cancelled scans and other
        // requests are ignored without feedback.
        if (requestCode != REQUEST_SCAN_CODE) {
            return
        }

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        val originCode = data?.getStringExtra("params_scan_code")

        // A missing extra becomes an empty string. Any exception from parsing or from the fetch
        // call lands in onFailure and shows the not-exist toast. If parsing throws,
        // mBattleInviteCode keeps its previous value.
        runCatching {
            val code = originCode.orEmpty()
            mBattleInviteCode = code.parseJson<ScanCodeModel>(ScanCodeModel::class.java).data
            mViewModel.fetchWordBattleInviteInfo(mBattleInviteCode)
        }.onFailure {
            errorScanCode()
        }
    }

    private fun errorScanCode() {
        toast(R.string.bus_qrcode_not_exist)
    }

    companion object {
        /**
         * Request code shared by the scan launch and the result check.
         */
        private const val REQUEST_SCAN_CODE = 1000
        /**
         * Upper bound on favourite items shown on the home screen.
         */
        private const val MAX_FAVORITE_ITEM_COUNT = 10
    }
}
