/*
 * Wraps plain title strings as tab entries for the FlycoTabLayout library, giving 0 for both the
 * selected and unselected icon ids.
 */
package com.zenvovel.common;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class SimpleTabEntry implements CustomTabEntity {
    private String title;

    public SimpleTabEntry(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }

    /**
     * Builds one entry per string in array order; an empty array gives an empty list, and a null
     * array throws at strings.length.
     */
    public static ArrayList<CustomTabEntity> asList(String[] strings) {
        ArrayList<CustomTabEntity> list = new ArrayList<>(strings.length);
        for (final String title : strings) {
            list.add(new SimpleTabEntry(title));
        }
        return list;
    }
}
