/*
 * Reports whether any current audio output is a headset-like device: wired headset or headphones,
 * USB headset, analog line out, or Bluetooth A2DP or SCO.
 */
package com.iflytek.library_common.utils

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager

/**
 * 检测耳机是否连接的工具
 */
fun Context.isHeadsetOn(): Boolean {
    val audioManager: AudioManager = getSystemService(Context.AUDIO_SERVICE)
            as AudioManager
    // getDevices needs API 23; the loop returns on the first matching output and gives false when
    // none match.
    val transports = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
    for (transport in transports) {
        if (transport.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
            || transport.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
            || transport.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
            || transport.type == AudioDeviceInfo.TYPE_USB_HEADSET
            || transport.type == AudioDeviceInfo.TYPE_LINE_ANALOG
            || transport.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
        ) {
            return true
        }
    }
    return false
}
