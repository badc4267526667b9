/*
 * Builds the ViewModel factories for the Eiken screens, pairing each factory with the repository
 * returned by that repository's getInstance(). Every provide method takes no arguments and
 * constructs a new factory object on each call, while the repository it wraps comes from the
 * repository's own accessor. Changing which repository a screen uses means editing the matching
 * provide method here.
 */
package com.iflytek.component_eiken.normal.utils

import com.iflytek.component_eiken.normal.factory.EikenMapViewModelFactory
import com.iflytek.component_eiken.normal.factory.EikenRWLViewModelFactory
import com.iflytek.component_eiken.normal.factory.EikenReviewViewModelFactory
import com.iflytek.component_eiken.normal.factory.EikenSpeakingViewModelFactory
import com.iflytek.component_eiken.normal.factory.EikenSubjectViewModelFactory
import com.iflytek.component_eiken.normal.factory.EikenTokyoViewModelFactory
import com.iflytek.component_eiken.normal.home.map.practice.EikenMapRepository
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLRepository
import com.iflytek.component_eiken.normal.home.rwl.review.EikenReviewRepository
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingRepository
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoRepository
import com.iflytek.component_eiken.normal.subject.SubjectRepository

object EikenInjectUtils {
    fun provideRWLViewModelFactory(): EikenRWLViewModelFactory {
        return EikenRWLViewModelFactory(EikenRWLRepository.getInstance())
    }

    fun provideSubjectViewModelFactory(): EikenSubjectViewModelFactory {
        return EikenSubjectViewModelFactory(SubjectRepository.getInstance())
    }

    fun provideEikenSpeakingViewModelFactory(): EikenSpeakingViewModelFactory {
        return EikenSpeakingViewModelFactory(EikenSpeakingRepository.getInstance())
    }

    fun provideEikenTokyoViewModelFactory(): EikenTokyoViewModelFactory {
        return EikenTokyoViewModelFactory(EikenTokyoRepository.getInstance())
    }

    fun provideReviewViewModelFactory(): EikenReviewViewModelFactory {
        return EikenReviewViewModelFactory(EikenReviewRepository.getInstance())
    }

    fun provideEikenMapViewModelFactory(): EikenMapViewModelFactory {
        return EikenMapViewModelFactory(EikenMapRepository.getInstance())
    }
}
