/*
 * Holds the ARouter route paths for Activity pages, together with the Bundle extra keys and
 * request codes those pages use. Each path has the form "/group/page", and its first segment is
 * the module name followed by "_a". Constants without a leading slash are extra keys, not routes.
 * The extension functions in RouterExts take these paths as their path argument.
 */
package com.iflytek.library_common.router

/**
 * 路由Activity地址，格式为: path2=”/完整路由路径”;
 * 1、 完整路由路径的最低层级为组（module）
 * 2、 组名命名规则：端名_模块名，要求只能设计英文字母、数字和“_”分割符
 */
object RouterActivityPath {

    /**************************** main **************************************/
    //用户首页
    const val PAGER_MAIN = "/main_a/main"
    //消息
    const val PAGER_MSG = "/main_a/msg"
    //引导页
    const val PAGER_GUIDE = "/app_a/guide"
    //R卡概览
    const val PAGER_USER_CARD_OVERVIEW = "/main_a/user_card_overview"
    /**************************** textbook **************************************/
    const val PARAMS_TEXTBOOK_MULTI_LEVEL = "/textbook_a/textbook_multi_level"
    /**************************** live **************************************/
    //直播间
    const val PAGER_LIVE = "/live_a/live"
    /**************************** aicourse **************************************/
    //AI课程
    const val PAGER_AI_COURSE = "/ai_course_a/ai_course"
    /**************************** homework **************************************/
    //作业预览
    const val HW_HOMEWORK_ID = "homework_id"
    /**
     * HW_HOMEWORK_ID above is a key, not a route; this page and the next both sit in the
     * "homework_a" group segment.
     */
    const val PAGER_HOMEWORK_PREVIEW = "/homework_a/homework_preview"
    const val PAGER_HOMEWORK_PREDETAIL = "/homework_a/homework_predetail"
    /************************************ Prepared to eiken module **********************************************/
    const val PAGER_EIKEN_NATIONAL = "/eiken_a/national"
    /**
     * Extras are matched by exact string, so the all-caps value of EIKEN_TYPE_ID ("TYPE") must be
     * read back with this constant and not with a lowercase literal.
     */
    const val PAGER_EIKEN_TRAINING = "/eiken_a/eiken_training"
    const val PAGER_TOKYO_HIGHER = "/eiken_a/tokyo_higher"
    const val PAGER_EIKEN_WORD_MAP = "/eiken_a/word_map"
    const val PAGER_EIKEN_COMMON_TAB = "/eiken_a/common_tab"
    const val EIKEN_TYPE_ID = "TYPE"
    const val PAGER_EIKEN_RWL = "/eiken_a/eiken_rwl_list"
    const val PAGER_EIKEN_SPEAKING = "/eiken_a/eiken_speaking"
    /************************************ Prepared to skill module **********************************************/
    //学情报告
    const val PAGER_STUDYREPORT = "/skill_up_a/studyreport"
    //排行榜页面
    const val PAGER_RANKING = "/skill_up_a/ranking"
    //训练馆
    const val PAGER_ARENA = "/skill_up_a/arena"
    //知识点二级页面通用跳转
    const val PAGER_SU_LIST = "/skill_up_a/su_list"
    //单词闯关
    const val PAGER_SU_WORD = "/skill_up_a/su_work"
    /**
     * This path sits in the same "skill_up_a" group as the word page above.
     */
    const val PAGER_SU_PHONETIC = "/skill_up_a/su_phonetic"
    //字帖校正
    const val PAGER_SU_WS_EMEND = "/skill_up_a/su_ws_emend"
    //自由点读
    const val PAGER_SU_FREE_READING = "/skill_up_a/su_free_reading"
    //易错分析/错词本/生词本/重点词汇
    const val PAGER_SU_TYPE_LIST = "/skill_up_a/su_type_list"
    //作文批改
    const val PAGER_SU_WRITING = "/skill_up_a/su_writing"
    //熟词本
    const val PAGER_SU_DICTIONARY = "/skill_up_a/su_dictionary"
    //易错分析二级列表
    const val PAGER_SU_DICTIONARY_DETAIL = "/skill_up_a/su_dictionary_detail"
    /**
     * These three plan pages (list, config, detail) share the "su_ws_plan_" prefix inside the
     * skill_up_a group.
     */
    const val PAGER_SU_WS_PLAN_LIST = "/skill_up_a/su_ws_plan_list"
    const val PAGER_SU_WS_PLAN_CONFIG = "/skill_up_a/su_ws_plan_config"
    const val PAGER_SU_WS_PLAN_DETAIL = "/skill_up_a/su_ws_plan_detail"
    //课内同步
    const val PAGER_SU_PRACTICE = "/skill_up_a/su_practice"
    //自由作文
    const val PAGER_FREE_WRITING = "/writing_a/free_writing"
    //智能作文
    const val PAGER_WRITING = "/writing_a/writing"

    /************************************ Prepared to cefr module **********************************************/
    //CERF 二级页面
    const val REQUEST_CODE = "request_code"
    /**
     * The cefr section declares keys only; the cefr_j route is the fragment path in
     * RouterFragmentPath. The REQUEST_CODE value above matches the "request_code" literal that
     * navigateToForResult writes, so changing one side alone breaks the read.
     */
    const val JUMP_PARAMS = "jump_params"
    const val JUMP_TAB_NAME = "jump_tab_name"
    const val STAGE_ID = "stage_id"
    const val TOPIC_ID = "topic_id"

    /************************************ Prepared to book module **********************************************/
    //电子书2级页面
    const val PAGER_READER_BOOK_DETAIL = "/reader_a/book_detail"
    const val PAGER_READER_BOOKCASE = "/reader_a/bookcase"
    const val PAGER_READER_SELECT_BOOK = "/reader_a/select_book"
    /**
     * EBOOK_ID and TEXTBOOK_ID are extra keys for the reader pages above.
     */
    const val EBOOK_ID = "ebook_id"
    const val TEXTBOOK_ID = "textbook_id"

    /************************************ Prepared to scan_code module **********************************************/
    const val PAGER_SCAN_CODE = "/scan_code_a/scan_code"
    /**
     * This value goes to navigateToForResult as requestCode and comes back in onActivityResult.
     */
    const val REQUEST_SCAN_FOR_WB = 1000
    //扫码参数
    const val PARAMS_SCAN_CODE = "params_scan_code"
    /**
     * WB_INVITE_CODE is an extra key, separate from PARAMS_SCAN_CODE.
     */
    const val WB_INVITE_CODE = "wb_invite_code"
    /**
     * 1010 differs from REQUEST_SCAN_FOR_WB (1000), so a result handler can tell which scan
     * request returned.
     */
    const val REQUEST_SCAN_FOR_DP = 1010

    /************************************ Prepared to wordbattle module **********************************************/
    const val PAGER_WORD_BATTLE_MAIN = "/word_battle_a/main"
    /**
     * These SU_ keys are plain extra names and carry no module prefix, so any page can read them.
     */
    const val SU_TYPE_ID = "type_id"
    const val SU_PLAN_ID = "plan_id"
    const val SU_PLAN_TITLE = "plan_title"
    const val SU_PLAN_TYPE = "plan_type"

    /************************************ Prepared to dic_pen module **********************************************/
    const val PAGER_DIC_PEN_BINDING = "/dic_pen_a/dic_pen_binding"
    /**
     * Binding and sync share the "dic_pen_a" group.
     */
    const val PAGER_DIC_PEN_SYNC = "/dic_pen_a/dic_pen_sync"

    /************************************ Prepared to point module **********************************************/
    const val PAGER_POINT_MAIN = "/point_a/main"
    const val PAGER_POINT_MISSION_DETAIL = "/point_a/mission_detail"
    /**
     * SU_MSG_ID is a key ("msg_id") and not a route.
     */
    const val SU_MSG_ID = "msg_id"



}
