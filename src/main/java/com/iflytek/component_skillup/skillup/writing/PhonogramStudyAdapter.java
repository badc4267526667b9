/*
 * Adapts a fixed list of fragments to ViewPagerWithPoint, giving the list size as page count and
 * the fragment at each position; page selection is ignored.
 */
package com.iflytek.component_skillup.skillup.writing;

import androidx.fragment.app.Fragment;

import com.iflytek.component_skillup.widget.ViewPagerWithPoint;

import java.util.List;

public class PhonogramStudyAdapter implements ViewPagerWithPoint.IViewPagerAdapter {

    private final List<Fragment> fragments;

    public PhonogramStudyAdapter(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItemView(int position) {
        // The list is read live, but the page count is captured in ViewPagerWithPoint.flushView,
        // so list changes need another flushView.
        return fragments.get(position);
    }

    @Override
    public void onPageSelected(int position) {

    }
}
