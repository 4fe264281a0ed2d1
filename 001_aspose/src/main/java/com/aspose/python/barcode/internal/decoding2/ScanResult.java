/*
 * Holds one scan's start and end quads with their type bytes, the bar widths and the candidate
 * region.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.geometry2.Quad;

import java.util.List;

class ScanResult {
	public Quad start;
	public Quad end;
	public byte startType;
	public byte endType;
	public List<Integer> widths;
	public BarcodeCandidate region;
}
