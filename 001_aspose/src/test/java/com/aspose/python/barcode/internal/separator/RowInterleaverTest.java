package com.aspose.python.barcode.internal.separator;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The separator CodablockWriter puts between two rows of a stacked GS1 DataBar Expanded symbol.
 */
class RowInterleaverTest
{
	@Test
	void reversedRowAlternatesOverItsFinderFromTheRight()
	{
		// A finder at offset 4 with light runs of two and four modules. The lower row is the same
		// row stored right to left, so its separator must be the mirror of the upper one.
		String row = "00001111001100001110000";
		String reversed = new StringBuilder(row).reverse().toString();
		String[] lines = RowInterleaver.interleave(row, reversed, new int[]{ 4 }, new int[]{ 4 }, false, true)
				.split("\n");
		assertEquals(new StringBuilder(lines[0]).reverse().toString(), lines[2]);
	}
}
