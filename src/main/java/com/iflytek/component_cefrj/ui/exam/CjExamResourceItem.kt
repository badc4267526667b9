package com.iflytek.component_cefrj.ui.exam

import android.os.Parcelable

// 当前练习的实体对象
@kotlinx.parcelize.Parcelize
data class CjExamResourceItem(
    // 资源id
    var resource_id: Int,
    // 资源标题
    var resource_title: String? = null,
    // 资源代码
    var resource_code: String? = null,
    // 资源类型
    var resource_type: Int,
    // 资源路径
    var resource_file: String? = null,
    // 资源版本
    var resource_version: Int,
    // 资源星级评分
    var star_level: Int,
    // 单题分值
    var total_score: Int,
    // 总题目数量
    var total_count: Int,
    // 当前总分对应档次
    var level_id: Int
): Parcelable
