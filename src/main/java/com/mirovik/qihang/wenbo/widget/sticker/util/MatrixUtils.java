/*
 * Reads the translation terms of an android Matrix; each call copies all nine values into a new
 * array and returns one of them.
 */
package com.mirovik.qihang.wenbo.widget.sticker.util;

import android.graphics.Matrix;

/**
 * 读取矩阵的平移量
 */
public class MatrixUtils {

    public static float getTranslateX(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    public static float getTranslateY(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MTRANS_Y];
    }
}
