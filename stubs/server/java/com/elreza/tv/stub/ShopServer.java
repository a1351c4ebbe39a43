/*
 * Serves form-encoded POSTs on a loopback port with XML replies built from a pipe-separated
 * catalogue that is loaded once in the constructor, and serves PNG files under /img/. handle
 * splits the body into op, a positional list p0..pN and did, and answer then dispatches on op to a
 * builder that assembles its reply with tag and esc. Sessions, issued codes, orders and the serial
 * counter are instance state, reached only through the synchronized handle and codeFor. An order
 * must go through op 18, then 19, then 20: goodsInfo creates it, placeOrder sets its amount, and
 * payOrder refuses it until that amount is set. A successful payorder reply always carries
 * paystate 0.
 */
package com.elreza.tv.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

/**
 * Stub shop server: a small stand-in for the app's shop server, which can't be had. It answers the
 * ops that WowoApi sends through the srl stand-in (stubs/srl, a POSTed form of op and p0..pN) with
 * the XML the app's parser package reads, doing the work from stubs/server/catalogue.txt, and it
 * serves the placeholder images of stubs/server/img/ at /img/&lt;name&gt;.png. Both are found
 * relative to the working directory, the project root.
 * <p>
 * Start it with {@link #start()}, point the app's "fortest_server_url" preference at {@link #url()}
 * and end it with {@link #stop()}. The identify codes it issues are printed to stdout (the SMS
 * gateway's stand-in) and can be read with {@link #codeFor(String)}. Payment is not rebuilt:
 * every order stays unpaid.
 */
public final class ShopServer {
	private static final Path DIR = Paths.get("stubs", "server");
	private static final int PAGE_SIZE = 4;
	private static final List<String> DEAL_PARTS = Arrays.asList("vendor", "notice", "price", "thumb",
			"remind", "more", "info", "item");
	// Fields of a deal record, see catalogue.txt
	private static final int ID = 1, CITY = 2, CATEGORY = 3, TOPIC = 4, VENDOR = 5, TITLE = 6, LTITLE = 7,
			PRICE = 8, FIRSTPRICE = 9, IMG = 10, TAGS = 11, MIN = 12, MAX = 13, DAYS = 14, SOLD = 15,
			SCORE = 16, SCORE_USERS = 17;

	private final HttpServer server;
	private final Map<String, List<String[]>> records = new HashMap<>();
	private final Map<String, String[]> deals = new LinkedHashMap<>();
	private final Map<String, List<String[]>> dealParts = new HashMap<>();
	private final long loadedAt = System.currentTimeMillis();
	private final String stamp = String.valueOf(loadedAt / 1000);
	/** session id -> phone of the logged-in user, "" before login */
	private final Map<String, String> sessions = new HashMap<>();
	/** phone -> identify code */
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, Order> orders = new HashMap<>();
	private final Random random = new SecureRandom();
	private int serial;

	private static final class Order {
		final String dealId;
		String amount;

		Order(String dealId) {
			this.dealId = dealId;
		}
	}

	private ShopServer() throws IOException {
		for (String line : Files.readAllLines(DIR.resolve("catalogue.txt"), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#"))
				continue;
			String[] f = line.split("\\|", -1);
			if ("deal".equals(f[0]))
				deals.put(f[ID], f);
			else if (DEAL_PARTS.contains(f[0]))
				dealParts.computeIfAbsent(f[1], k -> new ArrayList<>()).add(f);
			else
				records.computeIfAbsent(f[0], k -> new ArrayList<>()).add(f);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/", this::handle);
	}

	/** Loads the catalogue and serves on 127.0.0.1 at a free port. */
	public static ShopServer start() throws IOException {
		ShopServer s = new ShopServer();
		s.server.start();
		return s;
	}

	/** "http://127.0.0.1:PORT", the value for the app's fortest_server_url preference. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The identify code last issued for this phone, or null. */
	public synchronized String codeFor(String phone) {
		return codes.get(phone);
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String host = ex.getRequestHeaders().getFirst("Host");
			String base = host != null ? "http://" + host : url();
			if (path.startsWith("/img/")) {
				Path file = DIR.resolve("img").resolve(path.substring(5));
				if (!path.substring(5).matches("\\w+\\.png") || !Files.isRegularFile(file)) {
					ex.sendResponseHeaders(404, -1);
					return;
				}
				send(ex, "image/png", Files.readAllBytes(file));
				return;
			}
			if (!"POST".equals(ex.getRequestMethod())) {
				ex.sendResponseHeaders(405, -1);
				return;
			}
			Map<String, String> form = new HashMap<>();
			for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			List<String> p = new ArrayList<>();
			for (int i = 0; form.containsKey("p" + i); i++)
				p.add(form.get("p" + i));
			String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
					+ answer(String.valueOf(form.get("op")), p, form.getOrDefault("did", ""), base);
			send(ex, "text/xml; charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
	}

	/** Each value is read at the position the app's caller puts it (shared/protocol.md §2). */
	private String answer(String op, List<String> p, String did, String base) {
		switch (op) {
		case "0":
			return login(arg(p, 3), did, base);
		case "37":
			return bgLogin();
		case "49":
			return list("groupbuys", p, arg(p, 5), d -> d[CATEGORY].equals(arg(p, 4)), base);
		case "48":
			return list("filtergroupbuys", p, arg(p, 10), d -> d[TOPIC].equals(arg(p, 7)), base);
		case "14":
			String keyword = htmlDecode(arg(p, 5)).toLowerCase(Locale.ROOT);
			return list("search", p, arg(p, 6), d -> matches(d, keyword), base);
		case "7":
			return detail(deals.get(arg(p, 2)), arg(p, 3), base);
		case "16":
			return moreDetail(deals.get(arg(p, 2)), base);
		case "91":
			return sendCode(arg(p, 2));
		case "92":
			return userLogin(arg(p, 2), arg(p, 4));
		case "18":
			return goodsInfo(deals.get(arg(p, 3)), arg(p, 1));
		case "19":
			return placeOrder(arg(p, 2), arg(p, 4), arg(p, 5));
		case "20":
			return payOrder(arg(p, 2), base);
		default:
			return error("", "unknown op " + op);
		}
	}

	private String login(String cityName, String did, String base) {
		String[] city = null;
		for (String[] c : rows("city"))
			if (!cityName.isEmpty() && (cityName.equals(c[2]) || cityName.equals(c[1]) || cityName.equals(c[3])))
				city = c;
		if (city == null)
			return error("login", "该城市暂未开通");
		// The device id is "<imei>-<mac>-<imsi>", or the imei alone once the app keeps the server's.
		String imei = did.split("-", 2)[0];
		StringBuilder x = new StringBuilder(tag("resp", "cmd", "login", "ret", "0", "txt", "", "sessionid",
				newSession(""), "categorystamp", stamp, "tgbcstamp", stamp, "runadsstamp", stamp, "imei",
				imei.isEmpty() ? null : imei)).append(">\n<gbcategory>");
		for (String[] c : rows("category"))
			x.append(tag("item", "id", c[1], "name", c[2])).append("/>");
		x.append("</gbcategory>\n<tgbc>");
		List<String[]> topics = rows("topic");
		for (String[] t : topics.subList(0, Math.min(8, topics.size())))
			x.append(tag("item", "id", t[1], "name", t[2], "imgurl", img(base, t[3]))).append("/>");
		x.append("</tgbc>\n<runads>");
		for (String[] a : rows("ad"))
			x.append(tag("item", "type", a[1], "cn", a[3], "imgurl", img(base, a[4]), "showtime", "5", "desc", a[3],
					"browsertype", a[5], "id", a[2])).append("/>");
		return x.append("</runads>\n</resp>").toString();
	}

	private String bgLogin() {
		StringBuilder x = new StringBuilder(tag("resp", "cmd", "bglogin", "ret", "0", "txt", "", "citystamp",
				stamp, "hw", join("hotword"), "hcstamp", stamp, "hc", join("hotcity"))).append(">\n<citys>");
		for (String[] c : rows("city"))
			x.append(tag("city", "code", c[1], "name", c[2], "py", c[3])).append("/>");
		x.append("</citys>\n<ts>");
		for (String[] t : rows("tag"))
			x.append(tag("item", "id", t[1], "name", t[2])).append("/>");
		return x.append("</ts>\n</resp>").toString();
	}

	/** One page of the city's (#2) deals that match, from the cursor on. */
	private String list(String cmd, List<String> p, String cursor, Predicate<String[]> match, String base) {
		List<String[]> found = new ArrayList<>();
		for (String[] d : deals.values())
			if ((arg(p, 2).isEmpty() || arg(p, 2).equals(d[CITY])) && match.test(d))
				found.add(d);
		// A cursor that is not one to nine digits restarts at 0, and a cursor past the end is
		// clamped to the end, so a page can be empty. For example, with 5 matches, cursor 4 gives
		// from 4 and to 5, so hm is 0 and p is "".
		int from = cursor.matches("\\d{1,9}") ? Math.min(Integer.parseInt(cursor), found.size()) : 0;
		int to = Math.min(from + PAGE_SIZE, found.size());
		boolean more = to < found.size();
		String resp = tag("resp", "cmd", cmd, "ret", "0", "txt", "", "gbstamp", stamp, "hm", more ? "1" : "0",
				"sc", String.valueOf(found.size()), "p", more ? String.valueOf(to) : "");
		if (from == to)
			return resp + "/>";
		StringBuilder x = new StringBuilder(resp).append(">\n");
		for (String[] d : found.subList(from, to))
			x.append(gb(d, arg(p, 3), base)).append("/>\n");
		return x.append("</resp>").toString();
	}

	private boolean matches(String[] d, String keyword) {
		StringBuilder text = new StringBuilder(d[TITLE]).append('\n').append(d[LTITLE]).append('\n').append(d[VENDOR]);
		for (String[] v : parts(d, "vendor"))
			text.append('\n').append(v[3]);
		return text.toString().toLowerCase(Locale.ROOT).contains(keyword);
	}

	/** The deal's gb start tag, left open. */
	private String gb(String[] d, String lonLat, String base) {
		List<String[]> vendors = parts(d, "vendor");
		String district = vendors.isEmpty() ? "" : vendors.get(0)[8];
		String distance = vendors.isEmpty() ? null : distance(lonLat, vendors.get(0));
		// Discount is the price over the first price in tenths, kept to one decimal and rounded
		// half up. For example, 98 against 168 gives 980 / 168 = 5.833…, so the value is "5.8".
		String discount = new BigDecimal(d[PRICE]).multiply(BigDecimal.TEN)
				.divide(new BigDecimal(d[FIRSTPRICE]), 1, RoundingMode.HALF_UP).toPlainString();
		String closeTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
				.format(new Date(loadedAt + Long.parseLong(d[DAYS]) * 24 * 3600 * 1000));
		return tag("gb", "id", d[ID], "mtitle", d[TITLE], "title", d[TITLE], "ltitle", d[LTITLE], "img",
				img(base, d[IMG]), "largeimg", img(base, d[IMG]), "vendorname", d[VENDOR], "firstprice",
				d[FIRSTPRICE], "price", d[PRICE], "discount", discount, "buyercount", d[SOLD], "salecount", d[SOLD],
				"closetime", closeTime, "groupstate", "1", "canbuy", "1", "dt", distance != null ? distance : district,
				"ny", district, "cid", d[CATEGORY], "tc", d[TAGS], "canrefund", d[TAGS].contains("1") ? "1" : "0",
				"wifilimgsuf", "", "wifisimgsuf", "", "city", d[CITY], "cmtscore", d[SCORE], "cmtusers",
				d[SCORE_USERS], "hascmt", "1", "vendercount", String.valueOf(vendors.size()));
	}

	/** Distance from the user's "lon,lat" to the vendor, or null when the position is unknown. */
	private static String distance(String lonLat, String[] vendor) {
		String[] ll = lonLat.split(",");
		try {
			double lon1 = Math.toRadians(Double.parseDouble(ll[0])), lat1 = Math.toRadians(Double.parseDouble(ll[1]));
			double lat2 = Math.toRadians(Double.parseDouble(vendor[6])), lon2 = Math.toRadians(Double.parseDouble(vendor[7]));
			double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
					+ Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2), 2);
			// This is the haversine distance on a 6371 km sphere. A missing or unparsable
			// coordinate, including a lonLat with no comma, throws here and gives null, so gb
			// shows the district instead.
			return String.format(Locale.ROOT, "%.1fkm", 2 * 6371 * Math.asin(Math.sqrt(h)));
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Op 7: the deal with its price table, photos, reminders and vendors. */
	private String detail(String[] d, String lonLat, String base) {
		if (d == null)
			return error("nearbygb", "该团购不存在");
		StringBuilder x = new StringBuilder(tag("resp", "cmd", "nearbygb", "ret", "0", "txt", "", "gbstamp", stamp,
				"hm", "0", "sc", "1", "p", "")).append(">\n").append(gb(d, lonLat, base)).append(">\n");
		List<String[]> notice = parts(d, "notice");
		x.append(tag("pricetable", "desc", notice.isEmpty() ? null : notice.get(0)[2])).append('>');
		for (String[] r : parts(d, "price")) {
			if ("td".equals(r[2]))
				x.append("<tr><td>").append(esc(r[3])).append("</td><td>").append(esc(r[4])).append("</td><td>")
						.append(esc(r[5])).append("</td><td>").append(esc(r[6])).append("</td></tr>");
			else
				x.append("<tr><tl>").append(esc(r[3])).append("</tl></tr>");
		}
		x.append("</pricetable>\n<thumimg>");
		for (String[] t : parts(d, "thumb"))
			x.append(tag("img", "thumurl", img(base, t[2]), "origurl", img(base, t[2]), "title", t[3], "content", t[4]))
					.append("/>");
		x.append("</thumimg>\n<reminders>");
		for (String[] r : parts(d, "remind"))
			x.append(tag("p", "color", r[2].isEmpty() ? null : r[2])).append('>').append(esc(r[3])).append("</p>");
		x.append("</reminders>\n<gbvendor>");
		Map<String, StringBuilder> byDistrict = new LinkedHashMap<>();
		for (String[] v : parts(d, "vendor"))
			byDistrict.computeIfAbsent(v[8], k -> new StringBuilder()).append(tag("vendor", "id", v[2], "name", v[3],
					"addr", v[4], "tel", v[5], "la", v[6], "lo", v[7], "businesshour", v[9])).append("/>");
		for (Map.Entry<String, StringBuilder> e : byDistrict.entrySet())
			x.append(tag("vendors", "district", e.getKey())).append('>').append(e.getValue()).append("</vendors>");
		return x.append("</gbvendor>\n</gb>\n</resp>").toString();
	}

	/** Op 16: the deal's more-detail sections. */
	private String moreDetail(String[] d, String base) {
		List<String[]> more = d == null ? new ArrayList<>() : parts(d, "more");
		if (more.isEmpty())
			return error("twolvldetail", "暂无更多详情");
		StringBuilder x = new StringBuilder(tag("resp", "cmd", "twolvldetail", "ret", "0", "txt", ""))
				.append(">\n<gb><c><![CDATA[").append(more.get(0)[2].replace("]]>", "]]]]><![CDATA[>")).append("]]></c>");
		boolean inInfo = false;
		for (String[] r : parts(d, "info", "item")) {
			if ("info".equals(r[0])) {
				x.append(inInfo ? "</info>\n" : "\n").append(tag("info", "type", r[2], "desc", r[3])).append('>');
				inInfo = true;
			} else if (inInfo) {
				x.append(tag("item", "title", r[2], "content", r[3]));
				if (r[4].isEmpty())
					x.append("/>");
				else
					x.append("><imgs>").append(tag("img", "thumurl", img(base, r[4]), "origurl", img(base, r[4]),
							"title", r[2], "content", r[3])).append("/></imgs></item>");
			}
		}
		return x.append(inInfo ? "</info>" : "").append("</gb>\n</resp>").toString();
	}

	/** Op 91: issues an identify code for an 11-digit phone and "sends" it to stdout. */
	private String sendCode(String phone) {
		if (!phone.matches("\\d{11}"))
			return error("sendverifycode", "请输入11位手机号码");
		String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
		codes.put(phone, code);
		System.out.println("[ShopServer] 验证码 " + code + " 已发送至 " + phone);
		return tag("resp", "cmd", "sendverifycode", "ret", "0", "txt", "验证码已发送") + "/>";
	}

	/** Op 92: logs the phone in when the code is the one issued for it. */
	private String userLogin(String phone, String code) {
		if (code.isEmpty() || !code.equals(codes.get(phone)))
			return tag("resp", "cmd", "loginwowo", "ret", "-1", "txt", "手机号或验证码错误", "rcode", "-1") + "/>";
		return tag("resp", "cmd", "loginwowo", "ret", "0", "txt", "", "rcode", "0", "sessionid", newSession(phone),
				"tmstamp", stamp, "verify", "0") + "/>";
	}

	/** Op 18: the goods of a deal, with a new pending order. */
	private String goodsInfo(String[] d, String sessionId) {
		if (d == null)
			return error("goodsinfo", "商品不存在");
		String orderId = "O" + (++serial);
		orders.put(orderId, new Order(d[ID]));
		return tag("resp", "cmd", "goodsinfo", "ret", "0", "txt", "", "goodsid", d[ID], "title", d[TITLE], "price",
				d[PRICE], "minlimit", d[MIN], "limitcount", d[MAX], "buycount", d[MIN], "teamid", d[ID], "orderid",
				orderId, "buymobile", sessions.getOrDefault(sessionId, ""), "hasmodel", "0", "delivery", "0",
				"postage", "0", "tc", d[TAGS]) + "/>";
	}

	/** Op 19: fixes the pending order's count; the amount is the catalogue price times the count. */
	private String placeOrder(String orderId, String mobile, String count) {
		Order o = orders.get(orderId);
		if (o == null)
			return error("placeorder", "订单不存在");
		String[] d = deals.get(o.dealId);
		int min = Integer.parseInt(d[MIN]), max = Integer.parseInt(d[MAX]);
		// The count must be one to three digits and must lie within the deal's MIN..MAX. So "0"
		// fails when MIN is 1, and "1000" fails whatever MAX is.
		if (!count.matches("\\d{1,3}") || Integer.parseInt(count) < min || Integer.parseInt(count) > max)
			return error("placeorder", "购买数量须在" + min + "至" + max + "之间");
		o.amount = new BigDecimal(d[PRICE]).multiply(new BigDecimal(count)).setScale(2, RoundingMode.HALF_UP)
				.toPlainString();
		return tag("resp", "cmd", "placeorder", "ret", "0", "txt", "", "rcode", "0", "orderid", orderId, "amount",
				o.amount, "buycount", count, "mobile", mobile, "teamid", d[ID], "tmstamp", "po" + (++serial),
				"usecoupons", "0") + "/>";
	}

	/** Op 20: the placed order's pay page. Payment is not rebuilt, so the order is always unpaid. */
	private String payOrder(String orderId, String base) {
		Order o = orders.get(orderId);
		if (o == null || o.amount == null)
			return error("payorder", "订单不存在");
		return tag("resp", "cmd", "payorder", "ret", "0", "txt", "", "rcode", "0", "paystate", "0", "url",
				URLEncoder.encode(base + "/pay?orderid=" + orderId, StandardCharsets.UTF_8), "needamount", o.amount,
				"price", o.amount, "stitle", deals.get(o.dealId)[TITLE], "tmstamp", "pay" + (++serial)) + "/>";
	}

	private String newSession(String phone) {
		String id = "S" + (++serial) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
		sessions.put(id, phone);
		return id;
	}

	private List<String[]> rows(String kind) {
		return records.getOrDefault(kind, new ArrayList<>());
	}

	/** The deal's records of these kinds, in catalogue order. */
	private List<String[]> parts(String[] d, String... kinds) {
		List<String[]> list = new ArrayList<>();
		for (String[] r : dealParts.getOrDefault(d[ID], new ArrayList<>()))
			if (Arrays.asList(kinds).contains(r[0]))
				list.add(r);
		return list;
	}

	private String join(String kind) {
		StringBuilder sb = new StringBuilder();
		for (String[] r : rows(kind))
			sb.append(sb.length() > 0 ? "," : "").append(r[1]);
		return sb.toString();
	}

	private static String img(String base, String name) {
		return base + "/img/" + name + ".png";
	}

	private static String arg(List<String> p, int i) {
		return i < p.size() ? p.get(i) : "";
	}

	/** Undoes TextUtils.htmlEncode, which the app applies to a search keyword. */
	private static String htmlDecode(String s) {
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
				.replace("&amp;", "&");
	}

	private static String error(String cmd, String txt) {
		return tag("resp", "cmd", cmd, "ret", "-1", "txt", txt) + "/>";
	}

	/** "&lt;name a="v" ..." left open; attributes with a null value are left out. */
	private static String tag(String name, String... attrs) {
		StringBuilder sb = new StringBuilder("<").append(name);
		// Attributes come in name and value pairs. A trailing name with no value is dropped, and
		// so is any pair whose value is null.
		for (int i = 0; i + 1 < attrs.length; i += 2)
			if (attrs[i + 1] != null)
				sb.append(' ').append(attrs[i]).append("=\"").append(esc(attrs[i + 1])).append('"');
		return sb.toString();
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replaceAll("[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F]", "");
	}
}
