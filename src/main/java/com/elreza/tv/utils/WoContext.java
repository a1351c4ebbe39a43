/*
 * Application class that records itself in a static field and installs the crash handler at
 * startup. On first request it creates an image cache, a 50-thread pool built by
 * ImageThreadFactory and a pending list.
 */
package com.elreza.tv.utils;

import android.app.Application;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import com.elreza.tv.cache.ImageCache;

/**
 * 应用程序变量对象，用于存放全局变量
 *
 */
public class WoContext extends Application {
	
	public StringBuffer sharedBuffer = new StringBuffer();
	public int counter = 0;
	// 单例
	private static WoContext instance;
	// 变量1.数据存储, 应用级内存缓存实例
	private ImageCache dataStore;
	// 变量2.线程池管理类
	private ExecutorService threadPool;
	// 线程池工厂
	private static final ThreadFactory threadFactory = new ImageThreadFactory();
	// 变量3.请求链，无内存缓存加入
	private ArrayList pendingList;
	
	/**
	 * 初始化应用程序变量
	 */
	@Override
	public void onCreate() {
		// 单例
		instance = this;
		
		// 安全机制
		Utils utils = Utils.getInstance();
		// Utils.getInstance loads the native library first; the handler is installed before
		// super.onCreate, so failures from that call onward reach it.
		utils.installCrashHandler();
		
		super.onCreate();
	}
	
	/**
	 * 返回应用级内存缓存实例
	 */
	public final ImageCache getDataStore() {
		
		if (null == dataStore) {
			dataStore = ImageCache.create(this);
		}
		return dataStore;
	}
	
	/**
	 * 获取线程池管理者
	 */
	public final ExecutorService getThreadPool() {
		if (null == threadPool) {
			// Fifty low-priority named threads, created on the first call; later calls reuse the
			// same pool.
			threadPool = Executors.newFixedThreadPool(50, threadFactory);
		}
		return threadPool;
	}
	/**
	 * 图片获取失败时，无内存缓存的 链
	 */
	public final ArrayList getPendingList() {
		if (null == pendingList) {
			pendingList = new ArrayList();
		}
		return pendingList;
	}
}
