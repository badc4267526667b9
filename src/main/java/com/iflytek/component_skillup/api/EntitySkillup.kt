/*
 * Only an exact match of the WordBattle path yields WordBattle; anything else gives Unknown.
 */
package com.iflytek.component_skillup.api

fun String.toBannerJumpType(): BannerJumpType = if (this == BannerJumpType.WordBattle.value) BannerJumpType.WordBattle else BannerJumpType.Unknown
