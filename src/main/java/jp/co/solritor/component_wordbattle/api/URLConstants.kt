package jp.co.solritor.component_wordbattle.api

/////////////////////////////   玩家信息页   ////////////////////////////

/**
 * 获取我的资料
 */
const val URL_GET_WORD_BATTLE_MY_PROFILE = "v3/word-battle/my-profile"

/**
 * 获取玩家信息
 */
const val URL_GET_WORD_BATTLE_PLAYER_INFO = "v3/word-battle/player-info"

/////////////////////////////   排位挑战页   ////////////////////////////

/**
 * 获取月度打卡信息
 */
const val URL_GET_WORD_BATTLE_MONTH_CALENDAR = "v3/word-battle/get-month-calendar"

/**
 * 获取晋级赛信息
 */
const val URL_GET_WORD_BATTLE_UPGRADE_INFO = "v3/word-battle/get-upgrade-info"

/**
 * 每日挑战开始挑战
 */
const val URL_GET_WORD_BATTLE_START_CHALLENGE = "v3/word-battle/start-challenge"

/**
 * 获取我的剩余体力值
 */
const val URL_GET_WORD_BATTLE_MY_POWER_COUNT = "v3/word-battle/my-power-count"

/**
 * 上报本次挑战结果
 */
const val URL_POST_WORD_BATTLE_SUBMIT_CHALLENGE_RESULT = "v3/word-battle/submit-challenge-result"

/////////////////////////////   成绩统计页   ////////////////////////////

/**
 * 获取段位成就
 */
const val URL_GET_WORD_BATTLE_MY_SEASON_SCORES = "v3/word-battle/my-season-scores"

/**
 * 获取我的勋章
 */
const val URL_GET_WORD_BATTLE_MY_MEDALS = "v3/word-battle/my-medals"

/**
 * 获取我的游戏成绩记录
 */
const val URL_GET_WORD_BATTLE_MY_SCORE_LOGS = "v3/word-battle/my-score-logs"

/////////////////////////////   好友助力页   ////////////////////////////

/**
 * 好友助力
 */
const val URL_POST_WORD_BATTLE_ASSIST_FRIEND = "v3/word-battle/assist-friend"

/////////////////////////////   邀请好友页   ////////////////////////////

/**
 * 获取每日海报信息
 */
const val URL_GET_WORD_BATTLE_TODAY_POSTER_INFO = "v3/word-battle/today-poster-info"

/////////////////////////   校园招募体力值接口   //////////////////////////

/**
 * 获取校园战排行榜
 */
const val URL_GET_WORD_BATTLE_SCHOOL_RANK = "v3/word-battle/school-ranking"

/**
 * 获取校园战我的体力值明细
 */
const val URL_GET_WORD_BATTLE_MY_POWER_INFO = "v3/word-battle/my-power-info"

/////////////////////////   每日挑战补签接口   //////////////////////////

/**
 * 每日挑战日历补签
 */
const val URL_POST_WORD_BATTLE_SUPPLEMENT_SIGN = "v3/word-battle/supplement-sign"

/**
 * 每日挑战复活
 */
const val URL_POST_WORD_BATTLE_REVIVE_CHALLENGE = "v3/word-battle/revive-challenge"

/**
 * 获取挑战资源
 */
const val URL_GET_WORD_BATTLE_GET_CHALLENGE_RESOURCE = "v3/word-battle/get-challenge-resource"

/**
 * 上报学习日志
 */
const val URL_POST_WORD_BATTLE_SUBMIT_CHALLENGE_LOG = "v3/word-battle/submit-challenge-log"
