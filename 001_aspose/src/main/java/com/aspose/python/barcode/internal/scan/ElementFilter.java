/*
 * Static filters that pick scan results out of a list. Each builds a new list in input order and
 * leaves the input untouched. They match on decodeType, on decodeType with startIndex, on the
 * projected distance of one end point to one side of a quadrilateral, and on the angle field
 * against a range.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.collections2.GenericList2;

import java.util.ArrayList;
import java.util.List;

public class ElementFilter {
	public static List<ScanResult> filterByType(List<ScanResult> results, SingleDecodeType
			type) {
		List<ScanResult> kept = new ArrayList<ScanResult>();
		for(int i = 0; i < results.size(); ++i) {
			ScanResult result = results.get(i);
			// Types are compared by reference with ==.
			if(result.decodeType == type) {
				kept.add(result);
			}
		}

		return kept;
	}

	public static List<ScanResult> filterByTypeAndIndex(List<ScanResult> results, SingleDecodeType
			type, int startIndex) {
		List<ScanResult> kept = new ArrayList<ScanResult>();
		for(int i = 0; i < results.size(); ++i) {
			ScanResult result = results.get(i);
			if(result.startIndex == startIndex && result.decodeType == type) {
				kept.add(result);
			}
		}

		return kept;
	}

	/**
	 * left true projects end points onto the left edge; false projects start points onto the right
	 * edge. maxDistance is used as given, with no absolute value taken.
	 */
	public static GenericList2<ScanResult> selectWithinDistance(boolean left, Quad
			boundary, double maxDistance, List<ScanResult> results) {
		GenericList2<ScanResult> kept = new GenericList2<ScanResult>();
		Direction edge = left ? new Direction(boundary.topLeft, boundary.bottomLeft) : new Direction(boundary.topRight, boundary.bottomRight);
		GenericList2<IntPoint> points = new GenericList2<IntPoint>();
		int i = 0;
		if(left) {
			for(int j = 0; j < results.size(); ++j) {
				points.add3(results.get(j).endPoint.copy());
			}
		}
		else {
			for(i = 0; i < results.size(); ++i) {
				points.add3(results.get(i).startPoint.copy());
			}
		}

		// distances.get(j) belongs to results.get(j), because points were added in the same order
		// as results.
		List<Double> distances = GeometryUtil.projectAll(points, edge);
		for(int j = 0; j < results.size(); ++j) {
			// The bound is inclusive: a distance equal to maxDistance is kept.
			if(distances.get(j).doubleValue() <= maxDistance) {
				kept.add3(results.get(j));
			}
		}

		return kept;
	}

	public static List<ScanResult> filterByScale(List<ScanResult> results, float height, float
			low, float high) {
		// The window always spans at least [height-2, height+3]. For example, with height 10, low 0.9
		// and high 1.1: low = min(9, 8) = 8 and high = max(11, 13) = 13.
		low = MathHelper.min(low * height, height - 2);
		high = MathHelper.max(high * height, height + 3);
		// The widened bounds are passed to filterByHeight as its inclusive min and max.
		return ElementFilter.filterByHeight(results, low, high);
	}

	public static List<ScanResult> filterByHeight(List<ScanResult> results, float min,
			float max) {
		List<ScanResult> kept = new ArrayList<ScanResult>();
		for(int i = 0; i < results.size(); ++i) {
			ScanResult result = results.get(i);
			// The range test reads result.angle and keeps both ends. With min 8 and max 13, angles
			// 8 and 13 are kept and 7.9 is dropped. If min is greater than max, nothing is kept.
			if(result.angle < min || max < result.angle) {
				continue;
			}

			kept.add(result);
		}

		return kept;
	}

}
