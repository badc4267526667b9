/*
 * Banner jump targets keyed by a path string, with Unknown as the fallback.
 */
package com.iflytek.component_skillup.api

enum class BannerJumpType(val value: String) {
    Unknown(""),
    WordBattle("/word-battle"),
}
