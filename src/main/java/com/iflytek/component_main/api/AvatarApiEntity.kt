/*
 * Holds an avatar response whose single mutable field is a file string.
 */
package com.iflytek.component_main.api

data class AvatarApiEntity (
    var file: String
    )
