/*
 * One banner entry; SkillupMainBannerAdapter reads only pic1, the image it displays.
 */
package com.iflytek.component_skillup.api

data class HomeBannerData(
    var id: Int,
    var title: String,
    var pic1: String,
    var url: String
)
