/*
 * Declares the listener an engine reports to during a run. Only success and error must be
 * implemented; every other hook has an empty default, so an implementer overrides just what it
 * needs. loadDataFromLocal supplies audio when data is taken from local input, and by default it
 * returns silence.
 */
package com.iflytek.aitoolbox.evaluator.engine

import com.iflytek.aitoolbox.error.AIToolBoxError

interface OnEngineCallback {
    /**
     * 启动录音相关参数设置，可选
     */
    fun recordParams(recordDuration: Int) {

    }

    /**
     * 音量变化
     */
    fun volumeChanged(level: Int) {

    }

    /**
     * 输入流初始化完毕回调
     */
    fun connected(){

    }

    /**
     * 连接关闭
     */
    fun closed(){

    }

    /**
     * 成功回调
     */
    fun success(result: String)

    /**
     * 音频可以通过该回调方法进行保存操作
     */
    fun byteData(array:ByteArray){

    }



    /**
     * 从本地获取待处理的音频数据，默认返回静音数据
     */
    fun loadDataFromLocal(): ShortArray {
        // Silent buffer of 2 * 160 = 320 samples, all zero; override this to feed real local
        // audio.
        val data = ShortArray(2 * 160)
        for (i in data.indices) {
            data[i] = 0
        }
        return data
    }

    /**
     * 错误回调
     */
    fun error(error:AIToolBoxError)

    /**
     * 取消评测
     */
    fun cancel(){

    }


}
