/*
 * Holds one radar series: its list of values plus an alpha level that starts at 128, both read and
 * replaced through the IRadarData getters and setters.
 */
package com.iflytek.component_cefrj.widget.radar;

import java.util.ArrayList;

public class RadarData extends ChartData implements IRadarData {


    /**
     * No range check is applied, so setAlpha stores whatever int it receives.
     */
    private int alpha = 128;
    private ArrayList<Float> value;


    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public ArrayList<Float> getValue() {
        return value;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setValue(ArrayList<Float> value) {
        this.value = value;
    }
}
