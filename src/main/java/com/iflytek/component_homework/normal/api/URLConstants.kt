/*
 * Holds the relative endpoint paths used by the homework API calls. Each one is a path with no
 * scheme or host. Many names point to the same string. The practice-log getters for phonogram, all
 * topics, SkillUp, textbook steps and sentence writing all use "v3/homework/topic-answer-result".
 * So do both EIKEN download-info constants and both EIKEN "POST" practice-log constants. The
 * phonogram, all-topic, SkillUp and textbook download-info constants share
 * "v3/homework/topic-resource-info". Changing one of these strings therefore moves every call that
 * uses that endpoint.
 */
package com.iflytek.component_homework.normal.api

/**
 * These three list the student's homework, split into unfinished, finished and all tasks. They
 * differ only in the last path segment.
 */
const val URL_GET_UNFINISHED_TASK_LIST = "v3/homework-for-student/unfinished-list"
const val URL_GET_FINISHED_TASK_LIST = "v3/homework-for-student/finished-list"
const val URL_GET_ALL_TASK_LIST = "v3/homework-for-student/all-homework-list"


//获取题目详情
const val URL_GET_HOMEWORK_DETAIL_LIST = "v3/homework/get-topic-list"

//获取音素练习练习记录
const val URL_GET_PHONOGRAM_PRACTICE_LOG = "v3/homework/topic-answer-result"

//音素练习答案上传
const val URL_POST_PHONOGRAM_PRACTICE_LOG = "v3/homework-for-student/ph-practice-info"

//获取音素资源下载信息
const val URL_GET_PHONOGRAM_DOWNLOAD_RES_INFO = "v3/homework/topic-resource-info"

//获取EIKEN培训的资源下载信息
const val URL_GET_EIKEN_TRAINING_DOWNLOAD_RES_INFO = "v3/homework/topic-answer-result"

//获取EIKEN测试的资源下载信息
const val URL_GET_EIKEN_TEST_DOWNLOAD_RES_INFO = "v3/homework/topic-answer-result"

//获取自由写作的资源下载信息
const val URL_GET_FREE_WRITING_RES_DETAIL = "v3/homework-for-student/writing/free/res"

//推送整型题答案
const val URL_POST_ALL_PRACTICE_LOG = "v3/homework/topic-answer-record"

//获取全部题型的练习记录
const val URL_GET_ALL_PRACTICE_LOG = "v3/homework/topic-answer-result"

//获取整型题的资源下载信息
const val URL_GET_ALL_DOWNLOAD_RES_INFO = "v3/homework/topic-resource-info"

//点读机推送练习内容
const val URL_POST_READER_HOMEWORK_FINISH_LOG ="v3/homework-for-student/ebook-read-finish"

//获取SkillUp的练习记录
const val URL_GET_SU_PRACTICE_LOG = "v3/homework/topic-answer-result"

//推送SkillUp的练习记录
const val URL_POST_SU_UPLOAD_PRACTICE_LOG = "v3/homework-for-student/skillup-topic-answer"

//获取SkillUp练习题的资源下载信息
const val URL_GET_SKILLUP_DOWNLOAD_RES_INFO = "v3/homework/topic-resource-info"

//获取本服训练步骤与课后步骤练习记录
const val URL_GET_TB_PRACTICE_LOG = "v3/homework/topic-answer-result"

//本服课后步骤(训练+挑战步骤)结果上传
const val URL_POST_TB_TRAIN_PRACTICE_LOG = "v3/homework-for-student/book-practice-info"

//获取本服课前步骤资源下载信息
const val URL_GET_TEXTBOOK_DOWNLOAD_RES_INFO = "v3/homework/topic-resource-info"

//获取句型精讲题练习记录
const val URL_GET_TOPIC_WRITING_PRACTICE_LOG = "v3/homework/topic-answer-result"

//获取句型精讲题资源下载信息
const val URL_GET_TOP_WRITING_DOWNLOAD_RES_INFO = "v3/homework-for-student/writing/topic/res"

//校验文本输入题是否有错
const val URL_POST_CHECK_TEXT_ERROR = "v3/textbook/submit-itr-topic-writing"

//自由写作题语音评测单独接口
const val URL_POST_WRITING_TOPIC_CONTENT = "v3/homework-for-student/book-topic-writing"

//图片+文字自由写作题结果上传
const val URL_POST_WRITING_TOPIC_PICTURE = "v3/homework-for-student/book-topic-pic-writing"

//获取自由写作题结果
const val URL_GET_FREE_WRITING_RESULT = "v3/homework-for-student/writing/text/eval/result"

//本服课前步骤练习记录上传
const val URL_POST_TB_CHALLENGE_PRACTICE_LOG = "v3/homework-for-student/book-training-info"


//获取作业中的语音评测结果
const val URL_GET_HOMEWORK_SPEECH_RECOGNITION_LOG = "v3/homework/get-recognize-text"

//EIKEN 语音培训题型练习记录
const val URL_POST_EIKEN_TRAINING_PRACTICE_LOG = "v3/homework/topic-answer-result"

//EIKEN 语音测试题型练习记录
const val URL_POST_EIKEN_TESTING_PRACTICE_LOG = "v3/homework/topic-answer-result"

//EIKEN 自由写作提交结果
const val URL_POST_EIKEN_PRACTICE_LOG = "v3/homework-for-student/eiken-topic-answer"
