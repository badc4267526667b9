/*
 * Dialog that looks up one word and shows its phonetic, explanation and a pronunciation button.
 * newInstance stores the word in the arguments, and onViewCreated reads it, shows the loading
 * state, observes pickWordResult on the activity-scoped view model, and then calls searchWord. The
 * result switches among three mutually exclusive views: loading, body and not-found. Any dismissal
 * invokes dismissEvent, and the binding is cleared in onDestroyView.
 */
package com.iflytek.component_skillup.widget.wordpicker

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.iflytek.component_skillup.api.WordSearchEntity
import com.iflytek.component_skillup.databinding.SuDialogDictionaryBinding
import com.iflytek.component_skillup.skillup.dictionary.SuWordSearchViewModel
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.BaseDialogFragment
import com.iflytek.library_business.utils.wrapperBrackets
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.router.navigateTo

class DictionaryDialog : BaseDialogFragment() {

    private var _binding: SuDialogDictionaryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    companion object {

        private const val WORD_CONTENT = "word_content"

        /**
         * Passing the word through arguments rather than a field keeps it available when the
         * fragment is recreated.
         */
        fun newInstance(wordContent: String): DictionaryDialog {
            val fragment = DictionaryDialog()
            val args = Bundle()
            args.putString(WORD_CONTENT, wordContent)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Invoked from onDismiss after every dismissal, including the dictionary button and taps on
     * the root. The default does nothing.
     */
    var dismissEvent: () -> Unit = {}

    private val mViewModel: SuWordSearchViewModel by activityViewModels()
    var wordContent = ""
    /**
     * Created on the first speaker tap and registered to this dialog's lifecycle.
     */
    private val audioPlayer by lazy { EAudioUserManager(requireContext()).apply { registerLifecycle(this@DictionaryDialog) } }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SuDialogDictionaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParams()
        initView()
        initData()
    }

    private fun initParams() {
        // A missing argument becomes an empty string, which is still passed to searchWord.
        wordContent = arguments?.getString(WORD_CONTENT) ?: ""
    }

    private fun initView() {
        setOutSideShadowPercent(0f)
        setContentCenter(binding.dialogRoot)
        // Passes the word under "search_content". The dismiss call sits inside the block given to
        // navigateTo, next to filling the extras.
        binding.checkInDic.onClick {
            navigateTo("/skill_up_a/su_dictionary_detail") {
                it.putString("search_content", wordContent)
                dismissAllowingStateLoss()
            }
        }
        binding.dialogRoot.onClick {
            dismissAllowingStateLoss()
        }
        // Starting in the loading state keeps both the body and the not-found view hidden until a
        // result arrives.
        showLoadingView()
    }

    private fun initData() {
        // Tying the observer to the view lifecycle stops callbacks after onDestroyView, when
        // binding would be null.
        mViewModel.pickWordResult.observe(viewLifecycleOwner) {
            it.success { entity ->
                val word = entity.word
                // Only is_found == 1 with a non-null word counts as found; all other results and
                // failures show the not-found view.
                if (entity.is_found == 1 && word != null) {
                    showSuccessView(word)
                } else {
                    showNotFoundView()
                }
            }

            it.fail {
                showNotFoundView()
            }
        }
        // The search is started only after the observer is registered.
        mViewModel.searchWord(wordContent)
    }

    private fun showLoadingView() {
        binding.let {
            it.loadingPb.visibility = View.VISIBLE
            it.mainBodyContent.visibility = View.GONE
            it.notFoundView.visibility = View.GONE
        }
    }

    /**
     * The headline shows the queried wordContent, not a field of info. Each call replaces the
     * speaker's click listener with one bound to this info.
     */
    fun showSuccessView(info: WordSearchEntity.Word) {
        binding.let {
            it.word.setText(wordContent)
            it.phonetic.setText(info.ph.wrapperBrackets())
            it.paraphrase.setText(info.explanation)
            it.audioSpeaker.onClick {
                audioPlayer.play(
                    AudioItem(
                        audioId = info.id.toString(),
                        audioUri = Uri.parse(info.sound_file),
                        audioSource = 2
                    )
                )
            }
            it.mainBodyContent.visibility = View.VISIBLE
            it.loadingPb.visibility = View.GONE
            it.notFoundView.visibility = View.GONE
        }
    }

    fun showNotFoundView() {
        binding.let {
            it.mainBodyContent.visibility = View.GONE
            it.loadingPb.visibility = View.GONE
            it.notFoundView.visibility = View.VISIBLE
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }
}
