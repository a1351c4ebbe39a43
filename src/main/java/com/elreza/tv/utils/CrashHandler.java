/*
 * Once Utils.installCrashHandler sets it as the default, logs any uncaught exception's full stack
 * trace under tag CrashHandler, calls AppConstants.reset and kills its own process.
 */
package com.elreza.tv.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * @describe 未捕获异常处理器
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	final Utils utils;
	
	CrashHandler(Utils utils)
	{
        this.utils = utils;
	}
	
	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw, true);
		
		ex.printStackTrace(pw);
		android.util.Log.e("CrashHandler", sw.toString());

		AppConstants.reset();
		// 结束进程退出应用程序
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
