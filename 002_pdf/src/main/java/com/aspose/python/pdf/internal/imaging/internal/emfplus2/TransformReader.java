/*
 * Reads a transform record in fixed order: version, id, flags, a value read through
 * EmfPlusIntReader, and two 32-bit offsets. The reads must keep this order because each field
 * starts where the previous one ended.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.TransformRecord;

public class TransformReader {

    public static TransformRecord read (BinaryReader reader) {
        TransformRecord transform = new TransformRecord();
        transform.setVersion(EmfPlusIntegerReader.read(reader));
        transform.setId(reader.readInt32());
        transform.setFlags(reader.readInt32());
        transform.setValue(EmfPlusIntReader.readInt(reader));
        transform.setOffsetX(reader.readInt32());
        transform.setOffsetY(reader.readInt32());
        return transform;
    }
}
