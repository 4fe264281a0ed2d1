/*
 * Parses A-to-B lut tags with LutBtoATag's reader; clearing chained swaps which channel count
 * sizes the A, B and M curve arrays.
 */
package com.aspose.python.barcode.internal.icctag;

import com.aspose.python.barcode.internal.colortransform.ColorTransformException;

/**
 * The Class LutAtoBTag.
 */
class LutAtoBTag extends LutBtoATag {
    public LutAtoBTag() {
        chained = false;
    }


    protected void checkSignature() {
        if (typeSignature != TagType.LUT_ATOB_TYPE) {
            throw new ColorTransformException();
        }
    }


}
