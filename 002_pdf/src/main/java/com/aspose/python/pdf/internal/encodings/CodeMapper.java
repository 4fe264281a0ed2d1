/*
 * Converts PDF string operands into numeric character codes according to a CMap, and decodes those
 * codes into text. In every dispatcher, the CMap's writing mode (0, 1 or 2) picks one of three
 * strategies: one character per code, fixed-width codes of two or four characters, or
 * variable-length codes matched against the CMap's codespace ranges. The enumeration methods walk
 * the input and pass each code, with its position, to a CodeCallback. decodeText supplies such a
 * callback, which converts each code with the subclass's toChar and appends the result. byteBuffer
 * and charBuffer are scratch fields reused across calls, so concurrent calls on one instance would
 * share them.
 */
package com.aspose.python.pdf.internal.encodings;

import com.aspose.python.pdf.internal.cidfont.CidRangeTable;
import com.aspose.python.pdf.internal.cidfont.FontBase;
import com.aspose.python.pdf.internal.cmap.AbstractCMap;
import com.aspose.python.pdf.internal.cmap.CodespaceRange;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.fonts.FontNameChecker;
import com.aspose.python.pdf.internal.async.AsyncScheduler;
import com.aspose.python.pdf.internal.async.ScheduledTask;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.ByteHelper;
import com.aspose.python.pdf.internal.ms.System.CallbackBase;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.NumberParser;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;

import java.util.Iterator;

/**
 * Subclasses must set cmap before any parse or enumerate method runs, because every dispatcher
 * reads its writing mode first.
 */
public abstract class CodeMapper {
    /**
     * Its writing mode selects the parsing strategy, and its codespace ranges decide how many
     * bytes or characters a variable-length code spans.
     */
    protected AbstractCMap cmap;

    /**
     * Holds up to four code bytes; hex and range matching overwrite it, so its contents only mean
     * something within one pass of the loop that filled it.
     */
    protected byte[] byteBuffer = new byte[4];

    public abstract String charToString(char ch);

    /**
     * Enumerators call onCode directly and synchronously, once per code, passing the code and its
     * position.
     */
    public abstract static class CodeCallback extends CallbackBase {

        public abstract void onCode(long code, long offset);

        /**
         * Wraps onCode for this code and offset in a ScheduledTask handed to AsyncScheduler, and
         * returns the holder that execute later takes.
         */
        public final ValueHolder scheduleCode(final long code, final long offset, AsyncCallback ac, Object asyncState) {
            return AsyncScheduler.schedule(new ScheduledTask(this, ac, asyncState) {
                @Override
                public void run() {
                    onCode(code, offset);
                }
            });
        }

        public final void execute(ValueHolder result) {
            AsyncScheduler.awaitResult(this, result);
        }
    }

    /**
     * Holds up to four input characters for the variable-length enumerators of literal text.
     */
    protected char[] charBuffer = new char[4];

    /**
     * The decoders call this only for codes other than 0xFFFFFFFF, which marks an unmapped code.
     */
    protected abstract char toChar(long code);

    /**
     * Text wrapped in angle brackets takes the hex path through enumerateCodes; anything else is
     * read as literal characters through enumerateWithMode.
     */
    public String decodeText(String text) {
        if (StringHelper.startsWith(text, "<") && StringHelper.endsWith(text, ">")) {
            text = StringHelper.trimEnd(StringHelper.trim(text, new char[]{}), new char[]{});
            return decodeHexText(text);
        }

        return decodeLiteralText(text);
    }

    /**
     * Reverse lookup: getCodes gives every code for the character. A "special" first code lets
     * code 32 win if it is in the list; for character codes below 256 with several candidates,
     * selectCode picks; otherwise the first code is used. For example, codes [5, 32] with
     * isSpecial true for 5 return character 32.
     */
    public char mapCharacter(char charCode, FontBase font) {

        final GenericList<Long> codes = getCodes(charCode);

        // An empty list means no code maps back to this character, and 0 is the not-found result.
        if (codes.size() == 0) {
            return 0;
        }

        {
            if (codes.size() > 0 && FontNameChecker.isSpecial(TypeHelper.toInt(codes.get_Item(0), 10))) {
                for (Long code : codes) {
                    int value = code.intValue();
                    if (value == 32) {
                        return (char) value;
                    }
                }
            }
        }

        // Characters of 256 or more, and single candidates, always take the first code.
        if (charCode < 256 && codes.size() > 1) {
            return (char) selectCode(codes, charCode, font);
        }

        return (char) codes.get_Item(0).intValue();
    }

    /**
     * With a usable CidRangeTable font, this returns the first candidate that indexes a non-empty
     * entry and differs from charCode, else the first candidate. Without one, it prefers a
     * candidate equal to charCode. Example: base 100, codes [105, 65], charCode 65; 105 gives cid
     * 5, so if entry 5 has a non-zero span count, 105 is returned.
     */
    private long selectCode(GenericList<Long> codes, char charCode, FontBase font) {
        if (codes.size() == 0) {
            return 0;
        }

        if (codes.size() == 1) {
            return codes.get_Item(0);
        }

        {
            CidRangeTable cidFont = TypeHelper.tryCast(font, CidRangeTable.class);
            if ((cidFont != null) && (cidFont.getBaseCode() != 0) && (cidFont.getCodeCount() != 0) && (cidFont.getEntries() != null)) {
                for (int i = 0; i < codes.size(); i++) {
                    // The subtraction is masked to 32 bits, so a code below the base wraps around
                    // and becomes negative after the int cast. For example, 99 - 100 gives -1,
                    // which the cid >= 0 check rejects.
                    int cid = (int) ((codes.get_Item(i) & 0xFFFFFFFFL) - cidFont.getBaseCode() & 0xFFFFFFFFL);
                    if (cid >= 0 && cid < cidFont.getEntries().size() && ((ContentItem) cidFont.getEntries().get_Item(cid)).getSpan().getCount() != 0) {
                        if ((codes.get_Item(i) & 0xFFFFFFFFL) != charCode) {
                            return codes.get_Item(i);
                        }
                    }
                }

                return codes.get_Item(0);
            }
        }

        {
            // Starting value for the one-element array that findCode always overwrites.
            long vertCode = 4294967295L;
            long[] vertCodeRef = {vertCode};
            boolean found = findCode(codes, charCode, vertCodeRef);
            vertCode = vertCodeRef[0];
            if (found) {
                return vertCode;
            }
        }

        return codes.get_Item(0);
    }

    /**
     * Linear scan comparing the low 32 bits of each code with target. The first match is written
     * to vertCode[0] and returns true; otherwise vertCode[0] becomes 0 and the result is false.
     */
    private boolean findCode(IGenericList<Long> codes, char target, long[] vertCode) {
        {
            Iterator<Long> iterator = codes.iterator();
            try {
                while (iterator.hasNext()) {
                    long code = TypeHelper.castTo(iterator.next(), long.class).longValue();
                    if ((code & 0xFFFFFFFFL) == target) {
                        vertCode[0] = code;
                        return true;
                    }
                }
            } finally {
                // The finally block disposes a Disposable iterator even when a match returns
                // early.
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }

        vertCode[0] = 0;
        return false;
    }

    /**
     * Widens the character to a long code and hands it straight to the subclass mapping.
     */
    public char decodeChar(char ch) {
        return toChar(ch);
    }

    /**
     * Combines the first length bytes big-endian into an unsigned 32-bit value, e.g. {0x12, 0x34}
     * with length 2 gives 0x1234. Masking each byte with 0xFF stops negative Java bytes from
     * sign-extending.
     */
    public long readBytes(byte[] buffer, int length) {
        long result = 0;

        for (int i = 0; i < length; i++) {
            result = (result | (((buffer[i] & 0xFF) << (8 * (length - i - 1))) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        }

        return result;
    }

    /**
     * Same big-endian combination as readBytes, but over characters shifted by 8 bits each; for
     * example "AB" with length 2 gives 0x4142.
     */
    public long readChars(char[] buffer, int length) {
        long result = 0;

        for (int i = 0; i < length; i++) {
            result = (result | ((buffer[i] << (8 * (length - i - 1))) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        }

        return result;
    }

    /**
     * Same as readStringChecked but discards the out-of-range flag, so a read past the end
     * silently returns the partial value.
     */
    public long readString(String buffer, int index, int length) {
        boolean outOfRange = false;
        {
            boolean[] outOfRangeRef = {outOfRange};
            long result = readStringChecked(buffer, index, length, outOfRangeRef);
            outOfRange = outOfRangeRef[0];
            return result;
        }
    }

    /**
     * Reads length characters from index big-endian. If the text ends early, it sets the flag and
     * returns the value built so far, not shifted down. Example: "A" at index 0 with length 2
     * gives 0x4100 and the flag true.
     */
    public final long readStringChecked(String buffer, int index, int length, boolean[] outOfRange) {
        long result = 0;

        for (int i = 0; i < length; i++) {
            if (index + i >= buffer.length()) {
                outOfRange[0] = true;
                return result;
            }

            result = (result | ((buffer.charAt(index + i) << (8 * (length - i - 1))) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        }

        outOfRange[0] = false;
        return result;
    }

    /**
     * Mode 0 makes one code per character, mode 1 makes two-character codes through parseMixed,
     * and any other mode matches variable-length codes against the codespace ranges.
     */
    public GenericList<Long> parseString(String value) {
        {
            int mode = cmap.getWritingMode();
            if (mode == 0) {
                return parseSingleByte(value);
            } else if (mode == 1) {
                return parseMixed(value);
            } else {
                return parseVariableBytes(value);
            }
        }
    }

    /**
     * Non-string operands are parsed from their raw value as literal text; PdfString values
     * instead go through the slice parsers for mode 0 and mode 1 or the byte-level codespace
     * parser.
     */
    public GenericList<Long> parseOperand(PdfName operand) {
        if (!operand.isPdfString()) {
            return parseString(operand.getValue());
        }

        PdfString str = (PdfString) operand;
        String value = str.getStringValue();
        value = StringHelper.substring(StringHelper.substring(value, value.length() - 1, 1), 0, 1);

        {
            int mode = cmap.getWritingMode();
            if (mode == 0) {
                return parseTwoByte(value);
            } else if (mode == 1) {
                return parseFourByte(value);
            } else {
                return parseHexVariable(value);
            }
        }
    }

    /**
     * A null callback, or an unknown writing mode, reports nothing and returns 0. Otherwise the
     * result is what the chosen enumerator returns.
     */
    public int enumerateWithMode(String text, CodeCallback callback) {
        if (callback == null) {
            return 0;
        }

        {
            int mode = cmap.getWritingMode();
            if (mode == 0) {
                return enumerateSingle(text, callback);
            } else if (mode == 1) {
                return enumerateDouble(text, callback);
            } else if (mode == 2) {
                return enumerateVariable(text, callback);
            } else {
                return 0;
            }
        }
    }

    /**
     * Each character becomes its own code, e.g. "AB" gives [65, 66].
     */
    protected GenericList<Long> parseSingleByte(String input) {
        GenericList<Long> result = new GenericList();
        for (int i = 0; i < input.length(); i++) {
            result.addItem((long) input.charAt(i));
        }

        return result;
    }

    /**
     * Splits the input into two-character slices, e.g. "4142" into "41" and "42", and NumberParser
     * turns each slice into one code.
     */
    protected GenericList<Long> parseTwoByte(String input) {
        GenericList<Long> result = new GenericList();
        for (int i = 0; i < input.length(); i += 2) {
            long code = NumberParser.parseLong(StringHelper.safeSubstring(input, i, 2), 0x203);
            result.addItem(code);
        }

        return result;
    }

    /**
     * Reads two characters as one big-endian code. A whitespace first character whose pair decodes
     * to 0, or that runs past the end, is consumed alone and replaced. Any other pair that runs
     * past the end throws; e.g. a lone "A" throws, while a lone space becomes the replacement
     * code.
     */
    protected GenericList<Long> parseMixed(String input) {
        GenericList<Long> result = new GenericList();
        boolean overflow = false;
        for (int i = 0; i < input.length(); ) {
            long code = 4294967295L;
            int length = 2;

            {
                boolean[] overflowRef = {overflow};
                code = readStringChecked(input, i, 2, overflowRef);
                overflow = overflowRef[0];
            }

            // && binds tighter than ||, so a non-whitespace first character always takes this
            // two-character branch.
            if ((decodeChar((char) code) != 0) && (!overflow) || (!CharHelper.isWhitespace(input.charAt(i)))) {
                if (overflow) {
                    throw new ArgumentOutOfRangeException3();
                }
            } else {
                // unmapped whitespace takes a single character and the code of "3000"
                length = 1;
                code = parseFourByte("3000").get_Item(0);
            }

            result.addItem(code);
            i += length;
        }

        return result;
    }

    /**
     * Like parseTwoByte, but each code comes from a four-character slice.
     */
    protected GenericList<Long> parseFourByte(String input) {
        GenericList<Long> result = new GenericList();
        for (int i = 0; i < input.length(); i += 4) {
            long code = NumberParser.parseLong(StringHelper.safeSubstring(input, i, 4), 0x203);
            result.addItem(code);
        }

        return result;
    }

    /**
     * At each position, tries prefixes of 1 to 4 characters (fewer near the end) and takes the
     * shortest one that cmap.matchesChars accepts. For example, if only two-character codes match,
     * "AB" yields one code, 0x4142. A position where no prefix matches drops one character and
     * emits nothing.
     */
    protected GenericList<Long> parseVariableBytes(String input) {
        long code = 0;
        int i = 0;
        boolean found = false;
        GenericList<Long> result = new GenericList();
        while (i < input.length()) {
            int remaining = input.length() - i;
            int len = remaining > 3 ? 4 : remaining;

            char[] chars = new char[4];
            for (int c = 0; c < len; ++c) {
                chars[c] = input.charAt(i + c);
                found = cmap.matchesChars(chars, c + 1);

                if (found) {
                    code = readChars(chars, c + 1);
                    i += c + 1;
                    break;
                }
            }
            if (!found) {
                ++i;
                continue;
            }
            result.addItem(code);
        }

        return result;
    }

    /**
     * Byte-level counterpart of parseVariableBytes: character pairs become bytes in byteBuffer, up
     * to four bytes (8 characters), and the shortest prefix that matchesBytes accepts wins. An
     * unmatched position skips two characters.
     */
    protected GenericList<Long> parseHexVariable(String input) {
        long code = 0;
        int i = 0;
        boolean found = false;
        GenericList<Long> result = new GenericList();
        while (i < input.length()) {
            // Reset here because when fewer than two characters remain, len / 2 is 0, the inner
            // loop never runs, and a stale true would re-emit the previous code forever.
            found = false;
            int remaining = input.length() - i;
            int len = remaining > 7 ? 8 : remaining;

            for (int c = 0; c < len / 2; ++c) {
                byteBuffer[c] = ByteHelper.parseByte(StringHelper.safeSubstring(input, i + c * 2, 2), 0x203);
                found = cmap.matchesBytes(byteBuffer, c + 1);

                if (found) {
                    code = readBytes(byteBuffer, c + 1);
                    i += (c + 1) * 2;
                    break;
                }
            }
            if (!found) {
                i += 2;
                continue;
            }

            result.addItem(code);
        }

        return result;
    }

    /**
     * Reports every character as a code, with its index as the offset, and returns the text
     * length.
     */
    protected int enumerateSingle(String text, CodeCallback callback) {
        int i = 0;
        while (i < text.length()) {
            long code = text.charAt(i);
            callback.onCode(code, TypeHelper.toLong(Integer.valueOf(i), 9));
            ++i;
        }

        return i;
    }

    /**
     * Reports two-character big-endian codes at offset i / 2. A final lone character is allowed
     * only if it is whitespace, and it is reported as a partial value. Example: "AB " reports
     * 0x4142 and 0x2000, ends with i at 4, and returns 2.
     */
    protected int enumerateDouble(String text, CodeCallback callback) {
        long code = 0;
        int i = 0;
        boolean overflow = false;
        while (i < text.length()) {
            code = 4294967295L;
            int length = 2;

            {
                boolean[] overflowRef = {overflow};
                code = readStringChecked(text, i, 2, overflowRef);
                overflow = overflowRef[0];
            }
            if (overflow && !CharHelper.isWhitespace(text.charAt(i))) {
                throw new ArgumentOutOfRangeException3();
            }
            callback.onCode(code, TypeHelper.toLong(Integer.valueOf(i / 2), 9));
            i += length;
        }

        return i / 2;
    }

    /**
     * Like parseVariableBytes, except unmatched input is still reported, as 0xFFFFFFFF. The skip
     * comes from cmap.getCodeLength when the first byte fits no range; otherwise it comes from the
     * range selectEntry picks among the last non-empty set of matching ranges. pos is both each
     * code's offset and the returned count.
     */
    protected int enumerateVariable(String text, CodeCallback callback) {
        int i = 0;
        boolean found = false;
        long pos = 0;
        while (i < text.length()) {
            long code = 0;
            int remaining = text.length() - i;
            int len = remaining > 3 ? 4 : remaining;
            for (int c = 0; c < len; ++c) {
                charBuffer[c] = text.charAt(i + c);
                found = cmap.matchesChars(charBuffer, c + 1);
                if (found) {
                    code = readChars(charBuffer, c + 1);
                    i += c + 1;
                    break;
                }
            }

            if (!found) {
                {
                    // 0xFFFFFFFF marks a code without a mapping
                    code = 4294967295L;
                    // The cast keeps only the low 8 bits of the character.
                    boolean matchesRange = cmap.matchesAnyRange((byte) text.charAt(i));
                    if (!matchesRange) {
                        i += cmap.getCodeLength();
                    } else {
                        GenericList<CodespaceRange> ranges = null;
                        for (int c = 0; c < len; ++c) {
                            if (i + c < text.length()) {
                                byteBuffer[c] = (byte) text.charAt(i + c);
                            }
                            GenericList<CodespaceRange> matches = matchingEntries(byteBuffer, c + 1);
                            // A longer prefix that matches no range falls back to the ranges
                            // matched by the previous, shorter prefix.
                            if (matches.size() == 0) {
                                i += selectEntry(ranges);
                            } else {
                                ranges = matches;
                                // At the longest prefix tried, the skip length comes from the
                                // chosen range's code length, not from the number of characters
                                // examined.
                                if (c == len - 1) {
                                    i += selectEntry(ranges);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            callback.onCode(code, pos);
            ++pos;
        }

        return (int) pos;
    }

    /**
     * Hex-text dispatcher: mode 0 reads two-character slices, mode 1 four-character slices, and
     * mode 2 matches bytes against the codespace ranges. A null callback or an unknown mode
     * returns 0.
     */
    public int enumerateCodes(String text, CodeCallback callback) {
        if (callback == null) {
            return 0;
        }

        {
            int mode = cmap.getWritingMode();
            if (mode == 0) {
                return enumerateFourByte(text, callback);
            } else if (mode == 1) {
                return enumerateUnicodeBytes(text, callback);
            } else if (mode == 2) {
                return enumerateHexVariable(text, callback);
            } else {
                return 0;
            }
        }
    }

    /**
     * One code per two-character slice, with the slice index as the offset. The return is i / 2,
     * so an odd-length text counts its short last slice: "414" ends with i at 4 and returns 2.
     */
    protected int enumerateFourByte(String text, CodeCallback callback) {
        int i = 0;
        while (i < text.length()) {
            long code = 0;
            code = NumberParser.parseLong(StringHelper.safeSubstring(text, i, 2), 0x203);
            callback.onCode(code, TypeHelper.toLong(Integer.valueOf(i / 2), 9));

            i += 2;
        }

        return i / 2;
    }

    /**
     * Four-character slices become codes. A code that decodes to 0 and whose first two characters
     * parse to a whitespace character is replaced by the parse of "3000" and consumes only two
     * characters. Returns the number of codes reported.
     */
    protected int enumerateUnicodeBytes(String text, CodeCallback callback) {
        long code = 0;
        int i = 0;
        int pos = 0;
        while (i < text.length()) {
            int length = 4;
            // This check runs before the whitespace rule, so four characters must remain at the
            // start of every code, or the call throws.
            if (i + length > text.length()) {
                throw new ArgumentOutOfRangeException3();
            }
            String sub = StringHelper.safeSubstring(text, i, 4);
            code = NumberParser.parseLong(sub, 0x203);

            if (decodeChar((char) code) == 0) {
                if (CharHelper.isWhitespace((char) NumberParser.parseLong(StringHelper.safeSubstring(text, i, 2), 0x203))) {
                    length = 2;
                    code = parseFourByte("3000").get_Item(0);
                }
            }

            callback.onCode(code, pos & 0xFFFFFFFFL);
            i += length;
            ++pos;
        }

        return pos;
    }

    protected int enumerateHexVariable(String text, CodeCallback callback) {
        // An odd-length text gets "0" inserted at position length - 1, so that every slice has two
        // characters.
        if (text.length() % 2 == 1) {
            text = StringHelper.insertAt(text, text.length() - 1, "0");
        }
        long code = 0;
        int i = 0;
        boolean found = false;
        int pos = 0;

        while (i < text.length()) {
            code = 0;
            int remaining = text.length() - i;
            int len = remaining > 7 ? 8 : remaining;
            for (int c = 0; c < len / 2; ++c) {
                byteBuffer[c] = ByteHelper.parseByte(StringHelper.safeSubstring(text, i + c * 2, 2), 0x203);
                found = cmap.matchesBytes(byteBuffer, c + 1);
                if (found) {
                    code = readBytes(byteBuffer, c + 1);
                    i += (c + 1) * 2;
                    break;
                }
            }
            // An unmatched code reports 0xFFFFFFFF. The skip length comes from the codespace range
            // selection, or from cmap.getCodeLength, doubled because each byte takes two
            // characters.
            if (!found) {
                {
                    code = 4294967295L;
                    boolean matchesRange = cmap.matchesAnyRange(ByteHelper.parseByte(StringHelper.safeSubstring(text, i, 2), 0x203));
                    if (matchesRange) {
                        GenericList<CodespaceRange> ranges = null;
                        for (int c = 0; c < len / 2; ++c) {
                            byteBuffer[c] = ByteHelper.parseByte(StringHelper.safeSubstring(text, i + (c * 2), 2), 0x203);
                            GenericList<CodespaceRange> matches = matchingEntries(byteBuffer, c + 1);

                            if (matches.size() == 0) {
                                // When a longer prefix matches no range, the skip length comes
                                // from the ranges found for the previous, shorter prefix.
                                i += selectEntry(ranges) * 2;
                                break;
                            }
                            ranges = matches;

                            if ((c == (len / 2) - 1)) {
                                i += selectEntry(ranges) * 2;
                                break;
                            }
                        }
                    } else {
                        i += cmap.getCodeLength() * 2;
                    }
                }
            }

            callback.onCode(code, pos);
            ++pos;
        }

        return pos;
    }

    /**
     * Literal-text dispatcher that reports only the codes with indices rangeStart through
     * rangeEnd, inclusive.
     */
    public int enumerateRange(String text, int start, int end, CodeCallback callback) {
        if (callback == null) {
            return 0;
        }

        {
            int mode = cmap.getWritingMode();
            if (mode == 0) {
                return enumerateSingleRange(text, start, end, callback);
            } else if (mode == 1) {
                return enumerateDoubleRange(text, start, end, callback);
            } else if (mode == 2) {
                return enumerateVariableRange(text, start, end, callback);
            } else {
                return 0;
            }
        }
    }

    /**
     * Reports characters rangeStart through rangeEnd inclusive and returns rangeEnd - rangeStart +
     * 1. charAt throws if rangeEnd reaches the text length.
     */
    protected int enumerateSingleRange(String text, int rangeStart, int rangeEnd, CodeCallback callback) {
        int i = rangeStart;
        while (i < rangeEnd + 1) {
            long code = text.charAt(i);
            callback.onCode(code, TypeHelper.toLong(Integer.valueOf(i), 9));

            ++i;
        }

        return i - rangeStart;
    }

    /**
     * Code indices are doubled to character positions, and the loop runs while i <= 2 * rangeEnd.
     * Example: range 1..2 reads at 2 and 4, reports offsets 1 and 2, and returns (6 - 2) / 2 = 2.
     */
    protected int enumerateDoubleRange(String text, int rangeStart, int rangeEnd, CodeCallback callback) {
        long code = 0;
        int i = rangeStart * 2;
        int end = rangeEnd * 2;
        boolean overflow = false;
        while (i < end + 1) {
            code = 4294967295L;
            int step = 2;

            {
                boolean[] overflowRef = {overflow};
                code = readStringChecked(text, i, 2, overflowRef);
                overflow = overflowRef[0];
            }
            if (overflow && !CharHelper.isWhitespace(text.charAt(i))) {
                throw new ArgumentOutOfRangeException3();
            }
            callback.onCode(code, TypeHelper.toLong(Integer.valueOf(i / 2), 9));

            i += step;
        }

        return (i - rangeStart * 2) / 2;
    }

    /**
     * Code boundaries depend on every earlier code, so scanning starts at the beginning of the
     * text, and only codes with pos >= rangeStart are reported, with absolute offsets. Once pos
     * passes rangeEnd, the method returns pos; e.g. range 2..3 reports pos 2 and 3 and returns 4.
     */
    protected int enumerateVariableRange(String text, int rangeStart, int rangeEnd, CodeCallback callback) {
        int i = 0;
        boolean found = false;
        long pos = 0;
        while (i < text.length()) {
            long code = 0;
            int remaining = text.length() - i;
            int len = remaining > 3 ? 4 : remaining;
            for (int c = 0; c < len; ++c) {
                charBuffer[c] = text.charAt(i + c);
                found = cmap.matchesChars(charBuffer, c + 1);

                if (found) {
                    code = readChars(charBuffer, c + 1);
                    i += c + 1;
                    break;
                }
            }
            if (!found) {
                {
                    code = 4294967295L;
                    boolean matchesRange = cmap.matchesAnyRange((byte) text.charAt(i));
                    if (!matchesRange) {
                        i += cmap.getCodeLength();
                    } else {
                        GenericList<CodespaceRange> ranges = null;
                        for (int c = 0; c < len; ++c) {
                            if (i + c < text.length()) {
                                byteBuffer[c] = (byte) text.charAt(i + c);
                            }
                            GenericList<CodespaceRange> matches = matchingEntries(byteBuffer, c + 1);

                            if (matches.size() != 0) {
                                ranges = matches;
                            } else {
                                i += selectEntry(ranges);
                            }
                        }
                    }
                }
            }

            if ((int) pos > rangeStart - 1) {
                callback.onCode(code, pos);
            }

            ++pos;

            // pos has already been incremented, so this exits right after the code at index
            // rangeEnd is reported.
            if (TypeHelper.toLong(pos, 10) > rangeEnd) {
                return TypeHelper.toInt(pos, 10);
            }
        }

        return (int) pos;
    }

    /**
     * Hex-text counterpart of enumerateRange, dispatching on the same three writing modes.
     */
    public int enumerateRangeCodes(String text, int rangeStart, int rangeEnd, CodeCallback callback) {
        if (callback == null) {
            return 0;
        }

        {
            int mode = cmap.getWritingMode();
            if (mode == 0) {
                return enumerateFourByteRange(text, rangeStart, rangeEnd, callback);
            } else if (mode == 1) {
                return enumerateUnicodeRange(text, rangeStart, rangeEnd, callback);
            } else if (mode == 2) {
                return enumerateHexRange(text, rangeStart, rangeEnd, callback);
            } else {
                return 0;
            }
        }
    }

    /**
     * Each code index covers two characters. Example: range 1..2 reads characters 2 to 5, reports
     * offsets 1 and 2, and returns 3 - 1 = 2.
     */
    protected int enumerateFourByteRange(String text, int rangeStart, int rangeEnd, CodeCallback callback) {
        int i = rangeStart * 2;
        int end = (rangeEnd + 1) * 2;
        while (i < end) {
            long code = NumberParser.parseLong(StringHelper.safeSubstring(text, i, 2), 0x203);
            callback.onCode(code, i / 2 & 0xFFFFFFFFL);
            i += 2;
        }

        return i / 2 - rangeStart;
    }

    /**
     * Stops early when fewer than four characters remain. Example: with an 8-character text and
     * range 1..5, only index 1 is read and the method returns 1.
     */
    protected int enumerateUnicodeRange(String text, int rangeStart, int rangeEnd, CodeCallback callback) {
        int i = rangeStart * 4;
        int end = (rangeEnd + 1) * 4;
        while (i < end && i + 4 <= text.length()) {
            long code = NumberParser.parseLong(StringHelper.safeSubstring(text, i, 4), 0x203);
            callback.onCode(code, i / 4 & 0xFFFFFFFFL);
            i += 4;
        }

        return i / 4 - rangeStart;
    }

    /**
     * Scans from the start like enumerateVariableRange, but offsets are relative to rangeStart, so
     * the code at index rangeStart gets offset 0. After passing rangeEnd, it returns rangeEnd -
     * rangeStart + 1; otherwise it returns the total number of codes scanned.
     */
    protected int enumerateHexRange(String text, int rangeStart, int rangeEnd, CodeCallback callback) {
        long code = 0;
        int i = 0;
        boolean found = false;
        long pos = 0;
        while (i < text.length()) {
            code = 0;
            int remaining = text.length() - i;
            int len = remaining > 7 ? 8 : remaining;

            for (int c = 0; c < len / 2; ++c) {
                byteBuffer[c] = ByteHelper.parseByte(StringHelper.safeSubstring(text, i + c * 2, 2), 0x203);
                found = cmap.matchesBytes(byteBuffer, c + 1);
                if (found) {
                    code = readBytes(byteBuffer, c + 1);
                    i += (c + 1) * 2;
                    break;
                }
            }
            if (!found) {
                {
                    code = 4294967295L;
                    boolean matchesRange = cmap.matchesAnyRange((byte) text.charAt(i));
                    if (!matchesRange) {
                        i += cmap.getCodeLength();
                    } else {
                        GenericList<CodespaceRange> ranges = null;
                        for (int c = 0; c < len / 2; ++c) {
                            // the last digit of the text is parsed alone
                            int count = 2;
                            if ((i + (c * 2) + count) >= text.length()) {
                                count = 1;
                            }
                            byteBuffer[c] = ByteHelper.parseByte(StringHelper.safeSubstring(text, i + c * 2, count), 0x203);
                            GenericList<CodespaceRange> matches = matchingEntries(byteBuffer, c + 1);
                            if (matches.size() != 0) {
                                ranges = matches;
                            } else if (ranges != null) {
                                i += selectEntry(ranges);
                            }
                        }
                    }
                }
            }

            // Codes before rangeStart are still parsed to find the boundaries, but they are not
            // reported.
            if (TypeHelper.toLong(pos, 10) > rangeStart - 1) {
                callback.onCode(code, ((pos & 0xFFFFFFFFL) - (rangeStart & 0xFFFFFFFFL) & 0xFFFFFFFFL) & 0xFFFFFFFFL);
            }

            ++pos;

            if ((pos & 0xFFFFFFFFL) > rangeEnd) {
                return rangeEnd - rangeStart + 1;
            }
        }

        return (int) pos;
    }

    /**
     * Collects, in cmap.getAllRanges order, every codespace range whose matchesBytes accepts the
     * first length bytes.
     */
    protected GenericList<CodespaceRange> matchingEntries(byte[] buffer, int length) {
        GenericList<CodespaceRange> matches = new GenericList();
        for (CodespaceRange range : cmap.getAllRanges()) {
            if (range.matchesBytes(buffer, length)) {
                matches.addItem(range);
            }
        }

        return matches;
    }

    /**
     * A single range gives its own code length. With several, the range with the smallest first
     * low byte wins, and the strict < keeps the earliest on ties. Example: first low bytes 5 and 3
     * pick the second range.
     */
    protected int selectEntry(GenericList<CodespaceRange> ranges) {
        if (ranges.size() == 1) {
            return ranges.get_Item(0).getCodeLength();
        }

        byte[] low = new byte[4];
        byte[] high = new byte[4];
        int result = 0;
        // Starts above any byte value, so the first range always sets result.
        long minLowByte = 4294967295L;

        // pick the range with the smallest first low byte
        for (int i = 0; i < ranges.size(); ++i) {
            ranges.get_Item(i).getBounds(low, high);

            if (TypeHelper.toInt(low[0], 6) < TypeHelper.toLong(minLowByte, 10)) {
                minLowByte = TypeHelper.toLong(low[0], 6);
                result = i;
            }
        }

        return ranges.get_Item(result).getCodeLength();
    }

    /**
     * Decodes hex text. An unmapped code (0xFFFFFFFF) appends character 0, so every reported code
     * yields exactly one output character.
     */
    protected String decodeHexText(String text) {
        // The one-element array gives the anonymous callback a final reference through which it
        // appends to the builder.
        TextBuilder2[] builder = {new TextBuilder2()};
        enumerateCodes(text, new CodeCallback() {
            @Override
            public void onCode(long code, long offset) {
                char ch = 0;
                if (TypeHelper.toLong(Long.valueOf(code), 10) != TypeHelper.toLong(Long.valueOf(4294967295L), 10)) {
                    ch = toChar(code);
                }

                builder[0].append(ch);
            }
        });

        return builder[0].toString();
    }

    /**
     * Literal-text twin of decodeHexText, driven by enumerateWithMode instead of enumerateCodes.
     */
    protected String decodeLiteralText(String text) {
        TextBuilder2[] builder = {new TextBuilder2()};

        enumerateWithMode(text, new CodeCallback() {
            @Override
            public void onCode(long code, long offset) {
                char ch = 0;
                if (TypeHelper.toLong(Long.valueOf(code), 10) != TypeHelper.toLong(Long.valueOf(4294967295L), 10)) {
                    ch = toChar(code);
                }

                builder[0].append(ch);
            }
        });

        return builder[0].toString();
    }

    /**
     * Returns every code mapping to input; mapCharacter treats an empty list as no mapping and
     * uses the first entry as the default.
     */
    protected abstract GenericList<Long> getCodes(char input);
}
