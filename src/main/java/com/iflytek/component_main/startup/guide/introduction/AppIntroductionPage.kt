/*
 * Shows a three-page swipeable introduction with a circle indicator and a tip line under the
 * pager. Each page change from ViewPager2 goes to the navigator, updates the tip text and posts to
 * the activity-shared GuideViewModel whether the last page is showing. A next event from that view
 * model moves one page forward, or reports the guide finished when already on the last page. parts
 * and bottomTips are read by the same position, so they must stay the same length.
 */
package com.iflytek.component_main.startup.guide.introduction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainFragmentAppIntroductionBinding
import com.iflytek.component_main.startup.guide.GuideViewModel
import com.iflytek.component_main.startup.guide.introduction.part.FirstPart
import com.iflytek.component_main.startup.guide.introduction.part.SecondPart
import com.iflytek.component_main.startup.guide.introduction.part.ThirdPart
import com.iflytek.component_main.widget.ScaleCircleNavigator
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.getToStringCompat

class AppIntroductionPage : BaseFragment() {

    private var _binding: MainFragmentAppIntroductionBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding: MainFragmentAppIntroductionBinding
        get() = _binding!!

    private val viewModel by activityViewModels<GuideViewModel>()

    /**
     * GuideVpAdapter builds new instances of these classes, copying their arguments, so these
     * objects are never shown themselves.
     */
    private val parts = listOf<BaseFragment>(
        FirstPart(),
        SecondPart(),
        ThirdPart()
    )


    /**
     * One string per entry in parts, matched by position; a shorter list throws in
     * setCurrentBottomTips.
     */
    private val bottomTips = listOf(
        R.string.main_guide_part1_bottom_intro,
        R.string.main_guide_part2_bottom_intro,
        R.string.main_guide_part3_bottom_intro
    )

    /**
     * Lazy so requireContext runs only once the fragment is attached, on first use in
     * onViewCreated.
     */
    private val navigator: ScaleCircleNavigator by lazy {
        ScaleCircleNavigator(requireContext()).apply {
            maxRadius = dp2pxInt(7f)
            minRadius = dp2pxInt(5f)
            circleSpacing = dp2pxInt(18f)
            circleCount = parts.size

            normalCircleColor = R.color.main_navigator_normal.getColorCompat()
            selectedCircleColor = R.color.main_navigator_select.getColorCompat()

            // Setting currentItem fires onPageSelected, so a tapped circle updates the tip and the
            // last-page flag just as a swipe does.
            circleClickListener = { index ->
                binding.viewPager.currentItem = index
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The base view is returned, and the inflated binding is placed inside it through
        // showContent.
        val parentView = super.onCreateView(inflater, container, savedInstanceState)
        _binding = MainFragmentAppIntroductionBinding.inflate(inflater, container, false)
        showContent(binding.root)
        return parentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewPager.apply {
            adapter = GuideVpAdapter(this@AppIntroductionPage, parts)
            // A limit of 3 keeps every one of the three pages alive instead of recreating them.
            offscreenPageLimit = 3
            setPageTransformer(MarginPageTransformer(1))
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    navigator.onPageSelected(position)
                    setCurrentBottomTips(position)
                    checkCurrentPage(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    navigator.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                    navigator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }
            })
        }

        binding.guideIndicator.navigator = navigator
        // Bound to the view lifecycle so the event only reaches a live binding.
        // A value already held when observing was handled by an earlier view, so it is skipped.
        var skipHeldEvent = viewModel.nextEventLiveData.value != null
        viewModel.nextEventLiveData.observe(viewLifecycleOwner) {
            // The flag only ever drops the first delivery, so every later event still reaches
            // safeMoveNext.
            if (skipHeldEvent) {
                skipHeldEvent = false
                return@observe
            }
            safeMoveNext()
        }
    }

    private fun checkCurrentPage(position: Int) {
        // With three parts only position 2 posts true; positions 0 and 1 post false.
        viewModel.approachLastPage.postValue(position == parts.size - 1)
    }

    private fun safeMoveNext() {
        // From item 1 this moves to 2; once at 2, the last index, a further next event finishes
        // the guide instead.
        if (binding.viewPager.currentItem < parts.size - 1) {
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        } else {
            viewModel.guideFinished()
        }
    }

    private fun setCurrentBottomTips(position: Int) {
        binding.bottomTips.text = bottomTips[position].getToStringCompat()
    }

}
