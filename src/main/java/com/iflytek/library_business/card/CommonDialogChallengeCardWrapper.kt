/*
 * Bundles a resource's speakers and its ordered, mutable list of dialog cards with the shared
 * resource wrapper fields.
 */
package com.iflytek.library_business.card

data class CommonDialogChallengeCardWrapper(
        override val guid: String = "",
        override val currentIndex: Int = 0,
        override val resourceCode: String,
        override val isPracticed: Boolean =false,
        var resourceId: Int,
        val speakers: List<CommonDialogSpeaker>,
        val items: MutableList<CommonDialogChallengeCardEntity>

) : CommonBaseResourceWrapper
