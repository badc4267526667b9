/*
 * Carries one player's summary for a PK training log entry; it implements Serializable so
 * instances can go through Java serialization.
 */
package com.iflytek.component_skillup.skillup.pk.entity

import java.io.Serializable

data class PKTrainLogResultEntity(
    val userName: String,
    val userAvatar: String,
    //0：没有结果（不显示）；1：胜利（红色）；2：失败（灰色）；3：平局（灰色）；
    val resultStatus: Int,
    val userLevel: String,
    val userLevelInt: Int,
    val correctCount: String,
    val correctRate: String,
    val battleScore:Int,
):Serializable
