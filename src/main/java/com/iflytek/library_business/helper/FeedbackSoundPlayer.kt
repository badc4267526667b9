/*
 * Plays short feedback sounds by name from one shared sound pool. initSoundPool must run first: it
 * builds a SoundPoolHelper and calls load with a string key for each raw clip. playSound, the
 * shorthand players, stop and release all go through that one lateinit field and check that it
 * exists before use. playSound looks clips up by the same keys given to load here.
 * playResultFeedback maps an accuracy fraction to one of four result clips, using thresholds from
 * the app config.
 */
package com.iflytek.library_business.helper

import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.R
import com.iflytek.library_common.config.AppConfigGetter
import com.iflytek.library_common.helper.SoundPoolHelper
import com.iflytek.library_common.utils.debugToast

/**
 * 反馈音效、铃声播放器
 */
object FeedbackSoundPlayer {

    /**
     * Set only by initSoundPool. Every reader checks isInitialized first, so using the player
     * before init shows a debug toast or does nothing instead of throwing.
     */
    private lateinit var mSoundPoolHelper: SoundPoolHelper

    /**
     * 初始化音频池
     */
    @JvmStatic
    fun initSoundPool() {
        // Each call builds a new helper and replaces the field. Every clip is loaded with the
        // application context, so BaseApplication.appContext must already be set. The string given
        // to load is the key later passed to playSound.
        mSoundPoolHelper = SoundPoolHelper(30).apply {
            //作业报告
            load(
                BaseApplication.appContext,
                "ringtone_result_bad",
                R.raw.au_result_bad
            )
            load(
                BaseApplication.appContext,
                "ringtone_result_notbad",
                R.raw.au_result_notbad
            )
            load(
                BaseApplication.appContext,
                "ringtone_result_good",
                R.raw.au_result_welldone
            )
            load(
                BaseApplication.appContext,
                "ringtone_result_great",
                R.raw.au_result_perfect
            )
            load(
                BaseApplication.appContext,
                "ringtone_click",
                R.raw.au_click
            )

            //PK
            load(
                BaseApplication.appContext,
                "ringtone_matching",
                R.raw.au_matching
            )
            load(
                BaseApplication.appContext,
                "ringtone_match_success",
                R.raw.au_matchsuccess
            )
            load(
                BaseApplication.appContext,
                "ringtone_arena_select_right",
                R.raw.au_right
            )
            load(
                BaseApplication.appContext,
                "ringtone_arena_select_error",
                R.raw.au_wrong
            )
            load(
                BaseApplication.appContext,
                "ringtone_pk_victory",
                R.raw.au_victory
            )
            load(
                BaseApplication.appContext,
                "ringtone_pk_fail",
                R.raw.au_fail
            )
            load(
                BaseApplication.appContext,
                "ringtone_pk_draw",
                R.raw.au_draw
            )
            load(
                BaseApplication.appContext,
                "ringtone_pk_level_up",
                R.raw.au_levelup
            )

            // 课程答题铃声
            load(
                BaseApplication.appContext,
                "name_ringtone_default_select_right",
                R.raw.au_answer_right
            )
            load(
                BaseApplication.appContext,
                "name_ringtone_default_select_wrong",
                R.raw.au_answer_wrong
            )
            load(
                BaseApplication.appContext,
                "name_ringtone_bee",
                R.raw.bee
            )

            //pk结束三秒倒计时音效
            load(
                BaseApplication.appContext,
                "ringtone_pk_countdown",
                R.raw.bgm_countdown
            )


            //点读铃声
            load(
                BaseApplication.appContext,
                "ringtone_point_ok",
                R.raw.point_ok
            )

            // 微课音效
            //回答错误
            load(BaseApplication.appContext, "ringtone_wb_answer_error", R.raw.wb_answer_error)
            //回答正确
            load(BaseApplication.appContext, "ringtone_wb_answer_right", R.raw.wb_answer_right)
            //配对成功
            load(BaseApplication.appContext, "ringtone_wb_matched", R.raw.wb_matched)
            //配对不成功
            load(BaseApplication.appContext, "ringtone_wb_failed", R.raw.wb_failed)
            //配对过关
            load(BaseApplication.appContext, "ringtone_wb_success", R.raw.wb_success)
            //触发互动
            load(BaseApplication.appContext, "ringtone_wb_interrupt", R.raw.wb_interrupt)
            //单词配对滑动音效
            load(BaseApplication.appContext, "ringtone_wb_swipe", R.raw.wb_swipe)
            //倒计时音效
            load(BaseApplication.appContext, "ringtone_count_down", R.raw.wb_count_down)
        }
    }

    /**
     * @param ringName 铃声资源名
     */
    @JvmStatic
    fun playSound(ringName: String, isLoop: Boolean = false): Int {
        // Returns the helper's play result, which a caller can keep to pass to stop. The -1 in the
        // else branch marks the not-initialized case, so callers can tell that nothing was
        // started.
        return if (this::mSoundPoolHelper.isInitialized) {
            mSoundPoolHelper.play(ringName, isLoop)
        } else {
            debugToast("Sound Pool not initialized")
            -1
        }
    }

    /**
     * These shorthand players drop the id that playSound returns, so a sound they start cannot be
     * passed to stop later.
     */
    fun defaultSelectRightSound() {
        // au_answer_right
        playSound("name_ringtone_default_select_right")
    }

    fun defaultSelectWrongSound() {
        // au_answer_wrong
        playSound("name_ringtone_default_select_wrong")
    }

    fun clickSound() {
        playSound("ringtone_click")
    }


    fun beeSound() {
        playSound("name_ringtone_bee")
    }

    fun quitSound() {
        playSound("name_ringtone_quit")
    }

    /**
     * Does nothing when the pool is not built yet or when soundId is null, so a caller can pass a
     * nullable id kept from playSound without checking it.
     */
    fun stop(soundId: Int?) {
        if (this::mSoundPoolHelper.isInitialized && soundId != null) {
            mSoundPoolHelper.stop(soundId)
        }
    }

    /**
     * 释放资源
     */
    @JvmStatic
    fun release() {
        // Guarded so that calling release before initSoundPool is a no-op rather than an
        // uninitialized-property error.
        if (this::mSoundPoolHelper.isInitialized) {
            mSoundPoolHelper.release()
        }
    }

    /**
     * 根据正确率播放对应提示音
     * @param percent 0.0-1.0
     */
    @JvmStatic
    fun playResultFeedback(percent: Double): Int {
        // Branches are tried in order, so a score of 1.0 or more always gets the great clip before
        // the good line is checked. The lines are config percents divided by 100 and are read on
        // every call. Example with goodScore 90 and standardScore 60: 1.0 gives great, 0.95 gives
        // good, 0.75 gives notbad and 0.5 gives bad.
        return when {
            percent >= 1 -> playSound("ringtone_result_great")
            percent >= AppConfigGetter.config.goodScore.toDouble().div(100.0) -> playSound(
                "ringtone_result_good"
            )
            percent < AppConfigGetter.config.standardScore.div(100.0) -> playSound("ringtone_result_bad")
            else -> playSound("ringtone_result_notbad")
        }
    }
}
