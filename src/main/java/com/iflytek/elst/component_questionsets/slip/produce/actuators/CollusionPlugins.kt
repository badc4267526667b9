package com.iflytek.elst.component_questionsets.slip.produce.actuators

import androidx.lifecycle.LifecycleOwner
import com.iflytek.elst.component_questionsets.QuestionSetEntity
import com.iflytek.elst.component_questionsets.actuator.AudioActuator
import com.iflytek.elst.component_questionsets.actuator.EvaluateActuator
import com.iflytek.elst.component_questionsets.slip.produce.base.IControlDispatcher
import kotlin.properties.Delegates

/**
 * 共享参数数据
 *
 * 用于多个插件连接通信使用
 */
class CollusionPlugins(owner: LifecycleOwner) {
    /**
     * question set 数据实体
     */
    var questionSet: QuestionSetEntity by Delegates.notNull()
    /**
     * 控制分发器
     */
    var dispatcher: IControlDispatcher by Delegates.notNull()
    /**
     * 音频执行器
     */
    val audioActuator = AudioActuator(owner)
    /**
     * 评测执行器
     */
    val evaluateActuator = EvaluateActuator(owner)
    /**
     * 切换执行器
     */
    var navigateActuator: NavigateActuator by Delegates.notNull()
}
