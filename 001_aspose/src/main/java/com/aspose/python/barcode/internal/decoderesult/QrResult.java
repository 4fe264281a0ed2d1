/*
 * Plain result extended with QR layout details. The module, row and column counts start at -1, the
 * QR, Micro QR and rectangular Micro QR versions start at AUTO, and the error level starts at
 * LEVEL_L.
 */
package com.aspose.python.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.RectMicroQRVersion;

public class QrResult extends PlainResult
{
    public int modules = -1;
    public int rows = -1;
    public int columns = -1;
    public QRVersion qrVersion = QRVersion.AUTO;
    public MicroQRVersion microVersion = MicroQRVersion.AUTO;
    public RectMicroQRVersion rectVersion = RectMicroQRVersion.AUTO;
    public QRErrorLevel errorLevel = QRErrorLevel.LEVEL_L;

    public QrResult()
    {
    }

    public QrResult(SingleDecodeType decodeType, String text)
    {
        super(decodeType, text);
    }

    /**
     * Copies all seven QR fields after the base fields, so copy() keeps the versions and error
     * level as well as the dimensions.
     */
    public QrResult(QrResult source)
    {
        super(source);
        this.modules = source.modules;
        this.rows = source.rows;
        this.columns = source.columns;
        this.qrVersion = source.qrVersion;
        this.microVersion = source.microVersion;
        this.rectVersion = source.rectVersion;
        this.errorLevel = source.errorLevel;
    }

    @Override
    public DecodeResult copy()
    {
        return new QrResult(this);
    }
}
