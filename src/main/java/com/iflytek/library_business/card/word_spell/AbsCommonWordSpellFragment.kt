/*
 * Runs a word-spelling exercise: the learner hears a question's audio, taps answer tiles to fill
 * the blanks in order, and submits. Data arrives through setNewInstance. It fills the ViewPager2
 * adapter and jumps to the saved index, and page changes then run through the parent's index
 * methods (handleChange, then afterIndexChange). answerItemClick and questionItemClick keep blanks
 * and tiles linked through paired answerPos/questionPos fields. Subclasses supply upload, finish
 * and next-button behaviour, while one lazily built EAudioUserManager plays each item's audio and
 * its listener drives the play button.
 */
package com.iflytek.library_business.card.word_spell

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesWithIndexFragment
import com.iflytek.library_business.card.CommonFillingBlankAnswerEntity
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity
import com.iflytek.library_business.card.CommonWordSpellEntity
import com.iflytek.library_business.card.CommonWordSpellEntityWrapper
import com.iflytek.library_business.databinding.BusFragmentCommonWordSpellBinding
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.widget.multistatusbutton.StatusSingleButton
import com.iflytek.library_common.utils.toast

abstract class AbsCommonWordSpellFragment :
    ExercisesWithIndexFragment<CommonWordSpellEntityWrapper, CommonWordSpellEntity>() {
    /**
     * Assigned in onCreateView; any method that touches it earlier throws, because the property is
     * lateinit.
     */
    private lateinit var mBinding: BusFragmentCommonWordSpellBinding
    private lateinit var mAdapter: WordSpellAdapter
    /**
     * Set to true by checkIfInProcessing and never reset here, so after the first play or tile tap
     * every later page change starts its audio automatically in afterIndexChange.
     */
    private var mIsInProcessing = false
    private var mStartPractice = false
    /**
     * Built on first access, which must happen while the fragment is attached, because
     * requireContext throws otherwise.
     */
    private val mAudioPlayer by lazy {
        EAudioUserManager(requireContext())
    }
    override lateinit var mDataWrapper: CommonWordSpellEntityWrapper

    //下一个按钮的种类：提交，下一个
    protected var mNextType: Int = 2

    //下一个是否点击
    protected var mNextItemClickable: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The parent's view is what gets returned, and the binding's root is handed to showContent
        // only once setNewInstance runs, so the loading state stays until data arrives.
        val root = super.onCreateView(inflater, container, savedInstanceState)
        showLoading()
        mBinding = BusFragmentCommonWordSpellBinding.inflate(inflater, container, false)
        mBinding.apply {
            tvJump.visibility = showJump2Next()
            // Skipping uploads the item as it stands, without saveCurrentData, so no score or
            // answerResult is written for it.
            tvJump.setOnClickListener(ClickProxy({
                //跳过之后直接下一个
                stopPlay()
                uploadDataWithResult(mCurrentData)
            }))
            contentRv.apply {
                mAdapter = WordSpellAdapter(this@AbsCommonWordSpellFragment)
                adapter = mAdapter
                // Swiping is off, so pages change only through handleChange and the parent's index
                // moves.
                isUserInputEnabled = false
                setPageTransformer(MarginPageTransformer(1))
                // Each selection is reported back to indexChangeTo, which leads on to
                // afterIndexChange and its UI reset.
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        indexChangeTo(position)
                    }
                })
            }
            fbHandInBtn.setOnClickListener(ClickProxy({
                nextItemClick()
            }))
            // Toggles the solution panel and refreshes the expected answer text on every tap.
            fbCheckErrorBtn.setOnClickListener {
                if (solutionCLRootAFS.visibility == View.VISIBLE) {
                    solutionCLRootAFS.visibility = View.GONE
                } else {
                    solutionCLRootAFS.visibility = View.VISIBLE
                }
                correctText.text = mCurrentData.fillingAnswer
            }
            stateSingleBtn.setClickListener {
                singleMultiBtnClick(it)
            }
        }

        return root
    }

    override fun lazyInit() {
        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())
    }

    /**
     * Must run after onCreateView because it uses mAdapter and mBinding. currentIndex is treated
     * as 1-based, so currentIndex 3 opens page 2 with no animation.
     */
    protected fun setNewInstance(data: CommonWordSpellEntityWrapper) {
        mDataWrapper = data
        mDataList = data.entity
        mAdapter.setNewInstance(mDataList)
        if (mDataWrapper.isPracticed) {
            //已经练习过则显示右侧按钮
            mActivityCallback?.onRightViewVisible(View.VISIBLE)
        }
        moveToPosition(mDataWrapper.currentIndex - 1, false)
        showContent(mBinding.root)
    }

    /**
     * Only a filled blank (type 1) reacts: it is emptied and the tile whose questionPos matches
     * the blank's position is freed. Tapping an empty blank does nothing.
     */
    fun questionItemClick(position: Int) {
        //撤回select动作
        val questionBean = mCurrentData.questionBeanList[position]
        if (questionBean.type == 1) {
            //说明有内容
            val findAswBean =
                mCurrentData.answerBeanList.filterIsInstance<CommonFillingBlankAnswerEntity>()
                    .firstOrNull { it.questionPos == questionBean.position }
            findAswBean?.let {
                //找到了
                it.isSelected = false
                questionBean.answerPos = -1
                it.questionPos = -1
                mAdapter.notifyAnswerAdapter(mCurrentIndex, it)
            }
            questionBean.content = ""
            questionBean.type = 0
            mAdapter.notifyQuestionAdapter(mCurrentIndex, questionBean)
        }
    }

    /**
     * A used tile is returned by clearing the blank whose answerPos equals the tile's position. An
     * unused tile fills the first empty blank in list order. Example: blanks [c, _, _] and tile
     * "a" at position 4 give the second blank content "a", answerPos 4 and type 1, and the tile's
     * questionPos becomes that blank's position. If no blank is empty, nothing changes.
     */
    fun answerItemClick(position: Int) {
        checkIfInProcessing()
        val answerBean =
            mCurrentData.answerBeanList[position]
        val isSelected = answerBean.isSelected
        if (isSelected) {
            //如果已经被使用 则需要还原
            answerBean.isSelected = false
            val firstOrNull =
                mCurrentData.questionBeanList.filterIsInstance<CommonFillingBlankQuestionEntity>()
                    .firstOrNull { it.answerPos == answerBean.position }
            firstOrNull?.let {
                it.type = 0
                it.content = ""
                it.answerPos = -1
                answerBean.questionPos = -1
                //需要同时处理上面和下面得adapter得状态 因为是同步得
                mAdapter.notifyQuestionAdapter(mCurrentIndex, it)
                mAdapter.notifyAnswerAdapter(mCurrentIndex, answerBean)
            }
        } else {
            //找到空位
            val findFirstPos =
                mCurrentData.questionBeanList.filterIsInstance<CommonFillingBlankQuestionEntity>()
                    .firstOrNull { it.type == 0 }
            findFirstPos?.let {
                //设置类型
                answerBean.isSelected = true
                answerBean.questionPos = it.position
                //设置答案
                it.content = answerBean.content
                //设置唯一id
                it.answerPos = answerBean.position
                it.type = 1
                //更新adapter
                mAdapter.notifyQuestionAdapter(mCurrentIndex, it)
                mAdapter.notifyAnswerAdapter(mCurrentIndex, answerBean)
            }
        }
    }

    /**
     * The button's current state picks the action: TYPE_INIT starts the item's audio from the
     * beginning, playing pauses, and paused resumes.
     */
    private fun singleMultiBtnClick(newType: Int) {
        when (newType) {
            StatusSingleButton.TYPE_AUDIO_PLAYING -> {
                //暂停播放
                pausePlay()
            }

            StatusSingleButton.TYPE_INIT -> {
                //开始播放
                checkIfInProcessing()
                startPlay()
            }

            StatusSingleButton.TYPE_AUDIO_PAUSE -> {
                //暂停继续
                resumePlay()
            }
        }
    }

    /**
     * Submits while mNextType is 2; otherwise it hides the check-error button and advances a page.
     */
    fun cefrjPracticeNextItemClick() {
        if (mNextType == 2) {
            //提交动作
            prepareUploadData()
        } else {
            //下一个动作
            goneRightBtn()
            moveToNext()
        }
    }


    /**
     * saveCurrentData runs before the blank check, so practiced, answerResult and totalScore are
     * written even when the submission is then refused. The flag blocks repeat taps until it is
     * restored.
     */
    fun prepareUploadData() {
        if (!mNextItemClickable) return
        //禁用多次点击
        mNextItemClickable = false
        //添加参数操作在这里进行 然后回调到父类
        saveCurrentData()
        //设置状态 已开始练习
        mStartPractice = true
        setRightViewGone()
        // A blank whose content is empty or only whitespace stops the upload and re-enables the
        // button.
        val find = mCurrentData.questionBeanList.filterIsInstance<CommonFillingBlankQuestionEntity>().any {
            it.content.isBlank()
        }
        if (!find) {
            uploadDataWithResult(mCurrentData)
        } else {
            mNextItemClickable = true
            toast(R.string.bus_please_enter_ur_answer)
        }
    }

    fun showRightBtn() {
        mBinding.fbCheckErrorBtn.visibility = View.VISIBLE
    }

    fun goneRightBtn() {
        mBinding.fbCheckErrorBtn.visibility = View.GONE
    }

    private fun setRightViewGone() {
        mActivityCallback?.onRightViewVisible(View.GONE)
    }

    /**
     * Joins the blank contents in list order and compares the result exactly with fillingAnswer.
     * Blanks "c","a","t" against "cat" score 5, but against "Cat" they score 0. There is no
     * partial credit.
     */
    private fun saveCurrentData() {
        //保存答案
        val sb = StringBuilder()
        mCurrentData.questionBeanList.forEach {
            sb.append(it.content)
        }
        mCurrentData.practiced = 1
        mCurrentData.answerResult = sb.toString()
        mCurrentData.totalScore =
            if (sb.toString() == mCurrentData.fillingAnswer) 5
            else 0
    }

    /*****
     * 需要重写的方法
     */
    //上传数据
    protected abstract fun uploadDataWithResult(itemBean: CommonWordSpellEntity)

    protected abstract fun handleUploadDataSuccess()

    //是否要显示跳过
    protected open fun showJump2Next(): Int {
        return View.GONE
    }

    /****
     * 封装基础方法
     */
    override fun handleFinish() {
        //设置整体的完成状态
        finishedAllPractice()
    }

    override fun handleChange(pos: Int, hasAnim: Boolean) {
        //进行切换
        mBinding.contentRv.setCurrentItem(pos, hasAnim)
    }


    override fun beforeIndexChange(index: Int) {
    }

    /**
     * Runs on every page change. It turns the button back into submit, hides the feedback and
     * solution views, and sets the counter, so index 0 of 10 shows "1/10". Audio starts
     * automatically once processing has begun.
     */
    override fun afterIndexChange(from: Int, index: Int) {
        resetNextItem()
        mBinding.fbResultStatus.visibility = View.GONE
        mBinding.solutionCLRootAFS.visibility = View.GONE
        //index改变之后 更新numTV
        mBinding.superscriptTv.text = buildString {

            append((index + 1).toString())
            append('/')
            append(mDataList.size.toString())
        }
        if (mIsInProcessing) {
            startPlay()
        }
    }

    protected abstract fun finishedAllPractice()

    fun showErrorFeedbackView() {
        mBinding.fbResultStatus.visibility = View.VISIBLE
        mBinding.fbResultStatusIv.setBackgroundResource(R.drawable.bus_bg_answer_wrong)
    }

    fun showRightFeedbackView() {
        mBinding.fbResultStatus.visibility = View.VISIBLE
        mBinding.fbResultStatusIv.setBackgroundResource(R.drawable.bus_bg_answer_right)
    }

    protected abstract fun nextItemClick()

    private fun resetNextItem() {
        mBinding.fbHandInBtn.text = resources.getText(R.string.bus_submit)
        mNextType = 2
    }

    //选取完之后设置下一个
    fun changeNextItem() {
        mBinding.fbHandInBtn.text = resources.getText(R.string.bus_next)
    }


    /******
     * 播放音频
     */
    //单播放器， 已整题为单位
    private fun startPlay() {
        // The same audioFile string is used both as the first argument and, parsed, as the Uri.
        startNewItem(AudioItem(mCurrentData.audioFile, Uri.parse(mCurrentData.audioFile), 2))
    }

    private fun startNewItem(audioItem: AudioItem) {
        checkIfInProcessing()
        mAudioPlayer.play(audioItem)
    }

    private fun resumePlay() {
        mAudioPlayer.resume()
    }

    private fun pausePlay() {
        mAudioPlayer.pause()
    }

    private fun stopPlay() {
        mAudioPlayer.stop(true)
    }


    protected open fun getCurrentQuestionId() = mCurrentData.questionId

    protected fun playWhetherCorrectlySound() {
        //加播放音效，根据对错
        if (isCurrentQuestionCorrect()) {
            FeedbackSoundPlayer.defaultSelectRightSound()
        } else {
            FeedbackSoundPlayer.defaultSelectWrongSound()
        }
    }

    /**
     * Meaningful only after saveCurrentData has set totalScore for the current item; before that
     * it reflects whatever the entity held.
     */
    private fun isCurrentQuestionCorrect(): Boolean {
        return mCurrentData.totalScore > 0
    }

    /**
     * True at or past the last index. Size 5 with index 4 gives true, and an empty list gives true
     * for any index of 0 or more.
     */
    protected open fun checkIfLast(): Boolean {
        return mDataList.size - 1 <= mCurrentIndex
    }

    private fun checkIfInProcessing() {
        //标记为正在处理的状态
        if (!mIsInProcessing) {
            mIsInProcessing = true
        }
    }

    /**
     * Mirrors player events onto stateSingleBtn and mStatusHelper. Stop, finish and error all
     * return the button to its init state, so the next tap goes through TYPE_INIT and restarts
     * playback.
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {

        override fun onError(errorMsg: String) {
            //重置播放器状态
            mBinding.stateSingleBtn.resetToInit()
            toast(R.string.bus_audio_error)
            mStatusHelper.audioStop()
        }

        override fun onPlayerStop() {
            //停止播放
            mBinding.stateSingleBtn.resetToInit()
            mStatusHelper.audioStop()
        }

        override fun onPlayerReady() {
            //准备完成 开始播放
            mBinding.stateSingleBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_PLAYING)
            mStatusHelper.audioPlaying()
        }

        override fun onProgress(percent: Double) {
            mBinding.stateSingleBtn.setAudioProgress(percent)
        }

        override fun onPlayFinished() {
            mBinding.stateSingleBtn.resetToInit()
            mStatusHelper.audioStop()
        }

        override fun onPlayerPause() {
            //暂停
            mBinding.stateSingleBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_PAUSE)
            mStatusHelper.audioPaused()
        }

        override fun onPlayerResume() {
            //继续播放
            mStatusHelper.audioPlaying()
            mBinding.stateSingleBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_PLAYING)
        }
    }


    /**
     * These values match mNextType: 1 means next and 2 means submit.
     */
    companion object {
        const val ITEM_NEXT = 1
        const val ITEM_SUBMIT = 2
    }

}
