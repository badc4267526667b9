package com.iflytek.library_business.card.eikenspeaking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The status codes do not overlap across groups (1–12), so one observer can tell them apart.
 * audioRecordBtnStatus starts at 11, which is STATUS_INIT.
 */
class CommonEikenSpeakingViewModel: ViewModel() {
    companion object{

        //跳转动作
        const val STATUS_IN_BEE = 9 //跳转全场排行榜页面
        const val STATUS_UNABLE = 10 //不允许跳转

        //展示哪个录音按钮
        const val STATUS_INIT = 11 //初始状态 全键盘
        const val STATUS_RECORD_CANCEL = 12 //录音过程中取消

        //视频
        const val STATUS_VIDEO_STOP = 1 //未出题 未播放
        const val STATUS_VIDEO_PLAYING = 2 //正在播放视频
        const val STATUS_VIDEO_PAUSE = 3 //暂停播放

        //录音
        const val STATUS_RECORD_STOP = 4 //未录音
        const val STATUS_RECORD_RECORDING = 5 //正在录音
        const val STATUS_RECORD_EVALUATING =6 //正在评测

        //回听录音
        const val STATUS_WAITING = 7 //等待中/暂时不能回听录音
        const val STATUS_WAITING_PAUSE = 8  //录音暂停
    }

    //1 操作结果 跳转动作
    val jumpTrigger = MutableLiveData<Int>()

    //2 操作结果 更新btn状态
    val audioRecordBtnStatus = MutableLiveData<Int>(11)
}
