/*
 * Lays out five fixed-size views under FlowLayoutManager in a RecyclerView measured to 350 px
 * wide, and checks where rows wrap and how tall the list measures.
 */
package com.iflytek.library_business.widget

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FlowLayoutManagerTest {

    /**
     * Each item view is 100 by 40 through its LayoutParams, so every position follows from the
     * item index alone.
     */
    private class BoxAdapter(private val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(100, 40)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getItemCount() = count
    }

    @Test
    fun itemsThatDoNotFitTheRowWrapToTheNextRowAndTheListGrowsToHoldThem() {
        val rv = RecyclerView(RuntimeEnvironment.getApplication())
        rv.layoutManager = FlowLayoutManager()
        rv.adapter = BoxAdapter(5)

        // Height is only capped, not fixed, so the measured 80 comes from the layout manager's
        // rows: two rows of 40.
        rv.measure(
            View.MeasureSpec.makeMeasureSpec(350, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST)
        )
        rv.layout(0, 0, rv.measuredWidth, rv.measuredHeight)

        // 3 boxes of 100 fit in 350; the 4th starts the second row at the left edge.
        assertEquals(80, rv.measuredHeight)
        // The fourth box would end at 300 + 100 = 400 > 350, so it wraps to x 0 and y 40, and the
        // fifth follows at x 100.
        assertEquals(listOf(0, 100, 200, 0, 100), (0 until rv.childCount).map { rv.getChildAt(it).left })
        assertEquals(listOf(0, 0, 0, 40, 40), (0 until rv.childCount).map { rv.getChildAt(it).top })
    }
}
