/*
 * Shows a dialog that looks up one word through the activity-scoped ReaderViewModel and shows
 * either its phonetic and explanation or a not-found view. The word arrives through the arguments
 * set by newInstance and is read back in onCreate. onViewCreated subscribes to wordSearchResult
 * and then calls searchWord, so the result decides which of the body, loading and not-found views
 * is visible. The speaker button plays the result's sound file, the dictionary button navigates to
 * a detail route, and dismissEvent runs on every dismissal.
 */
package com.iflytek.sinewave.reader.main.reader

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.iflytek.elst.cameratoolbox.utils.ScreenUtils
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.SafetyDialogFragment
import com.iflytek.library_business.utils.wrapperBrackets
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.router.navigateTo
import com.iflytek.sinewave.reader.WordSearchEntity
import com.iflytek.sinewave.reader.databinding.ReaderDialogDictionaryBinding
import com.iflytek.sinewave.reader.main.ReaderViewModel

class DictionaryDialog : SafetyDialogFragment() {

    companion object {
        private const val WORD_CONTENT = "word_content"

        /**
         * The word goes into the arguments Bundle, so it survives fragment recreation, and
         * onCreate reads it back.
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
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * fails on the !! check.
     */
    private var _binding: ReaderDialogDictionaryBinding? = null
    private val binding: ReaderDialogDictionaryBinding
        get() = _binding!!

    /**
     * Built on the first speaker tap, so the player and its lifecycle registration exist only once
     * audio is requested; requireContext needs the fragment attached.
     */
    private val audioPlayer by lazy {
        EAudioUserManager(requireContext()).apply {
            registerLifecycle(this@DictionaryDialog)
        }
    }

    private var wordContent: String = ""
    /**
     * The caller assigns this after creating the dialog; onDismiss invokes it.
     */
    var dismissEvent: () -> Unit = { }

    /**
     * Shared with the hosting activity, so the search runs in the activity's ViewModel.
     */
    private val mViewModel by activityViewModels<ReaderViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ReaderDialogDictionaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, com.iflytek.sinewave.reader.R.style.Reader_DictionaryDialog)
        // A missing argument leaves an empty string, which is still passed to searchWord.
        wordContent = arguments?.getString(WORD_CONTENT)?: ""
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // The width is 90% of the screen, for example 1080 px gives 972 px; the window exists
            // only after the dialog is created, hence onStart.
            setLayout((ScreenUtils.getScreenWidth(this@DictionaryDialog.context)*0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.wordSearchResult.observe(viewLifecycleOwner) {
            it.success { searchResultEntity ->
                val word = searchResultEntity.word
                // Only is_found == 1 with a non-null word counts as found; every other success and
                // any failure show the not-found view.
                if (searchResultEntity.is_found == 1 && word != null) {
                    showSuccessView(word)
                } else {
                    showNotFoundView()
                }
            }
            it.fail { showNotFoundView() }
        }

        mViewModel.searchWord(wordContent)
    }

    /**
     * 显示搜索结果
     */
    private fun showSuccessView(info: WordSearchEntity.Word) {
        binding.mainBodyContent.visibility = View.VISIBLE
        binding.loadingPb.visibility = View.GONE
        binding.notFoundView.visibility = View.GONE
        // Shows the queried text, not a word field from the result.
        binding.word.text = wordContent
        binding.phonetic.text = info.ph.wrapperBrackets()
        binding.paraphrase.text = info.explanation

        binding.audioSpeaker.onClick {
            // Each delivered result sets a new click listener that uses that result's id and sound
            // file.
            audioPlayer.play(AudioItem(info.id.toString(), Uri.parse(info.sound_file), 2))
        }

        binding.checkInDic.onClick {
            // 跳转词典详情
            navigateTo("/skill_up_a/su_dictionary_detail") {
                it.putString("search_content", wordContent)
                // The dismiss call sits inside the block that fills the route arguments.
                dismiss()
            }
        }
    }

    /**
     * The loading indicator is hidden here as well, so a failed search also ends the loading
     * state.
     */
    private fun showNotFoundView() {
        binding.mainBodyContent.visibility = View.GONE
        binding.loadingPb.visibility = View.GONE
        binding.notFoundView.visibility = View.VISIBLE
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissEvent.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment holds no destroyed views.
        _binding = null
    }
}
