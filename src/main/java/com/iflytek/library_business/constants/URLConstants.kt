/*
 * Collects the server addresses the app calls. Most entries are relative paths starting with v3/
 * and carry no host, so whoever sends the request must resolve them against a base address. A few
 * are absolute https addresses used as they stand; the word-resource prefix ends in a slash so
 * that callers can append to it. The two values read from AppEnvUtils are plain vals rather than
 * const, because their values are only known at runtime and are read when this file's top-level
 * properties are initialised.
 */
package com.iflytek.library_business.constants

import com.iflytek.library_common.env.AppEnvUtils

/**
 * Read once, when this file's top-level properties are initialised, so a later change to
 * AppEnvUtils.opsServerUrl shows up neither here nor in URL_GET_OPT_SERVER_DATA, which is built
 * from this value.
 */
val API_SERVER: String = AppEnvUtils.opsServerUrl

/**
 * Built by plain concatenation with no separator added, so the path comes out right only if
 * API_SERVER ends with a slash: a base of "a/" gives "a/get-version-by-app-name", while "a" gives
 * "aget-version-by-app-name".
 */
val URL_GET_OPT_SERVER_DATA = "${API_SERVER}get-version-by-app-name"

//我的收藏添加
const val URL_POST_ADD_FAVORITE = "v3/home/add-to-my-favorite"

//我的收藏取消
const val URL_POST_REMOVE_FAVORITE = "v3/home/cancel-my-favorite"

//我的收藏获取状态
const val URL_GET_MODULE_FAVORITE_STATUS = "v3/home/get-favorite-status"

//我的收藏——提交Poorly Words练习记录
const val URL_POST_UPLOAD_POORLY_WORDS = "v3/poorly-words"

// 埋点上报地址
const val URL_TRACK_POINT =
    "https://tracking.example/"

//意见反馈
const val URL_POST_SUBMIT_FEEDBACK = "v3/opinion-feedback"

//资源反馈
const val URL_POST_RESOURCE_FEEDBACK = "v3/resource-feedback"

//反馈类型列表
const val URL_GET_FEEDBACK_TYPE_LIST = "v3/opinion/type-list"

//获取资源反馈相关选项
const val URL_GET_RESOURCE_FEEDBACK_OPTIONS = "v3/resource-feedback-options"

// 应用说明页面
const val URL_APP_DESC =
    "https://static-assets.example/docs/about.html"


//我的页面-原有的意见反馈（带type）
const val URL_POST_SUBMIT_FEEDBACK_WITH_TYPE = "v3/opinion/submit-feedback"

// 获取反馈常见问题列表
const val URL_GET_FREQUENTLY_QA_LIST = "v3/opinion/common-question-list"

// 获取反馈常见问题详情
const val URL_GET_FREQUENTLY_QA_DETAIL = "v3/opinion/common-question-info"

// 提交反馈常见问题结果
const val URL_POST_SUBMIT_FREQUENTLY_QA_RESULT = "v3/opinion/common-question-feedback"

// 我的页面-获取家长模式鼓励语列表
const val URL_GET_TEACHER_ENCOURAGE_MESSAGE = "v3/motivation/encourage-list"

// 获取tablet应用配置参数
val URL_APP_CONFIG: String = AppEnvUtils.configUrl

// 单词资源地址前缀
const val URL_WORDS_PREFIX =
    "https://paper-assets.example/vocab/"

// 获取任务完成时的信息
const val URL_GET_MISSION_COMPLETED_MESSAGE = "v3/integral/mission-reach-message"

// 获取反馈页面帮助信息
const val URL_GET_FEEDBACK_HELP_PAGE = "v3/opinion-feedback/support-page"

// 获取文本模块下一节资源信息
const val URL_GET_TEXTBOOK_NEXT_CHAPTER = "v3/textbook/next-resource-info"

// 获取文本阅读训练模块下一节资源信息
const val URL_GET_READER_PRACTICE_NEXT_CHAPTER = "v3/ebook/get-next-exercise"

// 获取EIKEN下一节资源信息
const val URL_GET_EIKEN_NEXT_CHAPTER = "v3/eiken/suggest/next/res/list"

// 获取单词测验错题资源信息
const val URL_GET_WORD_STUDY_EMEND_RES_INFO = "v3/word-quiz/wrong-topic-resource"

// 收藏单词
const val URL_POST_COLLECTION_WORD = "v3/favorite-word/collect"

// 收藏句子
const val URL_POST_COLLECT_SENTENCE = "v3/favorite-sentence/collect"
// 删除收藏句子
const val URL_POST_DISCARD_SENTENCE = "v3/favorite-sentence/discard"

// 记录最后使用模块参数
const val URL_POST_RECORD_LAST_MODULE = "v3/home/set-last-function"

// 得到xfyun的authentication address
const val URL_GET_IAT_AUTHENTICATION_ADDRESS = "v3/xfyun/get-iat-auth-url"

// 对IAT结果进行敏感词过滤
const val URL_POST_IAT_SENSITIVE_WORDS_FILTER = "v3/app/sensitive-words-filter"

//获取技优新单词学习计划状态
const val URL_GET_SU_WORD_STUDY_PLAN_AVAILABLE = "v3/word-study/check-plan-status"

// 获取技优 [英文释义-日文单词] 练习数据
const val URL_GET_SU_WORD_STUDY_WORD_SELECT_PRACTICE = "v3/word-study/get-meaning-paper"

// 记录技优 [英文释义-日文单词] 练习数据
const val URL_POST_SU_WS_PRACTICE_WORD_SELECT_FINISHED = "v3/word-study/submit-meaning-result"

// 记录技优 [英文释义-日文单词] 作答数据
const val URL_POST_SU_WS_PRACTICE_WORD_SELECT_LOG = "v3/word-study/submit-meaning-log"

// 获取技优 [英文释义-日文单词] 消灭错词数据
const val URL_GET_SU_WORD_STUDY_WORD_SELECT_EMEND = "v3/word-study/get-meaning-revise-paper"

// 记录技优 [英文释义-日文单词] 消灭错词作答数据
const val URL_POST_SU_WS_EMEND_WORD_SELECT_LOG = "v3/word-study/submit-meaning-revise-log"

// 记录技优 [英文释义-日文单词] 消灭错词练习数据
const val URL_POST_SU_WS_EMEND_WORD_SELECT_FINISHED = "v3/word-study/submit-meaning-revise-result"


// 获取技优 [日文发音-英文单词] 练习数据
const val URL_GET_SU_WORD_STUDY_JE_TRANSLATION_PRACTICE = "v3/word-study/get-spelling-paper"

// 记录技优 [日文发音-英文单词] 练习数据
const val URL_POST_SU_WS_PRACTICE_JE_TRANSLATION_FINISHED = "v3/word-study/submit-spelling-result"

// 记录技优 [日文发音-英文单词] 作答数据
const val URL_POST_SU_WS_PRACTICE_JE_TRANSLATION_LOG = "v3/word-study/submit-spelling-log"

// 获取技优 [日文发音-英文单词] 消灭错词数据
const val URL_GET_SU_WORD_STUDY_JE_TRANSLATION_EMEND = "v3/word-study/get-spelling-revise-paper"

// 记录技优 [日文发音-英文单词] 消灭错词作答数据
const val URL_POST_SU_WS_EMEND_JE_TRANSLATION_LOG = "v3/word-study/submit-spelling-revise-log"

// 记录技优 [日文发音-英文单词] 消灭错词练习数据
const val URL_POST_SU_WS_EMEND_JE_TRANSLATION_FINISHED =
    "v3/word-study/submit-spelling-revise-result"

//获取技优消灭单词错题状态
const val URL_GET_SU_WORD_STUDY_EMEND_AVAILABLE = "v3/word-study/get-wrong-word-count"

//治干—单词测验—提交做题结果
const val URL_POST_WORD_STUDY_EMEND_FINISH = "v3/word-quiz/submit-revise-result"

//治干-单词测验-提交做题日志
const val URL_POST_WORD_STUDY_EMEND_PRACTICE_LOG = "v3/word-quiz/wrong-topic-exercise-log"

//治干-单词测验-中途退出
const val URL_POST_WORD_STUDY_QUIT_HALFWAY = "v3/word-quiz/abort-word-exam"

//应用规约
const val URL_RULE = "https://static-assets.example/docs/terms.htm"
