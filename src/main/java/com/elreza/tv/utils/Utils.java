/*
 * Gathers device identity and environment data, sends it with each server request through the
 * native request method, and parses the XML reply with the caller's SAX handler. buildDeviceId
 * combines IMEI, MAC and IMSI, caching each in SharedPreferences as hex of AES output;
 * collectDeviceInfo adds model, network, operator, one battery reading and one accelerometer
 * sample, the last two delivered by BatteryReceiver and SensorListener into a buffer it polls.
 * getInstance must run before fetchAndParse, which reads the static instance.
 */
package com.elreza.tv.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class Utils {
	
	/**
	 * Created lazily by getInstance; fetchAndParse reads this field directly.
	 */
	private static Utils instance;
	private final String salt = "sampleuser";
	
	private Utils() {
	}
	
	public static Utils getInstance() {
		if (instance == null) {
			// 加载so
			System.loadLibrary("srl");
			
			// 单例模式
			instance = new Utils();
			
		}
		return instance;
	}
	
	
	/*************************************************************************************************************************************
	 *  封装device id，获取imei，防止修改
	 */
	public static String buildDeviceId(Context context) {
		// idReadStatus tracks the sources: 1 for an IMEI read from preferences, 2 for a freshly
		// read one, doubled for each new MAC or IMSI found and halved for each missing one.
		String deviceId = null;
		String imei = null;
		String mac = null;
		String imsi = null;
		int idReadStatus = 0;
		StringBuffer idBuffer = null;
		
		SharedPreferences pref = context.getSharedPreferences("wowoPrefs", Context.MODE_PRIVATE);
		
		
		//-------------------优先读取服务器返回的imei
		if(pref.getBoolean("imeireadonly",false)&& 
				!TextUtils.isEmpty(pref.getString("imei_from_server",""))){
			// When a server id is stored and the read-only flag is set, it alone is returned,
			// decrypted with its own password; idBuffer stays null.
			deviceId = decryptFromHex( pref.getString("imei_from_server",""), "~!requestkey!~");
			
		//---------------------------------------------------------------	
		}else{
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			
			SharedPreferences.Editor editor = pref.edit();
			
			// 读取IMEI
			boolean imeiReadOnly = pref.getBoolean("imeireadonly",false);
			// Stored identifiers are hex strings from encryptToHex, decrypted here with the same
			// password used to store them.
			String imeiInDb = pref.getString("imei", "");// local
			if (!TextUtils.isEmpty(imeiInDb)) {
				imei = decryptFromHex(imeiInDb, "123456!@#");
				deviceId = imei;
				idReadStatus = 1;
			} else if (!imeiReadOnly) {
				// Read from the device only while the read-only flag is unset; the result is
				// cached encrypted so later calls take the stored branch.
				imei = tm.getDeviceId();
				if (!TextUtils.isEmpty(imei)) {
					deviceId = imei;
					idReadStatus = 2;
					editor.putString("imei", encryptToHex(imei, "123456!@#")).commit();
				} else {
					deviceId = "";
				}
			} else {
				// Reached with the flag set but no stored IMEI, so this is the stored empty value.
				deviceId = imeiInDb;
				idReadStatus = 1;
			}
			// 读取MAC
			try {
				idBuffer = new StringBuffer();
				idBuffer.append(deviceId).append("-");
				mac = pref.getString("mac", "");
				if (!TextUtils.isEmpty(mac)) {
					mac = decryptFromHex(mac, "123456!@#");
				} else if (!imeiReadOnly) {
					WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
					mac = wm.getConnectionInfo().getMacAddress();
					if (!TextUtils.isEmpty(mac)) {
						// Trace: a fresh IMEI gives 2, a new MAC makes it 4, a missing IMSI halves
						// it to 2; since 2 > 1 the read-only flag is then saved.
						idReadStatus *= 2;
						editor.putString("mac", encryptToHex(mac, "123456!@#")).commit();
					} else {
						mac = "";
						idReadStatus /= 2;
					}
				}
				idBuffer.append(mac).append("-");
			} catch (Exception e) {
				// A failure while reading the MAC leaves just a separator, so the MAC part is
				// empty.
				idBuffer.append("-");
			}
			
			// 读取IMSI
			imsi = pref.getString("imsi", "");
			if (!TextUtils.isEmpty(imsi)) {
				imsi = decryptFromHex(imsi, "123456!@#");
			} else if (!imeiReadOnly) {
				imsi = tm.getSubscriberId();
				if (!TextUtils.isEmpty(imsi)) {
					idReadStatus *= 2;
					editor.putString("imsi", encryptToHex(imsi, "123456!@#")).commit();
				} else {
					imsi = "";
					idReadStatus /= 2;
				}
			}
			
			idBuffer.append(imsi);
			
			// 标记imei已获取，不开放imei更改权限
			if (idReadStatus > 1) {
				// Once set, this flag stops every later call from reading IMEI, MAC or IMSI from
				// the device; only stored values are used.
				editor.putBoolean("imeireadonly", true).commit();
			}
		}
		
		// Returns IMEI-MAC-IMSI, or the server-supplied id alone when the first branch ran.
		return idBuffer != null ? idBuffer.toString() : deviceId;
		
	}
	
	/**
	 * Encrypts the UTF-8 bytes and writes each cipher byte as two lowercase hex digits; any
	 * failure, including a null input, returns null.
	 */
	public static String encryptToHex(String content, String password) {
		String hexResult = null;
		try {
			byte[] result = encryptAes(content.getBytes("UTF-8"), password);
			StringBuffer resultStr = new StringBuffer(2 * result.length);
			for (int i = 0; i < result.length; i++) {
				int _result = result[i] & 0xff;
				String s = Integer.toHexString(_result);
				// Integer.toHexString drops leading zeros, so byte 0x0a gives "a" and needs a "0"
				// in front to keep two digits.
				if (1 == s.length()) {
					resultStr.append("0");
				}
				resultStr.append(s);
			}
			hexResult = resultStr.toString();
		} catch (Exception e) {
			
		}
		return hexResult;
	}
	
	/**
	 * Pads the password with '0' characters up to 32 chars or cuts it to 32, so an ASCII password
	 * yields a 32-byte key.
	 */
	private static SecretKeySpec buildKey(String key) {
		byte[] keyBytes = null;
		if (key == null) {
			key = "";
		}
		// 太短了 补位
		StringBuffer buffer = new StringBuffer(32);
		buffer.append(key);
		while (buffer.length() < 32) {
			buffer.append("0");
		}
		// 太长了 截断
		if (buffer.length() > 32) {
			buffer.setLength(32);
		}

		try {
			keyBytes = buffer.toString().getBytes("UTF-8");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return new SecretKeySpec(keyBytes, "AES");
	}
	
	/**
	 * Uses the provider's default mode and padding for "AES"; decryptAes asks for the same name,
	 * so stored values round-trip. Errors are printed and null is returned.
	 */
	private static byte[] encryptAes(byte[] content, String password) {
		byte[] cipherText = null;
		SecretKeySpec key = null;
		try {
			key = buildKey(password);
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			cipherText = cipher.doFinal(content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cipherText;
	}
	
	
	
	public static String getModel() {
		return Build.MODEL;
	}
	
	private static String decryptFromHex(String content, String password) {
		String result = null;
		try {
			byte[] b = null;
			// Each pair of hex digits becomes one byte, e.g. "0a1f" gives 0x0a, 0x1f; with an odd
			// length the last digit is ignored, and input shorter than two characters becomes an
			// empty array.
			if (null != content && content.length() >= 2) {
				b = new byte[content.length() / 2];
				for (int i = 0; i < b.length; i++) {
					b[i] = (byte) (Integer.parseInt(content.substring(i * 2, i
							* 2 + 2), 16) & 0xff);
				}
			} else {
				b = new byte[0];
			}
			// decryptAes returns null on failure, which leaves the result null too.
			b = decryptAes(b, password);
			if (null != b) {
				result = new String(b, "UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	
	/**
	 * Method Description: 判断网络类型:wifi or not
	 * 
	 * @param context
	 *            application context
	 * @return true: wifi is connected; false: connected network is not wifi
	 */
	public static boolean isWifiConnected(Context context) {
		boolean isWifi = false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the answer is false.
		if (null != info) {
			isWifi = info.getType() == ConnectivityManager.TYPE_WIFI;
		}
		return isWifi;
	}
	
	/**
	 * 解密
	 */
	private static byte[] decryptAes(byte[] content, String password) {
		byte[] cipherText = null;
		SecretKeySpec key = null;
		try {
			key = buildKey(password);
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, key);
			cipherText = cipher.doFinal(content);
		} catch (Exception e) {
			
		}
		return cipherText;
	}
	
	
	/***
	 * 采集安全码
	 */
	private String collectDeviceInfo(Context context) {
		// Builds "imei=..|imsi=..|mod=..|net=..|mno=.." and then waits for the battery and sensor
		// callbacks to append their "|dl=" and "|zl=" parts into infoBuffer itself; any non-Wi-Fi
		// network is labelled gprs.
		StringBuffer infoBuffer = new StringBuffer();
		
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// 设备串号
		infoBuffer.append("imei=").append(tm.getDeviceId());
		// 用户识别号
		infoBuffer.append("|imsi=").append(tm.getSubscriberId());
		// 型号
		infoBuffer.append("|mod=").append(Build.MODEL);
		// 网络类型
		infoBuffer.append("|net=").append(isWifiConnected(context) ? "wifi" : "gprs");
		
		// 移动网络编号
		infoBuffer.append("|mno=");
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String no = telManager.getNetworkOperator();
		// A code under three characters is replaced so the insert below cannot fail; e.g. "12345"
		// becomes "123,45", with the comma after the first three digits.
		no = (no == null || no.length() < 3) ? "00000" : no;
		StringBuffer noBuffer = new StringBuffer(no);
		noBuffer.insert(3, ",");
		infoBuffer.append(noBuffer.toString());
		
		// 电池信息
		IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// Receiver and listener get infoBuffer itself, so their appends land in the string this
		// method returns.
		BatteryReceiver receiver = new BatteryReceiver(this, infoBuffer);
		// 注册广播接收
		context.registerReceiver(receiver, batteryFilter);
		
		// 重力传感器
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(new SensorListener(this, infoBuffer, sensorManager), gravitySensor, SensorManager.SENSOR_DELAY_GAME);
		
		// 等待采集完成，也防止异常，设置超时
		long limitTime = System.currentTimeMillis();// 记录起始时间
		boolean timeout = false;
		// 已获取所有信息或超时则结束等待
		while (timeout == false) {
			// Spins without sleeping until both markers appear or more than 2000 ms have passed;
			// after a timeout the result lacks the missing parts.
			if ((infoBuffer.toString().contains("|dl") && infoBuffer.toString().contains("|zl"))
					|| System.currentTimeMillis() - limitTime > 2 * 1000) {
				timeout = true;
			}
		}
		
		return infoBuffer.toString();
	}
	
	/*************************************************************************************************************************************
	 * JNI调用，发送http请求
	 */
	public native String request(String version, String sessionid, String deviceid, String key, String url, int httpReqMode, String userAgent, List list);
	
	/*************************************************************************************************************************************
	 * 异常捕获机制
	 */
	public final void installCrashHandler() {
		// Replaces the process-wide default handler, so every thread without its own handler ends
		// in CrashHandler.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
	}
	
	public static String getCurrentTime(){
		Date date = new Date();
		String time;
		SimpleDateFormat simpleDateFormat;
		// 24-hour hours and minutes of the current time, e.g. "14:05".
		simpleDateFormat = new SimpleDateFormat("HH:mm");
		time = simpleDateFormat.format(date);
		return time;
	}
	
	/**
	 * 检查网络后向服务器发起请求，并用handler解析返回的XML
	 */
	public final void fetchAndParse(Context context, int classType, List resultList, DefaultHandler handler) {

		try {
			ConnectivityManager conManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo network = conManager != null ? conManager.getActiveNetworkInfo() : null;
			// Without a connected network an exception is thrown before any device data is
			// gathered, and the outer catch rethrows it.
			if ((network != null) && network.isConnected()) {
			} else {
				throw new Exception();
			}

			System.currentTimeMillis();
			
			String qingqiudeviceInfo = instance.collectDeviceInfo(context);
			// The device info string becomes one more element of the caller's list, which is
			// passed on to the native request.
			resultList.add(qingqiudeviceInfo);

			// 从资源文件中解出与服务器交互的密钥
			InputStream iss = context.getAssets().open("icon_point.png");
			// available() is taken as the whole asset length, and the asset is read in one call.
			int len = iss.available(); 
			byte []  buffer = new byte[len]; 
			iss.read(buffer);
			iss.close();
			
			byte[] key_byte = new byte[102];
			// The first 102 bytes are a key table; every later byte has the table byte at i % 102
			// subtracted, e.g. byte 102 uses entry 0 and byte 205 entry 1. An asset shorter than
			// 102 bytes makes the copy throw.
			System.arraycopy(buffer, 0, key_byte, 0, 102); // 事先取出对应的key
			
			byte[] key_all_byte = new byte[len-102];
			for(int i=102;i<len;i++) { 
				int key_index = i % 102;
				byte l = (byte) (buffer[i] - key_byte[key_index]);
				key_all_byte[i-102] = l;
			}
			
			SharedPreferences sp = context.getSharedPreferences("wowoPrefs", Context.MODE_PRIVATE);
			// A server address saved in preferences overrides the built-in one.
			String address = sp.getString("fortest_server_url", "");
			if (TextUtils.isEmpty(address))
				address = "http://mserver.example";
			String sessionid = sp.getString("sessionid", "");
			// classType is passed as the request mode, and the decoded bytes become the key string
			// in the platform charset.
			String result = request("1.3001", sessionid,
					Utils.buildDeviceId(context), new String(key_all_byte),
					address, classType, System.getProperty("http.agent"),
					resultList);
			// A null or empty reply skips parsing and returns normally, leaving the handler
			// untouched.
			if ((result != null) && !"".equals(result)) {
				System.currentTimeMillis();
				try {
					SAXParserFactory spf = SAXParserFactory.newInstance();
					spf.setNamespaceAware(true);
					// 禁止解析外部实体
					try {
						// Disables external entities where the parser supports it; if it does not,
						// parsing continues without these settings.
						spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
						spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (Exception ignored) {
					}
					ByteArrayInputStream bais = new ByteArrayInputStream(
							result.getBytes());
					XMLReader xr = spf.newSAXParser().getXMLReader();
					xr.setContentHandler(handler);
					xr.parse(new InputSource(bais));
				} catch (Exception e) {
					// A parse failure is replaced by a bare Exception, so the caller sees no
					// cause.
					throw new Exception();
				}
			}
		} catch (Throwable t) {
			// Every Throwable, checked or not, is rethrown as the same object through sneakyThrow.
			throw Utils.<RuntimeException>sneakyThrow(t);
		}
	}
	
	// 不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so a checked exception escapes without being
		// declared; the RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
	
}
