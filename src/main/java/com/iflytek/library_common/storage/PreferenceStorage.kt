/*
 * Contract for persisted app settings: session and user data, word-study flags, login state, the
 * current book, CEFR thresholds, the evaluation engine, environment overrides, guide and dialog
 * flags, and score limits. It only declares mutable properties, so every read and write goes
 * through whichever implementation is bound to it. The property types match the delegates in this
 * package (Boolean, Int, String, String? and Array<String>?), though no Long property is declared.
 */
package com.iflytek.library_common.storage

interface PreferenceStorage {

    /**
     * Session Token
     */
    var sessionToken: String
    //user info
    var userNickname: String
    var userCode: Int
    /**
     * Nullable, unlike userNickname, so null is a legal value here.
     */
    var userAvatarUrl: String?
    var userExpiredTime: String?
    var userPKLevelName: String?


    var wsWordList:Boolean
    var wsPlanDetail:Boolean
    var wsWordCard:Boolean
    var wsPoorlyWordList:Boolean


    var loginStatus:Boolean
    var fcmToken:String
    var lastAccount:String
    var lastVolume:Int
    var clientName:String

    var currentBookId:Int
    var currentBookCode:String

    // CEFR level
    var cefrModuleAuth:Int
    var cefrUpgradeScore:Int
    var cefrDowngradeScore:Int
    var wordSearchType:Boolean

    var studyWordMode:Int
    //全部静音
    var muteApp:Boolean

    /**
     * Nullable array types fit ObjectPreference, whose getter returns Array<T>?.
     */
    var poorlyWordsList:Array<String>?
    var caseFilteringWordsList:Array<String>?

    var notificationPermissionShown : Boolean

    //Evaluate
    var evaluateEngineType:Int
    var evaluateEngineWssUrl:String

    //是否为大学生
    var collegeStudent:Boolean

    //覆盖环境标识
    var overrideEnv:String

    //程序升级信息
    var ignoreVersion:String

    //学页界面选书是否已示意提示
    var showTextbookGuide:Boolean
    var showHomeTextbookGuide:Boolean
    var showHomeFavoriteGuide:Boolean
    var showAppGuide:Boolean
    var showMainSkillUpGuide:Boolean

    //使用自定义url时进行操作指定值
    var customEnvUrl:String

    var cefrjProcessed:Boolean
    //开启直播提醒是否已弹出过对话框
    var liveTipsDialogClose:Boolean

    var configFileVersion:Int

    var handwritingBaseUrl:String

    var showResetPwdTip:Boolean
    var permissionDialogShown:Boolean
    var complianceDialogShown:Boolean
    var permissionGranted:Boolean

    var standardScore:Int
    var goodScore:Int

    var showScoreWhenRecording:Boolean

    var wordBattleInviteCode:String

    var mscAppId:String

}
