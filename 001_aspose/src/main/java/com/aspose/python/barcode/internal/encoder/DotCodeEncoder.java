package com.aspose.python.barcode.internal.encoder;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.options.DotCodeOptions;
import com.aspose.python.barcode.internal.symbology2.BaseEncoder2;

/**
 * DotCode encoder. The symbol matrix (masking, Reed-Solomon over GF(113), dot placement) is built
 * by MatrixMaskEncoder from the message codewords; turning the code text into those codewords
 * needs the DotCode code set tables, which the code does not hold yet (CodewordTables is
 * missing), so encoding is refused until they are there.
 */
public class DotCodeEncoder extends BaseEncoder2 {
    /**
     * When false, the code text is taken as already prepared (GS1 DotCode sets it).
     */
    protected boolean encodeEnabled = true;

    public DotCodeEncoder(DotCodeOptions options) {
        super(options);
    }

    @Override
    public String getText(String codeText) {
        throw new BarCodeException("DotCode encodation tables are not available.");
    }
}
