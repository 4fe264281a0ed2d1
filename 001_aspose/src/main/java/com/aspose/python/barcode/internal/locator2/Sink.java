/*
 * Output target for intermediate tiles, arrays and text; Detector passes it to each
 * RegionDetector.detect call.
 */
package com.aspose.python.barcode.internal.locator2;

import com.aspose.python.barcode.internal.collections2.GenericList2;

interface Sink
{

    void writeTiles(GenericList2<Tile> tiles,
        int rows, int cols, int scaleFactor, String folder);
    
    void writeArray(double[] data,
        int rows, int cols, int scaleFactor, String folder);
    
    void writeMessage(String message);
}
