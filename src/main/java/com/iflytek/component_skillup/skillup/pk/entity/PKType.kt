/*
 * Maps a numeric PK type id to one of four fixed subclasses, each pairing its id with a drawable
 * icon and a caller-given name.
 */
package com.iflytek.component_skillup.skillup.pk.entity

import com.iflytek.component_skillup.R

/**
 * The private constructor lets only the nested classes below extend PKType.
 */
abstract class PKType private constructor(val typeName: String, val typeId: Int, val iconRes: Int) {
    companion object {
        /**
         * Builds a throwaway instance per branch to read its id, so 1, 2, 4 and 3 map to their
         * types and any other value falls back to WordType.
         */
        fun Int.toPKType(typeName: String = ""): PKType {
            return when (this) {
                WordType(typeName).typeId -> WordType(typeName)
                IdiomType(typeName).typeId -> IdiomType(typeName)
                GrammarType(typeName).typeId -> GrammarType(typeName)
                WriteType(typeName).typeId -> WriteType(typeName)

                else -> {
                    WordType(typeName)
                }
            }
        }
    }

    class WordType(typeName: String = "") :
        PKType(typeName, 1, R.drawable.su_icon_pk_type_word)

    class IdiomType(typeName: String = "") :
        PKType(typeName, 2, R.drawable.su_icon_pk_type_idiom)

    class WriteType(typeName: String = "") :
        PKType(typeName, 3, R.drawable.su_icon_pk_type_write)

    class GrammarType(typeName: String = "") :
        PKType(typeName, 4, R.drawable.su_icon_pk_type_grammar)
}
