package com.aspose.python.barcode.internal.datamatrixlegacy;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixVersion;

/**
 * DataMatrix ECC 000 to 140 (the older convolutional-code symbols). Their bit stream, CRC and
 * randomising tables are not written yet, so these ECC types are refused; ECC 200 is encoded by
 * datamatrix.DataMatrixEncoder.
 */
public class CharsetResolver {
    public String resolve(String text, DataMatrixEccType eccType, DataMatrixEncodeMode encodeMode, DataMatrixVersion version) {
        throw new BarCodeException("DataMatrix " + eccType + " is not available; use ECC 200.");
    }
}
