/*
 * Builds a speaking-test result screen and runs every audio button on it through one shared
 * player. initContentView fills in the score header, the radar chart and the advice text, then
 * builds two Epoxy lists: a reading passage with its report and error words, and speaking
 * questions with sample answers. Each click handler stops other active audio, then plays, pauses
 * or resumes and stores the result in the status fields. It then calls refreshModel, whose rebuild
 * reads those fields to draw the buttons. Stop, finish and error events from the player reset
 * every status through AudioStatusListener.
 */
package com.iflytek.library_business.widget.result.eikenspeaking

import android.net.Uri
import androidx.core.view.isVisible
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityCommonEikenSpeakingBinding
import com.iflytek.library_business.utils.bindEikenSpeakingView
import com.iflytek.library_business.widget.result.CommonEikenSpeakingResultWrapper
import com.iflytek.library_business.widget.result.chip.CommonPassageResultMainContentEpoxyHolder_
import com.iflytek.library_business.widget.result.chip.CommonQAResultAnswerContentEpoxyHolder_
import com.iflytek.library_business.widget.result.chip.CommonQAResultQuestionContentEpoxyHolder_
import com.iflytek.library_business.widget.result.chip.CommonResultErrorWordsEpoxyHolder_
import com.iflytek.library_business.widget.result.chip.CommonResultErrorWordsHeaderEpoxyHolder_
import com.iflytek.library_business.widget.result.chip.CommonResultStudyReportEpoxyHolder_
import com.iflytek.library_business.widget.result.chip.CommonResultTitleEpoxyHolder_
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_common.crashlytics.CrashlyticsHelper
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.utils.getString

/**
 * Subclasses get mAudioPlayer and the protected click handlers. Every audio button shares the one
 * player, so each handler stops it first when a different source is active.
 */
abstract class CommonEikenSpeakingResultPage : CommonResultPage<CommonEikenSpeakingResultWrapper>() {

  companion object {
    //[播放中]见：mQuestionAudioSpeakerStatus、mQuestionRecordSpeakerStatus、mQuestionCommonSpeakerStatus
    // 1：无/终止   2：播放中   3：播放中暂停   4：回放中   5：回放中暂停
    const val STATUS_NONE = 1
    const val STATUS_PLAYING = 2
    const val STATUS_PAUSE_PLAYING = 3
    /**
     * Record buttons cycle through STATUS_NONE, STATUS_RECORD_PLAYING and
     * STATUS_RECORD_PAUSE_PLAYING. Original-audio buttons use STATUS_NONE, STATUS_PLAYING and
     * STATUS_PAUSE_PLAYING, so a shared common status also tells which kind of audio is active.
     */
    const val STATUS_RECORD_PLAYING = 4
    const val STATUS_RECORD_PAUSE_PLAYING = 5
  }

  /**
   * Created in initParams and released in onDestroy. Any click handler that runs before initParams
   * would read an unassigned lateinit and throw.
   */
  protected lateinit var mAudioPlayer: EAudioUserManager

  /**
   * Assigned only at the end of initContentView. refreshModel catches the exception raised if it
   * touches this field earlier.
   */
  private lateinit var mBinding: BusActivityCommonEikenSpeakingBinding

  //单词回放中...
  private var mIsErrorWordsPlayProcess = false

  /**
   * Set to true only when the matching section had data in initContentView, so refreshModel
   * rebuilds only the lists that were given a model builder.
   */
  private var mShowReadingModule = false
  private var mShowSpeakingModule = false

  //短文音频：无播放、播放中、播放中暂停
  private var mReadingAudioStatus = STATUS_NONE

  //短文回放：无播放、回放中、回放中暂停
  private var mReadingRecordAudioStatus = STATUS_NONE

  //每 Item 展示的播放/停止按钮状态：无播放、播放中、播放中暂停、原音回放中、原音回放中暂停
  protected var mReadingCommonSpeakerStatus = STATUS_NONE

  //问题音频播放按钮状态：无播放、播放中、暂停播放
  protected var mQuestionAudioSpeakerStatus = STATUS_NONE

  //问题回放按钮状态：无播放、回放播放中、暂停回放播放
  protected var mQuestionRecordSpeakerStatus = STATUS_NONE

  //每个 Question Item 展示的播放/停止按钮状态：无播放、播放中、播放中暂停、原音回放中、原音回放中暂停
  //同一时间无法同时存在 Question Item 的 原音播放与回放
  protected var mQuestionCommonSpeakerStatus = STATUS_NONE

  //设置播放按钮状态时把握当前的点击position
  private var mCurrentQuestionAudioClickPos = -1
  /**
   * Starts at -1, which matches no item index, so the first click on any question counts as a
   * different item and stops the player.
   */
  private var mCurrentQuestionRecordClickPos = -1

  //设置每个Item状态，展示播放按钮时把握
  protected var mCurrentQuestionCommonClickPos = -1

  override fun initParams() {
    mAudioPlayer = EAudioUserManager(this).apply {
      // The listener's stop, finish and error callbacks all lead to resetBtnStatus, which puts
      // every button back to STATUS_NONE.
      setOnPlayerEventListener(AudioStatusListener())
    }
  }

  override fun initContentView(data: CommonEikenSpeakingResultWrapper) {
    super.initContentView(data)
    val binding = BusActivityCommonEikenSpeakingBinding.inflate(layoutInflater)

    binding.busESResultsHeader.apply {
      bindEikenSpeakingView(
          score = data.totalScore,
          percentScore = false,
          showGif = mShowDynamicPage,
          pDisplayScore = data.displayScoreStr,
      )
    }

    //雷达图数据
    data.radarList?.let {
      // The group is made visible only for a non-empty list; a null or empty list changes nothing.
      // The else branch only gives the let a value.
      if (it.isNotEmpty()) {
        binding.busESResultRadarGroup.isVisible = true
        binding.busESRadarView.setDataList(it)
      } else null
    }

    //答题建议
    data.suggestText?.let {
      if (it.isNotBlank()) {
        binding.busESResultAdviceGroup.isVisible = true
        binding.busESResultAdviceTv.text = it
      } else null
    }

    //阅读理解模块
    val readingEntity = data.readingEntity
    //对话模块
    val speakingEntity = data.speakingEntity

    //阅读模块数据
    readingEntity?.let { entity ->
      mShowReadingModule = true
      binding.busESResultReadingGroup.isVisible = true

      //检查英文正文重合的标题并去除
      val checkTitle = checkContentHasTitle(entity.englishContent, entity.title)
      // For content "<font a>Hi</font><font b>there</font>" and title "Hi", mContent becomes
      // "<font b>there</font>" and mTitle becomes "<font a>Hi</font>".
      val mContent = checkTitle.first
      val mTitle = checkTitle.second

      // withModels registers this block as the list's model builder, and requestModelBuild in
      // refreshModel runs it again. That is why mReadingCommonSpeakerStatus is read fresh on every
      // rebuild.
      binding.busESResultReadingRv.withModels {
        //短文音频+翻译+评测结果
        CommonPassageResultMainContentEpoxyHolder_()
            .id("ESPassageView")
            .showDetailScore(speakingEntity != null)
            .detailScore(entity.totalScore)
            .usePercentage(false)
            .audioPath(entity.audioUrl)
            .accuracyScore(entity.accuracyScore.toString())
            .fluencyScore(entity.fluencyScore.toString())
            .completionScore(entity.completionScore.toString())
            .passageTitleContent(mTitle)
            .englishContent(mContent)
            .translationContent(entity.translationContent)
            .commonSpeakerStatus(mReadingCommonSpeakerStatus)
            .audioClickListener { readingAudioClick() }
            .recordAudioClickListener { readingRecordAudioClick() }
            .addTo(this)

        // Each report line gets a bullet and its own indexed id. One fixed reading-speed tip row
        // follows, keyed by the list size.
        entity.reportInfo?.let { reportInfo ->
          if (reportInfo.isNotEmpty()) {
            //学习建议
            CommonResultTitleEpoxyHolder_()
                .id("ESPassageResultTitle1")
                .title(getString(R.string.bus_result_tag_suggest))
                .addTo(this)

            reportInfo.forEachIndexed { index, s ->
              CommonResultStudyReportEpoxyHolder_()
                  .id("ES StudyReport $index")
                  .studyReport("● $s")
                  .addTo(this)
            }

            CommonResultStudyReportEpoxyHolder_()
                .id("Suggest${reportInfo.size}")
                .studyReport(R.string.bus_str_read_speed_standard_tip.getString())
                .addTo(this)
          } else null
        }

        //本文错词
        entity.errorwords?.distinct()?.let { errorWordsList ->
          if (errorWordsList.isNotEmpty()) {
            //本文错词
            CommonResultTitleEpoxyHolder_()
                .id("ESPassageResultTitle2")
                .title(getString(R.string.bus_result_tag_errorwords_colon))
                .addTo(this)

            CommonResultErrorWordsHeaderEpoxyHolder_()
                .id("ESPassageErrorWordsHeader")
                .addTo(this)

            // distinct() above removes duplicates, so each word gets one row. position(index)
            // comes back to readingErrorWordClick as an index into this same deduplicated list.
            errorWordsList.forEachIndexed { index, s ->
              //单词发音
              CommonResultErrorWordsEpoxyHolder_()
                  .id("ES Error words $index")
                  .wordText(s)
                  .position(index)
                  .wordSpeakerClickListener { readingErrorWordClick(it, errorWordsList) }
                  .addTo(this)
            }
          } else null
        }
      }
    }

    //对话模块数据
    speakingEntity?.let { array ->
      if (array.isNotEmpty()) {
        // A null or empty array leaves mShowSpeakingModule false, so refreshModel never rebuilds
        // this list.
        mShowSpeakingModule = true
        binding.busESResultSpeakingGroup.isVisible = true

        binding.busESResultSpeakingRv.withModels {
          // Row ids include the question index, and the sample-answer ids also include subIndex,
          // so every id stays unique within one build.
          array.forEachIndexed { index, entity ->

            //问题内容、原音播放+回放
            CommonQAResultQuestionContentEpoxyHolder_()
                .id("ES question:${index}")
                .pos(index)
                .usePercentage(false)
                .apply {
                  // Type 1 is always labelled Narration. Other items get Speaking only at index 0
                  // of a list with more than one item. For example, types [2,1,2] give Speaking,
                  // Narration and a blank label, and a single non-narration item gets a blank
                  // label.
                  if (entity.type == 1) {
                    descTitle("Narration")
                  } else {
                    //有多个speaking题目时，题目0作为标题展示
                    if (array.size > 1 && index == 0) {
                      descTitle("Speaking")
                    } else {
                      descTitle("")
                    }
                  }
                }
                .showDetailScore(true)
                .titleContent(entity.questionIndexStr) //(此处该为问题顺序)
                .mainContent(entity.question)
                .mainContentTrans(entity.questionTranslation)
                .scoreContent(entity.score)
                .apply {
                  //原音播放
                  if (index == mCurrentQuestionCommonClickPos) {
                    // Only the row at mCurrentQuestionCommonClickPos shows the live state. When
                    // the user switches questions, the previous row goes back to STATUS_NONE on
                    // the next build.
                    commonSpeakerStatus(mQuestionCommonSpeakerStatus)
                  } else {
                    commonSpeakerStatus(STATUS_NONE)
                  }
                }
                .audioClickListener { questionAudioClick(it) }
                .recordAudioClickListener { questionRecordClick(it) }
                .addTo(this)

            //参考答案前缀
            CommonResultTitleEpoxyHolder_()
                .id("ES title:$index")
                .title(getString(R.string.bus_result_tag_sampleanswer))
                .addTo(this)

            //参考答案
            entity.sampleAnswers.forEachIndexed { subIndex, answersBean ->
              CommonQAResultAnswerContentEpoxyHolder_()
                  .id("ES answer:$index-$subIndex")
                  .mainContent("${subIndex + 1}." + answersBean.sampleAnswer)
                  .mainContentTrans(answersBean.sampleAnswerTranslation)
                  .addTo(this)
            }
          }
        }
      } else null
    }

    // Assigned after both lists have their builders. Showing the root is the last step.
    mBinding = binding

    //展示内容
    showContent(view = mBinding.root)
  }

  //检查英文内容与标题是否重复
  private fun checkContentHasTitle(content: String, originTitle: String): Pair<String, String> {
    // Expects content as a series of "<font ...>word</font>" runs. Step one checks that the title
    // words match the leading runs and collects those runs in sb. Step two cuts that prefix out of
    // the content.
    val sb = StringBuilder()
    var mTitle = originTitle
    var isNeedDrop = false
    var list: List<String>
    try {
      // For "<font a>Hi</font><font b>there.</font>" the split gives ["<font a>Hi", "<font
      // b>there.", ""].
      list = "</font>".toRegex().split(content)
      if (originTitle.isNotEmpty()) {
        val titleArray = originTitle.split(" ")
        // The loop breaks at the first mismatch, so isNeedDrop ends true only if every title word
        // matched its run. Any mismatch returns the inputs unchanged.
        l@ for ((index, value) in titleArray.withIndex()) {
          // If the content has fewer runs than the title has words, or a run has no '>', the index
          // is out of range. The exception is caught below and the inputs come back unchanged.
          val s = list[index].split(">")[1].trim()
          // Dots are removed before comparing, so the run text "there." matches the title word
          // "there".
          if ("\\.".toRegex().replace(s, "") != value.trim()) {
            isNeedDrop = false
            break@l
          } else {
            isNeedDrop = true
            sb.append(list[index]).append("</font>")
          }
        }

        if (sb.isNotEmpty() && isNeedDrop) {
          // The returned title is the matched markup with every dot removed, not the plain
          // originTitle.
          mTitle = "\\.".toRegex().replace(sb.toString(), "")
        } else {
          return Pair(content, originTitle)
        }
      } else {
        return Pair(content, originTitle)
      }
    } catch (e: Exception) {
      e.message?.let { debugToast(it) }
      return Pair(content, originTitle)
    }

    try {
      // sb is used as a regex, so its characters are read as pattern syntax, and '.' matches any
      // character. If the pattern fails to compile, the catch returns the original content with
      // the new title.
      list = sb.toString().toRegex().split(content)
      if (list.size > 1) {
        // list[1] is the content after the first match of the title prefix. If nothing matched,
        // the original content is returned.
        return Pair(list[1], mTitle)
      }
    } catch (e: Exception) {
      e.message?.let { debugToast(it) }
      return Pair(content, mTitle)
    }
    return Pair(content, mTitle)
  }

  //短文原音播放点击回调
  protected fun readingAudioClick() {
    // The player is stopped only when a different source is active: the passage recording, an
    // error word, or a question. The positions are cleared so no question row keeps a live state.
    // This button's own playback is paused or resumed instead.
    if (mReadingRecordAudioStatus != STATUS_NONE || mIsErrorWordsPlayProcess || mQuestionCommonSpeakerStatus != STATUS_NONE) {
      mCurrentQuestionRecordClickPos = -1
      mCurrentQuestionAudioClickPos = -1
      mCurrentQuestionCommonClickPos = -1
      stopPlay()
    }
    when (mReadingAudioStatus) {
      //播放原音
      STATUS_NONE -> eikenLetWrapper(mDataWrapper) {
        // A missing or empty URL is logged to Crashlytics, and the status stays STATUS_NONE, so
        // the button remains idle.
        val audioUrl = it.readingEntity?.audioUrl ?: ""
        //为零兼容处理：触发埋点
        if (audioUrl.isNotEmpty()) {
          mAudioPlayer.play(
              AudioItem(
                  audioUrl,
                  Uri.parse(audioUrl),
                  2
              )
          )
          mReadingCommonSpeakerStatus = STATUS_PLAYING
          // mReadingCommonSpeakerStatus drives the passage holder's button. mReadingAudioStatus
          // tracks only this button's cycle, NONE to PLAYING, PLAYING to PAUSE, and PAUSE back to
          // PLAYING.
          mReadingAudioStatus = STATUS_PLAYING
          refreshModel()
        } else {
          CrashlyticsHelper.recordDataErrorException(
              "class:${this@CommonEikenSpeakingResultPage.javaClass.simpleName}",
              "ReadingEntity-audioUrl-empty"
          )
        }
      }

      STATUS_PLAYING -> {
        pausePlay()
        mReadingAudioStatus = STATUS_PAUSE_PLAYING
        mReadingCommonSpeakerStatus = STATUS_PAUSE_PLAYING
        //按钮刷新
        refreshModel()
      }

      STATUS_PAUSE_PLAYING -> {
        resumePlay()
        mReadingAudioStatus = STATUS_PLAYING
        mReadingCommonSpeakerStatus = STATUS_PLAYING
        //按钮刷新
        refreshModel()
      }
    }

  }

  //短文原音回放点击回调
  protected fun readingRecordAudioClick() {
    // Same as the original-audio click, but the source that triggers the stop is the passage
    // original audio.
    if (mReadingAudioStatus != STATUS_NONE || mIsErrorWordsPlayProcess || mQuestionCommonSpeakerStatus != STATUS_NONE) {
      mCurrentQuestionRecordClickPos = -1
      mCurrentQuestionAudioClickPos = -1
      mCurrentQuestionCommonClickPos = -1
      stopPlay()
    }
    when (mReadingRecordAudioStatus) {
      //播放回放
      STATUS_NONE -> eikenLetWrapper(mDataWrapper) {
        val recordUrl = it.readingEntity?.recordUrl ?: ""
        //埋点用
        if (recordUrl.isNotEmpty()) {
          mAudioPlayer.play(
              AudioItem(
                  recordUrl,
                  Uri.parse(recordUrl),
                  2
              )
          )
          mReadingCommonSpeakerStatus = STATUS_RECORD_PLAYING
          // Sets the common status to the record values, so the passage holder shows the record
          // state rather than the original-audio state.
          mReadingRecordAudioStatus = STATUS_RECORD_PLAYING
          refreshModel()
        } else {
          CrashlyticsHelper.recordDataErrorException(
              "class:${this@CommonEikenSpeakingResultPage.javaClass.simpleName}",
              "ReadingEntity-recordUrl-empty"
          )
        }
      }

      STATUS_RECORD_PLAYING -> {
        pausePlay()
        mReadingRecordAudioStatus = STATUS_RECORD_PAUSE_PLAYING
        mReadingCommonSpeakerStatus = STATUS_RECORD_PAUSE_PLAYING
        refreshModel()
      }

      STATUS_RECORD_PAUSE_PLAYING -> {
        resumePlay()
        mReadingRecordAudioStatus = STATUS_RECORD_PLAYING
        mReadingCommonSpeakerStatus = STATUS_RECORD_PLAYING
        refreshModel()
      }
    }
  }

  //短文错词发音点击回调
  protected fun readingErrorWordClick(pos: Int, errorWords: List<String>) {
    // Stops the player whatever is playing and clears the question positions. No button status is
    // changed here, and refreshModel is not called.
    mCurrentQuestionRecordClickPos = -1
    mCurrentQuestionAudioClickPos = -1
    mCurrentQuestionCommonClickPos = -1
    stopPlay()
    // The URL is built by appending errorWords[pos] to a fixed base path. If pos is outside the
    // list, the lookup throws before anything plays.
    val url = "https://audio.example/words/" + errorWords[pos] + ".mp3"
    mAudioPlayer.play(
        AudioItem(
            url,
            Uri.parse(url),
            2
        )
    )
    // Cleared only in resetBtnStatus. Until then, a passage click stops the player first.
    mIsErrorWordsPlayProcess = true
  }

  //音频回调
  protected fun questionRecordClick(pos: Int) {
    //任一按钮播放中或点击了其他 Item 时，先停止播放
    if (mReadingCommonSpeakerStatus != STATUS_NONE || mQuestionAudioSpeakerStatus != STATUS_NONE || mCurrentQuestionRecordClickPos != pos) {
      // Stops the player when the passage, the question audio or a different question is active.
      // It then stores pos as both the record position and the common position, so only this row
      // shows the new state.
      stopPlay()
      mCurrentQuestionRecordClickPos = pos
      mCurrentQuestionCommonClickPos = pos
    }
    when (mQuestionRecordSpeakerStatus) {
      STATUS_NONE -> eikenLetWrapper(mDataWrapper) {
        val mSpeakingEntity = it.speakingEntity

        if (mSpeakingEntity != null && mSpeakingEntity.isNotEmpty()) {
          // getOrNull turns an out-of-range pos into an empty URL. Unlike the passage path, an
          // empty URL here is silent: nothing is logged and no status changes.
          val userRecordUrl = mSpeakingEntity.getOrNull(pos)?.userRecordUrl
              ?: ""
          if (userRecordUrl.isNotEmpty()) {
            mAudioPlayer.play(
                AudioItem(
                    userRecordUrl,
                    Uri.parse(userRecordUrl),
                    2
                )
            )
            mQuestionRecordSpeakerStatus = STATUS_RECORD_PLAYING
            mQuestionCommonSpeakerStatus = STATUS_RECORD_PLAYING
            refreshModel()
          }
        }
      }

      STATUS_RECORD_PLAYING -> {
        pausePlay()
        mQuestionRecordSpeakerStatus = STATUS_RECORD_PAUSE_PLAYING
        mQuestionCommonSpeakerStatus = STATUS_RECORD_PAUSE_PLAYING
        refreshModel()
      }

      STATUS_RECORD_PAUSE_PLAYING -> {
        resumePlay()
        mQuestionRecordSpeakerStatus = STATUS_RECORD_PLAYING
        mQuestionCommonSpeakerStatus = STATUS_RECORD_PLAYING
        refreshModel()
      }
    }
  }

  //音频回调
  protected fun questionAudioClick(pos: Int) {
    //任一按钮播放中或点击了其他 Item 时，先停止播放
    if (mReadingCommonSpeakerStatus != STATUS_NONE || mQuestionRecordSpeakerStatus != STATUS_NONE || mCurrentQuestionAudioClickPos != pos) {
      // Mirrors questionRecordClick: a passage or question recording that is active, or a
      // different item, stops the player first.
      stopPlay()
      mCurrentQuestionAudioClickPos = pos
      mCurrentQuestionCommonClickPos = pos
    }
    when (mQuestionAudioSpeakerStatus) {
      //播放音频
      STATUS_NONE -> {
        eikenLetWrapper(mDataWrapper) {
          val mSpeakingEntity = it.speakingEntity
          if (mSpeakingEntity != null && mSpeakingEntity.isNotEmpty()) {
            // A missing entry or an empty questionAudioPath plays nothing and leaves every status
            // unchanged.
            val questionAudioPath = mSpeakingEntity.getOrNull(pos)?.questionAudioPath
                ?: ""
            if (questionAudioPath.isNotEmpty()) {
              mAudioPlayer.play(
                  AudioItem(
                      questionAudioPath,
                      Uri.parse(questionAudioPath),
                      2
                  )
              )
              mQuestionAudioSpeakerStatus = STATUS_PLAYING
              mQuestionCommonSpeakerStatus = STATUS_PLAYING
              refreshModel()
            }
          }
        }
      }
      STATUS_PLAYING -> {
        pausePlay()
        mQuestionAudioSpeakerStatus = STATUS_PAUSE_PLAYING
        mQuestionCommonSpeakerStatus = STATUS_PAUSE_PLAYING
        refreshModel()
      }
      STATUS_PAUSE_PLAYING -> {
        resumePlay()
        mQuestionAudioSpeakerStatus = STATUS_PLAYING
        mQuestionCommonSpeakerStatus = STATUS_PLAYING
        refreshModel()
      }
    }
  }

  /**
   * Runs block only for a non-null wrapper and otherwise logs to Crashlytics. The block's result
   * is discarded.
   */
  private fun <R> eikenLetWrapper(
      wrapper: CommonEikenSpeakingResultWrapper?,
      block: (CommonEikenSpeakingResultWrapper) -> R
  ) {
    if (wrapper != null) {
      block(wrapper)
    } else {
      CrashlyticsHelper.recordDataErrorException(
          "class:${javaClass.simpleName}",
          "DataWrapper is null"
      )
    }
  }

  /**
   * The try covers use of the unassigned lateinit mBinding when this runs before initContentView
   * finishes. The exception is only printed.
   */
  protected fun refreshModel() {
    try {
      if (mShowReadingModule) {
        mBinding.busESResultReadingRv.requestModelBuild()
      }
      if (mShowSpeakingModule) {
        mBinding.busESResultSpeakingRv.requestModelBuild()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private fun resumePlay() {
    mAudioPlayer.resume()
  }

  private fun pausePlay() {
    mAudioPlayer.pause()
  }

  private fun stopPlay() {
    mAudioPlayer.stop()
  }

  /**
   * Resets every status and the error-word flag but leaves the click positions as they are. Rows
   * still draw STATUS_NONE because the common status is cleared.
   */
  private fun resetBtnStatus() {
    mQuestionAudioSpeakerStatus = STATUS_NONE
    mQuestionRecordSpeakerStatus = STATUS_NONE
    mQuestionCommonSpeakerStatus = STATUS_NONE
    mIsErrorWordsPlayProcess = false
    mReadingAudioStatus = STATUS_NONE
    mReadingRecordAudioStatus = STATUS_NONE
    mReadingCommonSpeakerStatus = STATUS_NONE
    refreshModel()
  }

  inner class AudioStatusListener : OnPlayerEventListener() {
    override fun onPlayerStop() {
      resetBtnStatus()
    }

    override fun onPlayFinished() {
      resetBtnStatus()
    }

    override fun onError(errorMsg: String) {
      // Shows a toast before the reset. Stop and finish reset silently.
      toast(R.string.bus_audio_error)
      resetBtnStatus()
    }
  }

  override fun onStop() {
    super.onStop()
    //刷新点击事件
    mCurrentQuestionRecordClickPos = -1
    // Clearing the positions makes the first question click after returning count as a new item,
    // which stops the player before playing.
    mCurrentQuestionAudioClickPos = -1
    mCurrentQuestionCommonClickPos = -1
    mAudioPlayer.stop()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Releases the player after the superclass teardown. Any click handler called after this uses
    // a released player.
    mAudioPlayer.release()
  }

}
