/*
 * Holds one scan result's decode type, position, size, span count, start and end indices and
 * points, confidence, center point and completion flag. It has a copy constructor and exposes the
 * center through Locatable.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.spatial.Locatable;

public class ScanResult2 implements Locatable {
	public SingleDecodeType decodeType = DecodeType.NONE;
	
	public int position = 0;
	
	public float width = 0;
	public float height = 0;
	
	public int spanCount = 0;
	
	public int startIndex = 0;
	
	public int endIndex = 0;
	
	public IntPoint startPoint = IntPoint.origin.copy();
	
	public IntPoint endPoint = IntPoint.origin.copy();
	
	public float confidence = 0;
	
	/**
	 * Point reported as the location of the result
	 */
	public IntPoint centerPoint = IntPoint.origin.copy();
	
	public boolean complete = false;
	
	public ScanResult2() {
	}
	
	/**
	 * Copies every field. The three points are duplicated with copy(), so the new result shares no
	 * point object with the source.
	 */
	public ScanResult2(ScanResult2 result) {
		decodeType = result.decodeType;
		position = result.position;
		width = result.width;
		height = result.height;
		spanCount = result.spanCount;
		startIndex = result.startIndex;
		endIndex = result.endIndex;
		startPoint = result.startPoint.copy();
		endPoint = result.endPoint.copy();
		confidence = result.confidence;
		centerPoint = result.centerPoint.copy();
		complete = result.complete;
	}

	@Override
	public IntPoint getLocation() {
		// Returns the field itself, so mutating it changes this result's reported location.
		return centerPoint;
	}
}
