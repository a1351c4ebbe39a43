/*
 * Wraps each remote request in one method. The method reads stored session values from the
 * "wowoPrefs" preferences, adds the request's values to a list in a fixed order, and calls
 * Utils.fetchAndParse with an operation number and a parser handler. The handler's result is then
 * cast to the response type the method returns. login and bgLogin also send broadcasts based on
 * the response or on a stored flag. Null string arguments are mostly replaced by empty strings, so
 * every slot keeps its place in the list.
 */
package com.elreza.tv.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Display;

import com.elreza.tv.entity.GroupBuyDetail;
import com.elreza.tv.parser.BaseResponseHandler;
import com.elreza.tv.parser.BgLoginHandler;
import com.elreza.tv.parser.DefaultDetailHandler;
import com.elreza.tv.parser.DefaultListHandler;
import com.elreza.tv.parser.GoodsInfoHandler;
import com.elreza.tv.parser.LoginHandler;
import com.elreza.tv.parser.PayOrderHandler;
import com.elreza.tv.parser.PlaceOrderHandler;
import com.elreza.tv.parser.SearchGroupBuysHandler;
import com.elreza.tv.parser.SessionHandler;
import com.elreza.tv.parser.TwolvldetailHandler;
import com.elreza.tv.parser.WoWoUserHandler;
import com.elreza.tv.response.BaseResponse;
import com.elreza.tv.response.BgLoginResponse;
import com.elreza.tv.response.GoodsInfoResponse;
import com.elreza.tv.response.GroupBuysResponse;
import com.elreza.tv.response.LoginResponse;
import com.elreza.tv.response.PayOrderResponse;
import com.elreza.tv.response.PlaceOrderResponse;
import com.elreza.tv.response.TwolvldetailResponse;
import com.elreza.tv.response.WoWoUserResponse;
import com.elreza.tv.utils.AppConstants;
import com.elreza.tv.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 网络请求
 */
public final class WowoApi {

	/** 实例 */
	private static WowoApi instance = new WowoApi();

	/** 请求接口编号 */
	private final int loginOp = 0;
	/**
	 * Each number is passed as the operation argument of fetchAndParse by one method, e.g.
	 * nearbyOp by nearbyGroupBuys and filterOp by filterGroupBuys.
	 */
	private final int nearbyOp = 7;
	private final int cityOp = 13;
	private final int searchOp = 14;
	private final int twoLevelOp = 16;
	private final int goodsOp = 18;
	private final int placeOrderOp = 19;
	private final int payOrderOp = 20;
	@SuppressWarnings("unused")
	private final int opCode25 = 25;
	private final int bgLoginOp = 37;
	private final int filterOp = 48;
	private final int groupBuysOp = 49;
	@SuppressWarnings("unused")
	private final int opCode69 = 69;
	private final int baseOp = 91;
	private final int userInfoOp = 92;

	/** 工具 */
	private Utils utils = Utils.getInstance();

	/**
	 * 私有构造
	 */
	private WowoApi() {
	}

	/**
	 * 取唯一实例
	 * @return 实例
	 */
	public static WowoApi getInstance() {
		// The instance is built when the class loads, so no null check is needed here.
		return instance;
	}

	/**
	 * 获取团购列表
	 * @param context Context
	 * @param dish 团购详情
	 * @param categoryId 分类
	 * @param latLon 经纬度
	 * @param sortfield 排序类型
	 * @param sorttype 排序方式
	 * @param lon 经度
	 * @param lat 纬度
	 * @return 团购列表
	 */
	public GroupBuysResponse nearbyGroupBuys(Context context, GroupBuyDetail dish, String categoryId,
			String latLon, String sortfield, String sorttype, double lat, double lon) {

		if (dish != null) {
			dish.getSaleType();
		}
		// Session id and location are read from preferences on each call, so values written there
		// after an earlier call are used.
		final SharedPreferences sp = context.getSharedPreferences("wowoPrefs", Context.MODE_PRIVATE);
		final List values = new ArrayList();

		// The handler also gets dish, lat and lon, which are not in the request list. The result
		// is read back from the handler once fetchAndParse returns.
		final SessionHandler handler = new SessionHandler(context, dish, lat, lon);

		// Every method starts its list with this fixed string and, except login, puts the stored
		// session id in second place.
		values.add("1.3001");
		values.add(sp.getString("sessionid", ""));
		// A null categoryId becomes an empty string so later values keep their positions; an empty
		// one is sent as it is.
		values.add(categoryId == null ? "" : categoryId);
		// The stored lon_lat goes before the latLon argument, and both are sent in this order.
		values.add(sp.getString("lon_lat", ""));
		values.add(latLon == null ? "" : latLon);
		values.add(sortfield == null ? "" : sortfield);
		values.add(sorttype == null ? "" : sorttype);
		utils.fetchAndParse(context, nearbyOp, values, handler);

		return (GroupBuysResponse) handler.getResponse();
	}

	/**
	 * 搜索
	 * @param context Context
	 * @param keyword 关键字
	 * @param catoryId 分类
	 * @param area 商圈
	 * @param sortfield 排序
	 * @param sorttype 方式
	 * @param page 页
	 * @return 列表信息
	 */
	public GroupBuysResponse searchGroupBuys(Context context, String keyword, String catoryId, String area,
			String sortfield, String sorttype, String page) {

		final SharedPreferences sp = context.getSharedPreferences("wowoPrefs", Context.MODE_PRIVATE);
		final List values = new ArrayList();
		// SearchGroupBuysHandler parses the reply; the request carries eleven values.
		final SearchGroupBuysHandler handler = new SearchGroupBuysHandler(context);

		values.add("1.3001");
		values.add(sp.getString("sessionid", ""));
		// Unlike nearbyGroupBuys, the search sends the stored city name third and the stored
		// location fourth.
		values.add(sp.getString("cityname", ""));
		values.add(sp.getString("lon_lat", ""));
		values.add(keyword == null ? "" : keyword);
		values.add(catoryId == null ? "" : catoryId);
		values.add(area == null ? "" : area);
		values.add(sortfield == null ? "" : sortfield);
		values.add(sorttype == null ? "" : sorttype);
		// A fixed empty value sits between sorttype and page, so page is the eleventh value.
		values.add("");
		values.add(page == null ? "" : page);
		utils.fetchAndParse(context, searchOp, values, handler);

		return (GroupBuysResponse) handler.getResponse();
	}

	/**
	 * 获取指定的列表
	 * @param context Context
	 * @param cat 分类
	 * @param orderfield 排序
	 * @param page 页
	 * @return 列表
	 */
	public GroupBuysResponse groupBuys(Context context, String cat, String orderfield, String page) {
		final SharedPreferences sp = context.getSharedPreferences("wowoPrefs", Context.MODE_PRIVATE);
		final List values = new ArrayList();
		// Parsed by DefaultListHandler; the result is cast to GroupBuysResponse, like the two
		// search methods.
		final DefaultListHandler handler = new DefaultListHandler(context);
		values.add("1.3001");
		values.add(sp.getString("sessionid", ""));
		values.add(sp.getString("cityname", ""));
		values.add(sp.getString("lon_lat", ""));

		values.add(cat == null ? "" : cat);
		values.add(orderfield == null ? "" : orderfield);
		values.add(page == null ? "" : page);
		utils.fetchAndParse(context, groupBuysOp, values, handler);

		return (GroupBuysResponse) handler.getResponse();
	}

	/**
	 * Sends a filter request with twelve values: the four shared leading values, then the filter
	 * arguments in parameter order.
	 */
	public GroupBuysResponse filterGroupBuys(Context context, String sp_type, String cat, String orderfield,
			String area, String brand, String ordertype, String ordervalue, String pvType) {
		final SharedPreferences sp = context.getSharedPreferences("wowoPrefs", Context.MODE_PRIVATE);
		final List values = new ArrayList();
		final DefaultDetailHandler handler = new DefaultDetailHandler(context);
		values.add("1.3001");
		values.add(sp.getString("sessionid", ""));
		values.add(sp.getString("cityname", ""));
		values.add(sp.getString("lon_lat", ""));
		// Null or empty sp_type and orderfield fall back to "1", e.g. filterGroupBuys(ctx, "",
		// null, null, ...) sends "1" for both; the other arguments only map null to "".
		values.add(TextUtils.isEmpty(sp_type) ? "1" : sp_type);
		values.add(cat == null ? "" : cat);
		values.add(TextUtils.isEmpty(orderfield) ? "1" : orderfield);
		values.add(area == null ? "" : area);
		values.add(brand == null ? "" : brand);
		values.add(ordertype == null ? "" : ordertype);
		values.add(ordervalue == null ? "" : ordervalue);
		values.add(pvType == null ? "" : pvType);
		utils.fetchAndParse(context, filterOp, values, handler);

		return (GroupBuysResponse) handler.getResponse();
	}

	/**
	 * 登录
	 * @param context Context
	 * @param cityName 城市名，为空时取已保存的城市
	 * @return 登录结果
	 */
	public LoginResponse login(Context context, String cityName) {
		final SharedPreferences sp = context.getSharedPreferences("wowoPrefs", Context.MODE_PRIVATE);
		final List values = new ArrayList();
		final LoginHandler handler = new LoginHandler(context);
		// Read up front but used only when cityName is null; an empty cityName is sent as it is.
		final String cname = sp.getString("cityname", "");
		values.add("1.3001");
		values.add("1.0.0");
		// The values are sent in this order: the fixed leading string, a second fixed string, the
		// device id, the city, a fixed code, the device model or "", three empty slots and the
		// flag below.
		values.add(Utils.buildDeviceId(context));
		values.add(cityName == null ? cname : cityName);
		values.add("10071");
		values.add(Utils.getModel() == null ? "" : Utils.getModel());
		values.add("");
		values.add("");
		values.add("");
		// Sends "1" while no imei_from_server value is stored or the stored value is empty, and
		// "0" once one is stored.
		values.add(TextUtils.isEmpty(sp.getString("imei_from_server", "")) ? "1" : "0");
		utils.fetchAndParse(context, loginOp, values, handler);

		final LoginResponse response = (LoginResponse) handler.getResponse();

		String mu = response.getMu();

		/** 有返回值时发广播 */
		if (mu != null && !"".equals(mu)) {
			final Intent intent = new Intent("com.elreza.tv.10003");

			final String[] loginInfo = new String[3];

			loginInfo[0] = response.getMu();
			loginInfo[1] = response.getDownload();
			loginInfo[2] = response.getUpgradeprompt();

			intent.putExtra("login", loginInfo);

			context.sendBroadcast(intent);
		}

		return response;
	}

	/**
	 * 获取商品详情
	 * @param context Context
	 * @param dealId 商品ID
	 * @param source 来源
	 * @return 包含商品详情的响应结果
	 */
	public GoodsInfoResponse goodsInfo(Context context, String dealId, String source, String city_dealid) {
		final SharedPreferences sp = context.getSharedPreferences("wowoPrefs", Context.MODE_PRIVATE);
		final List values = new ArrayList();
		final GoodsInfoHandler handler = new GoodsInfoHandler(context);

		values.add("1.3001");
		values.add(sp.getString("sessionid", ""));
		// dealId, source and city_dealid follow the session id in parameter order, and each null
		// becomes an empty string.
		values.add(dealId == null ? "" : dealId);
		values.add(source == null ? "" : source);
		values.add(city_dealid == null ? "" : city_dealid);
		utils.fetchAndParse(context, goodsOp, values, handler);

		return (GoodsInfoResponse) handler.getResponse();
	}

	/**
	 * 后台登录请求
	 * @param context 必须为Activity
	 * @return 登录回调
	 */
	public BgLoginResponse bgLogin(Context context) {
		final SharedPreferences sp = context.getSharedPreferences("wowoPrefs", Context.MODE_PRIVATE);
		final List values = new ArrayList();

		final BgLoginHandler pdh = new BgLoginHandler(context);

		values.add("1.3001");
		values.add(sp.getString("sessionid", ""));
		values.add(sp.getString("cityname", ""));
		values.add(Utils.getModel());
		// context must be an Activity, otherwise this cast throws ClassCastException. The display
		// size is sent as "width,height", e.g. "1280,720".
		final Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		values.add("" + display.getWidth() + "," + display.getHeight());
		values.add(sp.getString("onlinetime", ""));
		// The flag stored under AppConstants.weatherLoginKey and the Wi-Fi state are each sent as
		// "1" or "0".
		values.add(sp.getBoolean(AppConstants.weatherLoginKey, false) ? "1" : "0");
        values.add(Utils.isWifiConnected(context)?"1":"0");
		// The stored stamps are sent back as read, and are empty when never stored.
		values.add(sp.getString("qsstamp", ""));
		values.add(sp.getString("osstamp", ""));
		values.add(sp.getString("citystamp", ""));
		values.add(sp.getString("hotcitystamp", ""));
		values.add(sp.getString("hasnew_msgstamp", ""));
		
		// Two more stored ids close the list, for fifteen values in all; each is empty when
		// absent.
		values.add(sp.getString("baidu_userid", ""));
		values.add(sp.getString("baidu_channelid", ""));

		utils.fetchAndParse(context, bgLoginOp, values, pdh);

		// Checked only after fetchAndParse returns, so the broadcast depends on the flag as stored
		// at that moment.
		if (sp.getBoolean("hasnewmsg", false)) {
			context.sendBroadcast(new Intent("wowo10005"));
		}

		return (BgLoginResponse) pdh.getResponse();
	}

	/**
	 * 下订单
	 * @param context Context
	 * @param dealid 商品ID
	 * @param number 数量
	 * @param phone 手机号
	 * @param paytype 支付方式
	 * @param shopid 分店ID
	 * @param price 价格
	 * @param cityName 当前城市
	 * @param msg 留言
	 * @param couponsId 优惠券ID
	 * @return 下单回调
	 */
	public PlaceOrderResponse placeOrder(Context context, String dealid, String number, String phone,
			String paytype, String shopid, String price, String cityName, String msg, String couponsId) {
		final SharedPreferences sp = context.getSharedPreferences("wowoPrefs", Context.MODE_PRIVATE);
		final List values = new ArrayList();
		final PlaceOrderHandler pdh = new PlaceOrderHandler(context);

		values.add("1.3001");
		values.add(sp.getString("sessionid", ""));
		values.add(dealid == null ? "" : dealid);
		values.add(number == null ? "" : number);
		values.add(phone == null ? "" : phone);
		values.add(paytype == null ? "" : paytype);
		values.add(shopid == null ? "" : shopid);
		// Two fixed "0" values fill the eighth and eleventh slots, around price and the stored
		// placeorder timestamp.
		values.add("0");
		values.add(price == null ? "" : price);
		values.add(sp.getString("placeorder_tmstamp", ""));
		values.add("0");
		values.add(sp.getString("lon_lat", ""));
		// A null cityName falls back to the stored loccityname, not the cityname key the other
		// methods use.
		values.add(cityName == null ? sp.getString("loccityname", "") : cityName);
		values.add(msg == null ? "" : msg);
		values.add(couponsId == null ? "" : couponsId);
		StringBuffer orderPostion = new StringBuffer();
		values.add(TextUtils.isEmpty(orderPostion.toString()) ? "" : orderPostion.toString());
		utils.fetchAndParse(context, placeOrderOp, values, pdh);

		return (PlaceOrderResponse) pdh.getResponse();
	}

	/**
	 * 支付订单
	 * @param context Context
	 * @param orderid 订单ID
	 * @param paytype 支付方式
	 * @param price 价格
	 * @param paypwd 支付密码
	 * @param message 留言
	 * @param saler_cardno 卡号
	 * @return 支付回调
	 */
	public PayOrderResponse payOrder(Context context, String orderid, String paytype, String price, String paypwd,
			String message, String saler_cardno) {
		final SharedPreferences sp = context.getSharedPreferences("wowoPrefs", Context.MODE_PRIVATE);
		final List values = new ArrayList();
		final PayOrderHandler pdh = new PayOrderHandler(context);

		values.add("1.3001");
		values.add(sp.getString("sessionid", ""));
		values.add(orderid == null ? "" : orderid);
		values.add(paytype == null ? "" : paytype);
		values.add(price == null ? "" : price);
		values.add(paypwd == null ? "" : paypwd);
		// The stored payorder timestamp sits between paypwd and message.
		values.add(sp.getString("payorder_tmstamp", ""));
		values.add(message == null ? "" : message); // 留言
		values.add(saler_cardno == null ? "" : saler_cardno);
		utils.fetchAndParse(context, payOrderOp, values, pdh);

		return (PayOrderResponse) pdh.getResponse();
	}

	/**
	 * 获取二级详情
	 * @param context Context
	 * @param imagesize 图片尺寸
	 * @param dealId 商品ID
	 * @return 包含二级详情的响应结果
	 */
	public TwolvldetailResponse twoLevelDetail(Context context, String imagesize, String dealId) {
		final SharedPreferences sp = context.getSharedPreferences("wowoPrefs", Context.MODE_PRIVATE);
		final List values = new ArrayList();
		// imagesize goes both to the handler and, as the third value, to the request.
		final TwolvldetailHandler handler = new TwolvldetailHandler(context, imagesize);

		values.add("1.3001");
		values.add(sp.getString("sessionid", ""));
		values.add(imagesize == null ? "" : imagesize);
		values.add(dealId == null ? "" : dealId);
		utils.fetchAndParse(context, twoLevelOp, values, handler);

		return (TwolvldetailResponse) handler.getResponse();
	}

	/**
	 * 通用request接口
	 * @param context Context
	 * @param url 跳转接口
	 * @param data 参数
	 * @return Response
	 */
	public BaseResponse baseRequest(Context context, String url, String data) {
		final SharedPreferences sp = context.getSharedPreferences("wowoPrefs", Context.MODE_PRIVATE);
		final List values = new ArrayList();
		final BaseResponseHandler handler = new BaseResponseHandler(context);

		values.add("1.3001");
		values.add(sp.getString("sessionid", ""));
		// TextUtils.isEmpty maps both null and "" to an empty string, so url and data are never
		// null in the list.
		values.add(TextUtils.isEmpty(url) ? "" : url);
		values.add(sp.getString("cityname", ""));
		values.add(TextUtils.isEmpty(data) ? "" : data);
		utils.fetchAndParse(context, baseOp, values, handler);
		// getResponse already has a type assignable to BaseResponse, so no cast is needed.
		return handler.getResponse();
	}

	/**
	 * 获取用户名，手机号，邮箱
	 * 
	 * @param context
	 * @param username
	 *            可以为空
	 * @param mobile
	 *            可以为空
	 * @param email
	 *            可以为空
	 * @return
	 */
	public WoWoUserResponse userInfo(Context context, String username, String mobile, String email) {
		final SharedPreferences sp = context.getSharedPreferences("wowoPrefs", Context.MODE_PRIVATE);
		final List values = new ArrayList();

		final WoWoUserHandler handler = new WoWoUserHandler(context);

		values.add("1.3001");
		values.add(sp.getString("sessionid", ""));
		// The stored city name sits between username and mobile, so the order is username, city,
		// mobile, email.
		values.add(TextUtils.isEmpty(username) ? "" : username);// 用户名
		values.add(sp.getString("cityname", ""));
		values.add(TextUtils.isEmpty(mobile) ? "" : mobile);
		values.add(TextUtils.isEmpty(email) ? "" : email);// 邮箱

		utils.fetchAndParse(context, userInfoOp, values, handler);

		return (WoWoUserResponse) handler.getResponse();
	}


}
