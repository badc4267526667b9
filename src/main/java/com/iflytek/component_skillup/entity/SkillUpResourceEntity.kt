package com.iflytek.component_skillup.entity

import com.iflytek.component_skillup.SkillUpType

/**
 * 技能提升资源对象实体类
 */
data class SkillUpResourceEntity(
    val resourceId: Int,
    val resourceCode: String,
    val resourceZipUrl: String,
    val resourceVersion: Int,
    val skillUpType: SkillUpType,
    val resourceTitle: String = ""
)
