package com.iflytek.component_skillup.msg

//刷新音标地图
const val SU_MSG_KEY_FRESH_PHONOGRAM_MAP = "su_msg_key_fresh_phonogram_map"

//学练-刷新资源列表
const val SU_MSG_KEY_FRESH_RES_LIST = "su_msg_key_fresh_res_list"

//练习单刷新
const val SU_MSG_KEY_FRESH_PLAN_LIST = "su_msg_key_fresh_plan_list"

//排位赛升段
const val SU_MSG_KEY_ARENA_PK_LEVEL_UP = "su_msg_key_arena_pk_level_up"

//首页词句学习 练习单刷新
const val SU_MSG_KEY_FRESH_WORD_STUDY_PLAN_LIST = "su_msg_key_fresh_word_study_plan_list"
