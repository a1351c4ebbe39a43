package com.b.a.b.b;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The QR mask penalty rules: runs of five or more, and the 1011101 finder-like pattern. */
public class LibraryTest {

	/** A matrix of the given rows, "1" for a dark module. */
	private static ByteMatrix matrix(String... rows) {
		ByteMatrix m = new ByteMatrix(rows[0].length(), rows.length);
		for (int y = 0; y < rows.length; y++)
			for (int x = 0; x < rows[y].length(); x++)
				m.getArray()[y][x] = (byte) (rows[y].charAt(x) - '0');
		return m;
	}

	@Test
	public void runsOfFiveOrMore() {
		// A run of 5 adds 3, one of 7 adds 5, whether it is closed inside the row or reaches its end.
		assertEquals(3, MaskUtil.applyMaskPenaltyRule1(matrix("1111100")));
		assertEquals(5, MaskUtil.applyMaskPenaltyRule1(matrix("0000000")));
		// Runs don't carry over from one row to the next; columns are scored like rows.
		assertEquals(0, MaskUtil.applyMaskPenaltyRule1(matrix("000", "000")));
		assertEquals(3, MaskUtil.applyMaskPenaltyRule1(matrix("111110".split(""))));
	}

	@Test
	public void finderLikePatterns() {
		// 1011101 with four light modules on either side costs 40; the row's edge counts as light.
		assertEquals(40, MaskUtil.applyMaskPenaltyRule3(matrix("100010111010000")));
		assertEquals(40, MaskUtil.applyMaskPenaltyRule3(matrix("0000101110101")));
		assertEquals(40, MaskUtil.applyMaskPenaltyRule3(matrix("1011101")));
		assertEquals(0, MaskUtil.applyMaskPenaltyRule3(matrix("100010111010001")));
		// Columns are checked the same way.
		assertEquals(40, MaskUtil.applyMaskPenaltyRule3(matrix("1011101".split(""))));
		assertEquals(0, MaskUtil.applyMaskPenaltyRule3(matrix("100010111010001".split(""))));
		assertEquals(80, MaskUtil.applyMaskPenaltyRule3(matrix("1011101", "0000000", "1000000", "1000000", "1000000", "0000000", "1000000")));
	}
}
