/*
 * Wraps one native Code128Segment, reporting its decoded text and its Code 128 subtype as an int
 * code. MwCode128ExtendedParameters builds one instance for each native segment. Both getters
 * print any native exception and rethrow it as MwBarcodeException carrying only the message.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.Code128Segment;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwCode128DataPortion
        extends MwJavaWrapper<Code128Segment> {

    /**
     * Initializes a new instance of the Code128DataPortion class.
     *
     * @param nativeObject The wrapped data portion.
     * @throws MwBarcodeException
     */
    public MwCode128DataPortion(Code128Segment nativeObject)
            throws MwBarcodeException {
        super(nativeObject);
    }

    /**
     * Get the Data.
     *
     * @throws MwBarcodeException
     */
    public final String getData()
            throws MwBarcodeException {
        try {
            // Returns the segment's native code text.
            return getNativeObject().getCodeText();
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new MwBarcodeException(exception.getMessage());
        }
    }

    public final int getCode128SubType()
            throws MwBarcodeException {
        try {
            // The subtype is the integer value of the native enum.
            return getNativeObject().getSubType().getValue();
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new MwBarcodeException(exception.getMessage());
        }
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument or any object that is not this wrapper type gives false; other wrappers
        // are compared by their native segments.
        if (!(obj instanceof MwCode128DataPortion)) {
            return false;
        }
        MwCode128DataPortion obje = (MwCode128DataPortion) obj;
        return getNativeObject().equals(obje.getNativeObject());
    }

    /**
     * Nothing to cache: both getters read the native segment on each call.
     */
    @Override
    protected void init() {
    }
}
