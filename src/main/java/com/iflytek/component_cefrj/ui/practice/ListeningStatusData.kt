/*
 * Pairs an optional listening card wrapper with an optional error message; both default to null
 * and nothing stops both being set.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.card.listening.CommonListeningCardEntityWrapper

data class ListeningStatusData(var success: CommonListeningCardEntityWrapper? = null,
                                         var error: String? = null)
