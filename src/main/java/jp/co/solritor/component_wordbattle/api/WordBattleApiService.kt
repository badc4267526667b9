package jp.co.solritor.component_wordbattle.api

import com.iflytek.library_common.net.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * <p>
 * 单词冲刺网络请求服务
 */
interface WordBattleApiService {

    /**
     * <p>
     * 1、个人中心-词库冲刺-玩家信息
     */
    @GET(URL_GET_WORD_BATTLE_PLAYER_INFO)
    suspend fun fetchWordBattlePlayerInfo(): BaseResponse<String>

    /**
     * <p>
     * 2、词库冲刺-我的个人信息
     */
    @GET(URL_GET_WORD_BATTLE_MY_PROFILE)
    suspend fun fetchWordBattleMyProfile(): BaseResponse<WordBattleMyProfileApiEntity>

    /**
     * <p>
     * 3、词库冲刺-学校排行榜
     */
    @GET(URL_GET_WORD_BATTLE_SCHOOL_RANK)
    suspend fun fetchWordBattleSchoolRank(): BaseResponse<WordBattleSchoolRankApiEntity>

    /**
     * <p>
     * 4、词库冲刺-月度打卡
     */
    @GET(URL_GET_WORD_BATTLE_MONTH_CALENDAR)
    suspend fun fetchWordBattleMonthCalendar(
        @Query("month") month: String
    ): BaseResponse<WordBattleMonthCalendarApiEntity>

    /**
     * <p>
     * 5、词库冲刺-获取晋级赛提示
     */
    @GET(URL_GET_WORD_BATTLE_UPGRADE_INFO)
    suspend fun fetchWordBattleUpgradeInfo(): BaseResponse<WordBattleUpgradeInfoApiEntity>

    /**
     * <p>
     * 6、词库冲刺-我的体力值
     */
    @GET(URL_GET_WORD_BATTLE_MY_POWER_COUNT)
    suspend fun fetchWordBattleMyPowerCount(): BaseResponse<WordBattleMyPowerApiEntity>

    /**
     * <p>
     * 7、词库冲刺-每日挑战-开始挑战接口
     */
    @GET(URL_GET_WORD_BATTLE_START_CHALLENGE)
    suspend fun fetchWordBattleStartChallenge(): BaseResponse<WordBattleStartChallengeApiEntity>

    /**
     * <p>
     * 8、词库冲刺-每日挑战-提交挑战结果接口
     */
    @FormUrlEncoded
    @POST(URL_POST_WORD_BATTLE_SUBMIT_CHALLENGE_RESULT)
    suspend fun submitWordBattleChallengeResult(
        @Field("battle_code") battleCode: String,
        @Field("resource_id") resourceId: Int,
        @Field("is_passed") isPassed: Int
    ): BaseResponse<WordBattleChallengeResultApiEntity>

    //////////////////////////////////////////////////////////////////////////////////////

    /**
     * <p>
     * 9、词库冲刺-我的赛季成就
     */
    @GET(URL_GET_WORD_BATTLE_MY_SEASON_SCORES)
    suspend fun fetchWordBattleMySeasonScores(): BaseResponse<WordBattleSeasonScoreApiEntity>

    /**
     * <p>
     * 10、词库冲刺-我的勋章
     */
    @GET(URL_GET_WORD_BATTLE_MY_MEDALS)
    suspend fun fetchWordBattleMyMedals(
        @Query("season_id") seasonId: Int?
    ): BaseResponse<WordBattleMedalsApiEntity>

    /**
     * <p>
     * 11、词库冲刺--排位对战记录
     */
    @GET(URL_GET_WORD_BATTLE_MY_SCORE_LOGS)
    suspend fun fetchWordBattleMyScoreLogs(): BaseResponse<WordBattleScoreLogApiEntity>

    //////////////////////////////////////////////////////////////////////////////////////

    /**
     * <p>
     * 12、词库冲刺-好友助力
     */
    @FormUrlEncoded
    @POST(URL_POST_WORD_BATTLE_ASSIST_FRIEND)
    suspend fun uploadWordBattleAssistFriend(
        @Field("invite_code") inviteCode: String
    ): BaseResponse<WordBattleAssistFriendApiEntity>

    //////////////////////////////////////////////////////////////////////////////////////

    /**
     * <p>
     * 13、词库冲刺-获取每日海报信息
     */
    @GET(URL_GET_WORD_BATTLE_TODAY_POSTER_INFO)
    suspend fun fetchWordBattleTodayPosterInfo(): BaseResponse<WordBattleTodayPosterApiEntity>

    //////////////////////////////////////////////////////////////////////////////////////

    /**
     * <p>
     * 14、词库冲刺-校园排位赛我的体力值明细
     */
    @GET(URL_GET_WORD_BATTLE_MY_POWER_INFO)
    suspend fun fetchWordBattleMyPowerInfo(): BaseResponse<WordBattlePowerLogApiEntity>

    //////////////////////////////////////////////////////////////////////////////////////

    /**
     * <p>
     * 15、词库冲刺-每日挑战补签
     */
    @FormUrlEncoded
    @POST(URL_POST_WORD_BATTLE_SUPPLEMENT_SIGN)
    suspend fun submitWordBattleReSigned(
        @Field("days") days: String
    ): BaseResponse<String>

    /**
     * <p>
     * 16、词库冲刺-每日挑战复活
     */
    @POST(URL_POST_WORD_BATTLE_REVIVE_CHALLENGE)
    suspend fun submitWordBattleReviveChallenge(): BaseResponse<String>

    //////////////////////////////////////////////////////////////////////////////////////

    /**
     * <p>
     * 17、词库冲刺-获取挑战资源
     */
    @GET(URL_GET_WORD_BATTLE_GET_CHALLENGE_RESOURCE)
    suspend fun fetchWordBattleChallengeResource(): BaseResponse<WordBattleChallengeResourceApiEntity>

    /**
     * <p>
     * 18、词库冲刺-上报学习日志
     */
    @POST(URL_POST_WORD_BATTLE_SUBMIT_CHALLENGE_LOG)
    suspend fun submitWordBattleChallengeLog(): BaseResponse<String>

}
