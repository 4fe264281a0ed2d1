package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.e;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Groups one wrapper per symbology-specific parameter set, built once in init.
 */
public class MwBarCodeExtendedParameters
        extends MwJavaWrapper<e> {
    private MwOneDExtendedParameters oneD;
    private MwCode128ExtendedParameters code128;
    private MwQRExtendedParameters qr;
    private MwPdf417ExtendedParameters pdf417;
    private MwDataBarExtendedParameters dataBar;
    private MwMaxiCodeExtendedParameters maxiCode;
    private MwDotCodeExtendedParameters dotCode;
    private MwDataMatrixExtendedParameters dataMatrix;
    private MwAztecExtendedParameters aztec;
    private MwGS1CompositeBarExtendedParameters gs1CompositeBar;
    private MwCodabarExtendedParameters codabar;

    /**
     * Each child is wrapped once here; the getters return these cached wrappers and never re-read
     * the wrapped object.
     */
    @Override
    protected void init()
            throws MwBarcodeException {
        this.oneD = new MwOneDExtendedParameters(getNativeObject().a());
        this.code128 = new MwCode128ExtendedParameters(getNativeObject().b());
        this.qr = new MwQRExtendedParameters(getNativeObject().c());
        this.pdf417 = new MwPdf417ExtendedParameters(getNativeObject().d());
        this.dataBar = new MwDataBarExtendedParameters(getNativeObject().e());
        this.maxiCode = new MwMaxiCodeExtendedParameters(getNativeObject().f());
        this.dotCode = new MwDotCodeExtendedParameters(getNativeObject().g());
        this.dataMatrix = new MwDataMatrixExtendedParameters(getNativeObject().h());
        this.aztec = new MwAztecExtendedParameters(getNativeObject().i());
        this.gs1CompositeBar = new MwGS1CompositeBarExtendedParameters(getNativeObject().j());
        this.codabar = new MwCodabarExtendedParameters(getNativeObject().k());
    }

    public MwDataBarExtendedParameters getDataBar() {
        return dataBar;
    }

    public MwMaxiCodeExtendedParameters getMaxiCode() {
        return maxiCode;
    }

    public MwDotCodeExtendedParameters getDotCode() {
        return dotCode;
    }

    public MwDataMatrixExtendedParameters getDataMatrix() {
        return dataMatrix;
    }

    public MwAztecExtendedParameters getAztec() {
        return aztec;
    }

    public MwGS1CompositeBarExtendedParameters getGS1CompositeBar() {
        return gs1CompositeBar;
    }

    /**
     * The child fields are not filled here but in init.
     */
    public MwBarCodeExtendedParameters(e nativeObject)
            throws MwBarcodeException {
        super(nativeObject);
    }

    public MwCodabarExtendedParameters getCodabar() {
        return codabar;
    }

    public MwOneDExtendedParameters getOneD() {
        return oneD;
    }

    public MwCode128ExtendedParameters getCode128() {
        return code128;
    }

    public MwQRExtendedParameters getQR() {
        return qr;
    }

    public MwPdf417ExtendedParameters getPdf417() {
        return pdf417;
    }

    /**
     * Overload of equals; compares only the wrapped objects, not the cached child wrappers, and a
     * null argument throws NullPointerException.
     */
    public boolean equals(MwBarCodeExtendedParameters obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }
}
