/*
 * Builds the data bitstream of a Han Xin symbol as a list of Byte values, each 0 or 1. encode
 * turns the requested HanXinEncodeMode into one or more Segment records (mode, text, ECI), and
 * encodeSegments walks them in order, concatenating the bits that encodeSegment returns for each.
 * Auto segments may be transcoded through EciEncoder and then go to encodeGb18030. It splits the
 * text into characters and tags each with SegmentModeFlags bits via characterFlags. It then
 * repeatedly picks a mode with chooseMode, measures the run with a count*Run helper and emits it
 * through encodeSegmentBits. Each mode writer puts a bit header in front of its body and most add
 * a terminator pattern; the numeric, text and GB18030 writers signal unencodable input with an
 * empty list instead of an exception.
 */
package com.aspose.python.barcode.internal.hanxin2;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.generation.HanXinModes;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections3.ArrayHelper;
import com.aspose.python.barcode.internal.encoding2.BitUtil;
import com.aspose.python.barcode.internal.encoding2.EciEncoder;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All members are static, so the class holds no per-call state beyond the shared GB18030 encoder.
 */
public class HanXinEncoder2 {
    /**
     * ECI value treated as "no explicit ECI": an Auto segment with it is not transcoded, and a
     * first segment with it gets no ECI header.
     */
    static final int DEFAULT_ECI = 3;
    /**
     * Shared by the Chinese-region, two-byte and four-byte writers to turn text into GB18030 bytes
     * before range checks.
     */
    private static Encoding gb18030Encoding = Encoding.getEncoding("gb18030");

    /**
     * Returns encoded body bitstream.
     *
     * @param codeText
     * @param encodeMode
     * @return the list of encoded bits.
     */
    public static List<Byte> encode(String codeText, HanXinEncodeMode encodeMode, int eci) {
        // Every mode except EXTENDED yields exactly one segment; EXTENDED gets its whole segment
        // list, with per-segment modes and ECIs, from SegmentParser.splitSegments.
        List<Segment> segments = new ArrayList<>();
        switch (encodeMode) {
            // AUTO ignores the eci argument and forces DEFAULT_ECI, so encodeSegment neither
            // transcodes nor writes an ECI header for it.
            case AUTO:
                Segment segment = new Segment();
                segment.mode = HanXinModes.AUTO;
                segment.text = codeText;
                segment.eci = DEFAULT_ECI;
                segments.add(segment);
                break;
            case BINARY:
                // BINARY only validates that every character fits in one byte; after that it takes
                // exactly the AUTO path with the default ECI.
                checkBinaryRange(codeText);
                segment = new Segment();
                segment.mode = HanXinModes.AUTO;
                segment.text = codeText;
                segment.eci = DEFAULT_ECI;
                segments.add(segment);
                break;
            // ECI keeps Auto mode but carries the caller's eci, so encodeSegment transcodes the
            // text and, unless eci equals DEFAULT_ECI, prefixes an ECI header.
            case ECI:
                segment = new Segment();
                segment.mode = HanXinModes.AUTO;
                segment.text = codeText;
                segment.eci = eci;
                segments.add(segment);
                break;
            // UNICODE and URI carry the eci along, but encodeSegment only acts on eci for Auto
            // segments, so it adds no bits here.
            case UNICODE:
                segment = new Segment();
                segment.mode = HanXinModes.UNICODE;
                segment.text = codeText;
                segment.eci = eci;
                segments.add(segment);
                break;
            case URI:
                segment = new Segment();
                segment.mode = HanXinModes.URI;
                segment.text = codeText;
                segment.eci = eci;
                segments.add(segment);
                break;
            case EXTENDED:
                segments = SegmentParser.splitSegments(codeText);
                break;
        }
        // A mode not handled by any case leaves segments empty, and encodeSegments then returns an
        // empty bitstream.
        return encodeSegments(segments);
    }

    /**
     * Exception is thrown if one of the characters has a unicode code greater than 255.
     *
     * @param codeText
     */
    private static void checkBinaryRange(String codeText) {
        // Char values are compared directly, so 'é' (0xE9) passes while '€' (0x20AC) throws on its
        // position.
        for (int i = 0; i < codeText.length(); i++) {
            if (0xFF < codeText.charAt(i)) {
                throw new InvalidCodeException(StringHelper.format("CodeText \"{0}\" cannot be encoded in Binary encode mode. Char '{1}' cannot be converted to single byte.", new Object[]{codeText, codeText.charAt(i)}));
            }
        }
    }

    /**
     * Wraps GS1 text in one GS_1 segment. Its eci of 0 differs from DEFAULT_ECI, so globalEci ends
     * up true, but encodeSegment writes ECI bits only for Auto, so none appear.
     */
    static List<Byte> encodeGs1Segment(String codeText) {
        List<Segment> segments = new ArrayList<>();
        Segment segment = new Segment();
        segment.mode = HanXinModes.GS_1;
        segment.text = codeText;
        segment.eci = 0;
        segments.add(segment);
        return encodeSegments(segments);
    }

    /**
     * Segments are encoded strictly in list order because isEciUsed carries information from
     * earlier segments to later ones.
     */
    static List<Byte> encodeSegments(List<Segment> segments) {
        List<Byte> sourceBody = new ArrayList<>();
        boolean isEciUsed = false;
        for (int i = 0; i < segments.size(); i++) {
            // globalEci is false only for the first segment and only when its eci equals
            // DEFAULT_ECI. Every later Auto segment therefore gets an ECI header, even one with
            // ECI 3.
            boolean globalEci = true;
            if (i == 0) {
                if (segments.get(i).eci == DEFAULT_ECI) {
                    globalEci = false;
                }
            }

            // Modes allowed once an ECI header has been written; UNICODE and the Chinese-region
            // and GB18030 byte modes are refused after that point.
            boolean rule2 = segments.get(i).mode == HanXinModes.ECI || segments.get(i).mode == HanXinModes.AUTO || segments.get(i).mode == HanXinModes.BINARY || segments.get(i).mode == HanXinModes.URI || segments.get(i).mode == HanXinModes.NUMERIC || segments.get(i).mode == HanXinModes.TEXT || segments.get(i).mode == HanXinModes.GS_1;
            // The check runs before the current segment is encoded, so the segment that set the
            // flag is never refused itself; for example [Auto eci 26, Unicode] throws on the
            // second segment.
            if (isEciUsed && !rule2) {
                throw new InvalidCodeException("Error: after ECI segment in whole message allowed modes are: ECI, Auto, Binary, URI, Text, Numeric, GS1");
            }
            // Each segment's bits are appended directly after the previous ones; there is no
            // separator between segments beyond the headers and terminators each writer emits.
            sourceBody.addAll(encodeSegment(segments.get(i).text, segments.get(i).mode, segments.get(i).eci, globalEci));
            // Only an Auto segment that received an ECI header switches the flag on, and nothing
            // switches it off again.
            if (globalEci && segments.get(i).mode == HanXinModes.AUTO) {
                isEciUsed = true;
            }
        }
        return sourceBody;
    }

    /**
     * Пытается закодировать строку в заданном режиме
     *
     * @param codeText
     * @return упакованную последовательность бит, если не получилось возвращает пустой список
     */
    public static List<Byte> encodeSegment(String codeText, HanXinModes encodeMode, int eci, boolean globalEci) {
        // Starts empty, so a mode with no case below (such as ECI or BINARY) contributes no bits.
        List<Byte> encodedBits = new ArrayList<>();
        switch (encodeMode) {
            case AUTO:
                String encodedCodeText = codeText;
                // Transcoding happens only for a non-default ECI; EciEncoder returning null means
                // the text has no form in that ECI and is reported just below.
                if (eci != DEFAULT_ECI) {
                    encodedCodeText = EciEncoder.transcode(eci, codeText);
                }
                if (encodedCodeText == null) {
                    throw new InvalidCodeException(StringHelper.format("String \"{0}\" cannot be encoded with selected {1} ECI encoding.", new Object[]{codeText, eci}));
                }
                // The possibly transcoded text goes through the GB18030 mode chooser, which throws
                // when a character fits no mode.
                encodedBits = encodeGb18030(encodedCodeText);
                break;
            case UNICODE:
                encodedBits = encodeUnicode(codeText);
                // A null from the Unicode path is the only failure this switch turns into an
                // exception here.
                if (encodedBits == null) {
                    throw new InvalidCodeException("Unicode encoding exception");
                }
                break;
            case GS_1:
                encodedBits = encodeGs1(codeText);
                break;
            case URI:
                encodedBits = encodeUri(codeText);
                break;
            // The numeric, text and GB18030 writers report unencodable input with an empty list,
            // which is returned unchanged with no exception.
            case NUMERIC:
                encodedBits = encodeNumeric(codeText);
                break;
            case TEXT:
                encodedBits = encodeText(codeText);
                break;
            case COMMON_CHINESE_REGION_ONE:
                encodedBits = encodeChineseRegionOne(codeText);
                break;
            case COMMON_CHINESE_REGION_TWO:
                encodedBits = encodeChineseRegionTwo(codeText);
                break;
            case GB_18030_TWO_BYTE:
                encodedBits = encodeGb18030TwoByte(codeText);
                break;
            case GB_18030_FOUR_BYTE:
                encodedBits = encodeGb18030FourByte(codeText);
                break;
        }
        // The ECI header is inserted at index 0 so it precedes the Auto bits. encodeEci returns an
        // empty list for eci of 811800 and above, in which case nothing is prepended.
        if (encodeMode == HanXinModes.AUTO) {
            if (globalEci) {
                encodedBits.addAll(0, encodeEci(eci));
            }
        }
        return encodedBits;
    }

    /**
     * Применяет числовую кодировку (Номер режима 0001)
     *
     * @param codeText
     * @return упакованный массив бит
     */
    static List<Byte> encodeNumeric(String codeText) {
        return encodeNumericBits(codeText, false);
    }

    /**
     * Any non-digit returns an empty list. Digits are packed three at a time as 10-bit values, and
     * a one- or two-digit tail becomes one more 10-bit value. A 10-bit terminator follows whose
     * last bits tell the decoder the tail length. For example, "12345" gives header 0001, 10-bit
     * 123, 10-bit 45, then 1111111110.
     */
    static List<Byte> encodeNumericBits(String codeText, boolean initialFNC1) {
        for (int i = 0; i < codeText.length(); i++) {
            if (codeText.charAt(i) < '0' || codeText.charAt(i) > '9') {
                return new ArrayList<>();
            }
        }

        // An empty string passes the digit check and produces only the header followed by the
        // ten-ones terminator.
        List<Byte> outputCode = new ArrayList<>();
        List<Byte> header = new ArrayList<Byte>();
        header.add((byte) 0);
        header.add((byte) 0);
        header.add((byte) 0);
        header.add((byte) 1);
        List<Byte> initialFNC1Bits = new ArrayList<Byte>();
        initialFNC1Bits.add((byte) 1);
        initialFNC1Bits.add((byte) 1);
        initialFNC1Bits.add((byte) 1);
        initialFNC1Bits.add((byte) 1);
        initialFNC1Bits.add((byte) 1);
        initialFNC1Bits.add((byte) 0);
        initialFNC1Bits.add((byte) 1);
        initialFNC1Bits.add((byte) 0);
        initialFNC1Bits.add((byte) 0);
        initialFNC1Bits.add((byte) 0);
        List<Byte> body = new ArrayList<Byte>();
        // Number of complete three-digit groups; any remainder is handled after the loop.
        int length = codeText.length() / 3;
        for (int i = 0; i < length; i++) {
            String s = StringHelper.substringRange(codeText, i * 3, 3);
            int value = ObjectConverter.toInt32(s);
            byte[] bytes = BitUtil.intToBits(value, 10);
            body.addAll(ArrayHelper.toList(bytes));
        }
        String s = StringHelper.substringFromIndex(codeText, length * 3);
        List<Byte> last3Bits = new ArrayList<>();
        // Terminator choice: 1111111111 when the digits split evenly into triplets, 1111111101
        // after a one-digit tail, 1111111110 after a two-digit tail.
        if (s.length() == 0) {
            last3Bits.add((byte) 1);
            last3Bits.add((byte) 1);
            last3Bits.add((byte) 1);
            last3Bits.add((byte) 1);
            last3Bits.add((byte) 1);
            last3Bits.add((byte) 1);
            last3Bits.add((byte) 1);
            last3Bits.add((byte) 1);
            last3Bits.add((byte) 1);
            last3Bits.add((byte) 1);
        } else {
            int value = ObjectConverter.toInt32(s);
            byte[] bytes = BitUtil.intToBits(value, 10);
            body.addAll(ArrayHelper.toList(bytes));
            if (s.length() == 1) {
                last3Bits.add((byte) 1);
                last3Bits.add((byte) 1);
                last3Bits.add((byte) 1);
                last3Bits.add((byte) 1);
                last3Bits.add((byte) 1);
                last3Bits.add((byte) 1);
                last3Bits.add((byte) 1);
                last3Bits.add((byte) 1);
                last3Bits.add((byte) 0);
                last3Bits.add((byte) 1);
            } else {
                last3Bits.add((byte) 1);
                last3Bits.add((byte) 1);
                last3Bits.add((byte) 1);
                last3Bits.add((byte) 1);
                last3Bits.add((byte) 1);
                last3Bits.add((byte) 1);
                last3Bits.add((byte) 1);
                last3Bits.add((byte) 1);
                last3Bits.add((byte) 1);
                last3Bits.add((byte) 0);
            }
        }
        outputCode.addAll(header);
        // The FNC1 pattern sits between the mode header and the first digit group; the GS1 writer
        // requests it for runs that started with '$'.
        if (initialFNC1) {
            outputCode.addAll(initialFNC1Bits);
        }
        outputCode.addAll(body);
        outputCode.addAll(last3Bits);
        return outputCode;
    }

    /**
     * Применяет текстовую кодировку (Номер режима 0010)
     *
     * @param codeText
     * @return упакованный массив бит
     */
    static List<Byte> encodeText(String codeText) {
        // Each character is looked up in CharacterTable for a 6-bit value and a set id. A 111110
        // shift is written whenever the set differs from the current one, and 111111 closes the
        // segment. A character the table does not know (value -1) makes the whole result an empty
        // list.
        List<Byte> outputCode = new ArrayList<>();
        List<Byte> header = new ArrayList<Byte>();
        header.add((byte) 0);
        header.add((byte) 0);
        header.add((byte) 1);
        header.add((byte) 0);
        List<Byte> trailer = new ArrayList<Byte>();
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        List<Byte> setShift = new ArrayList<Byte>();
        setShift.add((byte) 1);
        setShift.add((byte) 1);
        setShift.add((byte) 1);
        setShift.add((byte) 1);
        setShift.add((byte) 1);
        setShift.add((byte) 0);
        List<Byte> body = new ArrayList<Byte>();
        // Starting in set 2 means a leading character from that set needs no shift; one from any
        // other set is preceded by a shift.
        int currentSet = 0x02;
        for (int i = 0; i < codeText.length(); i++) {
            int value;
            int characterSet;
            Pair<Integer, Integer> result = CharacterTable.lookup(codeText.charAt(i));
            value = result.first;
            characterSet = result.second;
            if (value == -1) {
                return new ArrayList<>();
            }
            if (characterSet != currentSet) {
                body.addAll(setShift);
                currentSet = characterSet;
            }
            body.addAll(ArrayHelper.toList(BitUtil.intToBits(value, 6)));
        }
        outputCode.addAll(header);
        outputCode.addAll(body);
        outputCode.addAll(trailer);
        return outputCode;
    }

    /**
     * Applies binary encoding mode.
     *
     * @param codeText
     * @return
     */
    static List<Byte> encodeBinary(String codeText) {
        // Header 0011, a 13-bit character count, then the low 8 bits of each character. For
        // example, "AB" gives 0011, 13-bit 2, 8-bit 65, 8-bit 66. No terminator is written,
        // because the count bounds the segment.
        List<Byte> outputCode = new ArrayList<>();
        List<Byte> header = new ArrayList<Byte>();
        header.add((byte) 0);
        header.add((byte) 0);
        header.add((byte) 1);
        header.add((byte) 1);
        byte[] numberBits = BitUtil.intToBits(codeText.length(), 13);
        List<Byte> body = new ArrayList<Byte>();
        for (int i = 0; i < codeText.length(); i++) {
            // Casting to byte and masking with 0xFF keeps only the low 8 bits of the char value.
            body.addAll(ArrayHelper.toList(BitUtil.intToBits((byte) codeText.charAt(i) & 0xFF, 8)));
        }
        outputCode.addAll(header);
        outputCode.addAll(ArrayHelper.toList(numberBits));
        outputCode.addAll(body);
        return outputCode;
    }

    /**
     * Применяет мнемоническое URI-кодировние
     *
     * @param codeText
     * @return упакованный массив бит
     */
    public static List<Byte> encodeUri(String codeText) {
        // Writes an 8-bit mode header, the body and a 111 terminator. A run of %XX escapes becomes
        // prefix 100, an 8-bit count and one 8-bit value per escape. Text matching an entry of
        // CharacterTable.escapes becomes that entry's 7-bit index, preceded by 011 when entering
        // set 2. Before a percent run, an open set is closed with q4 (sets 0 and 1) or q1 (set 2).
        List<Byte> outputCode = new ArrayList<>();
        List<Byte> header = new ArrayList<Byte>();
        header.add((byte) 1);
        header.add((byte) 1);
        header.add((byte) 1);
        header.add((byte) 0);
        header.add((byte) 0);
        header.add((byte) 0);
        header.add((byte) 1);
        header.add((byte) 0);
        List<Byte> terminator = new ArrayList<Byte>();
        terminator.add((byte) 1);
        terminator.add((byte) 1);
        terminator.add((byte) 1);
        List<Byte> s2 = new ArrayList<Byte>();
        s2.add((byte) 0);
        s2.add((byte) 0);
        s2.add((byte) 1);
        List<Byte> s7 = new ArrayList<Byte>();
        s7.add((byte) 0);
        s7.add((byte) 1);
        s7.add((byte) 0);
        List<Byte> escapeSetSwitch = new ArrayList<Byte>();
        escapeSetSwitch.add((byte) 0);
        escapeSetSwitch.add((byte) 1);
        escapeSetSwitch.add((byte) 1);
        List<Byte> tripletPrefix = new ArrayList<Byte>();
        tripletPrefix.add((byte) 1);
        tripletPrefix.add((byte) 0);
        tripletPrefix.add((byte) 0);
        List<Byte> q23 = new ArrayList<Byte>();
        q23.add((byte) 1);
        q23.add((byte) 1);
        q23.add((byte) 1);
        q23.add((byte) 1);
        q23.add((byte) 1);
        q23.add((byte) 0);
        List<Byte> q4 = new ArrayList<Byte>();
        q4.add((byte) 1);
        q4.add((byte) 1);
        q4.add((byte) 1);
        q4.add((byte) 1);
        q4.add((byte) 1);
        q4.add((byte) 1);
        List<Byte> q1 = new ArrayList<Byte>();
        q1.add((byte) 1);
        q1.add((byte) 1);
        q1.add((byte) 1);
        q1.add((byte) 1);
        q1.add((byte) 1);
        q1.add((byte) 1);
        q1.add((byte) 1);
        List<Byte> body = new ArrayList<Byte>();
        // -1 means nothing has been written yet; the loop moves it to 3 for percent runs and 2 for
        // escape-table entries.
        int currentSet = -1;
        for (int i = 0; i < codeText.length(); i++) {
            // The bounds test guarantees two characters after '%' before they are checked as hex.
            // For example, "%41%42" forms one run of two byte values, 0x41 and 0x42.
            if (codeText.charAt(i) == '%' && i < codeText.length() - 2 && CharacterTable.isHexByte(StringHelper.substringRange(codeText, (i + 1), 2))) {
                if (currentSet == 0 || currentSet == 1) {
                    body.addAll(q4);
                }
                if (currentSet == 2) {
                    body.addAll(q1);
                }
                currentSet = 3;
                int tripletCount = 0;
                List<Byte> tripletBitsBody = new ArrayList<Byte>();
                // Consumes consecutive escapes three characters at a time until a non-escape or
                // the end of the text.
                while (i < codeText.length() - 2 && codeText.charAt(i) == '%' && CharacterTable.isHexByte(StringHelper.substringRange(codeText, (i + 1), 2))) {
                    tripletCount++;
                    tripletBitsBody.addAll(ArrayHelper.toList(BitUtil.intToBits(ObjectConverter.parseInt32(StringHelper.substringRange(codeText, (i + 1), 2), 16), 8)));
                    i += 3;
                }
                body.addAll(tripletPrefix);
                body.addAll(ArrayHelper.toList(BitUtil.intToBits(tripletCount, 8)));
                body.addAll(tripletBitsBody);
                // The while loop already moved i past the run, so this step back cancels the for
                // loop's increment.
                i--;
            } else {
                int shiftIndex = -1;
                // Entries are scanned from the last index down and the first match wins, so a
                // later entry takes priority over an earlier one matching at the same position.
                // The bounds test keeps the substring inside the text.
                for (int j = CharacterTable.escapes.length - 1; j >= 0; j--) {
                    if (i < codeText.length() - CharacterTable.escapes[j].length() + 1 && StringHelper.equalsString(StringHelper.substringRange(codeText, i, CharacterTable.escapes[j].length()), CharacterTable.escapes[j])) {
                        shiftIndex = j;
                        break;
                    }
                }
                if (shiftIndex != -1) {
                    // The 011 switch is written only when entering set 2 from another state,
                    // including the initial -1, not before every entry.
                    if (currentSet != 0x02) {
                        currentSet = 0x02;
                        body.addAll(escapeSetSwitch);
                    }
                    body.addAll(ArrayHelper.toList(BitUtil.intToBits(shiftIndex, 7)));
                    // Skips the remaining characters of the matched entry; the for loop's
                    // increment moves past its last one.
                    i += CharacterTable.escapes[shiftIndex].length() - 1;
                }
            }
        }
        // Closes whatever set is still open with the same codes used before a percent run.
        if (currentSet == 0 || currentSet == 1) {
            body.addAll(q4);
        }
        if (currentSet == 2) {
            body.addAll(q1);
        }
        // No code needed for case -1.
        outputCode.addAll(header);
        outputCode.addAll(body);
        outputCode.addAll(terminator);
        return outputCode;
    }

    /**
     * Applies ECI mode (Mode number 1000).
     *
     * @param eci
     * @return
     */
    static List<Byte> encodeEci(int eci) {
        // Header 1000, then a length-prefixed value. Below 128 the value takes 8 bits; below 16384
        // it is 10 plus 14 bits; below 811800 it is 110 plus 21 bits. Larger values return an
        // empty list with no header. For example, eci 26 yields 12 bits in total and eci 900
        // yields 20.
        List<Byte> outputCode = new ArrayList<>();
        List<Byte> header = new ArrayList<Byte>();
        header.add((byte) 1);
        header.add((byte) 0);
        header.add((byte) 0);
        header.add((byte) 0);
        List<Byte> body = new ArrayList<Byte>();
        if (eci < 128) {
            body.addAll(ArrayHelper.toList(BitUtil.intToBits(eci, 8)));
        } else if (eci < 16384) {
            body.addAll(Arrays.asList(new Byte[]{1, 0}));
            body.addAll(ArrayHelper.toList(BitUtil.intToBits(eci, 14)));
        } else if (eci < 811800) {
            body.addAll(Arrays.asList(new Byte[]{1, 1, 0}));
            body.addAll(ArrayHelper.toList(BitUtil.intToBits(eci, 21)));
        } else {
            return new ArrayList<>();
        }
        outputCode.addAll(header);
        outputCode.addAll(body);
        return outputCode;
    }

    /**
     * Applies GS-1 encoding mode.
     *
     * @param codeText
     * @return
     */
    public static List<Byte> encodeGs1(String codeText) {
        // Works in two passes. The first gives every character a set id: digits are collected in j
        // and decided when the next non-digit arrives, based on the set of the previous non-digit.
        // The second pass groups equal ids into substrings and encodes each with the text or
        // numeric writer. It wraps the result in the 11100001 header and an eight-ones terminator.
        List<Byte> outputCode = new ArrayList<>();
        List<Byte> body = new ArrayList<Byte>();
        List<Byte> header = new ArrayList<Byte>();
        header.add((byte) 1);
        header.add((byte) 1);
        header.add((byte) 1);
        header.add((byte) 0);
        header.add((byte) 0);
        header.add((byte) 0);
        header.add((byte) 0);
        header.add((byte) 1);
        List<Byte> gs1Terminator = new ArrayList<Byte>();
        gs1Terminator.add((byte) 1);
        gs1Terminator.add((byte) 1);
        gs1Terminator.add((byte) 1);
        gs1Terminator.add((byte) 1);
        gs1Terminator.add((byte) 1);
        gs1Terminator.add((byte) 1);
        gs1Terminator.add((byte) 1);
        gs1Terminator.add((byte) 1);
        // character set chosen for each character of the code text
        List<Integer> charSets = new ArrayList<Integer>();
        // Acts as the set of the preceding non-digit character; 0 stands for "start of text",
        // which has its own digit threshold.
        int currentSet = 0;
        int j = 0;
        // Requires at least one character, because charSets.get(0) below reads the first entry.
        for (int i = 0; i < codeText.length(); i++) {
            int characterSet = classifyChar(codeText.charAt(i));
            if (characterSet == 1) {
                j++;
            } else {
                if (currentSet == 0x00) {
                    // Pending digits become a numeric group only when the run is long enough for
                    // the preceding context. That takes more than 5 at the start, more than 11
                    // after set 2 and more than 8 after set 4. Otherwise they join the surrounding
                    // text set. For example, "1234567" at the start becomes numeric and "12345"
                    // stays text.
                    if (j > 5) {
                        for (int k = 0; k < j; k++) {
                            charSets.add(01);
                        }
                    } else {
                        for (int k = 0; k < j; k++) {
                            charSets.add(02);
                        }
                    }
                } else if (currentSet == 0x02) {
                    if (j > 11) {
                        for (int k = 0; k < j; k++) {
                            charSets.add(01);
                        }
                    } else {
                        for (int k = 0; k < j; k++) {
                            charSets.add(02);
                        }
                    }
                } else if (currentSet == 0x04) {
                    if (j > 8) {
                        for (int k = 0; k < j; k++) {
                            charSets.add(01);
                        }
                    } else {
                        for (int k = 0; k < j; k++) {
                            charSets.add(04);
                        }
                    }
                } else if (currentSet == 0x100) {
                    // Digits after a '$' always join the '$' run, whatever their count, so they
                    // are encoded together with FNC1.
                    for (int k = 0; k < j; k++) {
                        charSets.add(0x100);
                    }
                }
                charSets.add(characterSet);
                j = 0;
                currentSet = characterSet;
            }
        }
        // The same decision is repeated for a trailing digit run, which no later non-digit would
        // otherwise flush.
        if (currentSet == 0x00) {
            if (j > 5) {
                for (int i = 0; i < j; i++) {
                    charSets.add(01);
                }
            } else {
                for (int i = 0; i < j; i++) {
                    charSets.add(02);
                }
            }
        } else if (currentSet == 0x02) {
            if (j > 11) {
                for (int i = 0; i < j; i++) {
                    charSets.add(01);
                }
            } else {
                for (int i = 0; i < j; i++) {
                    charSets.add(02);
                }
            }
        } else if (currentSet == 0x04) {
            if (j > 8) {
                for (int i = 0; i < j; i++) {
                    charSets.add(01);
                }
            } else {
                for (int i = 0; i < j; i++) {
                    charSets.add(04);
                }
            }
        } else if (currentSet == 0x100) {
            for (int i = 0; i < j; i++) {
                charSets.add(0x100);
            }
        }
        // charSets holds one id per character here, so index i addresses both charSets and
        // codeText.
        int currentSetId = charSets.get(0);
        String sub = "";
        List<Byte> bits = new ArrayList<Byte>();
        for (int i = 0; i < charSets.size(); i++) {
            // Sets 2 and 4 are merged into one substring because encodeText inserts its own shift
            // codes when the set changes.
            if (currentSetId == charSets.get(i) || (currentSetId == 0x02 && charSets.get(i) == 0x04) || (currentSetId == 0x04 && charSets.get(i) == 0x02)) {
                sub = StringHelper.concat(new Object[]{sub, codeText.charAt(i)});
            } else {
                if (currentSetId == 0x02 || currentSetId == 0x04) {
                    bits = encodeText(sub);
                } else if (currentSetId == 01) {
                    bits = encodeNumeric(sub);
                } else if (currentSetId == 0x100) {
                    // The first character of a '$' run is the '$' itself; it is dropped and the
                    // digits are written with the FNC1 pattern after the numeric header. For
                    // example, "$123" becomes encodeNumericBits("123", true).
                    bits = encodeNumericBits(StringHelper.removeRange(sub, 0, 1), true);
                }
                body.addAll(bits);
                currentSetId = charSets.get(i);
                sub = StringHelper.concat(new Object[]{"", codeText.charAt(i)});
            }
        }
        // Flushes the last substring, which the loop leaves pending.
        if (currentSetId == 0x02 || currentSetId == 0x04) {
            bits = encodeText(sub);
        } else if (currentSetId == 01) {
            bits = encodeNumeric(sub);
        } else if (currentSetId == 0x100) {
            bits = encodeNumericBits(StringHelper.removeRange(sub, 0, 1), true);
        }
        body.addAll(bits);
        outputCode.addAll(header);
        outputCode.addAll(body);
        outputCode.addAll(gs1Terminator);
        return outputCode;
    }

    /**
     * Digits and '$' get fixed ids (1 and 0x100) that the GS1 pass handles itself; every other
     * character takes its set id from CharacterTable.
     */
    private static int classifyChar(char c) {
        if (c >= '0' && c <= '9') {
            return 0x01;
        } else if (c == '$') {
            return 0x100;
        } else {
            return CharacterTable.lookup(c).second;
        }
    }

    /**
     * Применяет Unicode-кодировку
     *
     * @param codeText
     * @return упакованный массив бит
     */
    public static List<Byte> encodeUnicode(String codeText) {
        // Text is converted to UTF-8 bytes and handed to ChunkCodec.compress, whose result is
        // returned as is; encodeSegment treats a null result as a failure.
        Encoding utf8 = Encoding.getUTF8();
        List<Byte> bytes = new ArrayList<>();
        bytes.addAll(ArrayHelper.toList(utf8.getBytes(codeText)));
        bytes = ChunkCodec.compress(bytes);
        return bytes;
    }

    /**
     * Encodes GB18030 text switching between the two 2-byte Chinese regions as needed.
     *
     * @param codeText
     * @param startMode mode to start with. Can be either REGION1 (ChineseRegion1) or REGION2 (ChineseRegion2)
     * @return
     */
    static List<Byte> encodeChineseMixed(String codeText, int startMode) {
        // Header 0100 or 0101 names the starting region. Each two-byte GB18030 pair is encoded as
        // a 12-bit value in the current region. When a pair does not fit, a 111111111110 switch is
        // written and the other region is tried, and a pair that fits neither makes the result
        // empty. Twelve ones close the segment.
        byte[] bytes = gb18030Encoding.getBytes(codeText);
        if (bytes.length == 0) {
            return new ArrayList<Byte>();
        }
        List<Byte> gb18030 = new ArrayList<>();
        int currentMode = startMode;
        if (currentMode == SegmentModeFlags.CHINESE_REGION1) {
            gb18030.addAll(new ArrayList<>(
                    Arrays.asList((byte) 0, (byte) 1, (byte) 0, (byte) 0)));
        } else {
            gb18030.addAll(new ArrayList<>(
                    Arrays.asList((byte) 0, (byte) 1, (byte) 0, (byte) 1)));
        }
        // Reads bytes in pairs, so the text must consist only of characters that GB18030 encodes
        // in two bytes.
        for (int i = 0; i < bytes.length; i += 2) {
            List<Byte> tmp;
            if (currentMode == SegmentModeFlags.CHINESE_REGION1) {
                tmp = encodeRegionOnePair(bytes[i], bytes[i + 1]);
                // The switch is written only on failure, so the writer stays in one region until a
                // character forces a change; for example, a region-two character in a run started
                // in region one costs 12 extra bits.
                if (tmp.size() == 0) {
                    gb18030.addAll(new ArrayList<>(Arrays.asList((byte) 1, (byte) 1, (byte) 1, (byte) 1,
                                    (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1,
                                    (byte) 1, (byte) 0)));
                    currentMode = SegmentModeFlags.CHINESE_REGION2;
                    tmp = encodeRegionTwoPair(bytes[i], bytes[i + 1]);
                    if (tmp.size() == 0) {
                        return new ArrayList<Byte>();
                    }
                }
            } else {
                tmp = encodeRegionTwoPair(bytes[i], bytes[i + 1]);
                if (tmp.size() == 0) {
                    gb18030.addAll(new ArrayList<Byte>(Arrays.asList((byte) 1, (byte) 1, (byte) 1, (byte) 1,
                            (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1,
                            (byte) 1, (byte) 0)));
                    currentMode = SegmentModeFlags.CHINESE_REGION1;
                    tmp = encodeRegionOnePair(bytes[i], bytes[i + 1]);
                    if (tmp.size() == 0) {
                        return new ArrayList<Byte>();
                    }
                }
            }
            gb18030.addAll(tmp);
        }
        gb18030.addAll(new ArrayList<Byte>(
                Arrays.asList((byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1,
                        (byte) 1, (byte) 1, (byte) 1, (byte) 1)));
        return gb18030;
    }

    /**
     * Applies Chinese-mixed (first 2-byte region).
     *
     * @param codeText
     * @return bit array gb18030 part
     */
    static List<Byte> encodeChineseRegionOne(String codeText) {
        // Explicit region-one mode: the entire text must fall in region one, otherwise the result
        // is an empty list.
        List<Byte> outputCode = new ArrayList<>();
        outputCode.addAll(ArrayHelper.toList(gb18030Encoding.getBytes(codeText)));
        return wrapRegionOne(outputCode);
    }

    static List<Byte> wrapRegionOne(List<Byte> gb18030) {
        List<Byte> outputCode = new ArrayList<>();
        List<Byte> header = new ArrayList<Byte>();
        header.add((byte) 0);
        header.add((byte) 1);
        header.add((byte) 0);
        header.add((byte) 0);
        List<Byte> body = new ArrayList<Byte>();
        List<Byte> trailer = new ArrayList<Byte>();
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        // An empty body, from empty text or one out-of-range pair, drops the header and trailer as
        // well, so callers see a plain empty list.
        body = encodeRegionOne(gb18030);
        if (body.size() == 0) {
            return new ArrayList<Byte>();
        }
        outputCode.addAll(header);
        outputCode.addAll(body);
        outputCode.addAll(trailer);
        return outputCode;
    }

    /**
     * Encodes only first 2-byte GB18030 Chinese region (Mode number 0100)
     *
     * @param gb18030Array
     * @return bit array gb18030 part
     */
    public static List<Byte> encodeRegionOne(List<Byte> gb18030Array) {
        // Walks the bytes in pairs; a single unencodable pair discards everything already encoded.
        if (gb18030Array.size() == 0) {
            return new ArrayList<Byte>();
        }
        List<Byte> encodedResult = new ArrayList<Byte>();
        for (int i = 0; i < gb18030Array.size(); i += 2) {
            List<Byte> tmp = encodeRegionOnePair(gb18030Array.get(i), gb18030Array.get(i + 1));
            if (tmp.size() == 0) {
                return new ArrayList<Byte>();
            }
            encodedResult.addAll(tmp);
        }
        return encodedResult;
    }

    /**
     * Maps three byte ranges onto one 12-bit index space. High B0–D7 with low A1–FE give 0..3759
     * (40 rows of 94). High A1–A3 give 3760..4041. High A8 with low A1–C0 give 4042..4073. For
     * example, B0A1 gives 0, D7FE gives 3759, A1A1 gives 3760 and A8C0 gives 4073.
     */
    private static List<Byte> encodeRegionOnePair(byte cpHigh, byte cpLow) {
        if ((cpLow & 0xFF) >= 0xA1 && (cpLow & 0xFF) <= 0xFE && (cpHigh & 0xFF) >= 0xB0 && (cpHigh & 0xFF) <= 0xD7) {
            return ArrayHelper.toList(BitUtil.intToBits(((cpHigh & 0xFF) - 0xB0) * 0x5E + ((cpLow & 0xFF) - 0xA1), 12));
        } else if ((cpLow & 0xFF) >= 0xA1 && (cpLow & 0xFF) <= 0xFE && (cpHigh & 0xFF) >= 0xA1 && (cpHigh & 0xFF) <= 0xA3) {
            return ArrayHelper.toList(BitUtil.intToBits(((cpHigh & 0xFF) - 0xA1) * 0x5E + ((cpLow & 0xFF) - 0xA1) + 3760, 12));
        } else if ((cpHigh & 0xFF) == 0xA8 && (cpLow & 0xFF) >= 0xA1 && (cpLow & 0xFF) <= 0xC0) {
            return ArrayHelper.toList(BitUtil.intToBits(4042 + (cpLow & 0xFF) - 0xA1, 12));
        }
        return new ArrayList<Byte>();
    }

    /**
     * Returns 1 for exactly the pairs encodeRegionOnePair accepts, 2 for those encodeRegionTwoPair
     * accepts (high D8–F7, low A1–FE), and 0 otherwise; the two ranges do not overlap.
     */
    private static int classifyDoubleByte(byte cpHigh, byte cpLow) {
        if ((cpLow & 0xFF) >= 0xA1 && (cpLow & 0xFF) <= 0xFE && (((cpHigh & 0xFF) >= 0xA1 && (cpHigh & 0xFF) <= 0xA3) || ((cpHigh & 0xFF) >= 0xB0 && (cpHigh & 0xFF) <= 0xD7))) {
            return 1;
        } else if ((cpHigh & 0xFF) == 0xA8 && (cpLow & 0xFF) >= 0xA1 && (cpLow & 0xFF) <= 0xC0) {
            return 1;
        } else if ((cpLow & 0xFF) >= 0xA1 && (cpLow & 0xFF) <= 0xFE && (cpHigh & 0xFF) >= 0xD8 && (cpHigh & 0xFF) <= 0xF7) {
            return 2;
        }
        return 0;
    }

    /**
     * Applies Chinese-mixed (second 2-byte region) mode.
     *
     * @param codeText
     * @return
     */
    static List<Byte> encodeChineseRegionTwo(String codeText) {
        // Explicit region-two mode; any character outside region two makes the result an empty
        // list.
        List<Byte> outputCode = new ArrayList<Byte>();
        outputCode.addAll(ArrayHelper.toList(gb18030Encoding.getBytes(codeText)));
        return wrapRegionTwo(outputCode);
    }

    /**
     * Same framing as wrapRegionOne but with header 0101; an empty body likewise returns an empty
     * list without header or trailer.
     */
    static List<Byte> wrapRegionTwo(List<Byte> gb18030) {
        List<Byte> outputCode = new ArrayList<Byte>();
        List<Byte> header = new ArrayList<Byte>();
        header.add((byte) 0);
        header.add((byte) 1);
        header.add((byte) 0);
        header.add((byte) 1);
        List<Byte> trailer = new ArrayList<Byte>();
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        List<Byte> body = new ArrayList<Byte>();
        body = encodeRegionTwo(gb18030);
        if (body.size() == 0) {
            return new ArrayList<>();
        }
        outputCode.addAll(header);
        outputCode.addAll(body);
        outputCode.addAll(trailer);
        return outputCode;
    }

    /**
     * Encodes only second 2-byte GB18030 Chinese region (Mode number 0101)
     *
     * @param gb18030Array
     * @return bit array gb18030 part
     */
    public static List<Byte> encodeRegionTwo(List<Byte> gb18030Array) {
        // Pairwise walk as in encodeRegionOne; one failing pair empties the whole result.
        if (gb18030Array.size() == 0) {
            return new ArrayList<>();
        }
        List<Byte> encodedResult = new ArrayList<>();
        for (int i = 0; i < gb18030Array.size(); i += 2) {
            List<Byte> tmp = encodeRegionTwoPair(gb18030Array.get(i), gb18030Array.get(i + 1));
            if (tmp.size() == 0) {
                return new ArrayList<>();
            }
            encodedResult.addAll(tmp);
        }
        return encodedResult;
    }

    /**
     * Index is (high − 0xD8) × 94 + (low − 0xA1). For example, D8A1 gives 0 and F7FE gives 31 × 94
     * + 93 = 3007.
     */
    private static List<Byte> encodeRegionTwoPair(byte cpHigh, byte cpLow) {
        if ((cpLow & 0xFF) >= 0xA1 && (cpLow & 0xFF) <= 0xFE && (cpHigh & 0xFF) >= 0xD8 && (cpHigh & 0xFF) <= 0xF7) {
            return ArrayHelper.toList(BitUtil.intToBits(((cpHigh & 0xFF) - 0xD8) * 0x5E + ((cpLow & 0xFF) - 0xA1), 12));
        }
        return new ArrayList<>();
    }

    /**
     * Kind of Two-byte mode without compression.
     *
     * @param codeText
     * @return
     */
    static List<Byte> encodeGb18030TwoByte(String codeText) {
        // Encodes the whole text in two-byte mode; a character outside the two-byte GB18030 ranges
        // empties the result.
        List<Byte> outputCode = new ArrayList<Byte>();
        outputCode.addAll(ArrayHelper.toList(gb18030Encoding.getBytes(codeText)));
        return wrapTwoByte(outputCode);
    }

    /**
     * Header 0110, one 15-bit value per pair, and a fifteen-ones trailer; an empty body drops
     * both.
     */
    static List<Byte> wrapTwoByte(List<Byte> gb18030) {
        List<Byte> outputCode = new ArrayList<Byte>();
        List<Byte> header = new ArrayList<Byte>();
        header.add((byte) 0);
        header.add((byte) 1);
        header.add((byte) 1);
        header.add((byte) 0);
        List<Byte> trailer = new ArrayList<Byte>();
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        trailer.add((byte) 1);
        List<Byte> body = new ArrayList<Byte>();
        body = encodeTwoByte(gb18030);
        if (body.size() == 0) {
            return new ArrayList<>();
        }
        outputCode.addAll(header);
        outputCode.addAll(body);
        outputCode.addAll(trailer);
        return outputCode;
    }

    /**
     * Encodes GB18030 Chinese region (Mode number 0110).
     */
    public static List<Byte> encodeTwoByte(List<Byte> gb18030Array) {
        // Pairwise walk; one failing pair empties the whole result.
        if (gb18030Array.size() == 0) {
            return new ArrayList<Byte>();
        }
        List<Byte> encodedResult = new ArrayList<Byte>();
        for (int i = 0; i < gb18030Array.size(); i += 2) {
            List<Byte> tmp = encodeTwoBytePair(gb18030Array.get(i), gb18030Array.get(i + 1));
            if (tmp.size() == 0) {
                return new ArrayList<Byte>();
            }
            encodedResult.addAll(tmp);
        }
        return encodedResult;
    }

    /**
     * The high byte 81–FE maps to 0..125. The low byte maps from 40–7E to 0..62 and from 80–FE to
     * 63..189, so 7F is skipped. The value c1 × 190 + c2 is written in 15 bits. For example, 8140
     * gives 0 and FEFE gives 125 × 190 + 189 = 23939.
     */
    private static List<Byte> encodeTwoBytePair(byte cpHigh, byte cpLow) {
        int c1;
        int c2;
        if ((cpHigh & 0xFF) >= 0x81 && (cpHigh & 0xFF) <= 0xFE) {
            c1 = (cpHigh & 0xFF) - 0x81;
        } else {
            return new ArrayList<Byte>();
        }

        if ((cpLow & 0xFF) >= 0x40 && (cpLow & 0xFF) <= 0x7E) {
            c2 = (cpLow & 0xFF) - 0x40;
        } else if ((cpLow & 0xFF) >= 0x80 && (cpLow & 0xFF) <= 0xFE) {
            c2 = (cpLow & 0xFF) - 0x41;
        } else {
            return new ArrayList<Byte>();
        }
        return ArrayHelper.toList(BitUtil.intToBits(c2 + c1 * 190, 15));
    }

    /**
     * Four-byte mode without compression.
     * (Mode number 0111)
     *
     * @param codeText
     * @return
     */
    static List<Byte> encodeGb18030FourByte(String codeText) {
        // Converts the text to GB18030 and passes the bytes straight to the four-byte writer,
        // which does the wrapping itself.
        return encodeFourByte(ArrayHelper.toList(gb18030Encoding.getBytes(codeText)));
    }

    /**
     * Encodes GB18030 Chinese-mixed four-byte region. (Mode number 0111)
     */
    public static List<Byte> encodeFourByte(List<Byte> gb18030Array) {
        // Reads four bytes per character, so the byte count must be a multiple of four. Every
        // character gets its own 0111 header followed by a 21-bit value, and no terminator is
        // written. Empty input or any failing group returns an empty list.
        List<Byte> outputCode = new ArrayList<Byte>();
        List<Byte> header = new ArrayList<Byte>();
        header.add((byte) 0);
        header.add((byte) 1);
        header.add((byte) 1);
        header.add((byte) 1);
        if (gb18030Array.size() == 0) {
            return new ArrayList<Byte>();
        }
        for (int i = 0; i < gb18030Array.size(); i += 4) {
            List<Byte> tmp = encodeFourBytePair(gb18030Array.get(i), gb18030Array.get(i + 1), gb18030Array.get(i + 2), gb18030Array.get(i + 3));
            if (tmp.size() == 0) {
                return new ArrayList<Byte>();
            }
            outputCode.addAll(header);
            outputCode.addAll(tmp);
        }
        return outputCode;
    }

    /**
     * Accepts bytes 1 and 3 in 81–FE and bytes 2 and 4 in 30–39, and combines them with place
     * values 12600, 1260, 10 and 1. For example, 81308130 gives 0, 81308131 gives 1 and 81308230
     * gives 10.
     */
    private static List<Byte> encodeFourBytePair(byte byte1, byte byte2, byte byte3, byte byte4) {
        List<Byte> tmp;
        if ((byte1 & 0xFF) >= 0x81 && (byte1 & 0xFF) <= 0xFE && (byte2 & 0xFF) >= 0x30 && (byte2 & 0xFF) <= 0x39 && (byte3 & 0xFF) >= 0x81 && (byte3 & 0xFF) <= 0xFE && (byte4 & 0xFF) >= 0x30 && (byte4 & 0xFF) <= 0x39) {
            tmp = ArrayHelper.toList(BitUtil.intToBits((byte4 & 0xFF) - 0x30 + ((byte3 & 0xFF) - 0x81) * 10 + ((byte2 & 0xFF) - 0x30) * 1260 + ((byte1 & 0xFF) - 0x81) * 12600, 21));
        } else {
            tmp = new ArrayList<Byte>();
        }
        return tmp;
    }

    /**
     * Special class to implement FlagsInfo feature.
     */
    static final class SegmentModeFlags extends EnumBase {
        public static final int /* NumericMode */ NUMERIC = 1;
        public static final int /* Textmode */ TEXT_MODE1 = 2;
        public static final int /* HanXinTextMode */ TEXT_MODE2 = 4;
        public static final int /* GB18030 Chinese-mixed first 2-byte region */ CHINESE_REGION1 = 8;
        public static final int /* GB18030 Chinese-mixed second 2-byte region */ CHINESE_REGION2 = 16;
        public static final int /* GB18030-2000 two-byte encoding system */ GB18030_2BYTE = 32;
        public static final int /* GB18030 four byte mode without compression */ GB18030_4BYTE = 64;
        public static final int /* Byte mode */ BYTE = 128;
        public static final int /* NumericWithFNC mode */ NUMERIC_WITH_FNC = 256;
        /**
         * Empty flag set. chooseMode returns it at end of input or for a character with no usable
         * flag, and encodeGb18030 throws on it.
         */
        public static final int NONE = 0;

        static {
            // Registers a display name for each flag value with EnumBase.
            register(new EnumBase.FlagsInfo(SegmentModeFlags.class, Integer.class) {{
                addValue("Numeric", SegmentModeFlags.NUMERIC);
                addValue("TextMode1", SegmentModeFlags.TEXT_MODE1);
                addValue("TextMode2", SegmentModeFlags.TEXT_MODE2);
                addValue("ChineseRegion1", SegmentModeFlags.CHINESE_REGION1);
                addValue("ChineseRegion2", SegmentModeFlags.CHINESE_REGION2);
                addValue("GB18030_2Byte", SegmentModeFlags.GB18030_2BYTE);
                addValue("GB18030_4Byte", SegmentModeFlags.GB18030_4BYTE);
                addValue("Byte", SegmentModeFlags.BYTE);
                addValue("NumericWithFNC", SegmentModeFlags.NUMERIC_WITH_FNC);
                addValue("None", SegmentModeFlags.NONE);
            }});
        }

        /**
         * No instances are needed; the class only carries constants.
         */
        private SegmentModeFlags() {
        }
    }


    /**
     * Chooses the encoding mode for the segment that starts at the given offset.
     * Returns SegmentModeFlags.NONE at the end of the input.
     */

    private static int chooseMode(List<String> chars, int offset) {
        // Picks one mode for the run starting at offset, by looking at how many characters of the
        // same kind follow and at the flags of the first character after them.
        if (offset == chars.size()) {
            return SegmentModeFlags.NONE;
        }
        int charFlags = characterFlags(chars.get(offset));

        // For digits, a run reaching the end of input becomes Numeric at 3 or more digits and Text
        // otherwise. For example, "12345" gives NUMERIC and "12" gives TEXT_MODE1.
        if ((charFlags & SegmentModeFlags.NUMERIC) != 0) {        // <Number>
            int numCount = 1;
            while (offset + numCount < chars.size() && (characterFlags(chars.get(offset + numCount)) & SegmentModeFlags.NUMERIC) != 0) {
                numCount++;
            }
            if (offset + numCount == chars.size()) {
                if (numCount >= 3) {
                    return SegmentModeFlags.NUMERIC;
                }
                return SegmentModeFlags.TEXT_MODE1;
            }
            int followingFlags = characterFlags(chars.get(offset + numCount));
            // These tests compare the whole flag word with ==, so they match only a following
            // character whose flags are exactly that single bit, not one that also carries BYTE or
            // NUMERIC.
            if (numCount < 6 && followingFlags == SegmentModeFlags.TEXT_MODE1) {
                return SegmentModeFlags.TEXT_MODE1;
            }
            if (numCount < 5 && followingFlags == SegmentModeFlags.TEXT_MODE2) {
                return SegmentModeFlags.TEXT_MODE1;
            }
            if (numCount < 3 && followingFlags == SegmentModeFlags.BYTE) {
                return SegmentModeFlags.BYTE;
            }
            // When no short-run rule applied, three or more digits still go to Numeric and shorter
            // runs to Text.
            if (numCount >= 3) {
                return SegmentModeFlags.NUMERIC;
            }
            return SegmentModeFlags.TEXT_MODE1;
        }

        if ((charFlags & SegmentModeFlags.TEXT_MODE1) != 0 || (charFlags & SegmentModeFlags.TEXT_MODE2) != 0) {    // Text
            int currentSegmentMode;
            if ((charFlags & SegmentModeFlags.TEXT_MODE1) != 0) {       // <Textmode1>
                currentSegmentMode = SegmentModeFlags.TEXT_MODE1;
            } else {                                                    // <Textmode2>
                currentSegmentMode = SegmentModeFlags.TEXT_MODE2;
            }
            int letterCount = 1;
            // Text and digit characters with a text flag both extend the run; the mode follows the
            // first character's text set.
            while (offset + letterCount < chars.size() &&
                    ((characterFlags(chars.get(offset + letterCount)) & SegmentModeFlags.TEXT_MODE1) != 0 || (characterFlags(chars.get(offset + letterCount)) & SegmentModeFlags.TEXT_MODE2) != 0)) {
                letterCount++;
            }
            if (offset + letterCount == chars.size()) {
                return currentSegmentMode;
            }
            int followingTwoFlags = characterFlags(chars.get(offset + letterCount));
            // A text run shorter than six followed by a character flagged exactly BYTE is written
            // in byte mode instead.
            if (letterCount < 6 && followingTwoFlags == SegmentModeFlags.BYTE) {  // <Four Modes> (short Text segment followed by short Byte segment)
                return SegmentModeFlags.BYTE;
            }
            return currentSegmentMode;
        }

        if ((charFlags & SegmentModeFlags.BYTE) != 0) {
            return SegmentModeFlags.BYTE;
        }
        // What remains is a Chinese-region, two-byte or four-byte flag, or NONE when the character
        // fits nothing; characterFlags sets at most one of these for a character without BYTE.
        return charFlags;
    }

    /**
     * Encodes string in GB18030 mode. Moves along string and finds best matching of GB18030 modes.
     *
     * @param codeText
     * @return Encoded bits body.
     */
    public static List<Byte> encodeGb18030(String codeText) {
        // Empty text gives an empty list before any mode is chosen.
        if (codeText.length() == 0) {
            return new ArrayList<Byte>();
        }
        List<Byte> outputCode = new ArrayList<Byte>();
        List<String> segments = splitCharacters(codeText);
        int i = 0;
        // Each pass chooses a mode, measures how many characters it covers and encodes that slice.
        // For example, "12345" chooses NUMERIC, countNumericRun returns 5, and encodeNumeric
        // writes the whole string in one pass.
        while (i < segments.size()) {
            int segmentMode = chooseMode(segments, i);
            if (segmentMode == SegmentModeFlags.NONE) {
                throw new InvalidCodeException(StringHelper.format("Symbol '{0}' at position {1} cannot be encoded with GB18030 encoding.", new Object[]{segments.get(i), i}));
            }
            int segmentLength = segmentLength(segments, i, segmentMode);
            // A zero-length run would leave i unchanged and loop forever, so it aborts the
            // encoding with an empty list instead.
            if (segmentLength == 0) {
                return new ArrayList<Byte>();
            }
            // The slice is rebuilt from the character list, so surrogate pairs split earlier stay
            // whole.
            outputCode.addAll(encodeSegmentBits(StringHelper.joinRange("", segments.toArray(new String[0]), i, segmentLength), segmentMode));
            i += segmentLength;
        }
        return outputCode;
    }

    /**
     * Dispatches to the run counter for the chosen mode; an unknown mode yields 0, which
     * encodeGb18030 treats as failure.
     */
    private static int segmentLength(List<String> chars, int offset, int segmentMode) {
        int segmentLength = 0;   // no length just bad segment
        switch (segmentMode) {
            case SegmentModeFlags.NUMERIC:                  //<Numeric>
                segmentLength = countNumericRun(chars, offset);
                break;
            case SegmentModeFlags.TEXT_MODE1:
            case SegmentModeFlags.TEXT_MODE2:
                segmentLength = countTextRun(chars, offset);
                break;
            case SegmentModeFlags.CHINESE_REGION1:
            case SegmentModeFlags.CHINESE_REGION2:
                segmentLength = countChineseRun(chars, offset);
                break;
            case SegmentModeFlags.GB18030_2BYTE:
                segmentLength = countTwoByteRun(chars, offset);
                break;
            case SegmentModeFlags.GB18030_4BYTE:
                segmentLength = countFourByteRun(chars, offset);
                break;
            case SegmentModeFlags.BYTE:
                segmentLength = countSingleByteRun(chars, offset);
                break;
            default:
                break;
        }

        return segmentLength;
    }

    /**
     * Counts characters flagged BYTE but not NUMERIC. Text-capable ones are counted tentatively,
     * and five in a row are handed back so a following text segment can take them; a non-text byte
     * resets the tally. For example, one byte-only character followed by five text-capable ones
     * returns 6 − 5 = 1.
     */
    private static int countSingleByteRun(List<String> chars, int offset) {
        int charCount = 0;
        int threshold = 0;           //to avoid long <Text> runs
        while (offset + charCount < chars.size()) {
            int currentFlags = characterFlags(chars.get(offset + charCount));
            if ((currentFlags & SegmentModeFlags.BYTE) != 0 && (currentFlags & SegmentModeFlags.NUMERIC) == 0) {
                if ((currentFlags & SegmentModeFlags.TEXT_MODE1) != 0 || (currentFlags & SegmentModeFlags.TEXT_MODE2) != 0) {      //SMF_TEXT
                    ++threshold;
                    ++charCount;
                    if (threshold >= 5) {
                        charCount -= threshold;
                        break;
                    }
                } else {
                    ++charCount;
                    threshold = 0;
                }
            } else {
                break;
            }
        }
        return charCount;
    }

    /**
     * Counts two-byte characters without limit. Chinese-region characters are absorbed only while
     * at most 11 characters have been counted, so from the thirteenth position on a region
     * character ends the run and gets its own segment.
     */
    private static int countTwoByteRun(List<String> chars, int offset) {
        int charCount = 0;
        while (offset + charCount < chars.size()) {
            int currentFlags = characterFlags(chars.get(offset + charCount));
            if ((currentFlags & SegmentModeFlags.GB18030_2BYTE) != 0) {
                ++charCount;
            } else if (((currentFlags & SegmentModeFlags.CHINESE_REGION1) != 0 && charCount <= 11) || ((currentFlags & SegmentModeFlags.CHINESE_REGION2) != 0 && charCount <= 11)) {
                ++charCount;
            } else {
                break;
            }
        }
        return charCount;
    }

    /**
     * Stops at the first character that lacks the four-byte flag or is also flagged BYTE.
     */
    private static int countFourByteRun(List<String> chars, int offset) {
        int charCount = 0;
        while (offset + charCount < chars.size()) {
            int currentFlags = characterFlags(chars.get(offset + charCount));
            if ((currentFlags & SegmentModeFlags.GB18030_4BYTE) == 0 || (currentFlags & SegmentModeFlags.BYTE) != 0) {
                break;
            }
            ++charCount;
        }
        return charCount;
    }

    /**
     * Digits and text characters end the run at once. Characters that are both BYTE and Chinese
     * count tentatively, and six in a row are handed back so byte mode takes them; a pure Chinese
     * character resets the tally. For example, three Chinese characters then six such dual
     * characters return 9 − 6 = 3.
     */
    private static int countChineseRun(List<String> chars, int offset) {
        int charCount = 0;
        int threshold = 0;//to avoid long <Byte> runs
        while (offset + charCount < chars.size()) {
            int currentFlags = characterFlags(chars.get(offset + charCount));
            if ((currentFlags & SegmentModeFlags.NUMERIC) != 0 || (currentFlags & SegmentModeFlags.TEXT_MODE1) != 0 || (currentFlags & SegmentModeFlags.TEXT_MODE2) != 0) { //NUMERIC or SMF_TEXT
                break;
            }
            if ((currentFlags & SegmentModeFlags.BYTE) != 0 && ((currentFlags & SegmentModeFlags.CHINESE_REGION1) != 0 || (currentFlags & SegmentModeFlags.CHINESE_REGION2) != 0)) {    //BYTE AND CHINESE
                ++threshold;
            } else {// Only Chinese
                threshold = 0;
                if ((currentFlags & SegmentModeFlags.CHINESE_REGION1) != 0 || (currentFlags & SegmentModeFlags.CHINESE_REGION2) != 0) {    //Chinese
                    ++charCount;
                    continue;
                }
                break;
            }
            ++charCount;
            if (threshold >= 6) {
                charCount -= threshold;
                break;
            }
        }
        return charCount;
    }

    /**
     * Text characters extend the run and reset the tally. Digits without a text flag count
     * tentatively, and six in a row are handed back so a Numeric segment takes them. For example,
     * two text characters then six such digits return 8 − 6 = 2.
     */
    private static int countTextRun(List<String> chars, int offset) {
        int charCount = 0;
        int threshold = 0;      //to avoid <Numeric>
        while (offset + charCount < chars.size()) {
            int currentFlags = characterFlags(chars.get(offset + charCount));
            if ((currentFlags & SegmentModeFlags.TEXT_MODE1) != 0 || (currentFlags & SegmentModeFlags.TEXT_MODE2) != 0) {    // SMF_TEXT
                ++charCount;
                threshold = 0;
                continue;
            }
            if ((currentFlags & SegmentModeFlags.NUMERIC) != 0) {               // NUMERIC
                ++threshold;
            } else {
                break;
            }
            ++charCount;
            if (threshold >= 6) {
                charCount -= threshold;
                break;
            }
        }
        return charCount;
    }

    /**
     * Counts consecutive characters carrying the NUMERIC flag and stops at the first that lacks
     * it.
     */
    private static int countNumericRun(List<String> chars, int offset) {
        int charCount = 0;
        while (offset + charCount < chars.size() && (characterFlags(chars.get(offset + charCount)) & SegmentModeFlags.NUMERIC) != 0) {
            ++charCount;
        }
        return charCount;
    }


    /**
     * Routes a measured run to its writer. Both Chinese regions go to encodeChineseMixed with the
     * chosen region as the start, so it can switch regions inside the run.
     */
    private static List<Byte> encodeSegmentBits(String codeText, int segmentMode) {
        switch (segmentMode) {
            case SegmentModeFlags.NUMERIC: {
                return encodeNumeric(codeText);
            }
            case SegmentModeFlags.TEXT_MODE1:
            case SegmentModeFlags.TEXT_MODE2: {
                return encodeText(codeText);
            }
            case SegmentModeFlags.CHINESE_REGION1:
            case SegmentModeFlags.CHINESE_REGION2: {
                return encodeChineseMixed(codeText, segmentMode);
            }
            case SegmentModeFlags.GB18030_2BYTE: {
                return encodeGb18030TwoByte(codeText);
            }
            case SegmentModeFlags.GB18030_4BYTE: {
                return encodeGb18030FourByte(codeText);
            }
            case SegmentModeFlags.BYTE: {
                return encodeBinary(codeText);
            }
            default: {
                return new ArrayList<Byte>();
            }
        }
    }

    /**
     * Keeps a high surrogate and the next char together as one string, so characterFlags sees a
     * whole code point and GB18030 produces four bytes for it.
     */
    private static List<String> splitCharacters(String codeText) {
        List<String> result = new ArrayList<String>();
        try {
            for (int i = 0; i < codeText.length(); ++i) {
                if (CharHelper.isHighSurrogate(codeText.charAt(i))) {
                    result.add(StringHelper.substringRange(codeText, i, 2));
                    ++i;
                } else {
                    result.add(StringHelper.substringRange(codeText, i, 1));
                }
            }
        } catch (Throwable e) {
            new Exception(e.getMessage(), e);
            result = new ArrayList<String>();
            for (int i = 0; i < codeText.length(); ++i) {
                result.add(CharHelper.charToString(codeText.charAt(i)));
            }
        }
        return result;
    }

    /**
     * A single char below 0x100 gets BYTE. Then the GB18030 byte length decides the rest: 4 bytes
     * give GB18030_4BYTE, and 2 bytes give a region flag or GB18030_2BYTE. With 1 byte, digits add
     * NUMERIC and every character adds its text set from CharacterTable. For example, '5' carries
     * BYTE, NUMERIC and its table set.
     */
    private static int characterFlags(String c) {
        int res = SegmentModeFlags.NONE;
        if (c.length() == 1 && c.charAt(0) < 0x100) {
            res |= SegmentModeFlags.BYTE;
        }
        byte[] cp = Encoding.getEncoding("gb18030").getBytes(c);
        if (cp.length == 4) {
            res |= SegmentModeFlags.GB18030_4BYTE;
        } else if (cp.length == 2) {
            int doubleByteType = classifyDoubleByte(cp[0], cp[1]);
            if (doubleByteType == 1) {
                res |= SegmentModeFlags.CHINESE_REGION1;
            } else if (doubleByteType == 2) {
                res |= SegmentModeFlags.CHINESE_REGION2;
            } else if ((cp[0] & 0xFF) >= 0x81 && (cp[0] & 0xFF) <= 0xFE && (((cp[1] & 0xFF) >= 0x40 && (cp[1] & 0xFF) <= 0x7e) || ((cp[1] & 0xFF) >= 0x80 && (cp[1] & 0xFF) <= 0xfe))) {
                res |= SegmentModeFlags.GB18030_2BYTE;
            }
        } else if (cp.length == 1) {
            if (c.charAt(0) >= '0' && c.charAt(0) <= '9') {
                res |= SegmentModeFlags.NUMERIC;
            }
            res |= CharacterTable.lookup(c.charAt(0)).second;
        }
        return res;
    }

}
