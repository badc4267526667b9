/*
 * Numeric codes for the two engine kinds, plus a lookup from a code back to its kind.
 */
package com.iflytek.aitoolbox.evaluator.factory.options

enum class EngineType(val mark: Int) {

    ENGINE_TYPE_MSC(1), ENGINE_TYPE_WSS(2);

    companion object {
        fun toEnum(mark: Int): EngineType {
            // Unknown codes, such as 0 or 3, fall back to ENGINE_TYPE_WSS.
            return when (mark) {
                1 -> ENGINE_TYPE_MSC
                2 -> ENGINE_TYPE_WSS
                else -> ENGINE_TYPE_WSS
            }
        }
    }

}
