/*
 * Parses like LutBtoAElement but sets bToA to false and accepts only the LutAtoBType signature.
 */
package com.aspose.python.barcode.internal.icc;

class LutAtoBElement extends LutBtoAElement {
    //constructors
    public LutAtoBElement() {
        bToA = false;
    }

    //implementation
    @Override
    protected void validateSignature() {
        if (signature != 1832993312) {
            throw new TagSignatureException();
        }
    }
}
