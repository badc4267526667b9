/*
 * Base screen for full-screen challenge pages. It hides the system bars on create, when the window
 * regains focus and on restart, and it picks a looping background track from the subclass's
 * currentType(). onCreate builds the audio item, so startBGM must only run after onCreate. The
 * player is created lazily on first use and is stopped and released in onDestroy.
 */
package com.iflytek.component_skillup.skillup.pk.home

import android.os.Bundle
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.component_skillup.R
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.Extensions
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.activity.BaseActivity

/**
 * 挑战全屏页面基类，负责隐藏系统栏并播放背景音乐
 */
abstract class PKFullScreenActivity : BaseActivity() {

    companion object {
        const val TYPE_PK_WRITE = 1 //挑战记
        const val TYPE_PK_ARENA = 2 //挑战场
    }

    private lateinit var mAudioItem: AudioItem


    private val mAudioPlayer: EAudioUserManager by lazy {
        EAudioUserManager(this)
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        super.onCreate(savedInstanceState)
        // Any value other than TYPE_PK_ARENA, including unknown types, falls back to the pk_write
        // track. The item id is the raw resource id as a string, and the last argument 1 is passed
        // unchanged.
        when (currentType()) {
            TYPE_PK_WRITE -> {
                mAudioItem = AudioItem(
                    R.raw.su_bgm_pk_write.toString(),
                    Extensions.getRawUri(R.raw.su_bgm_pk_write, this@PKFullScreenActivity),
                    1
                )
            }
            TYPE_PK_ARENA -> {
                mAudioItem = AudioItem(
                    R.raw.su_bgm_arena.toString(),
                    Extensions.getRawUri(R.raw.su_bgm_arena, this@PKFullScreenActivity),
                    1
                )
            }
            else -> {
                mAudioItem = AudioItem(
                    R.raw.su_bgm_pk_write.toString(),
                    Extensions.getRawUri(R.raw.su_bgm_pk_write, this@PKFullScreenActivity),
                    1
                )
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hiding is reapplied each time focus returns, as it is in onRestart, so the full-screen
        // state comes back after the window was covered.
        if (hasFocus) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        }
    }

    override fun onRestart() {
        super.onRestart()
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }

    abstract fun currentType(): Int

    /**
     * Loop mode is switched on after play so the track repeats; stopBGM switches it off again.
     */
    protected fun startBGM() {
        mAudioPlayer.play(mAudioItem)
        mAudioPlayer.openLoop()
    }

    protected fun stopBGM() {
        mAudioPlayer.stop()
        mAudioPlayer.offLoop()
    }

    protected fun continueBGM() {
        mAudioPlayer.resume()
    }

    protected fun pauseBGM() {
        mAudioPlayer.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped before it is released, so no BGM method may be called after this.
        mAudioPlayer.stop()
        mAudioPlayer.release()
    }
}
