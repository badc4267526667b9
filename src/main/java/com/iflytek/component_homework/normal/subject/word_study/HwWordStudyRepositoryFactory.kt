/*
 * Creates a fresh HwWordStudyRepository each time it is invoked as a function.
 */
package com.iflytek.component_homework.normal.subject.word_study

internal object HwWordStudyRepositoryFactory : () -> HwWordStudyRepository {
    override fun invoke(): HwWordStudyRepository = HwWordStudyRepository()
}
