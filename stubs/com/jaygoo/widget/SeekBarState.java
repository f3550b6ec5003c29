// Stand-in for RangeSeekBar's thumb state (the library is not served): the value a thumb stands at.
package com.jaygoo.widget;

public class SeekBarState {

    public float value;
}
