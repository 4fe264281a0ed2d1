/*
 * Pairs two IntPoint values, passing each one's copy() to Pair instead of the caller's objects.
 */
package com.aspose.python.barcode.internal.geometry;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.tuples.Pair;

public class ShortPointPair extends Pair<IntPoint, IntPoint> {
	public ShortPointPair(IntPoint element0, IntPoint element1) {
		super(element0.copy(), element1.copy());
	}
}
