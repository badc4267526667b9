/*
 * Declares early and late initialization hooks that take the BaseApplication. The early hook may
 * throw ClassNotFoundException.
 */
package com.iflytek.library_common.init

import com.iflytek.library_base.base.BaseApplication

interface IModuleInit {

    /**
     * 前置初始化
     */
    @Throws(ClassNotFoundException::class)
    fun onInitAhead(application: BaseApplication)

    /**
     * 后置初始化
     */
    fun onInitAfter(application: BaseApplication)

}
