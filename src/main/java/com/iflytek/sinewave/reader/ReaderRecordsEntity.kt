/*
 * Pairs cumulative and today's reading counts with a stage level string.
 */
package com.iflytek.sinewave.reader

data class ReaderRecordsEntity(val read_record: TotalRecord,
                               val stage_level: String,
                               val today_record: TodayRecord){
    /**
     * Both nested classes share identical fields: finish count, duration and word count.
     */
    data class TotalRecord(val finish_count: Int,
    val read_duration: Int,
    val read_word_count: Int)

    data class TodayRecord(val finish_count: Int,
                           val read_duration: Int,
                           val read_word_count: Int)
}
