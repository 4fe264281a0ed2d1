package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.HibcDataRecord;
import com.aspose.barcode.complexbarcode.HibcPasBarcode;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.generation.MwBarcodeGenerator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Codetext property for HIBC data format for HIBC Provider Applications Standard (PAS).
 */
public class MwHIBCPASCodetext<I extends HibcPasBarcode> extends IMwComplexCodetext<I> {
    /**
     * Initializes an instance of the MwHIBCPASCodetext class.
     * @throws MwBarcodeException 
     */
    public MwHIBCPASCodetext() throws MwBarcodeException {
        // The unchecked cast lets the no-argument form serve any I. The object created is always
        // of the base native type.
        this((I) new HibcPasBarcode());
    }

    /**
     * Initializes an instance of the MwHIBCPASCodetext class.
     * @param complexCodeText Native complex codetext object.
     * @throws MwBarcodeException 
     */
    public MwHIBCPASCodetext(I complexCodeText) throws MwBarcodeException {
        // init() does nothing, so no state is cached and every accessor reads the native object.
        super(complexCodeText);
    }

    /**
     * Initializes an instance of the MwHIBCPASCodetext class.
      */
    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Symbology Barcode Type.
     * @param value Encode type index
     * @throws MwBarcodeException 
     */
    public void setBarcodeType(int value) throws MwBarcodeException {
        // The argument is an index resolved by findEncodeTypeByIndex, not an encode type value.
        getNativeObject().setEncodeType(MwBarcodeGenerator.findEncodeTypeByIndex(value));
    }

    /**
     * DataLocation.
     */
    public int getDataLocation() {
        return getNativeObject().getDataLocation();
    }
    public void setDataLocation(int value) {
        // No range check is made in this wrapper.
        getNativeObject().setDataLocation(value);
    }

    /**
     * Gets records for Providing complex barcode generation procedure with DataRecord.
     * @summary Gets records for Providing complex barcode generation procedure with DataRecord.
     * @return List of {@link MwHIBCPASRecord}
     * @throws MwBarcodeException if a record cannot be wrapped
     */
    public List<MwHIBCPASRecord> getRecords() throws MwBarcodeException {
        // A new list is built on each call. Adding to or removing from it does not change the
        // codetext, so use addRecord or clear instead.
        List<MwHIBCPASRecord> iList = new ArrayList<MwHIBCPASRecord>();
        Iterator iterator = getNativeObject().getRecords().iterator();
        while (iterator.hasNext()) {
            // The raw iterator is cast per element. An element of another type would throw
            // ClassCastException.
            HibcDataRecord nativeHibcDataRecord = (HibcDataRecord) iterator.next();
            // Records are wrapped afresh, so repeated calls return different wrapper instances.
            iList.add(new MwHIBCPASRecord(nativeHibcDataRecord));
        }
        return iList;
    }

    /**
     * Adds a new record to the HIBC PAS Barcode.
     * @param dataType Record type indicator.
     * @param data Record data.
     */
    public void addRecord(int dataType, String data) {
        getNativeObject().addRecord(dataType, data);
    }
    public void addRecord(MwHIBCPASRecord record) {
        // A null record throws NullPointerException before anything is added.
        getNativeObject().addRecord(record.getNativeObject());
    }

    /**
     * Clear all records.
      */
    public void clear() {
        getNativeObject().clearRecords();
    }

    /**
     * Gets the barcode type of the native codetext.
     * @return EncodeTypes value
     */
    @Override
    public short getBarcodeType() {
        return getNativeObject().getBarcodeType().getIndex();
    }

    /**
     * Gets the Codetext string which is usually constructed automatically and represents all elements of the complex barcode.  Codetext string can be set manually using initFromString method.
     * @summary Gets the Codetext string which is usually constructed automatically and represents all elements of the complex barcode.  Codetext string can be set manually using initFromString method.
     * @return Codetext string.
     */
    @Override
    public String getConstructedCodetext() {
        return getNativeObject().getConstructedCodetext();
    }

    /**
     * Initializes complex barcode object with a codetext string data.
     * @param constructedCodetext Complex codetext string
     */
    @Override
    public void initFromString(String constructedCodetext) {
        // Nothing is cached, so there is no wrapper to rebuild after parsing.
        getNativeObject().initFromString(constructedCodetext);
    }
        /**
     * Compares the wrapped native objects.
     * @param obj Codetext to compare with.
     * @return Returns boolean
     */
    public boolean equals(MwHIBCPASCodetext obj) {
        // This overloads equals(Object) rather than overriding it. A null obj throws
        // NullPointerException.
        return getNativeObject().equals(obj.getNativeObject());
    }
}
