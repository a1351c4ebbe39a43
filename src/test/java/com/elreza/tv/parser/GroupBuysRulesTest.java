/*
 * Checks three parser rules on handcrafted XML. These are which vendor SessionHandler picks for a
 * deal and whether it is marked expanded, how price-table rows get their tag and text, and that
 * nested gb elements under tcgbs never become items. Each helper builds a resp document, runs it
 * through a handler and reads back the items list.
 */
package com.elreza.tv.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elreza.tv.ShopTestBase;
import com.elreza.tv.entity.GroupBuyDetail;
import com.elreza.tv.entity.PriceTable;
import com.elreza.tv.entity.Vendor;
import com.elreza.tv.response.GroupBuysResponse;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;


/** The parsers fed as Utils.fetchAndParse feeds them, with documents the stub server never sends. */
public class GroupBuysRulesTest extends ShopTestBase {
	/**
	 * NEAR is about 0.0014° from the user's 39.90, 116.40 and FAR about 0.14°, so NEAR is always
	 * the closer one.
	 */
	private static final String NEAR = "la=\"39.901\" lo=\"116.401\"", FAR = "la=\"39.990\" lo=\"116.500\"";

	private static List items(BaseResponseHandler handler, String xml) throws Exception {
		parse(handler, xml);
		return ((GroupBuysResponse) handler.getResponse()).getItems();
	}

	/** The op-7 reply's deal, parsed for a user at 39.90, 116.40. */
	private GroupBuyDetail deal(String inside) throws Exception {
		// The nested gb X must not show up as a second item.
		List items = items(new SessionHandler(app, null, 39.90, 116.40), "<resp ret=\"0\"><gb id=\"G\">" + inside
				+ "<tcgbs><gb id=\"X\"/></tcgbs></gb></resp>");
		assertEquals(1, items.size());
		assertEquals("G", ((GroupBuyDetail) items.get(0)).getGroupId());
		return (GroupBuyDetail) items.get(0);
	}

	/** "id expanded" of the vendor the handler chose for the deal (nothing in the app reads it back yet). */
	private static String chosen(GroupBuyDetail deal) throws Exception {
		// Neither field has a getter, so reflection reads them.
		Field vendor = GroupBuyDetail.class.getDeclaredField("vendor"), expanded = Vendor.class.getDeclaredField("expanded");
		vendor.setAccessible(true);
		expanded.setAccessible(true);
		Vendor v = (Vendor) vendor.get(deal);
		return v.getId() + " " + expanded.get(v);
	}

	private static String vendors(String... vendors) {
		StringBuilder xml = new StringBuilder("<gbvendor><vendors district=\"D\">");
		for (String v : vendors)
			xml.append("<vendor ").append(v).append("/>");
		return xml.append("</vendors></gbvendor>").toString();
	}

	@Test
	public void theNearestVendorIsExpandedOnlyWhenItIsTheClosestOrTheOnlyOne() throws Exception {
		// Both vendors are listed, V1 near and V2 far.
		String both = vendors("id=\"V1\" " + NEAR, "id=\"V2\" " + FAR);
		// A nearestvendor that is not the closest is still chosen, but not expanded.
		assertEquals("V2 false", chosen(deal("<nearestvendor id=\"V2\" " + FAR + "/>" + both)));
		assertEquals("V1 true", chosen(deal("<nearestvendor id=\"V1\" " + NEAR + "/>" + both)));
		// Without nearestvendor the first listed vendor is chosen, and it is expanded only when it
		// is the closest.
		assertEquals("V2 false", chosen(deal(vendors("id=\"V2\" " + FAR, "id=\"V1\" " + NEAR))));
		assertEquals("V1 true", chosen(deal(vendors("id=\"V1\" " + NEAR, "id=\"V2\" " + FAR))));
		// With one listed vendor, a nearestvendor that is absent from the list is chosen and
		// expanded, although it is far.
		assertEquals("V9 true", chosen(deal("<nearestvendor id=\"V9\" " + FAR + "/>" + vendors("id=\"V2\" " + NEAR))));
	}

	@Test
	public void thePriceTableSplitsIntoRowsTaggedTlThenTfThenTd() throws Exception {
		List rows = deal("<pricetable desc=\"n\"><tr><td>A</td><td>1</td><td></td><td>59</td></tr><tr><tl>含饮料</tl></tr>"
				+ "<tr><tf>合计</tf><td>59</td></tr><tr><td>B</td><tl>注</tl></tr></pricetable>").getPriceTables();
		StringBuilder shown = new StringBuilder();
		for (Object row : rows)
			shown.append(((PriceTable) row).getRowTag()).append('=').append(((PriceTable) row).getRow()).append('|');
		// Any tl cell tags the row tl, otherwise any tf cell tags it tf, otherwise td. Each cell's
		// text is followed by its own tag, so an empty td adds just "<td>".
		assertEquals("<td>=A<td>1<td><td>59<td>|<tl>=含饮料<tl>|<tf>=合计<tf>59<td>|<tl>=B<td>注<tl>|", shown.toString());
	}

	@Test
	public void theListHandlerTakesEveryTopLevelGbButNoneInTcgbs() throws Exception {
		List items = items(new SharedResponseHandler(app),
				"<resp ret=\"0\"><gb id=\"A\"><tcgbs><gb id=\"X\"/></tcgbs></gb><gb id=\"B\"/></resp>");
		assertEquals(2, items.size());
		assertEquals("A", ((GroupBuyDetail) items.get(0)).getGroupId());
		assertEquals("B", ((GroupBuyDetail) items.get(1)).getGroupId());
		// A resp with no gb gives null, not an empty list.
		assertNull(items(new SessionHandler(app, null, 39.90, 116.40), "<resp ret=\"0\"/>")); // no deal, no items
	}
}
