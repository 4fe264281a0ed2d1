/*
 * Reads an ImageHeader in fixed stream order: ints and floats, two points converted from their
 * EMF+ form, and finally the optional extras.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.records.ImageHeader;

class ImageHeaderReader2 {
    public static ImageHeader read(BinaryReader reader)
    {
        ImageHeader header = new ImageHeader();
        header.setFlags(reader.readInt32());
        header.setSecondInt(reader.readInt32());
        header.setFirstFloat(reader.readFloat());
        header.setThirdInt(reader.readInt32());
        header.setFourthInt(reader.readInt32());
        header.setFifthInt(reader.readInt32());
        header.setSecondFloat(reader.readFloat());
        header.setThirdFloat(reader.readFloat());
        header.setFirstPoint(EmfPlusPointReader.readPoint(reader).toPoint());
        header.setSecondPoint(EmfPlusPointReader.readPoint(reader).toPoint());
        // The extras come last because the flags read in the first field decide which optional
        // parts FlagBasedReader consumes.
        header.setExtras(new FlagBasedReader(header.getFlags()).read(reader));
        return header;
    }
}
