/*
 * Exposes every stored app setting as a property of one singleton, each backed by a delegate that
 * reads and writes a single private SharedPreferences file. Each delegate is built from the same
 * lazy `prefs` handle, a key constant and a default, so the first property access opens the file
 * and registers the change listener. Values persist under the string keys listed at the bottom,
 * and those keys, not the Kotlin property names, decide which stored value a property sees.
 */
package com.iflytek.library_common.storage

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences

import com.iflytek.library_base.base.BaseApplication

/**
 * Every delegate below receives the lazy `prefs`, so the file is opened on the first read or write
 * of any property. BaseApplication.appContext must already be set by then.
 */
object SharedPreferenceStorage : PreferenceStorage {

    /**
     * Every property reads and writes this single SharedPreferences instance.
     */
    private val prefs = lazy {
        // This block runs only when prefs.value is first read, which is after the object's field
        // initializers, so the changeListener declared below is already assigned. This holds as
        // long as nothing reads prefs while the object is still being constructed.
        BaseApplication.appContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).apply {
            // Registration happens once, inside the lazy block, so repeated property access never
            // adds the listener twice.
            registerOnSharedPreferenceChangeListener(changeListener)
        }
    }

    /**
     * Registered when `prefs` is first opened. SharedPreferences keeps registered listeners only
     * weakly, so holding the listener in a field keeps it reachable.
     */
    private val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { pref, k -> }

    /**
     * Every delegate gets the Lazy wrapper rather than prefs.value, so building these properties
     * does not open the file. The third argument is the value returned when the key has never been
     * written.
     */
    override var sessionToken by StringPreference(prefs, PREFS_TOKEN, "")
    override var userNickname by StringPreference(prefs, PREFS_USER_NICKNAME, "")
    override var clientName by StringPreference(prefs, PREFS_CLIENT_NAME, "")
    /**
     * Declared String? explicitly, while most neighbouring string properties take their type from
     * the delegate; the same holds for userPKLevelName and userExpiredTime.
     */
    override var userAvatarUrl: String? by StringPreference(prefs, PREFS_USER_AVATAR, "")
    override var handwritingBaseUrl by StringPreference(prefs, PREFS_HANDWRITING_RECOGNITION_BASE_URL, " BuildConfig.API_HOST_TRACK_POINT")
    override var userPKLevelName: String? by StringPreference(prefs, PREFS_PK_LEVEL_NAME, "")
    override var userCode by IntegerPreference(prefs, PREFS_USER_CODE, 0)
    /**
     * Until something is written, goodScore reads 80 and standardScore reads 60; the CEFR upgrade
     * and downgrade scores below use the same two defaults.
     */
    override var goodScore by IntegerPreference(prefs, PREFS_GOOD_SCORE, 80)
    override var standardScore by IntegerPreference(prefs, PREFS_STANDARD_SCORE, 60)
    override var configFileVersion by IntegerPreference(prefs, PREFS_CONFIG_FILE_VERSION, 0)
    override var userExpiredTime: String? by StringPreference(prefs, PREFS_USER_EXPIRED_TIME, "")
    override var fcmToken by StringPreference(prefs, PREFS_FCM_TOKEN, "")
    override var mscAppId by StringPreference(prefs, PREFS_MSC_APPID, "=YOUR_APP_ID,server_url=http://speech-eval.example/msp.do,default_ip=203.0.113.245")
    override var permissionGranted by BooleanPreference(prefs, PREFS_PERMISSION_GRANTED, false)
    /**
     * These guide and tip flags default to true, so on a fresh file each reads true until
     * something stores false.
     */
    override var showAppGuide by BooleanPreference(prefs, PREFS_APP_GUIDE, true)
    override var showHomeTextbookGuide by BooleanPreference(prefs, PREFS_HOME_TEXTBOOK_GUIDE, true)
    override var showHomeFavoriteGuide by BooleanPreference(prefs, PREFS_HOME_FAVORITE_GUIDE, true)
    override var showMainSkillUpGuide by BooleanPreference(prefs, PREFS_MAIN_SKILL_UP_GUIDE, true)
    override var showTextbookGuide by BooleanPreference(prefs, PREFS_TEXTBOOK_GUIDE, true)
    override var showResetPwdTip by BooleanPreference(prefs, PREFS_RESET_PSW_TIP, true)
    override var cefrjProcessed by BooleanPreference(prefs, PREFS_CEFRJ_PROCESSED, false)
    override var liveTipsDialogClose by BooleanPreference(prefs, PREFS_CLOSE_LIVE_TIPS_DIALOG, false)
    override var showScoreWhenRecording by BooleanPreference(prefs, PREFS_SHOW_SCORE_WHEN_RECORDING, false)
    override var loginStatus by BooleanPreference(prefs, PREFS_LOGIN_STATUS, false)
    override var collegeStudent by BooleanPreference(prefs, PREFS_COLLEGE_STUDENT, false)
    override var permissionDialogShown by BooleanPreference(prefs, PREFS_PERMISSION_DIALOG_SHOW, false)
    override var notificationPermissionShown by BooleanPreference(prefs, PREFS_NOTIFICATION_PERMISSION_SHOW, false)
    override var complianceDialogShown by BooleanPreference(prefs, PREFS_COMPLIANCE_DIALOG_SHOW, false)
    /**
     * Unlike the other delegates, ObjectPreference also receives a target class, here
     * Array<String>, alongside an empty-string default; caseFilteringWordsList uses the same form.
     */
    override var poorlyWordsList by ObjectPreference(prefs, PREFS_POORLY_WORDS, "", Array<String>::class.java)
    override var caseFilteringWordsList by ObjectPreference(prefs, PREFS_CASE_FILTERING_WORDS, "", Array<String>::class.java)
    override var cefrUpgradeScore by IntegerPreference(prefs, PREFS_CEFR_UPGRADE_SCORE, 80)

    override var cefrDowngradeScore by IntegerPreference(prefs, PREFS_CEFR_DOWNGRADE_SCORE, 60)
    /**
     * Declared Int explicitly; the default 0 is what reads return before any write.
     */
    override var cefrModuleAuth: Int by IntegerPreference(prefs, PREFS_CEFRJ_MODULE_AUTH, 0)

    /**
     * Defaults to 1 rather than 0, as do lastVolume and studyWordMode below, so a missing key and
     * an explicit 0 give different results.
     */
    override var evaluateEngineType: Int by IntegerPreference(prefs, PREFS_EVALUATE_ENGINE_TYPE, 1)

    override var evaluateEngineWssUrl: String by StringPreference(prefs, PREFS_EVALUATE_ENGINE_WSS_URL, "")

    override var muteApp by BooleanPreference(prefs, PREFS_MUTE_APP, false)

    override var lastVolume by IntegerPreference(prefs, PREFS_LAST_VOLUME, 1)

    override var lastAccount by StringPreference(prefs, PREFS_LAST_ACCOUNT, "")

    override var currentBookId by IntegerPreference(prefs, PREFS_EBOOK_ID, 0)

    override var currentBookCode by StringPreference(prefs, PREFS_EBOOK_CODE, "")

    override var overrideEnv by StringPreference(prefs, PREFS_OVERRIDE_ENV, "")

    override var customEnvUrl by StringPreference(prefs, PREFS_CUSTOM_ENV_URL, "")

    override var studyWordMode by IntegerPreference(prefs, PREFS_STUDY_WORD_MODE, 1)

    /**
     * The four ws flags and wordSearchType all default to true until written.
     */
    override var wsPlanDetail by BooleanPreference(prefs, PREFS_WS_PLAN_DETAIL, true)
    override var wsWordCard by BooleanPreference(prefs, PREFS_WS_WORD_CARD, true)
    override var wsWordList by BooleanPreference(prefs, PREFS_WS_WORD_LIST, true)
    override var wsPoorlyWordList by BooleanPreference(prefs, PREFS_WS_POORLY_WORD_LIST, true)
    override var wordSearchType by BooleanPreference(prefs, PREFS_WORD_SEARCH_TYPE, true)
    override var wordBattleInviteCode by StringPreference(prefs, PREFS_WORD_BATTLE_INVITE_CODE, "")

    override var ignoreVersion by StringPreference(prefs, PREFS_IGNORE_VERSION, "")

    /**
     * Name of the preferences file opened with MODE_PRIVATE. Changing it opens a different file,
     * so every property would fall back to its default. These constants are declared after the
     * properties that use them, which works because const vals are compile-time constants inlined
     * where used.
     */
    private const val PREFS_NAME = "elst_ps"
    /**
     * Each key must be unique within the file. If two properties shared a key, their writes would
     * overwrite each other, and if a key value were renamed, data stored under the old value would
     * no longer be read.
     */
    private const val PREFS_TOKEN = "prefs_token"
    private const val PREFS_USER_NICKNAME = "prefs_user_nickname"
    private const val PREFS_CLIENT_NAME = "prefs_client_name"
    private const val PREFS_USER_AVATAR = "prefs_user_avatar"
    private const val PREFS_HANDWRITING_RECOGNITION_BASE_URL = "prefs_handwriting_recognition_base_url"
    private const val PREFS_POORLY_WORDS = "prefs_poorly_words"
    private const val PREFS_CASE_FILTERING_WORDS = "prefs_case_filtering_words"
    private const val PREFS_PK_LEVEL_NAME = "prefs_pk_level_name"
    private const val PREFS_USER_CODE = "prefs_user_code"
    private const val PREFS_GOOD_SCORE = "prefs_good_score"
    private const val PREFS_STANDARD_SCORE = "prefs_standard_score"
    private const val PREFS_CONFIG_FILE_VERSION = "prefs_config_file_version"
    private const val PREFS_USER_EXPIRED_TIME = "prefs_user_expired_time"
    private const val PREFS_FCM_TOKEN = "prefs_fcm_token"
    private const val PREFS_MSC_APPID = "prefs_msc_appid"
    private const val PREFS_PERMISSION_GRANTED = "prefs_permission_granted"
    private const val PREFS_APP_GUIDE = "prefs_app_guide"
    /**
     * The stored key is "prefs_skillup_guide", not a name derived from the constant. Editing this
     * value would make showHomeTextbookGuide read its default true again for data saved under the
     * old key.
     */
    private const val PREFS_HOME_TEXTBOOK_GUIDE = "prefs_skillup_guide"
    private const val PREFS_HOME_FAVORITE_GUIDE = "prefs_home_favorite_guide"
    private const val PREFS_MAIN_SKILL_UP_GUIDE = "prefs_main_skill_up_guide"
    private const val PREFS_TEXTBOOK_GUIDE = "prefs_textbook_guide"
    private const val PREFS_RESET_PSW_TIP = "prefs_reset_psw_tip"
    private const val PREFS_CEFRJ_PROCESSED = "prefs_cefrj_processed"
    private const val PREFS_CLOSE_LIVE_TIPS_DIALOG = "prefs_close_live_tips_dialog"
    private const val PREFS_SHOW_SCORE_WHEN_RECORDING = "prefs_show_score_when_recording"
    private const val PREFS_LOGIN_STATUS = "prefs_login_status"
    private const val PREFS_COLLEGE_STUDENT = "prefs_college_student"
    private const val PREFS_PERMISSION_DIALOG_SHOW = "prefs_permission_dialog_show"
    private const val PREFS_NOTIFICATION_PERMISSION_SHOW = "prefs_notification_permission_show"
    private const val PREFS_COMPLIANCE_DIALOG_SHOW = "prefs_compliance_dialog_show"
    private const val PREFS_CEFR_UPGRADE_SCORE = "prefs_cefr_upgrade_score"
    private const val PREFS_CEFR_DOWNGRADE_SCORE = "prefs_cefr_downgrade_score"
    /**
     * The key string holds "cefrj" while the constant uses CEFRJ_MODULE_AUTH and the property is
     * cefrModuleAuth; only the string value is persisted.
     */
    private const val PREFS_CEFRJ_MODULE_AUTH = "prefs_cefrj_module_auth"
    private const val PREFS_EVALUATE_ENGINE_TYPE = "prefs_evaluate_engine_type"
    private const val PREFS_EVALUATE_ENGINE_WSS_URL = "prefs_evaluate_engine_wss_url"
    private const val PREFS_MUTE_APP = "prefs_mute_app"
    private const val PREFS_LAST_VOLUME = "prefs_last_volume"
    private const val PREFS_LAST_ACCOUNT = "prefs_last_account"
    /**
     * The ebook keys back currentBookId and currentBookCode, whose property names differ from the
     * stored key names.
     */
    private const val PREFS_EBOOK_ID = "prefs_ebook_id"
    private const val PREFS_EBOOK_CODE = "prefs_ebook_code"
    private const val PREFS_OVERRIDE_ENV = "prefs_override_env"
    private const val PREFS_CUSTOM_ENV_URL = "prefs_custom_env_url"
    private const val PREFS_STUDY_WORD_MODE = "prefs_study_word_mode"
    private const val PREFS_WS_PLAN_DETAIL = "prefs_ws_plan_detail"
    private const val PREFS_WS_WORD_CARD = "prefs_ws_word_card"
    private const val PREFS_WS_WORD_LIST = "prefs_ws_word_list"
    private const val PREFS_WS_POORLY_WORD_LIST = "prefs_ws_poorly_word_list"
    private const val PREFS_WORD_SEARCH_TYPE = "prefs_word_search_type"
    private const val PREFS_WORD_BATTLE_INVITE_CODE = "prefs_word_battle_invite_code"
    /**
     * Backs ignoreVersion, whose empty-string default is what reads return before any write.
     */
    private const val PREFS_IGNORE_VERSION = "prefs_ignore_version"
}
