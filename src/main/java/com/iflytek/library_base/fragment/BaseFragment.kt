/*
 * Base fragment that inflates a shared container layout and sends every loading, error, empty,
 * no-network and content call to that container, so subclasses switch page states without touching
 * the view tree. A start/stop counter turns the lifecycle into foreground and background hooks for
 * subclasses to override, and the foreground hook is skipped on the very first start. Messages
 * posted to the main-thread handler reach the subclass handleMessage through a weak reference, and
 * all pending ones are dropped when the view is destroyed. The state methods read the binding, so
 * they can only be used after onCreateView has run.
 */
package com.iflytek.library_base.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.base.ActivityController
import com.iflytek.library_base.databinding.BaseFragmentLayoutBinding
import java.lang.ref.WeakReference
import kotlin.math.min
import timber.log.Timber

/**
 * @Desc 所有Fragment基类
 */
abstract class BaseFragment : Fragment() {

    /**
     * Count of starts not yet matched by a stop; the foreground and background hooks fire only
     * when it moves to or from zero.
     */
    private var mSessionDepth = 0
    /**
     * Stays true until the first onStart, so the initial start is not reported as a return to the
     * foreground.
     */
    private var isFirstInit = true
    /**
     * Assigned in onCreateView; since it is lateinit, any state method called before that throws.
     */
    private lateinit var mBinding: BaseFragmentLayoutBinding

    /**
     * 当前fragment的tag，用于fragment添加、查找
     * 注意：Fragment添加获取的TAG长度不能超过23
     */
    val TAG: String = this.javaClass.simpleName
        get() = field.substring(0, min(field.length, 23))

    /**
     * fragment的fragmentManager,仅用于调用，方便操作fragment的显示隐藏和添加
     */
    public val fragmentMgr by lazy {
        // Resolved on first access and then cached; it is the child manager, so it handles
        // fragments nested inside this one, not its siblings.
        childFragmentManager
    }


    /**
     * 这是view处理消息的handler
     */
    protected val handler: FragmentHandler by lazy { FragmentHandler(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        mBinding = BaseFragmentLayoutBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Example: on the first start the depth is 0 and isFirstInit is true, so no hook runs and
        // the depth becomes 1; after a stop brings it back to 0, the next start calls
        // returnToForeground.
        if (mSessionDepth == 0) {
            if (!isFirstInit) {
                returnToForeground()
            }
        }
        isFirstInit = false
        mSessionDepth++
    }


    override fun onResume() {
        super.onResume()
        Timber.i("BaseView onResume: ${this::class.java.simpleName} isHidden:$isHidden")
    }

    override fun onStop() {
        super.onStop()
        // The guard keeps the counter from going negative if stops outnumber starts.
        if (mSessionDepth > 0) {
            mSessionDepth--
        }
        if (mSessionDepth == 0) {
            backToBackground()
        }
    }

    protected open fun returnToForeground() {}

    protected open fun backToBackground() {}

    /**
     * 关闭当前Fragment所在Activity
     */
    fun finishCurrentActivity() {
        // The cast fails when the host is not a BaseActivity, and requireActivity throws when the
        // fragment is detached; in either case the global controller closes its current activity
        // instead.
        try {
            (requireActivity() as BaseActivity).finishCurrent()
        } catch (e: Exception) {
            ActivityController.finishCurrent()
        }
    }

    /**
     * loading状态
     */
    protected fun showLoading() {
        mBinding.baseFragContainer.showLoading()
    }

    /**
     * loading状态
     */
    protected fun showLoading(@LayoutRes layoutId: Int) {
        // The loading layout is sized to wrap its content rather than fill the container.
        mBinding.baseFragContainer.showLoading(
            layoutId,
            FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * error状态
     */
    fun showError() {
        mBinding.baseFragContainer.showError()
    }

    /**
     * error状态
     *
     * @param showReturnBtn 是否展示返回按钮
     */
    protected fun showError(showReturnBtn: Boolean = false) {
        mBinding.baseFragContainer.showError(showReturnBtn = showReturnBtn)
    }

    /**
     * error状态
     *
     * @param text 提示Error文本
     * @param showReturnBtn 是否展示返回按钮
     */
    protected fun showError(text: String, showReturnBtn: Boolean = false) {
        mBinding.baseFragContainer.showError(text, showReturnBtn)
    }

    /**
     * empty状态
     */
    protected fun showEmpty(layoutId: Int) {
        mBinding.baseFragContainer.showEmpty(layoutId)
    }

    /**
     * empty状态
     */
    protected fun showEmpty(view: View) {
        mBinding.baseFragContainer.showEmpty(view)
    }

    /**
     * empty状态
     */
    protected fun showEmpty() {
        mBinding.baseFragContainer.showEmpty()
    }

    /**
     * empty状态
     */
    fun showEmpty(text: String) {
        mBinding.baseFragContainer.showEmpty(text)
    }

    /**
     * error状态
     *
     * @param text 提示Error文本
     */
    protected fun showError(text: String) {
        mBinding.baseFragContainer.showError(text)
    }

    protected fun showNoNet() {
        mBinding.baseFragContainer.showNoNetwork()
    }

    /**
     * success状态
     */
    open fun showContent(view: View) {
        mBinding.baseFragContainer.showContent(view)
    }

    /**
     * success状态
     */
    protected fun showContent(view: Int) {
        mBinding.baseFragContainer.showContent(view)
    }

    /**
     * retry事件
     */
    protected fun setRetryClick(action: () -> Unit) {
        mBinding.baseFragContainer.setOnRetryClickListener(action)
    }

    /**
     * 透明背景
     */
    protected open fun transparentBg() {
        mBinding.baseFragContainer.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token clears every pending message and runnable, so none of them runs against a
        // destroyed view; reading the lazy handler here creates it if it was never used.
        handler.removeCallbacksAndMessages(null)
    }

    protected open fun handleMessage(msg: Message) {}

    class FragmentHandler(fragment: BaseFragment) : Handler(Looper.getMainLooper()) {
        /**
         * A weak reference lets the fragment be collected while messages are still queued; those
         * messages are then ignored.
         */
        private val wrf: WeakReference<BaseFragment>

        init {
            wrf = WeakReference(fragment)
        }

        override fun handleMessage(msg: Message) {
            val fragment = wrf.get()
            fragment?.handleMessage(msg);
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Timber.d("BaseView $TAG onHiddenChanged: $hidden")
    }
}
