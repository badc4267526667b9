/*
 * Holds a nickname string as a data class event payload.
 */
package com.iflytek.component_main.event

/**
 * Equality and hashCode depend only on nickname, which stays reassignable.
 */
data class UpdateNickNameEvent(var nickname: String)
