/*
 * Holds one recognition result as a tree of immutable nested data classes. The top level carries
 * engine information, a protocol string and a list of regions. Each region nests its coordinates,
 * attributes, recognized text with per-word positions, and a score. No methods are declared, so
 * data moves only through construction and property reads, plus the equals, hashCode, copy and
 * componentN members generated for data classes.
 */
package com.iflytek.component_skillup.skillup.pk.entity

/**
 * Every property is read-only and non-null, so a change means building a new instance, for example
 * with copy.
 */
data class TrackPointRecognitionEntity(
    val engine_info: EngineInfo,
    val protocol: String,
    val region: List<Region>
) {
    data class EngineInfo(
        val category: String,
        val exception: Int,
        val imp_segment_err: List<Int>,
        val imp_surface_fea: List<ImpSurfaceFea>,
        val name: String,
        val version: String
    ) {
        data class ImpSurfaceFea(
            val adherent_line_num: Int,
            val adherent_line_rat: Int,
            val all_smear_area: Int,
            val big_cc_num: Int,
            val big_cc_num_rat: Int,
            val insert_line_num: Int,
            val insert_line_num_rat: Int,
            val insert_points: Int,
            val smear_lines: Int,
            val smear_rect_num: Int
        )
    }

    /**
     * Coord keeps x and y as separate lists, and nothing here requires their sizes to match.
     */
    data class Region(
        //识别坐标位置
        val coord: Coord,
        val imp_attributes: ImpAttributes,
        val recog: Recog,
        val score: Score,//评分使用的结果
        val type: String
    ) {
        //识别坐标信息
        data class Coord(
            val height: Int,
            val width: Int,
            val x: List<Int>,
            val y: List<Int>
        )

        data class ImpAttributes(
            val imp_rejection: Int,
            val line_type: Int,
            val paragraph_type: Int
        )

        /**
         * content and words are both stored, and nothing here keeps them consistent with each
         * other.
         */
        data class Recog(
            val cols: Int,
            val conf: Double,
            val content: String,//合并后的内容
            val rec_rejection: Int,
            val rows: Int,
            val words: List<Word>//单个字的list
        ) {
            //识别的文字信息
            data class Word(
                val beg_pos: BegPos,
                val content: String,
                val end_pos: EndPos,
                val gwpp: Double
            ) {
                /**
                 * BegPos and EndPos have the same shape but are distinct types, so one cannot be
                 * passed where the other is expected.
                 */
                data class BegPos(
                    val x: Int,
                    val y: Int
                )

                data class EndPos(
                    val x: Int,
                    val y: Int
                )
            }
        }

        //评分使用的结果
        data class Score(
            val ans_index: Int,
            val corr_type: Int,
            val strict_score: Int,
            val tag_type: Int,
            val tag_value: Int,
            val totle_score: Int//最终得分
        )
    }
}
