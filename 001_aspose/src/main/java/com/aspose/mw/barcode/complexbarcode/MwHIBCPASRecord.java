package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.HibcDataRecord;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Represents the data that is encoded in HIBC codetext property for HIBC data format for HIBC Provider Applications Standard (PAS).
 */
public class MwHIBCPASRecord extends MwJavaWrapper<HibcDataRecord> {
    /**
     * Constructs data record.
     * @param dataType Record type indicator.
     * @param data The data that is coded in a barcode along with the dataCode indicator.
     * @throws MwBarcodeException 
     */
    public MwHIBCPASRecord(int dataType, String data) throws MwBarcodeException {
        // Builds a native record from the two values and wraps it.
        this(new HibcDataRecord(dataType, data));
    }

    /**
     * Initializes an instance of the MwHIBCPASRecord class.
     * @throws MwBarcodeException 
     */
    public MwHIBCPASRecord() throws MwBarcodeException {
        this(new HibcDataRecord());
    }

    /**
     * Wraps a native data record.
     * @param nativeObject Native data record.
     * @throws MwBarcodeException 
     */
    public MwHIBCPASRecord(HibcDataRecord nativeObject) throws MwBarcodeException {
        // init() does nothing, so getters and setters always act on the native record directly.
        super(nativeObject);
    }

    /**
     * Initializes an instance of the MwHIBCPASRecord class.
      */
    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Record type indicator.
     */
    public int getDataType() {
        return getNativeObject().getType();
    }
    public void setDataType(int value) {
        // No range check is made in this wrapper.
        getNativeObject().setType(value);
    }

    /**
     * The data that is coded in a barcode along with the dataCode indicator.
     * @return The data that is coded in a barcode along with the dataCode indicator.
     */
    public String getData() {
        return getNativeObject().getData();
    }
    public void setData(String value) {
        getNativeObject().setData(value);
    }
    /**
     * Compares the wrapped native objects.
     * @param obj Record to compare with.
     * @return Returns boolean
     */
    public boolean equals(MwHIBCPASRecord obj) {
        // This overloads equals(Object) rather than overriding it. A null obj throws
        // NullPointerException.
        return getNativeObject().equals(obj.getNativeObject());
    }
}
