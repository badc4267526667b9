/*
 * Defines the endpoint addresses for the skill-up component as top-level compile-time string
 * constants, one per server operation, grouped by feature: dictionary search, word battle, home
 * banner, messages, skill-up practice, word study plans, free writing, reports and rankings, and
 * arena and homework writing. Every value except the handwriting one is a relative path that
 * starts at the v3 segment. Because they are const val, each value is inlined wherever it is
 * referenced, and from Java they are static fields of the generated file class. Ten constants hold
 * the same path, v3/skillup/get-practice-info, so editing that value moves all ten together, and
 * none of them can be told apart by address alone. The GET and POST parts of the names are only
 * labels, because a constant holds a path and fixes no HTTP method. Paths that look alike, such as
 * skill-up and skillup or study-word and word-study, are different addresses and must not be
 * merged.
 */
package com.iflytek.component_skillup.api

/**
 * This is the only absolute address in the file: it already has its own scheme, host and a query
 * string. It is therefore complete on its own, unlike the relative paths below. Any extra query
 * parameter has to be added after it with an ampersand, not a second question mark, or the
 * existing parameter would be broken. None of the other constants has a query part.
 */
const val URL_HANDWRITING_RECOGNITION = "https://www.sinewave.top/Engine/TrackPoint?type=en_decode_gj"

/**
 * Like every path after it, this one has no leading slash and no host, and it begins with the v3
 * version segment. The address it is joined to must supply the scheme, the host and the separating
 * slash. If the version prefix ever changes, it has to be changed in every constant, because it is
 * written out in each string rather than shared.
 */
const val URL_GET_TTS_AUTH_URL = "v3/xfyun/get-tts-auth-url"

/***************************** 搜索词库相关接口地址定义实现开始 *********************/
/**
 * 获取词典简介
 * */
const val URL_GET_DICTIONARY_INTRODUCE = "v3/dictionary/introduce"


/**
 * 校验输入的字符串是否是一个单词
 * */
const val URL_GET_TYPE_WORD_SEARCH = "v3/dictionary/word-search-type"

/**
 * 搜索词库页面上传搜索单词数据
 * */
const val URL_POST_SU_SEARCH_WORD = "v3/dictionary/search-word"

/**
 * 搜索词库页面上传当前展示单词的练习日志
 * */
const val URL_POST_SU_SEARCH_WORD_PRACTICE_LOG = "v3/dictionary/submit-word-log"

/**
 * 搜索词库页面删除单词日志
 * */
const val URL_POST_DElETE_DICTIONARY_LOG = "v3/dictionary/del-search-log"

/**
 * 获取搜索词库历史记录
 * */
const val URL_GET_DICTIONARY_LOG = "v3/dictionary/word-search-logs"


/**
 * 获取截图定位单词
 * */
const val URL_GET_SU_WORD_PICKER = "v3/dictionary/screen-search-word"
/***************************** 搜索词库相关接口地址定义实现结束 *********************/


//教材跟读语音评测地址
const val URL_GET_TEXTBOOK_SPEECH_RECOGNITION_LOG = "v3/textbook/get-recognize-text"



/*************************** 单词拼写 / 听音选义 相关接口地址定义开始 ************************/
/**
 * 获取wordBattle用户信息
 * */
const val URL_GET_WORD_BATTLE_PLAYER_INFO = "v3/word-battle/player-info"



/*************************** 单词拼写 / 听音选义 相关接口地址定义结束 ************************/






/**************************   工具期相关接口地址定义实现开始 ******************************/

/**
 * 获取滑动的图片
 * */
const val URL_GET_HOME_BANNER = "v3/homepage/banner-list"
/**************************   工具期相关接口地址定义实现结束 ******************************/

/**************************   消息中心实现开始 ******************************/

/**
 * 获取消息数量
 * */
const val URL_GET_MSG_NUM = "v3/homework-for-student/new-notice-total"

/**************************  消息中心实现结束 ******************************/

////////////////////////////////////////   专项练习相关接口地址定义实现开始 ////////////////////////////////////////////

/**
 * 获取专项练习分类菜单列表
 * */
const val URL_GET_SKILL_UP_TYPE_LIST = "v3/skill-up/get-module-list"

//上传练习记录(点赞、划线、练习类划线、收藏)
const val URL_POST_SU_COMMON_EXERCISE_LOG = "v3/skill-up/post-exercise-log"

//获取练习记录
const val URL_GET_SU_COMMON_EXERCISE_LOG = "v3/skill-up/get-exercise-logs"

//获取练习信息
const val URL_GET_SU_COMMON_PRACTICE_LOG = "v3/skillup/get-practice-info"

//获取资源宫格数据
const val URL_GET_SU_RESOURCE_LIST = "v3/skillup/get-resource-list"

//获取参数权限
const val URL_GET_SU_AUTHORIZE_LIST = "v3/skillup/function-list"

//查询单词
const val URL_POST_SU_WORDSTUDY_SEARCH_WORD = "v3/study-word/look-up-words"

//获取当前计划信息
const val URL_GET_SU_WORDSTUDY_PLAN_DATA = "v3/study-word/plan-list"

/**
 * The trailing comment labels this constant. It reads a single plan through plan-info, which is a
 * different path from the plan-list constant just above it. Both sit under the older study-word
 * prefix, while the newer plan endpoints further down use word-study. The two prefixes are
 * separate addresses, so a change to one set does not carry over to the other.
 */
const val URL_GET_SU_WORDSTUDY_PLAN_DETAIL = "v3/study-word/plan-info"//获取计划信息

//获取可添加计划参数
const val URL_GET_SU_WORDSTUDY_ADD_PLAN_DATA = "v3/study-word/plan-param"

//增加计划信息
const val URL_POST_SU_WORDSTUDY_ADD_PLAN = "v3/study-word/plan-add"

//删除计划信息
const val URL_POST_SU_WORDSTUDY_DELETE_PLAN = "v3/study-word/plan-del"

//编辑计划信息
const val URL_POST_SU_WORDSTUDY_EDIT_PLAN = "v3/study-word/plan-edit"

//上传本次测试练习数据
const val URL_POST_SU_WORDSTUDY_UPLOAD_PRACTICE_LOG = "v3/study-word/upload-study-log"

//上传搜索单词
const val URL_POST_SU_WORDSTUDY_UPLOAD_SEARCH_WORD = "v3/study-word/upload-reading-log"

//查询当前计划某一天的练习单词列表
const val URL_GET_SU_WORDSTUDY_TODAY_WORDS_LOG = "v3/study-word/today-task"

//查询当前已学词列表
const val URL_POST_SU_WORDSTUDY_LEARNED_WORDS = "v3/study-word/learned-rows"

//获取单词选义挑战卷
const val URL_GET_SU_WORDSTUDY_MEAN_SELECT_LOG = "v3/study-word/challenge-paper2"

//上传单词选义练习错题
const val URL_GET_SU_WORDSTUDY_MEAN_SELECT_UPLOAD = "v3/study-word/upload-challenge-log"

//上传单词选义成功通知
const val URL_GET_SU_WORDSTUDY_MEAN_SELECT_FINISHED = "v3/study-word/challenge-success"

//查询指定某单词已学记录详情
const val URL_POST_SU_WORDSTUDY_FETCH_SINGLE_LEARNED_WORD_INFO = "v3/study-word/practiced-log"

//上传已学单词练习错题
const val URL_POST_SU_WORDSTUDY_UPLOAD_LEARNED_WORD_PRACTICE_LOG = "v3/study-word/upload-learning-log"

//获取单词测试列表
const val URL_GET_SU_WORDSTUDY_TASK_LIST = "v3/word-quiz/word-quiz-tasks"

//获取单词测试资源信息
const val URL_GET_SU_WORDSTUDY_DOWNLOAD_RES_INFO = "v3/homework/topic-resource-info"

//获取单词作业答题详情列表
const val URL_GET_SU_WORDSTUDY_TASK_DETAIL_LIST = "v3/homework/get-topic-list"

//获取单词择纠错单词信息记录
const val URL_GET_SU_WORDSTUDY_TEST_EMEND_LIST = "v3/word-quiz/wrong-topic-list"

//获取错词本单词
const val URL_GET_SU_PRACTICE_BOOK_POORLY_WORDS = "v3/my-collection/get-poorly-words"

//上传练习记录
const val URL_POST_SU_PRACTICE_BOOK_POORLY_WORDS = "v3/poorly-word-log"


/************ 段落朗读*****************/

//获取段落朗读资源数据
const val URL_GET_SU_PASSAGE_DATA = "v3/skillup/get-practice-info"

//上传段落朗读练习日志
const val URL_POST_SU_UPLOAD_PRACTICE_LOG = "v3/skillup/post-practice-info"

/************ 语法选择*****************/

//获取语句选择资源数据
const val URL_GET_SU_GRAMMAR_SELECT_DATA = "v3/skillup/get-practice-info"

/************ 对话跟读*****************/

//获取对话跟读资源数据
const val URL_GET_SU_DIALOG_DATA = "v3/skillup/get-practice-info"

/************ 快速作答*****************/

//获取快速作答资源数据
const val URL_GET_SU_QUICK_ANSWER_DATA = "v3/skillup/get-practice-info"

/************ 听力训练*****************/

//获取完形填空资源数据
const val URL_GET_SU_CLOZE_DATA = "v3/skillup/get-practice-info"

//获取听力训练资源数据
const val URL_GET_SU_LISTENING_DATA = "v3/skillup/get-practice-info"

//上传听力练习日志
const val URL_POST_SU_UPLOAD_LISTENING_PRACTICE_LOG = "v3/skillup/post-longtext-listen-log"

//获取复述资源数据
const val URL_GET_SU_NARRATION_DATA = "v3/skillup/get-practice-info"

//获取问答资源数据
const val URL_GET_SU_QUESTION_ANSWER_DATA = "v3/skillup/get-practice-info"

//获取自由朗读资源信息
const val URL_GET_SU_FREE_READING_RESOURCE_INFO = "v3/free-recitation/my-resource-info"

//查询全部发音配置
const val URL_GET_SU_ALL_PHONOGRAM = "v3/phonogram/rows"

//获取自由朗读练习记录
const val URL_GET_SU_FREE_READING_PRACTICE_LOG = "v3/skillup/get-free-recitation-info"

//上传自由朗读结果
const val URL_POST_SU_FREE_READING_PRACTICE_LOG = "v3/skillup/post-free-recitation-info"

//查询收藏的句子
const val URL_POST_SU_PRACTICE_BOOK_COLLECT_SENTENCES = "v3/favorite-sentence/page-list"

//查询收藏的单词
const val URL_POST_SU_PRACTICE_BOOK_COLLECT_WORDS = "v3/favorite-word/list"

//上传选择收藏词语或句子
const val URL_POST_SU_PRACTICE_BOOK_SINGLE_COLLECT_WORD = "v3/favorite-word/reading-log"
/**
 * This constant shares the comment above it with the word constant on the previous line. The two
 * do not follow the same pattern: the word path ends in reading-log under favorite-word, but this
 * sentence path ends in single-sentence under favorite-sentence. Code that picks between word and
 * sentence therefore has to choose the constant explicitly, because it cannot build one path from
 * the other by swapping a segment.
 */
const val URL_POST_SU_PRACTICE_BOOK_SINGLE_COLLECT_SENTENCE= "v3/favorite-sentence/single-sentence"

//上传收藏单词/句子练习记录
const val URL_POST_SU_PRACTICE_BOOK_UPLOAD_COLLECT_WORD = "v3/favorite-word/upload-reading-log"
/**
 * This constant pairs with the word upload constant on the previous line and shares its comment.
 * Unlike the single-item pair above, both paths end in upload-reading-log, and only the
 * favorite-word and favorite-sentence segments differ. The practice record for a sentence is sent
 * here, and the record for a word goes to the line above.
 */
const val URL_POST_SU_PRACTICE_BOOK_UPLOAD_COLLECT_SENTENCE = "v3/favorite-sentence/upload-reading-log"

//查询获取收藏资源选项
const val URL_GET_SU_FREE_READING_RESOURCE_LIST = "v3/free-recitation/my-resource-list"

//获取自由朗读语调类型列表
const val URL_GET_SU_FREE_READING_TONE_TYPE_LIST = "v3/free-recitation/get-tone-type-list"

//删除收藏资源
const val URL_POST_SU_FREE_READING_DELETE_RESOURCE = "v3/free-recitation/delete-resource"

//生成新资源
const val URL_POST_SU_FREE_READING_GENERATE_RESOURCE = "v3/free-recitation/create-resource"

//修改收藏资源名称
const val URL_POST_SU_FREE_READING_EDIT_RESOURCE_TITLE = "v3/free-recitation/change-resource-name"

//上传发音练习记录
const val URL_POST_SU_UPLOAD_PHONOGRAM_PRACTICE_LOG = "v3/phonogram/practice-log"

//获取发音练习记录
const val URL_GET_SU_PHONOGRAM_PRACTICE_LOG = "v3/phonogram/exercise-logs"

//上传发音闯关记录
const val URL_POST_SU_UPLOAD_PHONOGRAM_CHALLENGE_LOG = "v3/phonogram/challenge-log"

//获取发音闯关记录
const val URL_GET_SU_PHONOGRAM_CHALLENGE_LOG = "v3/phonogram/challenge-logs"

//获取计划单词数量
const val URL_POST_SU_WORD_STUDY_PLAN_WORD_COUNT = "v3/word-study/plan-words-count"

//预览计划
const val URL_POST_SU_WORD_STUDY_PLAN_PREVIEW = "v3/word-study/plan-preview"

//新版增加计划信息
const val URL_POST_SU_WORD_STUDY_PLAN_NEW = "v3/word-study/add-plan"

//获取当前单元新计划信息
const val URL_GET_SU_WORD_STUDY_PLAN_INFO = "v3/word-study/word-plan-info"

//获取单词测试计划信息
const val URL_GET_SU_WORD_STUDY_PLAN_INFO_HOMEWORK = "v3/word-study/word-quiz-info"

//获取计划单词列表
const val URL_GET_SU_WORD_STUDY_PLAN_WORD_LIST = "v3/word-study/plan-word-list"

//获取错词列表
const val URL_GET_SU_WORD_STUDY_POORLY_WORD_LIST = "v3/word-study/get-wrong-word-list"


//获取错词本学习选项
const val URL_GET_SU_WORD_STUDY_PRACTICE_CONFIG = "v3/word-study/get-options"

//设置错词本学习选项
const val URL_POST_SU_WORD_STUDY_PRACTICE_CONFIG = "v3/word-study/set-options"

//提交错词本拼写单词状态
const val URL_POST_SU_WORD_STUDY_POORLY_SPELLING_STATUS = "v3/word-study/make-spelling-status"

//提交错词本选义单词状态
const val URL_POST_SU_WORD_STUDY_POORLY_SELECT_STATUS = "v3/word-study/make-meaning-status"

//查询今日单词
const val URL_GET_SU_WORD_STUDY_DAILY_WORD_LIST = "v3/word-study/daily-task-word-list"

//查询书本单词
const val URL_GET_SU_WORD_STUDY_PLAN_BOOK_LIST = "v3/word-study/book-list"

//查询作业单词
const val URL_GET_SU_WORD_STUDY_PLAN_HOMEWORK_LIST = "v3/word-study/homework-list"

//查询etan/epai单词
const val URL_GET_SU_WORD_STUDY_PLAN_TYPE_LIST = "v3/word-study/plan-type-list"

//查询etan/epai单词单元
const val URL_GET_SU_WORD_STUDY_PLAN_BOOK_UNIT_LIST = "v3/word-study/book-unit-list"

//查询cerf/eiken单词
const val URL_GET_SU_WORD_STUDY_PLAN_CERF_J_LEVEL_LIST = "v3/word-study/cefr-level-list"

/**
 * This constant has no comment of its own and reads under the one on the line above. It is the
 * sibling of the level-list constant there: both sit under word-study and end in level-list, and
 * only the middle segment differs, eiken here against cefr there. The constant names spell the
 * other one as CERF while its path spells cefr, so a search by name and a search by path do not
 * find the same text.
 */
const val URL_GET_SU_WORD_STUDY_PLAN_EIKEN_LEVEL_LIST = "v3/word-study/eiken-level-list"

//提交单词标记结果
const val URL_POST_SU_WORD_STUDY_WORD_STATUS = "v3/word-study/submit-marking-log"

//提交单词跟读记录
const val URL_POST_SU_WORD_STUDY_SPEAKING_LOG = "v3/word-study/submit-reading-log"

//获取单词计划列表
const val URL_GET_SU_WORD_STUDY_PLAN_LIST = "v3/word-study/get-plan-list"

//获取单词本每天列表
const val URL_GET_SU_WORD_STUDY_PLAN_ALL_DAY = "v3/word-study/daily-task-list"

//删除单词计划
const val URL_POST_SU_WORD_STUDY_DELETE_PLAN = "v3/word-study/delete-plan"

//重命名单词计划
const val URL_POST_SU_WORD_STUDY_EDIT_PLAN_NAME = "v3/word-study/edit-plan-name"

//获取错词本测试资源
const val URL_GET_SU_WORD_STUDY_TEST_RESOURCE = "v3/word-study/word-quiz-topic-info"


//查询二级作文类型
const val URL_GET_FREE_WRITING_TYPE_LIST = "v3/skill-up/writing/get-class-list"

//获取作文文章详情
const val URL_GET_FREE_WRITING_RESOURCE_DETAIL = "v3/skill-up/writing/get-resource-detail"

//查询作文列表
const val URL_GET_FREE_WRITING_RESOURCE_LIST = "v3/skill-up/writing/get-resource-list"

//查询作文个人练习记录
const val URL_GET_FREE_WRITING_HISTORY_LIST = "v3/skill-up/writing/get-history-list"

//查询历史练习记录
const val URL_GET_FREE_WRITING_HISTORY_DETAIL = "v3/skill-up/writing/get-history-detail"

//查询作文OCR使用情况
const val URL_GET_FREE_WRITING_OCR_USAGE = "v3/skill-up/writing/serve-usage-remaining"

//上传作文识别
const val URL_POST_FREE_WRITING_RECOGNIZE_IMAGE = "v3/skill-up/writing/upload-image-ocr"

//获取有无历史记录
const val URL_GET_FREE_WRITING_HAS_HISTORY = "v3/skill-up/writing/exists-last-result"

//升降级作文
const val URL_POST_FREE_WRITING_CONTENT = "v3/skill-up/writing/submit-ai-correct"

//获取升降级作文分析
const val URL_GET_FREE_WRITING_ANALYSIS = "v3/skill-up/writing/get-ai-analysis"

//点赞作文分析
const val URL_POST_FREE_WRITING_ANALYSIS_LIKE = "v3/skill-up/writing/submit-thumbs-up"

//查询作文反馈选项
const val URL_GET_FREE_WRITING_ANALYSIS_FEEDBACK = "v3/skill-up/writing/get-feedback-options"

//提交反馈
const val URL_POST_FREE_WRITING_ANALYSIS_FEEDBACK = "v3/skill-up/writing/submit-feedback"

//获取阅读理解练习日志
const val URL_GET_COMPREHENSION_LOG = "v3/skillup/get-practice-info"

//获取使用过的话题
const val URL_GET_TOPIC_WRITING_LOG = "v3/skill-up/get-topic-writing-log"

//获取自由写作练习日志
const val URL_GET_FREEWRITING_LOG = "v3/skill-up/get-free-writing-log"

////////////////////////////////////////   专项练习相关接口地址定义实现结束 ////////////////////////////////////////////

/////////////////////////////////////////// 用户中心数据相关接口定义 //////////////////////////////////////////////////

//获取等级及进度
const val URL_GET_STUDY_REPORT_USER_DATA = "v3/report/exercise-total"

//获取近7天练习记录
const val URL_GET_STUDY_REPORT_USER_EXE_DAYILY_DATA = "v3/report/exercise-daily2"

/**
 * This constant has no comment of its own and sits between the two seven-day record paths. It
 * deletes audio through the report prefix. Its homework counterpart is a few lines down and uses a
 * separate path, delete-homework-audio. The delete call for exercise records and the one for
 * homework records must each use their own constant, because the two paths are not
 * interchangeable.
 */
const val URL_POST_DELETE_AUDIO = "v3/report/delete-audio"

//获取近7天作业记录
const val URL_GET_STUDY_REPORT_USER_HW_DAYILY_DATA = "v3/report/homework-daily2"

/**
 * This is the homework version of the delete-audio constant above, and it is also under the report
 * prefix. It follows the homework-daily2 path, just as the exercise delete path follows
 * exercise-daily2, so each delete constant sits beside the list path it goes with.
 */
const val URL_POST_DELETE_HOMEWORK_AUDIO = "v3/report/delete-homework-audio"

//获取月度报告
const val URL_GET_STUDY_REPORT_USER_MONTH_DATA = "v3/report/exercise-monthly"

//获取作业报告详情
const val URL_GET_STUDY_REPORT_HW_DETAIL_DATA = "v3/report/homework-details2"

//获取练习报告详情
const val URL_GET_STUDY_REPORT_EXE_DETAIL_DATA = "v3/report/exercise-details2"

//获取积分榜
const val URL_GET_SU_RANKING_POINT = "v3/report/integral-ranking"

//获取练习分数榜
const val URL_GET_SU_RANKING_EXE_SCORE = "v3/report/exercise-score-ranking"

//获取完成任务次数榜
const val URL_GET_SU_RANKING_EXE_COUNT = "v3/report/exercise-count-ranking"

//获取录音时长榜
const val URL_GET_SU_RANKING_RECORDING_TIME = "v3/report/record-duration-ranking"

//获取学员卡信息
const val URL_GET_SU_RANKING_STUDENT_INFO = "v3/user-card/get-student-info"

//获取个人全国达成率
const val URL_GET_SU_RANKING_NATIONAL_MINE = "v3/report/my-achieve-ranking"

//获取达成率排行
const val URL_GET_SU_RANKING_NATIONAL_ALL = "v3/report/achieve-ranking"

//获取进度学习数据
const val URL_GET_STUDY_WORD_DATA = "v3/study-word/get-unfinished-count"

////////////////////////////////////////   用户中心数据相关接口地址定义实现结束 ////////////////////////////////////////////




////////////////////////////////////////   个人中心相关接口地址定义实现开始 ////////////////////////////////////////////

//获取还没领取的积分总和
const val URL_GET_TOTAL_UNCLAIMED_MISSION = "v3/integral/total-unclaimed-mission"

//查询用户等级信息
const val URL_GET_PK_USER_LEVEL_INFO = "v3/arena/my-level-info"

//查询个人等级历史
const val URL_GET_ARENA_USER_LEVEL = "v3/contest/my-level"

//获取PK项任务选项
const val URL_GET_PK_TYPE_LIST = "v3/arena/get-type-list"

//获取PK项任务介绍
const val URL_GET_PK_TYPE_INTRODUCTION = "v3/arena/upgrade-note"

//提交PK练习记录
const val URL_POST_PK_PRACTICE_LOG = "v3/arena/submit-exercise-log"

//提交Arena练习记录
const val URL_POST_PK_ARENA_PRACTICE_LOG = "v3/arena/submit-battle-score"

//提交Grammar练习记录
const val URL_POST_PK_GRAMMAR_PRACTICE_LOG = "v3/arena/submit-grammar-score"

//获取PK项任务说明
const val URL_GET_PK_TYPE_EXPLANATION = "v3/arena/description"

//获取匹配对手
const val URL_GET_PK_MATCHING_RIVAL = "v3/arena/matching-rival"

//获取考级题模
const val URL_GET_PK_CERF_J_LEVEL_LIST = "v3/arena/get-level-list"

//获取修改错题
const val URL_GET_PK_EMEND_QUESTION_PAPER = "v3/arena/get-wrong-question-paper"

//提交修改错题记录
const val URL_POST_PK_EMEND_QUESTION_RESULT = "v3/arena/submit-wrong-question-result"

//获取写作匹配对手
const val URL_GET_PK_WRITE_MATCH = "v3/arena/writing/rival/match"

//写作图片识别文字
const val URL_POST_WRITING_RECOGNITION_TEXT = "v3/arena/writing/picture-recognition"

//提交写作单个结果
const val URL_POST_PK_WRITE_SUBMIT_SINGLE_LOG = "v3/arena/writing/rival/submit/one"

//提交最终结果
const val URL_POST_PK_WRITE_SUBMIT_FINAL_LOG = "v3/arena/writing/rival/submit/all"

//获取最终排行结果
const val URL_GET_PK_WRITE_RESULT = "v3/arena/writing/result"

//查询用户手写作业结果
const val URL_GET_FREE_WRITING_HOMEWORK_RESULT = "v3/homework/writing/topic-answer-result"

//查询用户手写作业分析
const val URL_GET_FREE_WRITING_HOMEWORK_ANALYSIS = "v3/homework/writing/answer-result-analysis"

//上传OCR识别图片
const val URL_POST_FREE_WRITING_HOMEWORK_RECOGNIZE_IMAGE = "v3/homework/writing/upload-image"

//提交手写作业答卷
const val URL_POST_FREE_WRITING_HOMEWORK_CONTENT = "v3/homework/writing/submit-answer-result"

//查询作业手写资源
const val URL_GET_FREE_WRITING_HOMEWORK_RESOURCE = "v3/homework/writing/get-resource-info"

//查询作业手写历史等级分数
const val URL_GET_FREE_WRITING_ENGLISH_LEVEL = "v3/skill-up/writing/get-level-list"

//点赞作文分析
const val URL_POST_FREE_WRITING_HOMEWORK_ANALYSIS_LIKE = "v3/homework/writing/submit-like"

//提交作文反馈
const val URL_POST_FREE_WRITING_HOMEWORK_ANALYSIS_FEEDBACK = "v3/homework/writing/submit-feedback"

////////////////////////////////////////   个人中心相关接口地址定义实现结束  ////////////////////////////////////////////
