/*
 * Holds one mutable integer, show_comment_popup, that must be passed on construction.
 */
package com.iflytek.component_main.api

data class RatingShowDialogEntity (
    var show_comment_popup : Int
)
