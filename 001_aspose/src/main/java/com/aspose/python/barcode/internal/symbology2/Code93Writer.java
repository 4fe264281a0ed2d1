/*
 * Produces the bar/space bit string for Code 93: a start pattern, one 9-bit pattern per mapped
 * symbol, optional checksum patterns, the same pattern again as stop, and a final '1'. Each ASCII
 * character is mapped through charToSymbols to one or two CHARSET symbols, and each symbol's index
 * selects its pattern. At the same time, charToShiftSymbols builds a parallel string with shifts
 * written as three-character tokens, which is the checksum calculator's input. The checksum that
 * comes back is turned into patterns, with each token mapped to one of four shift patterns.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.StringIndexMap;

public class Code93Writer extends LinearBarcodeWriter {
    /**
     * A symbol's index here is its index in codePatterns. The one extra pattern, index 47, serves
     * as both start and stop.
     */
    private final static String CHARSET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%@#^&";

    /**
     * Forty-eight nine-character patterns: one for each of the 47 CHARSET symbols, then the
     * start/stop pattern.
     */
    private static final String[] codePatterns = {
            "100010100", "101001000", "101000100", "101000010",
            "100101000", "100100100", "100100010", "101010000",
            "100010010", "100001010", "110101000", "110100100",
            "110100010", "110010100", "110010010", "110001010",
            "101101000", "101100100", "101100010", "100110100",
            "100011010", "101011000", "101001100", "101000110",
            "100101100", "100010110", "110110100", "110110010",
            "110101100", "110100110", "110010110", "110011010",
            "101101100", "101100110", "100110110", "100111010",
            "100101110", "111010100", "111010010", "111001010",
            "101101110", "101110110", "110101110", "100100110",
            "111011010", "111010110", "100110010", "101011110"
    };

    /**
     * Indexed by character code 0–127, with each entry holding one or two CHARSET symbols. 'A'
     * maps to "A" and gives pattern 10. 'a' maps to "&A" and gives patterns 46 then 10.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private static final String[] charToSymbols = new String[]{
            "#U", "@A", "@B", "@C", "@D", "@E", "@F", "@G", "@H", "@I", "@J", "@K", "@L", "@M", "@N", "@O", "@P", "@Q", "@R", "@S", "@T", "@U", "@V", "@W", "@X", "@Y", "@Z", "#A", "#B", "#C", "#D", "#E",
            " ", "^A", "^B", "^C", "^D", "^E", "^F", "^G", "^H", "^I", "^J", "^K", "^L", "-", ".", "^O", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "^Z", "#F", "#G", "#H", "#I", "#J",
            "#V", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#K", "#L", "#M", "#N", "#O", "#W",
            "&A", "&B", "&C", "&D", "&E", "&F", "&G", "&H", "&I", "&J", "&K", "&L", "&M", "&N", "&O", "&P", "&Q", "&R", "&S", "&T", "&U", "&V", "&W", "&X", "&Y", "&Z", "#P", "#Q", "#R", "#S", "#T"
    };

    /**
     * Indexed the same way as charToSymbols, but each shift is written as a bracketed
     * three-character token. It is used only to build strTest, the checksum input.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private static final String[] charToShiftSymbols = new String[]{
            "(%)U", "($)A", "($)B", "($)C", "($)D", "($)E", "($)F", "($)G", "($)H", "($)I", "($)J", "($)K", "($)L", "($)M", "($)N", "($)O", "($)P", "($)Q", "($)R", "($)S", "($)T",
            "($)U", "($)V", "($)W", "($)X", "($)Y", "($)Z", "(%)A", "(%)B", "(%)C", "(%)D", "(%)E", " ", "(/)A", "(/)B", "(/)C", "(/)D", "(/)E", "(/)F", "(/)G", "(/)H", "(/)I",
            "(/)J", "(/)K", "(/)L", "-", ".", "(/)O", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "(/)Z", "(%)F", "(%)G", "(%)H", "(%)I",
            "(%)J", "(%)V", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z", "(%)K", "(%)L", "(%)M", "(%)N", "(%)O", "(%)W", "(+)A", "(+)B", "(+)C", "(+)D", "(+)E", "(+)F", "(+)G", "(+)H", "(+)I", "(+)J",
            "(+)K", "(+)L", "(+)M", "(+)N", "(+)O", "(+)P", "(+)Q", "(+)R", "(+)S", "(+)T", "(+)U", "(+)V", "(+)W", "(+)X", "(+)Y", "(+)Z", "(%)P", "(%)Q", "(%)R", "(%)S", "(%)T"
    };

    /**
     * Maps the four shift tokens to positions 0–3. The checksum loop turns these into the patterns
     * at codePatterns.length−5 through −2, which are indices 43 to 46.
     */
    private static final StringIndexMap shiftSymbols = new StringIndexMap("($)", "(%)", "(/)", "(+)");

    public Code93Writer(BaseBarcodeOptions settings) {
        super(settings);
    }

    @Override
    public String encode(String text) {
        validateText(text);
        prepareText(text);
        String txtVal;
        // The start pattern.
        String ret = codePatterns[47];
        String strTest = "";
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Characters above 127 have no table entry, so they add nothing to ret or strTest.
            if (c > 127)
                continue;
            txtVal = charToSymbols[c];
            strTest += charToShiftSymbols[c];

            for (int nChar = 0; nChar < txtVal.length(); nChar++) {
                char nCharPos = txtVal.charAt(nChar);
                ret += codePatterns[CHARSET.indexOf(nCharPos)];
            }
        }

        // GS1-type settings with the checksum disabled are rejected, though only after the data
        // patterns have been built.
        if (getChecksumMode() == EnableChecksum.NO && ChecksumFactory.isGs1Type(getSettings().getBarcode()))
            throw new BarCodeException(StringHelper.format("Unable to use {0} symbology without checksum.", getSettings().getBarcode()));

        // Both DEFAULT and YES add a checksum. If the factory returns no calculator, or the
        // calculator returns null, no checksum patterns are added.
        if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES) {
            ChecksumCalculator calculator = new ChecksumFactory().forEncodeType(EncodeTypes.CODE_93, strTest);
            if (calculator != null) {
                String chksum = calculator.calculate();
                if (chksum != null) {
                    // The checksum text is stored before the loop below consumes it.
                    setChecksum(chksum);
                    // Reads the checksum left to right. A leading '(' starts a three-character
                    // shift token; anything else is a single CHARSET symbol.
                    while (chksum.length() > 0) {
                        if (chksum.charAt(0) == '(') {
                            String symb = StringHelper.substringRange(chksum, 0, 3);
                            switch (shiftSymbols.indexOf(symb)) {
                                case 0:
                                    ret += codePatterns[codePatterns.length - 5];
                                    break;
                                case 1:
                                    ret += codePatterns[codePatterns.length - 4];
                                    break;
                                case 2:
                                    ret += codePatterns[codePatterns.length - 3];
                                    break;
                                case 3:
                                    ret += codePatterns[codePatterns.length - 2];
                                    break;
                                default:
                                    // Any bracketed token other than the four in shiftSymbols
                                    // stops the encoding.
                                    throw new BarCodeException("Unexpected Code93 symbol.");
                            }

                            chksum = StringHelper.removeRange(chksum, 0, 3);
                        } else {
                            ret += codePatterns[CHARSET.indexOf(chksum.charAt(0))];
                            chksum = StringHelper.removeRange(chksum, 0, 1);
                        }
                    }
                }
            }
        }

        // The stop pattern, followed by a closing '1' bar.
        ret += codePatterns[47];
        ret += NumberUtil.charToString('1');
        return ret;
    }
}
