/*
 * Passes its arguments straight to BasicTextField and adds only the cursor brush. Any background,
 * border or placeholder must be drawn by the caller around the field.
 */
package com.iflytek.elst.library_compose.ui

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue

import com.iflytek.elst.library_compose.R

/**
 * A bare text field (no label or underline) whose cursor is drawn in the theme colour.
 */
@Composable
fun CommonBasicTextFiled(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false
) {
    // The cursor colour is read from the common_theme colour resource during composition, so it
    // follows the resource system's qualifiers rather than ElstTheme; all other arguments are
    // forwarded as given.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        cursorBrush = SolidColor(colorResource(id = R.color.common_theme))
    )
}
