/*
 * Maps raw numeric or string codes onto enum cases, falling back to a fixed default when nothing
 * matches.
 */
package com.iflytek.library_business.entity

/**
 * 转换为听力等级，未匹配时默认为短文
 */
fun Int?.toListeningLevel(): ListeningLevel {
    // Null, or any value equal to neither case's value, falls through to Short.
    return when (this) {
        ListeningLevel.Short.value -> ListeningLevel.Short
        ListeningLevel.Long.value -> ListeningLevel.Long
        else -> ListeningLevel.Short
    }
}

/**
 * 综合练习资源类型
 */
fun String?.toMixedResourceType(): MixedResourceType {
    // Each case's type is compared in turn; null or an unknown string yields GrammarSelect.
    return when(this) {
        MixedResourceType.GrammarSelect.type -> MixedResourceType.GrammarSelect
        MixedResourceType.ReadComprehension.type -> MixedResourceType.ReadComprehension
        MixedResourceType.SentenceWriting.type -> MixedResourceType.SentenceWriting
        else -> MixedResourceType.GrammarSelect
    }
}
