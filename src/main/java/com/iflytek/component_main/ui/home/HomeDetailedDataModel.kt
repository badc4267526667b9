package com.iflytek.component_main.ui.home

/**
 * 首页功能性的数据
 */
data class HomeDetailedDataModel(
    /**
     * 词霸的访问权限
     */
    val wordBattlePermission: Boolean = false,

    /**
     * 未读消息数
     */
    val unreadMsgNumber: Int = 0,

    /**
     * 待领取的任务数
     */
    val unclaimedMissionNumber: Int = 0,

    /**
     * 是否存在学习未完成的信息
     */
    val wordStudyUnfinishedTip: Boolean = false,

    /**
     * 查询的词汇类型
     */
    val wordSearchType: Int = 1,

    /**
     * 密码是否需要修改
     */
    val pwdResetTip: Boolean = false,

    /**
     * 上一次主页点击模块的Code
     */
    val lastModuleCode: String = "",
)
