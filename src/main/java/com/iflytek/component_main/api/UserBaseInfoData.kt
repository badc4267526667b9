/*
 * Holds a user's base profile as nested data classes: auth flags, card status, logo links, a token
 * and the user record. Every property is mutable and non-null.
 */
package com.iflytek.component_main.api

data class UserBaseInfoData(
    var auth: Auth,
    var card: Card,
    var change_password_remind: Int,
    var logo: Logo,
    var token: String,
    var user: User
) {
    data class Auth(
        var cefr: Int,
        var is_college_student: Int
    )

    data class Card(
        var active_status: Int,
        var bind_status: Int,
        var card_id: Int,
        var is_expired: Int
    )

    data class Logo(
        var link_url: String,
        var logo_url: String
    )

    /**
     * Status and type fields are plain Ints; no allowed range is checked here.
     */
    data class User(
        var avatar: String,
        var email: String,
        var email_auth_status: Int,
        var id: Int,
        var nickname: String,
        var type: Int,
        var username: String
    )
}
