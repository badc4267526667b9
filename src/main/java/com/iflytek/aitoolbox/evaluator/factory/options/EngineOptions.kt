/*
 * A sealed set of engine choices that EngineFactory switches on, with a readable label for each.
 */
package com.iflytek.aitoolbox.evaluator.factory.options

sealed class EngineOptions {

    object EngineMsc : EngineOptions()

    object EngineWss : EngineOptions()

    override fun toString(): String {
        return when (this) {
            is EngineMsc -> "MSC Engine"

            is EngineWss -> "WSS Engine"
        }
    }

}
