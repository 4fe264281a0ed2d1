package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.collections2.GenericList2;

import java.util.Iterator;

/**
 *  
 *             Recognizes a list of bar lengths as a SWISS_POST symbol
 *         
 */
class SwissPostRecognizer extends ApplicationIdentifierDecoder
{
    /**
     *  
     * Returns a copy of the current symbology decoder. If the decoder
     * contains pre-computed data, this method may optimize the decoder
     * by only copying this data.
     * @return A new SymbologyDecoder copied from the current object.
     * 
     */
    @Override
    public SymbologyDecoder copy()
    {
        return new SwissPostRecognizer();
    }
    
    /**
     *  
     * Attempts to decode the specified list of character width arrays to formatted text.
     * @param widths The character width arrays to decoded.
     * @param request The expected symbology type.
     * @param options The options used to configure the barcode recognition phase.
     * @return A new DecodeResult containing the decoded text or byte data if successfully decoded; otherwise, null.
     * 
     */
    @Override
    public SymbologyDecoder.DecodeResult decode(final Integer[] widths, final BaseDecodeType request, final DecodeOptions options)
    {
        // The result starts with the raw widths and the SWISS_POST_PARCEL type.
        final SymbologyDecoder.DecodeResult result = new SymbologyDecoder.DecodeResult(DecodeType.SWISS_POST_PARCEL, widths);
        final SymbologyDecoder.ChecksumSplit split = this.decodeSymbol(widths, options);
        if (null == split)
        {
            return null;
        }

        result.checksumText = split.checksum;
        result.checksumStatus = split.count;
        result.text = split.body;
        final String text = result.text;
        // A result is accepted at once when it is a listed four-digit code or an 18-digit number
        // starting with "98".
        boolean known = text.length() == 4 && this.isAllDigits(text) && this.isKnownPrefix(text);
        boolean swiss = text.length() == 18 && this.isAllDigits(text) && StringHelper.startsWith(text, "98");
        boolean numeric = text.length() == 18 && this.isAllDigits(text);
        if (known || swiss)
        {
            return result;
        }
        else if (text.length() == 13 && StringHelper.startsWith(text, "R") && StringHelper.endsWith(text, "CH"))
        {
            // The checksum covers only the digits. On a match the full text is kept with the
            // computed checksum.
            final SymbologyDecoder.ChecksumSplit checked = this.decodeCheckedBarcode(text);
            if (null != checked)
            {
                result.checksumText = checked.checksum;
                result.text = checked.body;
                return result;
            }

        }

        // Otherwise only an 18-digit all-numeric text is accepted, and only when CODE_128 is not
        // requested.
        if (!numeric || request.containsAny(DecodeType.CODE_128))
        {
            return null;
        }

        return result;
    }
    
    /**
     *  
     * Performs additional validation on the decoded text to correctly
     * parse 13-character barcodes starting with R and ending in 'CH'
     * @param preCheck The text to be checked.
     * @return The validated body text and calculated checksum value.
     * 
     */
    protected SymbologyDecoder.ChecksumSplit decodeCheckedBarcode(final String preCheck)
    {
        final SymbologyDecoder.ChecksumSplit result = new SymbologyDecoder.ChecksumSplit();
        // The last stripped digit is the check digit and the digits before it form the body. For
        // "R1234567890CH" the check is "0" and the body is "123456789".
        final String clean = this.stripNonDigits(preCheck);
        final String check = StringHelper.substringRange(clean, clean.length() - 1, 1);
        String calced = null;
        final String body = StringHelper.substringRange(clean, 0, clean.length() - 1);
        final ChecksumFactory factory = new ChecksumFactory();
        final ChecksumCalculator calculator = factory.forDecodeType(DecodeType.SWISS_POST_PARCEL, body);
        if (calculator != null)
        {
            final String value = calculator.calculate();
            if (value != null)
            {
                calced = value;
            }

        }

        if (calced != null && StringHelper.equalsString(calced, check))
        {
            result.checksum = calced;
            // The body keeps the original text, letters included, not the stripped digits.
            result.body = preCheck;
            return result;
        }

        return null;
    }
    
    /**
     *  
     * Returns a value indicating whether the specified string contains only digit characters.
     * @param value The string to be tested.
     * @return true if the string contains only digit characters; otherwise, false.
     * 
     */
    protected boolean isAllDigits(final String value)
    {
        // An empty string returns true.
        char[] arr = StringHelper.toCharArray(value);
        for(char c : arr)
       	 if(!CharHelper.isDigit(c))
       		 return false;
        return true;
    }
    
    /**
     *  
     * Returns the specified value with all non-digit characters removed.
     * @param text The string from which to strip the non-digit characters.
     * @return The input string with non-digit characters removed.
     * 
     */
    protected String stripNonDigits(final String text)
    {
        // Returns "" when the input holds no digits.
        String result = "";
        char[] arr = StringHelper.toCharArray(text);
        
        for(char c : arr)
        	if(CharHelper.isDigit(c))
        		result = StringHelper.concat2(result, CharHelper.charToString(c));
        
        return result;
    }
    
    /**
     *  
     * Tests whether the passed in number equals a known Swiss Post code.
     * @param value The value to be tested.
     * @return True if a known code is used; otherwise, false.
     * 
     */
    protected boolean isKnownPrefix(final String value)
    {
        // Requires an exact whole-string match against the ten codes. The list is rebuilt on every
        // call.
        boolean known = false;
        final GenericList2<String> prefixes = new GenericList2<String>();
        prefixes.add3("0327");
        prefixes.add3("0322");
        prefixes.add3("0340");
        prefixes.add3("0341");
        prefixes.add3("0610");
        prefixes.add3("1007");
        prefixes.add3("2512");
        prefixes.add3("0328");
        prefixes.add3("0470");
        prefixes.add3("0203");
        Iterator<String> prefix = prefixes.getEnumerator();
        while(prefix.hasNext())
            if (prefix.next().equals(value))
            {
                known = true;
                break;
            }

        return known;
    }
}
