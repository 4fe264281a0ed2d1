/*
 * Reads three int32 values, twelve bytes, into a Point3 in the order left, top, depth.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Point3;

public class PaletteReader {
    public static Point3 read(BinaryReader reader)
    {
        Point3 point3D = new Point3();
        point3D.setLeft(reader.readInt32());
        point3D.setTop(reader.readInt32());
        point3D.setDepth(reader.readInt32());
        return point3D;
    }
}
