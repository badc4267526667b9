/*
 * Base activity for the app's screens. onCreate registers a keyboard listener, sets orientation,
 * inflates a shared layout (a toolbar include plus a state-switching content container) and sets
 * up the system bars. It then calls the subclass hooks initParams, initView, initData and
 * setListener in that order. onStart and onStop keep a counter that drives the foreground and
 * background hooks. Toolbar helpers change views and then re-centre the title. Content, loading,
 * empty and error states are delegated to the container. Screen sizing for AutoSize comes from the
 * CustomAdapt overrides at the end.
 */
package com.iflytek.library_base.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.library_base.R
import com.iflytek.library_base.base.ActivityController
import com.iflytek.library_base.databinding.BaseAtyMvvmBinding
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.utils.BaseClickProxy
import com.iflytek.library_base.hideSystemUI
import com.iflytek.library_base.isPad
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import me.jessyan.autosize.internal.CustomAdapt
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min

abstract class BaseActivity : AppCompatActivity(), IBaseView, CustomAdapt {
    /**
     * Set only in initBaseView during onCreate; any toolbar or state helper called earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: BaseAtyMvvmBinding
    /**
     * Counts this instance's own starts minus stops, so it moves between 0 and 1. The foreground
     * hook fires whenever this activity restarts after being stopped, including when a screen that
     * covered it closes.
     */
    private var mSessionDepth: Int = 0

    // 日志标签最多 23 个字符
    val TAG: String = javaClass.simpleName
        get() = field.substring(0, min(field.length, 23))
    /**
     * Keeps the very first onStart from being reported as a return to the foreground.
     */
    private var isFirstInit = true

    // 界面状态管理
    private val mViewModel by viewModels<BaseViewModel>()

    // 错误界面返回按钮的点击事件
    private var errorReturnClick: () -> Unit = { finishCurrent() }

    /**
     * 监听键盘
     */
    private fun addSoftKeyboardChangeListener() {
        // A height above 0 means the keyboard is shown.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            val visible = height > 0
            // Elvis binds tighter than !=, so a null value counts as hidden. The first report of
            // height 0 therefore writes nothing, and observers only see real changes.
            if (mViewModel.softKeyboardVisible.value ?: false != visible) {
                mViewModel.softKeyboardVisible.value = height > 0
            }
        }
    }

    /**
     * 移除对于键盘的监听
     */
    private fun removeSoftKeyboardChangeListener() {
        // Unregisters by window rather than by listener; it runs in onDestroy.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    /**
     * 配置屏幕的style
     */
    private fun configOrientation() {
        // Both opt-outs return early and leave the orientation from the manifest untouched.
        // Otherwise a pad is locked to landscape and a phone to portrait.
        if (useStaticOrientation()) {
            return
        }
        if (useAutoOrientation()) {
            return
        }
        requestedOrientation = if (isPad(this)) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun initBaseView() {

        // The base layout becomes the content view; subclass views are placed inside
        // contentContainer through showContent.
        mBinding = BaseAtyMvvmBinding.inflate(layoutInflater)

        setContentView(mBinding.root)
        if (transparentBar()) {
            ImmersionBar.with(this).transparentBar().statusBarColor(R.color.base_system_bar_transparent).navigationBarColor(
                R.color.base_system_bar_transparent
            ).init()
        } else {
            ImmersionBar.with(this).navigationBarColor(R.color.base_theme_color).init()
        }
        // A hidden toolbar is set to GONE. A shown toolbar is passed to ImmersionBar as the title
        // bar, which places it below the status bar.
        if (!showTopBar()) {
            mBinding.inToolbarRoot.root.visibility = View.GONE
        } else {
            initImmersionBar(mBinding.inToolbarRoot.root)
        }

        // Installs the default return action, finishCurrent; subclasses may call
        // setReturnClickEvent again to replace it.
        setReturnClickEvent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addSoftKeyboardChangeListener()
        configOrientation()
        // The base view must exist before the subclass hooks run, so initView and later hooks can
        // use the toolbar helpers. initParams runs first so views can use the parsed parameters.
        initBaseView()
        initParams()
        initView()
        initData()
        setListener()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only parameters are re-read; views and data are not rebuilt here.
        initParams()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onStart() {
        super.onStart()
        // Trace: the first onStart sees depth 0 with isFirstInit true, so no callback runs, and
        // depth becomes 1. onStop brings depth to 0 and calls backToBackground. The next onStart
        // sees depth 0 with isFirstInit false and calls returnToForeground.
        if (mSessionDepth == 0 && !isFirstInit) {
            //从后台回到前台
            returnToForeground()
        }
        isFirstInit = false
        mSessionDepth++
    }

    override fun onResume() {
        super.onResume()
        Timber.i("BaseView onResume: ${javaClass.simpleName}")
        // The flag is held only while resumed; onPause clears it again.
        if (keepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onPause() {
        super.onPause()
        //暂停之后，取消屏幕常亮
        if (keepScreenOn()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * 进入后台
     */
    override fun onStop() {
        super.onStop()
        // Guards against the counter going below zero.
        if (mSessionDepth > 0) {
            mSessionDepth--
        }
        if (mSessionDepth == 0) {
            // 进入后台
            backToBackground()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        removeSoftKeyboardChangeListener()
    }

    /**
     * 从后台回到了前台，子类需要时会去实现
     */
    protected open fun returnToForeground() {}


    /**
     * 进入后台后的回调，子类会按需实现
     */
    protected open fun backToBackground() {}

    /**
     * 初始化参数
     */
    protected open fun initParams() {}

    /**
     * 是否使用android内置屏幕信息
     */
    protected open fun useStaticOrientation(): Boolean = false

    /**
     * 是否使用系统自带策略
     */
    protected open fun useAutoOrientation(): Boolean = false

    /**
     * 初始化视图
     */
    protected open fun initView() {}

    /**
     * Every subclass must decide whether the screen stays on while resumed.
     */
    protected abstract fun keepScreenOn(): Boolean

    /**
     * 初始化数据
     */
    protected open fun initData() {}

    /**
     * 设置监听
     */
    protected open fun setListener() {}

    /**
     * 是否使用透明的系统栏
     */
    protected open fun transparentBar(): Boolean {
        return false
    }


    /**
     * 是否显示顶部Bar
     */
    protected abstract fun showTopBar(): Boolean

    protected open fun useRightIconToolbar(rightIconId: Int, block: () -> Unit) {
        // Throws when the toolbar is hidden. Otherwise it swaps the right text for the icon and
        // makes the whole icon area clickable.
        if (!showTopBar()) {
            throw IllegalStateException("Please set showTopBar to true")
        }
        mBinding.inToolbarRoot.rightTitle.visibility = View.GONE
        mBinding.inToolbarRoot.rightIvRoot.visibility = View.VISIBLE
        mBinding.inToolbarRoot.baseRightIcon.setImageResource(rightIconId)
        mBinding.inToolbarRoot.rightIvRoot.setOnClickListener {
            block()
        }
        updateTopTitlePadding()
    }

    fun useRightExtraIcon(isVisible: Boolean = true, block: () -> Unit) {
        if (!showTopBar()) {
            throw IllegalStateException("Please set showTopBar to true")
        }
        // isVisible defaults to true; false hides the extra icon but still sets its click action.
        mBinding.inToolbarRoot.extraIvRoot.visibility = if (isVisible) View.VISIBLE else View.GONE
        mBinding.inToolbarRoot.extraIvRoot.onClick {
            block()
        }
        updateTopTitlePadding()
    }

    fun getRightExtraIcon(): ImageView = mBinding.inToolbarRoot.extraRightIcon
    protected fun getRightIconView(): View = mBinding.inToolbarRoot.baseRightIcon

    fun performRightIconClick() {
        // Runs whatever listener useRightIconToolbar last set on the right icon area.
        mBinding.inToolbarRoot.rightIvRoot.performClick()
    }

    /**
     * 动态显示或隐藏右侧图标
     * @param show Boolean
     */
    open fun showRightIcon(show: Boolean) {
        // Uses GONE, so the right group shrinks and the title padding is recomputed.
        mBinding.inToolbarRoot.rightIvRoot.visibility = if (show) View.VISIBLE else View.GONE
        updateTopTitlePadding()
    }


    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected open fun initImmersionBar(topBar: View) {
        ImmersionBar.with(this).titleBar(topBar).init()
    }

    /**
     * 全屏
     */
    protected open fun fullScreen(hideAll: Boolean = false) {
        // Does nothing while the toolbar is shown. hideAll delegates to hideSystemUI; otherwise
        // ImmersionBar goes full screen.
        if (showTopBar()) {
            return
        }
        if (hideAll) {
            hideSystemUI()
        } else {
            ImmersionBar.with(this).run {
                this.fullScreen(true)
                this.init()
            }
        }
    }

    /**
     * 设置点击事件
     */
    protected open fun setReturnClickEvent(
        block: () -> Unit = { finishCurrent() }
    ) {
        // Each call replaces the previous return listener.
        mBinding.inToolbarRoot.returnRoot.setOnClickListener(BaseClickProxy({ block() }))
    }

    /**
     * 设置右侧点击事件
     */
    protected open fun setRightTitleClickEvent(block: () -> Unit) {
        mBinding.inToolbarRoot.rightTitle.onClick {
            block()
        }
    }

    /**
     * 隐藏返回按钮
     */
    protected fun goneReturnBtn() {
        mBinding.inToolbarRoot.returnRoot.visibility = View.GONE
    }

    /**
     * 设置标题
     */
    protected fun setTopBarTitle(text: String) {
        mBinding.inToolbarRoot.title.text = text
        updateTopTitlePadding()
    }

    /**
     * 设置标题
     */
    @SuppressLint("SetTextI18n")
    protected fun setTopBarTitle(stringResId: Int) {
        setTopBarTitle(getString(stringResId))
    }

    /**
     * 如果顶部左右两侧区域宽度不一样，那么会导致中间的title发生位置偏移
     * 因此给标题两侧加上相同的padding
     */
    private fun updateTopTitlePadding() {
        val root = mBinding.inToolbarRoot.root
        // Deferred to the next pre-draw so the widths reflect the new content. The listener
        // removes itself, so it runs once per call.
        root.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                root.viewTreeObserver.removeOnPreDrawListener(this)
                mBinding.inToolbarRoot.apply {
                    // Example: with a left group 48px wide and a right group 120px wide, both
                    // sides get 120px of padding, which keeps the title centred.
                    val maxSize = max(leftGroup.width, rightGroup.width)
                    titleLayout.setPadding(maxSize, 0, maxSize, 0)
                }
                return true
            }
        })
    }

    /**
     * 获取topBar的中间部分
     */
    protected fun getTopBarTitleView(): TextView {
        return mBinding.inToolbarRoot.title
    }

    /**
     * 设置TopBar背景色
     */
    protected fun setTopBarBg(@DrawableRes resId: Int) {
        mBinding.inToolbarRoot.toolbarRoot.setBackgroundResource(resId)
    }

    /**
     * 自定义布局
     */
    protected fun <T : ViewBinding> setCustomTitleView(vb: T, block: T.() -> Unit) {
        // The block configures the binding before it is attached. All views in titleLayout are
        // then replaced, including the default title TextView.
        vb.run(block)
        mBinding.inToolbarRoot.titleLayout.removeAllViews()
        mBinding.inToolbarRoot.titleLayout.addView(vb.root)
        updateTopTitlePadding()
    }


    /**
     * 获取右侧标题的控件
     * @return AppCompatTextView
     */
    protected fun getRightTitleView(): AppCompatTextView {
        return mBinding.inToolbarRoot.rightTitle
    }

    @SuppressLint("SetTextI18n")
    protected fun setRightTitle(text: String) {
        mBinding.inToolbarRoot.rightTitle.text = text
        updateTopTitlePadding()
    }

    protected fun setRightTitle(stringResId: Int) {
        setRightTitle(getString(stringResId))
    }

    /**
     * 显示和隐藏左侧标题
     * @param show Boolean
     * @param leftTitle Int
     */
    protected fun showLeftTitle(show: Boolean, @StringRes leftTitle: Int = 0) {
        // The left title and the return button are exclusive. With show true, leftTitle must be a
        // valid string resource, because getString runs on it.
        mBinding.inToolbarRoot.leftTitle.visibility = if (show) View.VISIBLE else View.GONE
        mBinding.inToolbarRoot.returnRoot.visibility = if (show) View.GONE else View.VISIBLE
        if (show) {
            mBinding.inToolbarRoot.leftTitle.text = getString(leftTitle)
        }
        updateTopTitlePadding()
    }

    protected fun setLeftTitleClickEvent(block: () -> Unit) {
        mBinding.inToolbarRoot.leftTitle.onClick {
            block()
        }
    }

    protected fun showRightTitle(show: Boolean) {
        // Uses INVISIBLE, so the right group keeps its width when the title is hidden.
        mBinding.inToolbarRoot.rightTitle.visibility = if (show) View.VISIBLE else View.INVISIBLE
        updateTopTitlePadding()
    }

    protected fun setRightTitleClickable(clickable: Boolean) {
        mBinding.inToolbarRoot.rightTitle.isClickable = clickable
    }

    /**
     * 显示主界面
     */
    override fun showContent(view: View) {
        this.mBinding.contentContainer.showContent(view)
    }

    /**
     * 显示加载中
     */
    override fun showLoading() {
        this.mBinding.contentContainer.showLoading()
    }

    /**
     * 显示空界面
     */
    override fun showEmpty() {
        this.mBinding.contentContainer.showEmpty()
    }

    /**
     * 显示错误界面
     */
    override fun showError() {
        this.mBinding.contentContainer.showError()
    }


    /**
     * 动态显示文本提示
     */
    protected fun showEmpty(text: String) {
        this.mBinding.contentContainer.showEmpty(text)
    }

    /**
     * 动态显示错误提示信息
     */
    protected fun showError(text: String) {
        this.mBinding.contentContainer.showError(text)
    }

    /**
     * 动态显示错误提示信息 (默认没带返回按钮)
     */
    protected fun showError(text: String = "", showReturnBtn: Boolean = false) {
        // Calls with one argument resolve to showError(text) and calls with none to showError().
        // This overload is chosen only when showReturnBtn is passed.
        this.mBinding.contentContainer.showError(text, showReturnBtn)
        if (showReturnBtn) {
            // Reads errorReturnClick at call time, so setErrorReturnClickEvent must run before
            // this to take effect.
            this.mBinding.contentContainer.setErrorReturnListener(errorReturnClick)
        }
    }

    /**
     * 设置顶部的隐藏
     */
    protected fun setTopBarVisibility(visible: Int) {
        mBinding.inToolbarRoot.root.visibility = visible
    }

    /**
     * 显示自定义空界面布局
     */
    override fun showCustom(layoutId: Int) {
        // A custom layout is shown through the container's empty state.
        this.mBinding.contentContainer.showEmpty(layoutId)
    }

    /**
     * 重试按钮点击回调
     */
    protected fun setRetryClick(action: () -> Unit) {
        this.mBinding.contentContainer.setOnRetryClickListener(action)
    }

    open fun finishCurrent() {
        // Both the toolbar return button and the error return button fall back to this by default.
        ActivityController.finishCurrent()
    }

    /**
     * 关闭所有页面
     */
    protected fun finishAll() {
        ActivityController.finishAll()
    }

    /**
     * Is base on width boolean.
     *
     * @return the boolean
     */
    override fun isBaseOnWidth(): Boolean {
        // Returns false only when useStaticOrientation is true and isPad() is false; otherwise
        // AutoSize adapts on width.
        return !useStaticOrientation() || isPad()
    }

    override fun getSizeInDp(): Float {
        // Design size in dp that AutoSize maps onto the screen: 1024 on a pad, 375 on a phone.
        return if (isPad(this)) {
            1024f
        } else {
            375f
        }
    }

    /**
     * 错误界面点击
     */
    protected open fun setErrorReturnClickEvent(block: () -> Unit) {
        // Affects only showError calls made after this one with showReturnBtn true.
        errorReturnClick = block
    }

}
