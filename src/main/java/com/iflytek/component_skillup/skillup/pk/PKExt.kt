/*
 * Maps an integer level to a drawable resource id through two independent Int extensions: one
 * picks a level background, the other a write-upgrade background. Each handles 1 through 10, and
 * any other value falls back to the level-1 drawable of its set.
 */
package com.iflytek.component_skillup.skillup.pk

import com.iflytek.component_skillup.R

/**
 * Returns the receiver's level background. For example, 7 gives su_bg_pk_level_7, while 0, a
 * negative number or 11 gives su_bg_pk_level_1.
 */
fun Int.checkLevelResId(): Int {
    val levelRes = when (this) {
        1 -> {
            R.drawable.su_bg_pk_level_1
        }
        2 -> {
            R.drawable.su_bg_pk_level_2
        }
        3 -> {
            R.drawable.su_bg_pk_level_3
        }
        4 -> {
            R.drawable.su_bg_pk_level_4
        }
        5 -> {
            R.drawable.su_bg_pk_level_5
        }
        6 -> {
            R.drawable.su_bg_pk_level_6
        }
        7 -> {
            R.drawable.su_bg_pk_level_7
        }
        8 -> {
            R.drawable.su_bg_pk_level_8
        }
        9 -> {
            R.drawable.su_bg_pk_level_9
        }
        10 -> {
            R.drawable.su_bg_pk_level_10
        }
        else -> {
            // Out-of-range values reuse level 1 instead of failing, so callers always receive a
            // usable resource id.
            R.drawable.su_bg_pk_level_1
        }
    }
    return levelRes
}

/**
 * Uses the same 1 to 10 mapping as checkLevelResId, but returns the write-upgrade drawables.
 */
fun Int.checkUpgradeResId(): Int {
    val levelRes = when (this) {
        1 -> {
            R.drawable.su_bg_pk_write_upgrade_1
        }
        2 -> {
            R.drawable.su_bg_pk_write_upgrade_2
        }
        3 -> {
            R.drawable.su_bg_pk_write_upgrade_3
        }
        4 -> {
            R.drawable.su_bg_pk_write_upgrade_4
        }
        5 -> {
            R.drawable.su_bg_pk_write_upgrade_5
        }
        6 -> {
            R.drawable.su_bg_pk_write_upgrade_6
        }
        7 -> {
            R.drawable.su_bg_pk_write_upgrade_7
        }
        8 -> {
            R.drawable.su_bg_pk_write_upgrade_8
        }
        9 -> {
            R.drawable.su_bg_pk_write_upgrade_9
        }
        10 -> {
            R.drawable.su_bg_pk_write_upgrade_10
        }
        else -> {
            // Here too, values outside 1 to 10 fall back to the first drawable.
            R.drawable.su_bg_pk_write_upgrade_1
        }
    }
    return levelRes
}
