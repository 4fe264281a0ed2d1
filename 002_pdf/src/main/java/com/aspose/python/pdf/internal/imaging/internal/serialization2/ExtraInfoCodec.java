/*
 * Reads ten single bytes, in a fixed order, into a Panose; ImageInfoCodec uses it near the end of
 * its record.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.metafileobjects.Panose;

public final class ExtraInfoCodec {
    public static Panose readExtraInfo(BinaryReader reader) {
        Panose info = new Panose();
        info.setFamilyType(reader.readByte());
        info.setSerifStyle(reader.readByte());
        info.setWeight(reader.readByte());
        info.setProportion(reader.readByte());
        info.setContrast(reader.readByte());
        info.setStrokeVariation(reader.readByte());
        info.setArmStyle(reader.readByte());
        info.setLetterform(reader.readByte());
        info.setMidline(reader.readByte());
        info.setXHeight(reader.readByte());
        return info;
    }

    private ExtraInfoCodec() {
    }
}
