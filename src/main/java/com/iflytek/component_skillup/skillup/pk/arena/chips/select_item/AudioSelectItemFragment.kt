/*
 * Shows a listening question: it reads a serialized PKResourceJsonItem from the arguments, builds
 * the audio address, starts playback as soon as the view exists, and lists the shuffled answer
 * options. The play/pause button and the player callbacks share isAudioLoading and isPlaying.
 * Callbacks set or clear these flags, and the button drawable follows them. Picking an option
 * stops the audio, plays a right or wrong sound, and disables the audio button. It then reports
 * correctness, option text and seconds since onCreate to the stored click action. The player is
 * released when the view is destroyed or the app goes to the background.
 */
package com.iflytek.component_skillup.skillup.pk.arena.chips.select_item

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentArenaProcessingAudioSelectBinding
import com.iflytek.component_skillup.skillup.pk.entity.PKResourceJsonItem
import com.iflytek.component_skillup.skillup.pk.entity.SelectItemData
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_base.isPad
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.GridSpacingItemDecoration
import com.iflytek.library_common.widget.SpaceVerticalDecoration

class AudioSelectItemFragment : BaseFragment(), OnSelectItemClickListener {
    /**
     * Created lazily on its first use, which is the listener registration in onCreate, where
     * requireContext already has an attached context.
     */
    private val mAudioPlayer: EAudioUserManager by lazy {
        EAudioUserManager(requireContext())
    }
    private lateinit var mBinding: SuFragmentArenaProcessingAudioSelectBinding
    private lateinit var mItemData: PKResourceJsonItem
    /**
     * True from a play request until the first player callback; audioStatus ignores taps while it
     * is set, so repeated taps cannot stack play requests.
     */
    private var isAudioLoading: Boolean = false
    /**
     * Set only by onPlayerReady and cleared by the error, stop, finish and pause callbacks, so it
     * follows the player's reported state rather than the calls made here.
     */
    private var isPlaying: Boolean = false
    private var mAudioUrl: String = ""
    /**
     * Start of the answer timer, taken in onCreate, so the reported time also covers view setup
     * and audio loading.
     */
    private var mLastTime: Long = 0L


    //item点击事件监听
    private var itemClickAction: ((Boolean, String, Double) -> Unit)? = null
    /**
     * Assigned by newInstance as a plain field and not put in the arguments, so an instance
     * rebuilt by the system keeps it empty and uses audio_file unchanged.
     */
    private var mResourcePath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLastTime = System.currentTimeMillis()
        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        mBinding = SuFragmentArenaProcessingAudioSelectBinding.inflate(inflater, container, false)
        showContent(mBinding.root)
        transparentBg()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initConfig()
        initView()
        // Runs after initConfig so mAudioUrl is already built; the question audio plays without a
        // tap.
        startPlay()
    }

    /**
     * 初始化传入的数据
     * */
    private fun initConfig() {
        arguments?.also {
            // On API 33+ the typed lookup is used; on older versions a missing key or wrong type
            // casts to null, mItemData then stays unset, and initView's first read of it throws.
            val tempData = if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(CONFIG_DATA, PKResourceJsonItem::class.java)
            } else {
                it.getSerializable(CONFIG_DATA) as? PKResourceJsonItem
            }
            tempData?.also { data ->
                mItemData = data
                mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())
                // A blank path, meaning empty or whitespace only, leaves audio_file as the whole
                // address; otherwise the two are joined with splice.
                mAudioUrl = if (mResourcePath.isNotBlank()) {
                    mResourcePath.splice(mItemData.audio_file)
                } else {
                    mItemData.audio_file
                }
            }
        }
    }

    /**
     * 初始化视图
     * */
    private fun initView() {
        mBinding.title.text = mItemData.question_description
        mBinding.audioStatusButton.onClick {
            audioStatus()
        }
        mBinding.selectItemRv.apply {
            // Tablets get two columns with 14dp grid spacing; phones get one column with 20dp
            // vertical gaps.
            layoutManager = if (isPad()) {
                GridLayoutManager(context, 2)
            } else {
                LinearLayoutManager(context)
            }
            if (isPad()) {
                addItemDecoration(GridSpacingItemDecoration(2, dp2px(14f).toInt(), false))
            } else {
                addItemDecoration(SpaceVerticalDecoration(dp2pxInt(20f)))
            }
            // The fragment itself receives option taps through onItemClick.
            adapter = SelectItemAdapter(structureItemData(), this@AudioSelectItemFragment)
        }
    }

    /**
     * Makes one option per audio answer, each carrying its own correct flag, so the shuffle
     * reorders options without losing which one is right.
     */
    private fun structureItemData(): MutableList<SelectItemData> {
        return mutableListOf<SelectItemData>().also { list ->
            mItemData.audio_answers.forEach {
                list.add(
                    SelectItemData(
                        it.content,
                        1,
                        it.correct
                    )
                )
            }
            list.shuffle()
        }
    }

    /**
     * 点击音频播放图片
     * */
    private fun audioStatus() {
        // With no address there is nothing to play, so only a toast is shown.
        if (TextUtils.isEmpty(mAudioUrl)) {
            R.string.bus_audio_error.toast()
            return
        } else {
            // Taps are dropped while a play request is still waiting for its first callback.
            if (isAudioLoading) {
                return
            }
            when {
                // Toggles the state: playing leads to pause, and any stopped, paused, finished or
                // failed state starts again from mAudioUrl.
                isPlaying -> {
                    pausePlay()
                }

                else -> {
                    startPlay()
                }
            }
        }
    }

    /**
     * 播放音频
     * */
    private fun startPlay() {
        // Guarded by isPlaying only, so the automatic call from onViewCreated is not blocked by
        // the loading flag.
        if (!isPlaying) {
            val audioItem =
                AudioItem(mAudioUrl, Uri.parse(mAudioUrl), 2)
            // Cleared again by whichever player callback arrives first, via audioPlayingAction or
            // audioStopAction.
            isAudioLoading = true
            mAudioPlayer.play(audioItem)
        }
    }

    /**
     * 暂停播放
     * */
    private fun pausePlay() {
        // Flags and drawable change only when the player answers with onPlayerPause.
        if (isPlaying) {
            mAudioPlayer.pause()
        }
    }

    /**
     * 停止播放
     * */
    private fun stopAudio() {
        mAudioPlayer.stop()
    }

    /**
     * 释放音频
     * */
    private fun releaseAudio() {
        mAudioPlayer.release()
    }

    /**
     * Order matters: the question audio is stopped before the feedback sound, and the button is
     * then locked so audio cannot restart after answering.
     */
    override fun onItemClick(data: SelectItemData) {
        LogFactory.i(
            TAG,
            "click item==>\n" +
                    "content:${data.content}\n" +
                    "status:${data.status}\n" +
                    "correct answer:${data.correctAnswer}"
        )
        stopAudio()
        playAnswerFeedbackSound(data.correctAnswer)
        // Nothing in this fragment turns the button back on, so it stays locked for the rest of
        // the view's life.
        forbiddenAudioClicks()
        // Milliseconds are turned into seconds as a Double, for example 12345 ms gives 12.345.
        val itemRusingTime = (System.currentTimeMillis() - mLastTime) / 1000.0
        itemClickAction?.invoke(data.correctAnswer, data.content, itemRusingTime)
    }

    private fun playAnswerFeedbackSound(isRight: Boolean) {
        FeedbackSoundPlayer.playSound(
            if (isRight) "ringtone_arena_select_right" else "ringtone_arena_select_error",
            false
        )
    }

    /**
     * 禁止播放音频点击
     * */
    private fun forbiddenAudioClicks() {
        mBinding.audioStatusButton.apply {
            isEnabled = false
            isClickable = false
        }
    }

    /**
     * 停止音频播放后的动作
     * */
    private fun audioStopAction() {
        isAudioLoading = false
        isPlaying = false
        mBinding.audioStatusButton.setBackgroundResource(R.drawable.su_bg_arena_audio_pause_v2)
    }

    /**
     * 播放音频后的动作
     * */
    private fun audioPlayingAction() {
        isAudioLoading = false
        isPlaying = true
        mBinding.audioStatusButton.setBackgroundResource(R.drawable.su_bg_arena_audio_play_v2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player already exists here, because onCreate touched the lazy property.
        releaseAudio()
    }

    override fun backToBackground() {
        releaseAudio()
    }

    /**
     * Maps player events onto the two flags and the button drawable; progress updates are ignored.
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {
        override fun onProgress(percent: Double) {

        }

        override fun onError(errorMsg: String) {
            audioStopAction()
        }

        override fun onPlayerStop() {
            audioStopAction()
        }

        override fun onPlayerReady() {
            audioPlayingAction()
        }

        override fun onPlayFinished() {
            audioStopAction()
        }

        override fun onPlayerPause() {
            audioStopAction()
        }
    }

    /**
     * 设置item点击事件监听
     * */
    fun setItemClickAction(clickAction: (Boolean, String, Double) -> Unit) {
        // Held only as a field, so it is not kept across system recreation the way the arguments
        // are.
        itemClickAction = clickAction
    }

    /**
     * 获取实例对象
     * */
    companion object {
        private const val CONFIG_DATA = "config_data"

        /**
         * Item data goes into the arguments bundle, which Android restores, while the click action
         * and resource path are set directly on the new instance.
         */
        fun newInstance(
            itemData: PKResourceJsonItem,
            resourcePath: String = "",
            itemClickAction: (Boolean, String, Double) -> Unit
        ): AudioSelectItemFragment {
            return AudioSelectItemFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(CONFIG_DATA, itemData)
                }
                setItemClickAction(itemClickAction)
                this.mResourcePath = resourcePath
            }
        }
    }
}
