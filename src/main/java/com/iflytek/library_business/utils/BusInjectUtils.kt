/*
 * Supplies view model factories for the common dialog and fragment state management; each call
 * builds a new factory instance.
 */
package com.iflytek.library_business.utils

import com.iflytek.library_business.dialog.CommonDialogViewModelFactory
import com.iflytek.library_business.helper.FragmentStateManagementViewModelFactory

object BusInjectUtils {

    fun provideCommonDialogViewModelFactory() : CommonDialogViewModelFactory{
        return CommonDialogViewModelFactory()
    }

    fun provideFragmentStateManagementViewModelFactory() : FragmentStateManagementViewModelFactory{
        return FragmentStateManagementViewModelFactory()
    }
}
