/*
 * Decodes Dutch KIX bar sequences. Each bar value 0 to 3 becomes one of F, A, D or T. The letters
 * are read in groups of four, and each group is looked up in the patterns table; its index picks
 * the character from alphabet. No check character is split off, and a result needs at least five
 * characters.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class DutchKixProcessor extends SymbologyDecoder {
    /**
     * The index of each pattern is the position of its character in alphabet: "DTAF" at 3 gives
     * '3' and "DADA" at 10 gives 'A'. Empty entries never match, because only full four-letter
     * groups are compared.
     */
    private static String[] patterns = new String[]{"", "", "", "DTAF", "", "", "TADF", "", "", "DATF", "DADA", "DFTA", "TAFD", "TFAD", "", "DAAD", "DAFT", "DFAT", "", "", "ADDA", "", "", "", "ATFD", "ADAD", "ADFT", "FTAD", "", "FDAT", "AADD", "AFTD", "", "FATD", "FADT", ""};
    public static String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    @Override
    public SymbologyDecoder copy() {
        return new DutchKixProcessor();
    }

    @Override
    public DecodeResult decode(Integer[] barSequence, BaseDecodeType allowedSymbologies, DecodeOptions options) {
        DecodeResult data = new DecodeResult(DecodeType.DUTCH_KIX, barSequence);
        ChecksumSplit csRef = decodeKix(barSequence, options);
        if (null == csRef) {
            return null;
        }
        data.text = csRef.body;
        data.checksumText = csRef.checksum;
        data.checksumStatus = csRef.count;
        return data;
    }

    @Override
    protected ChecksumSplit decodeWithCheck(String rawData, SingleDecodeType decodeType, int requiredMatches) {
        ChecksumSplit csRef = new ChecksumSplit();
        csRef.body = rawData;
        csRef.checksum = "";
        return csRef;
    }

    protected final ChecksumSplit decodeKix(Integer[] barSequence, DecodeOptions options) {
        ChecksumSplit csRef = new ChecksumSplit();
        String patternText = toPatternString(barSequence);
        if (StringHelper.isNullOrEmpty(patternText)) {
            return null;
        }
        String kixString = toKixText(patternText);
        if (StringHelper.isNullOrEmpty(kixString)) {
            return null;
        }
        // checksumText is always empty, and the count field used by decode is never set here.
        csRef.body = kixString;
        csRef.checksum = "";
        return csRef;
    }

    private static String toKixText(String patternText) {
        com.aspose.python.barcode.internal.ms.System.Text.MutableText builder = new com.aspose.python.barcode.internal.ms.System.Text.MutableText();
        int length = patternText.length();
        int index;
        // A trailing group shorter than four letters ends the loop and is ignored. For example, 22
        // bars give five characters and drop the last 2.
        for(index = 0; index < length; index += 4) {
            String letterPattern = StringHelper.substringRange(patternText, index, MathHelper.min(4, length - index));
            if (letterPattern.length() < 4) {
                break;
            }

            boolean letterFound = false;

            for(int letterIndex = 0; letterIndex < patterns.length; ++letterIndex) {
                if (letterPattern.equals(patterns[letterIndex])) {
                    builder.append(alphabet.charAt(letterIndex));
                    letterFound = true;
                    break;
                }
            }

            // A single unrecognised group rejects the whole symbol.
            if (!letterFound) {
                return null;
            }
        }

        // Fewer than five characters, which means fewer than 20 usable bars, are rejected.
        if (builder.getLength() < 5) {
            return null;
        } else {
            return builder.toString();
        }
    }

    public static String toPatternString(Integer[] barSequence) {
        com.aspose.python.barcode.internal.ms.System.Text.MutableText builder = new com.aspose.python.barcode.internal.ms.System.Text.MutableText();

        for(int index = 0; index < barSequence.length; ++index) {
            // Values 0, 1, 2 and 3 map to F, A, D and T. Any other value returns null, and
            // decodeKix treats that as a failure.
            if (barSequence[index] == 0) {
                builder.append('F');
            } else if (barSequence[index] == 1) {
                builder.append('A');
            } else if (barSequence[index] == 2) {
                builder.append('D');
            } else {
                if (barSequence[index] != 3) {
                    return null;
                }

                builder.append('T');
            }
        }

        return builder.toString();
    }
}
