/*
 * Builds one shared list of 24 ARGB colors on the first request. They are grouped as black, white
 * and grays, then reds, yellows, and greens and blues, with one more color at the end. Later calls
 * return the same list object, so any change a caller makes to it is seen by every caller.
 */
package com.quaratec.editing.util;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * 描述：色票<br>
 */
public class ColorPalette {

    /**
     * Holds the colors for the whole process and stays empty until getColors first runs.
     */
    private static final ArrayList<Integer> colors = new ArrayList<>();

    public static ArrayList<Integer> getColors() {
        // The empty check serves as the built flag; clearing the list would make the next call
        // fill it again.
        if (colors.isEmpty()) {
            // 黑白灰
            colors.add(0xff000000);
            // Index 1 is this white, which ColorAdapter selects at start.
            colors.add(0xffFFFFFF);
            colors.add(Color.parseColor("#333333"));
            colors.add(Color.parseColor("#666666"));
            colors.add(Color.parseColor("#999999"));

            // 红色系
            colors.add(Color.parseColor("#DDAEA4"));
            colors.add(Color.parseColor("#C67670"));
            colors.add(Color.parseColor("#B5607D"));
            colors.add(Color.parseColor("#B83B5D"));
            colors.add(Color.parseColor("#D6447D"));
            colors.add(Color.parseColor("#D64431"));
            colors.add(Color.parseColor("#B7574C"));
            colors.add(Color.parseColor("#7F3728"));

            // 黄色系
            colors.add(Color.parseColor("#B66233"));
            colors.add(Color.parseColor("#D59D65"));
            colors.add(Color.parseColor("#F6E668"));
            colors.add(Color.parseColor("#F4E4B4"));

            // 绿色系、蓝色系
            colors.add(Color.parseColor("#74BD4E"));
            colors.add(Color.parseColor("#7EC681"));
            colors.add(Color.parseColor("#4B6B77"));
            colors.add(Color.parseColor("#6CB0F1"));
            colors.add(Color.parseColor("#2E51EC"));
            colors.add(Color.parseColor("#0000EA"));

            colors.add(Color.parseColor("#4E13EA"));
        }
        return colors;
    }
}
