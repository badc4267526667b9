/*
 * The states the result page moves through, where ResultComposePage starts collecting at Loading
 * and Success carries module-specific settings.
 */
package com.iflytek.elst.library_compose.questionsets.result.page

/**
 * 布局接收的信息
 */
sealed class ResultPageConfig {
    object Uninitialized : ResultPageConfig() // 未初始化

    object Loading : ResultPageConfig() // 加载中
    object Fail : ResultPageConfig() // 加载失败
    object SuccessMark : ResultPageConfig() // 加载成功成功
    data class Success(val config: ResultPageSuccessConfig) : ResultPageConfig()  // 各个不同的模块页面成功

}
