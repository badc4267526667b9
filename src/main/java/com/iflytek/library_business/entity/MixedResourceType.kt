/*
 * Each constant carries a type string; GrammarSelect's string differs from its constant name.
 */
package com.iflytek.library_business.entity

enum class MixedResourceType(val type: String) {
    //语法选择；
    GrammarSelect("GrammarChoice"),

    ReadComprehension("ReadComprehension"),

    SentenceWriting("SentenceWriting"),
}
