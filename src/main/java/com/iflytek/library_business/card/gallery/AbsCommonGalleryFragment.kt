/*
 * Shows a resource's pictures as a vertical list, opens a full-screen viewer when a picture is
 * tapped, and offers an optional audio dialog and a next-chapter button. The two companion
 * functions read "<parentPath>/<resourceCode>.json" and return a CommonGalleryStatusData that
 * holds either the collected picture paths (plus audio entries) or an error text. setNewInstance
 * puts such a wrapper on screen: it refills the shared mDataList, refreshes the adapter, sets the
 * audio button's visibility and starts the audio view model. Subclasses fill in
 * loadNextChapterData, uploadBrowseLogs and showNextChapterButton. onPause pauses the audio and
 * onDestroyView releases it.
 */
package com.iflytek.library_business.card.gallery

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_business.base.BaseExercisesFragment
import com.iflytek.library_business.card.CommonGalleryCardEntityWrapper
import com.iflytek.library_business.card.adapter.PicGalleryAdapter
import com.iflytek.library_business.card.listening.UploadResultData
import com.iflytek.library_business.databinding.BusFragmentCommonGralleryBinding
import com.iflytek.library_business.entity.CommonGalleryFileEntity
import com.iflytek.library_business.entity.TextbookPictureDisplayJsonEntity
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.utils.toStringCompat
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.CompatSmartGlideImageLoader
import com.iflytek.library_common.widget.SpaceVerticalDecoration
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.io.File

/**
 * Description: 所有单页可查看全图资源共用基类
 *
 */
abstract class AbsCommonGalleryFragment :
    BaseExercisesFragment<CommonGalleryCardEntityWrapper, String>() {

    companion object {
        /**
         * 所有单页可查看全图资源共用数据处理函数1
         *
         */
        suspend fun handleCommonGalleryData(
            parentPath: String,
            resourceCode: String,
            isPracticed: Boolean,
        ): CommonGalleryStatusData {
            val resourceParser by lazy { ResourceFileParser() }
            // The file path is built from both arguments, so parentPath "/a/b" with resourceCode
            // "r1" reads "/a/b/r1.json".
            val statusWrapper = resourceParser.resourceParse(
                File("$parentPath/$resourceCode.json"),
                CommonGalleryFileEntity::class.java
            )
            val data = statusWrapper.data
            // Success needs both the valid flag and non-null data. Otherwise the localized
            // file-error text is returned and no wrapper is built.
            if (statusWrapper.valid && data != null) {
                val resList = mutableListOf<String>()
                val audioList = mutableListOf<AudioMetadata>()
                //处理图片
                data.items?.filter { it.type == "pic" }?.forEach {
                    // Only items typed "pic" are kept, and a blank spliced path is dropped. The
                    // picture list can therefore be shorter than items, and it is empty when items
                    // is null.
                    parentPath.splice(it.picture).takeIf { real -> real.isNotBlank() }
                        ?.let { path ->
                            resList.add(path)
                        }
                }
                // 处理音频
                data.audios?.forEach {
                    // Every audio entry is added without filtering. A null title or file becomes
                    // an empty string, so entries with no file still reach the player list.
                    audioList.add(
                        AudioMetadata(
                            chapter = it.title.orEmpty(),
                            uri = parentPath.splice(it.file).toUri(),
                            fileName = it.file.orEmpty()
                        )
                    )
                }
                return CommonGalleryStatusData(
                    CommonGalleryCardEntityWrapper(
                        resourceCode = resourceCode,
                        isPracticed = isPracticed,
                        entity = resList,
                        audioList = audioList
                    )
                )
            } else {
                return CommonGalleryStatusData(error = R.string.bus_file_error_text.toStringCompat)
            }

        }

        /**
         * 所有单页可查看全图资源共用数据处理函数2
         *
         */
        suspend fun handleSpecialGalleryData(
            parentPath: String,
            resourceCode: String,
            isPracticed: Boolean,
        ): CommonGalleryStatusData {
            val resourceParser by lazy { ResourceFileParser() }
            val statusWrapper = resourceParser.resourceParse(
                File("$parentPath/$resourceCode.json"),
                TextbookPictureDisplayJsonEntity::class.java
            )

            val data = statusWrapper.data
            return if (statusWrapper.valid && data != null) {
                val resList = mutableListOf<String>()
                // This variant matches type "picture", takes the path from content and builds no
                // audio list, so setNewInstance hides the audio button for it.
                data.items
                    .filter { it.type == "picture" }
                    .forEach {
                        parentPath.splice(it.content).takeIf { real -> real.isNotBlank() }
                            ?.let { path ->
                                resList.add(path)
                            }
                    }
                CommonGalleryStatusData(
                    CommonGalleryCardEntityWrapper(
                        resourceCode = resourceCode,
                        isPracticed = isPracticed,
                        entity = resList
                    )
                )
            } else CommonGalleryStatusData(error = R.string.bus_file_error_text.toStringCompat)
        }
    }

    /**
     * Assigned only in setNewInstance; reading it before that call throws.
     */
    override lateinit var mDataWrapper: CommonGalleryCardEntityWrapper

    private val mAdapter = PicGalleryAdapter()

    /**
     * The adapter, the image viewer and generateUploadResultData all read this one list instance.
     * It is cleared and refilled rather than replaced so that they keep seeing the same list.
     */
    private val mDataList = mutableListOf<String>()

    /**
     * Created on the first audio tap and destroyed together with the view.
     */
    private var mAudioDialog: BasePopupView? = null

    /**
     * URI form of mDataList, rebuilt on every setNewInstance.
     */
    private var mPicList: List<Uri> = emptyList()

    /**
     * Inflated once, on first access, from the fragment's own layoutInflater.
     */
    private val mBinding:BusFragmentCommonGralleryBinding by lazy {
        BusFragmentCommonGralleryBinding.inflate(layoutInflater)
    }

    private val audioViewModel by viewModels<AudioViewModel>()

    override val mCurrentData = ""

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The base class's view is what gets returned; the binding's root is handed over later
        // through showContent in setNewInstance.
        val result = super.onCreateView(inflater, container, savedInstanceState)

        // 加载等待
        showLoading()

        with(mBinding) {
            // 图片
            busGalleryRv.apply {
                adapter = mAdapter
                layoutManager = LinearLayoutManager(requireContext())
                // The count check keeps a second 8dp spacing decoration from being stacked onto
                // the same RecyclerView if view creation runs again.
                if (itemDecorationCount == 0) addItemDecoration(SpaceVerticalDecoration(8f.dp2pxInt()))
            }
            // 听音频
            btnAudio.onClick {
                showAudioDialog()
            }
            // 进入下一章
            btnNextChapter.onClick(1000L) {
                // Logs for the current chapter are uploaded before the next chapter is requested.
                // The button then stays disabled until code calls enabledNextChapterButton(true).
                uploadBrowseLogs()
                loadNextChapterData()
                enabledNextChapterButton(false)
            }

            // Only taps on ImageView children open the viewer, and position indexes straight into
            // mDataList.
            mAdapter.setOnItemChildClickListener { adapter, view, position ->
                    if (view is ImageView) {
                        // 避免高速点击造成的图片路径无效
                        if (isFastClick()) return@setOnItemChildClickListener

                        // The viewer pages through the mDataList path strings. When the page
                        // changes, the callback looks up the ImageView at the new position by the
                        // same view id and makes it the source view. If that row has no view, the
                        // source is left unchanged.
                        XPopup.Builder(context)
                            .asImageViewer(view, position, mDataList, false,
                                false, -1, -1,
                                -1, false, Color.BLACK,
                                { popupView, pos ->
                                    val vh = adapter.getViewByPosition(pos, view.id)
                                    (vh as? ImageView)?.let {
                                        popupView.updateSrcView(it)
                                    }
                                },
                                CompatSmartGlideImageLoader(true, R.color.base_color_white), null)
                            .show()
                    }
            }

        }

        return result
    }

    /**
     * 显示音频弹窗
     *
     */
    private fun showAudioDialog() {
        // Works as a toggle: the first tap creates and shows the dialog, and later taps dismiss it
        // when it is showing or show it again when it is not.
        if (mAudioDialog == null) {
            mAudioDialog = CommonAudioDialog.createXPopupDialog(
                requireContext(), mBinding.nextChapterLayout,
                audioViewModel, viewLifecycleOwner
            )
            mAudioDialog?.show()
        } else if (mAudioDialog?.isShow == true) {
            mAudioDialog?.dismiss()
        } else mAudioDialog?.show()
    }

    /**
     * 带 UI 刷新内容的初始化方法
     *
     * @param data
     */
    protected open fun setNewInstance(data: CommonGalleryCardEntityWrapper) {
        mDataWrapper = data

        // Cleared before adding, so loading a new chapter replaces the old pictures instead of
        // appending to them.
        mDataList.clear()
        mDataList.addAll(mDataWrapper.entity)
        mPicList = mDataList.map { it.toUri() }
        mAdapter.setNewInstance(mDataList)
        // 听音频
        mBinding.btnAudio.visibility =
            if (mDataWrapper.audioList.isNullOrEmpty()) View.GONE else View.VISIBLE

        // If nextChapterLayout is already GONE, no next-chapter tap will ever upload the logs, so
        // the check below uploads them at once. This relies on showNextChapterButton having been
        // called before this point.
        showContent(mBinding.root)

        // 获取下一章按钮布局是否显示（该依赖计算结果通过子类复写 showNextChapterButton 方法获得）
        if (mBinding.nextChapterLayout.visibility == View.GONE) {
            // 已经到达最后一章
            uploadBrowseLogs()
        }
        this.initAudioData()
    }

    /**
     * 初始化音频播放器数据
     *
     */
    private fun initAudioData(){
        // With a null or empty audio list the view model is never initialized, which matches the
        // hidden audio button.
        if (mDataWrapper.audioList.isNullOrEmpty().not()) {
            audioViewModel.init(requireContext(), mDataWrapper.audioList.orEmpty())
        }
    }


    /**
     * 转换模板对应的 UploadResultData
     *
     * 一旦使用，表示已经完成，加固判断
     */
    protected fun generateUploadResultData(): String {
        val uploadResultList = arrayListOf<UploadResultData>()
        // Each picture gives one entry with its 1-based index, the value 100 and an empty string.
        // For example, three pictures give entries (1,100,""), (2,100,""), (3,100,"").
        mDataList.forEachIndexed { index, s ->
            uploadResultList.add(UploadResultData(index + 1, 100, ""))
        }
        return Gson().toJson(uploadResultList)
    }

    /**
     * 显示下一章模块重写方法
     *
     */
    protected open fun showNextChapterButton(isShow: Boolean) {
        // GONE here is what setNewInstance later reads as "last chapter reached".
        mBinding.nextChapterLayout.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 加载下一章数据
     *
     */
    protected open fun loadNextChapterData() {

    }

    /**
     * 上传浏览日志
     *
     */
    protected open fun uploadBrowseLogs() {

    }

    /**
     * 使能下一章按钮
     *
     * @param isEnabled
     */
    protected fun enabledNextChapterButton(isEnabled: Boolean) {
        // Called with false after each next-chapter tap; re-enabling is left to subclasses.
        mBinding.btnNextChapter.isEnabled = isEnabled
    }

    /**
     * 页面进入后台时，暂停音频播放
     *
     */
    override fun onPause() {
        super.onPause()
        // Pausing here stops playback whenever the fragment leaves the foreground, not only when
        // the view is destroyed.
        audioViewModel.playbackPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is nulled so that the next view creates a fresh one bound to the new
        // viewLifecycleOwner.
        mAudioDialog?.destroy()
        mAudioDialog = null
        // Releases the player; showing audio again needs a later setNewInstance with audio, which
        // calls init again.
        audioViewModel.playbackRelease()
    }

}
