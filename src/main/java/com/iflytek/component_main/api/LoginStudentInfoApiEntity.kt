/*
 * Groups a login result into a token plus nested user, card, logo and auth records, all with
 * mutable, non-null properties.
 */
package com.iflytek.component_main.api

data class LoginStudentInfoApiEntity(
    var auth: Auth,
    var card: Card,
    var logo: Logo,
    var token: String,
    var user: User
) {
    data class Auth(
        var cefr: Int
    )

    /**
     * Card state is held in four Int fields rather than Booleans.
     */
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
