/*
 * Maps a RecognizerOptions value to a newly built engine; each call returns a fresh instance that
 * the caller owns and must release.
 */
package com.iflytek.aitoolbox.recognizer.engine

import com.iflytek.aitoolbox.recognizer.IRecognizer
import com.iflytek.aitoolbox.recognizer.options.RecognizerOptions

/**
 *
* desc: 听写引擎工厂类
 */
object RecognizerFactory {

    fun createRecognizer(options: RecognizerOptions): IRecognizer {
        // The when has no else branch, so a new RecognizerOptions subtype will not compile until a
        // branch for it is added here.
        return when (options) {
            is RecognizerOptions.RecognizerMsc -> MscRecognizer()
            is RecognizerOptions.RecognizerWss -> {
                WssRecognizer()
            }
        }
    }

}
