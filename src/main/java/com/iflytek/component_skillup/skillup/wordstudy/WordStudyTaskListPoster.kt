/*
 * Maps a successful task-list response into the view model's observable state: the help tips are
 * posted first, then each API item becomes a test entity in a mutable list, posted together with
 * the response total.
 */
package com.iflytek.component_skillup.skillup.wordstudy

internal class WordStudyTaskListPoster(private val model: SuWordStudyViewModel) :
    (SuWordStudyTaskApiEntity) -> Unit {
    override fun invoke(data: SuWordStudyTaskApiEntity) {
        model._wordStudyTip.postValue(data.help_tips)
        model._wordStudyTaskList.postValue(
            SuWordStudyTestListEntity(
                itemList = data.items.map {
                    // Any not_tested value other than 1 counts as tested, so 0 or 2 both give
                    // statusTest 1.
                    SuWordStudyTestEntity(
                        homeworkId = it.homework_id,
                        testName = it.homework_title,
                        timePublish = it.publish_at,
                        timeStart = it.begin_at,
                        timeEnd = it.closing_at,
                        statusEmend = it.has_wrong,
                        // untested tasks get status 0, tested ones 1
                        statusTest = if (it.not_tested == 1) 0 else 1,
                        statusExpired = it.is_expired,
                    )
                }.toMutableList(),
                total = data.total
            )
        )
    }
}
