/*
 * A radio button that unchecks itself when clicked while checked, and then clears its parent
 * RadioGroup's selection.
 */
package com.iflytek.library_common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton

class CommonToggleRadioButton : AppCompatRadioButton{

    @JvmOverloads
    constructor(context: Context,attrs: AttributeSet?=null):super(context,attrs)

    override fun toggle() {
        isChecked = !isChecked
        if (!isChecked){
            (parent as? RadioGroup)?.clearCheck()
        }
    }
}
