/*
 * Converts dp to pixels with the density stored in AppConstants, and turns a future date string
 * into a day, hour, minute and second countdown measured from now.
 */
package com.elreza.tv.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 转换工具类
 * 
 */
public final class ConvertUtils {
    
    /**
     * 转换DP转换成PX
     * 
     * @param dpValue dp数值
     * @return px数值
     */
    public static int dpToPx(final float dpValue) {
    	final float scale = AppConstants.density;
        // Adding 0.5 before truncating rounds to nearest; at density 1.5, 9 dp gives 13.5 + 0.5 =
        // 14 px. Density is 0 until something assigns it, which makes every result 0.
        return (int) (dpValue * scale + 0.5f);
    }
    
    
    /**
     * 转换时间，拆分为倒计时
     * @param date
     * @return
     */
	public static String[] splitCountdown(String date){
        String [] countDown=new String[4];
       DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
       Date d1 = null;
       Date d2 = null;
       try {
            d1 = df.parse(date);
            // Formatting and reparsing the current time drops its milliseconds, so the difference
            // is in whole seconds like the parsed target.
            String d3 = df.format(new Date());
            d2 = df.parse(d3);
            // 毫秒ms
            long diff = d1.getTime() - d2.getTime();
            // 天
            long diffDays = diff / (24 * 60 * 60 * 1000);
            // 时
            long diffHours = (diff % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            // 分
            long diffMinutes = (diff % (60 * 60 * 1000)) / (60 * 1000);
            // 秒
            long diffSeconds = (diff % (60 * 1000)) / 1000;
            // A past target makes every part zero or negative, e.g. 30 s ago gives 0, 0, 0, -30,
            // so null is returned; the exact current second gives all "0".
            if(diffDays<0||diffHours<0||diffMinutes<0||diffSeconds<0){
            	countDown=null;
            	return countDown;
            }else {
            countDown[0]=String.valueOf(diffDays);
            countDown[1]=String.valueOf(diffHours);
            countDown[2]=String.valueOf(diffMinutes);
            countDown[3]=String.valueOf(diffSeconds);
            return countDown;
            }
        } catch (Exception e) {
        	   e.printStackTrace();
        	   countDown=null;
        	return countDown;
        }
       
    }
}
