package com.iflytek.component_homework.normal.home

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *@Description 作业包实体类
 */
@Parcelize
data class HomeworkResource(
    /**
     * 作业编码
     */
    val resource_code: String ="",

    /**
     * 作业id
     */
    val resource_id: Int = -1,

    /**
     * 作业等级
     */
    val resource_level: Int = -1,

    //麦魔项目的作业 magicalgo
    val resource_magicalgo: String = "",

    /**
     * 作业名
     */
    val resource_title: String = "",

    /**
     * 作业类型
     */
    val resource_type: Int = -1,

    /**
     * 作业版本
     */
    val resource_version: Int = -1,

    /**
     * zip下载路径
     */
    val resource_zip_file_url: String = "",

    /**
     * zip地址
     */
    val root_path: String = ""
): Parcelable
