package com.iflytek.component_skillup.skillup.wordstudy

/**
 * 通用资源接口实体
 */
data class CommonResInfoApiEntity  (

    /**
     * 资源信息
     */
    val resource: HomeworkResource,

    /**
     * 资源包信息
     */
    val resource_items: MutableList<HomeworkResource>?
)
