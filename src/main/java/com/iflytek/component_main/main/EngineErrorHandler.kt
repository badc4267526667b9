/*
 * When the engine config request fails, sets the WSS engine type in preferences. Unlike the
 * success path, it stores no URL and shows no content.
 */
package com.iflytek.component_main.main

import com.iflytek.aitoolbox.evaluator.factory.options.EngineType
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.storage.SharedPreferenceStorage

/**
 * @Description : 引擎的错误处理
 */
internal object EngineErrorHandler : Function1<KResult.Error, Unit> {
    override fun invoke(error: KResult.Error) {
        //默认wss 引擎
        SharedPreferenceStorage.evaluateEngineType = EngineType.ENGINE_TYPE_WSS.mark
    }

}
