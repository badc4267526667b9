package com.iflytek.library_common.router

/**
 * 路由Service地址，格式为: path2=”/完整路由路径”;
 * 1、 完整路由路径的最低层级为组（module）
 * 2、 组名命名规则：端名_模块名，要求只能设计英文字母、数字和“_”分割符
 */
object RouterServicePath {

    //Main page jump service interface
    const val MAIN_ACTIVITY_JUMP_ACTION = "/main_s/main_jump"

    //AI Live page jump service interface
    const val LIVE_ACTIVITY_JUMP_ACTION = "/live_s/live_jump"

    //AI course page jump service interface
    const val AI_COURSE_ACTIVITY_JUMP_ACTION = "/ai_course_s/aicourse_jump"

    //Homework page jump service interface
    const val HOMEWORK_ACTIVITY_JUMP_ACTION = "/homework_s/homework_jump"

    //Writing page jump service interface
    const val WRITING_JUMP_ACTION = "/writing_s/writing"

    /**
     * This route sits in the homework_s group, not a group of its own, so it is registered
     * together with HOMEWORK_ACTIVITY_JUMP_ACTION.
     */
    const val WORD_STUDY_JUMP_ACTION = "/homework_s/word_study_homework_jump"


    /**
     * Skill-up service routes use skill_up_s, which is separate from the skill_up_a activity
     * group.
     */
    const val SKILL_UP_JUMP_ACTION = "/skill_up_s/skill_up_jump"
}
