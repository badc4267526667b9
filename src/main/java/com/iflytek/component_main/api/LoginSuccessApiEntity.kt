/*
 * Carries the body of a successful login: a token string plus a nested User with the account's
 * identifiers and profile fields.
 */
package com.iflytek.component_main.api

data class LoginSuccessApiEntity(
    var token: String,
    var user: User
) {
    data class User(
        var avatar: String,
        var email: String,
        var email_auth_status: Int,
        var id: Int,
        var nickname: String,
        var school_id: Int,
        var type: Int,
        var username: String
    )
}
