/*
 * Applies the evaluation engine config from the server and then shows MainActivity's root content.
 * The engine type is set to WSS in both branches. Only a non-blank server URL is also saved to
 * preferences and to the in-memory app config, with a debug toast.
 */
package com.iflytek.component_main.main

import com.iflytek.aitoolbox.evaluator.factory.options.EngineType
import com.iflytek.component_main.api.EngineConfigEntity
import com.iflytek.library_common.config.AppConfigGetter
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.debugToast

/**
 * @Description : 引擎配置处理
 */
internal class EngineConfigHandler(private val activity: MainActivity) : Function1<EngineConfigEntity, Unit> {
    override fun invoke(it: EngineConfigEntity) {
        val ws = it.evaluation_server_url
        // isNotBlank also rejects URLs made only of whitespace, and those take the else branch.
        if (ws.isNotBlank()) { //wss 引擎存在
            SharedPreferenceStorage.evaluateEngineType = EngineType.ENGINE_TYPE_WSS.mark
            SharedPreferenceStorage.evaluateEngineWssUrl = ws
            // The running config is updated together with the stored value so that both hold the
            // same URL.
            AppConfigGetter.config.evaluateEngineWssUrl = ws
            debugToast("Using Wss Engine")
        } else { //没有地址时也使用wss 引擎
            SharedPreferenceStorage.evaluateEngineType = EngineType.ENGINE_TYPE_WSS.mark
        }
        // This runs after either branch, so a blank URL still ends with the content shown.
        activity.showContent(activity.mBinding.root)
    }
}
