/*
 * Turns a numeric item-type code back into its CommonResultItemType entry by comparing the code
 * with each entry's type value in turn.
 */
package com.iflytek.library_business.widget.result.question_mixed

/**
 * The checks run top to bottom and the first match wins; any code that matches no entry, such as
 * an unknown or negative value, falls back to ITEM_TYPE_LABEL instead of failing.
 */
fun Int.toCommonResultItemType() =
    when {
        this == CommonResultItemType.ITEM_TYPE_LABEL.type -> CommonResultItemType.ITEM_TYPE_LABEL
        this == CommonResultItemType.ITEM_TYPE_QUESTION_INDEX.type -> CommonResultItemType.ITEM_TYPE_QUESTION_INDEX
        this == CommonResultItemType.ITEM_TYPE_ANSWER.type -> CommonResultItemType.ITEM_TYPE_ANSWER
        this == CommonResultItemType.ITEM_TYPE_TRANSLATION.type -> CommonResultItemType.ITEM_TYPE_TRANSLATION
        this == CommonResultItemType.ITEM_TYPE_TEXT.type -> CommonResultItemType.ITEM_TYPE_TEXT
        this == CommonResultItemType.ITEM_TYPE_PICTURE.type -> CommonResultItemType.ITEM_TYPE_PICTURE
        this == CommonResultItemType.ITEM_TYPE_BANNER.type -> CommonResultItemType.ITEM_TYPE_BANNER
        this == CommonResultItemType.ITEM_TYPE_DIMENSION.type -> CommonResultItemType.ITEM_TYPE_DIMENSION
        this == CommonResultItemType.ITEM_TYPE_ERROR_WORD.type -> CommonResultItemType.ITEM_TYPE_ERROR_WORD
        this == CommonResultItemType.ITEM_TYPE_AUDIO.type -> CommonResultItemType.ITEM_TYPE_AUDIO
        else -> CommonResultItemType.ITEM_TYPE_LABEL
    }
