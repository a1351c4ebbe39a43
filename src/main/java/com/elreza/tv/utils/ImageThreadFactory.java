/*
 * Names each thread "img thread N" from an atomic counter starting at 1, so concurrent calls still
 * get distinct numbers, and gives every thread minimum priority for WoContext's pool.
 */
package com.elreza.tv.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class ImageThreadFactory implements ThreadFactory {
	
	private final AtomicInteger counter = new AtomicInteger(1);
	
	ImageThreadFactory(){
		
	}
	
	@Override
	public final Thread newThread(Runnable r) {
		Thread thread = new Thread(r, "img thread " + counter.getAndIncrement());
		// 降低优先级
		thread.setPriority(Thread.MIN_PRIORITY);
		return thread;
	}
}
