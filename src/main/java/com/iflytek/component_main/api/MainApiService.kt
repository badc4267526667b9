/*
 * Declares the Retrofit endpoints behind sign-in, password reset, profile editing, home-page data,
 * user cards, learning cards, messages, teams and word battle, with the path relative to the
 * client's base URL. Most methods are suspend functions returning BaseResponse<T>;
 * getOPTServiceData instead takes an absolute @Url and returns its entity unwrapped. Omitted
 * defaults such as device id, app name, Build.MODEL and isPad() are evaluated on each call, so
 * they reflect the current device. POSTs with @Field need @FormUrlEncoded, uploadAvatar sends
 * multipart, and fetchMsgList's limit of 9999 loads one tab in a single page.
 */
package com.iflytek.component_main.api

import android.os.Build

import com.iflytek.component_main.msg.PushMsgApiEntity
import com.iflytek.component_main.msg.PushMsgTypeApiEntity
import com.iflytek.component_main.msg.TeacherDetailMsgApiEntity
import com.iflytek.component_main.usersetting.usercard.UserCardCurrentEntity
import com.iflytek.component_main.usersetting.usercard.UserCardPhotoApiEntity
import com.iflytek.component_main.usersetting.usercard.UserCardTitleApiEntity
import com.iflytek.library_base.isPad
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.entity.HomeFuncAuthorizeData
import com.iflytek.library_business.entity.HomeUnclaimedMissionNumData
import com.iflytek.library_business.entity.HomeUnreadMsgNumData
import com.iflytek.library_business.entity.HomeUserLastModuleData
import com.iflytek.library_business.entity.UserCardStudentInfoEntity
import com.iflytek.library_business.entity.WordBattleInviteInfo
import com.iflytek.library_business.entity.WordSearchType
import com.iflytek.library_business.entity.WordStudyUnfinishedData
import com.iflytek.library_common.net.BaseResponse
import com.iflytek.library_common.utils.AppInfoUtils

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 *
 * 描述　: diy接口
 */
interface MainApiService {

    /**
     * v3/app/client-config-content
     * 获取app的基础配置文件地址，用于根据不同环境对app服务地址加载进行定位
     */
    @GET("v3/app/client-config-content")
    suspend fun getAppConfigInfo(): BaseResponse<LoginAppConfigApiEntity>

    /**
     * 请求OTP服务配置详情
     */
    @GET
    suspend fun getOPTServiceData(
        @Url url: String,
        @Query("name") name: String,
        @Query("key") key: String,
        @Query("build") versionCode: String,
        @Query("device_code") deviceCode: String = AppInfoUtils.getAndroidId()
    ): LoginOPTServerApiEntity

    /**
     * 登录
     * v3/student/login-safe
     */
    @FormUrlEncoded
    @POST("v3/student/login-safe")
    suspend fun login(
        @Field("email") account: String,
        @Field("password") password: String,
        @Field("client_name") clientName: String,
        @Field("app_name") appName: String = AppInfoUtils.getClientName(BaseApplication.appContext),
        @Field("device_code") deviceCode: String = AppInfoUtils.getAndroidId(BaseApplication.appContext)
    ): BaseResponse<LoginSuccessApiEntity>

    /**
     * forgot password and send mail
     */
    @FormUrlEncoded
    @POST("v3/student/send-reset-pwd-mail")
    suspend fun requestResetPwdCode(
        @Field("email") mail: String
    ): BaseResponse<String>

    /**
     * forgot password 2 and to reset
     */
    @FormUrlEncoded
    @POST("v3/student/reset-password-safe")
    suspend fun resetPwdByCode(
        @Field("code") code: String,
        @Field("password") pwd: String,
        @Field("email") mail: String
    ): BaseResponse<String>

    /**
     * v3/student/logout
     * 退出登录
     */
    @POST("v3/student/logout")
    suspend fun logout(): BaseResponse<String>

    /**
     * v3/upload-avatar
     * 上传用户头像
     */
    @POST("v3/upload-avatar")
    @Multipart
    suspend fun uploadAvatar(
        @Part file: MultipartBody.Part
    ): BaseResponse<AvatarApiEntity>

    /**
     * 修改用户昵称
     */
    @FormUrlEncoded
    @POST("v3/student/change-profile")
    suspend fun nicknameEdit(@Field("nickname") name: String): BaseResponse<String>


    /**
     * 修改用户密码
     */
    @FormUrlEncoded
    @POST("v3/student/change-password-safe")
    suspend fun resetPwd(
        @Field("oldpassword") oldPwd: String,
        @Field("newpassword") newPwd: String
    ): BaseResponse<String>


    /**
     * v3/student/info
     * 获取用户信息接口
     */
    @GET("v3/student/info")
    suspend fun fetchUserBaseInfo(
        @Query("app_name") appName: String = AppInfoUtils.getAppName(),
        @Query("client_type") clientType: String = "2"
    ): BaseResponse<UserBaseInfoData>

    /**
     * v3/homepage/banner-list
     * 首页banner列表
     * @param clientType 获取数据的客户端类型，1为pad，2为手机
     */
    @GET("v3/homepage/banner-list")
    suspend fun fetchHomeBanner(
        @Query("client_type") clientType: String = if (isPad()) "1" else "2"
    ): BaseResponse<List<HomeBannerApiItem>>

    /**
     * v3/homework-for-student/new-notice-total
     * 获取未读消息数量
     */
    @GET("v3/homework-for-student/new-notice-total")
    suspend fun fetchHomeUnreadMsgNum(): BaseResponse<HomeUnreadMsgNumData>

    /**
     * v3/skillup/function-list
     * 获取功能入口授权信息
     * 用于控制云教室/课堂作业/自主测评是显示或者隐藏
     */
    @GET("v3/skillup/function-list")
    suspend fun fetchFuncAuthorizeList(): BaseResponse<HomeFuncAuthorizeData>

    /**
     * v3/app/new-evaluation-service
     * 获取用户的评测信息
     */
    @GET("v3/app/new-evaluation-service")
    suspend fun fetchEngineConfig(): BaseResponse<EngineConfigEntity>

    /**
     * v3/home/my-favorite-list
     * 获取用户首页自定义喜欢模块列表
     */
    @GET("v3/home/my-favorite-list")
    suspend fun fetchUserFavoriteModule(): BaseResponse<HomeUserFavoriteApiEntity>

    /**
     * v3/home/new-homepage-function-list
     * 获取首页主要功能列表数据
     */
    @GET("v3/home/new-homepage-function-list")
    suspend fun fetchHomeUserFunction(): BaseResponse<List<HomeUserFunctionApiItem>>

    /**
     * v3/home/change-favorite-order
     * 修该收藏排列顺序
     * @param orderIds 格式："1,2,3,4"
     */
    @FormUrlEncoded
    @POST("v3/home/change-favorite-order")
    suspend fun changeUserFavoriteModuleOrder(@Field("ids") orderIds: String): BaseResponse<Any>

    /**
     * v3/device/student-client
     * 上报device设备接口
     */
    @FormUrlEncoded
    @POST("v3/device/student-client")
    suspend fun uploadDeviceInfo(
        @Field("machine_name") deviceName: String = Build.MODEL,
        @Field("machine_code") deviceId: String = AppInfoUtils.getAndroidId(),
        @Field("app_name") appName: String = AppInfoUtils.getClientName(),
        @Field("app_version") appVersion: String = AppInfoUtils.getVersionName()
    ): BaseResponse<String>

    /**
     * v3/app/protocols
     * 获取app相关的协议
     */
    @GET("v3/app/protocols")
    suspend fun fetchAppProtocols(): BaseResponse<AppProtocolApiEntity>

    /**
     * v3/student/dashboard
     * 获取用户资产信息接口
     */
    @GET("v3/student/dashboard")
    suspend fun fetchUserDashboardInfo(): BaseResponse<DashboardApiEntity>

    /**
     * v3/integral/total-unclaimed-mission
     * 获取用户未领取的金币中心数量接口
     */
    @GET("v3/integral/total-unclaimed-mission")
    suspend fun fetchTotalUnclaimedMission(): BaseResponse<HomeUnclaimedMissionNumData>

    /**
     * v3/user-card/my-selected
     * 获取我选中的证书和称号
     */
    @GET("v3/user-card/my-selected")
    suspend fun fetchUserCardCurrent(): BaseResponse<UserCardCurrentEntity>

    /**
     * v3/user-card/get-student-info
     * 详情接口
     * @param studentId user card_student_id
     * @param rangeType 1 积分，2 学豆，3 普满分总和 4 普学习总量
     * integral, flower, topic_score, exp, study_flower
     */
    @GET("v3/user-card/get-student-info")
    suspend fun fetchRankingStudentInfo(
        @Query("card_student_id") studentId: Int,
        @Query("range_type") rangeType: Int = 1
    ): BaseResponse<UserCardStudentInfoEntity>

    /**
     * v3/user-card/achieve-title-list
     * 获取普能称号列表
     * @param showAll 1全部，0已拥有，不传与1一样
     */
    @GET("v3/user-card/achieve-title-list")
    suspend fun fetchUserCardTitleList(
        @Query("is_all") showAll: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int = 40
    ): BaseResponse<UserCardTitleApiEntity>

    /**
     * v3/user-card/achieve-photo-list
     * 获取普能证件照列表
     * @param showAll 1全部，0已拥有，不传与1一样
     * @param photoType 0校服照,1工牌卡,2基础照
     */
    @GET("v3/user-card/achieve-photo-list")
    suspend fun fetchUserCardPhotoList(
        @Query("is_all") showAll: Int,
        @Query("photo_type") photoType: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int = 20
    ): BaseResponse<UserCardPhotoApiEntity>

    /**
     * v3/user-card/change-achieve
     * 上传选中的称号、证件照、勋章
     * @param changeType 1 称号，2 校服照，3 工牌卡，4 勋章
     * @param achieveId  配置接口返回的id
     */
    @FormUrlEncoded
    @POST("v3/user-card/change-achieve")
    suspend fun uploadUserCardSelected(@Field("change_type") changeType: Int, @Field("achieve_id") achieveId: String): BaseResponse<String>

    /**
     * v3/home/get-last-function
     * 获取最近一次使用的功能，用于进入app时是否直接跳入使用
     */
    @GET("v3/home/get-last-function")
    suspend fun fetchUserLastModule(): BaseResponse<HomeUserLastModuleData>

    /**
     * v3/study-word/get-unfinished-count
     * 获取背词未完成及重点未完成数量
     */
    @GET("v3/study-word/get-unfinished-count")
    suspend fun fetchWordStudyUnfinishedData(): BaseResponse<WordStudyUnfinishedData>

    /**
     * v3/student/fcm-token
     * 上传当前用户的FCM Token
     */
    @FormUrlEncoded
    @POST("v3/student/fcm-token")
    suspend fun uploadFCMToken(@Field("fcm_token") token: String): BaseResponse<String>

    /**
     * Asks the server whether to show the app rating popup; the user's choice is reported through
     * uploadRatingDialogAction, which returns a cold Observable, so that request is only sent once
     * something subscribes to it.
     */
    @GET("v3/app/show-comment-popup")
    suspend fun fetchShowRatingDialog(): BaseResponse<RatingShowDialogEntity>

    /**
     * v3/app/app-comment-result
     * 上报app评分结果
     * @param action
     */
    @FormUrlEncoded
    @POST("v3/app/app-comment-result")
    fun uploadRatingDialogAction(@Field("comment_result") action: Int): Observable<BaseResponse<String>>

    /**
     * v3/student/edu-card-bind
     * 智能学习卡绑定
     */
    @FormUrlEncoded
    @POST("v3/student/edu-card-bind")
    suspend fun bindCard(@Field("code") cardId: String, @Field("pass") pwd: String): BaseResponse<String>

    /**
     * v3/student/edu-card-list
     * 获取绑定的学习卡列表
     */
    @GET("v3/student/edu-card-list")
    suspend fun fetchCardInfo(): BaseResponse<List<UserCardInfoEntityItem>>

    /**
     * v3/student/edu-card-active
     * 激活智能学习卡接口
     */
    @FormUrlEncoded
    @POST("v3/student/edu-card-active")
    suspend fun activateCard(@Field("card_id") cardId: Int): BaseResponse<String>

    /**
     * v3/message/details
     * 获取老师消息通知详情接口
     */
    @GET("v3/message/details")
    suspend fun fetchTeacherMsgDetail(@Query("id") msgId: String): BaseResponse<TeacherDetailMsgApiEntity>

    /**
     * v3/message/tab-list
     * 获取消息通知的tab数据
     */
    @GET("v3/message/tab-list")
    suspend fun fetchMsgTabInfo(): BaseResponse<PushMsgTypeApiEntity>

    /**
     * v3/message/page-list
     * 获取消息列表信息
     */
    @GET("v3/message/page-list")
    suspend fun fetchMsgList(
        @Query("tab_id") tabId: String,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 9999
    ): BaseResponse<PushMsgApiEntity>

    /**
     * v3/message/delete
     * 删除消息列表的消息数据
     */
    @FormUrlEncoded
    @POST("v3/message/delete")
    suspend fun deleteMsg(@Field("ids") ids: String): BaseResponse<String>

    /**
     * v3/student/my-teams
     * 获取用户的团队信息
     */
    @GET("v3/student/my-teams")
    suspend fun fetchTeamInfo(): BaseResponse<UserTeamInfoEntity>

    /**
     * v3/word-battle/player-info
     * 获取团队邀请者的信息
     */
    @GET("v3/word-battle/player-info")
    suspend fun fetchWordBattlePlayerInfo(@Query("invite_code") inviteCode: String): BaseResponse<WordBattleInviteInfo>

    /**
     * v3/dictionary/word-search-type
     * 获取词典查询类型
     */
    @GET("v3/dictionary/word-search-type")
    suspend fun fetchWordSearchType(): BaseResponse<WordSearchType>
}
