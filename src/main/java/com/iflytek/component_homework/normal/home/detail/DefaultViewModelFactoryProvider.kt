/*
 * Hands out the activity's default ViewModel factory each time it is invoked, so reading it can
 * wait until needed.
 */
package com.iflytek.component_homework.normal.home.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity): ()->ViewModelProvider.Factory{
    override fun invoke() = activity.defaultViewModelProviderFactory
}
