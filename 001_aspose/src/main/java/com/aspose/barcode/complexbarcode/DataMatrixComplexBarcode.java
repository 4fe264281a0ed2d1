/*
 * Holds the fixed fields of a mailmark Data Matrix message plus a free payload, and writes them as
 * Data Matrix codetext. getConstructedCodetext first runs validate, which checks every field's
 * length or range. As a side effect, validate also picks resolvedMailmarkType from the payload
 * length unless mailmarkType is set explicitly. The codetext is a C40 switch, a 45-character fixed
 * block, an optional encode-mode switch, then the payload. initFromString reads the same fixed
 * offsets back but does not validate what it reads.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * Represents Data Matrix barcode as a structure.
 */
public class DataMatrixComplexBarcode implements ComplexBarcode {
    private String applicationIdentifier;
    private String supplyChainId;
    private String barcodeVersion;
    private String mailClass;
    private int customerId;
    private int sequenceNumber;
    private String postcode;
    private String checkDigit;
    private String destinationCode;
    private String payload;
    private DataMatrixEncodeMode encodeMode;
    /**
     * AUTO lets validate choose the type from the payload length; any other value is copied into
     * resolvedMailmarkType unchanged.
     */
    private Mailmark2DType mailmarkType = Mailmark2DType.AUTO;
    /**
     * Only validate or the package-private setter writes this, so it reads AUTO until
     * getConstructedCodetext has run once.
     */
    private Mailmark2DType resolvedMailmarkType = Mailmark2DType.AUTO;

    /**
     * Gets constant JGB SPACE
     *
     * @return Application's identifier.
     */
    public String getApplicationIdentifier() {
        return applicationIdentifier;
    }

    public void setApplicationIdentifier(String value) {
        applicationIdentifier = value;
    }

    /**
     * Gets supply chain identifier.
     *
     * @return Supply caain identifier.
     */
    public String getSupplyChainId() {
        return supplyChainId;
    }

    public void setSupplyChainId(String value) {
        supplyChainId = value;
    }

    /**
     * Gets mailmark barcode version.
     *
     * @return Bar code version.
     */
    public String getBarcodeVersion() {
        return barcodeVersion;
    }

    public void setBarcodeVersion(String value) {
        barcodeVersion = value;
    }

    /**
     * Gets mail class.
     *
     * @return Mail class.
     */
    public String getMailClass() {
        return mailClass;
    }

    public void setMailClass(String value) {
        mailClass = value;
    }

    /**
     * Gets customer identifier.
     *
     * @return Customer identifier.
     */
    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int value) {
        customerId = value;
    }

    /**
     * Gets message sequence number.
     *
     * @return Message sequence number.
     */
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int value) {
        sequenceNumber = value;
    }

    /**
     * Gets postcode value.
     *
     * @return Postcode value.
     */
    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String value) {
        postcode = value;
    }

    /**
     * Gets one-digit check digit.
     *
     * @return One-digit check digit.
     */
    public String getCheckDigit() {
        return checkDigit;
    }

    public void setCheckDigit(String value) {
        checkDigit = value;
    }

    /**
     * Gets the destination code.
     *
     * @return Destination code.
     */
    public String getDestinationCode() {
        return destinationCode;
    }

    public void setDestinationCode(String value) {
        destinationCode = value;
    }

    /**
     * Gets dataset to encode.
     *
     * @return Dataset to encode.
     */
    public String getPayload() {
        return payload;
    }

    public void setPayload(String value) {
        payload = value;
    }

    /**
     * Gets the Data Matrix encode mode.
     *
     * @return Data matrix encode mode.
     */
    public DataMatrixEncodeMode getEncodeMode() {
        return encodeMode;
    }

    public void setEncodeMode(DataMatrixEncodeMode value) {
        encodeMode = value;
    }

    public Mailmark2DType getMailmarkType() {
        return mailmarkType;
    }

    public void setMailmarkType(Mailmark2DType value) {
        mailmarkType = value;
    }

    Mailmark2DType getResolvedMailmarkType() {
        return resolvedMailmarkType;
    }

    void setResolvedMailmarkType(Mailmark2DType value) {
        resolvedMailmarkType = value;
    }

    /**
     * Initializes a new instance with default values.
     */
    public DataMatrixComplexBarcode() {
        // With these defaults, validate passes as long as customerId and sequenceNumber stay in
        // range: every string is within its maximum length, and the empty payload resolves to
        // TYPE_7 under AUTO.
        applicationIdentifier = "JGB ";
        supplyChainId = "0";
        barcodeVersion = "1";
        mailClass = "1";
        postcode = "";
        checkDigit = "0";
        destinationCode = "";
        payload = "";
        encodeMode = DataMatrixEncodeMode.C40;
    }

    /**
     * Gets the constructed codetext.
     *
     * @return Constructed codetext.
     */
    @Override
    public String getConstructedCodetext() {
        validate();
        StringBuilder sb = new StringBuilder();

        // The \c40: switch starts the fixed block in C40 mode. Field widths 4+1+1+1+7+8+9+1+7 give
        // 39 characters, and the six spaces after them bring the block to 45, the offset where
        // initFromString starts reading the payload.
        sb.append("\\c40:");
        // validate has already capped each string at its width, so padding only fills short
        // values; for example, the default empty postcode fills all nine positions with spaces.
        sb.append(StringHelper.padLeft(applicationIdentifier, 4, ' '));
        sb.append(StringHelper.padLeft(supplyChainId, 1, ' '));
        sb.append(StringHelper.padLeft(barcodeVersion, 1, ' '));
        sb.append(StringHelper.padLeft(mailClass, 1, ' '));
        // validateRange keeps customerId within 0..9999999 and sequenceNumber within 0..99999999,
        // so these values never need more than seven and eight digits.
        sb.append(DigitFormat.format(customerId, "D7"));
        sb.append(DigitFormat.format(sequenceNumber, "D8"));
        sb.append(StringHelper.padLeft(postcode, 9, ' '));
        sb.append(StringHelper.padLeft(checkDigit, 1, ' '));
        sb.append(StringHelper.padLeft(destinationCode, 7, ' '));
        sb.append("      ");

        // In the default C40 mode the payload continues straight on. Any other mode inserts a
        // switch made of a backslash, the lower-cased mode name and a colon before the payload.
        if (encodeMode != DataMatrixEncodeMode.C40)
            sb.append(StringHelper.format("\\{0}:", new Object[] { encodeMode.toString().toLowerCase() }));

        sb.append(payload);
        return sb.toString();
    }

    /**
     * Initializes the instance from the string.
     *
     * @param constructedCodetext Constructed codetext.
     */
    @Override
    public void initFromString(String constructedCodetext) {
        // Offsets start at 0 with the application identifier, so the input is the text after the
        // \c40: prefix that getConstructedCodetext writes. Strings keep any padding spaces. Text
        // shorter than 45 characters ends in StringIndexOutOfBoundsException, and a non-digit
        // customer or sequence field throws NumberFormatException.
        applicationIdentifier = constructedCodetext.substring(0, 4);
        supplyChainId = constructedCodetext.substring(4, 5);
        barcodeVersion = constructedCodetext.substring(5, 6);
        mailClass = constructedCodetext.substring(6, 7);
        customerId = Integer.parseInt(constructedCodetext.substring(7, 7 + 7));
        sequenceNumber = Integer.parseInt(constructedCodetext.substring(14, 14 + 8));
        postcode = constructedCodetext.substring(22, 22 + 9);
        checkDigit = constructedCodetext.substring(31, 31 + 1);
        destinationCode = constructedCodetext.substring(32, 32 + 7);
        // Offsets 39 to 44 hold the six-space filler and are skipped; everything from offset 45 on
        // becomes the payload.
        payload = constructedCodetext.substring(45);
    }

    /**
     * Gets barcode encoding type.
     *
     * @return Barcode encoding type.
     */
    @Override
    public EncodeTypeInfo getBarcodeType() {
        return EncodeTypes.DATA_MATRIX;
    }

    /**
     * Throws BarCodeException on the first failing field. A null string field fails with
     * NullPointerException instead, since validateLength calls length() on it.
     */
    private void validate() {
        validateLength(applicationIdentifier, 4);
        validateLength(supplyChainId, 1);
        validateLength(barcodeVersion, 1);
        validateLength(mailClass, 1);
        validateLength(postcode, 9);
        validateLength(checkDigit, 1);
        validateLength(destinationCode, 7);

        validateRange(customerId, 0, 9999999);
        validateRange(sequenceNumber, 0, 99999999);

        // Example under AUTO: a 10-character payload is over 6 but within 25, so TYPE_29 is chosen
        // and its 25-character limit passes. A 50-character payload resolves to TYPE_9 and then
        // fails the 45 limit.
        if (mailmarkType == Mailmark2DType.AUTO) {
            if (payload.length() <= 6)
                resolvedMailmarkType = Mailmark2DType.TYPE_7;
            else if (payload.length() <= 25)
                resolvedMailmarkType = Mailmark2DType.TYPE_29;
            else
                resolvedMailmarkType = Mailmark2DType.TYPE_9;
        } else
            resolvedMailmarkType = mailmarkType;

        // An explicit type is still checked against its own limit, so TYPE_7 with a 10-character
        // payload throws. Types other than TYPE_7 and TYPE_29 allow 45 characters.
        int maxPayloadSize = 45;

        if (resolvedMailmarkType == Mailmark2DType.TYPE_7)
            maxPayloadSize = 6;
        else if (resolvedMailmarkType == Mailmark2DType.TYPE_29)
            maxPayloadSize = 25;

        validateLength(payload, maxPayloadSize);
    }

    /**
     * Only an upper bound is checked, so empty strings pass.
     */
    private void validateLength(String s, int maxLength) {
        if (s.length() > maxLength)
            throw new BarCodeException(StringHelper.format("Invalid length of '{0}'. Max length is {1}", new Object[] { s, Integer.valueOf(maxLength) }));
    }

    /**
     * The maximum is tested before the minimum; with a minimum of 0 here, any negative value gets
     * the minimum message.
     */
    private void validateRange(int value, int min, int max) {
        if (value > max)
            throw new BarCodeException(StringHelper.format("Invalid value of '{0}'. Max value is {1}", new Object[] { Integer.valueOf(value), Integer.valueOf(max) }));

        if (value < min)
            throw new BarCodeException(StringHelper.format("Invalid value of '{0}'. Min value is {1}", new Object[] { Integer.valueOf(value), Integer.valueOf(min) }));
    }
}
