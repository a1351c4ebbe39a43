/*
 * Feeds LoginHandler and BgLoginHandler login replies and checks what they leave in preferences
 * and in the topic and ad tables. The replies cover the verify flags, the replacing of stored
 * topics and ads, and how background login stores, sorts and deletes cities and keeps hot cities.
 * A reply with ret="-1" is expected to leave earlier state alone.
 */
package com.elreza.tv.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elreza.tv.ShopTestBase;
import com.elreza.tv.data.AdvertisementTable;
import com.elreza.tv.data.TopicTable;
import com.elreza.tv.entity.Topic;

import org.junit.Test;

import java.util.List;


/** The login handlers' rules, fed responses the stub server doesn't give, parsed as Utils.fetchAndParse does. */
public class LoginRulesTest extends ShopTestBase {

	@Test
	public void loginSetsTheVerifyFlagsFromTheServersList() throws Exception {
		// The server's key regwowouser is stored under useverify_regwowo.
		parse(new LoginHandler(app), "<resp ret=\"0\" verify=\"loginwowo:1|regwowouser:0\"/>");
		assertTrue(prefs.getBoolean("useverify_loginwowo", false));
		assertFalse(prefs.getBoolean("useverify_regwowo", true));
		assertEquals("loginwowo:1|regwowouser:0", prefs.getString("useverifytype", ""));
		// A flag missing from a later list is set to false, not kept.
		parse(new LoginHandler(app), "<resp ret=\"0\" verify=\"regwowouser:1\"/>");
		assertFalse(prefs.getBoolean("useverify_loginwowo", true)); // left out: switched off
		assertTrue(prefs.getBoolean("useverify_regwowo", false));
		parse(new LoginHandler(app), "<resp ret=\"-1\" txt=\"x\" verify=\"loginwowo:1\"/>");
		assertFalse(prefs.getBoolean("useverify_loginwowo", true)); // a failed login changes nothing
	}

	@Test
	public void eachLoginReplacesTheStoredTopicsAndAds() throws Exception {
		String login = "<resp ret=\"0\"><tgbc><item id=\"101\" name=\"电影\"/><item id=\"102\" name=\"酒店\"/></tgbc>"
				+ "<runads><item type=\"1\" id=\"29\" browsertype=\"1\"/></runads></resp>";
		parse(new LoginHandler(app), login);
		// Parsing the same login twice still leaves 2 topics and 1 ad, so each login replaces the
		// rows rather than adding to them.
		parse(new LoginHandler(app), login);
		assertEquals(2, TopicTable.getInstance().selectAll().size());
		assertEquals(1, AdvertisementTable.getInstance().selectAll().size());
		// A failed login keeps the stored topics.
		parse(new LoginHandler(app), "<resp ret=\"-1\" txt=\"x\"/>");
		assertEquals(2, TopicTable.getInstance().selectAll().size());
		// runads with em="1" and no items empties the ad table.
		parse(new LoginHandler(app), "<resp ret=\"0\"><tgbc><item id=\"103\" name=\"旅行\"/></tgbc><runads em=\"1\"/></resp>");
		List<?> topics = TopicTable.getInstance().selectAll();
		assertEquals(1, topics.size());
		assertEquals("旅行", ((Topic) topics.get(0)).getName());
		assertEquals(0, AdvertisementTable.getInstance().selectAll().size());
	}

	@Test
	public void backgroundLoginStoresSortedCitiesAndKeepsTheHotCitiesOnAnEmptyList() throws Exception {
		// Preset values, to see which empty attributes overwrite them.
		prefs.edit().putString("hw", "涮肉").putString("hotcity", "上海").commit();
		parse(new BgLoginHandler(app), "<resp ret=\"0\" hw=\"\" hc=\"\"><citys>"
				+ "<city code=\"021\" name=\"上海\" py=\"shanghai\"/><city code=\"010\" name=\"北京\" py=\"beijing\"/>"
				+ "</citys><ts><item id=\"1\" name=\"随时退\"/></ts></resp>");
		// Beijing (010) comes first although it was sent second. Each city is stored as
		// code<->name<->py followed by <city>.
		assertEquals("010<->北京<->beijing<city>021<->上海<->shanghai<city>", prefs.getString("citys", ""));
		assertEquals("1<->随时退<item>", prefs.getString("ts", ""));
		// hw is overwritten even when empty, while an empty hc leaves hotcity as it was.
		assertEquals("", prefs.getString("hw", null)); // always written
		assertEquals("上海", prefs.getString("hotcity", ""));

		parse(new BgLoginHandler(app), "<resp ret=\"0\"><citys>"
				+ "<city code=\"021\" name=\"上海\" py=\"shanghai\"/><city code=\"020\" name=\"广州\" py=\"guangzhou\"/>"
				+ "<city code=\"010\" name=\"北京\" py=\"beijing\"/></citys></resp>");
		// del names cities to remove from the stored list of three.
		parse(new BgLoginHandler(app), "<resp ret=\"0\"><citys del=\"北京,上海\"/></resp>");
		assertEquals("020<->广州<->guangzhou<city>", prefs.getString("citys", "")); // the first and the last
	}
}
