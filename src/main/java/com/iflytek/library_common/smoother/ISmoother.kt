package com.iflytek.library_common.smoother

/**
 * 相当于是一个平滑过渡器，可以根据不同的时间设定时间去设置平滑过渡
 * 而不是单一的想哪会就跳到哪边
 */
interface ISmoother {
    /**
     * The current value, which setSmoothPercent moves toward a target over time instead of jumping
     * there.
     */
    fun getPercent(): Float

    fun setPercent(percent: Float)

    /**
     * 平滑过渡到目标值
     *
     * @param percent 目标值
     * @param duration 变化所需时长
     */
    fun setSmoothPercent(percent: Float, duration: Long)

    /**
     * 平滑过渡到目标值
     * @param percent 目标值
     */
    fun setSmoothPercent(percent: Float)
}
