/*
 * Route paths for Fragment pages, each under a group whose first segment ends in "_f", kept apart
 * from the "_a" Activity groups.
 */
package com.iflytek.library_common.router

/**
 * 路由Fragment地址，格式为: path2=”/完整路由路径”;
 * 1、 完整路由路径的最低层级为组（module）
 * 2、 组名命名规则：端名_模块名，要求只能设计英文字母、数字和“_”分割符
 */
object RouterFragmentPath {

    const val PAGER_MAIN_HOME = "/main_f/main_home"

    const val PAGER_EIKEN = "/eiken_f/eiken"

    const val PAGER_HOMEWORK = "/homework_f/homework"

    const val PAGER_TEXTBOOK = "/textbook_f/textbook"
    const val PAGER_TEXTBOOK_MAIN = "/textbook_f/textbook_main"

    const val PAGER_SKILL_UP = "/skill_up_f/skill_up"

    const val PAGER_CEFR_J = "/cefr_j_f/cefr_j"
}
