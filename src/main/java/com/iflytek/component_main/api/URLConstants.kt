/*
 * Declares relative endpoint paths as compile-time string constants, each starting with the v3
 * segment and none with a slash. Because they are const val, they can serve as annotation
 * arguments as well as ordinary strings. Every name starts with URL_ and then a GET or POST tag.
 */
package com.iflytek.component_main.api

/**
 * This and the two password paths, URL_POST_RESET_PWD and URL_POST_RESET_PWD_BY_CODE, are the only
 * ones ending in -safe.
 */
const val URL_POST_LOGIN = "v3/student/login-safe"

const val URL_GET_USER_INFO = "v3/student/info"

const val URL_GET_USER_DASHBOARD = "v3/student/dashboard"

const val URL_GET_ENGINE_CONFIG = "v3/app/new-evaluation-service"

const val URL_POST_NICKNAME_EDIT = "v3/student/change-profile"

const val URL_GET_RANKING_STUDENT_INFO = "v3/user-card/get-student-info"

const val URL_GET_USER_CARD_TITLE = "v3/user-card/achieve-title-list"

const val URL_GET_USER_CARD_PHOTO = "v3/user-card/achieve-photo-list"

const val URL_POST_USER_CARD_SELECTED = "v3/user-card/change-achieve"

const val URL_GET_USER_CARD_CURRENT = "v3/user-card/my-selected"

const val URL_POST_LOGOUT = "v3/student/logout"

const val URL_GET_HOME_USER_FUNCTION = "v3/home/new-homepage-function-list"

const val URL_GET_USER_LAST_MODULE = "v3/home/get-last-function"

/**
 * Despite the HOME in its name, this path sits under the skillup segment.
 */
const val URL_GET_HOME_AUTHORIZE_LIST = "v3/skillup/function-list"

const val URL_GET_HOME_BANNER = "v3/homepage/banner-list"

const val URL_GET_TOTAL_UNCLAIMED_MISSION = "v3/integral/total-unclaimed-mission"

const val URL_GET_TYPE_WORD_SEARCH = "v3/dictionary/word-search-type"

const val URL_GET_MSG_LIST = "v3/message/page-list"

/**
 * Despite the MESSAGE in its name, this path sits under homework-for-student, not message.
 */
const val URL_GET_HOME_MESSAGE_NUM = "v3/homework-for-student/new-notice-total"

const val URL_GET_TEACHER_MSG_DETAIL = "v3/message/details"

const val URL_POST_DELETE_MSGS = "v3/message/delete"

const val URL_POST_FCM_TOKEN = "v3/student/fcm-token"

const val URL_GET_WORD_BATTLE_PLAYER_INFO = "v3/word-battle/player-info"

const val URL_GET_STUDY_WORD_DATA = "v3/study-word/get-unfinished-count"

const val URL_POST_RESET_PWD = "v3/student/change-password-safe"

const val URL_POST_RESET_PWD_BY_CODE = "v3/student/reset-password-safe"

const val URL_POST_SENDING_RESET_CODE = "v3/student/send-reset-pwd-mail"

const val URL_GET_CLIENT_CONFIG = "v3/app/client-config-content"

const val URL_POST_APP_INFO = "v3/device/student-client"

const val URL_GET_TEAM_INFO = "v3/student/my-teams"

const val URL_GET_CARD_INFO = "v3/student/edu-card-list"

const val URL_POST_ACTIVATION_CARD = "v3/student/edu-card-active"

const val URL_POST_BIND_CARD = "v3/student/edu-card-bind"

/**
 * The only path with a single segment after v3.
 */
const val URL_POST_UPLOAD_AVATAR = "v3/upload-avatar"

/**
 * This and the next four constants cover one favorites list: add, fetch the list, fetch info,
 * reorder and remove.
 */
const val URL_POST_ADD_COLLECTION_MODULE = "v3/home/add-to-my-favorite"

const val URL_GET_USER_FAVORITE_MODULE_INFO = "v3/home/my-favorite-list"

const val URL_GET_ALL_COLLECTION_MODULE_INFO = "v3/home/get-favorite-info"

const val URL_POST_COLLECTION_MODULE_ORDER = "v3/home/change-favorite-order"

const val URL_POST_REMOVE_COLLECTION_MODULE = "v3/home/cancel-my-favorite"

/**
 * Shares its wording with the show_comment_popup field of RatingShowDialogEntity.
 */
const val URL_GET_SHOW_RATING_DIALOG = "v3/app/show-comment-popup"

const val URL_POST_RATING_DIALOG_ACTION = "v3/app/app-comment-result"

const val URL_GET_MSG_TAB_INFO = "v3/message/tab-list"

const val URL_POST_APP_PROTOCOLS = "v3/app/protocols"
