package com.iflytek.component_cefrj.ui.exam

import androidx.lifecycle.LiveData

class GrammarLiveDataFactory {
    companion object {
        /**
         * Forwards a resource code straight to GrammarLiveDataBuilder.build and returns its
         * LiveData unchanged.
         */
        operator  fun invoke(resCode: String): LiveData<GrammarSelectStatusData>
                = GrammarLiveDataBuilder.build(resCode)
    }
}
