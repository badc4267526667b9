/*
 * Day-click callback that does nothing for any day it receives.
 */
package jp.co.solritor.component_wordbattle.ui.calendar

import com.kizitonwose.calendar.core.CalendarDay

internal object EmptyDayClick : (CalendarDay) -> Unit {
    override fun invoke(it: CalendarDay) {
    }
}
