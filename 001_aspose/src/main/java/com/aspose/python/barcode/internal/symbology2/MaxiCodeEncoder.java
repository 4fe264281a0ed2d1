/*
 * Builds a MaxiCode symbol from text and returns it as a character grid with one character per
 * module. For MODE_4, MODE_5 and MODE_6 the mode value is the first codeword, and the whole text
 * is encoded as secondary data after it. Any other mode parses three group-separator-terminated
 * fields into a 60-bit primary message, and the rest of the text becomes secondary data. The
 * codeword stream is padded to 94 codewords (78 in MODE_5). The first 10 get 10 Reed–Solomon
 * checks, and the remaining ones are split into even and odd halves, each with its own checks. The
 * resulting six-bit codewords are expanded to bits that renderBars places on the fixed layout.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.MaxiCodeEncodeMode;
import com.aspose.barcode.generation.MaxiCodeMode;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.encoding2.BitUtil;
import com.aspose.python.barcode.internal.encoding2.EciEncoder;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.layouts.MaxiCodeLayout;
import com.aspose.python.barcode.internal.maxicode.CodesetEncoder;
import com.aspose.python.barcode.internal.options.MaxiCodeOptions;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.python.barcode.internal.validation.BarcodeValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class MaxiCodeEncoder extends BaseEncoder2 {
    /**
     * Written in front of every ECI designation by appendEci; for ECI 0 it is the only codeword
     * written.
     */
    private static final byte ECI_ESCAPE = 27;
    /**
     * ECI 3 is the one that encodeEciSegments leaves unmarked when it is the first segment's
     * encoding.
     */
    static final int DEFAULT_ECI_MODE = 3;
    private final MaxiCodeMode mode;
    private final int messageId;
    /**
     * -1 turns structured append off; any other value must pass the 2..8 range check in
     * structuredAppendHeader.
     */
    private final int messagesCount;
    private final MaxiCodeEncodeMode encodeMode;
    /**
     * Read from the options' structured id; AUTO and ECI encode modes use it as the ECI for the
     * text.
     */
    private final int eci;

    public MaxiCodeEncoder(MaxiCodeOptions options) {
        super(options);
        this.mode = options.getMode();
        this.messageId = options.getStructuredIndex();
        this.messagesCount = options.getStructuredTotal();
        this.encodeMode = options.getEncodeMode();
        this.eci = options.getStructuredId();
    }

    @Override
    public String getText(String text) {
        List<Integer> data = new ArrayList<>();
        // In these modes there is no primary message, so the mode value itself leads the stream,
        // followed by the optional structured append header.
        if (this.mode == MaxiCodeMode.MODE_4 || this.mode == MaxiCodeMode.MODE_5 || this.mode == MaxiCodeMode.MODE_6) {
            data.add(Integer.valueOf(this.mode.getValue()));
            if (this.messagesCount != -1) {
                data.addAll(structuredAppendHeader());
            }
            // encodeData returns the codeset the text ended in, which padData needs to decide
            // whether a codeword 58 goes before the pads.
            padData(data, encodeData(text, data));
        } else {
            data = encodeWithHeader(text);
        }
        ReedSolomonEncoder rsEncoder = new ReedSolomonEncoder(GaloisField.getDefault());
        // Codewords 0..9 with their 10 checks come first, then 124 secondary codewords, so toBytes
        // receives 144 codewords, or 864 bits.
        Integer[] primaryCodewords = addPrimaryEcc(data, rsEncoder);
        Integer[] secondaryCodewords = addSecondaryEcc(data, rsEncoder);
        List<Integer> codewords = new ArrayList<>(Arrays.asList(primaryCodewords));
        codewords.addAll(Arrays.asList(secondaryCodewords));
        return renderBars(toBytes(codewords));
    }

    private List<Integer> structuredAppendHeader() {
        if (this.messagesCount > 8 || this.messagesCount < 2) {
            throw new BarCodeException("Incorrect messages count. MaxiCode messages count must be from 2 to 8 or -1 (if structered append mode is not used).");
        }
        if (this.messageId < 1 || this.messageId > this.messagesCount) {
            throw new BarCodeException("Incorrect message ID. MaxiCode message ID must be from 1 to MaxiCodeMessagesCount if structered append mode is used.");
        }
        // Message 2 of 3 gives ((2 - 1) << 3) + (3 - 1) = 10, so the header is [33, 10].
        int symbolPositionNumber = ((this.messageId - 1) << 3) + (this.messagesCount - 1);
        return Arrays.asList(33, Integer.valueOf(symbolPositionNumber));
    }

    private List<Integer> encodeWithHeader(String text) {
        int gsChar = 29;
        int rsChar = 30;
        String magicSeq = "[)>" + ((char) rsChar) + "01" + ((char) gsChar);
        int pos = 0;
        String preamble = "";
        char[] chars = text.toCharArray();
        // A leading header sequence and the two-digit year after it are cut off before the three
        // primary fields are parsed, and are put back in front of the secondary text below.
        if (text.startsWith(magicSeq)) {
            // The header sequence is 7 characters long, so pos becomes 9.
            pos = 0 + magicSeq.length() + 2;
            preamble = StringHelper.fromCharRange(chars, 0, pos);
        }
        // Postal code, country and service class must each end with a group separator, otherwise
        // the text is rejected. For "123456789", GS, "840", GS, "001", GS, "abc", the fields are
        // "123456789", "840" and "001", and the secondary text is "abc".
        int pos2 = StringHelper.indexOfCharFrom(text, (char) gsChar, pos);
        if (pos2 < 0) {
            throw new BarCodeException("Incorrect encoded text for this MaxiCode encode mode.");
        }
        String firstPage = StringHelper.fromCharRange(chars, pos, pos2 - pos);
        int pos3 = pos2 + 1;
        int pos4 = StringHelper.indexOfCharFrom(text, (char) gsChar, pos3);
        if (pos4 < 0) {
            throw new BarCodeException("Incorrect encoded text for this MaxiCode encode mode.");
        }
        String secondPage = StringHelper.fromCharRange(chars, pos3, pos4 - pos3);
        int pos5 = pos4 + 1;
        int pos6 = StringHelper.indexOfCharFrom(text, (char) gsChar, pos5);
        if (pos6 < 0) {
            throw new BarCodeException("Incorrect encoded text for this MaxiCode encode mode.");
        }
        String thirdPage = StringHelper.fromCharRange(chars, pos5, pos6 - pos5);
        int pos7 = pos6 + 1;
        byte[] primaryCodewords = buildPrimaryCodewords(firstPage, secondPage, thirdPage);
        // When the header sequence is absent, preamble is empty and only the text after the third
        // separator is encoded.
        String rest = preamble + new String(chars, pos7, chars.length - pos7);
        List<Integer> data = new ArrayList<>();
        if (this.messagesCount != -1) {
            data.addAll(structuredAppendHeader());
        }
        int lastCodesetMode = encodeData(rest, data);
        // The 60 primary bits become 10 six-bit values. They lead the stream, so they are exactly
        // the values addPrimaryEcc protects, and the structured append header and secondary
        // codewords follow them.
        GenericList2<Integer> body = BitUtil.toBitValues(primaryCodewords, 6);
        data.forEach((Consumer<Integer>) body::add);
        padData(body, lastCodesetMode);
        return body;
    }

    private int encodeData(String text, List<Integer> data) {
        List<EciEncoder.Segment> segments;
        switch (this.encodeMode) {
            case AUTO:
                // AUTO splits the text into ECI runs, using 3 as the default and the configured
                // eci as a candidate.
                segments = EciEncoder.splitByEci(text, 3, this.eci);
                break;
            case EXTENDED:
                segments = EciEncoder.splitByEciMarkers(text, 3);
                break;
            case BINARY:
                // BINARY accepts only characters up to 255 and treats the whole text as one ECI 3
                // segment.
                validateBinary(text);
                segments = Collections.singletonList(new EciEncoder.Segment(3, text));
                break;
            case ECI:
                // ECI mode does no check here; transcode later throws InvalidCodeException if the
                // configured encoding cannot represent the text.
                segments = Collections.singletonList(new EciEncoder.Segment(this.eci, text));
                break;
            default:
                throw new BarCodeException("Unknown MaxiCode encode mode.");
        }
        return encodeEciSegments(segments, data);
    }

    private int encodeEciSegments(List<EciEncoder.Segment> segments, List<Integer> data) {
        int lastCodesetMode = 0;
        for (int i = 0; i < segments.size(); i++) {
            // Only a first segment in ECI 3 is written without a designation; a later segment gets
            // one even if it is also ECI 3.
            if (i != 0 || segments.get(i).encoding != 3) {
                appendEci(segments.get(i).encoding, data);
            }
            String resultText = EciEncoder.transcode(segments.get(i).encoding, segments.get(i).text);
            if (resultText == null) {
                throw new InvalidCodeException(StringHelper.format("String \"{0}\" cannot be encoded with selected {1} ECI encoding.",
                        new Object[]{segments.get(i).text, Integer.valueOf(segments.get(i).encoding)}));
            }
            // The codeset reached by one segment is where the next one starts, beginning from 0
            // for the first.
            lastCodesetMode = encodeSegment(resultText, data, lastCodesetMode);
        }
        return lastCodesetMode;
    }

    private void validateBinary(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (255 < text.charAt(i)) {
                throw new InvalidCodeException(StringHelper.format("CodeText \"{0}\" cannot be encoded in Binary encode mode. Char '{1}' cannot be converted to single byte.",
                        new Object[]{text, NumberUtil.charToString(text.charAt(i))}));
            }
        }
    }

    private int encodeText(String text, List<Integer> data) {
        return encodeSegment(text, data, 0);
    }

    private int encodeSegment(String text, List<Integer> data, int lastCodesetMode) {
        int lastCodesetMode2 = lastCodesetMode;
        // A one-element array, so the CodesetEncoder calls can advance the read position in place.
        int[] position = {0};
        while (position[0] < text.length()) {
            if (lastCodesetMode2 == 0) {
                // When codeset A hands back 1, the codeset B branch below runs in the same pass.
                lastCodesetMode2 = CodesetEncoder.encodeCodesetA(text, data, position);
            }
            if (lastCodesetMode2 == 1) {
                lastCodesetMode2 = CodesetEncoder.encodeCodesetB(text, data, position);
            } else if (lastCodesetMode2 == 2 || lastCodesetMode2 == 3 || lastCodesetMode2 == 4) {
                int[] nextCodesetMode = {0};
                // A false result ends the loop even if characters remain, and the current codeset
                // is returned.
                if (!CodesetEncoder.encodeShift(text, lastCodesetMode2, data, position, nextCodesetMode)) {
                    break;
                }
                int lastCodesetMode3 = nextCodesetMode[0];
                lastCodesetMode2 = lastCodesetMode3;
            }
        }
        return lastCodesetMode2;
    }

    private void appendEci(int eci, List<Integer> data) {
        int eci2 = eci;
        // A negative ECI writes nothing, not even the escape codeword.
        if (eci2 < 0) {
            return;
        }
        int padInd = 1;
        data.add(Integer.valueOf((int) ECI_ESCAPE));
        List<Integer> eciListData = new ArrayList<>();
        int check = 0;
        // split the ECI number into 6-bit groups, least significant first
        while (eci2 > 0) {
            eciListData.add(Integer.valueOf(63 & eci2));
            // The top group must leave room for the prefix, one bit for each group: ECI 1024
            // gives groups 0 and 16, and 16 does not fit under the two-codeword prefix "10".
            check = (63 & eci2) >> (6 - eciListData.size()) == 0 ? 0 : 1;
            eci2 >>= 6;
        }
        if (check == 1) {
            eciListData.add(0);
        }
        // The top group takes one prefix bit per group after the first: two groups add 32, three
        // add 32 + 16 = 48.
        while (padInd < eciListData.size()) {
            eciListData.set(eciListData.size() - 1, Integer.valueOf(eciListData.get(eciListData.size() - 1).intValue() + (1 << (6 - padInd))));
            padInd++;
        }
        // Groups were collected least significant first, so reversing writes the prefixed top
        // group first.
        Collections.reverse(eciListData);
        data.addAll(eciListData);
    }

    private byte[] buildPrimaryCodewords(String postalCode, String country, String serviceClass) {
        String postalCode2;
        // The service class and the country are each at most 3 characters and are parsed to
        // numbers stored in 10 bits.
        if (serviceClass.length() > 3) {
            throw new BarCodeException("Incorrect data for the primary message.");
        }
        int serviceClassNumeric = DigitFormat.parseDigits(serviceClass);
        byte[] serviceClassBits = BitUtil.intToBits(serviceClassNumeric, 10);
        if (country.length() > 3) {
            throw new BarCodeException("Incorrect data for the primary message.");
        }
        byte[] countryInt = BitUtil.intToBits(DigitFormat.parseDigits(country), 10);
        // 36 postal bits, left all zero for modes other than 2 and 3.
        byte[] postalPart = new byte[36];
        if (this.mode == MaxiCodeMode.MODE_2) {
            if (postalCode.length() > 9 || !BarcodeValidator.isDigits(postalCode)) {
                throw new BarCodeException("Incorrect data for the primary message: postal code for mode 2 must be 9 digits.");
            }
            // A 6-bit length comes first, then the number in 30 bits; 999999999 is below 2^30, so
            // nine digits always fit.
            byte[] postCodeInd = BitUtil.intToBits(DigitFormat.parseDigits(postalCode), 30);
            byte[] lengthBytes = BitUtil.intToBits(postalCode.length(), 6);
            System.arraycopy(lengthBytes, 0, postalPart, 0, 6);
            System.arraycopy(postCodeInd, 0, postalPart, 6, 30);
        } else if (this.mode == MaxiCodeMode.MODE_3) {
            if (postalCode.length() > 6 || !CodesetEncoder.isCodesetAValid(postalCode)) {
                throw new BarCodeException("Incorrect data for the primary message: postal code for mode 3 must be up to 6 symbols A..Z, 1..9 and punctuation (from codeset A).");
            }
            if (postalCode.length() < 6) {
                // Padding to 6 characters makes codeset A yield six values, which toBytes turns
                // into the 36 postal bits.
                postalCode2 = StringHelper.concat(postalCode, StringHelper.repeatChar(' ', 6 - postalCode.length()));
            } else {
                postalCode2 = postalCode;
            }
            int[] position = {0};
            ArrayList<Integer> postCodeInd2 = new ArrayList<>();
            CodesetEncoder.encodeCodesetA(postalCode2, postCodeInd2, position);
            postalPart = toBytes(postCodeInd2);
        }
        // Only the low four of the six mode bits are copied, into res[2..5].
        byte[] mod = BitUtil.intToBits(this.mode.getValue(), 6);
        byte[] res = new byte[60];
        System.arraycopy(mod, 2, res, 2, 4);
        // The 60 bits are spread over fixed slots. Service class bits 0..5 go to 54..59 and bits
        // 6..9 to 48..51. Country bits 0..1 go to 52..53, 2..7 to 42..47 and 8..9 to 36..37.
        // Postal bits fill 38..41 and the six-bit slices from 30 down to 6, and the last two
        // postal bits land in 0..1.
        System.arraycopy(serviceClassBits, 0, res, 54, 6);
        System.arraycopy(serviceClassBits, 6, res, 48, 4);
        System.arraycopy(countryInt, 0, res, 52, 2);
        System.arraycopy(countryInt, 2, res, 42, 6);
        System.arraycopy(countryInt, 8, res, 36, 2);
        System.arraycopy(postalPart, 0, res, 38, 4);
        System.arraycopy(postalPart, 4, res, 30, 6);
        System.arraycopy(postalPart, 10, res, 24, 6);
        System.arraycopy(postalPart, 16, res, 18, 6);
        System.arraycopy(postalPart, 22, res, 12, 6);
        System.arraycopy(postalPart, 28, res, 6, 6);
        System.arraycopy(postalPart, 34, res, 0, 2);
        return res;
    }

    private static String renderBars(byte[] value) {
        int[][] symbolMap = MaxiCodeLayout.layout;
        StringBuilder ss = new StringBuilder(symbolMap.length * (symbolMap[0].length + 1));
        for (int i = 0; i < symbolMap.length; i++) {
            // Odd rows start with ':', and every row ends with ';'.
            if (i % 2 == 1) {
                ss.append(":");
            }
            for (int j = 0; j < symbolMap[0].length; j++) {
                int num = symbolMap[i][j];
                // A cell that is neither a bit index nor a fixed module keeps character 65535.
                int ch = 65535;
                if (num > 0) {
                    // A positive layout entry is a 1-based index into value: a set bit gives
                    // character 94 and a clear bit 44.
                    ch = (value[num - 1] & 255) == 1 ? 94 : 44;
                } else if (num == MaxiCodeLayout.CODE_94) {
                    ch = 94;
                } else if (num == MaxiCodeLayout.CODE_44) {
                    ch = 44;
                }
                // The cell at row 16, column 14 is always written as character 64, whatever the
                // layout holds there.
                if (i == 16 && j == 14) {
                    ch = 64;
                }
                ss.append((char) ch);
            }
            ss.append(";");
        }
        return ss.toString();
    }

    public static byte[] toBytes(List<Integer> value) {
        // Each value contributes six entries, so n codewords give 6n bit bytes.
        List<Byte> bytes = new ArrayList<>(value.size() * 6);
        for (int i = 0; i < value.size(); i++) {
            byte[] binary = BitUtil.intToBits(value.get(i).intValue(), 6);
            for (byte b : binary) {
                bytes.add(Byte.valueOf(b));
            }
        }
        byte[] result = new byte[bytes.size()];
        for (int i2 = 0; i2 < result.length; i2++) {
            result[i2] = bytes.get(i2).byteValue();
        }
        return result;
    }

    private static Integer[] addPrimaryEcc(List<Integer> data, ReedSolomonEncoder rsEncoder) {
        // The buffer has room for 10 check values after the 10 primary data values taken from the
        // front of data.
        Integer[] buf = new Integer[20];
        Arrays.fill(buf, 0);
        System.arraycopy(data.toArray(new Integer[0]), 0, buf, 0, 10);
        rsEncoder.encode(buf, 10);
        return buf;
    }

    private Integer[] addSecondaryEcc(List<Integer> data, ReedSolomonEncoder rsEncoder) {
        int secondarySize = 124;
        Integer[] buf = new Integer[124];
        Arrays.fill(buf, 0);
        Integer[] odd = new Integer[62];
        Arrays.fill(odd, 0);
        Integer[] even = new Integer[62];
        Arrays.fill(even, 0);
        // Non-MODE_5 symbols use 84 data and 40 check codewords; MODE_5 uses 68 and 56, so both
        // total 124.
        int dataLen = this.mode == MaxiCodeMode.MODE_5 ? 68 : 84;
        int eccLen = 124 - dataLen;
        System.arraycopy(data.toArray(new Integer[0]), 10, buf, 0, dataLen);
        // All 124 slots are split, including the zeros after dataLen, so each half has dataLen / 2
        // data values followed by room for eccLen / 2 checks.
        for (int i = 0; i < buf.length / 2; i++) {
            even[i] = buf[i * 2];
            odd[i] = buf[(i * 2) + 1];
        }
        rsEncoder.encode(even, eccLen / 2);
        rsEncoder.encode(odd, eccLen / 2);
        // Check values are interleaved back after the data: with dataLen 84, even[42 + k] goes to
        // buf[84 + 2k] and odd[42 + k] to buf[85 + 2k].
        for (int i2 = 0; i2 < eccLen / 2; i2++) {
            buf[(i2 * 2) + dataLen] = (byte) even[i2 + (dataLen / 2)].intValue() & 255;
            buf[((i2 * 2) + 1) + dataLen] = (byte) odd[(dataLen / 2) + i2].intValue() & 255;
        }
        return buf;
    }

    private void padData(List<Integer> data, int lastCodesetMode) {
        int padCharacter = 33;
        int dataLen = this.mode == MaxiCodeMode.MODE_5 ? 78 : 94;
        // Codeword 58 is added before the pads only if there is room and the text ended in codeset
        // 2, 3 or 4.
        if (data.size() < dataLen && (lastCodesetMode == 2 || lastCodesetMode == 3 || lastCodesetMode == 4)) {
            data.add(58);
        }
        while (data.size() < dataLen) {
            data.add(Integer.valueOf(padCharacter));
        }
        // Padding only adds codewords, so a stream that is already over the limit fails here.
        if (data.size() > dataLen) {
            throw new BarCodeException("The input string is too long. Maximum data size is 93 alphabetic or 138 numeric characters");
        }
    }
}
