/*
 * Listens for headset plug broadcasts and runs the supplied callback only when the headset is
 * reported removed; insertion is logged and ignored.
 */
package com.iflytek.library_business.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

import com.iflytek.library_common.utils.LogFactory

class HeadsetPlugReceiver(private val func: () -> Unit) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The !! throws a NullPointerException for an intent without an action.
        if (intent.action?.equals(AudioManager.ACTION_HEADSET_PLUG)!!) {
            // A missing state extra yields -1, which matches neither branch.
            val state = intent.getIntExtra("state", -1)
            LogFactory.i("xyz","HeadsetPlugReceiver===>state:$state")
            when (state) {
                0 -> {
                    //移除耳机
                    func()
                }
                1 -> {
                    //插入耳机
                    //此处一般什么都不做，有些需要重新设置音频播放路径的，这里需要重新设置
                }
            }
        }
    }
}
