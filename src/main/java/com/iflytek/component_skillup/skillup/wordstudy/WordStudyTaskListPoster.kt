package com.iflytek.component_skillup.skillup.wordstudy

/**
 * Posts through postValue, so it can run off the main thread. The tip is posted before the task
 * list.
 */
internal class WordStudyTaskListPoster(private val model: SuWordStudyViewModel) :
    (SuWordStudyTaskApiEntity) -> Unit {
    override fun invoke(data: SuWordStudyTaskApiEntity) {
        model._wordStudyTip.postValue(data.help_tips)
        model._wordStudyTaskList.postValue(
            SuWordStudyTestListEntity(
                tasks = data.items.map {
                    // Any not_tested value other than 1 is treated as tested.
                    SuWordStudyTestEntity(
                        homework_id = it.homework_id,
                        homework_title = it.homework_title,
                        publish_at = it.publish_at,
                        begin_at = it.begin_at,
                        closing_at = it.closing_at,
                        has_wrong = it.has_wrong,
                        // untested tasks get status 0, tested ones 1
                        status = if (it.not_tested == 1) 0 else 1,
                        is_expired = it.is_expired,
                    )
                },
                total = data.total
            )
        )
    }
}
