/*
 * Base fragment that takes the host activity and its callback interfaces on attach and reads
 * arguments in onCreate. It splits onResume into a one-time lazyInit, followed by refreshPage on
 * every later resume. The exam-process and fragment-info interface methods are empty defaults for
 * subclasses to override.
 */
package com.iflytek.library_base.fragment

import android.content.Context
import android.os.Bundle
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.listener.IActivityCallback
import com.iflytek.library_base.listener.ICjExamProcessActivityCallback
import com.iflytek.library_base.listener.ICjExamProcessFragmentInfo
import com.iflytek.library_base.listener.IFragmentInfo

/**
 * @Desc 用于实现Lazy加载回调
 */
open class LazyLoadFragment: BaseFragment(), IFragmentInfo, ICjExamProcessFragmentInfo {
    var mCjExamProcessCallback: ICjExamProcessActivityCallback? = null
        protected set
    protected var mActivityCallback: IActivityCallback? = null
    private var mIsFirstLoad: Boolean = true
    lateinit var mActivity: BaseActivity
        protected set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each capture depends on the host's type: if the host does not implement a given type,
        // the matching callback field stays null. mActivity then stays unset, so reading it
        // throws.
        if (context is BaseActivity) {
            mActivity = context
        }
        if (context is IActivityCallback) {
            mActivityCallback = context
        }
        if (context is ICjExamProcessActivityCallback) {
            mCjExamProcessCallback = context
        }
    }

    /**
     * 初始化传参数
     */
    protected open fun initArguments() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments()
    }
    override fun onResume() {
        super.onResume()
        // The flag belongs to the instance, so a view recreated on the same instance gets
        // refreshPage rather than lazyInit.
        if (mIsFirstLoad) {
            lazyInit()
            mIsFirstLoad = false
        } else {
            refreshPage()
        }
    }

    /**
     * 懒加载初始化，首次展示
     */
    protected open fun lazyInit() {}

    /**
     * 从其他页面返回的刷新页面
     */
    open fun refreshPage() {

    }

    override fun startNextSubject() {

    }

    override fun onBackClick() {

    }

    override fun onRightViewClick() {

    }
}
