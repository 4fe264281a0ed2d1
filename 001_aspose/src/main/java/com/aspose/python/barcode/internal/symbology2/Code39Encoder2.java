/*
 * Encodes Code 39. getText normalizes the codetext, wraps it in '*' start and stop characters, and
 * can insert a checksum before the stop. It then turns every character into bar symbols through
 * encodeIndex, codeWords and toBars. Code32Encoder and VinEncoder reuse getText after preparing
 * their own text and checksum. Only checksum mode YES adds a checksum here, not DEFAULT, and the
 * VIN and CODE_32 types are excluded because those subclasses compute their own.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.validation.CharFilter;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;

public class Code39Encoder2 extends BaseEncoder2
{
    /**
     * Holds one 10-bit word per character, indexed by encodeIndex from 0 to 43. toBars reads the
     * upper five bits as the first symbol of each output pair and the lower five bits as the
     * second.
     */
    public static final int[] codeWords = {ObjectConverter.parseInt16("0011001000", 2), ObjectConverter.parseInt16("1000101000", 2), ObjectConverter.parseInt16("0100101000", 2), ObjectConverter.parseInt16("1100001000", 2), 
        ObjectConverter.parseInt16("0010101000", 2), ObjectConverter.parseInt16("1010001000", 2), ObjectConverter.parseInt16("0110001000", 2), ObjectConverter.parseInt16("0001101000", 2), 
        ObjectConverter.parseInt16("1001001000", 2), ObjectConverter.parseInt16("0101001000", 2), ObjectConverter.parseInt16("1000100100", 2), ObjectConverter.parseInt16("0100100100", 2), 
        ObjectConverter.parseInt16("1100000100", 2), ObjectConverter.parseInt16("0010100100", 2), ObjectConverter.parseInt16("1010000100", 2), ObjectConverter.parseInt16("0110000100", 2), 
        ObjectConverter.parseInt16("0001100100", 2), ObjectConverter.parseInt16("1001000100", 2), ObjectConverter.parseInt16("0101000100", 2), ObjectConverter.parseInt16("0011000100", 2), 
        ObjectConverter.parseInt16("1000100010", 2), ObjectConverter.parseInt16("0100100010", 2), ObjectConverter.parseInt16("1100000010", 2), ObjectConverter.parseInt16("0010100010", 2), 
        ObjectConverter.parseInt16("1010000010", 2), ObjectConverter.parseInt16("0110000010", 2), ObjectConverter.parseInt16("0001100010", 2), ObjectConverter.parseInt16("1001000010", 2), 
        ObjectConverter.parseInt16("0101000010", 2), ObjectConverter.parseInt16("0011000010", 2), ObjectConverter.parseInt16("1000110000", 2), ObjectConverter.parseInt16("0100110000", 2), 
        ObjectConverter.parseInt16("1100010000", 2), ObjectConverter.parseInt16("0010110000", 2), ObjectConverter.parseInt16("1010010000", 2), ObjectConverter.parseInt16("0110010000", 2), 
        ObjectConverter.parseInt16("0001110000", 2), ObjectConverter.parseInt16("0000001110", 2), ObjectConverter.parseInt16("0000011100", 2), ObjectConverter.parseInt16("0011010000", 2), 
        ObjectConverter.parseInt16("1001010000", 2), ObjectConverter.parseInt16("0000010110", 2), ObjectConverter.parseInt16("0101010000", 2), ObjectConverter.parseInt16("0000011010", 2)};    ///<Used by toBars
    
    /**
     * bitMasks[j] isolates bit 9-j, so indices 0–4 cover the upper five bits and indices 5–9 cover
     * the lower five.
     */
    protected final int[] bitMasks = {512, 256, 128, 64, 32, 16, 8, 4, 2, 1};  ///<Used by toBars
    protected static final String START_CHAR = "*";   ///<Start code
    protected static final String  STOP_CHAR = "*";       ///<Stop code

    public Code39Encoder2(BaseBarcodeOptions settings)
    {
        super(settings);
    }
    
    /**
     * Maps a character to its codeWords index. Digits give 0–9, letters of either case give 10–35
     * (for example 'c' becomes 'C', which gives 12), and the eight listed punctuation characters
     * give 36–43. Anything else returns -1, which toBars uses unchecked, so callers must pass only
     * mapped characters.
     */
    public static int encodeIndex(final char character)
    {
        int result = -1;

        if (CharHelper.isDigit(character))
        {
            result = (short)character - (short)'0';
        }
        else if (CharHelper.isLetter(character))
        {
            int letter = (int)character;
            if (CharHelper.isLower(character))
            {
                letter -= (int)'a' - (int)'A';
            }
            result = letter - ((int)'A') + 10;
        }
        else
        {
            switch (character)
            {
                case ' ':
                    result = 42;
                    break;
                case '$':
                    result = 38;
                    break;
                case '%':
                    result = 37;
                    break;
                case '*':
                    result = 39;
                    break;
                case '+':
                    result = 41;
                    break;
                case '-':
                    result = 36;
                    break;
                case '.':
                    result = 40;
                    break;
                case '/':
                    result = 43;
                    break;
            }
        }

        return result;
    }

    /**
     * Produces ten symbols per character. For each j from 0 to 4 it emits '1' or '2' from bit 9-j
     * (clear or set), then '0' or '*' from bit 4-j.
     */
    protected String toBars(final String input)
    {
        String result = "";
        for (char digit : input.toCharArray())
        {
            int word = codeWords[encodeIndex(digit)];

            ///<Get a current symbol according to index (5 bit - start)
            for (int j = 0; j < 5; j++)
            {
                // Example: the digit '0' has word 0011001000, giving the pairs 10, 1*, 20, 20 and
                // 10, which makes "101*202010".
                int current = (bitMasks[j] & word) >> (9 - j);
                switch (current)
                {
                    case 0:
                    case 2:
                        result = result + '1';
                        break;
                    case 1:
                    case 3:
                        result = result + '2';
                        break;
                }

                current = (bitMasks[j + 5] & word) >> (4 - j);
                switch (current)
                {
                    case 0:
                    case 2:
                        result = result + '0';
                        break;
                    case 1:
                    case 3:
                        result = result + '*';
                        break;
                }
            }

        }

        return result;
    }

    @Override
    protected String normalize(final String input)
    {
        // The allowed set lists uppercase letters, digits and seven punctuation characters. '*' is
        // not allowed in the data and appears only as the start and stop character added by
        // getText. A mismatch throws only when text display is on.
        String result = CharFilter.filter(input, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%");
        
        if (!StringHelper.equalsString(result, input) && getSettings().getShowText())
        {
            throw new BarCodeException(getInvalidCodetextMessage());
        }
        return result;
    }

    /**
     *  Returns encoded text
     */
    @Override
    public String getText(final String codeText)
    {
        // The readable text is the raw codetext, set before normalization, so characters that get
        // filtered out still appear in it.
        setEncodedText(codeText);

        String result = "";
        String normalizedText = normalize(codeText);
        result = StringHelper.concatAll(new String[]{ START_CHAR, normalizedText });

        // The checksum is calculated on the normalized text, without the start character, and
        // placed before the stop character. It appears in the readable text only when
        // isTextAllowed is true.
        if ((getChecksumMode() == EnableChecksum.YES) && (getSettings().getBarcode().equals(EncodeTypes.VIN) == false) && (getSettings().getBarcode().equals(EncodeTypes.CODE_32) == false))
        {
            ChecksumCalculator calc = new ChecksumFactory().forEncodeType(getSettings().getBarcode(), normalizedText);
            if (calc != null)
            {
                String checksum = calc.calculate();

                if (checksum != null)
                {
                    setChecksum(checksum);
                    if (isTextAllowed()) setEncodedText(getText() + checksum);
                    result = StringHelper.concat2(result, checksum);
                }
            }
        }

        // toBars runs over the whole string, including both '*' characters, which encodeIndex maps
        // to 39.
        result = StringHelper.concat2(result, STOP_CHAR);

        result = toBars(result);

        return result;
    }
    
}
