/*
 * A bit matrix that also carries grid dimensions, a Grid, a byte bitmap and a list of pattern
 * samples.
 */
package com.aspose.python.barcode.internal.detection2;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.filter2.BitMatrix;
import java.util.List;

public class ScanState extends BitMatrix {
    public int gridWidth;
    public int gridHeight;
    public Grid grid;
    public ByteBitmap matrix;
    public List<Sample> patterns;

    /**
     * Both constructors only size the underlying BitMatrix, and the added fields stay zero or null
     * until assigned.
     */
    public ScanState(int size) {
        super(size);
    }

    public ScanState(int width, int height) {
        super(width, height);
    }
}
