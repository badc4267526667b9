/*
 * Holds one home banner entry; all five fields are nullable.
 */
package com.iflytek.component_main.api

data class HomeBannerApiItem(
    val id: Int?,
    val open_with: Int?,
    val pic1: String?,
    val title: String?,
    val url: String?
)
