/*
 * Holds whether the user has read the policy; it starts false.
 */
package com.iflytek.component_main.startup.policy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PolicyViewModel : ViewModel() {
    //===================VariableArea===================//
    val policyRead = MutableLiveData(false)
}
