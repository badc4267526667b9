/*
 * A playback-control popup, anchored to a view, that forwards button and seek-bar input to an
 * AudioViewModel and mirrors that model's LiveData onto its views. createXPopupDialog stores the
 * model and lifecycle owner through initParams before the popup is created. onCreate then binds
 * the views, wires the listeners and subscribes the observers. initData also needs the model set
 * first. The isDragging flag is shared between the seek-bar listener and the progress observer,
 * and onDestroy releases playback.
 */
package com.iflytek.library_business.card.gallery

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusDialogCommonAudioBinding
import com.iflytek.library_business.utils.millisToDuration
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.toast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.impl.PartShadowPopupView
import timber.log.Timber

/**
 * 通用音频弹窗
 */
class CommonAudioDialog(context: Context) : PartShadowPopupView(context) {

    /**
     * Set by the seek-bar touch callbacks and read by the progress observer, so that emitted
     * progress does not fight the user's thumb position.
     */
    private var isDragging: Boolean = false
    private lateinit var mBinding: BusDialogCommonAudioBinding

    private var mViewModel: AudioViewModel? = null
    private var mLifecycleOwner: LifecycleOwner? = null

    override fun onCreate() {
        super.onCreate()
        // initView must run first because every observer writes through mBinding, which initView
        // assigns.
        initView()
        initObserver()
    }


    override fun getImplLayoutId(): Int = R.layout.bus_dialog_common_audio

    override fun getMaxHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getMaxWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT


    private fun initView() {
        // popupImplView is the layout inflated from getImplLayoutId.
        mBinding = BusDialogCommonAudioBinding.bind(popupImplView)
        mBinding.run {
            layoutRoot.onClick {
                dismiss()
            }

            speedAction.setOnClickListener {
                mViewModel?.setSpeedRate()
            }

            nextAction.onClick {
                mViewModel?.let {
                    // playbackNext returns false when there is no next track, and the user is told
                    // with a toast instead.
                    if (!it.playbackNext()) toast(R.string.bus_audio_no_next)
                }
            }

            previousAction.onClick {
                mViewModel?.let {
                    if (!it.playbackPrevious()) toast(R.string.bus_audio_no_previous)
                }
            }

            playAction.setOnClickListener {
                mViewModel?.playOrPause()
            }

            progressSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only user drags update the time label here; programmatic progress changes
                    // come from the observer, which sets the label itself.
                    if (fromUser) progressTimeTv.text = progress.toLong().millisToDuration()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    Timber.i("onStartTrackingTouch")
                    isDragging = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    Timber.i("onStopTrackingTouch")
                    // The flag is cleared before seeking so that later progress emissions move the
                    // bar again; the seek itself happens only once, on release.
                    isDragging = false
                    mViewModel?.let {
                        seekBar?.let { sb ->
                            it.setPlaybackProgress(sb.progress.toLong())
                        }
                    }
                }
            })
        }


    }

    fun initData(audioList: List<AudioMetadata>) {
        // Throws if initParams has not been called, so this must follow createXPopupDialog or
        // initParams.
        mViewModel!!.run {
            init(context, audioList)
            initAudioTitle()
        }
    }

    private fun initObserver() {
        val viewModel = mViewModel
        val owner = mLifecycleOwner
        // Without both a model and an owner, no observers are registered and the views never
        // update.
        if (viewModel == null || owner == null) return

        viewModel.run {
            speedRate.observe(owner) {
                mBinding.speedAction.text = it
            }
            // first is the position and second is the duration, both in milliseconds; for example
            // (30000, 180000) sets progress 30000 and max 180000, and both labels are formatted by
            // millisToDuration.
            progress.observe(owner) { progress ->
                // Skip updates while the user drags the seek bar
                if (isDragging) return@observe
                mBinding.run {
                    progressSb.progress = progress.first.toInt()
                    progressSb.max = progress.second.toInt()
                    progressTimeTv.text = progress.first.millisToDuration()
                    totalTimeTv.text = progress.second.millisToDuration()
                }
            }
            playbackStatus.observe(owner) {
                val icon = if (it == AudioViewModel.PlaybackStatus.Playing) {
                    R.drawable.bus_icon_audio_playing
                } else {
                    R.drawable.bus_icon_audio_pause
                }
                mBinding.playAction.setBackgroundResource(icon)
                // The previous/next enabled icons are refreshed on every playback status change,
                // not just when the track list changes.
                judgeOtherAudioUsable()
            }
            audioTitle.observe(owner) {
                mBinding.audioTitle.text = it
            }
        }
    }

    private fun judgeOtherAudioUsable() {
        // The non-null assertion holds only because this is reached from an observer, which
        // initObserver registers after checking mViewModel.
        mBinding.previousAction.setImageResource(if (mViewModel!!.previousCanPlay()) R.drawable.bus_icon_audio_previous else R.drawable.bus_icon_audio_previous_unable)
        mBinding.nextAction.setImageResource(if (mViewModel!!.nextCanPlay()) R.drawable.bus_icon_audio_next else R.drawable.bus_icon_audio_next_unable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is released whenever the popup is destroyed, so the model's player does not
        // outlive the dialog.
        mViewModel?.playbackRelease()
    }

    fun initParams(viewModel: AudioViewModel, lifecycleOwner: LifecycleOwner) {
        this.mViewModel = viewModel
        this.mLifecycleOwner = lifecycleOwner
    }

    companion object {
        fun createXPopupDialog(
            context: Context,
            attachView: View,
            audioViewModel: AudioViewModel,
            lifecycleOwner: LifecycleOwner
        ): BasePopupView {
            val dialog = CommonAudioDialog(context)
            dialog.initParams(audioViewModel, lifecycleOwner)

            // The popup has a shadow background, dragging disabled and click-through enabled, and
            // is positioned at attachView with PopupPosition.Top.
            return XPopup.Builder(context)
                .hasShadowBg(true)
                .navigationBarColor(R.color.base_theme_color.getColorCompat())
                .enableDrag(false)
                .isCenterHorizontal(true)
                .isClickThrough(true)
                .popupPosition(PopupPosition.Top)
                .atView(attachView)
                .asCustom(dialog)
        }
    }
}
