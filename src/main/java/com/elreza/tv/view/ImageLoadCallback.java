package com.elreza.tv.view;

/**
 * 图片加载回调
 */
public interface ImageLoadCallback {
}
