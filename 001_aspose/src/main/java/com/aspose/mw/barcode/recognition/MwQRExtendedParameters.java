/*
 * Surfaces the structured-append, version and error-level data of a QR or Micro QR result from the
 * wrapped native segment information, turning each native value object into an int through
 * getValue.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.QRSegmentInfo;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Represents extended parameters specific for QR and Micro QR barcodes
 */
public class MwQRExtendedParameters extends MwJavaWrapper<QRSegmentInfo>
{
    public MwQRExtendedParameters(QRSegmentInfo nativeObject) throws MwBarcodeException
    {
        super(nativeObject);
    }

    /**
     * The quantity and index of the structured-append sequence come from the native segment count
     * and segment id.
     */
    public int getStructuredAppendModeBarCodesQuantity()
    {
        return getNativeObject().getSegmentCount();
    }

    public int getStructuredAppendModeBarCodeIndex()
    {
        return getNativeObject().getSegmentId();
    }

    public int getStructuredAppendModeParityData()
    {
        return getNativeObject().getParityId();
    }

    public final int getVersion() {
        return getNativeObject().getVersion().getValue();
    }

    /**
     * Micro QR and rectangular Micro QR versions are separate native fields, and each is read
     * through getValue, so that field must be non-null.
     */
    public int getMicroQRVersion() {
        return getNativeObject().getMicroQRVersion().getValue();
    }

    public int getRectMicroQRVersion() {
        return getNativeObject().getRectMicroQRVersion().getValue();
    }

    public final int getErrorLevel() {
        return getNativeObject().getErrorLevel().getValue();
    }

    public boolean isEmpty()
    {
        return getNativeObject().isEmpty();
    }

    public boolean equals(MwQRExtendedParameters obj)
    {
        return getNativeObject().equals(obj.getNativeObject());
    }

    /**
     * op_Equality goes through equals, while op_Inequality compares the native objects directly;
     * both need non-null arguments.
     */
    public static boolean op_Equality(MwQRExtendedParameters first, MwQRExtendedParameters second)
    {
        return first.equals(second);
    }

    public static boolean op_Inequality(MwQRExtendedParameters first, MwQRExtendedParameters second)
    {
        return !first.getNativeObject().equals(second.getNativeObject());
    }

    /**
     * No extra initialization is needed.
     */
    @Override
    protected void init() throws MwBarcodeException { }
}
