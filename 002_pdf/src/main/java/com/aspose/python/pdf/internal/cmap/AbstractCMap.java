/*
 * Holds the codespace ranges of a CMap in four lists by code length (one to four bytes) and
 * answers whether a byte, a char sequence or a numeric code falls inside one of them. Ranges enter
 * through addCodespaceRange, which sends each pair of bounds to the list for the low bound's
 * length. The matching methods pick the list whose length equals the input's and scan it until a
 * range accepts. getAllRanges, getCodeLength and detectWritingMode summarise the same four lists,
 * and the nested range classes do the per-byte bound checks.
 */
package com.aspose.python.pdf.internal.cmap;

import com.aspose.python.pdf.internal.dashing.Font2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;

/**
 * Subclasses must supply getLookup and getMaxCodeLength; the other members work from the four
 * range lists and may be overridden, as IdentityCMap does.
 */
public abstract class AbstractCMap {
    protected String name;
    protected boolean vertical;
    protected CidSystemInfo cidSystemInfo;
    /**
     * Prefix for exception messages thrown by subclasses that refuse an operation; IdentityCMap
     * appends its own reason to it.
     */
    protected static final String INCORRECT_USAGE_MESSAGE = "Incorrect using of CMap";
    protected Font2 font;
    /**
     * Each list holds only ranges of its own byte length, and addCodespaceRange is the one method
     * here that fills them.
     */
    protected GenericList<OneByteRange> oneByteRanges = new GenericList<OneByteRange>();
    protected GenericList<TwoByteRange> twoByteRanges = new GenericList<TwoByteRange>();
    protected GenericList<ThreeByteRange> threeByteRanges = new GenericList<ThreeByteRange>();
    protected GenericList<FourByteRange> fourByteRanges = new GenericList<FourByteRange>();
    /**
     * Starts as CodespaceKind.MIXED (value 2) until detectWritingMode or setWritingMode replaces
     * it; IdentityCMap sets it to TWO_BYTES.
     */
    protected byte writingMode = 2;
    /**
     * Null until the first getAllRanges call, which fills it once and reuses it afterwards.
     */
    protected GenericList<CodespaceRange> cachedRanges = null;

    /**
     * Gets instance of font which is used by CMap instance (if it exists)
     */
    public Font2 getFont() {
        return font;
    }

    /**
     * Sets instance of font which is used by CMap instance (if it exists)
     */
    public void setFont(Font2 value) {
        font = value;
    }

    /**
     * Returns name of CMap
     */
    public String getName() {
        return this.name;
    }

    /**
     * Sets name of CMap
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets property which determines whether are codes vertical or not
     */
    public boolean getVertical() {
        return vertical;
    }

    /**
     * Sets property which determines whether are codes vertical or not
     */
    public void setVertical(boolean value) {
        vertical = value;
    }

    /**
     * Gets instance of CidSystemInfo associated with CMap
     */
    public CidSystemInfo getCidSystemInfo() {
        return cidSystemInfo;
    }

    /**
     * Sets instance of CidSystemInfo associated with CMap
     */
    public void setCidSystemInfo(CidSystemInfo value) {
        cidSystemInfo = value;
    }

    /**
     * Gets 1-byte-ranges from CMap
     */
    public GenericList<OneByteRange> getOneByteRanges() {
        return oneByteRanges;
    }

    /**
     * Gets 2-bytes-ranges from CMap
     */
    public GenericList<TwoByteRange> getTwoByteRanges() {
        return twoByteRanges;
    }

    /**
     * Gets 3-bytes-ranges from CMap
     */
    public GenericList<ThreeByteRange> getThreeByteRanges() {
        return threeByteRanges;
    }

    /**
     * Gets 4-bytes-ranges from CMap
     */
    public GenericList<FourByteRange> getFourByteRanges() {
        return fourByteRanges;
    }

    /**
     * detectWritingMode stores a CodespaceKind value here, but setWritingMode accepts any byte.
     */
    public byte getWritingMode() {
        return writingMode;
    }

    public void setWritingMode(byte value) {
        writingMode = value;
    }

    /**
     * Returns all codespace ranges; the combined list is built once and cached.
     */
    public CodespaceRange[] getAllRanges() {
        // The combined list is built only on the first call, in the order one-, two-, three-, then
        // four-byte ranges. Ranges added through addCodespaceRange after that call do not appear
        // in later results, so add all ranges before calling this.
        if (cachedRanges == null) {
            cachedRanges = new GenericList<CodespaceRange>();
            cachedRanges.addRange(CMapUtils.asList(oneByteRanges));
            cachedRanges.addRange(CMapUtils.asList(twoByteRanges));
            cachedRanges.addRange(CMapUtils.asList(threeByteRanges));
            cachedRanges.addRange(CMapUtils.asList(fourByteRanges));
        }

        return cachedRanges.toArray(new CodespaceRange[0]);
    }

    public abstract CodeMapping getLookup();

    public abstract byte getMaxCodeLength();

    /**
     * Adds a codespace range; its byte length is taken from the low bound.
     */
    public void addCodespaceRange(byte[] low, byte[] high) {
        // The code length comes from low alone, so high must hold at least as many bytes or
        // indexing throws ArrayIndexOutOfBoundsException. A low of length 0 or above 4 matches no
        // case, and the range is dropped without any error.
        switch (low.length) {
            case 1:
                oneByteRanges.addItem(new OneByteRange(low[0], high[0]));
                return;

            case 2:
                twoByteRanges.addItem(new TwoByteRange(low[0], low[1], high[0], high[1]));
                return;

            case 3:
                threeByteRanges
                        .addItem(new ThreeByteRange(low[0], low[1], low[2], high[0], high[1], high[2]));
                return;

            case 4:
                fourByteRanges.addItem(
                        new FourByteRange(low[0], low[1], low[2], low[3], high[0], high[1], high[2],
                                high[3]));
                return;
        }
    }

    /**
     * Checks only the one-byte ranges. The cast keeps the low 8 bits of ch, so char 0x141, for
     * example, is tested as byte 0x41.
     */
    public boolean matchesChar(char ch) {
        // With no one-byte ranges the answer is false at once, the same result the loop would
        // give.
        if (oneByteRanges.size() == 0)
            return false;
        for (OneByteRange range : oneByteRanges) {
            if (range.matchesByte((byte) ch))
                return true;
        }

        return false;
    }

    /**
     * A single char goes through matchesChar, which truncates it to a byte. Lengths 2 to 4 compare
     * each char value whole against the ranges of that length, and any other length, including 0,
     * gives false.
     */
    public boolean matchesChars(char[] chars, int length) {
        switch (length) {
            case 1:
                return matchesChar(chars[0]);

            case 2:
            case 3:
            case 4:
                return matchesCharRanges(chars, length);

            default:
                return false;
        }
    }

    /**
     * Codes that CMapUtils.isSingleByte reports as single-byte are tested against the one-byte
     * ranges. Any other code is turned into a byte array and tested against the ranges whose
     * length equals that array's length.
     */
    public boolean matchesCode(long code) {
        if (CMapUtils.isSingleByte(code)) {
            if (oneByteRanges.size() == 0)
                return false;
            for (OneByteRange range : oneByteRanges) {
                if (range.matchesByte(TypeHelper.toByte(Long.valueOf(code), 10)))
                    return true;
            }

            return false;
        }
        byte[] codeArray = BitConverterHelper.toBytes(code);
        // matchesByteRanges handles only lengths 2 to 4, so an array of any other length yields
        // false.
        return matchesByteRanges(codeArray, codeArray.length);
    }

    /**
     * Routes the byte through a char back into matchesChar, so only the one-byte ranges are
     * consulted.
     */
    public boolean matchesByte(byte bt) {
        return matchesChar(TypeHelper.toChar(Byte.valueOf(bt), 6));
    }

    /**
     * Same dispatch as matchesChars but on raw bytes; bytes must hold at least length entries.
     */
    public boolean matchesBytes(byte[] bytes, int length) {
        switch (length) {
            case 1:
                return matchesByte(bytes[0]);

            case 2:
            case 3:
            case 4:
                return matchesByteRanges(bytes, length);

            default:
                return false;
        }
    }

    /**
     * Returns the shortest code length for which ranges exist, or 1 if there are none.
     */
    public long getCodeLength() {
        // Returns the first length from 1 to 4 that has ranges. With only two- and four-byte
        // ranges the result is 2, and with no ranges at all it falls back to 1.
        for (int i = 1; i < 5; ++i) {
            if (hasRangesOfLength(i))
                return TypeHelper.toLong(i, 9);
        }

        return 1;
    }

    /**
     * Tells whether bt can be the first byte of a code of any length. It tests the one-byte
     * ranges, then the first-byte bounds of the two-, three- and four-byte ranges in turn, and
     * stops at the first hit.
     */
    public boolean matchesAnyRange(byte bt) {
        if (matchesChar(TypeHelper.toChar(Byte.valueOf(bt), 6)))
            return true;

        if (matchesByteIn(bt, CMapUtils.asList(twoByteRanges)))
            return true;

        if (matchesByteIn(bt, CMapUtils.asList(threeByteRanges)))
            return true;

        return matchesByteIn(bt, CMapUtils.asList(fourByteRanges));
    }

    /**
     * Sets the writing mode from the shortest range length present and whether longer ranges follow.
     */
    public void detectWritingMode() {
        // Only lengths 1 and 2 are tried. The shorter one present gives ONE_BYTE or TWO_BYTES,
        // unless any longer range also exists, in which case the mode is MIXED. For example, one-
        // and two-byte ranges together give MIXED, while two-byte ranges alone give TWO_BYTES.
        for (int i = 1; i < 3; ++i) {
            if (hasRangesOfLength(i)) {
                writingMode = hasLongerRange(i) ? CodespaceKind.MIXED : i == 1 ? CodespaceKind.ONE_BYTE
                        : CodespaceKind.TWO_BYTES;
                return;
            }
        }

        // Reached when there are neither one- nor two-byte ranges, that is, with only three- or
        // four-byte ranges or with none at all.
        writingMode = CodespaceKind.MIXED;
    }

    /**
     * Picks the list whose range length equals length and scans it. Length 1 is not handled here
     * and returns false, since single bytes reach the one-byte ranges through matchesByte or
     * matchesChar instead.
     */
    protected boolean matchesByteRanges(byte[] bytes, int length) {
        GenericList2<? extends CodespaceRange> ranges = null;
        switch (length) {
            case 2:
                ranges = CMapUtils.asList(twoByteRanges);
                break;

            case 3:
                ranges = CMapUtils.asList(threeByteRanges);
                break;

            case 4:
                ranges = CMapUtils.asList(fourByteRanges);
                break;

            default:
                return false;
        }

        return matchesBytesIn(bytes, length, ranges);
    }

    /**
     * Char counterpart of matchesByteRanges, with the same length handling.
     */
    protected boolean matchesCharRanges(char[] chars, int length) {
        GenericList2<? extends CodespaceRange> ranges = null;
        switch (length) {
            case 2:
                ranges = CMapUtils.asList(twoByteRanges);
                break;

            case 3:
                ranges = CMapUtils.asList(threeByteRanges);
                break;

            case 4:
                ranges = CMapUtils.asList(fourByteRanges);
                break;

            default:
                return false;
        }

        return matchesCharsIn(chars, length, ranges);
    }

    /**
     * Linear scan that stops at the first range accepting the input; the order of ranges changes
     * only how soon it stops, not the result.
     */
    protected <RangeType extends CodespaceRange> boolean matchesBytesIn(byte[] bytes, int length,
            GenericList2<RangeType> ranges) {
        for (RangeType range : ranges) {
            if (range.matchesBytes(bytes, length))
                return true;
        }

        return false;
    }

    protected <RangeType extends CodespaceRange> boolean matchesCharsIn(char[] chars, int length,
            GenericList2<RangeType> ranges) {
        for (RangeType range : ranges) {
            if (range.matchesChars(chars, length))
                return true;
        }

        return false;
    }

    /**
     * For multi-byte ranges, matchesByte tests the first byte only, which is what lets
     * matchesAnyRange use this as a lead-byte check.
     */
    protected <RangeType extends CodespaceRange> boolean matchesByteIn(byte bt,
            GenericList2<RangeType> ranges) {
        for (RangeType range : ranges) {
            if (range.matchesByte(bt))
                return true;
        }

        return false;
    }

    /**
     * True if a range longer than codeLength bytes exists, checking lengths up to 4.
     */
    protected boolean hasLongerRange(int codeLength) {
        for (int i = codeLength + 1; i < 5; ++i) {
            if (hasRangesOfLength(i))
                return true;
        }

        return false;
    }

    /**
     * True when the list for that length is non-empty; lengths outside 1 to 4 give false.
     * IdentityCMap overrides this, which also changes what the inherited hasLongerRange and
     * detectWritingMode see for it.
     */
    protected boolean hasRangesOfLength(int length) {
        switch (length) {
            case 1:
                return oneByteRanges.size() == 0 == false;

            case 2:
                return twoByteRanges.size() == 0 == false;

            case 3:
                return threeByteRanges.size() == 0 == false;

            case 4:
                return fourByteRanges.size() == 0 == false;

            default:
                return false;
        }
    }

    /**
     * Byte constants registered with EnumBase together with a name for each value; the private
     * constructor keeps the class from being instantiated.
     */
    public static final class CMapKind extends EnumBase {
        public static final byte SIMPLE_CMAP = 0;
        public static final byte TO_UNICODE_CMAP = 1;
        public static final byte IDENTITY = 2;
        static {
            EnumBase.register(
                    new EnumBase.ValueNameMapper(CMapKind.class, Byte.class) {
                        {
                            addValue("SimpleCMap", (long) SIMPLE_CMAP);
                            addValue("ToUnicodeCMap", (long) TO_UNICODE_CMAP);
                            addValue("Identity", (long) IDENTITY);
                        }
                    });
        }


        private CMapKind() {
        }
    }

    /**
     * detectWritingMode stores these values in writingMode; they are registered with EnumBase the
     * same way as CMapKind.
     */
    public static final class CodespaceKind extends EnumBase {
        // WritingMode
        public static final byte ONE_BYTE = 0;
        public static final byte TWO_BYTES = 1;
        public static final byte MIXED = 2;
        static {
            EnumBase.register(
                    new EnumBase.ValueNameMapper(CodespaceKind.class, Byte.class) {
                        {
                            addValue("OneByte", (long) ONE_BYTE);
                            addValue("TwoBytes", (long) TWO_BYTES);
                            addValue("Mixed", (long) MIXED);
                        }
                    });
        }

        private CodespaceKind() {
        }
    }

    /**
     * Holds per-byte lower and upper bounds for a two-byte code and is also the base of
     * ThreeByteRange and FourByteRange. Those subclasses only allocate longer arrays and override
     * the full-length checks, because getLength, matchesPrefix, copyBounds and the first-byte test
     * work for any array length.
     */
    public static class TwoByteRange implements CodespaceRange {
        /**
         * lowBytes[i] and highBytes[i] bound the i-th byte of a code; both arrays have the range's
         * code length.
         */
        protected byte[] lowBytes;
        protected byte[] highBytes;

        public TwoByteRange(byte lowByte0, byte lowByte1, byte highByte0, byte highByte1) {
            lowBytes = new byte[2];
            highBytes = new byte[2];
            lowBytes[0] = lowByte0;
            lowBytes[1] = lowByte1;
            highBytes[0] = highByte0;
            highBytes[1] = highByte1;
        }

        /**
         * Leaves both arrays null; the subclass constructors pass through it implicitly and then
         * allocate their own arrays.
         */
        public TwoByteRange() {
        }

        /**
         * Compares bt with the first byte's bounds only, so it answers whether bt can lead a code
         * of this range.
         */
        @Override
        public boolean matchesByte(byte bt) {
            return TypeHelper.toUnsigned(bt, 6) >= TypeHelper.toUnsigned(lowBytes[0], 6)
                    && TypeHelper.toUnsigned(bt, 6) <= TypeHelper.toUnsigned(highBytes[0], 6);
        }

        @Override
        public boolean matchesBytes(byte[] bytes, int length) {
            if (length != 2)
                return false;

            // Each byte is checked against its own bounds independently rather than as one number.
            // With low 0x81 0x40 and high 0x9F 0xFC, the input 0x85 0x30 fails because its second
            // byte is below 0x40, even though 0x8530 lies between 0x8140 and 0x9FFC.
            return TypeHelper.toUnsigned(bytes[0], 6) >= TypeHelper.toUnsigned(lowBytes[0], 6)
                    && TypeHelper.toUnsigned(bytes[0], 6) <= TypeHelper.toUnsigned(highBytes[0], 6)
                    && TypeHelper.toUnsigned(bytes[1], 6) >= TypeHelper.toUnsigned(lowBytes[1], 6)
                    && TypeHelper.toUnsigned(bytes[1], 6) <= TypeHelper.toUnsigned(highBytes[1], 6);
        }

        /**
         * Checks only the first length bytes, capped at the range's own length, so a partial code
         * can be tested as a possible start of this range. A length of 0 returns true because the
         * loop never runs.
         */
        @Override
        public boolean matchesPrefix(byte[] bytes, int length) {
            if (length > lowBytes.length)
                length = lowBytes.length;

            for (int i = 0; i < length; ++i) {
                if (TypeHelper.toUnsigned(bytes[i], 6) < TypeHelper.toUnsigned(lowBytes[i], 6)
                        || TypeHelper.toUnsigned(bytes[i], 6) > TypeHelper.toUnsigned(highBytes[i], 6))
                    return false;
            }

            return true;
        }

        /**
         * Gives 2, 3 or 4, depending on which constructor filled the arrays.
         */
        @Override
        public int getLength() {
            return lowBytes.length;
        }

        /**
         * Copies the bounds into caller-owned arrays, which need at least getLength() entries
         * each.
         */
        @Override
        public void copyBounds(byte[] low, byte[] high) {
            for (int i = 0; i < lowBytes.length; ++i) {
                low[i] = lowBytes[i];
                high[i] = highBytes[i];
            }
        }

        /**
         * Truncates ch to its low 8 bits, then applies the first-byte test.
         */
        @Override
        public boolean matchesChar(char ch) {
            return matchesByte((byte) ch);
        }

        /**
         * Unlike matchesChar, each char value is compared whole, with no truncation to 8 bits.
         */
        @Override
        public boolean matchesChars(char[] chars, int length) {
            if (length != 2)
                return false;

            return chars[0] >= TypeHelper.toUnsigned(lowBytes[0], 6)
                    && chars[0] <= TypeHelper.toUnsigned(highBytes[0], 6)
                    && chars[1] >= TypeHelper.toUnsigned(lowBytes[1], 6)
                    && chars[1] <= TypeHelper.toUnsigned(highBytes[1], 6);
        }
    }

    /**
     * Bounds for single-byte codes, kept as two plain bytes rather than arrays.
     */
    public static class OneByteRange implements CodespaceRange {
        private byte lowByte;
        private byte highByte;


        public OneByteRange(byte lowByte, byte highByte) {
            this.lowByte = lowByte;
            this.highByte = highByte;
        }

        @Override
        public boolean matchesByte(byte bt) {
            return TypeHelper.toUnsigned(bt, 6) >= TypeHelper.toUnsigned(lowByte, 6)
                    && TypeHelper.toUnsigned(bt, 6) <= TypeHelper.toUnsigned(highByte, 6);
        }

        @Override
        public boolean matchesBytes(byte[] bytes, int length) {
            if (length != 1)
                return false;

            return TypeHelper.toUnsigned(bytes[0], 6) >= TypeHelper.toUnsigned(lowByte, 6)
                    && TypeHelper.toUnsigned(bytes[0], 6) <= TypeHelper.toUnsigned(highByte, 6);
        }

        /**
         * Unlike the multi-byte ranges, an empty prefix gives false here; any longer prefix is
         * judged by its first byte alone.
         */
        @Override
        public boolean matchesPrefix(byte[] bytes, int length) {
            if (length == 0)
                return false;

            return matchesByte(bytes[0]);
        }

        @Override
        public int getLength() {
            return 1;
        }

        @Override
        public void copyBounds(byte[] low, byte[] high) {
            low[0] = lowByte;
            high[0] = highByte;
        }

        /**
         * Compares ch whole with the bounds, whereas AbstractCMap.matchesChar casts to byte first
         * and calls matchesByte.
         */
        @Override
        public boolean matchesChar(char ch) {
            return ch >= TypeHelper.toUnsigned(lowByte, 6) && ch <= TypeHelper.toUnsigned(highByte, 6);
        }

        @Override
        public boolean matchesChars(char[] chars, int length) {
            if (length != 1)
                return false;

            return chars[0] >= TypeHelper.toUnsigned(lowByte, 6)
                    && chars[0] <= TypeHelper.toUnsigned(highByte, 6);
        }
    }

    /**
     * Reuses TwoByteRange with three-entry arrays and overrides only the full-length checks, so
     * matchesPrefix, copyBounds, getLength and the first-byte test come from the base class.
     */
    public static class ThreeByteRange extends TwoByteRange {
        public ThreeByteRange(byte lowByte0, byte lowByte1, byte lowByte2, byte highByte0, byte highByte1, byte highByte2) {
            lowBytes = new byte[3];
            highBytes = new byte[3];
            lowBytes[0] = lowByte0;
            lowBytes[1] = lowByte1;
            lowBytes[2] = lowByte2;
            highBytes[0] = highByte0;
            highBytes[1] = highByte1;
            highBytes[2] = highByte2;
        }

        /**
         * Requires exactly three bytes, each within its own bounds.
         */
        @Override
        public boolean matchesBytes(byte[] bytes, int length) {
            if (length != 3)
                return false;

            return TypeHelper.toUnsigned(bytes[0], 6) >= TypeHelper.toUnsigned(lowBytes[0], 6)
                    && TypeHelper.toUnsigned(bytes[0], 6) <= TypeHelper.toUnsigned(highBytes[0], 6)
                    && TypeHelper.toUnsigned(bytes[1], 6) >= TypeHelper.toUnsigned(lowBytes[1], 6)
                    && TypeHelper.toUnsigned(bytes[1], 6) <= TypeHelper.toUnsigned(highBytes[1], 6)
                    && TypeHelper.toUnsigned(bytes[2], 6) >= TypeHelper.toUnsigned(lowBytes[2], 6)
                    && TypeHelper.toUnsigned(bytes[2], 6) <= TypeHelper.toUnsigned(highBytes[2], 6);
        }

        @Override
        public boolean matchesChars(char[] chars, int length) {
            if (length != 3)
                return false;

            return chars[0] >= TypeHelper.toUnsigned(lowBytes[0], 6)
                    && chars[0] <= TypeHelper.toUnsigned(highBytes[0], 6)
                    && chars[1] >= TypeHelper.toUnsigned(lowBytes[1], 6)
                    && chars[1] <= TypeHelper.toUnsigned(highBytes[1], 6)
                    && chars[2] >= TypeHelper.toUnsigned(lowBytes[2], 6)
                    && chars[2] <= TypeHelper.toUnsigned(highBytes[2], 6);
        }
    }

    /**
     * Same pattern as ThreeByteRange, with four-entry arrays.
     */
    public static class FourByteRange extends TwoByteRange {
        public FourByteRange(byte lowByte0, byte lowByte1, byte lowByte2, byte lowByte3, byte highByte0, byte highByte1, byte highByte2, byte highByte3) {
            lowBytes = new byte[4];
            highBytes = new byte[4];
            lowBytes[0] = lowByte0;
            lowBytes[1] = lowByte1;
            lowBytes[2] = lowByte2;
            lowBytes[3] = lowByte3;
            highBytes[0] = highByte0;
            highBytes[1] = highByte1;
            highBytes[2] = highByte2;
            highBytes[3] = highByte3;
        }

        @Override
        public boolean matchesBytes(byte[] bytes, int length) {
            if (length != 4)
                return false;

            return TypeHelper.toUnsigned(bytes[0], 6) >= TypeHelper.toUnsigned(lowBytes[0], 6)
                    && TypeHelper.toUnsigned(bytes[0], 6) <= TypeHelper.toUnsigned(highBytes[0], 6)
                    && TypeHelper.toUnsigned(bytes[1], 6) >= TypeHelper.toUnsigned(lowBytes[1], 6)
                    && TypeHelper.toUnsigned(bytes[1], 6) <= TypeHelper.toUnsigned(highBytes[1], 6)
                    && TypeHelper.toUnsigned(bytes[2], 6) >= TypeHelper.toUnsigned(lowBytes[2], 6)
                    && TypeHelper.toUnsigned(bytes[2], 6) <= TypeHelper.toUnsigned(highBytes[2], 6)
                    && TypeHelper.toUnsigned(bytes[3], 6) >= TypeHelper.toUnsigned(lowBytes[3], 6)
                    && TypeHelper.toUnsigned(bytes[3], 6) <= TypeHelper.toUnsigned(highBytes[3], 6);
        }

        @Override
        public boolean matchesChars(char[] chars, int length) {
            if (length != 4)
                return false;

            return chars[0] >= TypeHelper.toUnsigned(lowBytes[0], 6)
                    && chars[0] <= TypeHelper.toUnsigned(highBytes[0], 6)
                    && chars[1] >= TypeHelper.toUnsigned(lowBytes[1], 6)
                    && chars[1] <= TypeHelper.toUnsigned(highBytes[1], 6)
                    && chars[2] >= TypeHelper.toUnsigned(lowBytes[2], 6)
                    && chars[2] <= TypeHelper.toUnsigned(highBytes[2], 6)
                    && chars[3] >= TypeHelper.toUnsigned(lowBytes[3], 6)
                    && chars[3] <= TypeHelper.toUnsigned(highBytes[3], 6);
        }
    }
}
