package com.aspose.python.barcode.internal.linescan;

import com.aspose.python.barcode.internal.geometry.MutablePoint;
import com.aspose.python.barcode.internal.geometry2.Candidate2;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The finder's two sides are paired into a corner region: sides that stop short of each other at
 * the corner (a rotated symbol's contour) still meet, a short segment whose line only crosses a
 * side far from its own ends does not.
 */
class PairFinderTest
{
	private static final BoolCheck NO_LIMIT = new BoolCheck()
	{
		@Override
		public boolean test(boolean throwException)
		{
			return false;
		}
	};

	private static Candidate2 side(int x0, int y0, int x1, int y1)
	{
		return new Candidate2(new Line(x0, y0, x1, y1), new ArrayList<MutablePoint>());
	}

	@Test
	void sidesWithAGapAtTheCornerMeet()
	{
		// the L of a symbol turned 20 degrees: the sides end 2 px apart
		List<Region> regions = PairFinder.findPairs(Arrays.asList(side(48, 132, 130, 161), side(77, 48, 48, 130)), NO_LIMIT);
		assertTrue(regions.size() > 0);
		for (Region region : regions)
		{
			assertTrue(Math.abs(region.pointA.getX() - 48) <= 1 && Math.abs(region.pointA.getY() - 131) <= 1, region.pointA.toString());
		}
	}

	@Test
	void segmentCrossingASideFarFromItsEndsIsNoCorner()
	{
		// a module edge inside the symbol whose line crosses the bottom side 15 px below its end
		List<Region> regions = PairFinder.findPairs(Arrays.asList(side(60, 149, 149, 149), side(64, 134, 64, 120)), NO_LIMIT);
		assertEquals(0, regions.size());
	}

	@Test
	void sampleFrameOfTwoSidesHasItsFourthCornerOffBoth()
	{
		// sides along x and y from the origin: spans of 4 * 3 - 1 = 11 and 5 - 1 = 4 modules
		FloatQuad frame = BarcodeScanner.buildFrame(new FloatPoint(0, 0), new FloatPoint(10, 0), new FloatPoint(0, 10), 4, 5, 3);
		assertEquals(11, frame.bottomRight.getX(), 0.01);
		assertEquals(4, frame.bottomRight.getY(), 0.01);
	}
}
