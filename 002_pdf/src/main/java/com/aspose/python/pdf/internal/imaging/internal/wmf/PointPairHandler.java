/*
 * Reads and writes a PathObject as an RGB color followed by a point of two 16-bit coordinates. The
 * write side emits a 24-bit color and then the point, in the same order as the read. An element of
 * any other type throws an ArgumentException.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.PathObject;
import com.aspose.python.pdf.internal.wmf.Record;

public class PointPairHandler extends ObjectSerializer {
    @Override
    public void read(Element2 object, BinaryStreamReader reader, Record data) {
        PathObject pathObject = TypeChecks.safeCast(object, PathObject.class);
        if (pathObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ",
                    ObjectHelper.getType(object).getName()}));
        }
        // The color is read before the point. Swapping these two reads would misplace both fields,
        // because each one starts where the previous read stopped.
        pathObject.setColor(reader.readRgbColor());
        pathObject.setPoint(reader.readPointInt16().Clone());
    }

    @Override
    public void write(Element2 object, WmfWriter writer) {
        PathObject pathObject = TypeChecks.safeCast(object, PathObject.class);
        if (pathObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ",
                    ObjectHelper.getType(object).getName()}));
        }
        // The write order mirrors the read: the 24-bit color first, then the point through the
        // writer's YX method.
        writer.writeInt24(pathObject.getColor());
        writer.writePointYX(pathObject.getPoint().Clone());
    }
}
