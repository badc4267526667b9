/*
 * A FrameLayout that keeps its status views as children and shows only the current one. Each show
 * call records the status, adds the target view if it has no parent, then hides every other child.
 * Views therefore stay attached and are reused. The loading, error and no-network views are
 * cached, while content and empty views replace their predecessor. Retry and return actions live
 * in fields read at click time, so they can be set before or after those views exist.
 */
package com.iflytek.library_base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.iflytek.library_base.databinding.BaseLayoutViewStatusEmptyBinding
import com.iflytek.library_base.databinding.BaseLayoutViewStatusErrorBinding
import com.iflytek.library_base.databinding.BaseLayoutViewStatusLoadingBinding
import com.iflytek.library_base.databinding.BaseLayoutViewStatusNoNetworkBinding

/**
 * 多状态容器：内容、加载中、空、错误、无网络，任一时刻只显示其中一个视图
 */
class BaseMultipleStatusContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val STATUS_CONTENT = 0
        const val STATUS_LOADING = 1
        const val STATUS_EMPTY = 2
        const val STATUS_ERROR = 3
        const val STATUS_NO_NETWORK = 4
    }

    /**
     * The last status passed to switchTo; only switchTo writes it.
     */
    var viewStatus = STATUS_CONTENT
        private set

    private val inflater = LayoutInflater.from(context)
    private var mContentView: View? = null
    private var mLoadingView: View? = null
    private var mEmptyView: View? = null
    private var mErrorBinding: BaseLayoutViewStatusErrorBinding? = null
    private var mNoNetworkView: View? = null
    private var mRetryAction: (() -> Unit)? = null
    private var mErrorReturnAction: (() -> Unit)? = null

    /**
     * A getter, so each call builds a fresh params object instead of sharing one between children.
     */
    private val defaultLayoutParams
        get() = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    fun showContent(view: View) {
        // Removes the previous content view first, unless it is this same view, so at most one
        // content view is a child at a time.
        replace(mContentView, view)
        mContentView = view
        switchTo(STATUS_CONTENT, view, defaultLayoutParams)
    }

    fun showContent(@LayoutRes layoutId: Int) {
        showContent(inflater.inflate(layoutId, this, false))
    }

    fun showLoading() {
        // Reuses the cached loading view, which may be a custom one from the layoutId overload,
        // and inflates the default only when none is cached.
        val view = mLoadingView ?: BaseLayoutViewStatusLoadingBinding.inflate(inflater, this, false).root
        mLoadingView = view
        switchTo(STATUS_LOADING, view, defaultLayoutParams)
    }

    /**
     * Always inflates a new view and replaces the cached one; the given params apply when this new
     * view is added.
     */
    fun showLoading(@LayoutRes layoutId: Int, layoutParams: ViewGroup.LayoutParams) {
        val view = inflater.inflate(layoutId, this, false)
        replace(mLoadingView, view)
        mLoadingView = view
        switchTo(STATUS_LOADING, view, layoutParams)
    }

    /**
     * 默认空界面，text 不为空时替换提示文字
     */
    fun showEmpty(text: String = "") {
        // A fresh empty binding is inflated on each call, so text from an earlier call does not
        // carry over; showEmpty(View) removes the previous view.
        val binding = BaseLayoutViewStatusEmptyBinding.inflate(inflater, this, false)
        if (text.isNotEmpty()) {
            binding.emptyText.text = text
        }
        showEmpty(binding.root)
    }

    fun showEmpty(@LayoutRes layoutId: Int) {
        showEmpty(inflater.inflate(layoutId, this, false))
    }

    fun showEmpty(view: View) {
        replace(mEmptyView, view)
        mEmptyView = view
        switchTo(STATUS_EMPTY, view, defaultLayoutParams)
    }

    /**
     * 错误界面，text 不为空时替换提示文字；showReturnBtn 控制返回按钮
     */
    fun showError(text: String = "", showReturnBtn: Boolean = false) {
        // The error binding is inflated once, and its click listeners are set only then; they call
        // whatever the action fields hold when clicked.
        val binding = mErrorBinding ?: BaseLayoutViewStatusErrorBinding.inflate(inflater, this, false).also {
            mErrorBinding = it
            it.root.setOnClickListener { mRetryAction?.invoke() }
            it.errorReturn.setOnClickListener { mErrorReturnAction?.invoke() }
        }
        // Empty text leaves the current message, which after an earlier call with text is that
        // earlier message, not the layout default.
        if (text.isNotEmpty()) {
            binding.errorText.text = text
        }
        // Visibility is set on each call, so the return button follows the latest showReturnBtn.
        binding.errorReturn.visibility = if (showReturnBtn) View.VISIBLE else View.GONE
        switchTo(STATUS_ERROR, binding.root, defaultLayoutParams)
    }

    fun showNoNetwork() {
        // Inflated once; later calls reuse the same view and its retry listener.
        val view = mNoNetworkView ?: BaseLayoutViewStatusNoNetworkBinding.inflate(inflater, this, false).root.also {
            it.setOnClickListener { mRetryAction?.invoke() }
        }
        mNoNetworkView = view
        switchTo(STATUS_NO_NETWORK, view, defaultLayoutParams)
    }

    /**
     * 点击错误界面或无网络界面时重试
     */
    fun setOnRetryClickListener(action: () -> Unit) {
        mRetryAction = action
    }

    /**
     * 错误界面返回按钮的点击
     */
    fun setErrorReturnListener(action: () -> Unit) {
        mErrorReturnAction = action
    }

    private fun replace(old: View?, new: View) {
        // Removes only a view that is still a child here and differs from the new one; re-showing
        // the same view keeps it attached.
        if (old != null && old !== new && old.parent === this) {
            removeView(old)
        }
    }

    private fun switchTo(status: Int, target: View, layoutParams: ViewGroup.LayoutParams) {
        viewStatus = status
        // A view that already has a parent is not added again, so views passed in must be
        // unattached or already children of this container.
        if (target.parent == null) {
            addView(target, layoutParams)
        }
        // Sets every other child, including views added by other code, to GONE, so they take no
        // space.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child === target) View.VISIBLE else View.GONE
        }
    }
}
