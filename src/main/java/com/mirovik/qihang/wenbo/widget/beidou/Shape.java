/*
 * Two selectable shapes, BEI_DOU and CATALOG, each carrying a numeric code and a display name.
 */
package com.mirovik.qihang.wenbo.widget.beidou;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 形状选择
 */
public enum Shape {

	/** 北斗 */
	BEI_DOU(0, " 北斗"),

	/** 引导线 */
	CATALOG(1, "引导线");

	public static ChangeQuickRedirect changeQuickRedirect;

	private int    value;
	private String name;

	private Shape(int v, String n) {
		value = v;
		name = n;
	}

}
