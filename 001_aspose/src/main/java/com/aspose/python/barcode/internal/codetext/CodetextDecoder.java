package com.aspose.python.barcode.internal.codetext;

import com.aspose.barcode.barcoderecognition.BarCodeReaderException;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.codetextdata.CodetextTables;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

import java.math.BigInteger;

public class CodetextDecoder
{
    /**
     * Decode a bar pattern string into codetext (or null if the length or
     * checksum is invalid).
     */
    public static String decode(String text, boolean[] isValid)
    {
        // Check argument length
        int mode;
        // Only 66 or 78 characters are accepted, i.e. 22 or 26 three-character symbols. 66 selects
        // the short form (mode 0), 78 the long form (mode 1).
        if (text.length() == 66)
        {
            mode = 0;
        }
        else if (text.length() == 78)
        {
            mode = 1;
        }
        else
        {
            // isValid needs at least one element; it is written on every return path.
            isValid[0] = false;
            return null;
        }

        // Convert text into symbol values
        int[] values = parseSymbols(text);
        // Convert symbols to grouped fields bits
        int[] bitsBody = null;
        int[] bitsCheck = null;
        // The long form splits into 19 body and 7 check values, the short form into 16 and 6.
        if (mode == 1)
        {
            {
                // One-element arrays act as out parameters for the split methods.
                int[][] bodyRef = {bitsBody};
                int[][] checkRef = {bitsCheck};
                splitBits(values, bodyRef, checkRef);
                bitsBody = bodyRef[0];
                bitsCheck = checkRef[0];
            }
        }
        else
        {
            int[][] bodyRefAlt = {bitsBody};
            int[][] checkRefAlt = {bitsCheck};
            splitBitsAlt(values, bodyRefAlt, checkRefAlt);
            bitsBody = bodyRefAlt[0];
            bitsCheck = checkRefAlt[0];
        }

        // Check checksum
        if (!verifyChecksum(bitsBody, bitsCheck, mode))
        {
            isValid[0] = false;
            return null;
        }

        // Pack bits into a BigInteger
        isValid[0] = true;
        // The packer must match the split. The long form packs 11 base-30 values and the short
        // form 9, because those are the values taken from FIRST_TABLE; the rest come from
        // SECOND_TABLE and pack base 32. The Alt suffixes cross between the two forms.
        BigInteger codetext = mode == 1 ? packBitsAlt(bitsBody) : packBits(bitsBody);

        // Unpack to fields
        CodetextTables.CodetextFields fields = mode == 1 ? unpackFields(codetext) : unpackFieldsAlt(codetext);
        // Format output
        return formatText(fields, mode);
    }

    /**
     * Check that all symbols are valid and that the check values match the body.
     */
    private static boolean verifyChecksum(int[] bitsBody, int[] bitsCheck, int mode)
    {
        // Check that symbols are within range
        for (int symbol : bitsBody)
        {
            // -1 marks a symbol not found in its table; any such symbol fails before a checksum is
            // computed.
            if (symbol == -1) return false;
        }
        for (int checkSymbol : bitsCheck)
        {
            if (checkSymbol == -1) return false;
        }

        // Calculate the checksum
        int[] checksum = mode == 1 ? CodetextTables.checksum(bitsBody) : CodetextTables.checksumAlt(bitsBody);

        // Check that checksums are correct
        if (bitsCheck.length != checksum.length)
            return false;
        // Check values must match position by position.
        for (int i = 0; i < bitsCheck.length; i++)
            if (bitsCheck[i] != checksum[i])
                return false;

        return true;
    }

    /**
     * Format the unpacked fields as codetext.
     */
    private static String formatText(CodetextTables.CodetextFields fields, int mode)
    {
        // Initialise
        MutableText codetext = new MutableText();

        // Construct the fixed-width fields
        // 1 digit
        codetext.append(DigitFormat.format(fields.getFirst(), "D1"));
        // 1 digit
        codetext.append(DigitFormat.format(fields.getVersion() + 1, "D1"));
        // 1 hex digit
        codetext.append(DigitFormat.format(fields.getSecond(), "X1"));
        // 6 or 2 digits
        codetext.append(mode == 1 ? DigitFormat.format(fields.getThird(), "D6") : DigitFormat.format(fields.getThird(), "D2"));
        // 8 digits
        codetext.append(DigitFormat.format(fields.getFourth(), "D8"));

        // Encode the "rest" field
        String encoded = encodeText(fields.getRest());
        // Insert spaces to bring length to 9
        encoded = StringHelper.padLeftSpaces(encoded, 9);
        // Append "rest"
        codetext.append(encoded);

        // Return codetext
        return codetext.toString();
    }

    /**
     * Unpack the fields of the long form (6-digit third field).
     */
    private static CodetextTables.CodetextFields unpackFields(BigInteger packed)
    {
        // Initialise
        CodetextTables.CodetextFields fields = new CodetextTables.CodetextFields();

        // Get version (should always be 0)
        fields.setVersion(packed.mod(BigInteger.valueOf(4)).intValue());
        // Fields are peeled least significant first in the mixed radix 4, 5, 15, 10^6, 10^8; e.g.
        // 28 gives version 0, first 2, second 1 and zero for everything after.
        packed = packed.divide(BigInteger.valueOf(4));
        if (fields.getVersion() != 0)
        {
            // A non-zero version is raised as an exception rather than reported through isValid.
            throw new g("Incorrect codetext!");
        }

        // Get first field (1 digit, modulus 5)
        fields.setFirst(packed.mod(BigInteger.valueOf(5)).intValue());
        packed = packed.divide(BigInteger.valueOf(5));

        // Get second field (1 hex digit, modulus 15)
        fields.setSecond(packed.mod(BigInteger.valueOf(15)).intValue());
        packed = packed.divide(BigInteger.valueOf(15));

        // Get third field (6 digits, modulus 1000000)
        fields.setThird(packed.mod(BigInteger.valueOf(1000000)).intValue());
        packed = packed.divide(BigInteger.valueOf(1000000));

        // Get fourth field (8 digits, modulus 100000000)
        fields.setFourth(packed.mod(BigInteger.valueOf(100000000)).intValue());
        packed = packed.divide(BigInteger.valueOf(100000000));

        // Get rest
        fields.setRest(packed);
        return fields;
    }

    /**
     * Unpack the fields of the short form (2-digit third field).
     */
    private static CodetextTables.CodetextFields unpackFieldsAlt(BigInteger packed)
    {
        // Initialise
        CodetextTables.CodetextFields fields = new CodetextTables.CodetextFields();

        // Get version (should always be 0)
        fields.setVersion(packed.mod(BigInteger.valueOf(4)).intValue());
        packed = packed.divide(BigInteger.valueOf(4));
        if (fields.getVersion() != 0)
        {
            throw new g("Incorrect codetext!");
        }

        // Get first field (1 digit, modulus 5)
        fields.setFirst(packed.mod(BigInteger.valueOf(5)).intValue());
        packed = packed.divide(BigInteger.valueOf(5));

        // Get second field (1 hex digit, modulus 15)
        fields.setSecond(packed.mod(BigInteger.valueOf(15)).intValue());
        packed = packed.divide(BigInteger.valueOf(15));

        // Get third field (2 digits, modulus 100)
        fields.setThird(packed.mod(BigInteger.valueOf(100)).intValue());
        // The short form differs only here: the third field uses radix 100 instead of 10^6.
        packed = packed.divide(BigInteger.valueOf(100));

        // Get fourth field (8 digits, modulus 100000000)
        fields.setFourth(packed.mod(BigInteger.valueOf(100000000)).intValue());
        packed = packed.divide(BigInteger.valueOf(100000000));

        // Get rest
        fields.setRest(packed);
        return fields;
    }

    /**
     * Encode the "rest" value as text, choosing the pattern by value range.
     */
    private static String encodeText(BigInteger input)
    {
        // Special case, input is 0
        if (input.compareTo(BigInteger.ONE) < 0)
        {
            // The packed value is never negative here, so this branch covers only zero and maps it
            // to a fixed 9-character text.
            return "XY11     ";
        }
        // Shifted down by one so the first block starts at 0.
        input = input.subtract(BigInteger.ONE);

        // Encode according to opening pattern
        if (input.compareTo(CodetextTables.BLOCK_SIZE_1) < 0)
        {
            // case: FNFNLLNL
            return encodeWithAlphabet(input, "FNFNLLNL");
        }
        else
        {
            // Each block is tried after subtracting the sizes of all earlier blocks, so the ranges
            // are cumulative; BLOCK_SIZE_1 bounds both the first and the second pattern.
            input = input.subtract(CodetextTables.BLOCK_SIZE_1);
        }

        if (input.compareTo(CodetextTables.BLOCK_SIZE_1) < 0)
        {
            // case: FFNNLLNL
            return encodeWithAlphabet(input, "FFNNLLNL");
        }
        else
        {
            input = input.subtract(CodetextTables.BLOCK_SIZE_1);
        }

        if (input.compareTo(CodetextTables.BLOCK_SIZE_2) < 0)
        {
            // case: FFNNNLLNL
            return encodeWithAlphabet(input, "FFNNNLLNL");
        }
        else
        {
            input = input.subtract(CodetextTables.BLOCK_SIZE_2);
        }

        if (input.compareTo(CodetextTables.BLOCK_SIZE_3) < 0)
        {
            // case: FFNFNLLNL
            return encodeWithAlphabet(input, "FFNFNLLNL");
        }
        else
        {
            input = input.subtract(CodetextTables.BLOCK_SIZE_3);
        }

        if (input.compareTo(CodetextTables.BLOCK_SIZE_4) < 0)
        {
            // case: FNNLLNLSS
            return encodeWithAlphabet(input, "FNNLLNLSS");
        }
        else
        {
            input = input.subtract(CodetextTables.BLOCK_SIZE_4);
        }

        // Anything past the four sized blocks falls to this pattern.
        return encodeWithAlphabet(input, "FNNNLLNL");
    }

    /**
     * Encode the value in mixed radix, one alphabet per pattern character,
     * least significant character last.
     */
    private static String encodeWithAlphabet(BigInteger input, String pattern)
    {
        MutableText output = new MutableText();
        // Digits are produced from the last pattern character backwards, each inserted at the
        // front. Any quotient left after the first character is dropped, so a block's size must
        // not exceed the product of its pattern's alphabet sizes.
        for (int i = pattern.length() - 1; i >= 0; i--)
        {
            char current = pattern.charAt(i);
            int remainder = input.mod(BigInteger.valueOf(CodetextTables.ALPHABETS.lookup(Character.valueOf(current)).length())).intValue();
            input = input.divide(BigInteger.valueOf(CodetextTables.ALPHABETS.lookup(Character.valueOf(current)).length()));
            output.insert(0, CharHelper.charToString(CodetextTables.ALPHABETS.lookup(Character.valueOf(current)).charAt(remainder)));
        }
        return output.toString();
    }

    /**
     * Pack the short-form body: base 30 for the first 9 values, base 32 after.
     */
    private static BigInteger packBits(int[] bits)
    {
        // Build up the packed bits
        BigInteger packed = BigInteger.valueOf(bits[0]);
        // Horner's scheme; e.g. leading values 2 and 5 give 2 * 30 + 5 = 65 before the next digit.
        for (int i = 1; i <= 8; i++)
        {
            packed = packed.multiply(BigInteger.valueOf(30)).add(BigInteger.valueOf(bits[i]));
        }
        // From index 9 the radix becomes 32.
        for (int i = 9; i < bits.length; i++)
        {
            packed = packed.multiply(BigInteger.valueOf(32)).add(BigInteger.valueOf(bits[i]));
        }
        return packed;
    }

    /**
     * Pack the long-form body: base 30 for the first 11 values, base 32 after.
     */
    private static BigInteger packBitsAlt(int[] bits)
    {
        BigInteger packed = BigInteger.valueOf(bits[0]);
        for (int i = 1; i <= 10; i++)
        {
            packed = packed.multiply(BigInteger.valueOf(30)).add(BigInteger.valueOf(bits[i]));
        }
        for (int i = 11; i < bits.length; i++)
        {
            packed = packed.multiply(BigInteger.valueOf(32)).add(BigInteger.valueOf(bits[i]));
        }
        return packed;
    }

    /**
     * Split the long-form symbols into body and check values.
     */
    private static void splitBits(int[] values, int[][] bitsBody, int[][] bitsCheck)
    {
        // Rearrange symbol values
        int[] symbols = { 
            values[2], values[5], values[7], values[8], values[13], 
            values[14], values[15], values[16], values[21], values[22], 
            values[23], values[0], values[1], values[3], values[4], 
            values[6], values[9], values[10], values[11] };
        // Positions 12, 17 to 20, 24 and 25 carry check values; all other positions form the body
        // in the order listed.
        int[] checkSymbols = { values[12], values[17], values[18], values[19], values[20], values[24], values[25] };

        // Populate the body bit array
        bitsBody[0] = new int[19];
        // The first 11 body values map through FIRST_TABLE and the remaining 8 through
        // SECOND_TABLE, matching the radix split in packBitsAlt.
        for (int i = 0; i < 11; i++)
        {
            bitsBody[0][i] = CodetextTables.FIRST_TABLE.indexOf(symbols[i]);
        }
        for (int i = 11; i < symbols.length; i++)
        {
            bitsBody[0][i] = CodetextTables.SECOND_TABLE.indexOf(symbols[i]);
        }

        // Separate the check values
        bitsCheck[0] = new int[7];
        for (int i = 0; i < checkSymbols.length; i++)
        {
            bitsCheck[0][i] = CodetextTables.SECOND_TABLE.indexOf(checkSymbols[i]);
        }
    }

    /**
     * Split the short-form symbols into body and check values.
     */
    private static void splitBitsAlt(int[] values, int[][] bitsBody, int[][] bitsCheck)
    {
        // Rearrange symbol values
        int[] symbols = { 
            values[3], values[5], values[7], values[11], values[13], 
            values[14], values[16], values[17], values[19], values[0], 
            values[1], values[2], values[4], values[6], values[8], 
            values[9] };
        int[] checkSymbols = { values[10], values[12], values[15], values[18], values[20], values[21] };

        // Populate the body bit array
        bitsBody[0] = new int[16];
        // The first 9 map through FIRST_TABLE and the remaining 7 through SECOND_TABLE, matching
        // packBits.
        for (int i = 0; i < 9; i++)
        {
            bitsBody[0][i] = CodetextTables.FIRST_TABLE.indexOf(symbols[i]);
        }
        for (int i = 9; i < symbols.length; i++)
        {
            bitsBody[0][i] = CodetextTables.SECOND_TABLE.indexOf(symbols[i]);
        }

        // Separate the check values
        bitsCheck[0] = new int[6];
        for (int i = 0; i < checkSymbols.length; i++)
        {
            bitsCheck[0][i] = CodetextTables.SECOND_TABLE.indexOf(checkSymbols[i]);
        }
    }

    /**
     * Parse codetext into symbol values, one per group of 3 characters.
     */
    private static int[] parseSymbols(String codetext)
    {
        // The length is a multiple of 3 because decode admits only 66 or 78.
        int[] values = new int[codetext.length() / 3];
        for (int i = 0; i < codetext.length(); i += 3)
        {
            // Odd groups swap the weights of 'A' and 'D'
            boolean flip = (i / 3) % 2 != 0;

            // Weights fall with position in the group: 32, 16, 8 for the heavy letter and 4, 2, 1
            // for the light one, while F always counts as both (36 = 32 + 4). Other characters add
            // nothing. An even group "ADF" gives 32 + 2 + 9 = 43; an odd group "ADF" gives 4 + 16
            // + 9 = 29.
            values[i / 3] = 0;
            for (int j = 0; j < 3; j++)
            {
                if (flip)
                {
                    switch (codetext.charAt(i + j))
                    {
                        case 'A':
                            values[i / 3] += 4 >> j;
                            break;
                        case 'D':
                            values[i / 3] += 32 >> j;
                            break;
                        case 'F':
                            values[i / 3] += 36 >> j;
                            break;
                    }
                }
                else
                {
                    switch (codetext.charAt(i + j))
                    {
                        case 'A':
                            values[i / 3] += 32 >> j;
                            break;
                        case 'D':
                            values[i / 3] += 4 >> j;
                            break;
                        case 'F':
                            values[i / 3] += 36 >> j;
                            break;
                    }
                }
            }
        }
        return values;
    }
}
