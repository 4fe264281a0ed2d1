/*
 * Encodes the eight-digit Code 32 number. It checks or appends the check digit, rewrites the
 * resulting nine-digit number as six base-32 symbols, and hands those to the inherited Code 39
 * encoding. It then replaces the readable text with "A", the eight digits and the check digit.
 * That step must come after the super call, because that call stores its own input as the readable
 * text.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.validation.BarcodeValidator;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class Code32Encoder extends Code39Encoder2
{
    /**
     * The 32 symbols of a Code 32 (Italian pharmacode) base-32 digit, by value.
     */
    public static final String BASE32_SYMBOLS = "0123456789BCDFGHJKLMNPQRSTUVWXYZ";

    public Code32Encoder(BaseBarcodeOptions settings)
    {
        super(settings);
    }

    @Override
    public String getText(String codeText)
    {
        String result = "";
        
        validate(codeText);
        
        String codeTextTmp = codeText;

        // After validate the length is 8 or 9: eight digits get a computed check digit appended,
        // and nine digits already carry a verified one, which is only recorded.
        if (codeTextTmp.length() == 8)    
        {
            ChecksumCalculator calc = new ChecksumFactory().forEncodeType(getSettings().getBarcode(), codeTextTmp);
            if (calc != null)
            {
                String checksum = calc.calculate();
                if (checksum != null)
                {
                    setChecksum(checksum);
                    codeTextTmp = StringHelper.concat2(codeTextTmp, checksum);   

                }
            }
        }
        else
        {
            setChecksum(CharHelper.charToString(codeTextTmp.charAt(8)));
        }

        int input = DigitFormat.toNumber(codeTextTmp);
        // 2^25 = 32^5 is the weight of the top base-32 digit. The largest nine-digit value,
        // 999999999, gives a top digit of 29, so six digits always suffice.
        int div = 1 << 25;
        int[] digitsRev = new int[6];
        for (int i = 5; i >= 0; --i)
        {
            // digitsRev[5] receives the most significant digit; a value of 1000 leaves the digits
            // 0,0,0,0,31,8, since 1000 = 31*32 + 8.
            digitsRev[i] = input / div;
            input = input % div;
            div = div / 32;
        }

        final String encodeSubset = BASE32_SYMBOLS;
        String resultTmp = "";
        // Walking from index 5 down emits the most significant symbol first, so 1000 becomes
        // "0000Z8".
        for (int i = 5; i >= 0; --i)
        {
            char character = encodeSubset.charAt(digitsRev[i]);
            resultTmp = StringHelper.concat2(resultTmp, NumberUtil.toText(character));
        }

        result = super.getText(resultTmp);
        setEncodedText(StringHelper.concatObjects(new Object[]{ "A",  StringHelper.substringRange(codeText, 0, 8),  NumberUtil.toText(getAlternateText().charAt(0))}));
        return result;
    }
    
    private void validate(String input)
    {
        if (input.length() != 8 && input.length() != 9)
        {
            throw new BarCodeException("Incorrect codetext for Code32 symbology. Input string must consist of 8 or 9 (with checksum) digits.");
        }

        if (!BarcodeValidator.isDigits(input))
        {
            throw new BarCodeException("Incorrect codetext for Code32 symbology. Input string must consist of 8 or 9 (with checksum) digits.");
        }

        // A supplied ninth digit must equal the check digit computed from the first eight digits.
        if (input.length() == 9)
        {
            ChecksumCalculator calc = new ChecksumFactory().forEncodeType(EncodeTypes.CODE_32, StringHelper.substringRange(input, 0, 8));
            
            if (calc.calculate().charAt(0) != input.charAt(8))
            {
                throw new BarCodeException(StringHelper.concatObjects(new Object[]{ "Incorrect check digit for Code32. Correct check digit is ",  NumberUtil.toText(calc.calculate().charAt(0)), "."}));
            }
        }
    }

}
