/*
 * Fixed 36-byte record with type code 36, holding the Matrix returned by copy() and a count that
 * defaults to 4. The size ignores both.
 */
package com.aspose.python.barcode.internal.records;

import com.aspose.python.barcode.internal.graphics2.Matrix;

public class PolylineRecord extends BaseRecord
{
 public Matrix points = new Matrix();
 public long count = 4;
 private static final int HEADER_SIZE = 36;

 public PolylineRecord()
 {
    super(36, 36);
 }

 public PolylineRecord(Matrix unitArray, long polylineCount)
 {
    this();
    points = unitArray.copy();
    count = polylineCount;
 }
}
