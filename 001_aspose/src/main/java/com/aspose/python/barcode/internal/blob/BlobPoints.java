package com.aspose.python.barcode.internal.blob;

import com.aspose.python.barcode.internal.geometry.MutablePoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The pixels of one connected blob.
 */
public class BlobPoints
{
	public List<MutablePoint> points = new ArrayList<MutablePoint>();
}
