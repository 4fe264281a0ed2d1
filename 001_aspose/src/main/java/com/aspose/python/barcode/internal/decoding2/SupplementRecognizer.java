package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.StringIndexMap;

/**
 *  Recognizes a list of bar lengths as a SUPPLEMENT value
 */
class SupplementRecognizer extends SymbologyDecoder
{
    /**
     *  Lookup table for L & G pattern types.
     */
    private static final StringIndexMap PATTERNS = new StringIndexMap("LL", "LG", "GL", "GG", "GGLLL", "GLGLL", "GLLGL", "GLLLG", "LGGLL", "LLGGL", "LLLGG", "LGLGL", "LGLLG", "LLGLG");
    
    /**
     *  Returns a copy of the current symbology decoder. If the decoder
     *  contains pre-computed data, this method may optimize the decoder
     *  by only copying this data.
     *  @return A new SymbologyDecoder copied from the current object.
     */
    @Override
    public SymbologyDecoder copy()
    {
        return new SupplementRecognizer();
    }
    
    /**
     *  Attempts to decode the specified list of character width arrays to formatted text.
     *  @param widths  The character width arrays to decoded.
     *  @param request  The expected symbology type.
     *  @param initializer2  The initializer2 used to configure the barcode recognition phase.
     *  @return A new DecodeResult containing the decoded text or byte data if successfully decoded; otherwise, null.
     */
    @Override
    public SymbologyDecoder.DecodeResult decode(Integer[] widths, BaseDecodeType request,
    		DecodeOptions initializer2)
    {
        SymbologyDecoder.ChecksumSplit split;
        // Raw values are reduced modulo 100 before the length check.
        Integer[] data = this.reduceToTwoDigits(widths);
        SymbologyDecoder.DecodeResult result = new SymbologyDecoder.DecodeResult(DecodeType.SUPPLEMENT, data);
        split = null;
        // Only 2 or 5 values are accepted. Any other count returns null.
        switch (data.length)
        {
            case 2:
                split = this.decodeTwoDigit(data, initializer2.checksumMode);
                break;
            case 5:
                split = this.decodeFiveDigit(data, initializer2.checksumMode);
                break;
            default:
                return null;
        }
        if (null == split)
        	return null;
        // checksumText is always empty. The status is set to 2 only when validation is not OFF.
        result.checksumText = "";
        result.text = split.body;
        if (ChecksumValidation.OFF != initializer2.checksumMode)
        	result.checksumStatus = 2;
        return result;
    }
    
    /**
     *  Attempts to decode the specified bit values from a 2-digit supplement to a checked number.
     *  @param values  The digit values to be decoded.
     *  @param checksumMode  The checksum validation mode.
     *  @return The decoded number and checksum information.
     */
    protected SymbologyDecoder.ChecksumSplit decodeTwoDigit(Integer[] values, ChecksumValidation checksumMode)
    {
        if (values.length != 2)
        	return null;
        int checksum = 0;
        SymbologyDecoder.ChecksumSplit split = new SymbologyDecoder.ChecksumSplit();
        MutableText sb = new MutableText();
        MutableText msb = new MutableText();
        for (int i = 0; i < values.length; i++)
        {
            // A value below 10 counts as L, otherwise G, and the digit is value % 10. For example,
            // 13 gives G and digit 3.
            if (values[i] < 10)
            	msb.append('L');
            else
            	msb.append('G');
            sb.append(DigitFormat.format(values[i] % 10));
        }

        String pattern = msb.toString();
        String code = sb.toString();
        // Indices 0–3 (LL, LG, GL, GG) give check values 0–3. Any other string, including the
        // five-letter ones, is rejected.
        switch (SupplementRecognizer.PATTERNS.indexOf(pattern))
        {
            case 0:
                checksum = 0;
                break;
            case 1:
                checksum = 1;
                break;
            case 2:
                checksum = 2;
                break;
            case 3:
                checksum = 3;
                break;
            default:
                return null;
        }

        int temp = 0;
        try
        {
            // A code that fails integer conversion yields null.
            temp = ObjectConverter.toInt32(code);
        }
        catch (RuntimeException e)
        {
            return null;
        }
        // Example: "14" with GL (check value 2) passes because 14 % 4 = 2. "12" with GL fails
        // because 12 % 4 = 0.
        if (ChecksumValidation.OFF != checksumMode && temp % 4 != checksum)
        	return null;
        
        split.body = code;
        split.checksum = DigitFormat.format(checksum);
        return split;
    }
    
    /**
     *  Attempts to decode the specified bit values from a 5-digit supplement to a checked number.
     *  @param values  The digit values to be decoded.
     *  @param checksumMode  The checksum validation mode.
     *  @return The decoded number and checksum information.
     */
    protected SymbologyDecoder.ChecksumSplit decodeFiveDigit(Integer[] values, ChecksumValidation checksumMode)
    {
        if (values.length != 5)
        	return null;
        int checksum = 0;
        SymbologyDecoder.ChecksumSplit split = new SymbologyDecoder.ChecksumSplit();
        MutableText sb = new MutableText();
        MutableText msb = new MutableText();
        for (int i = 0; i < values.length; i++)
        {
            if (values[i] < 10)
            	msb.append('L');
            else
            	msb.append('G');
            sb.append(DigitFormat.format(values[i] % 10));
        }

        String pattern = msb.toString();
        String code = sb.toString();
        // Indices 4–13 give check digits 0–9.
        switch (SupplementRecognizer.PATTERNS.indexOf(pattern))
        {
            case 4:
                checksum = 0;
                break;
            case 5:
                checksum = 1;
                break;
            case 6:
                checksum = 2;
                break;
            case 7:
                checksum = 3;
                break;
            case 8:
                checksum = 4;
                break;
            case 9:
                checksum = 5;
                break;
            case 10:
                checksum = 6;
                break;
            case 11:
                checksum = 7;
                break;
            case 12:
                checksum = 8;
                break;
            case 13:
                checksum = 9;
                break;
            default:
                // An unknown parity fails only when validation is on. With OFF, checksum stays 0
                // and the text is still returned.
                if (checksumMode != ChecksumValidation.OFF)
                	return null;
                break;
        }

        if (checksumMode != ChecksumValidation.OFF)
        {
            int calculated = 0;
            for (int i = 0; i < code.length(); i++)
            {
                // Weights are 3 at even positions and 9 at odd ones. For "12345": 3+18+9+36+15 =
                // 81, so the check digit is 1 and the parity must be GLGLL.
                calculated += (code.charAt(i) - '0') * (3 + (i % 2) * 6);
            }
            if (calculated % 10 != checksum)
            	return null;
        }
        
        split.body = code;
        split.checksum = DigitFormat.format(checksum);
        return split;
    }
    
    /**
     *  Returns a reduced set supplement digits.
     *  @param values  The raw supplement values.
     *  @return The reduced list of supplement digits.
     */
    protected Integer[] reduceToTwoDigits(Integer[] values)
    {
        Integer[] sb = new Integer[values.length];
        for (int i = 0; i < values.length; i++)
        {
            // For example, 113 becomes 13.
            sb[i] = values[i] % 100;
        }
        return sb;
    }
}
