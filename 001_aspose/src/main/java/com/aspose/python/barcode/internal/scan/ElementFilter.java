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
	public static List<ScanResult> filterByType(List<ScanResult> arg4, SingleDecodeType
			arg5) {
		List<ScanResult> lv = new ArrayList<ScanResult>();
		for(int v = 0; v < arg4.size(); ++v) {
			ScanResult lv1 = arg4.get(v);
			if(lv1.decodeType == arg5) {
				lv.add(lv1);
			}
		}

		return lv;
	}

	public static List<ScanResult> filterByTypeAndIndex(List<ScanResult> arg4, SingleDecodeType
			arg5, int arg6) {
		List<ScanResult> lv = new ArrayList<ScanResult>();
		for(int v = 0; v < arg4.size(); ++v) {
			ScanResult lv1 = arg4.get(v);
			if(lv1.startIndex == arg6 && lv1.decodeType == arg5) {
				lv.add(lv1);
			}
		}

		return lv;
	}

	/**
	 * arg2 true projects end points onto the left edge; false projects start points onto the right
	 * edge. arg4 is used as given, with no absolute value taken.
	 */
	public static GenericList2<ScanResult> selectWithinDistance(boolean arg2, Quad
			arg3, double arg4, List<ScanResult> arg6) {
		GenericList2<ScanResult> lv = new GenericList2<ScanResult>();
		Direction lv1 = arg2 ? new Direction(arg3.topLeft, arg3.bottomLeft) : new Direction(arg3.topRight, arg3.bottomRight);
		GenericList2<IntPoint> lv2 = new GenericList2<IntPoint>();
		int v = 0;
		if(arg2) {
			for(int v1 = 0; v1 < arg6.size(); ++v1) {
				lv2.add3(arg6.get(v1).endPoint.copy());
			}
		}
		else {
			for(v = 0; v < arg6.size(); ++v) {
				lv2.add3(arg6.get(v).startPoint.copy());
			}
		}

		List<Double> lv3 = GeometryUtil.projectAll(lv2, lv1);
		for(int v2 = 0; v2 < arg6.size(); ++v2) {
			if(lv3.get(v2).doubleValue() <= arg4) {
				lv.add3(arg6.get(v2));
			}
		}

		return lv;
	}

	public static List<ScanResult> filterByScale(List<ScanResult> arg3, float arg4, float
			arg5, float arg6) {
		// The window always spans at least [arg4-2, arg4+3]. For example, with arg4 10, arg5 0.9
		// and arg6 1.1: low = min(9, 8) = 8 and high = max(11, 13) = 13.
		arg5 = MathHelper.min(arg5 * arg4, arg4 - 2);
		arg6 = MathHelper.max(arg6 * arg4, arg4 + 3);
		return ElementFilter.filterByHeight(arg3, arg5, arg6);
	}

	/**
	 * Compares the angle field, with both bounds inclusive.
	 */
	public static List<ScanResult> filterByHeight(List<ScanResult> arg4, float arg5,
			float arg6) {
		List<ScanResult> lv = new ArrayList<ScanResult>();
		for(int v = 0; v < arg4.size(); ++v) {
			ScanResult lv1 = arg4.get(v);
			if(lv1.angle < arg5 || arg6 < lv1.angle) {
				continue;
			}

			lv.add(lv1);
		}

		return lv;
	}

}
