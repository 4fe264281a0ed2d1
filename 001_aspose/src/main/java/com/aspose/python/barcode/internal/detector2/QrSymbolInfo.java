package com.aspose.python.barcode.internal.detector2;

import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.python.barcode.internal.graphics.IntPoint;

/**
 * Corners start at (0, 0) and text starts as null until they are filled in.
 */
class QrSymbolInfo {
    /**
     Text content of QR code
     */
    public String text = null;

    /**
     Symbol's error correction level.
     */
    public com.aspose.barcode.generation.QRErrorLevel errorLevel;

    /**
     Top Left corner coordinate
     */
    public IntPoint topLeft = new IntPoint(0,0);
    
    /**
     Top Right corner coordinate
     */
    public IntPoint topRight = new IntPoint(0,0);
    
    /**
     Bottom Left corner coordinate
     */
    public IntPoint bottomLeft = new IntPoint(0,0);

    /**
     Bottom Right corner coordinate
     */
    public IntPoint bottomRight = new IntPoint(0,0);

    /**
     * Defaults to false.
     */
    public boolean mirrored = false;
}
