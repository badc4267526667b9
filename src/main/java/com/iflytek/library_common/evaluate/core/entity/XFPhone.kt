/*
 * Holds one phone with its frame positions, and turns phone codes into display symbols through a
 * static lookup table that the companion's init block fills once. The instance getStdSymbol passes
 * its own content to the companion version. Codes with no entry, including null, come back
 * unchanged, so unknown codes are shown as they are.
 */
package com.iflytek.library_common.evaluate.core.entity

import java.util.HashMap

class XFPhone {

    var content: String? = null

    var begPos: Int = 0

    var endPos: Int = 0

    companion object {

        /**
         * Shared by all instances, written only in the init block below and only read after that.
         */
        private val phoneMap: MutableMap<String, String> = HashMap()

        fun getStdSymbol(content: String?): String? {
            // Example: "sh" gives "ʃ", an unmapped code such as "xx" gives "xx", and null gives
            // null.
            return phoneMap[content] ?: content
        }

        /**
         * Each entry is a plain put, so if a key were repeated only its last value would remain.
         */
        init {
            //元音
            phoneMap["aa"] = "ɑ:"
            phoneMap["oo"] = "ɔ"
            phoneMap["ae"] = "æ"
            phoneMap["ah"] = "ʌ"
            phoneMap["ao"] = "ɔ:"
            phoneMap["aw"] = "aʊ"
            phoneMap["ax"] = "ə"
            phoneMap["ay"] = "aɪ"
            phoneMap["eh"] = "e"
            phoneMap["er"] = "ə:"
            phoneMap["ey"] = "eɪ"
            phoneMap["ih"] = "ɪ"
            phoneMap["iy"] = "i:"
            phoneMap["ow"] = "əʊ"
            phoneMap["oy"] = "ɔɪ"
            phoneMap["uh"] = "ʊ"
            phoneMap["uw"] = "ʊ:"
            //辅音
            phoneMap["ch"] = "tʃ"
            phoneMap["dh"] = "ð"
            phoneMap["hh"] = "h"
            phoneMap["jh"] = "dʒ"
            phoneMap["ng"] = "ŋ"
            phoneMap["sh"] = "ʃ"
            phoneMap["th"] = "θ"
            phoneMap["zh"] = "ʒ"
            phoneMap["y"] = "j"
            phoneMap["d"] = "d"
            phoneMap["k"] = "k"
            phoneMap["l"] = "l"
            phoneMap["m"] = "m"
            phoneMap["n"] = "n"
            phoneMap["b"] = "b"
            phoneMap["f"] = "f"
            phoneMap["g"] = "g"
            phoneMap["p"] = "p"
            phoneMap["r"] = "r"
            phoneMap["s"] = "s"
            phoneMap["t"] = "t"
            phoneMap["v"] = "v"
            phoneMap["w"] = "w"
            phoneMap["z"] = "z"
            //复辅音
            phoneMap["ar"] = "eə"
            phoneMap["ir"] = "iə"
            phoneMap["ur"] = "ʊə"
            phoneMap["tr"] = "tr"
            phoneMap["dr"] = "dr"
            phoneMap["ts"] = "ts"
            phoneMap["dz"] = "dz"
        }
    }

    /**
     * Returns null while content is unset.
     */
    fun getStdSymbol(): String? {
        return getStdSymbol(content)
    }


}
