/*
 * Hands out a new CjMapViewModelFactory built around whatever repository
 * CjMapRepository.getInstance() returns on each call.
 */
package com.iflytek.component_cefrj.utils

import com.iflytek.component_cefrj.factory.CjMapViewModelFactory
import com.iflytek.component_cefrj.ui.practice.CjMapRepository

object CjInjectorUtils {

    fun provideMapViewModel(): CjMapViewModelFactory {
        val repository = CjMapRepository.getInstance()
        return CjMapViewModelFactory(repository)
    }
}
