/*
 * Holds level, score and ranking figures with a nested upgrade note; every field is a non-null,
 * mutable var.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class PKWriteHomeApiEntity(
        var avatar: String,
        var level_id: Int,
        var level_name: String,
        var next_level_score: Int,
        var nickname: String,
        var ranking: Int,
        var ranking_total: Int,
        var school_ranking: Int,
        var school_ranking_total: Int,
        var total_score: Int,
        var upgrade_notes: UpgradeNotes
) {
    /**
     * Title and content pair carried inside the outer entity.
     */
    data class UpgradeNotes(
            var content: String,
            var title: String
    )
}
