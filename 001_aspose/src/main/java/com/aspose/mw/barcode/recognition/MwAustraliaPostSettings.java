/*
 * Exposes the customer-information settings of a native reader as an int code and a boolean, so
 * callers pass plain values instead of native enum objects. The interpreting type crosses the
 * boundary as the native enum's integer value in both directions, and the flag pair reads and
 * writes the native enabled state.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.barcoderecognition.CustomerInformationSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwAustraliaPostSettings
        extends MwJavaWrapper<CustomerInformationSettings> {

    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Package-private: MwBarcodeSettings creates the instance over the extra settings of its
     * native reader settings.
     */
    MwAustraliaPostSettings(CustomerInformationSettings nativeObject)
            throws MwBarcodeException {
        super(nativeObject);
    }

    public int getCustomerInformationInterpretingType() {
        return getNativeObject().getInterpretingType().getValue();
    }

    public void setCustomerInformationInterpretingType(int value) {
        // The int is turned back into the native enum with fromValue, the reverse of the getValue
        // call in the getter.
        getNativeObject().setInterpretingType(CustomerInformationInterpretingType.fromValue(value));
    }

    public boolean getIgnoreEndingFillingPatternsForCTable() {
        // Reads the native enabled flag, which the setter below writes.
        return getNativeObject().isEnabled();
    }

    public void setIgnoreEndingFillingPatternsForCTable(boolean value) {
        getNativeObject().setEnabled(value);
    }
}
