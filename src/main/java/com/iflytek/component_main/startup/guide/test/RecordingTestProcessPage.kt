/*
 * Runs one recording test step of the guide: it shows a sample sentence with formatted tips,
 * drives an audio button and a spinning record-playback button from its own ViewModel's state, and
 * records the user's voice in a dialog. Tapping record first asks for microphone permission. If
 * granted, recording starts and an evaluating dialog opens that shows live volume. Stopping from
 * the dialog ends recording and enables the guide's next button. If denied, next is disabled. The
 * binding is only valid between onCreateView and onDestroyView, and pausing stops playback and
 * closes any open dialog.
 */
package com.iflytek.component_main.startup.guide.test

import android.Manifest
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainLayoutAppRecordingProcessBinding
import com.iflytek.component_main.startup.guide.GuideViewModel
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.dialog.CommonEvaluatingDialog
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.toStringCompat
import com.iflytek.library_common.utils.toast

/**
 * 录音测试过程页面
 */
class RecordingTestProcessPage : BaseFragment() {

    /**
     * Lives as long as the fragment, not the view, so it is reused each time the view is rebuilt.
     */
    private val sb: StringBuilder by lazy { StringBuilder() }
    internal val viewModel: RecordingTestProcessViewModel by viewModels()
    internal val parentViewModel: GuideViewModel by activityViewModels()
    private var _binding: MainLayoutAppRecordingProcessBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    private var mRecordPlaybackAnim: ObjectAnimator? = null
    /**
     * The same sentence is shown on the page and passed to the recording dialog, so both display
     * identical text.
     */
    val exampleContent: String = "How are you?"
    /**
     * Stays null until permission is first granted, so every use goes through a safe call.
     */
    var recordingDialog: CommonEvaluatingDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base layout is returned while the binding is inflated separately; its root is passed
        // to showContent at the end of onViewCreated.
        val layout = super.onCreateView(inflater, container, savedInstanceState)
        _binding = MainLayoutAppRecordingProcessBinding.inflate(inflater, container, false)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Clears the text built on an earlier view; without this, the tips would repeat each time
        // the view is recreated.
        sb.setLength(0)
        sb.append("<b><big><font color='#000000'>").append(R.string.main_guide_record_intro2_part1.toStringCompat).append(
                "</font></big></b><br><br>"
        )
        sb.append("<b><big><font color='#000000'>").append(R.string.main_guide_record_intro2_part2_1.toStringCompat).append(
                "</font></big></b><br>"
        )
        sb.append("<font color='#000000'>").append(R.string.main_guide_record_intro2_part2_2.toStringCompat)
                .append("</font><br><br>")
        sb.append("<b><big><font color='#000000'>").append(R.string.main_guide_record_intro2_part3_1.toStringCompat).append(
                "</font></big></b><br>"
        )
        sb.append("<font color='#000000'>").append(R.string.main_guide_record_intro2_part3_2.toStringCompat).append("</font>")

        // Runs after the whole tips string has been built, so one parseHtml call formats every
        // section.
        binding.recordContent.text = exampleContent
        binding.bottomTips.text = sb.toString().parseHtml()

        // bind view
        viewModel.audioBtnStatus.bindAudioButton(binding.audioButton, viewLifecycleOwner)

        // record playback
        mRecordPlaybackAnim = ObjectAnimator.ofFloat(binding.recordPlayButton, "rotation", 0f, 360f).apply {
            // With these settings the button turns 360 degrees every 3 seconds, restarting from 0
            // with no end.
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            duration = 3000L
        }
        viewModel.recordPlayBtnStatus.bindRecordPlayButton(mRecordPlaybackAnim, viewLifecycleOwner)

        // recording volume shown on the dialog
        viewModel.soundSizeStatus.observe(viewLifecycleOwner) {
            // Shifts each level down by 60 before showing it, so a reading of 75 reaches the
            // dialog as 15.
            recordingDialog?.setVolume(it - 60)
        }

        viewModel.recordPlayBtnVisible.observe(viewLifecycleOwner) {
            // Uses invisible rather than gone, so the container keeps its space in the layout when
            // hidden.
            binding.recordPlayButtonContainer.isInvisible = !it
        }

        binding.audioButton.onClick {
            // A null or any other status falls to else, so taps then do nothing.
            when (viewModel.audioBtnStatus.value) {
                AudioButtonStatus.STOP -> viewModel.playAudio()
                AudioButtonStatus.PLAYING -> viewModel.pauseAudio()
                AudioButtonStatus.PAUSE -> viewModel.resumeAudio()
                else -> Unit
            }
        }

        binding.recordPlayButton.onClick {
            // Only STOP and ANIMATING react; any other or null status ignores the tap.
            when (viewModel.recordPlayBtnStatus.value) {
                RecordPlayButtonStatus.STOP -> viewModel.startRecordPlay()
                RecordPlayButtonStatus.ANIMATING -> viewModel.stopRecordPlay()
                else -> Unit
            }
        }

        binding.recordButton.onClick {
            XXPermissions.with(requireContext()).permission(Manifest.permission.RECORD_AUDIO)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // 用户已经同意该权限
                            viewModel.startRecord()
                            // Recording has already started before the dialog is built. Its stop
                            // action ends recording and then lets the user move on.
                            recordingDialog = CommonEvaluatingDialog.newInstance(exampleContent, "").apply {
                                this.setStopRecordListener {
                                    stopRecording()
                                    parentViewModel.nextBtnEnable.postValue(true)
                                }
                            }
                            recordingDialog?.apply {
                                this.setOnDismissListener {
                                    // Hides the system bars again once the dialog closes.
                                    ImmersionBar.with(this.requireActivity()).hideBar(BarHide.FLAG_HIDE_BAR).init()
                                }
                                show(this@RecordingTestProcessPage.parentFragmentManager, "Evaluating dialog")
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            // A denial turns off the next button, so the step cannot be passed
                            // without recording.
                            parentViewModel.nextBtnEnable.postValue(false)
                            R.string.common_evaluate_error_record_permission_denied.toast()
                        }
                    })
        }

        showContent(binding.root)
    }

    internal fun stopRecording() {
        // Closes the dialog before stopping the recorder; this is shared by the dialog's stop
        // action.
        recordingDialog?.dismiss()
        viewModel.stopRecord()
    }

    override fun onPause() {
        super.onPause()
        // Stops the ViewModel's work and closes any open dialog whenever the page leaves the
        // foreground.
        viewModel.onStop()
        recordingDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the ViewModel release its resources before the binding is dropped.
        viewModel.onDestroy()
        _binding = null
    }


}
