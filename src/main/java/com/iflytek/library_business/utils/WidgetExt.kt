/*
 * Binds a score onto the common result-header layouts and loads the result picture into a
 * GifImageView. Each header binder turns the score into a percent value, realScore, which
 * checkScoreLevel uses to pick the level. It also computes a feedbackRatio, the score over its
 * scale maximum, for the feedback sound. The level picks a tip string, a GIF and a static
 * drawable. When animation is on, the sound and the GIF start together after a 500 ms Handler
 * delay; otherwise the static drawable is set at once with no sound. The header-4 binders only set
 * text.
 */
package com.iflytek.library_business.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import androidx.core.content.ContextCompat
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusCommonResultHeader1Binding
import com.iflytek.library_business.databinding.BusCommonResultHeader2Binding
import com.iflytek.library_business.databinding.BusCommonResultHeader3Binding
import com.iflytek.library_business.databinding.BusCommonResultHeader4Binding
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.fivePointConverter
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.percentageConverter
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/**
 * Fills header 1 with score text, a tip and a result image. A given displayText replaces the
 * computed score text, and a given suggestText replaces the level tip. feedbackIcon and
 * tokyoTestMode only change the static image, so they take effect only on the static path.
 */
fun BusCommonResultHeader1Binding.bindView(
    score: Double,
    suggestText: String? = null,
    feedbackIcon: Int? = null,
    percentScore: Boolean = true,
    showGif: Boolean = true,
    showPercentScore: Boolean = true,
    tokyoTestMode: Boolean = false,
    displayText: String? = null
) {
    val context = root.context
    // realScore is always on the percent scale for the level checks: percent input is truncated
    // (87.6 becomes 87), and five-point input goes through percentageConverter.
    val realScore = if (percentScore) score.toInt() else score.percentageConverter()
    // Ratio for the feedback sound, the score over its scale maximum: 80 on the percent scale and
    // 4.0 on the five-point scale both give 0.8.
    val feedbackRatio = score / (if (percentScore) 100 else 5)

    // 分数文案
    var scoreStr: String? = null
    // The first lambda ends in an assignment and returns Unit, so the elvis branch runs only when
    // displayText is null. The 20f text size is set only on this branch and is not reset on the
    // other one.
    displayText?.let {
        busScore.textSize = 20f
        scoreStr = it
    }
        ?: let {
            // With showPercentScore off, the score is shown on the five-point scale. Percent input
            // is converted by fivePointConverter, five-point input is formatted by keep2Decimals,
            // and the bus_score unit is appended either way.
            scoreStr = if (showPercentScore) realScore.toString() + context.getString(R.string.bus_score)
            else (if (percentScore) score.toInt().fivePointConverter() else score.keep2Decimals()).toString() + context.getString(R.string.bus_score)
        }
    busScore.text = scoreStr

    // 根据分数获取对应的等级
    var (resultText, gifId, staticId) = when (realScore.checkScoreLevel()) {
        // Declared var so that the tokyoTestMode and feedbackIcon steps below can swap staticId.
        // Each level maps to its own tip string, GIF and static drawable.
        ScoreLevel.ScoreLevelPerfect -> {
            Triple(
                context.getString(R.string.bus_result_score_perfect),
                R.drawable.bus_gif_result_perfect,
                R.drawable.bus_static_result_perfect
            )
        }
        ScoreLevel.ScoreLevelGood -> {
            Triple(
                context.getString(R.string.bus_result_score_good),
                R.drawable.bus_gif_result_good,
                R.drawable.bus_static_result_good
            )
        }
        ScoreLevel.ScoreLevelAverage -> {
            Triple(
                context.getString(R.string.bus_result_score_average),
                R.drawable.bus_gif_result_average,
                R.drawable.bus_static_result_average
            )
        }
        ScoreLevel.ScoreLevelBad -> {
            Triple(
                context.getString(R.string.bus_result_score_bad),
                R.drawable.bus_gif_result_bad,
                R.drawable.bus_static_result_bad
            )
        }
    }

    var realPlayGif = showGif

    // 测试模式下按分数段展示等级图标，不播放 Gif
    if (tokyoTestMode) {
        realPlayGif = false
        // Branches are tried top-down against strict thresholds, so a boundary score falls to the
        // lower grade: 81 gives a, 80 gives b, 66 gives b and 65 gives c.
        when {
            realScore > 80 -> {
                staticId = R.drawable.bus_icon_tokyo_result_a
            }
            realScore > 65 -> {
                staticId = R.drawable.bus_icon_tokyo_result_b
            }
            realScore > 50 -> {
                staticId = R.drawable.bus_icon_tokyo_result_c
            }
            realScore > 35 -> {
                staticId = R.drawable.bus_icon_tokyo_result_d
            }
            // A realScore of 1 or below, including 0 and negatives, skips this branch and gets the
            // f icon.
            realScore > 1 -> {
                staticId = R.drawable.bus_icon_tokyo_result_e
            }
            else -> {
                staticId = R.drawable.bus_icon_tokyo_result_f
            }
        }
    }

    // 反馈建议
    val finalSuggestText = suggestText ?: resultText

    // 如果反馈icon不为空，则按照指定的icon展示
    feedbackIcon?.let {
        // Applied after test mode, so an explicit icon overrides the test-mode grade icon. It has
        // no effect when the GIF path runs.
        staticId = it
    }

    busSuggestTips.text = finalSuggestText
    if (realPlayGif) {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, normally the main thread. The sound and the GIF start together 500 ms later, while
        // the static branch shows at once and plays no sound.
        Handler().postDelayed({
            FeedbackSoundPlayer.playResultFeedback(feedbackRatio)
            showGif(context, gifId, busResultGif)
        }, 500)
    } else {
        showStaticGif(context, staticId, busResultGif)
    }
}

/**
 * Header 2 shows no text. Perfect and Good share the good picture and GIF and light three stars,
 * Average lights two and Bad lights one.
 */
@SuppressLint("SetTextI18n")
fun BusCommonResultHeader2Binding.bindView(
    score: Double,
    percentScore: Boolean = true,
    showGif: Boolean = true
) {
    val context = root.context
    val realScore = if (percentScore) score.toInt() else score.percentageConverter()
    val feedbackRatio = score / (if (percentScore) 100 else 5)

    // 根据分数获取对应的等级
    val pair = when (realScore.checkScoreLevel()) {
        // Every branch sets all three stars, so a reused binding never keeps stars from an earlier
        // score.
        ScoreLevel.ScoreLevelPerfect, ScoreLevel.ScoreLevelGood -> {
            busScorePic.setImageResource(R.drawable.bus_bg_common_result_pic_great)
            busResultStarFirst.setImageResource(R.drawable.bus_bg_common_result_star_on)
            busResultStarSecond.setImageResource(R.drawable.bus_bg_common_result_star_on)
            busResultStarThird.setImageResource(R.drawable.bus_bg_common_result_star_on)
            // first is the GIF, and second is the static drawable used when showGif is false.
            Pair(R.drawable.bus_gif_result_good, R.drawable.bus_static_result_good)
        }
        ScoreLevel.ScoreLevelAverage -> {
            busScorePic.setImageResource(R.drawable.bus_bg_common_result_pic_good)
            busResultStarFirst.setImageResource(R.drawable.bus_bg_common_result_star_on)
            busResultStarSecond.setImageResource(R.drawable.bus_bg_common_result_star_on)
            busResultStarThird.setImageResource(R.drawable.bus_bg_common_result_star_off)
            Pair(R.drawable.bus_gif_result_average, R.drawable.bus_static_result_average)
        }
        ScoreLevel.ScoreLevelBad -> {
            busScorePic.setImageResource(R.drawable.bus_bg_common_result_pic_cheerup)
            busResultStarFirst.setImageResource(R.drawable.bus_bg_common_result_star_on)
            busResultStarSecond.setImageResource(R.drawable.bus_bg_common_result_star_off)
            busResultStarThird.setImageResource(R.drawable.bus_bg_common_result_star_off)
            Pair(R.drawable.bus_gif_result_bad, R.drawable.bus_static_result_bad)
        }
    }
    if (showGif) {
        Handler().postDelayed({
            FeedbackSoundPlayer.playResultFeedback(feedbackRatio)
            showGif(context, pair.first, busResultGif)
        }, 500)
    } else {
        showStaticGif(context, pair.second, busResultGif)
    }
}

/**
 * Header 3 shows the score text, the level tip and the image, plus the answer count and a correct
 * rate.
 */
@SuppressLint("SetTextI18n")
fun BusCommonResultHeader3Binding.bindView(
    score: Double,
    percentScore: Boolean = true,
    showGif: Boolean = true,
    answerCount: Int,
    showPercentScore: Boolean = true
) {
    val context = root.context
    val realScore = if (percentScore) score.toInt() else score.percentageConverter()
    val feedbackRatio = score / (if (percentScore) 100 else 5)

    // 分数
    if (showPercentScore) {
        suggestScoreText.text = realScore.toString() + context.getString(R.string.bus_score)
    } else {
        suggestScoreText.text = (if (percentScore) score.toInt().fivePointConverter() else score.keep2Decimals()).toString() + context.getString(R.string.bus_score)
    }

    val (resultText, gifId, staticId) = when (realScore.checkScoreLevel()) {
        ScoreLevel.ScoreLevelPerfect -> {
            Triple(
                context.getString(R.string.bus_result_score_perfect),
                R.drawable.bus_gif_result_perfect,
                R.drawable.bus_static_result_perfect
            )
        }
        ScoreLevel.ScoreLevelGood -> {
            Triple(
                context.getString(R.string.bus_result_score_good),
                R.drawable.bus_gif_result_good,
                R.drawable.bus_static_result_good
            )
        }
        ScoreLevel.ScoreLevelAverage -> {
            Triple(
                context.getString(R.string.bus_result_score_average),
                R.drawable.bus_gif_result_average,
                R.drawable.bus_static_result_average
            )
        }
        ScoreLevel.ScoreLevelBad -> {
            Triple(
                context.getString(R.string.bus_result_score_bad),
                R.drawable.bus_gif_result_bad,
                R.drawable.bus_static_result_bad
            )
        }
    }

    suggestText.text = resultText
    if (showGif) {
        Handler().postDelayed({
            FeedbackSoundPlayer.playResultFeedback(feedbackRatio)
            showGif(context, gifId, commonGifIv)
        }, 500)
    } else {
        showStaticGif(context, staticId, commonGifIv)
    }
    tvAnswerCount.text = answerCount.toString()
    // The correct rate is realScore itself, so five-point input shows its converted percent value
    // with a % sign.
    tvCorrectRate.text = realScore.toString() + "%"
}

/**
 * 英检口语考试通用结果头部（复用BusCommonResultHeader1Binding布局）
 * @param score 总得分
 * @param percentScore 是否按百分制
 * @param showGif 是否播放GIF
 * @param pDisplayScore 展示的分数文案
 */
fun BusCommonResultHeader1Binding.bindEikenSpeakingView(
    score: Double,
    percentScore: Boolean = true,
    showGif: Boolean = true,
    pDisplayScore: String
) {
    val context = root.context
    val realScore = if (percentScore) score.toInt() else score.percentageConverter()
    val feedbackRatio = score / (if (percentScore) 100 else 5)

    // pDisplayScore is shown verbatim with the unit appended. The level, tip and image still come
    // from score, so the text and the picture can disagree.
    busScore.text = pDisplayScore + context.getString(R.string.bus_score)

    val (resultText, gifId, staticId) = when (realScore.checkScoreLevel()) {
        ScoreLevel.ScoreLevelPerfect -> Triple(context.getString(R.string.bus_result_score_perfect), R.drawable.bus_gif_result_perfect, R.drawable.bus_static_result_perfect)
        ScoreLevel.ScoreLevelGood -> Triple(context.getString(R.string.bus_result_score_good), R.drawable.bus_gif_result_good, R.drawable.bus_static_result_good)
        ScoreLevel.ScoreLevelAverage -> Triple(context.getString(R.string.bus_result_score_average), R.drawable.bus_gif_result_average, R.drawable.bus_static_result_average)
        ScoreLevel.ScoreLevelBad -> Triple(context.getString(R.string.bus_result_score_bad), R.drawable.bus_gif_result_bad, R.drawable.bus_static_result_bad)
    }

    busSuggestTips.text = resultText
    if (showGif) {
        Handler().postDelayed({
            FeedbackSoundPlayer.playResultFeedback(feedbackRatio)
            showGif(context, gifId, busResultGif)
        }, 500)
    } else {
        showStaticGif(context, staticId, busResultGif)
    }
}

/**
 * @param suggestText 建议文案
 */
fun BusCommonResultHeader4Binding.bind(suggestText: String?) {
    // Null or empty text leaves the layout's current tip unchanged.
    if (!suggestText.isNullOrEmpty()) {
        busSuggestTips.text = suggestText
    }
}

/**
 * Shows a percent score and the tip of its level, as [BusCommonResultHeader1Binding.bindView] words them.
 */
fun BusCommonResultHeader4Binding.bindScore(score: Double) {
    val context = root.context
    // toInt truncates, so 89.9 shows as 89 and is levelled as 89. The score is treated as a
    // percent score, and no five-point conversion is done.
    busScore.text = score.toInt().toString() + context.getString(R.string.bus_score)
    bind(
        context.getString(
            when (score.toInt().checkScoreLevel()) {
                ScoreLevel.ScoreLevelPerfect -> R.string.bus_result_score_perfect
                ScoreLevel.ScoreLevelGood -> R.string.bus_result_score_good
                ScoreLevel.ScoreLevelAverage -> R.string.bus_result_score_average
                ScoreLevel.ScoreLevelBad -> R.string.bus_result_score_bad
            }
        )
    )
}

/**
 * 加载 Gif
 */
fun showGif(context: Context, id: Int, target: GifImageView) {
    try {
        // GifDrawable decodes the raw resource. A missing or non-GIF resource throws, the
        // exception is caught, and the view keeps its previous drawable.
        val gifDrawable = GifDrawable(context.resources, id)
        target.setImageDrawable(gifDrawable)
    } catch (e: Exception) {
        // A null message becomes the text "null" through toString.
        e.message.toString().debugToast()
    }
}

/**
 * 加载静态图
 */
fun GifImageView.setStaticResource(context: Context, id: Int) {
    // No exception handling here, so a missing id throws to the caller.
    this.setImageDrawable(ContextCompat.getDrawable(context, id))
}

fun GifImageView.setGifResource(context: Context, resId: Int) {
    try {
        // Same load-and-catch behavior as showGif, called on the view itself.
        this.setImageDrawable(GifDrawable(context.resources, resId))
    } catch (e: Exception) {
        e.message.toString().debugToast()
    }
}

fun showStaticGif(context: Context, id: Int, target: GifImageView) {
    // Unlike setStaticResource, this uses Context.getDrawable directly instead of ContextCompat. A
    // missing id throws to the caller.
    target.setImageDrawable(context.getDrawable(id))
}
