/*
 * Decodes data codewords below 900 as text by splitting each into two base-30 values, high then
 * low, so 62 gives 2 and 2. Each value either switches the sub-mode (Alpha, Lower, Mixed, Punct)
 * through tryGroupSwitch, or is looked up by charFor in the active sub-mode's table and appended.
 * Shift switches last for one decoded value and then restore the saved sub-mode and mode; latches
 * hold until the next switch. Decoding starts in the sub-mode given to the constructor, Alpha by
 * default, and stops before the first codeword of 900 or more.
 */
package com.aspose.python.barcode.internal.micropdf2;

import com.aspose.python.barcode.internal.codewords.CodewordList;

public class TextCompaction implements Encoder {

    /**
     * Switch values are read per sub-mode, so one number can mean different moves. 28 takes Alpha
     * and Lower to Mixed but Mixed to Alpha, and 29 shifts to Punct from three sub-modes yet
     * latches Punct back to Alpha.
     */
    private static final int ALPHA_TO_MIXED = 28;
    private static final int LOWER_TO_MIXED = 28;
    private static final int PUNCT_TO_ALPHA = 29;
    private static final int ALPHA_TO_PUNCT = 29;
    private static final int LOWER_TO_PUNCT = 29;
    private static final int MIXED_TO_PUNCT_SHIFT = 29;
    private static final int LOWER_TO_ALPHA = 27;
    private static final int ALPHA_TO_LOWER = 27;
    private static final int MIXED_TO_LOWER = 27;
    private static final int MIXED_TO_ALPHA = 28;
    private static final int MIXED_TO_PUNCT_LATCH = 25;

    public TextCompaction(CompactionMode mode, Encoder next) {
        this(mode, next, TextSubMode.Alpha);
    }

    public TextCompaction(CompactionMode mode, Encoder next, TextSubMode group) {
        this.mode = mode;
        this.next = next;
        this.group = group;
    }

    /**
     * A mode of Shift makes encode return next after the first decoded value; group is the
     * sub-mode that decoding starts in.
     */
    private CompactionMode mode;
    private Encoder next;
    private TextSubMode group;

    @Override
    public Encoder encode(CodewordList codewords, int[/*@Out_Field*/] offset, StringBuilder[/*@Out_Field*/] result) {
        // tmpGroup and tmpMode hold the active sub-mode and how it was entered, while prevGroup
        // and prevMode hold what a shift returns to.
        CompactionMode[/*@Out_Field*/] prevMode = new CompactionMode[] {CompactionMode.Latch};
        CompactionMode[/*@Out_Field*/] tmpMode = new CompactionMode[] {CompactionMode.Latch};
        TextSubMode[/*@Out_Field*/] prevGroup = new TextSubMode[] {group};
        TextSubMode[/*@Out_Field*/] tmpGroup = new TextSubMode[] {group};

        while (offset[0] < codewords.size() && codewords.get(offset[0]).intValue() < 900) {
            int code = codewords.get(offset[0]++);
            // For example, 841 gives high 28 and low 1; from Alpha, 28 latches Mixed, and then 1
            // decodes as "1".
            int lowValue = code % 30;
            int highValue = code / 30;
            int[] numArray = new int[] {highValue, lowValue};
            for (int index = 0; index < numArray.length; ++index) {
                if (!tryGroupSwitch(prevGroup, tmpGroup, prevMode, tmpMode, numArray[index])) {    
                    String ch = charFor(tmpGroup[0], numArray[index]);
                    // A value with no table entry appends nothing, but it still ends a pending
                    // shift below.
                    if (ch != null)
                        result[0].append(ch);
                    if (tmpMode[0] == CompactionMode.Shift) {
                        tmpGroup[0] = prevGroup[0];
                        tmpMode[0] = prevMode[0];
                    }
                    if (mode == CompactionMode.Shift)
                        return next;
                }
            }
        }
        // The offset steps back when a mode codeword stops the loop, so the caller's increment
        // lands on it; at the end of the list, offset stays at size.
        if (offset[0] < codewords.size() && codewords.get(offset[0]).intValue() >= 900)
            offset[0]--;
        return null;
    }

    /**
     * Mixed and Punct return null for values they don't list, and any other TextSubMode value
     * raises BarCodeReaderException.
     */
    private static String charFor(final TextSubMode group, final int value) {
        switch (group) {
            case Alpha: return alphaTable.find(value);
            case Lower: return lowerTable.find(value);
            case Mixed: return mixedTable.lookup(value);
            case Punct: return punctTable.lookup(value);
        }
        throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException("MicroPDF417 - Unexpected group");
    }

    private static ModeTable alphaTable = new ModeTable();
    private static ModeTableAlt lowerTable = new ModeTableAlt();
    private static MixedTable mixedTable = new MixedTable();
    private static PunctTable punctTable = new PunctTable();

    /**
     * Returns true and updates the state when value is a switch code for the current sub-mode, and
     * false otherwise. Before switching, it saves the current sub-mode and mode into prevGroup and
     * prevMode, which encode restores after a shifted value. Lower to Alpha, Alpha or Lower to
     * Punct, and Mixed to Punct through 29 are shifts; every other switch latches.
     */
    private static boolean tryGroupSwitch(final TextSubMode[/*@Out_Field*/] prevGroup, final TextSubMode[/*@Out_Field*/] group, final CompactionMode[/*@Out_Field*/] prevMode,
        final CompactionMode[/*@Out_Field*/] mode, final int value) {
        switch (group[0]) {
        case Alpha:
            switch (value) {
            case ALPHA_TO_LOWER:
                prevGroup[0] = group[0];
                group[0] = TextSubMode.Lower;
                prevMode[0] = mode[0];
                mode[0] = CompactionMode.Latch;
                return true;
            case ALPHA_TO_MIXED:
                prevGroup[0] = group[0];
                group[0] = TextSubMode.Mixed;
                prevMode[0] = mode[0];
                mode[0] = CompactionMode.Latch;
                return true;
            case ALPHA_TO_PUNCT:
                prevGroup[0] = group[0];
                group[0] = TextSubMode.Punct;
                prevMode[0] = mode[0];
                mode[0] = CompactionMode.Shift;
                return true;
            default: return false;
            }
        case Lower:
            switch (value) {
            case LOWER_TO_ALPHA:
                prevGroup[0] = group[0];
                group[0] = TextSubMode.Alpha;
                prevMode[0] = mode[0];
                mode[0] = CompactionMode.Shift;
                return true;
            case LOWER_TO_MIXED:
                prevGroup[0] = group[0];
                group[0] = TextSubMode.Mixed;
                prevMode[0] = mode[0];
                mode[0] = CompactionMode.Latch;
                return true;
            case LOWER_TO_PUNCT:
                prevGroup[0] = group[0];
                group[0] = TextSubMode.Punct;
                prevMode[0] = mode[0];
                mode[0] = CompactionMode.Shift;
                return true;
            default: return false;
            }
        case Mixed:
            switch (value) {
            case MIXED_TO_LOWER:
                prevGroup[0] = group[0];
                group[0] = TextSubMode.Lower;
                prevMode[0] = mode[0];
                mode[0] = CompactionMode.Latch;
                return true;
            case MIXED_TO_ALPHA:
                prevGroup[0] = group[0];
                group[0] = TextSubMode.Alpha;
                prevMode[0] = mode[0];
                mode[0] = CompactionMode.Latch;
                return true;
            case MIXED_TO_PUNCT_LATCH:
                prevGroup[0] = group[0];
                group[0] = TextSubMode.Punct;
                prevMode[0] = mode[0];
                mode[0] = CompactionMode.Latch;
                return true;
            case MIXED_TO_PUNCT_SHIFT:
                prevGroup[0] = group[0];
                group[0] = TextSubMode.Punct;
                prevMode[0] = mode[0];
                mode[0] = CompactionMode.Shift;
                return true;
            default: return false;
            }
        // Only 29 leaves Punct, and it latches Alpha even when Punct was entered by a shift, which
        // replaces the saved state.
        case Punct:
            switch (value) {
            case PUNCT_TO_ALPHA:
                prevGroup[0] = group[0];
                group[0] = TextSubMode.Alpha;
                prevMode[0] = mode[0];
                mode[0] = CompactionMode.Latch;
                return true;
            default: return false;
            }
        }
        // This is reached only for a group outside the four handled sub-modes.
        throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException("Unexpected Group value");
    }
}
