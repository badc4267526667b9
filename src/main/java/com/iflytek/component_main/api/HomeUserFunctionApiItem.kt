/*
 * Describes one feature entry by icon, module and display name, all nullable.
 */
package com.iflytek.component_main.api

data class HomeUserFunctionApiItem(
    val icon: String?,          // 功能ICON
    val module: String?,
    val name: String?,          // 功能名称
)
