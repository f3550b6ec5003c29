package com.mirovik.qihang.wenbo.widget.recyclerview.viewpager;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * 滚动停下时把离中央最近的条目停到中央，一次停靠一页
 */
public class ViewPagerSnapHelper extends LinearSnapHelper {
}
