/*
 * Base screen for question flows. Subclasses queue flows through addFlow or addFlows, and start
 * hands control to a FlowsManager, which hands back widgets to show and calls processEnd when the
 * process finishes. View setup wires the previous and next buttons to the manager's step calls. It
 * wires the status button to start the flow, or to pause or resume the shared FlowAudioPlayer. The
 * player also holds the manager, so a finished clip advances the flow. The binding exists only
 * between onCreateView and onDestroyView, so callbacks check it before touching views.
 */
package com.iflytek.elst.component_questionsets.flow.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.iflytek.elst.component_questionsets.R
import com.iflytek.elst.component_questionsets.databinding.QsFragmentBaseFlowBinding
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_common.utils.toast

open class BaseFlowFragment : BaseFragment() {
    private var _binding: QsFragmentBaseFlowBinding? = null

    /**
     * Throws outside the view's lifetime, so read it only between onCreateView and onDestroyView.
     */
    protected val binding get() = _binding!!

    /**
     * Built on first use and kept for the fragment's lifetime, not the view's, so the widget
     * callback checks _binding before adding views.
     */
    private val flowsManager: FlowsManager by lazy {
        FlowsManager().apply {
            setProcessEnd {
                processEnd()
            }
            setNextFlowCallback {
                if (_binding != null) {
                    addFlowWidget(it)
                }
            }
        }
    }

    private val controllerContainer: ControllerContainer by lazy {
        ControllerContainer()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        showLoading()
        // The returned view comes from BaseFragment; binding is inflated separately and shown as
        // its content for the widgets below.
        _binding = QsFragmentBaseFlowBinding.inflate(layoutInflater, container, false)
        showContent(binding.root)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controllerContainer.stepper.apply {
            init(binding.busLast, binding.busNext)
            setNextClick {
                flowsManager.nextStep()
            }
            setPreviousClick {
                flowsManager.previousStep()
            }
        }
        controllerContainer.player.apply {
            init(requireContext(), binding.singleStateBtn, flowsManager)
            setErrorCallback {
                toast(R.string.qs_audio_error)
            }

        }

        // Button state codes: 256 = not started, 2 = playing, 3 = paused
        binding.singleStateBtn.setClickListener {
            // Any other button state falls through with no action.
            when (it) {
                StatusSingleButton.TYPE_INIT -> {

                    start()
                }

                StatusSingleButton.TYPE_AUDIO_PLAYING -> {
                    controllerContainer.player.pause()
                }

                StatusSingleButton.TYPE_AUDIO_PAUSE -> {
                    controllerContainer.player.resume()
                }

            }
        }



        // Runs after the buttons and player are wired, so subclasses can add flows here.
        initView()

    }

    protected open fun initView() {


    }

    protected open fun addFlow(flow: IFlow) {
        flowsManager.addFlow(flow)
    }

    protected open fun addFlows(flows: List<IFlow>) {
        flowsManager.addFlows(flows)
    }


    /**
     * Hook called when the manager reports the process finished; it does nothing by default.
     */
    protected open fun processEnd() {

    }


    /**
     * Replaces rather than stacks, so only the latest widget stays in the container.
     */
    protected open fun addFlowWidget(view: View) {
        binding.widgetContainer.apply {
            removeAllViews()
            addView(view)
        }

    }

    fun start() {
        flowsManager.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released with the view that onViewCreated built it for.
        controllerContainer.player.release()
        _binding = null
    }


}
