/*
 * Carries a unit's title, id, resources, type and test duration between screens as one
 * Serializable intent extra, so nested ResInfo is Serializable too.
 */
package com.iflytek.component_eiken.normal.home.rwl

import java.io.Serializable

/**
 * @Overview 练习页面跳转参数设置
 */
data class RWLPracticeJumpParams(
    var unitTitle: String,

    var unitId: Int,

    var resEntities: List<ResInfo>,

    var type: Int = 0,

    val testDuration: Int = 0
) : Serializable {

    data class ResInfo(

        var resCode: String,

        var resId: Int,

        var resTitle: String,

        var resType: Int
    ) : Serializable
}
