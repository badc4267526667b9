/*
 * Maps a nullable Int code onto the matching WordListType constant.
 */
package com.iflytek.component_skillup.skillup.wordstudy

fun Int?.toWordListType(): WordListType? {
    // A null receiver or an unmatched code returns null; branches are tried in order, so if two
    // constants share a code the first one listed wins.
    return when (this) {
        WordListType.NotConfident.listType -> WordListType.NotConfident
        WordListType.Confident.listType -> WordListType.Confident
        WordListType.All.listType -> WordListType.All
        else -> null
    }
}
