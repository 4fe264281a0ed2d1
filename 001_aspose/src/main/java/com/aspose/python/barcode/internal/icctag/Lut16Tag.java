/*
 * Reads the 16-bit lut layout through Lut8Tag.read and its hooks: curve entry counts come from
 * 16-bit fields, curve samples are normalized 16-bit values, the CLUT gets 2 bytes per entry, and
 * isWide reports true.
 */
package com.aspose.python.barcode.internal.icctag;

import com.aspose.python.barcode.internal.icc2.ProfileReader;
import com.aspose.python.barcode.internal.colortransform.ColorTransformException;

/**
 * The Class Lut16Tag.
 */
public class Lut16Tag extends Lut8Tag {


    protected int readEntryCount(ProfileReader stream) {
        return stream.readUInt16();
    }

    protected float[] readTable(ProfileReader stream, int count) {
        return stream.readNormalizedUInt16s(count & 0xffff);
    }


    protected void checkSignature() {
        if (typeSignature != TagType.LUT16_TYPE) {
            throw new ColorTransformException();
        }
    }


    protected byte getBytesPerEntry() {
        return 2;
    }

    @Override
    public boolean isWide() {
        return true;
    }


}
