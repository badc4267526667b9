/*
 * Holds one dialog speaker's name, picture and type as mutable strings.
 */
package com.iflytek.library_business.card

data class CommonDialogSpeaker(
    var name: String,
    var picture: String,
    var type: String,
)
