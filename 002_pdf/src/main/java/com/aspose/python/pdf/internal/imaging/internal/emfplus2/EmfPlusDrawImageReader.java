/*
 * reads a draw-image record: flags, image id and scale, followed by optional fields
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.DrawImageRecord;

class EmfPlusDrawImageReader {
    public static DrawImageRecord read(BinaryReader reader) {
        DrawImageRecord element = new DrawImageRecord();
        element.setFlags(reader.readInt32());
        element.setImageId(reader.readInt32());
        element.setScale(reader.readFloat());
        // depends on the flags read above, since they decide which optional fields follow in the
        // stream
        element.setOptionalFields(new EmfPlusOptionalFieldsReader(element.getFlags()).readOptionalFields(reader));

        return element;
    }
}
