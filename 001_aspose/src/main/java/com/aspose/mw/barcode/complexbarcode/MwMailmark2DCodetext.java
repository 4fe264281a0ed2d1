package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.Mailmark2DType;
import com.aspose.barcode.complexbarcode.DataMatrixComplexBarcode;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.mw.barcode.MwBarcodeException;

/**
 * Codetext for Mailmark 2D codetext.
 */
public class MwMailmark2DCodetext extends IMwComplexCodetext<DataMatrixComplexBarcode> {
    /**
     * This property is the UPU country identifier.
     * @return UPU country identifier.
     */
	 public String getUPUCountryID() {
        return getNativeObject().getApplicationIdentifier();
    }
    public void setUPUCountryID(String value) {
        getNativeObject().setApplicationIdentifier(value);
    }
    /**
     * This property is information type identifier.
     * @return Information type identifier.
     */
	 public String getInformationTypeID() {
        return getNativeObject().getSupplyChainId();
    }
    public void setInformationTypeID(String value) {
        getNativeObject().setSupplyChainId(value);
    }
    /**
     * This property is version identifier.
     * @return Version identifier.
     */
	 public String getVersionID() {
        return getNativeObject().getBarcodeVersion();
    }
    public void setVersionID(String value) {
        getNativeObject().setBarcodeVersion(value);
    }
    /**
     * This property is a mail class.
     * @return Defines a value for the mail item service.
     */
	 public String getClass_() {
        // Named getClass_ because Object.getClass() is final and cannot be redeclared with this
        // meaning.
        return getNativeObject().getMailClass();
    }
    /**
     * The lowercase name does not pair with getClass_ by bean naming rules, so tools that match
     * getters to setters will not link them.
     */
    public void setclass(String value) {
        getNativeObject().setMailClass(value);
    }
    /**
     * This property is supply chain ID.
     * @return Supply chain ID
     */
	 public int getSupplyChainID() {
        return getNativeObject().getCustomerId();
    }
    public void setSupplyChainID(int value) {
        getNativeObject().setCustomerId(value);
    }
    /**
     * This property is item ID.
     * @return Item ID
     */
	 public int getItemID() {
        return getNativeObject().getSequenceNumber();
    }
    public void setItemID(int value) {
        getNativeObject().setSequenceNumber(value);
    }
    /**
     * This property is destination postcode and DPS.
     * @return Destination postcode and DPS
     */
	 public String getDestinationPostCodeAndDPS() {
        return getNativeObject().getPostcode();
    }
    public void setDestinationPostCodeAndDPS(String value) {
        getNativeObject().setPostcode(value);
    }
    /**
     * This property is return to sender flag.
     * @return return to sender flag
     */
	 public String getRTSFlag() {
        return getNativeObject().getCheckDigit();
    }
    public void setRTSFlag(String value) {
        getNativeObject().setCheckDigit(value);
    }
    /**
     * This property is return to sender postcode.
     * @return Return to sender postcode
     */
	 public String getReturnToSenderPostCode() {
        return getNativeObject().getDestinationCode();
    }
    public void setReturnToSenderPostCode(String value) {
        getNativeObject().setDestinationCode(value);
    }
    /**
     * This property is service specific content of mail item.
     * @return Customer content
     */
	 public String getCustomerContent() {
        return getNativeObject().getPayload();
    }
    public void setCustomerContent(String value) {
        getNativeObject().setPayload(value);
    }
    /**
     * This property is a data matrix encodation mode for customer content fragment of Mailmark 2D barcode.
     * @return Data matrix encodation mode
     */
	 public int getCustomerContentEncodeMode() {
        // The native value is an enum exposed here as its int value.
        return getNativeObject().getEncodeMode().getValue();
    }
    public void setCustomerContentEncodeMode(int value) {
        // The int is converted back with DataMatrixEncodeMode.fromValue, so it must be a value
        // that method accepts.
        getNativeObject().setEncodeMode(DataMatrixEncodeMode.fromValue(value));
    }
    /**
     * This property is a mode of data Matrix
     * @return Current Data Matrix mode
     */
    
	public int getDataMatrixType() {
        // Same as the encode mode: the enum is exposed as its int value.
        return getNativeObject().getMailmarkType().getValue();
    }
    public void setDataMatrixType(int value) {
        // The int is converted with Mailmark2DType.fromValue, so it must be a value that method
        // accepts.
        getNativeObject().setMailmarkType(Mailmark2DType.fromValue(value));
    }
    /**
     * Default Mailmark 2D codetext constructor.
     * @throws MwBarcodeException 
     */
    public MwMailmark2DCodetext() throws MwBarcodeException {
        this(new DataMatrixComplexBarcode());
    }

    /**
     * Mailmark 2D codetext constructor.
     * @param mailmark2DCodetext Mailmark 2D complex barcode.
     * @throws MwBarcodeException 
     */
    public MwMailmark2DCodetext(DataMatrixComplexBarcode mailmark2DCodetext) throws MwBarcodeException {
        super(mailmark2DCodetext);
    }

    /**
     * Mailmark 2D codetext.
    */
    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Gets the Codetext string which is usually constructed automatically and represents all elements of the complex barcode.  Codetext string can be set manually using initFromString method.
     * @summary Gets the Codetext string which is usually constructed automatically and represents all elements of the complex barcode.  Codetext string can be set manually using initFromString method.
     * @return Codetext string.
     */
    @Override
    public String getConstructedCodetext() throws Exception {
        // Unlike the other wrappers, this declares throws Exception, so every caller must handle
        // or declare it.
        return getNativeObject().getConstructedCodetext();
    }

    /**
     * Initializes complex barcode object with a codetext string data.
     * @param constructedCodetext Complex codetext string
     */
    @Override
    public void initFromString(String constructedCodetext) {
        getNativeObject().initFromString(constructedCodetext);
    }

    /**
     * Gets the code type of complex barcode.
     * @summary Gets the code type of complex barcode.
     * @return EncodeType.
     */
    @Override
    public short getBarcodeType() {
        // Always reports Data Matrix, whatever the native object holds. There is no setter for the
        // type.
        return EncodeTypes.DATA_MATRIX.getIndex();
    }
}
