/*
 * Base for tab pages that calls resumeAction each time the fragment is shown again through
 * hide/show switching.
 */
package com.iflytek.library_base.fragment

/**
 * @Desc Tab主页面的Fragment基类
 */
abstract class BaseTabFragment : LazyLoadFragment() {
    /**
     * fragment切换
     * 主要用于MainActivity中的fragment切换操作
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the change to visible triggers it, not hiding.
        if (!hidden) {
            resumeAction()
        }
    }

    /**
     * onHiddenChanged切换到Tab时，恢复Fragment的相关操作
     */
    abstract fun resumeAction()

}
