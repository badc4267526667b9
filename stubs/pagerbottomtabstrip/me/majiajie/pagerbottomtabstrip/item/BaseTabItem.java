// Stand-in for PagerBottomTabStrip's BaseTabItem: one tab of the bottom bar.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {
    public BaseTabItem(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);

    /** A count badge; 0 or less hides it. */
    public abstract void setMessageNumber(int number);

    /** A dot badge without a number. */
    public abstract void setHasMessage(boolean hasMessage);

    public abstract String getTitle();
}
