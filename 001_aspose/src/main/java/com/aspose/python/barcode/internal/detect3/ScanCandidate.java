/*
 * A scan result extended with points along its row; wrapping a ScanResult starts the list empty,
 * while copying a ScanCandidate builds a new list from the source's points.
 */
package com.aspose.python.barcode.internal.detect3;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.scan.ScanResult;

class ScanCandidate extends ScanResult {
    public GenericList2<IntPoint> points = new GenericList2<IntPoint>();
    public ScanCandidate(ScanResult source) { super(source); }
    public ScanCandidate(ScanCandidate source) { super(source); points = new GenericList2<IntPoint>(source.points); }
    @Override
    public ScanResult copy() { return new ScanCandidate(this); }
}
