/*
 * Shows audio playback controls for an AudioViewModel shared through the parent fragment, so
 * playback state lives in the view model and this fragment only forwards taps and renders its
 * LiveData. Buttons call the view model's speed, next, previous and play/pause actions, and the
 * seek bar sends a position only when a drag ends. Observers write speed text, progress, status
 * and title into the binding, and a drag flag holds back progress updates while the thumb is held.
 */
package com.iflytek.sinewave.reader.main.reader.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.viewModels
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.utils.millisToDuration
import com.iflytek.library_common.utils.toast
import com.iflytek.sinewave.reader.R
import com.iflytek.sinewave.reader.databinding.ReaderFragmentAudioBinding
import com.iflytek.sinewave.reader.main.reader.AudioViewModel
import timber.log.Timber

 class AudioFragment : LazyLoadFragment() {
    companion object {
        fun newInstance():AudioFragment{
            return AudioFragment()
        }
    }
    private lateinit var mBinding: ReaderFragmentAudioBinding
    /**
     * Scoped to the parent fragment, so any other fragment asking the same parent for
     * AudioViewModel gets this same instance and state.
     */
    private val viewModel: AudioViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * True from touch start to touch stop; while set, the progress observer returns early so
     * playback ticks don't move the thumb under the user's finger.
     */
    private var isDragging = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching to the container; the view returned here comes from the base
        // class, and this binding's root is passed to showContent at the end of onViewCreated.
        mBinding = ReaderFragmentAudioBinding.inflate(inflater,container,false)
        transparentBg()
        return root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.run {
            speedAction.onClick {
                viewModel.setSpeedRate()
            }
            nextAction.onClick {
                // A false result means there is no next item, so a toast is shown instead;
                // previous works the same way.
                if(!viewModel.playbackNext()){
                    toast(R.string.reader_audio_no_next)
                }
            }
            previousAction.onClick {
                if(!viewModel.playbackPrevious()){
                    toast(R.string.reader_audio_no_previous)
                }
            }
            playAction.onClick {
                viewModel.playOrPause()
            }
            progressSb.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Only user drags update the elapsed text here, because the progress observer
                    // writes it for programmatic changes.
                    if(fromUser){
                        progressTimeTv.text = progress.toLong().millisToDuration()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    Timber.i("onStartTrackingTouch")
                    isDragging = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    Timber.i("onStopTrackingTouch")
                    isDragging = false
                    // The seek is sent once on release, in milliseconds, the same unit the
                    // observer uses for max.
                    seekBar?.let { viewModel.setPlaybackProgress(it.progress.toLong()) }
                }

            })
        }

        viewModel.speedRate.observe(viewLifecycleOwner){
            mBinding.speedAction.text = it
        }

        // The pair holds elapsed and total time as Long milliseconds, narrowed to Int for the seek
        // bar.
        viewModel.progress.observe(viewLifecycleOwner){ pair ->
            if(isDragging){
                return@observe
            }
            mBinding.progressSb.progress = pair.first.toInt()
            mBinding.progressSb.max = pair.second.toInt()
            mBinding.progressTimeTv.text = pair.first.millisToDuration()
            mBinding.totalTimeTv.text = pair.second.millisToDuration()
        }
        viewModel.playbackStatus.observe(viewLifecycleOwner){
            when(it){
                AudioViewModel.PlaybackStatus.Playing ->{
                    mBinding.playAction.setBackgroundResource(R.drawable.reader_bg_audio_playing)
                }
                // Every status except Playing, including a null value, shows the pause background.
                null,
                AudioViewModel.PlaybackStatus.Pause,
                AudioViewModel.PlaybackStatus.Stop,
                AudioViewModel.PlaybackStatus.Init ->{
                    mBinding.playAction.setBackgroundResource(R.drawable.reader_bg_audio_pause)
                }
            }
        }
        viewModel.audioTitle.observe(viewLifecycleOwner){
            mBinding.audioTitle.text = it
        }
        // Runs after all listeners and observers are registered.
        showContent(mBinding.root)
    }


}
