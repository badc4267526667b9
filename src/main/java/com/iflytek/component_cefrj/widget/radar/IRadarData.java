package com.iflytek.component_cefrj.widget.radar;

import android.graphics.Shader;

import java.util.ArrayList;

/**
 * One polygon of a radar chart: a value per axis, the fill's alpha and its shader.
 */
public interface IRadarData {

    int getAlpha();

    ArrayList<Float> getValue();

    void setAlpha(int alpha);

    void setValue(ArrayList<Float> value);

    Shader getShader();
}
