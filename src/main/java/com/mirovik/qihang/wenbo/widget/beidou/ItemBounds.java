/*
 * Stores one drawable node's geometry: the position it started at, its current position, a
 * separate offset, an integer drawing rectangle and a text label. The constructor makes the start
 * and current positions equal. Nothing here recomputes one value from another, so callers must
 * keep them in step themselves.
 */
package com.mirovik.qihang.wenbo.widget.beidou;

import android.graphics.Rect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 节点的辅助类
 */
public class ItemBounds implements Cloneable {

	public static ChangeQuickRedirect changeQuickRedirect;

	/***
	 * 初始位置
	 */
	private float initialX;
	private float initialY;
	/***
	 * 当前位置
	 */
	private float x;
	private float y;
	/***
	 * 位置的偏移量
	 */
	private float offsetX;
	private float offsetY;
	/***
	 * 绘制的边界
	 */
	private Rect  bounds;
	/**
	 * 绘制的字符串
	 */
	private String label;
	/**
	 * Initial and current positions start equal, and bounds starts as an empty Rect so the
	 * four-int setBounds can write into it at once.
	 */
	public ItemBounds(float x, float y) {
		this.x = x;
		this.y = y;
		this.initialX = x;
		this.initialY = y;
		this.bounds = new Rect();
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public float getInitialY() {
		return initialY;
	}

	public float getOffsetX() {
		return offsetX;
	}

	/**
	 * Unless the Robust redirect handles the call, super.clone copies every field and then bounds
	 * gets a new Rect. Moving the clone's bounds therefore leaves the original's untouched, while
	 * label stays a shared String. Returns null only if Object.clone throws.
	 */
	@Override
	public Object clone() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13551, new Class[0], Object.class);
		if (result.isSupported) {
			return result.result;
		}
		ItemBounds o = null;
		try {
			o = (ItemBounds) super.clone();
			if (o.bounds != null) {
				o.bounds = new Rect(o.bounds);
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	public float getOffsetY() {
		return offsetY;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/**
	 * Keeps the given Rect itself, not a copy, so later edits through either reference, including
	 * the four-int setBounds, reach both.
	 */
	public void setBounds(Rect bounds) {
		this.bounds = bounds;
	}

	public void setInitialY(float initialY) {
		this.initialY = initialY;
	}

	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}

	public String getLabel() {
		return label;
	}

	public Rect getBounds() {
		return bounds;
	}


	/**
	 * Mutates the held Rect in place rather than replacing it, so bounds must be non-null here.
	 */
	public void setBounds(int left, int top, int right, int bottom) {
		this.bounds.left = left;
		this.bounds.top = top;
		this.bounds.right = right;
		this.bounds.bottom = bottom;
	}

	public float getInitialX() {
		return initialX;
	}

	public void setInitialX(float initialX) {
		this.initialX = initialX;
	}
}
