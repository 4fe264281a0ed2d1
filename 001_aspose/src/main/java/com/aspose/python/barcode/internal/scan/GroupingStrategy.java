/*
 * Contract for splitting scan results into groups, either plainly or with filtering, for building
 * a decode result from one group, and for exposing the binarizer and a copy.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.List;

public interface GroupingStrategy
{
    List<List<ScanResult>> groupSimple(List<ScanResult> results);
    List<List<ScanResult>> groupWithFilter(List<ScanResult> results);
    DecodeResult createResult(List<ScanResult> group, ByteBitmap bitmap);
    BoolCheck getBinarizer();
    GroupingStrategy copy();
}
