/*
 * Groups one wrapper per symbology around a native SymbologySettings object, which MwBarCodeResult
 * obtains from its native result's metadata. init builds eleven wrappers, one from each native
 * sub-object getter, and the public getters return those cached instances rather than building new
 * ones. Callers therefore get the same wrapper object on repeated calls.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.SymbologySettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwBarCodeExtendedParameters
        extends MwJavaWrapper<SymbologySettings> {
    /**
     * All eleven wrapper fields are null until init has run; afterwards each wraps the matching
     * sub-object of the native settings.
     */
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

    @Override
    protected void init()
            throws MwBarcodeException {
        // Each wrapper constructor may throw MwBarcodeException; if one does, the fields assigned
        // after it keep their null value.
        this.oneD = new MwOneDExtendedParameters(getNativeObject().getOneD());
        this.code128 = new MwCode128ExtendedParameters(getNativeObject().getCode128());
        this.qr = new MwQRExtendedParameters(getNativeObject().getQr());
        this.pdf417 = new MwPdf417ExtendedParameters(getNativeObject().getPdf417());
        this.dataBar = new MwDataBarExtendedParameters(getNativeObject().getDataBar());
        this.maxiCode = new MwMaxiCodeExtendedParameters(getNativeObject().getMaxiCode());
        this.dotCode = new MwDotCodeExtendedParameters(getNativeObject().getDotCode());
        this.dataMatrix = new MwDataMatrixExtendedParameters(getNativeObject().getDataMatrix());
        this.aztec = new MwAztecExtendedParameters(getNativeObject().getAztec());
        this.gs1CompositeBar = new MwGS1CompositeBarExtendedParameters(getNativeObject().getGs1CompositeBar());
        this.codabar = new MwCodabarExtendedParameters(getNativeObject().getCodabar());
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
     * Only hands the native settings to the base wrapper; the per-symbology fields are filled by
     * init, not here.
     */
    public MwBarCodeExtendedParameters(SymbologySettings nativeObject)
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
     * Compares the whole native settings objects, not the cached wrappers; a null argument throws
     * NullPointerException.
     */
    public boolean equals(MwBarCodeExtendedParameters obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }
}
