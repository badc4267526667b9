/*
 * Orders HtmlMarkEntity values by ascending position, using compareValues on the two positions.
 */
package com.iflytek.library_business.card.followup

class HtmlMarkPositionComparator : Comparator<AbsCommonFollowupCardFragment.HtmlMarkEntity> {
    override fun compare(
        e0: AbsCommonFollowupCardFragment.HtmlMarkEntity,
        e1: AbsCommonFollowupCardFragment.HtmlMarkEntity
    ): Int = compareValues(e0.position, e1.position)
}
