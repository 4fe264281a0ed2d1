/*
 * Decodes a four-state barcode, given as one value 0..3 per bar, into codetext. decodeBarcode maps
 * the values to the letters F, A, D and T and accepts only 66 or 78 of them. It packs each group
 * of three letters into one symbol and splits the 22 or 26 symbols into primary and check symbols
 * using fixed position maps. Unless checksum validation is off, verifyParts compares the check
 * symbols with values derived from the primary ones. The primary symbols are then packed into one
 * BigInteger in mixed radix, split into fields by repeated mod and divide, and formatted as text.
 * Bad input yields null, except a nonzero lowest field, which throws BarCodeReaderException.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.BarCodeReaderException;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.postal.CodetextTables;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

import java.math.BigInteger;

class MailmarkDecoder extends SymbologyDecoder {
    /**
     * Holds the symbols of one barcode after splitting. variant is 1 for the 78-state form and 0
     * for the 66-state form, and it selects the position map, the check table, the radix layout
     * and the field widths.
     */
    private static class MailmarkParts
    {
        public int[] primaryValues;
        public int[] secondaryValues;
        public int variant = 0;
    }

    @Override
    public SymbologyDecoder copy() {
        // The decoder holds no state, so a copy is just a fresh instance.
        return new MailmarkDecoder();
    }

    @Override
    public DecodeResult decode(Integer[] values, BaseDecodeType reserved, DecodeOptions options) {
        DecodeResult result = null;
        // The result is created before decoding but is returned only when decodeBarcode succeeds.
        result = new DecodeResult(DecodeType.MAILMARK, values);
        ChecksumSplit codetext = decodeBarcode(values, options);
        if (null == codetext)
            return null;
        result.text = codetext.body;
        result.checksumText = codetext.checksum;
        // count is 3 when the check symbols were verified. With validation off, count and checksum
        // keep their ChecksumSplit defaults.
        result.checksumStatus = codetext.count;
        return result;
    }

    private ChecksumSplit verifyParts(MailmarkParts barcodeParts)
    {
        // Both lists are checked for -1, the value the split methods' table lookups leave for a
        // symbol they could not place. decodeBarcode checks only the primary list itself.
        for (final int value : barcodeParts.primaryValues)
            if (value == -1)
                return null;
        for (final int value : barcodeParts.secondaryValues)
            if (value == -1)
                return null;
        int[] control2 = null;
        // The expected check symbols are computed from the primary symbols, using the table that
        // matches the variant.
        if (barcodeParts.variant == 1)
            control2 = CodetextTables.selectA(barcodeParts.primaryValues);
        else
            control2 = CodetextTables.selectB(barcodeParts.primaryValues);
        // A length mismatch rejects the read before any value is compared.
        if (barcodeParts.secondaryValues.length != control2.length)
            return null;
        MutableText checksum = new MutableText();
        // Each check value is written followed by a space, so {4, 7} gives "4 7 ". The first value
        // that differs from the expected one rejects the read, and the text is discarded.
        for (int i = 0; i < barcodeParts.secondaryValues.length; i++) {
            checksum.append(StringHelper.concatObjects(barcodeParts.secondaryValues[i], " "));
            if (barcodeParts.secondaryValues[i] != control2[i]) {
                return null;
            }
        }
        ChecksumSplit result = new ChecksumSplit();
        result.checksum = checksum.toString();
        return result;
    }

    protected final ChecksumSplit decodeBarcode(Integer[] values, DecodeOptions options)
    {
        ChecksumSplit result = new ChecksumSplit();
        // toTrackString returns null when any value falls outside 0..3; that case is rejected here
        // together with an empty track.
        String trackString = MailmarkDecoder.toTrackString(values);
        if (StringHelper.isNullOrEmpty(trackString))
            return null;

        MailmarkParts parts = parseParts(trackString);
        if (parts == null)
            return null;
        // Primary symbols are checked even when validation is off, because they feed the packed
        // value. Check symbols are never examined in that case.
        for (final int value : parts.primaryValues)
            if (value == -1)
                return null;

        //checksum
        if (options.checksumMode != ChecksumValidation.OFF)
        {
            ChecksumSplit checksum = verifyParts(parts);
            if (checksum == null)
                return null;
            result.checksum = checksum.checksum;
            result.count = 3;
        }

        // The radix changes from 30 to 32 at the same index where the split methods change from
        // digitTable to columnTable: index 11 for variant 1 and index 9 for variant 0.
        BigInteger data = parts.variant == 1 ?
                MailmarkDecoder.packSymbolsLong(parts.primaryValues) :
                MailmarkDecoder.packSymbols(parts.primaryValues);

        // Both unpack methods throw BarCodeReaderException when the lowest field is not 0, and the
        // exception passes out of decode uncaught.
        CodetextTables.CodetextFields fields = (parts.variant == 1) ?
                MailmarkDecoder.unpackFieldsWide(data) :
                MailmarkDecoder.unpackFieldsNarrow(data);
        result.body = MailmarkDecoder.buildCodetext(fields, parts.variant);
        return result;
    }

    private static MailmarkParts parseParts(String trackString) {
        int part = 0;

        // The track length picks the variant: 66 states make 22 symbols (variant 0) and 78 states
        // make 26 (variant 1). Any other length is rejected.
        if (trackString.length() == 66) {
            part = 0;
        } else if (trackString.length() == 78) {
            part = 1;
        } else {
            return null;
        }
        int[] values = MailmarkDecoder.toSymbolValues(trackString);
        int[] primarySymbols = null;
        int[] chekSymbols = null;

        if (part == 1) {
            // One-element arrays act as out parameters: the split methods store new arrays in slot
            // 0, and those arrays are read back below.
            int[][] primaryOut = {primarySymbols};
            int[][] chekOut = {chekSymbols};
            splitPartsOne(values, primaryOut, chekOut);
            primarySymbols = primaryOut[0];
            chekSymbols = chekOut[0];
        } else {
            int[][] primaryOut = {primarySymbols};
            int[][] chekOut = {chekSymbols};
            splitPartsTwo(values, primaryOut, chekOut);
            primarySymbols = primaryOut[0];
            chekSymbols = chekOut[0];
        }

        final MailmarkParts barcode = new MailmarkParts();
        barcode.primaryValues = primarySymbols;
        barcode.secondaryValues = chekSymbols;
        barcode.variant = part;

        return barcode;
    }

    private static String buildCodetext(CodetextTables.CodetextFields fields, int part)
    {
        MutableText codetext = new MutableText();
        // Fields are written in the order A, B+1, C, D, E, then the letter code. B is always 0
        // after unpacking, so its digit is always 1. D gets six digits for variant 1 and two for
        // variant 0, matching the 1000000 and 100 ranges it was unpacked with.
        codetext.append(DigitFormat.format(fields.getDigitA(), "D1"));
        codetext.append(DigitFormat.format(fields.getDigitB() + 1, "D1"));
        codetext.append(DigitFormat.format(fields.getDigitC(), "X1"));
        codetext.append(part == 1 ? DigitFormat.format(fields.getDigitD(), "D6") : DigitFormat.format(fields.getDigitD(), "D2"));
        codetext.append(DigitFormat.format(fields.getDigitE(), "D8"));
        codetext.append(StringHelper.padLeftSpaces(MailmarkDecoder.toLetterCodes(fields.getRest()), 9));
        return codetext.toString();
    }

    private static String toLetterCodes(BigInteger serviceCode)
    {
        // A value below 1 gives a fixed text. Otherwise the value minus 1 is tested against
        // consecutive ranges, each tier subtracting the size of the earlier ones, and the
        // remainder fills that tier's template. For example, when offsetSmall exceeds 5, a value
        // of offsetSmall + 6 becomes offsetSmall + 5, misses the first range, and is encoded as 5
        // with the second template.
        if (serviceCode.compareTo(BigInteger.ONE) < 0) return "XY11     ";
        serviceCode = serviceCode.subtract(BigInteger.ONE);
        if (serviceCode.compareTo(CodetextTables.offsetSmall) < 0)
            return MailmarkDecoder.encodeWithTable(serviceCode, "FNFNLLNL");
        serviceCode = serviceCode.subtract(CodetextTables.offsetSmall);
        if (serviceCode.compareTo(CodetextTables.offsetSmall) < 0)
            return MailmarkDecoder.encodeWithTable(serviceCode, "FFNNLLNL");
        serviceCode = serviceCode.subtract(CodetextTables.offsetSmall);
        if (serviceCode.compareTo(CodetextTables.offsetMedium) < 0)
            return MailmarkDecoder.encodeWithTable(serviceCode, "FFNNNLLNL");
        serviceCode = serviceCode.subtract(CodetextTables.offsetMedium);
        if (serviceCode.compareTo(CodetextTables.offsetLarge) < 0)
            return MailmarkDecoder.encodeWithTable(serviceCode, "FFNFNLLNL");
        serviceCode = serviceCode.subtract(CodetextTables.offsetLarge);
        if (serviceCode.compareTo(CodetextTables.offsetXLarge) < 0)
            return MailmarkDecoder.encodeWithTable(serviceCode, "FNNLLNLSS");
        serviceCode = serviceCode.subtract(CodetextTables.offsetXLarge);
        // A value beyond every range uses the final template.
        return MailmarkDecoder.encodeWithTable(serviceCode, "FNNNLLNL");
    }

    private static String encodeWithTable(BigInteger value, String template)
    {
        MutableText result = new MutableText();
        BigInteger mod;
        // This is a mixed-radix conversion that runs from the last template position to the first.
        // Each position's radix is the length of the char table its key selects, its char is the
        // entry at value mod that length, and value moves on divided by that length. With a last
        // table of length 3 and value 7, the last char is entry 1 and 2 carries to the next
        // position. Anything left after the first position is not written.
        for (int position = template.length() - 1; position >= 0; --position)
        {
            final char key = template.charAt(position);
            mod = value.mod(BigInteger.valueOf(CodetextTables.CharTable.lookup(key).length()));
            value = value.divide(BigInteger.valueOf(CodetextTables.CharTable.lookup(key).length()));
            result.insert(0, CharHelper.charToString(CodetextTables.CharTable.lookup(key).charAt(mod.intValue())));
        }
        return result.toString();
    }

    private static CodetextTables.CodetextFields unpackFieldsWide(BigInteger barcodeValue)
    {
        final CodetextTables.CodetextFields fields = new CodetextTables.CodetextFields();
        // The packed value is taken apart from its low end: B (mod 4, and it must be 0), A (mod
        // 5), C (mod 15), D (mod 1000000) and E (mod 100000000). Whatever remains is the rest,
        // which toLetterCodes turns into letters.
        BigInteger mod = barcodeValue.mod(BigInteger.valueOf(4));
        barcodeValue = barcodeValue.divide(BigInteger.valueOf(4));
        fields.setDigitB(mod.intValue());
        if (fields.getDigitB() != 0)
            throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException("Incorrect codetext!");
        BigInteger mod2 = barcodeValue.mod(BigInteger.valueOf(5));
        barcodeValue = barcodeValue.divide(BigInteger.valueOf(5));
        fields.setDigitA(mod2.intValue());
        BigInteger mod3 = barcodeValue.mod(BigInteger.valueOf(15));
        barcodeValue = barcodeValue.divide(BigInteger.valueOf(15));
        fields.setDigitC(mod3.intValue());
        BigInteger mod4 = barcodeValue.mod(BigInteger.valueOf(1000000));
        barcodeValue = barcodeValue.divide(BigInteger.valueOf(1000000));
        fields.setDigitD(mod4.intValue());
        BigInteger mod5 = barcodeValue.mod(BigInteger.valueOf(100000000));
        barcodeValue = barcodeValue.divide(BigInteger.valueOf(100000000));
        fields.setDigitE(mod5.intValue());
        fields.setRest(barcodeValue);
        return fields;
    }

    private static CodetextTables.CodetextFields unpackFieldsNarrow(BigInteger barcodeValue)
    {
        final CodetextTables.CodetextFields fields = new CodetextTables.CodetextFields();
        BigInteger mod = barcodeValue.mod(BigInteger.valueOf(4));
        barcodeValue = barcodeValue.divide(BigInteger.valueOf(4));
        fields.setDigitB(mod.intValue());
        if (fields.getDigitB() != 0)
            throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException("Incorrect codetext!");
        BigInteger mod2 = barcodeValue.mod(BigInteger.valueOf(5));
        barcodeValue = barcodeValue.divide(BigInteger.valueOf(5));
        fields.setDigitA(mod2.intValue());
        BigInteger mod3 = barcodeValue.mod(BigInteger.valueOf(15));
        barcodeValue = barcodeValue.divide(BigInteger.valueOf(15));
        fields.setDigitC(mod3.intValue());
        // This works like unpackFieldsWide except that D is taken mod 100, not mod 1000000.
        BigInteger mod4 = barcodeValue.mod(BigInteger.valueOf(100));
        barcodeValue = barcodeValue.divide(BigInteger.valueOf(100));
        fields.setDigitD(mod4.intValue());
        BigInteger mod5 = barcodeValue.mod(BigInteger.valueOf(100000000));
        barcodeValue = barcodeValue.divide(BigInteger.valueOf(100000000));
        fields.setDigitE(mod5.intValue());
        fields.setRest(barcodeValue);
        return fields;
    }

    private static BigInteger packSymbols(int[] values)
    {
        // The symbols are packed Horner-style with values[0] most significant: values 1..8 each
        // multiply the total by 30 and later values by 32. For example, values 1 and 2 first give
        // 1*30+2 = 32.
        BigInteger barcode = BigInteger.valueOf(values[0]);

        for (int i = 1; i <= 8; i++)
        {
            barcode = barcode.multiply(BigInteger.valueOf(30)).add(BigInteger.valueOf(values[i]));
        }

        for (int i = 9; i < values.length; i++)
        {
            barcode = barcode.multiply(BigInteger.valueOf(32)).add(BigInteger.valueOf(values[i]));
        }
        return barcode;
    }

    private static BigInteger packSymbolsLong(int[] values)
    {
        // This works like packSymbols, but the base-30 run covers values 1..10 to fit the 19
        // primary symbols of variant 1.
        BigInteger barcode = BigInteger.valueOf(values[0]);
        for (int i = 1; i <= 10; i++)
        {
            barcode = barcode.multiply(BigInteger.valueOf(30)).add(BigInteger.valueOf(values[i]));
        }
        for (int i = 11; i < values.length; i++)
        {
            barcode = barcode.multiply(BigInteger.valueOf(32)).add(BigInteger.valueOf(values[i]));
        }

        return barcode;
    }

    /**
     * Maps each bar value 0, 1, 2, 3 to 'F', 'A', 'D', 'T'. The first value outside that set makes
     * the whole result null, and an empty array gives an empty string.
     */
    public static String toTrackString(Integer[] values) {
        MutableText letters = new MutableText();

        for (int i = 0; i < values.length; i++) {
            if (values[i] == 0)
                letters.append(CharHelper.charToString('F'));
            else if (values[i] == 1)
                letters.append(CharHelper.charToString('A'));
            else if (values[i] == 2)
                letters.append(CharHelper.charToString('D'));
            else if (values[i] == 3)
                letters.append(CharHelper.charToString('T'));
            else {
                return null;
            }
        }
        return letters.toString();
    }

    private static void splitPartsOne(int[] values, int[][] primarySymbols, int[][] checkSymbols)
    {
        // This is the variant 1 map over 26 symbols, in which each position 0..25 lands exactly
        // once, in either the primary or the check list. The first 11 primary symbols are looked
        // up in digitTable, while the next 8 and all 7 check symbols are looked up in columnTable.
        // Each lookup overwrites the copied raw value in place.
        final int[] primaryInitial = {
                values[2], values[5], values[7], values[8], values[13], values[14],
                values[15], values[16], values[21], values[22], values[23]};
        primarySymbols[0] = new int[primaryInitial.length + 8];
        System.arraycopy(primaryInitial, 0, primarySymbols[0], 0, primaryInitial.length);
        primarySymbols[0][11] = values[0];
        primarySymbols[0][12] = values[1];
        primarySymbols[0][13] = values[3];
        primarySymbols[0][14] = values[4];
        primarySymbols[0][15] = values[6];
        primarySymbols[0][16] = values[9];
        primarySymbols[0][17] = values[10];
        primarySymbols[0][18] = values[11];
        final int[] checkInitial = {values[12], values[17], values[18],
                values[19], values[20], values[24], values[25]};
        for (int i = 0; i < 11; ++i)
            primarySymbols[0][i] = CodetextTables.digitTable.indexOf(primarySymbols[0][i]);
        for (int i = 11; i < primarySymbols[0].length; ++i)
            primarySymbols[0][i] = CodetextTables.columnTable.indexOf(primarySymbols[0][i]);
        checkSymbols[0] = new int[checkInitial.length];
        System.arraycopy(checkInitial, 0, checkSymbols[0], 0, checkInitial.length);
        for (int i = 0; i < checkSymbols[0].length; ++i)
            checkSymbols[0][i] = CodetextTables.columnTable.indexOf(checkSymbols[0][i]);
    }

    private static void splitPartsTwo(int[] values, int[][] primarySymbols, int[][] checkSymbols)
    {
        // This is the variant 0 map over 22 symbols, with each position used exactly once. Nine
        // primary symbols go through digitTable, then seven primary and six check symbols go
        // through columnTable.
        final int[] primaryInitial = {
                values[3], values[5], values[7], values[11], values[13],
                values[14], values[16], values[17], values[19]};
        primarySymbols[0] = new int[primaryInitial.length + 7];
        System.arraycopy(primaryInitial, 0, primarySymbols[0], 0, primaryInitial.length);
        primarySymbols[0][9] = values[0];
        primarySymbols[0][10] = values[1];
        primarySymbols[0][11] = values[2];
        primarySymbols[0][12] = values[4];
        primarySymbols[0][13] = values[6];
        primarySymbols[0][14] = values[8];
        primarySymbols[0][15] = values[9];
        final int[] checkInitial = {values[10], values[12], values[15],
                values[18], values[20], values[21]};
        for (int i = 0; i < 9; ++i)
            primarySymbols[0][i] = CodetextTables.digitTable.indexOf(primarySymbols[0][i]);
        for (int i = 9; i < primarySymbols[0].length; ++i)
            primarySymbols[0][i] = CodetextTables.columnTable.indexOf(primarySymbols[0][i]);
        checkSymbols[0] = new int[checkInitial.length];
        System.arraycopy(checkInitial, 0, checkSymbols[0], 0, checkInitial.length);
        for (int i = 0; i < checkSymbols[0].length; ++i)
            checkSymbols[0][i] = CodetextTables.columnTable.indexOf(checkSymbols[0][i]);

    }

    private static int[] toSymbolValues(String trackString)
    {
        // Every three states make one symbol value, so a 66-state track gives 22 values;
        // parseParts passes only lengths 66 and 78, both multiples of 3.
        final int[] codewords = new int[trackString.length() / 3];
        for (int i = 0; i < trackString.length(); i += 3)
        {
            final int index = i / 3;
            // Each state adds a bit pattern shifted right by its position in the group, and 'T'
            // adds nothing. Even and odd groups swap the patterns of 'A' and 'D': the group "FAT"
            // gives 36 + 16 + 0 = 52 at an even index and 36 + 2 + 0 = 38 at an odd one.
            final boolean isOdd = index % 2 != 0;
            codewords[index] = 0;
            for (int j = 0; j < 3; j++)
            {
                if (isOdd)
                {
                    switch (trackString.charAt(i + j))
                    {
                        case 'F': codewords[index] += (0b0100100 >> j);
                            break;
                        case 'A': codewords[index] += (0b0000100 >> j);
                            break;
                        case 'D': codewords[index] += (0b0100000 >> j);
                            break;
                        default:
                            break;
                    }
                }
                else
                {
                    switch (trackString.charAt(i + j))
                    {
                        case 'F': codewords[index] += (0b0100100 >> j);
                            break;
                        case 'A': codewords[index] += (0b0100000 >> j);
                            break;
                        case 'D': codewords[index] += (0b0000100 >> j);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return codewords;
    }
}
