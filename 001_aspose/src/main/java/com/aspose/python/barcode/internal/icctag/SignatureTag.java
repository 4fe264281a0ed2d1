/*
 * Reads a signature-type tag: after the header check it keeps the next four bytes as signature
 * data.
 */
package com.aspose.python.barcode.internal.icctag;

import com.aspose.python.barcode.internal.icc2.ProfileReader;
import com.aspose.python.barcode.internal.colortransform.ColorTransformException;

/**
 * The Class SignatureTag.
 */
class SignatureTag extends Tag {

    /**
     * Signature data
     */
    private byte[] signature;

    /**
     * Reads the specified stream.
     *
     * @param stream The stream.
     */
    public void read(ProfileReader stream) {
        typeSignature = (int) stream.readUInt32();
        checkSignature();
        reserved = stream.readUInt32();
        // Stored as raw bytes, not as an int like typeSignature.
        signature = stream.readBytes(4);
    }


    protected void checkSignature() {
        if (typeSignature != TagType.SIGNATURE_TYPE) {
            throw new ColorTransformException();
        }
    }

}
