/*
 * Builds view-model factories for the homework subject types, pairing each factory with the
 * repository of its own type. Every provide method gets its repository from that repository's
 * getInstance and wraps it in a newly constructed factory. Each call therefore returns a new
 * factory, while the repository is whatever getInstance returns. The object keeps no state of its
 * own.
 */
package com.iflytek.component_homework.normal.utils

import com.iflytek.component_homework.normal.factory.HwEikenRwlViewModelFactory
import com.iflytek.component_homework.normal.factory.HwEikenViewModelFactory
import com.iflytek.component_homework.normal.factory.HwSkillUpViewModelFactory
import com.iflytek.component_homework.normal.factory.HwSubjectViewModelFactory
import com.iflytek.component_homework.normal.factory.HwTextbookViewModelFactory
import com.iflytek.component_homework.normal.subject.SubjectRepository
import com.iflytek.component_homework.normal.subject.kawai.EikenRepository
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlRepository
import com.iflytek.component_homework.normal.subject.skillup.SkillUpRepository
import com.iflytek.component_homework.normal.subject.textbook.TextbookRepository

object HwInjectUtils {

    fun provideSubjectViewModelFactory(): HwSubjectViewModelFactory {
        val subjectAnswerRepository = SubjectRepository.getInstance()
        return HwSubjectViewModelFactory(subjectAnswerRepository)
    }

    fun provideSkillUpViewModelFactory(): HwSkillUpViewModelFactory {
        val skillUpAnswerRepository = SkillUpRepository.getInstance()
        return HwSkillUpViewModelFactory(skillUpAnswerRepository)
    }

    fun provideEikenViewModelFactory(): HwEikenViewModelFactory {
        val eikenAnswerRepository = EikenRepository.getInstance()
        return HwEikenViewModelFactory(eikenAnswerRepository)
    }

    fun provideTextbookViewModelFactory(): HwTextbookViewModelFactory {
        val textbookAnswerRepository = TextbookRepository.getInstance()
        return HwTextbookViewModelFactory(textbookAnswerRepository)
    }

    fun provideEikenRwlViewModelFactory(): HwEikenRwlViewModelFactory {
        // The value passed here comes from EikenRwlRepository, even though the local name is the
        // same as in the textbook method.
        val textbookAnswerRepository = EikenRwlRepository.getInstance()
        return HwEikenRwlViewModelFactory(textbookAnswerRepository)
    }
}
