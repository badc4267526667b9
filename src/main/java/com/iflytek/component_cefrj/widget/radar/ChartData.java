package com.iflytek.component_cefrj.widget.radar;

import android.graphics.Shader;

/**
 * Fill of one data set of a chart; without a shader the chart fills with its own colour.
 */
public class ChartData {

    private Shader shader;

    public Shader getShader() {
        return shader;
    }

    public void setShader(Shader shader) {
        this.shader = shader;
    }
}
