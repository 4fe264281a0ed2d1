/*
 * Contract for rescanning around a known result: compute a corner quad from it, scan lines of the
 * bitmap, filter them against the base result, and expose the binarizer and a copy.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.List;

public interface TransformStrategy
{
    List<ScanResult> scanLines(ByteBitmap original, List<Line> corners, DecodeResult baseResult);
    Quad computeCorners(DecodeResult source);
    List<ScanResult> refineLines(List<ScanResult> scanLines, DecodeResult baseResult);
    BoolCheck getBinarizer();
    TransformStrategy copy();
}
