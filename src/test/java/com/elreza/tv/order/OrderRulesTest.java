package com.elreza.tv.order;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

	/** The order screen's limits: the smaller one, no limit (0, -1, junk) being 999; a count of at least 1. */
	@Test
	public void limitsAndQuantities() {
		assertEquals(5, OrderUtils.parseLimit("999", "5"));
		assertEquals(999, OrderUtils.parseLimit("999", "0"));
		assertEquals(999, OrderUtils.parseLimit("999", "-1"));
		assertEquals(999, OrderUtils.parseLimit("999", ""));
		assertEquals(999, OrderUtils.parseLimit("999", "1200"));
		assertEquals(5, OrderUtils.parseLimit("5", "0"));
		assertEquals(0, OrderUtils.parseLimit("0", "8"));
		assertEquals(3, OrderUtils.parseQuantity("3"));
		assertEquals(1, OrderUtils.parseQuantity("0"));
		assertEquals(1, OrderUtils.parseQuantity("-3"));
		assertEquals(1, OrderUtils.parseQuantity("abc"));
	}

	/** An emptied count goes back to the minimum on either button; with no range the buttons do nothing. */
	@Test
	public void quantityControlFallbacks() {
		QuantityControl control = new QuantityControl(RuntimeEnvironment.getApplication(), 2, 4, 3);
		control.getSumEdit().setText("");
		control.getAddButton().performClick();
		assertEquals("2", control.getSumEdit().getText().toString());
		control.getSumEdit().setText("");
		control.getReduceButton().performClick();
		assertEquals("2", control.getSumEdit().getText().toString());

		control = new QuantityControl(RuntimeEnvironment.getApplication(), 5, 3, 5);
		control.getAddButton().performClick();
		assertEquals("5", control.getSumEdit().getText().toString());
	}
}
