/*
 * Drives an in-app soft keyboard for a set of EditText fields in place of the system input method.
 * Construction goes through a Builder, whose build() copies the settings into a fresh Builder and
 * passes it to the constructor. The constructor sets up the KeyboardView, wraps it in a new
 * LinearLayout at its old place in the parent, applies the starting show or hide state and
 * registers focus listeners. Focus changes are recorded in a map that findFocusEditText reads to
 * choose the field that key presses edit, and the keyboard hides once no listed field holds focus.
 * Key presses arrive in OnKeyboardActionListener, which edits that field's text and swaps between
 * the cached letter and symbol layouts and letter cases, while showing and hiding slide the
 * container and report the state through an optional callback.
 */
package com.iflytek.library_business.widget.keyboard

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.iflytek.elst.component_questionsets.widget.fillingblankv2.FillingBlankEditView
import com.iflytek.library_common.utils.LogFactory
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.Locale

/**
 * 自定义键盘
 */
class CustomizeKeyboard private constructor() {

    companion object {
        /**动画时长*/
        private const val ANIM_DURATION = 350L

        /**
         * onKey checks these custom codes for clear, switch to letters and switch to symbols; a
         * key reaches those branches only if its layout sends exactly these values.
         */
        private const val KEYCODE_CLEAR = 10001
        private const val KEYCODE_LETTER = 10002
        private const val KEYCODE_SYMBOL = 10003

        /**
         * Builds a keyboard that starts hidden, on the letter layout and in lowercase. The body
         * runs inside Builder.run so that the receiver is Builder's companion object, which brings
         * the build() extension declared there into scope; without it, build() would not resolve.
         */
        fun createBaseKeyboard(
            context: Context,
            editTextList: List<EditText>,
            keyboardView: KeyboardView,
            keyboardDeleteAction: ((EditText) -> Unit)? = null,
            keyboardDoneAction: (() -> Unit)? = null
        ) = Builder.run {
            Builder.with(context)
                .setEditTextList(editTextList)
                .setKeyboardView(keyboardView)
                .setKeyboardType(KeyboardType.LETTER)
                .setKeyboardState(KeyboardState.HIDE)
                .setKeyboardUpperState(KeyboardUpperState.Lowercase)
                .setKeyboardDoneAction(keyboardDoneAction)
                .setKeyboardDeleteAction(keyboardDeleteAction)
                .build()
        }
    }

    enum class KeyboardState {
        /**显示*/
        SHOW,

        /**隐藏*/
        HIDE
    }

    enum class KeyboardType {
        /**字母*/
        LETTER,
        /**符号*/
        SYMBOL
    }

    /**
     * Uppercase lasts for one key: onKey returns to Lowercase after the next key other than shift.
     * UpperLock keeps capitals until shift is pressed again. Shift (code -1) steps through
     * Lowercase, Uppercase and UpperLock, then back to Lowercase.
     */
    enum class KeyboardUpperState() {
        /**大写*/
        Uppercase,

        /**大写锁定*/
        UpperLock,

        /**小写*/
        Lowercase
    }

    private lateinit var context: Context

    private var mKeyboardContainer: LinearLayout? = null

    /**
     * Holds the last known focus of each listed EditText, written by the focus listeners from
     * registerListener. Because mutableMapOf keeps insertion order, findFocusEditText returns the
     * first focused field in list order.
     */
    private val mEditTextFocusMap: MutableMap<EditText, Boolean> = mutableMapOf()

    /**
     * Holds one Keyboard per type, loaded on first use. switchLetterCase edits these cached
     * objects in place, so case changes persist when the user switches to the other layout and
     * back.
     */
    private val mKeyboardMap: HashMap<KeyboardType, Keyboard> = HashMap()

    private var mKeyboardActionListener: KeyboardView.OnKeyboardActionListener? = null

    private var keyboardDeleteAction: ((EditText) -> Unit)? = null

    /**
     * The default done action hides this keyboard; the constructor replaces it with the builder's
     * block when one is given.
     */
    private var keyboardDoneAction:() -> Unit = { hideKeyboard() }

    /**
     * Called with keyboardState when the show animation starts and when the hide animation ends.
     */
    private var mKeyboardStateChange: ((KeyboardState) -> Unit)? = null

    /**
     * The steps run in a fixed order. The actions must be assigned before initKeyboardView,
     * because the key listener receives them as values there and later assignments do not reach
     * it. The container must exist before updateKeyboardState animates it, and registerListener
     * comes last to seed the focus map from the fields' current focus.
     */
    constructor(builder: Builder) : this() {
        this@CustomizeKeyboard.context = builder.context
        editTextList = builder.editTextList
        keyboardView = builder.keyboardView
        keyboardType = builder.keyboardType
        keyboardState = builder.keyboardState
        keyboardUpperState = builder.keyboardUpperState
        keyboardDoneAction = builder.keyboardDoneBlock ?: { hideKeyboard() }
        keyboardDeleteAction = builder.keyboardDeleteBlock
        initKeyboardView()
        initKeyboardContainer()
        updateKeyboardState()
        registerListener()
    }

    lateinit var keyboardView: KeyboardView
        private set


    /**
     * Guards showKeyboard and hideKeyboard: each returns at once when the state already matches,
     * and each sets the new state before its animation starts.
     */
    var keyboardState: KeyboardState = KeyboardState.HIDE

    var keyboardType: KeyboardType = KeyboardType.LETTER

    var keyboardUpperState: KeyboardUpperState = KeyboardUpperState.Lowercase

    lateinit var editTextList: List<EditText>
        private set

    /**
     * Replaces the target fields and re-registers the focus listeners; the focus map is cleared
     * and rebuilt from the new list only.
     */
    fun setEditTextList(editTextList: List<EditText>) {
        this.editTextList = editTextList
        registerListener()
    }

    private val mInputMethodManager: InputMethodManager by lazy {
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Created on the first show or hide, then reused for every later animation of the container.
     */
    private val mShowAnimation: TranslateAnimation by lazy {
        initSimpleAnimation(true)
    }

    private val mHideAnimation: TranslateAnimation by lazy {
        initSimpleAnimation(false)
    }

    /**
     * Loads the layout for keyboardType and brings its letters to keyboardUpperState;
     * switchLetterCase treats the loaded layout as lowercase. For UpperLock, the state is set to
     * Uppercase for one pass, which turns the letters into capitals. It is then set back to
     * UpperLock, so the second pass only swaps the shift icon, because UpperLock leaves letters
     * untouched. The symbol layout has no case, so any other starting state falls back to
     * Lowercase there.
     */
    private fun initKeyboardView() {
        keyboardView.run {
            isEnabled = true
            // Key preview popups stay off; onPress turns them off again on every press.
            isPreviewEnabled = false
            setOnKeyboardActionListener(OnKeyboardActionListener(this@CustomizeKeyboard, keyboardDoneAction, keyboardDeleteAction))
            val keyboard = getKeyboardByType()
            if (keyboardUpperState != KeyboardUpperState.Lowercase) {
                if (keyboardType == KeyboardType.LETTER) {
                    if (keyboardUpperState == KeyboardUpperState.UpperLock) {
                        keyboardUpperState = KeyboardUpperState.Uppercase
                        switchLetterCase(keyboard)
                        keyboardUpperState = KeyboardUpperState.UpperLock
                    }
                    switchLetterCase(keyboard)
                } else {
                    keyboardUpperState = KeyboardUpperState.Lowercase
                }
            }
            this.keyboard = keyboard
        }
    }

    /**
     * Moves keyboardView into a new vertical LinearLayout that takes its place. The container goes
     * in at the view's old child index with the view's old layout params, so the surrounding
     * layout is unchanged. keyboardView must already have a ViewGroup parent, or the cast fails.
     * Both views start GONE, and the show animation makes them visible.
     */
    private fun initKeyboardContainer() {
        val rootView = keyboardView.parent as ViewGroup
        val params = keyboardView.layoutParams
        mKeyboardContainer = LinearLayout(context)
            .apply { gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL }
        mKeyboardContainer?.let {
            it.orientation = LinearLayout.VERTICAL
            val index = (0 until rootView.childCount).firstOrNull { index ->
                keyboardView == rootView.getChildAt(index)
            } ?: 0
            rootView.removeViewAt(index)
            it.addView(keyboardView)
            rootView.addView(it, index, params)
            keyboardView.visibility = View.GONE
            it.visibility = View.GONE
        }
    }

    /**
     * Seeds the focus map from each field's current focus and attaches a listener that keeps the
     * map up to date.
     */
    private fun registerListener() {
        mEditTextFocusMap.clear()
        editTextList.forEach { editText ->
            mEditTextFocusMap[editText] = editText.hasFocus()
            val onFocusChange: (View, Boolean) -> Unit = { _, hasFocus ->
                mEditTextFocusMap[editText] = hasFocus
                if (!hasFocus) {
                    // On focus loss, the check waits 100 ms. When focus moves to another listed
                    // field, that field's gain is recorded first and the keyboard stays up; it
                    // hides only if no listed field holds focus by then.
                    Handler(Looper.getMainLooper()).postDelayed({
                        findFocusEditText() ?: hideKeyboard()
                    }, 100)
                }
            }
            // FillingBlankEditView fields get the listener through addOnFocusChangeListener. Other
            // fields get it through setOnFocusChangeListener, which replaces any focus listener
            // already set on them.
            if (editText is FillingBlankEditView) {
                editText.addOnFocusChangeListener(onFocusChange)
            } else {
                editText.setOnFocusChangeListener { view, b ->
                    onFocusChange(view, b)
                }
            }
        }
    }

    /**
     * Y values are fractions of the parent's height: showing slides the container from one parent
     * height down (1) to its place (0), and hiding goes the other way, over ANIM_DURATION ms.
     * Views become visible as the show animation starts and become GONE only when the hide
     * animation ends, so the keyboard is on screen for the whole slide in both directions.
     */
    private fun initSimpleAnimation(isShow: Boolean): TranslateAnimation {
        val fromYValue = if (isShow) 1F else 0F
        val toYValue = if (isShow) 0F else 1F
        return TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
            , Animation.RELATIVE_TO_PARENT, fromYValue, Animation.RELATIVE_TO_PARENT, toYValue)
            .apply {
                duration = ANIM_DURATION
                setAnimationListener(object : SimpleAnimationListener() {

                    override fun onAnimationStart(animation: Animation) {
                        super.onAnimationStart(animation)
                        if (isShow) {
                            keyboardView.visibility = View.VISIBLE
                            mKeyboardContainer?.visibility = View.VISIBLE
                            mKeyboardStateChange?.invoke(keyboardState)
                        }
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        super.onAnimationEnd(animation)
                        if (!isShow) {
                            keyboardView.visibility = View.GONE
                            mKeyboardContainer?.visibility = View.GONE
                            mKeyboardStateChange?.invoke(keyboardState)
                        }
                    }
                })
            }
    }

    /**
     * Returns the cached Keyboard for keyboardType, loading it from its XML layout the first time
     * that type is requested.
     */
    private fun getKeyboardByType(): Keyboard {
        var keyboard = mKeyboardMap[keyboardType]
        if (keyboard == null) {
            keyboard = when (keyboardType) {
                KeyboardType.LETTER -> Keyboard(context, com.iflytek.library_business.R.xml.bus_keyboard_letter)
                KeyboardType.SYMBOL -> Keyboard(context, com.iflytek.library_business.R.xml.bus_keyboard_symbol)
            }
            mKeyboardMap[keyboardType] = keyboard
        }
        return keyboard
    }

    /**
     * Applies the starting state. SHOW is first flipped to HIDE because showKeyboard returns early
     * when the state already says SHOW. For HIDE, hideKeyboard returns at once, and the views stay
     * GONE from initKeyboardContainer.
     */
    private fun updateKeyboardState() {
        when (keyboardState) {
            KeyboardState.SHOW -> {
                keyboardState = KeyboardState.HIDE
                showKeyboard()
            }

            KeyboardState.HIDE -> {
                hideKeyboard()
            }
        }
    }

    /**
     * Besides animating, hides the system input method for every listed field and stops those
     * fields from opening it on focus, so the two keyboards do not show together.
     */
    fun showKeyboard() {
        if (keyboardState == KeyboardState.SHOW) {
            return
        }
        keyboardState = KeyboardState.SHOW
        hideSystemKeyBoard()
        setShowSoftInputOnFocus()
        mKeyboardContainer?.startAnimation(mShowAnimation)
    }

    /**
     * Hides the system input method again and slides the container out; showSoftInputOnFocus stays
     * false on the fields.
     */
    fun hideKeyboard() {
        if (keyboardState == KeyboardState.HIDE) {
            return
        }
        keyboardState = KeyboardState.HIDE
        hideSystemKeyBoard()
        mKeyboardContainer?.startAnimation(mHideAnimation)
    }

    private fun hideSystemKeyBoard() {
        editTextList.forEach {
            mInputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Calls the public setShowSoftInputOnFocus(false) through reflection on each field; getMethod
     * also finds it when it is inherited. Any exception is printed and swallowed, and fields not
     * yet reached keep their setting.
     */
    private fun setShowSoftInputOnFocus() {
        try {
            val cls = EditText::class.java
            val setShowSoftInputOnFocus: Method =
                cls.getMethod("setShowSoftInputOnFocus", Boolean::class.javaPrimitiveType)
            setShowSoftInputOnFocus.isAccessible = true
            editTextList.forEach {
                setShowSoftInputOnFocus.invoke(it, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 切换键盘字母大小写
     */
    private fun switchLetterCase(keyboard: Keyboard) {
        // Changes only keys whose label is a single ASCII letter, plus the shift key (code -1),
        // whose icon is set for the state. Letter codes move by 32, the gap between lowercase and
        // uppercase ASCII letters: with Uppercase, 'a' 97 becomes 'A' 65, and with Lowercase, 65
        // becomes 97. The change is relative, so each call must match a real case change; calling
        // twice with Uppercase would move 97 to 33.
        keyboard.keys.forEach { key ->
            if ((key.label?.toString() ?: "").matches("[a-zA-Z]".toRegex())) {
                when (keyboardUpperState) {
                    KeyboardUpperState.Uppercase -> {
                        key.label = key.label.toString().uppercase(Locale.getDefault())
                        key.codes[0] = key.codes[0] - 32
                    }
                    KeyboardUpperState.Lowercase -> {
                        key.label = key.label.toString().lowercase(Locale.getDefault())
                        key.codes[0] = key.codes[0] + 32
                    }
                    // UpperLock leaves letters as they are, so it must be entered from Uppercase,
                    // where they are already capitals.
                    KeyboardUpperState.UpperLock -> {}
                }
            } else if (key.codes[0] == -1) { // shift 键
                val res = when (keyboardUpperState) {
                    KeyboardUpperState.Uppercase -> {
                        com.iflytek.library_business.R.drawable.bus_icon_keyboard_key_shift_uppercase
                    }
                    KeyboardUpperState.Lowercase -> {
                        com.iflytek.library_business.R.drawable.bus_icon_keyboard_key_shift_lowercase
                    }
                    KeyboardUpperState.UpperLock -> {
                        com.iflytek.library_business.R.drawable.bus_icon_keyboard_key_shift_upper_lock
                    }
                }
                key.icon = ContextCompat.getDrawable(context, res)
            }
        }
    }

    /**
     * 获取焦点EditText
     */
    fun findFocusEditText(): EditText? {
        // Reads the recorded focus map instead of querying the views, and returns the first field
        // marked focused, or null when none is.
        for (entry in mEditTextFocusMap.entries) {
            val editText = entry.key
            val isFocus = entry.value
            if (isFocus) {
                return editText
            }
        }
        return null
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setKeyboardStateChangeListener(action: (KeyboardState) -> Unit) {
        mKeyboardStateChange = action
    }

    /**
     * Turns raw key codes into edits on the focused field. The controller is held through a
     * WeakReference, and each callback returns silently once it is gone. The done and delete
     * actions are fixed when this listener is made.
     */
    private class OnKeyboardActionListener(customizeKeyboard: CustomizeKeyboard, val keyboardDoneAction: () -> Unit, val keyboardDeleteAction: ((EditText) -> Unit)? = null) :
        KeyboardView.OnKeyboardActionListener {

        private val reference: WeakReference<CustomizeKeyboard> by lazy {
            WeakReference(customizeKeyboard)
        }

        override fun onPress(primaryCode: Int) {
            val keyboard = reference.get() ?: return
            keyboard.keyboardView?:return
            keyboard.keyboardView.isPreviewEnabled = false
            keyboard.mKeyboardActionListener?.onPress(primaryCode)
        }

        override fun onRelease(primaryCode: Int) {
            val keyboard = reference.get() ?: return
            keyboard.keyboardView?:return
            keyboard.mKeyboardActionListener?.onRelease(primaryCode)
        }

        /**
         * Ignores keys when there are no fields. The one-shot Uppercase is undone before the key
         * is applied, yet the inserted character is the code of the pressed key, so it stays a
         * capital: with Uppercase, pressing 'A' (65) switches the keys back to lowercase and still
         * inserts "A". This undo runs before the focus check, so it happens even when no field is
         * focused and the key is then dropped.
         */
        override fun onKey(primaryCode: Int, keyCodes: IntArray) {
            LogFactory.i("CustomizeKeyboard", "onKey--$primaryCode")
            val keyboard = reference.get() ?: return
            if (keyboard.editTextList.isEmpty()) {
                return
            }
            var newKeyboard: Keyboard? = null
            if (keyboard.keyboardUpperState == KeyboardUpperState.Uppercase && primaryCode != -1) {
                keyboard.keyboardUpperState = KeyboardUpperState.Lowercase
                newKeyboard = keyboard.getKeyboardByType()
                keyboard.switchLetterCase(newKeyboard)
            }
            val editText = keyboard.findFocusEditText()
            if (editText == null) {
                return
            }
            val editable = editText.text
            val startPosition = editText.selectionStart
            // Each branch that changes the layout or the case stores the Keyboard in newKeyboard,
            // so it is put on the view after the switch.
            when (primaryCode) {
                -1 -> { // 切换大小写
                    newKeyboard = keyboard.getKeyboardByType()
                    keyboard.keyboardUpperState = when (keyboard.keyboardUpperState) {
                        KeyboardUpperState.Lowercase -> {
                            KeyboardUpperState.Uppercase
                        }
                        KeyboardUpperState.Uppercase -> {
                            KeyboardUpperState.UpperLock
                        }
                        KeyboardUpperState.UpperLock -> {
                            KeyboardUpperState.Lowercase
                        }
                    }
                    keyboard.switchLetterCase(newKeyboard)
                }

                -3 -> { // 收起键盘
                    keyboard.hideKeyboard()
                }

                -4 -> { // 完成
                    keyboardDoneAction()
                }

                -5 -> { // 删除
                    // Removes the character before the cursor. At position 0, or in an empty
                    // field, nothing is deleted and the field is handed to the delete action, if
                    // there is one.
                    if (editable.isNotEmpty() && startPosition > 0) {
                        editable.delete(startPosition - 1, startPosition)
                    } else {
                        keyboardDeleteAction?.invoke(editText)
                    }
                }

                KEYCODE_CLEAR -> { // 清空
                    if (editable.isNotEmpty()) {
                        // Empties the whole field, wherever the cursor is.
                        editable.clear()
                    }
                }

                KEYCODE_LETTER -> { // 转换为字母键盘
                    keyboard.keyboardType = KeyboardType.LETTER
                    newKeyboard = keyboard.getKeyboardByType()
                    // Switching to letters through this key resets the case to Lowercase, undoing
                    // capitals left on the cached layout.
                    if (keyboard.keyboardUpperState != KeyboardUpperState.Lowercase) {
                        keyboard.keyboardUpperState = KeyboardUpperState.Lowercase
                        keyboard.switchLetterCase(newKeyboard)
                    }
                }

                KEYCODE_SYMBOL -> { //转换为符号键盘
                    keyboard.keyboardType = KeyboardType.SYMBOL
                    newKeyboard = keyboard.getKeyboardByType()
                }

                else -> {
                    // Any other code is taken as a character and inserted at the selection start;
                    // any selected text is not replaced.
                    editable.insert(startPosition, primaryCode.toChar().toString())
                }
            }
            // The view gets a new Keyboard only when a layout or case change happened; then any
            // outside listener also receives the key.
            newKeyboard?.also { keyboard.keyboardView.keyboard = it }
            keyboard.mKeyboardActionListener?.onKey(primaryCode, keyCodes)
        }

        override fun onText(text: CharSequence) {
            val keyboard = reference.get() ?: return
            keyboard.keyboardView?:return
            keyboard.mKeyboardActionListener?.onText(text)
        }

        override fun swipeLeft() {
            val keyboard = reference.get() ?: return
            keyboard.keyboardView?:return
            keyboard.mKeyboardActionListener?.swipeLeft()
        }

        override fun swipeRight() {
            val keyboard = reference.get() ?: return
            keyboard.keyboardView?:return
            keyboard.mKeyboardActionListener?.swipeRight()
        }

        override fun swipeDown() {
            val keyboard = reference.get() ?: return
            keyboard.keyboardView?:return
            keyboard.mKeyboardActionListener?.swipeDown()
        }

        override fun swipeUp() {
            val keyboard = reference.get() ?: return
            keyboard.keyboardView?:return
            keyboard.mKeyboardActionListener?.swipeUp()
        }
    }

    /**
     * On finger up over a field, switches to the layout given here and shows the keyboard if it is
     * hidden. When that layout is the letter layout and the case was not lowercase, the letters
     * are reset to lowercase. It returns false, so the touch still reaches the field's own
     * handling, such as focus and cursor placement. A null controller makes it do nothing.
     */
    class KeyboardEditTextTouchListener(
        private val customizeKeyboard: CustomizeKeyboard?,
        private val keyboardType: KeyboardType = KeyboardType.LETTER
    ) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (customizeKeyboard != null && event.action == MotionEvent.ACTION_UP) {
                if (customizeKeyboard.keyboardType != keyboardType) {
                    customizeKeyboard.keyboardType = keyboardType
                    val newKeyboard = customizeKeyboard.getKeyboardByType()
                    if (keyboardType == KeyboardType.LETTER && customizeKeyboard.keyboardUpperState != KeyboardUpperState.Lowercase) {
                        customizeKeyboard.keyboardUpperState = KeyboardUpperState.Lowercase
                        customizeKeyboard.switchLetterCase(newKeyboard)
                    }
                    customizeKeyboard.keyboardView.keyboard = newKeyboard
                }
                customizeKeyboard.keyboardType = keyboardType
                if (customizeKeyboard.keyboardState != KeyboardState.SHOW) {
                    customizeKeyboard.showKeyboard()
                }
            }
            return false
        }

    }


    /**
     * Collects settings for CustomizeKeyboard; instances come from with() or create().
     * editTextList and keyboardView are lateinit and must be set before build(), which reads them
     * while copying.
     */
    open class Builder private constructor(val context: Context) {
        lateinit var editTextList: List<EditText>
        lateinit var keyboardView: KeyboardView
        var keyboardType: KeyboardType = KeyboardType.LETTER
        var keyboardState: KeyboardState = KeyboardState.HIDE
        var keyboardUpperState: KeyboardUpperState = KeyboardUpperState.Lowercase
        var keyboardDeleteBlock: ((EditText) -> Unit)? = null
        var keyboardDoneBlock: (() -> Unit)? = null

        companion object{

            fun with(context: Context) = Builder(context)

            /**
             * Declared as an extension inside the companion, so callers need the companion in
             * scope, as createBaseKeyboard has through Builder.run. It copies every setting into a
             * new Builder before constructing the keyboard.
             */
            fun Builder.build(): CustomizeKeyboard {
                val base = Builder(this.context)
                base.editTextList = this.editTextList
                base.keyboardView = this.keyboardView
                base.keyboardState = this.keyboardState
                base.keyboardType = this.keyboardType
                base.keyboardUpperState = this.keyboardUpperState
                base.keyboardDoneBlock = this.keyboardDoneBlock
                base.keyboardDeleteBlock = this.keyboardDeleteBlock
                return CustomizeKeyboard(base)
            }

        }

        /**
         * Returns a new Builder for the given context; none of this instance's settings are
         * carried over.
         */
        open fun create(context: Context): Builder {
            return Builder(context)
        }

        fun setEditTextList(editTextList: List<EditText>): Builder {
            this.editTextList = editTextList
            return this
        }

        fun setKeyboardView(keyboardView: KeyboardView): Builder {
            this.keyboardView = keyboardView
            return this
        }

        fun setKeyboardDeleteAction(keyboardDeleteBlock: ((EditText) -> Unit)?): Builder {
            this.keyboardDeleteBlock = keyboardDeleteBlock
            return this
        }

        fun setKeyboardDoneAction(keyboardDoneBlock: (() -> Unit)?): Builder {
            this.keyboardDoneBlock = keyboardDoneBlock
            return this
        }

        fun setKeyboardState(keyboardState: KeyboardState): Builder {
            this.keyboardState = keyboardState
            return this
        }

        fun setKeyboardType(keyboardType: KeyboardType): Builder {
            this.keyboardType = keyboardType
            return this
        }

        fun setKeyboardUpperState(keyboardUpperState: KeyboardUpperState): Builder {
            this.keyboardUpperState = keyboardUpperState
            return this
        }

    }

    /**
     * A no-op base, so initSimpleAnimation overrides only the start and end callbacks.
     */
    private open class SimpleAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
    }

}
