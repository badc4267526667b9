/*
 * Builds the toolbox through a configuration lambda. The companion build creates a Builder, runs
 * the caller's block on it, then constructs AIToolBoxer. Its init first checks that context() was
 * called, then passes each enabled engine's app id to that engine's static init. The context is
 * kept in a companion property shared by the whole process, so it must be set inside the block
 * before anything reads it.
 */
package com.iflytek.aitoolbox

import android.content.Context
import com.iflytek.aitoolbox.evaluator.SWEvaluator
import com.iflytek.aitoolbox.recognizer.SWRecognizer
import com.iflytek.aitoolbox.synthesizer.SWSynthesizer
import kotlin.properties.Delegates

class AIToolBoxer private constructor(
    evaluatorEnable: Boolean,
    evaluatorAppId: String,
    recognizerEnable: Boolean,
    recognizerAppId: String,
    synthesizerEnable: Boolean,
    synthesizerAppId: String,
    contextInitialized: Boolean
) {

    init {
        // This check comes before any engine init, so a missing context() call initializes
        // nothing, and the exception escapes from build.
        if (!contextInitialized) {
            throw IllegalArgumentException("Please call context() func.")
        }
        // Each flag stays false unless the matching enable call ran in the block. The app id is
        // the one from the last call.
        if (evaluatorEnable) {
            SWEvaluator.init(evaluatorAppId)
        }
        if (recognizerEnable) {
            SWRecognizer.init(recognizerAppId)
        }
        if (synthesizerEnable) {
            SWSynthesizer.init(synthesizerAppId)
        }
    }


    companion object {

        /**
         * The notNull delegate throws IllegalStateException if this is read before any
         * Builder.context call. Every instance shares it, and a later call overwrites it.
         */
        var context by Delegates.notNull<Context>()

        /**
         * Example: build { context(ctx); enableEvaluator("a") } sets the shared context and
         * initializes only the evaluator with "a". The recognizer and synthesizer are left
         * untouched.
         */
        fun build(block: Builder.() -> Unit): AIToolBoxer {
            val builder = Builder()
            block.invoke(builder)
            return builder.build()
        }
    }


    class Builder internal constructor() {
        private var evaluatorEnable: Boolean = false
        private var recognizerEnable: Boolean = false
        private var synthesizerEnable: Boolean = false
        private var contextInitialized:Boolean = false

        private var evaluatorAppId: String = ""
        private var recognizerAppId: String = ""
        private var synthesizerAppId: String = ""


        /**
         * This writes the shared companion context immediately, even if build is never reached.
         */
        fun context(_context: Context) {
            context = _context
            contextInitialized = true
        }

        fun build(): AIToolBoxer {
            return AIToolBoxer(
                evaluatorEnable,
                evaluatorAppId,
                recognizerEnable,
                recognizerAppId,
                synthesizerEnable,
                synthesizerAppId,
                contextInitialized
            )
        }

        fun enableEvaluator(appId: String) {
            this.evaluatorEnable = true
            this.evaluatorAppId = appId
        }

        fun enableRecognizer(appId: String) {
            this.recognizerEnable = true
            this.recognizerAppId = appId
        }

        fun enableSynthesizer(appId: String) {
            this.synthesizerEnable = true
            this.synthesizerAppId = appId
        }

    }


}
