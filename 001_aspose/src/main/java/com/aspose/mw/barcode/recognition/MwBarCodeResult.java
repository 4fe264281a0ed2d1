package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.BarCodeResult;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.nio.charset.Charset;

/**
 * Wraps one recognition result; the region and extended wrappers are built once in init.
 */
public class MwBarCodeResult
        extends MwJavaWrapper<BarCodeResult> {
    private MwBarCodeRegionParameters region;
    private MwBarCodeExtendedParameters extended;

    public MwBarCodeResult(BarCodeResult barCodeResult)
            throws com.aspose.mw.barcode.MwBarcodeException {
        super(barCodeResult);
    }

    @Override
    protected void init()
            throws com.aspose.mw.barcode.MwBarcodeException {
        this.region = new MwBarCodeRegionParameters(getNativeObject().getRegion());
        this.extended = new MwBarCodeExtendedParameters(getNativeObject().getMetadata());
    }


    public double getReadingQuality() {
        return getNativeObject().getReadingQuality();
    }


    /**
     * Returns the int value of the confidence enum.
     */
    public int getConfidence() {
        return getNativeObject().getConfidence().getValue();
    }


    /**
     * Get the result of barcode decoding in bytes array format.
     */
    public byte[] getCodeBytes() {
        return getNativeObject().getCodeBytes();
    }

    /**
     * Gets an integer value representing the type of the barcode.
     */
    public int getCodeType() {
        return getNativeObject().getCodeType().getTypeIndex();
    }

    /**
     * Gets a string representing the type of the barcode symbology (e.g. "Code128").
     *
     * @return Barcode type name.
     */
    public String getCodeTypeName() {
        return getNativeObject().getCodeType().getTypeName();
    }


    /**
     * Gets the code location information.
     *
     * @return The code location information.
     */
    public MwBarCodeRegionParameters getRegion() {
        return region;
    }


    /**
     * Get extended parameters of barcode.
     *
     * @return Extended barcode parameters.
     */
    public MwBarCodeExtendedParameters getExtended() {
        return extended;
    }

    /**
     * Returns the decoded text.
     *
     * @param charsetCode The charset name; null, empty or "None" returns the default decoded text.
     */
    public String getCodeText(String charsetCode)
            throws MwBarcodeException {

        // Null, empty and the literal "None" all mean no charset; any other name goes to
        // Charset.forName, which throws for illegal or unsupported names.
        if (charsetCode == null || charsetCode.isEmpty() || charsetCode.equals("None")) {
            return getNativeObject().getCodeText();
        }

        return getNativeObject().decodeText(Charset.forName(charsetCode));
    }

    /**
     * Overload of equals; a null argument throws NullPointerException.
     */
    public boolean equals(MwBarCodeResult other) {
        return getNativeObject().equals(other.getNativeObject());
    }

    /**
     * These compare the raw wrapped type; a null value1 throws NullPointerException.
     */
    public static boolean op_Equality(BarCodeResult value1, BarCodeResult value2) {
        return value1.equals(value2);
    }

    public static boolean op_Inequality(BarCodeResult value1, BarCodeResult value2) {
        return !value1.equals(value2);
    }

    /**
     * The source must have a non-null region and extended; otherwise NullPointerException is
     * thrown.
     */
    public MwBarCodeResult(MwBarCodeResult result) throws MwBarcodeException {
        super(result.getNativeObject());
        this.region = new MwBarCodeRegionParameters(result.getRegion().getNativeObject());
        this.extended = new MwBarCodeExtendedParameters(result.getExtended().getNativeObject());
    }
}
