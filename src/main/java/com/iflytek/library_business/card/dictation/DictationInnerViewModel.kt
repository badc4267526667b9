/*
 * Adds nothing to EventViewModel. DictationQuestionFragment scopes it to its parent fragment.
 */
package com.iflytek.library_business.card.dictation

import com.iflytek.library_base.activity.EventViewModel

class DictationInnerViewModel : EventViewModel()
