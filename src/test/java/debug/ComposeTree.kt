package debug

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

/**
 * A Compose screen draws its words itself, so the start reads them, and taps them, through its semantics tree as a
 * screen reader does: the texts in a window's Compose content, and a click on the nearest clickable holder of a text.
 */
object ComposeTree {
    private fun roots(v: View): List<RootForTest> = if (v.visibility != View.VISIBLE) emptyList()
    else listOfNotNull(v as? RootForTest) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    private fun all(v: View) = roots(v).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun text(n: SemanticsNode): String? = (n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
        ?: n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "))?.takeIf { it.isNotBlank() }

    /** A clickable node with no text of its own or below it (an image button): named "(button N)" by its order. */
    private fun unlabelled(n: SemanticsNode) = n.config.getOrNull(SemanticsActions.OnClick) != null && nodes(n).none { text(it) != null }

    private fun labels(v: View): List<Pair<String, SemanticsNode>> {
        var buttons = 0
        return all(v).mapNotNull { n -> (text(n) ?: if (unlabelled(n)) "(button ${++buttons})" else null)?.let { it to n } }
    }

    /** The texts (and content descriptions) shown in the window's Compose content, in drawing order, and its unlabelled buttons. */
    fun texts(v: View): List<String> = labels(v).map { it.first }

    /**
     * Clicks the nearest clickable node holding [target] (its text, content description or "(button N)"); false if there is
     * none, or if it is disabled: a finger on a disabled button does nothing.
     */
    fun tap(v: View, target: String): Boolean {
        val node = labels(v).firstOrNull { it.first.trim() == target }?.second ?: return false
        val holder = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        if (holder == null || SemanticsProperties.Disabled in holder.config) return false
        return holder.config[SemanticsActions.OnClick].action?.invoke() ?: false
    }

    /**
     * Where a finger lands on [word] inside a longer Compose text (a marked stretch of an essay that reads taps by position):
     * the Compose view and the word's middle in it; null if no text holds the word.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun wordAt(v: View, word: String, scroll: Boolean = true): Triple<View, Float, Float>? = roots(v).firstNotNullOfOrNull { root ->
        root.measureAndLayoutForTest() // laid out as a drawing would (nothing draws here)
        nodes(root.semanticsOwner.unmergedRootSemanticsNode).firstNotNullOfOrNull { n ->
            val at = text(n)?.takeIf { it.trim() != word }?.indexOf(word)?.takeIf { it >= 0 } ?: return@firstNotNullOfOrNull null
            val layouts = mutableListOf<TextLayoutResult>()
            n.config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layouts)
            val box = layouts.firstOrNull()?.getBoundingBox(at + word.length / 2)?.center ?: return@firstNotNullOfOrNull null
            val view = root as View
            // a word below the screen's end is first scrolled up to the middle, as a person's swipe does, and found again
            val below = n.positionInRoot.y + box.y - view.height * 0.8f
            val scrollBy = generateSequence(n) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.ScrollBy)?.action }
            if (below > 0 && scroll && scrollBy != null) {
                scrollBy(0f, below + view.height * 0.3f)
                // the swipe scrolls smoothly, on the frames of the app's clock and the real one together (as the start's wait)
                repeat(20) { Thread.sleep(50); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }
                return@firstNotNullOfOrNull wordAt(v, word, false)
            }
            Triple(view, n.positionInRoot.x + box.x, n.positionInRoot.y + box.y)
        }
    }

    /** Types [text] into the first Compose text field; false if there is none. */
    fun type(v: View, text: String): Boolean =
        all(v).firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.SetText)?.action }?.invoke(AnnotatedString(text)) ?: false
}
