/*
 * Supplier that returns the given activity's default ViewModelProvider.Factory, read from the
 * activity on every invocation rather than captured once.
 */
package com.iflytek.component_main.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * @Description : 提供Activity默认的ViewModel工厂
 */
internal class MainActivityViewModelFactory(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
