/*
 * Reads an XYZ tag into the Xyz object that getXyz returns, converting three signed 16.16
 * fixed-point numbers to floats.
 */
package com.aspose.python.barcode.internal.icctag;

import com.aspose.python.barcode.internal.icc2.ProfileReader;
import com.aspose.python.barcode.internal.icc2.Xyz;
import com.aspose.python.barcode.internal.colortransform.ColorTransformException;

/**
 * The Class XyzTag.
 */
public class XyzTag extends LutTag {


    /**
     * XYZ data
     */
    private Xyz xyz = new Xyz();

    public final Xyz getXyz() {
        return xyz;
    }

    /**
     * Reads the specified reader.
     *
     * @param reader The reader.
     */
    public void read(ProfileReader reader) {
        typeSignature = (int) reader.readUInt32();
        checkSignature();
        reserved = reader.readUInt32();
        // The int cast makes the value signed before dividing by 65536: 0x00018000 gives 1.5 and
        // 0xFFFF8000 gives -0.5.
        xyz.x = (int) reader.readUInt32() / 65536.0F;
        xyz.y = (int) reader.readUInt32() / 65536.0F;
        xyz.z = (int) reader.readUInt32() / 65536.0F;
    }


    protected void checkSignature() {
        if (typeSignature != TagType.XYZ_TYPE) {
            throw new ColorTransformException();
        }
    }


}
