/*
 * Runs the reader's overlay menu: a toolbar, a bottom tab bar that swaps table of contents,
 * bookmark, font and audio panels, a full-screen image viewer, and reading-time logging.
 * Construction registers readerListener on the FBReaderApp singleton, and onDestroy removes it.
 * Menu, long-press, fullscreen, page-turn and image events are posted through handler, while
 * reader lifecycle events run inline and upload progress. PageTurnStart saves the page range in
 * the last* fields and PageChanged reads it, so these fields are state shared by the two events
 * and uploadReadingProgress. The audio view model is initialised in onCreate, paused on the
 * reader's onStop and released on its onDestroy.
 */
package com.iflytek.sinewave.reader.main.reader

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ScreenUtils
import com.zenvovel.common.FBReaderHelper
import com.zenvovel.util.FragmentUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.BasePathUtils
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.loadImageWithFileSafety
import com.iflytek.library_common.utils.toast
import com.iflytek.sinewave.reader.R
import com.iflytek.sinewave.reader.databinding.ReaderFragmentMenuBinding
import com.iflytek.sinewave.reader.main.ReaderRepository
import com.iflytek.sinewave.reader.main.ReaderViewModel
import com.iflytek.sinewave.reader.main.reader.audio.AudioFragment
import com.iflytek.sinewave.reader.main.reader.bookmark.BookmarkEditDialog
import com.iflytek.sinewave.reader.main.reader.bookmark.BookmarkFragment
import com.iflytek.sinewave.reader.main.reader.bookmark.BookmarkViewModel
import com.iflytek.sinewave.reader.main.reader.font.FontModificationFragment
import com.iflytek.sinewave.reader.main.reader.toc.TOCFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.geometerplus.android.fbreader.OnReaderEventListener
import org.geometerplus.android.fbreader.ReaderEventEntity
import org.geometerplus.android.fbreader.ReaderEventType
import org.geometerplus.fbreader.fbreader.FBReaderApp
import org.geometerplus.zlibrary.core.application.ZLApplication
import org.geometerplus.zlibrary.core.image.ZLFileImage
import org.geometerplus.zlibrary.core.image.ZLImageManager
import org.geometerplus.zlibrary.ui.android.image.ZLAndroidImageData
import timber.log.Timber

class MenuFragment : LazyLoadFragment() {

    companion object {
        /**
         * Falls back to the literal name when canonicalName is null, for example for a local or
         * anonymous class.
         */
        val CLAZZ_PATH = MenuFragment::class.java.canonicalName ?: "com.iflytek.sinewave.reader.main.reader.MenuFragment"
    }

    /**
     * Assigned inside the binding's apply block in onCreateView, so no code may read it before
     * that block has run.
     */
    private lateinit var mBinding: ReaderFragmentMenuBinding

    val readerHelper: FBReaderHelper by lazy {
        FBReaderHelper(activity)
    }

    val tocFragment: TOCFragment by lazy {
        TOCFragment.newInstance()
    }

    val bookmarkFragment: BookmarkFragment by lazy {
        BookmarkFragment.newInstance()
    }

    val fontFragment: FontModificationFragment by lazy {
        FontModificationFragment.newInstance()
    }

    val audioFragment: AudioFragment by lazy {
        AudioFragment.newInstance()
    }

    private val viewModel: ReaderViewModel by viewModels()
    private val audioViewModel: AudioViewModel by viewModels()
    val bookmarkViewModel: BookmarkViewModel by viewModels()


    /**
     * Read once, on first access, and cached. PageChanged instead reads
     * SharedPreferenceStorage.currentBookId again on every event.
     */
    val bookId: Int by lazy {
        SharedPreferenceStorage.currentBookId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate so the audio view model is ready before a lifecycle event from the
        // reader can call playbackPause or playbackRelease.
        audioViewModel.init(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view from super is what gets returned. The binding's root is handed over later,
        // through showContent in onViewCreated.
        val content = super.onCreateView(inflater, container, savedInstanceState)
        val binding = ReaderFragmentMenuBinding.inflate(inflater, container, false)
        binding.apply {
            returnRoot.onClick {
                FBReaderApp.Instance().closeWindow()
            }

            emptyLayout.onClick {
                ZLApplication.Instance().runAction("HIDE_MENU");
            }

            // The dialog calls back with a bean, or with null. A bean adds a bookmark at the start
            // offset of the current page in its chapter. Null only shows the network-error toast.
            addBookmark.onClick {
                activity?.let { activity ->
                    //先添加书签
                    XPopup.Builder(activity)
                        .hasStatusBarShadow(false)
                        .isDestroyOnDismiss(true)
                        .autoOpenSoftInput(true)
                        .asCustom(BookmarkEditDialog(activity) { bean ->
                            if (bean != null) {
                                val pageLocation = readerHelper.getCurPageStartToChapterLength()
                                bookmarkViewModel.addBookMark(bookId, pageLocation.chapter, bean.text, pageLocation.startOffset)
                            } else R.string.bus_str_net_error.toast()
                        })
                        .show()
                }
            }

            // Every branch runs the same transaction. It hides every other fragment in
            // fragmentMgr, adds the chosen panel to tabLayout only the first time, and then shows
            // it if its tab is checked or hides it if not. Any other checkedId, such as the 0 set
            // by setMenuShowOrNot, matches no branch, so nothing changes.
            bottomNav.setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == R.id.tabToc) {
                    fragmentMgr.inTransaction {
                        val trans = this
                        trans.setCustomAnimations(
                            R.anim.common_bottom_in,
                            R.anim.common_bottom_out
                        )
                        fragmentMgr.fragments.forEach {
                            if (it != tocFragment) trans.hide(it)
                        }
                        if (tabToc.isChecked) {

                            // Adding the panel again while it is already added would make the
                            // transaction throw, so isAdded keeps each panel to a single add.
                            if (!tocFragment.isAdded) {
                                trans.add(R.id.tabLayout, tocFragment);
                            }
                            trans.show(tocFragment)
                        } else {
                            trans.hide(tocFragment)
                        }
                    }
                } else if (checkedId == R.id.tabBookmark) {
                    fragmentMgr.inTransaction {
                        val trans = this
                        trans.setCustomAnimations(
                            R.anim.common_bottom_in,
                            R.anim.common_bottom_out
                        )
                        fragmentMgr.fragments.forEach {
                            if (it != bookmarkFragment) trans.hide(it)
                        }
                        if (tabBookmark.isChecked) {
                            if (!bookmarkFragment.isAdded) {
                                trans.add(R.id.tabLayout, bookmarkFragment);
                            }
                            trans.show(bookmarkFragment)
                        } else {
                            trans.hide(bookmarkFragment)
                        }
                    }
                } else if (checkedId == R.id.tabFont) {
                    fragmentMgr.inTransaction {
                        val trans = this
                        trans.setCustomAnimations(
                            R.anim.common_bottom_in,
                            R.anim.common_bottom_out
                        )
                        fragmentMgr.fragments.forEach {
                            if (it != fontFragment) trans.hide(it)
                        }
                        if (tabFont.isChecked) {
                            if (!fontFragment.isAdded) {
                                trans.add(R.id.tabLayout, fontFragment);
                            }
                            trans.show(fontFragment)
                        } else {
                            trans.hide(fontFragment)
                        }
                    }
                } else if (checkedId == R.id.tabAudio) {
                    fragmentMgr.inTransaction {
                        val trans = this
                        trans.setCustomAnimations(
                            R.anim.common_bottom_in,
                            R.anim.common_bottom_out
                        )
                        fragmentMgr.fragments.forEach {
                            if (it != audioFragment) trans.hide(it)
                        }
                        if (tabAudio.isChecked) {
                            if (!audioFragment.isAdded) {
                                trans.add(R.id.tabLayout, audioFragment);
                            }
                            trans.show(audioFragment)
                        } else {
                            trans.hide(audioFragment)
                        }
                    }
                }


            }
            // This must run before setSystemUI on the next line, because setSystemUI reads
            // mBinding.toolbar.
            mBinding = this
        }
        setSystemUI(1)
        transparentBg()
        mBinding.photoContainer.onClick {
            // Tapping the enlarged image hides the whole menu fragment as well as the photo
            // container, and clears showingImage so Back closes the reader again.
            FragmentUtils.hide(this)
            mBinding.photoContainer.visibility = View.GONE
            showingImage = false
        }

        // Back键控制
        requireActivity().onBackPressedDispatcher.addCallback(this){
            if(showingImage) {
                FragmentUtils.hide(this@MenuFragment)
                mBinding.photoContainer.visibility = View.GONE
                showingImage = false
            }else{
                readerHelper.fbReaderApp.closeWindow()
            }
        }
        return content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only failures give feedback, as the network-error toast. A successful add shows nothing.
        bookmarkViewModel.addResult.observe(viewLifecycleOwner) {
            it.success {

            }
            it.fail {
                R.string.bus_str_net_error.toast()
            }
        }
        showContent(mBinding.root)
    }

    /**
     * A flag of 1 hides the system bars and any other value shows them. The toolbar is registered
     * as the title bar so it is padded below the status bar.
     */
    private fun setSystemUI(fullscreenFlag: Int) {
        ImmersionBar.with(requireActivity())
            .titleBar(mBinding.toolbar)
            .hideBar(if (fullscreenFlag == 1) BarHide.FLAG_HIDE_BAR else BarHide.FLAG_SHOW_BAR)
            .statusBarDarkFont(true)
            .init()
    }


    private var lastEndChar = 0;
    /**
     * Starts at -1, so a PageChanged before any PageTurnStart fails the non-negative check and
     * logs nothing.
     */
    private var lastStartChar = -1;
    private var chapter = "";
    /**
     * Marks the start of the current reading span. It is reset on the reader's onResume, after
     * each PageChanged and in uploadReadingProgress.
     */
    private var lastTime = System.currentTimeMillis();
    private var words: Int = 0;
    /**
     * Set only while the photo container is visible. The Back callback reads it to choose between
     * closing the image and closing the reader.
     */
    private var showingImage: Boolean = false
    /**
     * Each reader event is posted through handler so it is handled there in arrival order, not
     * inside the reader's callback; the reader's lifecycle is handled at once, because a closing
     * reader stops and is destroyed in one go and this fragment's onDestroyView drops the
     * handler's queue, which lost the last page's upload.
     */
    private val readerListener = OnReaderEventListener { type, os ->
        if (type == ReaderEventType.Lifecycle) awareLifecycle(ReaderEventEntity.getLifecycle(os))
        else handler.post {
            when (type) {
                ReaderEventType.Lifecycle -> Unit // handled above
                ReaderEventType.MENU ->
                    setMenuShowOrNot(ReaderEventEntity.getMenuStatus(os))
                ReaderEventType.SingWordLongPress ->
                    showDicDialog(ReaderEventEntity.getSingWord(os))
                ReaderEventType.Fullscreen ->
                    setSystemUI(ReaderEventEntity.getFullscreenFlag(os))
                ReaderEventType.PageTurnStart ->{
                    //记录一下当前页码的页面位置
                    val pageLocation = readerHelper.curPageStartToChapterLength
                    chapter = pageLocation.chapter
                    lastStartChar = pageLocation.startOffset
                    lastEndChar = pageLocation.endOffset
                    words = readerHelper.curPageWordCount
                }
                ReaderEventType.PageChanged ->{
                    // Whole seconds since lastTime, cut down by integer division, so 2,999 ms
                    // gives 2 and 999 ms gives 0.
                    val readTime = (System.currentTimeMillis() - lastTime) / 1000
                    if (lastStartChar >= 0 && lastEndChar >= 0) {
                        // Offsets can arrive reversed. A start of 120 with an end of 40 is logged
                        // as 40 to 120.
                        if (lastStartChar > lastEndChar){
                            val tmp = lastStartChar
                            lastStartChar = lastEndChar
                            lastEndChar = tmp
                        }
                        viewModel.postReadLog(
                            SharedPreferenceStorage.currentBookId,
                            chapter, lastStartChar, lastEndChar, words, readTime.toInt()
                        )

                    }


                    lastTime = System.currentTimeMillis()
                }
                ReaderEventType.ImageClick -> {
                    // The non-null assertion throws if the event carries no image URL.
                    showImageDialog(ReaderEventEntity.getImageUrl(os)!!)
                }
            }
        }
    }

    /**
     * Runs at construction, so the newest MenuFragment replaces whatever listener the reader
     * singleton held before.
     */
    init {
        val reader = (FBReaderApp.Instance() as FBReaderApp)
        reader.readerEventListener = readerListener
    }

    private fun showDicDialog(singWord: String?) {
        if (!singWord.isNullOrBlank()) {
            val dic = DictionaryDialog.newInstance(singWord)
            dic.show(fragmentMgr, "DictionaryDialog")
            // Set after show, so only the dialog's dismissal runs it. It clears the word selection
            // and hides the system bars again.
            dic.dismissEvent = {
                readerHelper.hideDictionarySelection()
                setSystemUI(1)
            }
        }
    }


    private fun awareLifecycle(it: String?) {
        Timber.i("Reader awareLifecycle===>$it")
        // Other lifecycle names, and null, are ignored. onStop and onDestroy both upload, so one
        // close can upload twice.
        when (it) {
            "onResume" -> {
                lastTime = System.currentTimeMillis();
            }
            "onStop" -> {
                uploadReadingProgress()
                audioViewModel.playbackPause()
            }
            "onDestroy" -> {
                uploadReadingProgress()
                audioViewModel.playbackRelease()
            }
        }
    }

    private fun setMenuShowOrNot(it: Int?) {
        // Only a status of 1 opens the menu, and null or any other value closes it. Closing first
        // unchecks the tabs, then hides the fragment 200 ms later through handler.
        if (it != null && it == 1) {
            FragmentUtils.show(this)
        } else {
            mBinding.bottomNav.check(0)
            handler.postDelayed({
                FragmentUtils.hide(this)
            }, 200)
        }
    }

    private var lastClickedImageUrl = ""
    private fun showImageDialog(imageUrl: String) {
        // Clicking the same URL again reuses the saved JPEG. A new URL deletes the previous temp
        // file and picks a fresh name from the current time, so two different images never share a
        // file.
        if (lastClickedImageUrl != imageUrl) {
            lastClickedImageUrl = imageUrl;
            FileUtils.delete(tempImagePath)
            tempImagePath = "${BasePathUtils().READER_CACHE_BASE_PATH}/reader_temp_${System.currentTimeMillis()}.jpeg"
            Timber.i("tempImagePath===>$tempImagePath")
            lifecycleScope.launch {
                if (getImageFilePath(imageUrl)) {
                    showImageReal()
                } else {
                    // Clearing the cached URL makes the next click on this image decode it again
                    // instead of showing a missing file.
                    lastClickedImageUrl = ""
                }
            }

        } else {
            showImageReal()
        }


    }

    /**
     * Works on the IO dispatcher and returns true only after the bitmap is written. Any exception,
     * from the decode, the cast to ZLAndroidImageData or the file write, is logged and gives
     * false.
     */
    private suspend fun getImageFilePath(imageUrl: String) = withContext(Dispatchers.IO){
        // skip the image URL prefix to get the path
        val zlImage = ZLFileImage.byUrlPath(imageUrl.substring(12))
        var file: OutputStream? = null
        try {
            val imageData = ZLImageManager.Instance().getImageData(zlImage)
            // The bitmap is requested at the app's screen width and height.
            val bitmap = (imageData as ZLAndroidImageData).getBitmap(
                ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight()
            )
            val tempFile = File(tempImagePath)
            FileUtils.createOrExistsFile(tempFile)
            file = BufferedOutputStream(FileOutputStream(tempFile))
            // Quality 100 is the highest JPEG setting. Flushing before returning makes the data
            // reach the file before the viewer reads it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, file)
            file.flush()
            return@withContext true
        } catch (e: Exception) {
            Timber.i("error:${e.message}")
            return@withContext false
        } finally {
            // Runs on success and on failure. It closes the stream only if it was opened.
            file?.close()
        }
    }

    /**
     * Empty until the first image click. showImageDialog replaces it with a new path, and
     * onDestroy deletes the whole directory it lives in.
     */
    var tempImagePath = ""
    private fun showImageReal() {
        // The whole menu fragment is shown so its photo container can be seen, even when the menu
        // itself was hidden.
        FragmentUtils.show(this)
        mBinding.photoContainer.visibility = View.VISIBLE
        loadImageWithFileSafety(requireContext(), File(tempImagePath), mBinding.photoContainer)
        showingImage = true;
    }



    private fun uploadReadingProgress() {
        // Launched on BaseApplication.mainScope rather than lifecycleScope, because the reader's
        // onDestroy can call it while this fragment is being torn down.
        BaseApplication.mainScope.launch {
            // Re-reads the current page instead of trusting the range saved at PageTurnStart.
            // lastTime is then reset, so the next span starts from this upload.
            val pageLocation = readerHelper.curPageStartToChapterLength
            chapter = pageLocation.chapter
            lastStartChar = pageLocation.startOffset
            lastEndChar = pageLocation.endOffset
            words = readerHelper.curPageWordCount
            val readTime = (System.currentTimeMillis() - lastTime) / 1000
            lastTime = System.currentTimeMillis()
            if (lastStartChar >= 0 && lastEndChar >= 0) {
                if (lastStartChar > lastEndChar){
                    val tmp = lastStartChar
                    lastStartChar = lastEndChar
                    lastEndChar = tmp
                }
                // Posts through the repository directly rather than through viewModel, using the
                // cached bookId.
                ReaderRepository.getInstance().postReadLog(
                    bookId,
                    chapter, lastStartChar, lastEndChar, words, readTime.toInt()
                )
            }


            // Runs even when the offsets were negative and no log was posted. Listeners on this
            // key are told to refresh their content list.
            LiveEventBus.get("reader_msg_key_fresh_content_list", NoneParamsMsgEvent::class.java)
                .post(NoneParamsMsgEvent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val reader = (FBReaderApp.Instance() as FBReaderApp)
        // The identity check clears the listener only if it is still this fragment's, so a newer
        // fragment's listener stays in place.
        if (reader.readerEventListener === readerListener) reader.readerEventListener = null
        // Removes every file in the reader cache directory, not just the temp images this fragment
        // wrote.
        FileUtils.deleteAllInDir(BasePathUtils().READER_CACHE_BASE_PATH)
    }

}
