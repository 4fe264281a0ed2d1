/*
 * Holds Mailmark codetext fields and converts them to and from a fixed-width string.
 * getConstructedCodetext runs validate first, and validate both checks every field and sets
 * lengthMode from the customer number, so the layout always follows the current customer number.
 * initFromString goes the other way: it chooses lengthMode from the text length and parses each
 * field, but does not validate the values it reads.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Represents Mailmark barcode as a structure.
 */
public final class MailmarkComplexBarcode implements ComplexBarcode {
    /**
     * 0 writes the customer number as 2 digits and 1 as 6 digits. Only validate and initFromString
     * set this; no public setter does.
     */
    private int lengthMode;
    private int versionDigit;
    private int classDigit;
    private String indicator;
    private int customerNumber;
    private int sequenceNumber;
    private String serialNumber;

    int getLengthMode() {
        return lengthMode;
    }

    void setLengthMode(int value) {
        lengthMode = value;
    }

    /**
     * Gets version digit.
     *
     * @return Version digit.
     */
    public int getVersionDigit() {
        return versionDigit;
    }

    public void setVersionDigit(int value) {
        versionDigit = value;
    }

    /**
     * Gets class digit.
     *
     * @return Class digit.
     */
    public int getClassDigit() {
        return classDigit;
    }

    public void setClassDigit(int value) {
        classDigit = value;
    }

    /**
     * Gets indicator.
     *
     * @return Indicator.
     */
    public String getIndicator() {
        return indicator;
    }

    public void setIndicator(String value) {
        indicator = value;
    }

    /**
     * Gets customer number.
     *
     * @return Customer number.
     */
    public int getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(int value) {
        customerNumber = value;
    }

    /**
     * Gets sequence number.
     *
     * @return Sequence number.
     */
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int value) {
        sequenceNumber = value;
    }

    /**
     * Gets 4-9 serial number digits.
     *
     * @return 4-9 serial number digits.
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String value) {
        serialNumber = value;
    }

    /**
     * Initializes a new instance with default values.
     */
    public MailmarkComplexBarcode() {
        // versionDigit and customerNumber default to 0. The empty indicator and serial number fail
        // validate until they are set, since it wants 1 and 4 to 9 characters.
        setClassDigit(1);
        setIndicator("");
        setSerialNumber("");
    }

    @Override
    public String getConstructedCodetext() {
        validate();
        MutableText sb = new MutableText();
        // validate has already limited version and class to a single digit each, so each of these
        // appends exactly one character.
        sb.appendInt(getVersionDigit());
        sb.appendInt(getClassDigit());
        sb.append(getIndicator());

        // The layout is 1+1+1+2+8+9 = 22 characters in mode 0, or 26 in mode 1. For example,
        // version 1, class 1, indicator "A", customer 5, sequence 123 and serial "1234" give
        // "11A05" then "00000123" then "1234     ".
        if (getLengthMode() == 0)
            sb.append(String.format("%02d", getCustomerNumber()));
        else if (getLengthMode() == 1)
            sb.append(String.format("%06d", getCustomerNumber()));

        sb.append(String.format("%08d", getSequenceNumber()));
        // Serial numbers of 4 to 8 characters get trailing spaces to fill 9.
        sb.append(StringHelper.padLeft(getSerialNumber(), 9, ' '));
        return sb.toString();
    }

    @Override
    public void initFromString(String constructedCodetext) {
        // Every failure inside is rethrown as a BarCodeException carrying the input text and the
        // original exception as its cause. That covers the length check's own BarCodeException, an
        // out-of-range substring and a non-digit field.
        try {
            int currentIndex = 0;
            String str;

            // The length alone decides the mode. Shorter text is padded with trailing spaces to 22
            // or 26 characters, so a serial number given without its trailing spaces still reads.
            if (constructedCodetext.length() <= 22) {
                setLengthMode(0);
                str = StringHelper.padLeft(constructedCodetext, 22, ' ');
            } else if (constructedCodetext.length() <= 26) {
                setLengthMode(1);
                str = StringHelper.padLeft(constructedCodetext, 26, ' ');
            } else
                throw new BarCodeException("Incorrect codetext!");

            // Example: "11A0500000123ABCD" is 17 characters, so mode 0 applies and it is padded to
            // 22. It then reads as version 1, class 1, indicator "A", customer 5, sequence 123,
            // and a serial made of the remaining nine characters with their padding.
            setVersionDigit(Integer.parseInt(str.substring(currentIndex, currentIndex + 1)));
            currentIndex++;
            setClassDigit(Integer.parseInt(str.substring(currentIndex, currentIndex + 1)));
            currentIndex++;
            // The indicator is taken as exactly one character, with no check on what that
            // character is.
            setIndicator(str.substring(currentIndex, currentIndex + 1));
            currentIndex++;

            if (this.getLengthMode() == 0) {
                setCustomerNumber(Integer.parseInt(str.substring(currentIndex, currentIndex + 2)));
                currentIndex += 2;
            } else if (this.getLengthMode() == 1) {
                setCustomerNumber(Integer.parseInt(str.substring(currentIndex, currentIndex + 6)));
                currentIndex += 6;
            }

            // No range check is done on the parsed values. A class digit of 0, for example, is
            // stored here and is only rejected when getConstructedCodetext later calls validate.
            setSequenceNumber(Integer.parseInt(str.substring(currentIndex, currentIndex + 8)));
            currentIndex += 8;
            // The serial number always has nine characters here, padding included.
            setSerialNumber(str.substring(currentIndex, currentIndex + 9));
        }
        catch (Exception e) {
            throw new BarCodeException(("Cannot init from string: " + constructedCodetext), e);
        }
    }

    @Override
    public EncodeTypeInfo getBarcodeType() {
        return EncodeTypes.MAILMARK;
    }

    private void validate() {
        validateRange(getVersionDigit(), 0, 4);
        validateRange(getClassDigit(), 1, 4);
        validateLength(getIndicator(), 1, 1);

        // Example: customer 99 keeps mode 0 and two digits, while customer 100 switches to mode 1
        // and six digits, "000100". Negative numbers take the first branch and fail its minimum.
        if (getCustomerNumber() <= 99) {
            setLengthMode(0);
            validateRange(getCustomerNumber(), 0, 99);
        } else {
            setLengthMode(1);
            validateRange(getCustomerNumber(), 0, 999999);
        }

        validateRange(getSequenceNumber(), 0, 99999999);
        validateLength(getSerialNumber(), 4, 9);
    }

    /**
     * Both bounds are inclusive, so the indicator must be exactly one character and the serial
     * number 4 to 9 characters.
     */
    private void validateLength(String s, int minLength, int maxLength) {
        if (s.length() > maxLength || s.length() < minLength)
            throw new BarCodeException(StringHelper.format("Invalid length of '{0}'. Expected length from {1} to {2}.", new Object[] { s, NumberUtil.boxInt(minLength), NumberUtil.boxInt(maxLength) }));
    }

    private void validateRange(int value, int min, int max) {
        if (value > max)
            throw new BarCodeException(StringHelper.format("Invalid value of '{0}'. Max value is {1}", new Object[] { NumberUtil.boxInt(value), NumberUtil.boxInt(max) }));

        if (value < min)
            throw new BarCodeException(StringHelper.format("Invalid value of '{0}'. Min value is {1}", new Object[] { NumberUtil.boxInt(value), NumberUtil.boxInt(min) }));
    }
}
