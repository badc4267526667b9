/*
 * Renders word-reading result rows, each with a score badge and two play buttons: one for the
 * reference audio and one for the learner's recording. All rows share a single audio player. A tap
 * goes through onChildClick to audioClick or recordPlayClick, which stop the player when needed,
 * toggle the tapped row's status field, call the player and then redraw that row. The
 * provider-wide status fields and last-tapped positions are shared by all rows. Finished, stopped
 * or failed playback resets every row's buttons through the listener.
 */
package com.iflytek.component_aicourse.activity.result_detail.provider

import android.net.Uri
import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.activity.result_detail.entity.AcRWLWordReadingEntity
import com.iflytek.component_aicourse.activity.result_detail.entity.LEVEL_CHILD_WORD_READING
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_business.helper.BadGrade
import com.iflytek.library_business.helper.GoodGrade
import com.iflytek.library_business.helper.GradeUtils
import com.iflytek.library_business.helper.StandardGrade
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.toast

/**
 * des: 单词朗读题
 **/
class AcRWLWordReadingProvider : BaseNodeProvider() {

    /**
     * Provider-wide recording state; only STATUS_RESET, STATUS_RP_PLAYING and STATUS_RP_PAUSE are
     * assigned to it, and audioClick reads it to decide whether to stop first.
     */
    private var mRecordPlayStatus = 0 //0:reset 4:playing 6:pause
    private var mAudioPlayer: EAudioUserManager? = null
    /**
     * Reference-audio counterpart, holding STATUS_RESET, STATUS_AUDIO_PLAYING or
     * STATUS_AUDIO_PAUSE; recordPlayClick reads it.
     */
    private var mAudioPlayStatus = 0 //0:reset 1:playing 3:pause
    /**
     * Row of the last reference-audio tap, kept apart from mLastRPClickPos; -1 makes the very
     * first tap count as a different row, so the player is stopped.
     */
    private var mLastAudioClickPos = -1
    private var mLastRPClickPos = -1
    /**
     * resetView also resets this entity directly, so it is covered even when it is not among the
     * adapter's top-level data.
     */
    private var lastClickEntity: AcRWLWordReadingEntity? = null

    /**
     * One code space for both buttons: 1 to 3 belong to the audio button, 4 to 6 to the recording
     * button, and 0 is the shared reset. The buffering codes are matched but never assigned in
     * this class.
     */
    companion object{
        const val STATUS_RESET = 0
        const val STATUS_AUDIO_PLAYING = 1
        const val STATUS_AUDIO_BUFFERING = 2
        const val STATUS_AUDIO_PAUSE = 3
        const val STATUS_RP_PLAYING = 4
        const val STATUS_RP_BUFFERING = 5
        const val STATUS_RP_PAUSE = 6
    }

    override val itemViewType: Int
        get() = LEVEL_CHILD_WORD_READING
    override val layoutId: Int
        get() = R.layout.ac_item_rwl_word_reading

    /**
     * Registers both buttons so their taps reach onChildClick.
     */
    init {
        addChildClickViewIds(R.id.ivContentPlay)
        addChildClickViewIds(R.id.ivRecordPlay)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The player is created on the first bind, using the provider's context; until then the
        // safe calls in the play helpers do nothing.
        if (null == mAudioPlayer) {
            mAudioPlayer = EAudioUserManager(context)
            mAudioPlayer!!.setOnPlayerEventListener(MyPlayerEventListener())
        }
        if (item !is AcRWLWordReadingEntity) return
        /////////////////////////////////////////////
        helper.setText(
            R.id.acResultItemIndex,
            "No." + (item.index + 1)
        )
        helper.setText(
            R.id.acUserAnswerTitle,
            item.displayContent.parseHtml()
        )
        helper.setText(
            R.id.acTranslation,
            item.translation
        )
        helper.setText(R.id.acScore, item.percent_score)
        // percent_score must parse as a whole number here, e.g. "85"; "85.5" or an empty string
        // makes toInt throw.
        val gradeLevel = GradeUtils.checkGradeLevel(item.percent_score.toInt())
        when (gradeLevel) {
            is GoodGrade -> {//良
                helper.setBackgroundResource(
                    R.id.acScore,
                    R.drawable.bus_bg_common_wsitem_evaluated_result_good
                )
            }
            is StandardGrade -> {//中
                helper.setBackgroundResource(
                    R.id.acScore,
                    R.drawable.bus_bg_common_wsitem_evaluated_result_notbad
                )
            }
            is BadGrade -> {//差
                helper.setBackgroundResource(
                    R.id.acScore,
                    R.drawable.bus_bg_common_wsitem_evaluated_result_bad
                )
            }
        }
        // The buffering code, or any unmatched code, leaves the icon as it was.
        when(item.audioBtnStatus){
            STATUS_RESET->{
                helper.setBackgroundResource(
                    R.id.ivContentPlay,
                    R.drawable.bus_ic_result_page_audio_static_play_btn
                )
            }
            STATUS_AUDIO_PLAYING->{
                helper.setBackgroundResource(
                    R.id.ivContentPlay,
                    R.drawable.bus_ic_result_page_audio_playing_btn
                )
            }
            STATUS_AUDIO_PAUSE->{
                helper.setBackgroundResource(
                    R.id.ivContentPlay,
                    R.drawable.bus_ic_result_page_audio_pause_btn
                )
            }
            STATUS_AUDIO_BUFFERING->{
                //NOP
            }
        }
        // With no recording, the button is hidden and its status icon is not updated.
        if(item.record_file.isEmpty()){
            helper.setGone(
                R.id.ivRecordPlay,
                true
            )
        }else{
            helper.setGone(
                R.id.ivRecordPlay,
                false
            )
            when(item.recordPlayBtnStatus){
                STATUS_RESET->{
                    helper.setBackgroundResource(
                        R.id.ivRecordPlay,
                        R.drawable.bus_ic_result_page_record_static_play_btn
                    )
                }
                STATUS_RP_PLAYING->{
                    helper.setBackgroundResource(
                        R.id.ivRecordPlay,
                        R.drawable.bus_ic_result_page_record_playing_btn
                    )
                }
                STATUS_RP_PAUSE->{
                    helper.setBackgroundResource(
                        R.id.ivRecordPlay,
                        R.drawable.bus_ic_result_page_record_pause_btn
                    )
                }
            }
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        if (data !is AcRWLWordReadingEntity) return
        // Kept for resetView, which the player listener calls after the click.
        lastClickEntity = data
        when (view.id) {
            R.id.ivContentPlay -> {//内容播放
                audioClick(position,data);
            }
            R.id.ivRecordPlay -> {//录音播放
                recordPlayClick(position,data);
            }
        }
    }

    private fun resetView(){
        mAudioPlayStatus = STATUS_RESET
        mRecordPlayStatus = STATUS_RESET
        // Every word-reading entity goes back to reset and the whole list is redrawn, so icons on
        // all rows return to the play state, not just the tapped one.
        getAdapter()?.run {
            this.data.forEach {
                if (it is AcRWLWordReadingEntity){
                    it.recordPlayBtnStatus = STATUS_RESET
                    it.audioBtnStatus = STATUS_RESET
                }
            }
            this.notifyDataSetChanged()
        }
        lastClickEntity?.recordPlayBtnStatus = STATUS_RESET
        lastClickEntity?.audioBtnStatus = STATUS_RESET
    }

    private fun audioClick(position: Int, entity: AcRWLWordReadingEntity){
        // Example: with row 2's audio paused and no recording active, tapping row 2 again skips
        // the stop and resumes. Tapping row 5 stops playback first and then starts row 5 from its
        // reset state.
        if(mRecordPlayStatus != STATUS_RESET || (mLastAudioClickPos != position)){
            stopPlay()
        }
        mLastAudioClickPos = position
        when(entity.audioBtnStatus){
            STATUS_RESET->{//开始播放
                mAudioPlayStatus = STATUS_AUDIO_PLAYING
                entity.audioBtnStatus = STATUS_AUDIO_PLAYING
                val url = entity.sound_file
                val audioUri = Uri.parse(url)
                // Reference audio comes from sound_file, and both the URL string and its parsed
                // Uri go to the player.
                val item = AudioItem(
                    url,
                    audioUri,
                    2
                )
                startNewItem(item)
                refreshBtnView(position,entity)
            }
            STATUS_AUDIO_PAUSE->{//暂停转播放
                mAudioPlayStatus = STATUS_AUDIO_PLAYING
                entity.audioBtnStatus = STATUS_AUDIO_PLAYING
                resumePlay()
                refreshBtnView(position,entity)
            }
            STATUS_AUDIO_PLAYING->{//播放转暂停
                mAudioPlayStatus = STATUS_AUDIO_PAUSE
                entity.audioBtnStatus = STATUS_AUDIO_PAUSE
                pausePlay()
                refreshBtnView(position,entity)
            }
            STATUS_AUDIO_BUFFERING->{ //缓冲中
            }

        }
    }

    private fun recordPlayClick(position: Int, entity: AcRWLWordReadingEntity){
        // Mirror of audioClick's check: stop when reference audio is active or another row's
        // recording is tapped.
        if((mAudioPlayStatus != STATUS_RESET) || (mLastRPClickPos != position)){
            stopPlay()
        }
        mLastRPClickPos = position
        when(entity.recordPlayBtnStatus){
            STATUS_RESET->{//开始播放
                mRecordPlayStatus = STATUS_RP_PLAYING
                entity.recordPlayBtnStatus = STATUS_RP_PLAYING
                val url = entity.record_file
                val audioUri = Uri.parse(url)
                val item = AudioItem(
                    url,
                    audioUri,
                    2
                )
                startNewItem(item)
                refreshBtnView(position,entity)
            }
            STATUS_RP_PAUSE->{//暂停转播放
                mRecordPlayStatus = STATUS_RP_PLAYING
                entity.recordPlayBtnStatus = STATUS_RP_PLAYING
                resumePlay()
                refreshBtnView(position,entity)
            }
            STATUS_RP_PLAYING->{//播放转暂停
                mRecordPlayStatus = STATUS_RP_PAUSE
                entity.recordPlayBtnStatus = STATUS_RP_PAUSE
                pausePlay()
                refreshBtnView(position,entity)
            }
            STATUS_RP_BUFFERING->{ //缓冲中
            }

        }
    }

    /**
     * Writes the entity back at position and redraws only that row, so convert shows the new
     * status; position indexes the adapter's data list directly.
     */
    private fun refreshBtnView(position: Int, entity: AcRWLWordReadingEntity){
        getAdapter()?.run{
            this.data[position] = entity
            this.notifyItemChanged(position)
        }
    }

    private fun startNewItem(item: AudioItem){
        mAudioPlayer?.play(item)
    }

    private fun resumePlay(){
        mAudioPlayer?.resume()
    }

    private fun pausePlay(){
        mAudioPlayer?.pause()
    }

    /**
     * Unlike resetView, this leaves the status fields and row statuses unchanged.
     */
    public fun stopPlay(){
        mAudioPlayer?.stop(true)
    }

    /**
     * Not called from within this class.
     */
    public fun releasePlayer(){
        mAudioPlayer?.release()
    }

    /**
     * Finished, stopped and failed playback all reset every row through resetView; pause, ready
     * and progress events are ignored, since the click handlers already set the paused status.
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {
        override fun onPlayerPause() {
        }

        override fun onPlayFinished() {
            this@AcRWLWordReadingProvider.resetView()
        }

        override fun onPlayerReady() {

        }

        override fun onPlayerStop() {
            this@AcRWLWordReadingProvider.resetView()
        }

        override fun onError(errorMsg: String) {
            toast(R.string.bus_audio_error)
            this@AcRWLWordReadingProvider.resetView()
        }

        override fun onProgress(percent: Double) {

        }
    }


}
