/*
 * Mutable holder for one scan: a Quad, a source bitmap, a hit counter and a list of bitmaps, all
 * left at their defaults here.
 */
package com.aspose.python.barcode.internal.scan2;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Quad;

import java.util.ArrayList;
import java.util.List;

public class ScanState {
    public Quad bits;
    public ByteBitmap origin;
    public int hits = 0;
    public List<ByteBitmap> points = new ArrayList<ByteBitmap>();
}
