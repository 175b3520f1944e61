// Stand-in for RangeSeekBar's com.jaygoo.widget.SeekBar: one thumb of a RangeSeekBar and the text shown above it.
package com.jaygoo.widget;

public class SeekBar {
    private final RangeSeekBar owner;
    String indicatorText;

    SeekBar(RangeSeekBar owner) {
        this.owner = owner;
    }

    public void setIndicatorText(String text) {
        indicatorText = text;
        owner.invalidate();
    }
}
