/*
 * Turns a Japan Post customer code into a bar string. getText validates the input and splits it
 * into the seven-digit postal code and the address part, both stored in instance fields.
 * buildBarcodeDigits then reads those fields through toDigitValues and emits the start marker,
 * twenty data values, a check value and the end marker, with each value written as three bar
 * digits. Finally, each bar digit is mapped to a letter or digit and followed by '0'. The two
 * fields are overwritten on every call, so they must be set before building.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;

public class JapanPostCode extends BaseEncoder2 {
    private final static String startMarker = "02";
    private final static String endMarker = "20";

    private final static int postalCodeLength = 7;
    private final static int maxAddressPositions = 13;

    /**
     * Seven postal digits plus up to thirteen address positions; any unused positions are filled
     * with fillValue.
     */
    private final static int dataSize = 20;

    private final static int dashValue = 10;
    private final static int upperFirstHalfValue = 11;
    private final static int upperSecondHalfValue = 12;
    private final static int upperValue = 13;
    private final static int fillValue = 14;

    private String postalCode = "";
    private String addressData = "";

    /**
     * Nineteen three-digit bar groups, indexed by value from 0 to 18. Data values use 0 to 14, and
     * the check value can be any of 0 to 18.
     */
    private static String[] barTable = new String[] { "033", "003", "021", "201", "012", "030", "210", "102", "120", "300", "303", "213", "231", "123", "321", "132", "312", "330", "000" };

    public JapanPostCode(BaseBarcodeOptions settings) {
        super(settings);
    }

    @Override
    public String getText(String code) {
        validateInput(code);
        postalCode = StringHelper.substringRange(code, 0, postalCodeLength);
        addressData = StringHelper.substringFromIndex(code, postalCodeLength);
        
        String normalizedCode = "";
        normalizedCode = buildBarcodeDigits();
        MutableText mutableText = new MutableText();
        for (int n = 0; n < normalizedCode.length(); n++) {
            // The mapping is 3 to 'T', 2 to 'D', 1 to 'A' and 0 to '1', each followed by '0'. The
            // 67 bar digits (2 start, 60 data, 3 check, 2 end) therefore give a 134-character
            // string.
            if (normalizedCode.charAt(n) == '3') {
                mutableText.append('T');
            }
            else if (normalizedCode.charAt(n) == '2') {
                mutableText.append('D');
            }
            else if (normalizedCode.charAt(n) == '1') {
                mutableText.append('A');
            }
            else if (normalizedCode.charAt(n) == '0') {
                mutableText.append('1');
            }
            else {
                throw new BarCodeException("Japan Post Encode Error.");
            }

            mutableText.append('0');
        }

        String barcode = mutableText.toString();
        // The shown text is the raw input, not the bar digits.
        setEncodedText(code);
        return barcode;
    }

    private static void validateInput(String code) {
        if (code == null || code.length() < postalCodeLength) {
            throw new InvalidCodeException("CodeText's length must be greater than or equal " + postalCodeLength + ".");
        }

        for (int xi = 0; xi < postalCodeLength; xi++) {
            if (!isDigit(code.charAt(xi))) {
                throw new InvalidCodeException("Postal Code Field allows " + postalCodeLength + " ASCII digits only.");
            }
        }

        // Digits and '-' take one position, and letters take two because toDigitValues writes a
        // shift value plus an offset for each letter. For example, "1-2A" uses 1+1+1+2 = 5 of the
        // 13 positions.
        int addressPositionsCount = 0;
        for (int xi = postalCodeLength; xi < code.length(); xi++) {
            char c = code.charAt(xi);
            if (isDigit(c) || c == '-') {
                addressPositionsCount += 1;
            }
            else if (c >= 'A' && c <= 'Z') {
                addressPositionsCount += 2;
            }
            else {
                throw new InvalidCodeException("Address Data Field allows A..Z, 0..9 and '-' symbols only.");
            }

            // The limit is checked after each character, so the error fires as soon as it is
            // passed.
            if (addressPositionsCount > maxAddressPositions) {
                throw new InvalidCodeException("The input string is too long. Maximum address data size is " + maxAddressPositions + " symbol positions.");
            }
        }
    }

    private String buildBarcodeDigits() {
        int[] barcodeData = toDigitValues();
        MutableText barcode = new MutableText();

        barcode.append(startMarker);
        int sumValue = 0;

        for (int xi = 0; xi < barcodeData.length; xi++) {
            int c = barcodeData[xi];
            barcode.append(barTable[c]);
            sumValue += c;
        }

        // The check value makes the data sum a multiple of 19. For "1234567" with no address, the
        // sum is 28 plus thirteen fills of 14, giving 210; 210 % 19 = 1, so the check value is 18,
        // which uses "000".
        int lastValue = (19 - sumValue % 19) % 19;

        barcode.append(barTable[lastValue]);
        barcode.append(endMarker);
        return barcode.toString();
    }

    private int[] toDigitValues()
    {
        // Validation allows at most 20 values, so pos never runs past the end of the array.
        int[] data = new int[dataSize];
        int pos = 0;
        for (int xi = 0; xi < postalCode.length(); xi++) {
            data[pos++] = (postalCode.charAt(xi) - '0');
        }

        for (int xi = 0; xi < addressData.length(); xi++) {
            char c = addressData.charAt(xi);
            if (isDigit(c)) {
                data[pos++] = (c - '0');
            }
            else if (c == '-') {
                data[pos++] = (dashValue);
            }
            else if (c <= 'J') {
                data[pos++] = (upperFirstHalfValue);
                data[pos++] = (c - 'A');
            }
            else if (c <= 'T') {
                data[pos++] = (upperSecondHalfValue);
                data[pos++] = (c - 'K');
            }
            else
            {
                data[pos++] = (upperValue);
                data[pos++] = (c - 'U');
            }
        }

        while (pos < data.length) {
            data[pos++] = (fillValue);
        }

        return data;
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }
}
