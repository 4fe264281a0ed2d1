/*
 * Base for MaxiCode complex barcodes. Subclasses supply the mode and the codetext conversion. This
 * class keeps the encode mode, AUTO by default, and the ECI encoding number, 3 by default, and
 * fixes the barcode type to MAXI_CODE for every subclass.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.MaxiCodeEncodeMode;
import com.aspose.barcode.generation.MaxiCodeMode;

public abstract class MaxiCodeComplexBarcode implements ComplexBarcode {
    private int eciEncoding = 3;
    private MaxiCodeEncodeMode encodeMode = MaxiCodeEncodeMode.AUTO;

    public abstract MaxiCodeMode getMode();

    public final MaxiCodeEncodeMode getEncodeMode() {
        return encodeMode;
    }

    public final void setEncodeMode(MaxiCodeEncodeMode value) {
        encodeMode = value;
    }

    public final int getECIEncoding() {
        return eciEncoding;
    }

    public final void setECIEncoding(int value) {
        eciEncoding = value;
    }

    @Override
    public abstract String getConstructedCodetext();

    @Override
    public abstract void initFromString(String constructedCodetext);

    @Override
    public final EncodeTypeInfo getBarcodeType() {
        return EncodeTypes.MAXI_CODE;
    }
}
