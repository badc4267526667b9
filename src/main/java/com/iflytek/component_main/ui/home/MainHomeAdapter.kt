/*
 * Converts a banner string to BannerJumpType: only an exact match of WordBattle's value gives
 * WordBattle, and any other string gives Unknown.
 */
package com.iflytek.component_main.ui.home

fun String.toBannerJumpType(): BannerJumpType {
    if (this == BannerJumpType.WordBattle.value) {
        return BannerJumpType.WordBattle
    }
    return BannerJumpType.Unknown
}
