/*
 * Collects relative endpoint paths for textbook, course, self-test, model-based correction,
 * writing practice and course selection as top-level string constants. Each path begins with v3/
 * and has no leading slash, and each constant name carries a GET or POST prefix.
 */
package com.iflytek.component_textbook.normal.api

/**
 * 教材相关接口
 */
const val URL_GET_TEXTBOOK_RESOURCE_LIST = "v3/book/get-resource-list" // 获取教材资源列表
const val URL_GET_TEXTBOOK_CATEGORY_LIST = "v3/book/get-category-list" // 获取教材子分类列表
const val URL_GET_GET_CURRENT_BOOK = "v3/book/get-current-book" // 获取用户正在学习的教材
const val URL_GET_TEXTBOOK_EXERCISE_LOGS = "v3/book/get-exercise-logs" // 查询教材练习日志
const val URL_POST_TEXTBOOK_EXERCISE_LOGS = "v3/book/post-exercise-log" // 上传教材练习日志
const val URL_GET_CURRENT_BOOK_SECTION_LIST = "v3/book/get-section-list" // 获取正在学习的教材目录章节
const val URL_GET_ALL_BOOK_LIST = "v3/book/my-book-list" // 获取用户所有教材列表
const val URL_POST_SET_CURRENT_BOOK = "v3/book/set-current-book" // 修改用户当前学习状态
const val URL_GET_RECENT_BOOK_LIST = "v3/book/recent-book-list" // 获取最近用过的教材

/**
 * 课程单元列表
 */
const val URL_GET_COURSE_MY_CURRENT = "v3/textbook/my-current-course" // 获取正在学习的课程（就是教材）
/**
 * This is separate from URL_GET_ALL_BOOK_LIST, which has the same description but uses the v3/book
 * path instead of v3/textbook.
 */
const val URL_GET_ALL_TEXTBOOKS = "v3/textbook/my-school-books" // 获取用户所有教材列表
const val URL_GET_COURSE_UNIT_LIST = "v3/textbook/section-list" // 获取课程（就是教材）单元列表

/**
 * 教材详情页
 */
const val URL_GET_TEXTBOOK_SECONDARY_CONTENT_LIST =
    "v3/textbook/section-secondary-list" // 获取教材目录的二级目录
const val URL_GET_TEXTBOOK_CONTENT_LIST = "v3/textbook/section-resource-list" // 获取教材目录的资源

/**
 * 课后自测
 */
const val URL_GET_SKILL_UP_RESOURCE_LIST = "v3/skill-up/get-resource-list" // 获取课后自测列表
const val URL_GET_SKILL_UP_CATEGORY_LIST = "v3/skill-up/module-level-list" // 获取课后自测列表目录

/**
 * 大模型对话
 */
const val URL_POST_CHECK_TEXT_ERROR =
    "v3/textbook/submit-itr-topic-writing" // 大模型批改文字（作文和看图说话）
const val URL_POST_WRITING_TOPIC_PICTURE =
    "v3/textbook/submit-topic-pic-writing" // 大模型批改图片（作文和看图说话）
/**
 * It shares its description with URL_POST_CHECK_TEXT_ERROR, yet it points at submit-topic-writing
 * rather than submit-itr-topic-writing.
 */
const val URL_POST_WRITING_TOPIC_CONTENT =
    "v3/textbook/submit-topic-writing" // 大模型批改文字（作文和看图说话）

/**
 * 写作练习详情
 */
const val URL_POST_TEXTBOOK_UPLOAD_PRACTICE_LOG = "v3/textbook/post-exercise-log"
/**
 * Posts to the full-text-reading path, which is separate from the per-item exercise log constant
 * above.
 */
const val URL_POST_TEXTBOOK_UPLOAD_PASSAGE_FULL_PRACTICE_LOG = "v3/textbook/full-text-reading"

const val URL_GET_TEXTBOOK_SPEECH_RECOGNITION_LOG = "v3/textbook/get-recognize-text"
/**
 * These GET paths read back logs and recognized text for earlier practice.
 */
const val URL_GET_TEXTBOOK_PRACTICE_LOG = "v3/textbook/get-exercise-info"
const val URL_GET_TOPIC_WRITING_PRACTICE_LOG = "v3/textbook/topic-writing-log"

/**
 * 选课
 */
const val URL_POST_SELECT_TEXTBOOK = "v3/homepage/choose-course"
