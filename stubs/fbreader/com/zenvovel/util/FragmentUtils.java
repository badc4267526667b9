// Stand-in for the reader engine's com.zenvovel.util.FragmentUtils (not served): shows or hides an added fragment.
package com.zenvovel.util;

import androidx.fragment.app.Fragment;

public final class FragmentUtils {
    private FragmentUtils() {
    }

    public static void show(Fragment fragment) {
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    public static void hide(Fragment fragment) {
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }
}
