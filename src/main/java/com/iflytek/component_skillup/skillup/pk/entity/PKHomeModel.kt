/*
 * Bundles a list of PKType values with a PKUserInfo into one immutable value.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class PKHomeModel(
    val pkType: List<PKType>,
    val userInfo: PKUserInfo
)
