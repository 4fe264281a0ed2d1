/*
 * Reads a tag of nine s15Fixed16 numbers into the array that getMatrix returns; until read runs
 * that array holds nine zeros.
 */
package com.aspose.python.barcode.internal.icctag;

import com.aspose.python.barcode.internal.icc2.ProfileReader;
import com.aspose.python.barcode.internal.colortransform.ColorTransformException;

/**
 * The Class MatrixTag.
 */
public class MatrixTag extends Tag {

    /**
     * Raw matrix bytes
     */
    private byte[] rawBytes;

    /**
     * Collection of 3 by 3 matrix data
     */
    private float[] matrix = new float[9];

    /**
     * Returns the field itself, so changes made by a caller show in this tag.
     */
    public final float[] getMatrix() {
        return matrix;
    }

    public void read(ProfileReader stream) {
        typeSignature = (int) stream.readUInt32();
        checkSignature();
        reserved = stream.readUInt32();
        matrix = stream.readS15Fixed16s(9);
    }

    protected void checkSignature() {
        if (typeSignature != TagType.S15FIXED16_ARRAY_TYPE) {
            throw new ColorTransformException();
        }
    }
}
