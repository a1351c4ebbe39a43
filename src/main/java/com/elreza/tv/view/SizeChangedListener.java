/*
 * A callback that receives a view's width and height in pixels after it is measured.
 */
package com.elreza.tv.view;

/**
 * View大小变更事件监听器
 * 
 */
public interface SizeChangedListener {
	public void onSizeChanged(int w, int h);
}
