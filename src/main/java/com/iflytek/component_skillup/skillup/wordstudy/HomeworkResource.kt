package com.iflytek.component_skillup.skillup.wordstudy

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 资源信息
 */
@Parcelize
data class HomeworkResource(
    /**
     * 第三方编码
     */
    val resource_code: String = "",
    /**
     * 资源ID
     */
    val resource_id: Int = -1,
    /**
     * 资源等级
     */
    val resource_level: Int = -1,
    /**
     * 密钥信息
     */
    val resource_magicalgo: String = "",

    /**
     * 包名
     */
    val resource_title: String = "",

    /**
     * 资源类型
     */
    val resource_type: Int = -1,
    /**
     * 当前版本
     */
    val resource_version: Int = -1,
    /**
     * 文件地址
     */
    val resource_zip_file_url: String = "",
    /**
     * 本地存储的根路径
     */
    val root_path: String = "",

    ) : Parcelable
