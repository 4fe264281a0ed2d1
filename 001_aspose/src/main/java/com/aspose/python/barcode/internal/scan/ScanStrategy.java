/*
 * Contract for a scan pass: scan given lines of a bitmap in a colour mode, supply layout options,
 * filter lines against a base result, build a result from a line group, and expose the binarizer
 * and a copy.
 */
package com.aspose.python.barcode.internal.scan;


import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.List;

public interface ScanStrategy
{
    List<ScanResult> scanLines(ByteBitmap original, List<Line> scanLines, ColorMode colorMode);
    LayoutParameters createOptions();
    List<ScanResult> refineLines(List<ScanResult> source, DecodeResult baseResult);
    DecodeResult createResult(List<ScanResult> template, ByteBitmap original);
    BoolCheck getBinarizer();
    ScanStrategy copy();
}
