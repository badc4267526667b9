/*
 * Wraps the mutable list of FeedbackOption items that OptionsAdapter renders.
 */
package com.iflytek.library_business.feedback

data class ResourceFeedbackOptions(
    var items: MutableList<FeedbackOption>
)
