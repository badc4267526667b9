// Stand-in for MagicIndicator's IPagerNavigator: what a MagicIndicator forwards the pager's scrolling to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
