package com.aspose.python.barcode.internal.scan2;

import org.junit.jupiter.api.Test;

import java.time.Duration;

import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * With no bars counted the row unit is infinite and the search window reaches Integer.MAX_VALUE;
 * the consistency check still ends.
 */
class StripDetectorTest
{
	@Test
	void widestSearchWindowEnds()
	{
		int[] gradient = { 0, 10, 0, 0 };

		assertTrue(assertTimeoutPreemptively(Duration.ofSeconds(5),
				() -> StripDetector.isConsistent(gradient, gradient, Integer.MAX_VALUE, 0.1F)));
	}
}
