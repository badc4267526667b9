package com.iflytek.component_aicourse.api

/**学课-首页*/
const val URL_GET_AI_COURSE_HOME = "v3/ai/course/index"

/**学课-微课*/
const val URL_GET_LESSONS_HOME = "v3/ai/course/exercise/index"

/**学课-智能复习题列表获取*/
const val URL_GET_REVIEW_SCORE_DATA = "v3/ai/course/exercise/review/logs"

/**学课-智能复习提交*/
const val URL_POST_REVIEW_PRACTICE_LOG = "v3/ai/course/exercise/review/submit"

/**学课-巩固练习记录获取*/
const val URL_GET_CONSOLIDATION_RESULT_DATA = "v3/ai/course/exercise/consolidation/logs"

/**学课-巩固练习提交*/
const val URL_POST_CONSOLIDATION_PRACTICE_LOG = "v3/ai/course/exercise/consolidation/submit"

/**学课-知识点讲解-文档-*/
const val URL_GET_EXPLANATIONS = "v3/ai/course/document"

/**学课-诊断测试-首页*/
const val URL_GET_DIAGNOSTIC_TEST_HOME = "v3/ai/course/testing/index"

/**学课-诊断测试报告*/
const val URL_GET_REPORT_DATA="v3/ai/course/testing/paper"

/**学课-诊断测试提交*/
const val URL_POST_TESTING_PRACTICE_LOG = "v3/ai/course/testing/submit"

/**学课-微课视频片段记录*/
const val URL_POST_VIDEO_PART_LOG = "v3/ai/course/exercise/video/submit"

/**学课-知识点微课-PPT-解析*/
const val URL_GET_LESSON_DATA = "v3/ai/course/exercise/part"

/**学课-知识点微课-解析-下一知识点内容*/
const val URL_POST_EXPLANATION_PART_LOG = "v3/ai/course/exercise/explanation/submit"

/**学课-智能推荐-首页*/
const val URL_GET_RECOMMEND_DATA = "v3/ai/course/recommend/index"

/**学课-智能推荐记录获取*/
const val URL_GET_RECOMMEND_RESULT_DATA = "v3/ai/course/recommend/logs"

/**学课-智能推荐提交*/
const val URL_POST_RECOMMEND_PRACTICE_LOG = "v3/ai/course/recommend/submit"
