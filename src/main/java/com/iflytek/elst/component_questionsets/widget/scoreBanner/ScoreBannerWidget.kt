/*
 * Shows a score banner with a total score, a group of detail scores, a speech-recognition icon and
 * a record-play icon. A click on the record icon plays the given path through a lazily built audio
 * player. The player's events start or cancel an endless rotation of the whole widget.
 * attachLifecycle registers both the widget and the player with an owner, and on that owner's
 * destroy event the player is stopped and the rotation cancelled.
 */
package com.iflytek.elst.component_questionsets.widget.scoreBanner

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.iflytek.elst.component_questionsets.R
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.exts.onClick

/**
 * 描述：得分Banner
 *
 */
class ScoreBannerWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {
    /**
     * These views are assigned once in init from the inflated layout.
     */
    private val speechRecognitionIv: ImageView
    private val recordPlayIv: ImageView

    private val totalScoreTv: TextView
    private val detailScoreGp: Group
    private val accuracyScoreTv: TextView
    private val fluencyScoreTv: TextView
    private val integrityScoreTv: TextView

    /**
     * Nothing in this class reassigns it, so a click on the speech icon runs this empty block.
     */
    private var speechRecognitionAction: () -> Unit = {
    }

    /**
     * Built on first use, by attachLifecycle or a record click. Its listener starts the rotation
     * when playback is ready and cancels it on error, stop or finish.
     */
    private val audioPlayer :EAudioUserManager by lazy {
        EAudioUserManager(context).apply {
            setOnPlayerEventListener(object : OnPlayerEventListener() {

                override fun onError(errorMsg: String) {
                    cancelRotateAnim()
                }

                override fun onPlayerReady() {
                    startRotateAnim()
                }

                override fun onPlayerStop() {
                    cancelRotateAnim()
                }

                override fun onPlayFinished() {
                    cancelRotateAnim()
                }

            })
        }
    }

    init {
        // Because this frame is passed as the parent, the layout is attached to it, and the
        // lookups below search its children.
        val mView = View.inflate(context, R.layout.qs_widget_score_banner, this)
        speechRecognitionIv = mView.findViewById(R.id.qsSpeechRecognitionIv)
        recordPlayIv = mView.findViewById(R.id.qsCardRecordIv)
        totalScoreTv = mView.findViewById(R.id.qsTotalScoreTv)
        detailScoreGp = mView.findViewById(R.id.qsDetailScoreGroup)
        accuracyScoreTv = mView.findViewById(R.id.qsAccuracyScoreTv)
        fluencyScoreTv = mView.findViewById(R.id.qsFluencyScoreTv)
        integrityScoreTv = mView.findViewById(R.id.qsIntegrityScoreTv)

        speechRecognitionIv.setOnClickListener {
            speechRecognitionAction()
        }
    }

    /**
     * Holds the running rotation so it can be cancelled; null when none is running.
     */
    private var rotateAnimation: ObjectAnimator? = null

    internal fun startRotateAnim() {
        // Both the record click and onPlayerReady call this, so any earlier animator is cancelled
        // first and at most one runs.
        cancelRotateAnim()
        // Rotates the whole banner from 0 to 360 degrees every 3 seconds, restarting until
        // cancelled.
        ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 3 * 1000L
            start()
            rotateAnimation = this
        }
    }

    internal fun cancelRotateAnim() {
        rotateAnimation?.cancel()
        rotateAnimation = null
    }

    fun attachLifecycle(owner: LifecycleOwner){
        owner.lifecycle.addObserver(this)
        audioPlayer.registerLifecycle(owner)
    }

    fun setRecordPlayClick(path: String) {
        recordPlayIv.onClick {
            // A blank path is ignored: no rotation and no playback.
            if (path.isNotBlank()) {
                // Rotation begins at once and restarts when the player reports ready.
                startRotateAnim()
                audioPlayer.play(AudioItem(path, Uri.parse(path), 2))
            }
        }
    }

    /**
     * Shows only the total and hides the detail score group.
     */
    fun setTotalScore(score: Int) {
        detailScoreGp.visibility = GONE
        totalScoreTv.visibility = VISIBLE
        totalScoreTv.text = score.toString()
    }

    fun showSpeechRecognitionIcon(show: Boolean) {
        speechRecognitionIv.visibility = if (show) VISIBLE else GONE
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    /**
     * Runs on the owner's destroy event, the same event as onDestroy below.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onStop(){
        audioPlayer.stop(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        cancelRotateAnim()
    }

}
