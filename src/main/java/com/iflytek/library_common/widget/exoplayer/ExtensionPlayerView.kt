/*
 * Adds a playback-speed menu, a subtitle-track menu and an ad overlay on top of the ExoPlayer
 * PlayerView. The radio-group listeners set in onFinishInflate apply speed changes and route
 * subtitle changes. setSpeed, setSubtitleLanguage and setPlayerPreparedParams mostly check a
 * button and let those listeners do the work, and subtitles also get a direct call. Subtitle
 * switching needs a DefaultTrackSelector passed in through setTrackSelector, and it only takes
 * effect once that selector has mapped track info. A player listener applies 1.0x with English
 * subtitles the first time playback becomes ready, unless a caller has already chosen settings,
 * which the shared defaultFlag records.
 */
package com.iflytek.library_common.widget.exoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.iflytek.library_common.utils.LogFactory
import java.lang.reflect.Field

/**
 * 进行界面的扩展：
 * 1：播放速度的控制（0.5 0.75 1.0，1.25，1.5）
 * 2：字幕语言切换（EN，JP，none）
 * 3：广告的相关显示处理
 */

class ExtensionPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "ExtensionPlayerView"
    }

    /**
     * Maps each speed radio button id to its playback speed; the speed listener reads it by key
     * and setSpeed searches it by value.
     */
    private val speedTypes: HashMap<Int, Float> = hashMapOf(
        Pair(com.iflytek.library_common.R.id.speed50Per, 0.5F),
        Pair(com.iflytek.library_common.R.id.speed75Per, 0.75F),
        Pair(com.iflytek.library_common.R.id.speed100Per, 1.0F),
        Pair(com.iflytek.library_common.R.id.speed125Per, 1.25F),
        Pair(com.iflytek.library_common.R.id.speed150Per, 1.5F),
    )

    /**
     * Maps each subtitle radio button id to its subtitle type; setSubtitleLanguage searches it by
     * value to find the button to check.
     */
    private val subtitleTypes: HashMap<Int, SubtitleTypes> = hashMapOf(
        Pair(com.iflytek.library_common.R.id.subtitle_off, SubtitleTypes.SUBTITLE_NONE),
        Pair(com.iflytek.library_common.R.id.subtitle_en, SubtitleTypes.SUBTITLE_EN),
        Pair(com.iflytek.library_common.R.id.subtitle_jp, SubtitleTypes.SUBTITLE_JP),
    )

    /**
     * Looked up on first access, which must come after the layout holding these ids has been
     * inflated.
     */
    private val subtitleMenu: RadioGroup by lazy {
        findViewById(com.iflytek.library_common.R.id.exo_subtitle_menu)
    }
    private val speedMenuLL: LinearLayout by lazy {
        findViewById(com.iflytek.library_common.R.id.exo_speed_menu_ll)
    }
    private val speedMenu: RadioGroup by lazy {
        findViewById(com.iflytek.library_common.R.id.exo_speed_menu)
    }
    private val adOverlay: FrameLayout by lazy {
        findViewById(com.iflytek.library_common.R.id.exo_ad_overlay)
    }

    /**
     * A single instance is kept so setPlayer can remove exactly the listener it added earlier.
     */
    private val playEventListener =
        PlayerEventListener()                      //这个变量是private的，在存在player的时候才会进行响应的监听
    /**
     * Set by setSpeed and setSubtitleLanguage as well as by the listener, so any explicit call
     * made before the player is ready suppresses the English default.
     */
    private var defaultFlag = false                       //用于设置一次默认的速度与字幕

    /**
     * Supplied from outside through setTrackSelector; while it is null, subtitle requests change
     * nothing.
     */
    private var trackSelector: DefaultTrackSelector? = null

    /**
     * Resolved again on every access through the controller, so it is null whenever controlRf is
     * null.
     */
    private val speedControl: TextView?
        get() = controlRf?.findViewById(com.iflytek.library_common.R.id.exo_speed_control)

    private val captionsControl: ImageView?
        get() = controlRf?.findViewById(com.iflytek.library_common.R.id.exo_subtitle_control)

    /**
     * Holds the parent class's controller view, read by reflection on first access and cached; if
     * an exception occurs the field stays null and the lookup is tried again on the next read.
     */
    var controlRf: PlayerControlView? = null
        get() {
            if (field == null) {
                try {
                    // 通过反射获取父类 PlayerView 中的 controller
                    val controllerField: Field? =
                        this.javaClass.superclass?.getDeclaredField("controller")
                    if (controllerField != null) {
                        // Reflection cannot read a non-public field without this.
                        controllerField.isAccessible = true
                    }
                    val value =
                        if (controllerField != null) controllerField.get(this) else null
                    // A value of any other type is stored as null rather than cast.
                    field = if (value is PlayerControlView) value else null
                } catch (e: Exception) {
                    // 反射失败时保持为空
                }
            }
            return field
        }
        set(value) {
            // A newly supplied controller is bound to the current player before the listeners are
            // wired, so its buttons act on the same playback.
            if (player != null && value != null) {
                value.player = player
            }
            field = value
            setControlListener()
        }

    /**
     * Updated only by the speed menu listener; it starts at 1.0, which matches speed100Per, the
     * fallback button.
     */
    var currentSpeed = 1.0F
        private set
    /**
     * Changes only when setSubtitleLanguageImp finds mapped track info, so it can lag behind the
     * checked button.
     */
    var currentLanguage = SubtitleTypes.SUBTITLE_NONE
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Raises the subtitle text to 2% of the view height above the bottom edge.
        subtitleView?.setBottomPaddingFraction(0.02f)
        // Each subtitle button goes through setSubtitleLanguageImp; any other id, including -1
        // after a clear, is ignored.
        subtitleMenu.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId ==
                com.iflytek.library_common.R.id.subtitle_off
            ) {
                setSubtitleLanguageImp(
                    SubtitleTypes.SUBTITLE_NONE
                )
            } else if (checkedId ==
                com.iflytek.library_common.R.id.subtitle_en
            ) {
                setSubtitleLanguageImp(
                    SubtitleTypes.SUBTITLE_EN
                )
            } else if (checkedId ==
                com.iflytek.library_common.R.id.subtitle_jp
            ) {
                setSubtitleLanguageImp(
                    SubtitleTypes.SUBTITLE_JP
                )
            }
        }
        // Turns the checked id into a speed. For example, speed75Per gives 0.75, the player gets
        // PlaybackParameters(0.75, 1.0) with pitch unchanged, and the control shows "0.75x". An id
        // that is not in the map falls back to 1.0.
        speedMenu.setOnCheckedChangeListener { _, checkedId ->
            val speed = speedTypes[checkedId] ?: 1.0F
            // Choosing the speed that is already active does nothing.
            if (speed == currentSpeed) {
                return@setOnCheckedChangeListener
            }
            currentSpeed = speed
            player?.setPlaybackParameters(
                PlaybackParameters(currentSpeed, 1.0F)
            )
            speedControl?.text = "${currentSpeed}x"
        }
        // Wired here as well as in the controlRf setter, because the control buttons can only be
        // found once the layout is inflated.
        setControlListener()
    }

    override fun setPlayer(player: Player?) {
        // At this point this.player is still the old player, so its listener is removed before
        // super replaces it; a null argument only removes the listener.
        this.player?.removeListener(playEventListener)
        super.setPlayer(player)
        player?.addListener(playEventListener)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Lifting a finger anywhere on the view closes whichever menu is open, and the parent's
        // touch handling still runs afterwards.
        if (event.action == MotionEvent.ACTION_UP) {
            if (speedMenuLL.visibility == View.VISIBLE) {
                speedMenuLL.visibility = View.GONE
            }
            if (subtitleMenu.visibility == View.VISIBLE) {
                subtitleMenu.visibility = View.GONE
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 添加控制栏控件的监听事件
     */
    private fun setControlListener() {
        // Both menus open from buttons inside the controller, so nothing is wired while the
        // controller cannot be found.
        speedControl?.setOnClickListener {
            showSpeedChangeMenu()
        }
        captionsControl?.setOnClickListener {
            showSubtitleChangeMenu()
        }
        controlRf?.also {
            // When the controller hides, both menus hide with it; showing the controller again
            // does not reopen them.
            it.addVisibilityListener { visibility ->
                if (visibility == View.GONE) {
                    speedMenuLL.visibility = visibility
                    subtitleMenu.visibility = visibility
                }
            }
        }
    }

    /**
     * 设置控制栏选择按钮的选中状态，实际操作在选中监听中执行
     */
    fun setSpeed(speed: Float) {       //进行播放倍速的控制

        // Finds the button whose value equals the speed exactly; for example, 2.0 matches nothing,
        // so speed100Per is checked and the speed becomes 1.0.
        speedMenu.check(
            speedTypes.filter { it.value == speed }.keys.firstOrNull()
                ?: com.iflytek.library_common.R.id.speed100Per
        )

        defaultFlag = true              //记录播放控制的状态
    }

    /**
     * 设置控制栏选择按钮的选中状态，实际操作在选中监听中执行
     */
    fun setSubtitleLanguage(subtitleType: SubtitleTypes) {       // 进行字幕选择的处理
        // Compares against the language already applied, so asking for SUBTITLE_NONE at the start
        // returns at once without touching the buttons.
        if (subtitleType == currentLanguage) {
            return
        }

        subtitleMenu.check(
            subtitleTypes.filter { it.value == subtitleType }.keys.firstOrNull()
                ?: com.iflytek.library_common.R.id.subtitle_off
        )
        // check does nothing when the button is already checked, so apply the type directly too.
        setSubtitleLanguageImp(subtitleType)
        // Marks the choice as explicit even if the track selection could not be applied yet.
        defaultFlag = true
    }

    private fun setSubtitleLanguageImp(subtitleType: SubtitleTypes) {
        if (subtitleType == currentLanguage) {
            return
        }
        LogFactory.d(
            TAG, "setSubtitleLanguageImp $subtitleType"
        )
        // Updated only once mapped track info is available. If there is no selector or no mapped
        // track info yet, nothing is applied and a later request for the same type is tried again.
        //进行语言切换
        trackSelector?.apply {
            currentMappedTrackInfo?.apply {
                currentLanguage = subtitleType
                // 字幕所在的渲染器索引
                val mappedTrackGroups: TrackGroupArray = getTrackGroups(2)
                when (subtitleType) {
                    SubtitleTypes.SUBTITLE_EN -> {
                        // English selects track 0 of group 0 and Japanese selects track 0 of group
                        // 1, so the result depends on the order of the text groups in the media.
                        val groupIndexEN = 0
                        val trackIndexEN = 0
                        setParameters(
                            buildUponParameters().setSelectionOverride(
                                2,
                                mappedTrackGroups,
                                DefaultTrackSelector.SelectionOverride(groupIndexEN, trackIndexEN)
                            ).build()
                        )
                    }
                    SubtitleTypes.SUBTITLE_JP -> {
                        val groupIndexJP = 1
                        val trackIndexJP = 0
                        setParameters(
                            buildUponParameters().setSelectionOverride(
                                2,
                                mappedTrackGroups,
                                DefaultTrackSelector.SelectionOverride(groupIndexJP, trackIndexJP)
                            ).build()
                        )
                    }
                    SubtitleTypes.SUBTITLE_NONE -> {
                        // Removes the override on that renderer so the selector's default track
                        // choice applies again.
                        setParameters(
                            buildUponParameters().clearSelectionOverride(
                                2,
                                mappedTrackGroups
                            ).build()
                        )
                    }
                }
            }
        }
    }

    /**
     * Kept as fields so removeCallbacks can cancel the exact pending hide before a new one is
     * posted.
     */
    private val hideSubtitleMenu = Runnable { subtitleMenu.visibility = View.GONE }
    private val hideSpeedMenu = Runnable { speedMenuLL.visibility = View.GONE }

    private fun showSpeedChangeMenu() {
        // A second tap on the speed control closes the menu.
        if (speedMenuLL.visibility == View.VISIBLE) {
            speedMenuLL.visibility = View.GONE
            return
        }
        // Only one of the two menus is open at a time.
        if (subtitleMenu.visibility == View.VISIBLE) {
            subtitleMenu.visibility = View.GONE
        }
        speedMenuLL.visibility = View.VISIBLE
        //延时消失
        val delay = controlRf?.showTimeoutMs?.toLong() ?: 0L
        removeCallbacks(hideSpeedMenu)
        postDelayed(hideSpeedMenu, if (delay <= 0) 5000L else delay)
    }

    private fun showSubtitleChangeMenu() {
        // Uses the same toggle and one-menu-at-a-time behaviour as the speed menu, with its own
        // pending hide.
        if (subtitleMenu.visibility == View.VISIBLE) {
            subtitleMenu.visibility = View.GONE
            return
        }
        if (speedMenuLL.visibility == View.VISIBLE) {
            speedMenuLL.visibility = View.GONE
        }
        subtitleMenu.visibility = View.VISIBLE
        //延时消失
        val delay = controlRf?.showTimeoutMs?.toLong() ?: 0L
        removeCallbacks(hideSubtitleMenu)
        postDelayed(hideSubtitleMenu, if (delay <= 0) 5000L else delay)
    }

    /**
     *
     * 参数由外部调用代码进行设置，保证各参数之间的独立性
     * 播放初始化时由外部调用代码进行调用，exo预定数据记录
     */
    fun setPlayerPreparedParams(
        speed: Float = 1.0f,
        subtitleType: SubtitleTypes = SubtitleTypes.SUBTITLE_NONE
    ) {

        // Speed is applied first; each setter sets defaultFlag, so calling this from outside
        // before playback is ready replaces the automatic English default.
        setSpeed(speed)
        // 字幕
        setSubtitleLanguage(subtitleType)
    }

    /**
     * 广告数据相关API,设置广告数据，
     * 不关心广告内容，所以没有过多的数据处理
     */
    fun addADView(view: View) {      //添加广告的控件
        // Only one ad view is shown at a time; any previous one is removed first.
        clearADView()
        adOverlay.addView(view)
    }

    /**
     * 广告数据相关API
     */
    fun clearADView() {       //清除广告的控件
        // The player listener also clears the overlay once playback starts.
        adOverlay.removeAllViews()
    }

    /**
     * 字幕相关
     */
    fun getTrackSelector(): DefaultTrackSelector? {
        return trackSelector
    }

    /**
     * The English default is attempted only once, at the first ready state, so the selector must
     * be set by then for that default to take effect.
     */
    fun setTrackSelector(trackSelector: DefaultTrackSelector?) {
        this.trackSelector = trackSelector
    }

    /**
     * 用于监听界面状态，载入状态码来处理默认的速度与字幕
     */
    private inner class PlayerEventListener : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            LogFactory.i(
                TAG,
                "onPlayerStateChanged: $playWhenReady  $playbackState"
            )
            // defaultFlag is only ever set to true, so this runs at most once for this view, even
            // if a new player or new media is attached later.
            if (playbackState == Player.STATE_READY && !defaultFlag) {
                setPlayerPreparedParams(
                    1.0F,
                    SubtitleTypes.SUBTITLE_EN
                )   //设置界面显示以及初始的状态，后续根据用户点击事件进行调整
                defaultFlag = true
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            LogFactory.i(
                TAG,
                "onIsPlayingChanged: $isPlaying"
            )
            if (isPlaying) {
                //播放的时候需要移除广告
                adOverlay.removeAllViews()
            }
        }

        override fun onPositionDiscontinuity(reason: Int) {
            LogFactory.i(
                TAG,
                "onPositionDiscontinuity: $reason"
            )
        }
    }

    /**
     * Each choice maps to one radio button; in setSubtitleLanguageImp, EN and JP force a fixed
     * track group and NONE clears the override.
     */
    enum class SubtitleTypes {
        SUBTITLE_EN,
        SUBTITLE_JP,
        SUBTITLE_NONE
    }
}
