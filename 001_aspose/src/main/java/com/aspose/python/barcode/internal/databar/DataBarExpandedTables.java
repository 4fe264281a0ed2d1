/*
 * Holds the fixed lookup tables for DataBar Expanded encoding in one lazily built instance:
 * checksum weight rows keyed by sequence and side, symbol-count ranges with their finder pattern
 * numbers, and twelve finder element patterns. getSymbolRange maps a symbol count to its range.
 * getCharacterValue uses that range to pick a finder pattern number for a character position and
 * returns the weight from that row. calculateChecksum sums each width times its weight. The
 * constructor fills the tables, and no method changes them afterwards.
 */
package com.aspose.python.barcode.internal.databar;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.codewords.CodewordGroupList;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;

public class DataBarExpandedTables {
    /**
     * Two weight rows per sequence number from 1 to 12; each row holds one weight per element
     * width position.
     */
    private GenericList2<CharacterTableEntry> characters = new GenericList2<CharacterTableEntry>();
    /**
     * Ordered ranges; getSymbolRange returns the first one that matches.
     */
    private GenericList2<SymbolRange> symbolRanges;
    /**
     * Finder patterns, looked up from 1 by getPattern.
     */
    private GenericList2<ElementPattern> patterns;

    /**
     * Builds the tables on the first call and returns the same instance afterwards; the local copy
     * reads the volatile field only once.
     */
    public static DataBarExpandedTables getInstance() {
        DataBarExpandedTables result = instance;
        if (result == null) {
            instance = result = new DataBarExpandedTables();
        }
        return result;
    }

    private DataBarExpandedTables() {
        // Global Character Table
        // Character Sequence 1
        characters.add(new CharacterTableEntry(1, true, new int[]{0, 0, 0, 0, 0, 0, 0, 0}));
        characters.add(new CharacterTableEntry(1, false, new int[]{1, 3, 9, 27, 81, 32, 96, 77}));
        // Character Sequence 2
        characters.add(new CharacterTableEntry(2, true, new int[]{20, 60, 180, 118, 143, 7, 21, 63}));
        characters.add(new CharacterTableEntry(2, false, new int[]{189, 145, 13, 39, 117, 140, 209, 205}));
        // Character Sequence 3
        characters.add(new CharacterTableEntry(3, true, new int[]{193, 157, 49, 147, 19, 57, 171, 91}));
        characters.add(new CharacterTableEntry(3, false, new int[]{62, 186, 136, 197, 169, 85, 44, 132}));
        // Character Sequence 4
        characters.add(new CharacterTableEntry(4, true, new int[]{185, 133, 188, 142, 4, 12, 36, 108}));
        characters.add(new CharacterTableEntry(4, false, new int[]{113, 128, 173, 97, 80, 29, 87, 50}));
        // Character Sequence 5
        characters.add(new CharacterTableEntry(5, true, new int[]{150, 28, 84, 41, 123, 158, 52, 156}));
        characters.add(new CharacterTableEntry(5, false, new int[]{46, 138, 203, 187, 139, 206, 196, 166}));
        // Character Sequence 6
        characters.add(new CharacterTableEntry(6, true, new int[]{76, 17, 51, 153, 37, 111, 122, 155}));
        characters.add(new CharacterTableEntry(6, false, new int[]{43, 129, 176, 106, 107, 110, 119, 146}));
        // Character Sequence 7
        characters.add(new CharacterTableEntry(7, true, new int[]{16, 48, 144, 10, 30, 90, 59, 177}));
        characters.add(new CharacterTableEntry(7, false, new int[]{109, 116, 137, 200, 178, 112, 125, 164}));
        // Character Sequence 8
        characters.add(new CharacterTableEntry(8, true, new int[]{70, 210, 208, 202, 184, 130, 179, 115}));
        characters.add(new CharacterTableEntry(8, false, new int[]{134, 191, 151, 31, 93, 68, 204, 190}));
        // Character Sequence 9
        characters.add(new CharacterTableEntry(9, true, new int[]{148, 22, 66, 198, 172, 94, 71, 2}));
        characters.add(new CharacterTableEntry(9, false, new int[]{6, 18, 54, 162, 64, 192, 154, 40}));
        // Character Sequence 10
        characters.add(new CharacterTableEntry(10, true, new int[]{120, 149, 25, 75, 14, 42, 126, 167}));
        characters.add(new CharacterTableEntry(10, false, new int[]{79, 26, 78, 23, 69, 207, 199, 175}));
        // Character Sequence 11
        characters.add(new CharacterTableEntry(11, true, new int[]{103, 98, 83, 38, 114, 131, 182, 124}));
        characters.add(new CharacterTableEntry(11, false, new int[]{161, 61, 183, 127, 170, 88, 53, 159}));
        // Character Sequence 12
        characters.add(new CharacterTableEntry(12, true, new int[]{55, 165, 73, 8, 24, 72, 5, 15}));
        characters.add(new CharacterTableEntry(12, false, new int[]{45, 135, 194, 160, 58, 174, 100, 89}));

        // Symbol Ranges Table
        symbolRanges = new GenericList2<SymbolRange>();
        // The finderPatterns of each range lists pattern numbers in placement order;
        // getCharacterValue indexes it by segment.
        symbolRanges.add(new SymbolRange(4, 4, new int[]{1, 2}));
        symbolRanges.add(new SymbolRange(5, 6, new int[]{1, 4, 3}));
        symbolRanges.add(new SymbolRange(7, 8, new int[]{1, 6, 3, 8}));
        symbolRanges.add(new SymbolRange(9, 10, new int[]{1, 10, 3, 8, 5}));
        symbolRanges.add(new SymbolRange(11, 12, new int[]{1, 10, 3, 8, 7, 12}));
        symbolRanges.add(new SymbolRange(13, 14, new int[]{1, 10, 3, 8, 9, 12, 11}));
        symbolRanges.add(new SymbolRange(15, 16, new int[]{1, 2, 3, 4, 5, 6, 7, 8}));
        symbolRanges.add(new SymbolRange(17, 18, new int[]{1, 2, 3, 4, 5, 6, 7, 10, 9}));
        symbolRanges.add(new SymbolRange(19, 20, new int[]{1, 2, 3, 4, 5, 6, 7, 10, 11, 12}));
        symbolRanges.add(new SymbolRange(21, 22, new int[]{1, 2, 3, 4, 5, 8, 7, 10, 9, 12, 11}));

        //Element width patterns table (Finder patterns)
        patterns = new GenericList2<ElementPattern>();
        // Five element widths per pattern; a pattern's list position plus one is the number that
        // getPattern and finderPatterns use.
        patterns.add(new ElementPattern(new int[]{1, 8, 4, 1, 1}));
        patterns.add(new ElementPattern(new int[]{1, 1, 4, 8, 1}));
        patterns.add(new ElementPattern(new int[]{3, 6, 4, 1, 1}));
        patterns.add(new ElementPattern(new int[]{1, 1, 4, 6, 3}));
        patterns.add(new ElementPattern(new int[]{3, 4, 6, 1, 1}));
        patterns.add(new ElementPattern(new int[]{1, 1, 6, 4, 3}));
        patterns.add(new ElementPattern(new int[]{3, 2, 8, 1, 1}));
        patterns.add(new ElementPattern(new int[]{1, 1, 8, 2, 3}));
        patterns.add(new ElementPattern(new int[]{2, 6, 5, 1, 1}));
        patterns.add(new ElementPattern(new int[]{1, 1, 5, 6, 2}));
        patterns.add(new ElementPattern(new int[]{2, 2, 9, 1, 1}));
        patterns.add(new ElementPattern(new int[]{1, 1, 9, 2, 2}));
    }

    /**
     * Global Character Table - Checksum
     * Calculate DataBar Expanded checksum for group of codewords
     * @param group group of data codewords
     * @param groups list of groups of codewords
     * @return checksum value
     */
    public static int calculateChecksum(CodewordList group, CodewordGroupList groups) {
        // The position used is groups.indexOf(group) + 1, and the symbol count is groups.size(),
        // the number of data characters.
        DataBarExpandedTables values = DataBarExpandedTables.getInstance();
        int sum = 0;
        // Each width is multiplied by the weight at the same position, so a group must not be
        // longer than the weight row.
        for (int c = 0; c < group.size(); c++) {
            //sequence number starts at 1
            int k = values.getCharacterValue(groups.indexOf(group) + 1, c, groups.size());
            // -1 means no row matched the chosen sequence and side; it is reported as a
            // BarCodeException.
            if (k == -1) {
                throw new BarCodeException(StringHelper.format("Unable to calculate databarExpandedChecksum for {0} symbology.", EncodeTypes.DATABAR_EXPANDED));
            }
            int t = group.get(c).intValue() * k;
            sum += t;
        }
        return sum;
    }

    /**
     * Get value of character
     * @param sequence - Character Sequence
     * @param c - Data character
     * @param symbolsCount - Symbols count
     */
    public int getCharacterValue(int sequence, int c, int symbolsCount) {
        // Odd positions use the row whose evenSide is false; even positions use the other row.
        boolean isEven = sequence % 2 == 0;
        // segment number: 1 -> 1; 2, 3 -> 2; 4, 5 -> 3; ...
        int segNum = (sequence / 2) + 1;
        //get the table number (from the symbols list) based on the current segment number and symbols count
        int tableNum = getSymbolRange(segNum + (symbolsCount - segNum + 1)).finderPatterns[segNum - 1];
        // Returns the weight from the first row with a matching sequence and side, or -1 if none
        // matches.
        for (CharacterTableEntry chartbl : characters) {
            if (chartbl.sequence == tableNum && chartbl.evenSide == isEven) {
                return chartbl.modules[c];
            }
        }
        return -1;
    }

    /**
     * Get symbol range entry
     * @param totalSymbols - Total symbols
     */
    public SymbolRange getSymbolRange(int totalSymbols) {
        // Scans in table order; a count outside every range throws instead of returning null.
        for (SymbolRange symrng : symbolRanges) {
            if (totalSymbols >= symrng.minCount && totalSymbols <= symrng.maxCount) {
                return symrng;
            }
        }
        throw new BarCodeException("Databar Expanded - unexpected symbols count.");
    }

    /**
     * Get finder pattern, from 1 to 12
     * @param patternNum - Pattern number
     */
    public ElementPattern getPattern(int patternNum) {
        // Valid numbers run from 1 to patterns.size(); 0, negative numbers and larger numbers
        // throw.
        if (patternNum > 0 && patternNum <= patterns.size()) {
            return patterns.getAt(patternNum - 1);
        }
        throw new BarCodeException("Databar Expanded - unexpected pattern's number.");
    }

    /**
     * Set by getInstance; volatile makes a reference written by one thread visible to other
     * threads.
     */
    private static volatile DataBarExpandedTables instance;
}
