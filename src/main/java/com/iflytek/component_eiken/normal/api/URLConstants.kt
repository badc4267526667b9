/*
 * Defines the relative request paths, as compile-time string constants, for the server calls of
 * the eiken component, grouped by feature: home authorization, general and obunsha training, word
 * reinforcement, regional college-exam practice and review, interview and word-map practice, word
 * study, Japanese and Tokyo conversation, Tokyo listening, extension study and shared listening
 * tests. Every path starts with "v3/" and has no host or leading slash, so it has to be joined to
 * a base address before it can be requested. Many features come as a set of resource fetch, log
 * fetch and log submit paths. The strings carry no HTTP method; only the GET or POST prefix of
 * each name points to one.
 */
package com.iflytek.component_eiken.normal.api

//---------------------------------主页---------------------------------
//主页授权及模块列表信息
const val URL_GET_HOME_AUTHORIZE = "v3/eiken/suggest/new/index"


//---------------------------------1书、3书、词汇---------------------------------
//  国际化(1书、3书、词汇) begin
//根据主页等级获取国际化资源包url
const val URL_GET_EIKEN_LEVEL_RES = "v3/eiken/resource-page-rows"

//1书、3书、词汇、会话(日语) begin

//获取一般化训练
const val URL_GET_EIKEN_EIKEN_TRAINING_LIST = "v3/eiken-training/get-resource-list"
//获取一般化训练学习记录
const val URL_GET_EIKEN_SPEAKING_TRAINING_LOG = "v3/eiken-training/get-exercise-logs"
//上传一般化训练学习记录
const val URL_POST_EIKEN_SPEAKING_TRAINING_LOG = "v3/eiken-training/submit-exercise-log"

//获取分类训练（一般化分类&同文社分类）
const val URL_GET_EIKEN_TRAINING_TAB_LIST = "v3/eiken-training/get-class-list"

//获取同文社类别页面
const val URL_GET_EIKEN_OBUNSHA_LIST = "v3/eiken-obunsha/get-class-list"
//获取同文社单元列表
const val URL_GET_EIKEN_OBUNSHA_UNIT_LIST = "v3/eiken-obunsha/get-unit-list"
//上传同文社测试记录
const val URL_POST_EIKEN_OBUNSHA_TEST_LOG = "v3/eiken-obunsha/submit-testing-result"
//获取同文社测试记录
const val URL_GET_EIKEN_OBUNSHA_TEST_PRACTICE_LOG = "v3/eiken-obunsha/get-testing-result"

//上传同文社训练记录
const val URL_POST_EIKEN_OBUNSHA_TRAINING_LOG = "v3/eiken-obunsha/submit-exercise-log"
//获取同文社训练记录
const val URL_GET_EIKEN_OBUNSHA_TRAINING_LOG = "v3/eiken-obunsha/get-exercise-logs"


//---------------------------------单词强化(包含单词强化)---------------------------------
//获取单词强化列表资源包
const val URL_GET_EIKEN_RWL_LIST = "v3/eiken/suggest/1stExam/index"
//上传单词强化练习记录
const val URL_POST_EIKEN_RWL_UPLOAD_PRACTICE_LOG = "v3/eiken/suggest/1stExam/unit/res/submit"
//获取单词强化练习记录
const val URL_GET_EIKEN_RWL_PRACTICE_LOG = "v3/eiken/suggest/1stExam/res/logs"


//---------------------------------国家分类---------------------------------
//获取国家研修首页数据(1st,2nd含7、6、5、4级)
const val URL_GET_EIKEN_NATIONAL_LIST = "v3/college-exam/region/index"
//上传国家研修直接练习时练习记录
const val URL_POST_NATIONAL_UPLOAD_PRACTICE_LOG = "v3/college-exam/region/log/submit"
//上传国家研修选择用户大区后保存
const val URL_POST_EIKEN_NATIONAL_CHECKED_REGION = "v3/college-exam/region/submit"
//1stグンダイ等从列表进入Log接口
//获取国家研修列表页面所有区域及区域下的小区
const val URL_GET_EIKEN_NATIONAL_REGION_LIST = "v3/college-exam/region/list"
//获取国家研修大区列表资源包
const val URL_GET_EIKEN_NATIONAL_PRACTICE_LOG = "v3/college-exam/region/logs"




//1st, 2nd单词强化复习
//国家整体模式复习
//国家获取复习资源包
const val URL_GET_NATIONAL_REVIEW_RESOURCE = "v3/college-exam/review/index"
//国家获取复习记录
const val URL_GET_NATIONAL_REVIEW_PRACTICE_LOG = "v3/college-exam/review/logs"
//国家提交复习记录
const val URL_POST_NATIONAL_REVIEW_PRACTICE = "v3/college-exam/review/log/submit"

//1st, 2nd国际化获取复习数据包
const val URL_GET_EIKEN_REVIEW_RESOURCE = "v3/eiken/suggest/1stExam/review/anchor/logs"
//1st, 2nd国际化获取复习日志及全国正确率
const val URL_GET_EIKEN_REVIEW_PRACTICE_LOG = "v3/eiken/suggest/1stExam/review/result/logs"
//1st, 2nd国际化提交复习记录
const val URL_POST_EIKEN_REVIEW_PRACTICE = "v3/eiken/suggest/1stExam/review/submit"



//---------------------------------4级面试练习,1st,2nd修地图---------------------------------
//获取4级面试练习资源包地址
const val URL_GET_EIKEN_INTERVIEW_INSTRUCTION_INFO = "v3/eiken/suggest/guid/resource"
//上传4级面试练习记录
const val URL_POST_EIKEN_INTERVIEW_INSTRUCTION_PRACTICE = "v3/eiken/suggest/guid/item/submit"
//获取4级面试练习记录
const val URL_GET_EIKEN_INTERVIEW_INSTRUCTION_PRACTICE_LOG = "v3/eiken/suggest/guid/logs"

//获取1st修地图信息
const val URL_GET_EIKEN_MAP_PRACTICE_INFO = "v3/eiken/suggest/word/res/logs"
//上传1st修地图信息
const val URL_POST_EIKEN_MAP_PRACTICE_INFO = "v3/eiken/suggest/word/res/submit"

//获取2nd修地图信息
const val URL_GET_EIKEN_WORD_MAP_INFO = "v3/eiken/suggest/word/index"
//获取1级,2级,3级分级单词列表
const val URL_GET_EIKEN_WORD_LEVEL_INFO = "v3/eiken/suggest/word/level-list"

//---------------------------------词汇学习---------------------------------
//获取词汇学习列表资源包
const val URL_GET_EIKEN_WORD_STUDY_LIST = "v3/eiken/suggest/wordlearn/index"
//获取词汇学习练习记录
const val URL_GET_EIKEN_WORD_STUDY_PRACTICE_LOG = "v3/eiken/suggest/wordlearn/res/logs"
//上传词汇学习练习记录
const val URL_POST_EIKEN_WORD_STUDY_UPLOAD_PRACTICE_LOG = "v3/eiken/suggest/wordlearn/item/submit"

//---------------------------------会话(日语)---------------------------------

//会话日语接口
//获取分类测试资源包与tab图(日语)
const val URL_GET_EIKEN_SPEAKING_TAB_INFO = "v3/eiken/resource-levels"
//会话日语单元分类接口
//获取指定资源包信息
const val URL_GET_EIKEN_SPEAKING_RES_PACK_INFO = "v3/eiken/resource-info"
//获取考试整体模式上一道题目的分类与学习记录id
const val URL_GET_EIKEN_SPEAKING_NEXT_SECTION = "v3/eiken/training/next"
//上传会话训练记录
const val URL_POST_EIKEN_SPEAKING_TRAIN_UPLOAD_PRACTICE_LOG = "v3/eiken/training-log"
//获取训练整体模式上一道题目的分类与学习记录id(日语)
const val URL_GET_EIKEN_SPEAKING_TRAIN_LOG = "v3/eiken/training-question-log"
//获取考试整体模式上一道题目的分类与提交记录id
const val URL_GET_EIKEN_SPEAKING_CATEGORY_LOG = "v3/eiken/last-training-log"
//上传会话考试记录(日语)
const val URL_POST_EIKEN_SPEAKING_TEST_UPLOAD_PRACTICE_LOG = "v3/eiken/examination-log"
//获取模拟考试整体模式上一道题目的分类与提交记录id
const val URL_GET_EIKEN_SPEAKING_TEST_LOG = "v3/eiken/last-examination-log"



//东京听力单元分类接口
//上传东京听力练习记录
const val URL_POST_EIKEN_TOKYO_LISTENING_UPLOAD_PRACTICE_LOG = "v3/tokyo-common/log/submit"
//获取东京听力题目记录列表
const val URL_GET_EIKEN_TOKYO_LISTENING_PRACTICE_LOG = "v3/tokyo-common/exercise/logs"
//获取东京听力题目列表
const val URL_GET_EIKEN_TOKYO_LISTENING_LIST = "v3/tokyo-common/index"

//获取拓展学习资源包
const val URL_GET_EIKEN_WENLI_LIST = "v3/eiken/wenli/index"
//获取拓展学习练习记录
const val URL_GET_EIKEN_WENLI_PRACTICE_LOG = "v3/eiken/wenli/exercise/logs"
//上传拓展学习练习记录
const val URL_POST_EIKEN_WENLI_UPLOAD_PRACTICE_LOG = "v3/eiken/wenli/log/submit"




//---------------------------------会话(东京)---------------------------------
//获取东京会话列表
const val URL_GET_EIKEN_TOKYO_TAB_LIST = "v3/tokyo-higher/index"

//获取并上传东京会话分类练习记录列表
const val URL_GET_EIKEN_TOKYO_TRAINING_LOG = "v3/tokyo-higher/training/logs"
/**
 * Submit path that pairs with the Tokyo conversation log fetch on the line above, and the shared
 * comment above that line covers both. This path uses the exercise/log/submit segment, while the
 * fetch uses training/logs. The two strings share nothing past "v3/tokyo-higher/", so editing one
 * leaves the other unchanged. Like every constant here it is only a path fragment with no host,
 * query or method in it.
 */
const val URL_POST_EIKEN_TOKYO_TRAINING_UPLOAD_PRACTICE_LOG = "v3/tokyo-higher/exercise/log/submit"

//获取东京会话练习题目列表
const val URL_GET_EIKEN_TOKYO_PRACTICE_LIST = "v3/tokyo-higher/practice-resource/list"

//获取东京会话模拟题目列表
const val URL_GET_EIKEN_TOKYO_TESTING_UNIT_LIST = "v3/tokyo-higher/testing/unit-list"
//上传并获取东京会话模拟再现记录列表
const val URL_GET_EIKEN_TOKYO_TESTING_LOG = "v3/tokyo-higher/testing/logs"

//获取东京会话模拟再现题目内容列表
const val URL_GET_EIKEN_TOKYO_TESTING_RESOURCE_LIST = "v3/tokyo-higher/testing/resource-list"

//获取东京会话每日一练题目列表
const val URL_GET_EIKEN_TOKYO_TRAINING_UNIT_LIST = "v3/tokyo-higher/training/unit-list"

//获取每日一练练习记录列表
const val URL_GET_EIKEN_TOKYO_TRAINING_RESOURCE_LIST = "v3/tokyo-higher/training/resource-list"


//---------------------------------会话(公用)---------------------------------
//获取会话听力约束条件列表
const val URL_GET_EIKEN_COMMON_STUDY_LIST = "v3/common/test/listen/index"
//获取会话听力测试用户测试记录
const val URL_GET_EIKEN_COMMON_TEST_PRACTICE_LOG = "v3/common/test/listen/res/logs"
//上传会话听力测试记录
const val URL_POST_EIKEN_COMMON_TEST_UPLOAD_PRACTICE_LOG = "v3/common/test/listen/item/submit"
