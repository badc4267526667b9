/*
 * Adds speed, subtitle and fullscreen buttons to ExoPlayer's control view and forwards their taps
 * to an optional listener. Views are found lazily by id and first touched in the init block, so
 * the inflated layout must contain these ids; only the fullscreen icon may be absent. The wider
 * frame layouts relay taps to their inner buttons through performClick, so both routes run the
 * same handlers.
 */
package com.iflytek.library_common.widget.exoplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.exoplayer2.ui.PlayerControlView
import com.iflytek.library_common.R
import com.jeremyliao.liveeventbus.LiveEventBus

class ExtensionPlayerControl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : PlayerControlView(context, attrs) {

    // 覆盖原来的exo_play/exo_pause，用于控制视频播放/暂停
    private val playBtn: ImageButton by lazy { findViewById(com.iflytek.library_common.R.id.exo_play) }
    private val pauseBtn: ImageButton by lazy { findViewById(R.id.exo_pause) }
    // 重新定义播放按钮的点击区域
    private val playBtnLayout: FrameLayout by lazy { findViewById(R.id.play_btn_layout) }
    // 新增视频倍速播放的切换按钮
    private val exoSpeedControl: TextView by lazy { findViewById(R.id.exo_speed_control) }
    // 新增字幕显示的切换按钮（字幕显示/隐藏）
    private val exoSubtitleControl: ImageView by lazy { findViewById(R.id.exo_subtitle_control) }
    private val subtitleLayout: FrameLayout by lazy { findViewById(R.id.subtitle_btn_layout) }
    // 覆盖原来的exo_fullscreen，用于控制视频全屏显示/退出
    private val exoFullscreen: ImageView? by lazy { findViewById(R.id.exo_fullscreen) }
    // 重新定义全屏按钮的点击区域
    private val fullscreenLayout: FrameLayout by lazy { findViewById(R.id.fullscreen_btn_layout) }

    // 回调：视频倍速播放改变、字幕切换、视频全屏显示/退出
    var buttonClickListener: ControlButtonClickListener? = null

    /**
     * This runs after the superclass constructor has inflated the controller layout, which the
     * lazy lookups need.
     */
    init {
        exoSpeedControl.setOnClickListener {
            buttonClickListener?.onChangeVideoSpeedClick()
        }

        exoSubtitleControl.setOnClickListener {
            buttonClickListener?.onChangeSubtitleClick()
        }

        // Posts 0 on the orientation channel before calling the listener, so the post happens even
        // when no listener is set.
        exoFullscreen?.setOnClickListener {
            // 通知屏幕方向切换
            LiveEventBus.get("msg_key_orientation_change", Int::class.java)
                .post(0)
            buttonClickListener?.onChangeFullScreenClick()
        }

        playBtnLayout.setOnClickListener {
            // Only the visible button is clicked; if neither play nor pause is visible, the tap
            // does nothing.
            if (playBtn.isVisible) {
                playBtn.performClick()
            }
            else if (pauseBtn.isVisible) {
                pauseBtn.performClick()
            }
        }

        subtitleLayout.setOnClickListener {
            exoSubtitleControl.performClick()
        }

        fullscreenLayout.setOnClickListener {
            exoFullscreen?.performClick()
        }
    }

    /**
     * With no listener set, these taps are ignored, apart from the orientation post.
     */
    interface ControlButtonClickListener {
        fun onChangeVideoSpeedClick()
        fun onChangeSubtitleClick()
        fun onChangeFullScreenClick()
    }

}
