/*
 * Rebuilds and checks a 13-character EAN string from twelve decoded values. Both isValid and
 * decode first reduce the raw values with toDigitValues. buildEanString then turns the pattern of
 * values above 9 in the first six positions into a leading digit, and decodeWithCheck validates
 * the checksum. A null or wrong length at any stage rejects the input.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

class Ean13Checker extends DigitSequenceBase
{
    /**
     * Positions 6 to 11 must be plain digits. A value above 9 in positions 0 to 5 sets one bit,
     * with position 0 as the highest. The mask must equal a table entry, and that entry's index
     * becomes the leading digit. For example, values above 9 only at positions 2, 4 and 5 give
     * 0b001011, which is entry 1, so the string starts with "1". No entry sets the bit for
     * position 0, so a value above 9 there always returns null.
     */
    protected String buildEanString(Integer[] digits)
    {
        if ( digits.length
                != 12) {
            return null;
        }

        for ( int i = 6;
              i < 12; ) {
            if (digits[i] > 9) {
                return null;
            }

            i = i + 1;
        }

        int mask = 0;
        for ( int i2 = 0;
              i2 < 6; ) {
            if (digits[i2] > 9) {
                mask = mask | (1 << (5 - i2));
            }

            i2 = i2 + 1;
        }

        int[] masks;
        int index = -1;
        masks = new int[] { 0b000000, 0b001011, 0b001101, 0b001110, 0b010011, 0b011001, 0b011100, 0b010101, 0b010110, 0b011010 };
        for ( int i4 = 0;
              i4 < masks.length; ) {
            if (mask == masks[i4]) {
                index = i4;
                break;
            }

            i4 = i4 + 1;
        }

        if ( -1
                == index) {
            return null;
        }

        MutableText b;

        b = new MutableText();
        b.append(DigitFormat.toDigit(index));
        for ( int i5 = 0;
              i5 < digits.length; ) {
            int v = digits[i5];
            if (v > 9) {
                v = v - 10;
            }

            b.append(DigitFormat.toDigit(v));
            i5 = i5 + 1;
        }

        return b.toString();
    }

    @Override
    public SymbologyDecoder copy()
    {
        // The class holds no state, so a fresh instance serves as the copy.
        return new Ean13Checker();
    }

    @Override
    public boolean isValid(Integer[] digits)
    {
        Integer[] _digits;
        String ean13;

        _digits = toDigitValues(digits);
        if ( _digits.length
                != 12) {
            return false;
        }

        ean13 = buildEanString(_digits);
        if (StringHelper.isNullOrEmpty(ean13)) {
            return false;
        }

        // Only a non-null checksum split counts as valid, and the checksum mode is not consulted
        // here.
        return null != decodeWithCheck(ean13, DecodeType.EAN_13, 1);
    }

    @Override
    public DecodeResult decode(Integer[] values, BaseDecodeType type, DecodeOptions opt)
    {
        Integer[] _values;
        DecodeResult result;
        String ean13;
        ChecksumSplit with;

        _values = toDigitValues(values);
        if ( _values.length
                != 12) {
            return null;
        }

        result = new DecodeResult(DecodeType.EAN_13, _values);
        ean13 = buildEanString(_values);
        if (StringHelper.isNullOrEmpty(ean13)) {
            return null;
        }

        if (ean13.length()
                != 13) {
            return null;
        }

        // With checksum checking on, a failed check rejects the value. On success, text becomes
        // the body part, the checksum part goes to checksumText, and checksumStatus is set to 2.
        // With checking off, text is the whole 13-character string and checksumText is left unset.
        if (!(ChecksumValidation.OFF == opt.checksumMode)) {
            with = decodeWithCheck(ean13, DecodeType.EAN_13, 1);
            if ( null
                    == with) {
                return null;
            }

            result.checksumText = with.checksum;
            ean13 = with.body;
            result.checksumStatus = 2;
        }

        result.text = ean13;
        return result;
    }

}
