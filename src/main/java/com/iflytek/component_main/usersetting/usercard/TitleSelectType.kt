/*
 * Maps title selection slots to integer codes: 1 is the first slot, 2 the second, 0 none.
 */
package com.iflytek.component_main.usersetting.usercard

sealed class TitleSelectType(val type: Int) {
    object First : TitleSelectType(1)

    object Second : TitleSelectType(2)

    object UnSelect : TitleSelectType(0)

    companion object {
        /**
         * Any other code, such as 5, becomes UnSelect.
         */
        fun Int.toSelectType(): TitleSelectType {
            return when (this) {
                First.type -> First
                Second.type -> Second
                else -> UnSelect
            }
        }
    }
}
