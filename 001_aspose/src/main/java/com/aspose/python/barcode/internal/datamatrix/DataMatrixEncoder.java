package com.aspose.python.barcode.internal.datamatrix;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.python.barcode.internal.encoding2.EciEncoder;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonEncoder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * DataMatrix ECC 200 encoder. The code text is turned into codewords in the chosen encodation
 * (ASCII by default, C40, Text, ANSI X12, EDIFACT or Base 256), the smallest symbol that holds
 * them is picked (or the one that is asked for), the Reed-Solomon blocks are added and the
 * modules are placed with the finder and clock patterns of every data region. The result reads
 * as rows of '1' (dark) and '0' (light) modules, one row a line. FNC1 is given as U+0101.
 */
public class DataMatrixEncoder {
    /**
     * FNC1 as it appears in the code text.
     */
    public static final char FNC1 = '\u0101';

    private static final int PAD = 129;
    private static final int UPPER_SHIFT = 235;
    private static final int LATCH_C40 = 230;
    private static final int LATCH_BASE256 = 231;
    private static final int FNC1_CODEWORD = 232;
    private static final int STRUCTURED_APPEND = 233;
    private static final int READER_PROGRAMMING = 234;
    private static final int ECI = 241;
    private static final int MACRO_05 = 236;
    private static final int MACRO_06 = 237;
    private static final int LATCH_X12 = 238;
    private static final int LATCH_TEXT = 239;
    private static final int LATCH_EDIFACT = 240;
    private static final int UNLATCH = 254;
    private static final int DEFAULT_ECI = 3;

    /**
     * Symbols: rows, columns, data region rows and columns, data codewords, check codewords,
     * interleaved blocks.
     */
    private static final int[][] SYMBOLS = {
        {10, 10, 8, 8, 3, 5, 1}, {12, 12, 10, 10, 5, 7, 1}, {14, 14, 12, 12, 8, 10, 1},
        {16, 16, 14, 14, 12, 12, 1}, {18, 18, 16, 16, 18, 14, 1}, {20, 20, 18, 18, 22, 18, 1},
        {22, 22, 20, 20, 30, 20, 1}, {24, 24, 22, 22, 36, 24, 1}, {26, 26, 24, 24, 44, 28, 1},
        {32, 32, 14, 14, 62, 36, 1}, {36, 36, 16, 16, 86, 42, 1}, {40, 40, 18, 18, 114, 48, 1},
        {44, 44, 20, 20, 144, 56, 1}, {48, 48, 22, 22, 174, 68, 1}, {52, 52, 24, 24, 204, 84, 2},
        {64, 64, 14, 14, 280, 112, 2}, {72, 72, 16, 16, 368, 144, 4}, {80, 80, 18, 18, 456, 192, 4},
        {88, 88, 20, 20, 576, 224, 4}, {96, 96, 22, 22, 696, 272, 4}, {104, 104, 24, 24, 816, 336, 6},
        {120, 120, 18, 18, 1050, 408, 6}, {132, 132, 20, 20, 1304, 496, 8}, {144, 144, 22, 22, 1558, 620, 10},
        {8, 18, 6, 16, 5, 7, 1}, {8, 32, 6, 14, 10, 11, 1}, {12, 26, 10, 24, 16, 14, 1},
        {12, 36, 10, 16, 22, 18, 1}, {16, 36, 14, 16, 32, 24, 1}, {16, 48, 14, 22, 49, 28, 1}};

    private DataMatrixEncodeMode encodeMode = DataMatrixEncodeMode.AUTO;
    private DataMatrixVersion version = DataMatrixVersion.AUTO;
    private int appendPosition;
    private int appendCount;
    private int fileId;
    private int eci;
    private boolean readerInit;

    /**
     * Macro header put in front of the data: MACRO_05 or MACRO_06.
     */
    public MacroCharacter macroCharacter = MacroCharacter.NONE;

    /**
     * Adds a one module light border around the symbol.
     */
    public boolean useQuietZone = true;

    public void setEncodeMode(DataMatrixEncodeMode value) {
        encodeMode = value == null ? DataMatrixEncodeMode.AUTO : value;
    }

    public void setVersion(DataMatrixVersion value) {
        version = value == null ? DataMatrixVersion.AUTO : value;
    }

    /**
     * Position of this symbol in a structured append sequence (1 to 16).
     */
    public void setSymbolWidth(int value) {
        appendPosition = value;
    }

    /**
     * Number of symbols in the structured append sequence; 2 to 16 turns structured append on.
     */
    public void setSymbolHeight(int value) {
        appendCount = value;
    }

    /**
     * File identification shared by the symbols of a structured append sequence.
     */
    public void setExtraLength(int value) {
        fileId = value;
    }

    /**
     * ECI assignment number written in front of the data, 0 for none; the default ECI 3 needs none.
     */
    public void setBlockCount(int value) {
        eci = value;
    }

    /**
     * Whether the symbol starts with the reader programming codeword.
     */
    public void setUseSegments(boolean value) {
        readerInit = value;
    }

    /**
     * Encodes the text into the module rows of the symbol.
     */
    public StringBuilder encode(String text) {
        if (text == null || text.isEmpty()) {
            throw new InvalidCodeException("Codetext can't be empty.");
        }
        List<Integer> codewords = new ArrayList<Integer>();
        if (appendCount >= 2) {
            if (appendCount > 16 || appendPosition < 1 || appendPosition > appendCount) {
                throw new BarCodeException("DataMatrix structured append needs 2 to 16 symbols and a position within them.");
            }
            codewords.add(STRUCTURED_APPEND);
            codewords.add(((appendPosition - 1) << 4) | (17 - appendCount));
            codewords.add((fileId / 254) % 254 + 1);
            codewords.add(fileId % 254 + 1);
        } else if (readerInit) {
            codewords.add(READER_PROGRAMMING);
        }
        // an extended codetext names its own ECIs; the default ECI 3 is not written, so a GS1
        // symbol starts with its FNC1
        if (eci > 0 && eci != DEFAULT_ECI && encodeMode != DataMatrixEncodeMode.EXTENDED_CODETEXT) {
            addEci(eci, codewords);
            // the data are then the bytes of that ECI's encoding
            text = transcode(eci, text);
        }
        if (macroCharacter == MacroCharacter.MACRO_05) {
            codewords.add(MACRO_05);
        } else if (macroCharacter == MacroCharacter.MACRO_06) {
            codewords.add(MACRO_06);
        }
        edifactUnlatch = -1;
        encodeData(text, codewords);

        int[] symbol = chooseSymbol(codewords.size());
        if (edifactUnlatch >= 0 && symbol[4] - edifactUnlatch <= 2) {
            codewords.remove(edifactUnlatch);
        }
        edifactUnlatch = -1;
        int dataCount = symbol[4];
        pad(codewords, dataCount);
        int[] all = addErrorCorrection(codewords, symbol);
        boolean[][] modules = placeModules(all, symbol);
        return render(modules);
    }

    private static void addEci(int eci, List<Integer> codewords) {
        codewords.add(ECI);
        if (eci < 127) {
            codewords.add(eci + 1);
        } else if (eci < 16383) {
            codewords.add((eci - 127) / 254 + 128);
            codewords.add((eci - 127) % 254 + 1);
        } else {
            codewords.add((eci - 16383) / 64516 + 192);
            codewords.add(((eci - 16383) / 254) % 254 + 1);
            codewords.add((eci - 16383) % 254 + 1);
        }
    }

    private void encodeData(String text, List<Integer> codewords) {
        encodeIn(encodeMode, text, codewords);
    }

    private void encodeIn(DataMatrixEncodeMode mode, String text, List<Integer> codewords) {
        switch (mode) {
            case EXTENDED_CODETEXT:
                encodeExtended(text, codewords);
                break;
            case C40:
                encodeTriplets(text, codewords, LATCH_C40, false);
                break;
            case TEXT:
                encodeTriplets(text, codewords, LATCH_TEXT, true);
                break;
            case ANSIX12:
                encodeX12(text, codewords);
                break;
            case EDIFACT:
                encodeEdifact(text, codewords);
                break;
            case FULL:
                encodeBase256(text, codewords);
                break;
            default:
                encodeAscii(text, 0, codewords);
                break;
        }
    }

    /**
     * Extended codetext, as DataMatrixCodetextBuilder writes it: a backslash and six digits switch
     * the ECI, a backslash and a mode name with a colon (\c40:, \text:, \ansix12:, \edifact:,
     * \ascii:, \auto:) the encodation of the text that follows, and two backslashes stand for one.
     * The text under an ECI other than the default 3 is written as the bytes of its encoding.
     */
    private void encodeExtended(String text, List<Integer> codewords) {
        int current = DEFAULT_ECI;
        for (EciEncoder.Segment segment : EciEncoder.splitByEciMarkers(text, DEFAULT_ECI)) {
            if (segment.encoding != current) {
                addEci(segment.encoding, codewords);
                current = segment.encoding;
            }
            DataMatrixEncodeMode mode = DataMatrixEncodeMode.AUTO;
            StringBuilder run = new StringBuilder();
            String data = segment.text;
            for (int i = 0; i < data.length(); i++) {
                char c = data.charAt(i);
                if (c != '\\') {
                    run.append(c);
                } else if (i + 1 < data.length() && data.charAt(i + 1) == '\\') {
                    run.append(c);
                    i++;
                } else {
                    int colon = data.indexOf(':', i);
                    DataMatrixEncodeMode next = colon < 0 ? null : extendedMode(data.substring(i + 1, colon));
                    if (next == null) {
                        throw new InvalidCodeException("Unknown DataMatrix extended codetext segment at position " + i + ".");
                    }
                    encodeRun(run.toString(), mode, current, codewords);
                    run.setLength(0);
                    mode = next;
                    i = colon;
                }
            }
            encodeRun(run.toString(), mode, current, codewords);
        }
    }

    private static DataMatrixEncodeMode extendedMode(String name) {
        switch (name) {
            case "auto":
                return DataMatrixEncodeMode.AUTO;
            case "ascii":
                return DataMatrixEncodeMode.ASCII;
            case "c40":
                return DataMatrixEncodeMode.C40;
            case "text":
                return DataMatrixEncodeMode.TEXT;
            case "ansix12":
                return DataMatrixEncodeMode.ANSIX12;
            case "edifact":
                return DataMatrixEncodeMode.EDIFACT;
            default:
                return null;
        }
    }

    private void encodeRun(String run, DataMatrixEncodeMode mode, int eci, List<Integer> codewords) {
        if (run.isEmpty()) {
            return;
        }
        encodeIn(mode, transcode(eci, run), codewords);
    }

    /**
     * The text as the bytes of the ECI's encoding, one character a byte; the default ECI 3 leaves it
     * as it is.
     */
    private static String transcode(int eci, String text) {
        String bytes = eci == DEFAULT_ECI ? text : EciEncoder.transcode(eci, text);
        if (bytes == null) {
            throw new InvalidCodeException("The text \"" + text + "\" cannot be encoded with ECI " + eci + ".");
        }
        return bytes;
    }

    private static boolean isFnc1(char c) {
        return c == FNC1;
    }

    private void encodeAscii(String text, int start, List<Integer> codewords) {
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isFnc1(c)) {
                codewords.add(FNC1_CODEWORD);
            } else if (isDigit(c) && i + 1 < text.length() && isDigit(text.charAt(i + 1))) {
                codewords.add((c - '0') * 10 + (text.charAt(i + 1) - '0') + 130);
                i++;
            } else if (c < 128) {
                codewords.add(c + 1);
            } else if (c < 256) {
                codewords.add(UPPER_SHIFT);
                codewords.add(c - 128 + 1);
            } else {
                throw new InvalidCodeException("DataMatrix cannot encode the character U+" + Integer.toHexString(c));
            }
        }
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /**
     * C40 and Text values of a character: one value, or a shift (0, 1 or 2) and a value; characters
     * from 128 to 255 get the upper shift (set 2, value 30) in front.
     */
    private void tripletValues(char c, boolean text, List<Integer> out) {
        if (c >= 128 && c < 256) {
            out.add(1);
            out.add(30);
            c -= 128;
        }
        if (isFnc1(c)) {
            out.add(1);
            out.add(27);
        } else if (c == ' ') {
            out.add(3);
        } else if (isDigit(c)) {
            out.add(c - '0' + 4);
        } else if (c >= 'A' && c <= 'Z') {
            if (text) {
                out.add(2);
                out.add(c - 'A' + 1);
            } else {
                out.add(c - 'A' + 14);
            }
        } else if (c >= 'a' && c <= 'z') {
            if (text) {
                out.add(c - 'a' + 14);
            } else {
                out.add(2);
                out.add(c - 'a' + 1);
            }
        } else if (c < 32) {
            out.add(0);
            out.add((int) c);
        } else if (c >= '!' && c <= '/') {
            out.add(1);
            out.add(c - '!');
        } else if (c >= ':' && c <= '@') {
            out.add(1);
            out.add(c - ':' + 15);
        } else if (c >= '[' && c <= '_') {
            out.add(1);
            out.add(c - '[' + 22);
        } else if (c == '`') {
            out.add(2);
            out.add(0);
        } else if (c >= '{' && c <= 127) {
            out.add(2);
            out.add(c - '{' + 27);
        } else {
            throw new InvalidCodeException("DataMatrix cannot encode the character U+" + Integer.toHexString(c));
        }
    }

    /**
     * C40 or Text: full triplets of values packed into codeword pairs; the characters of an
     * incomplete last triplet are written in ASCII after an unlatch.
     */
    private void encodeTriplets(String text, List<Integer> codewords, int latch, boolean textMode) {
        codewords.add(latch);
        List<Integer> pending = new ArrayList<Integer>();
        int mark = 0;
        for (int i = 0; i < text.length(); i++) {
            tripletValues(text.charAt(i), textMode, pending);
            if (pending.size() % 3 == 0) {
                for (int k = 0; k < pending.size(); k += 3) {
                    packTriplet(pending.get(k), pending.get(k + 1), pending.get(k + 2), codewords);
                }
                pending.clear();
                mark = i + 1;
            }
        }
        codewords.add(UNLATCH);
        encodeAscii(text, mark, codewords);
    }

    private static void packTriplet(int a, int b, int c, List<Integer> codewords) {
        int v = 1600 * a + 40 * b + c + 1;
        codewords.add(v / 256);
        codewords.add(v % 256);
    }

    private void encodeX12(String text, List<Integer> codewords) {
        codewords.add(LATCH_X12);
        int full = text.length() / 3 * 3;
        for (int i = 0; i < full; i += 3) {
            packTriplet(x12Value(text.charAt(i)), x12Value(text.charAt(i + 1)), x12Value(text.charAt(i + 2)), codewords);
        }
        codewords.add(UNLATCH);
        encodeAscii(text, full, codewords);
    }

    private static int x12Value(char c) {
        if (c == '\r') {
            return 0;
        } else if (c == '*') {
            return 1;
        } else if (c == '>') {
            return 2;
        } else if (c == ' ') {
            return 3;
        } else if (isDigit(c)) {
            return c - '0' + 4;
        } else if (c >= 'A' && c <= 'Z') {
            return c - 'A' + 14;
        }
        throw new InvalidCodeException("ANSI X12 encodation cannot encode the character U+" + Integer.toHexString(c));
    }

    /**
     * EDIFACT: six bits a character (codes 32 to 94), groups of four characters to three
     * codewords. The unlatch value 31, filled up to a whole codeword, ends the segment; the
     * characters of an incomplete last group follow in ASCII.
     */
    private void encodeEdifact(String text, List<Integer> codewords) {
        codewords.add(LATCH_EDIFACT);
        int full = text.length() / 4 * 4;
        for (int i = 0; i < full; i += 4) {
            int bits = 0;
            for (int k = 0; k < 4; k++) {
                char c = text.charAt(i + k);
                if (c < 32 || c > 94) {
                    throw new InvalidCodeException("EDIFACT encodation cannot encode the character U+" + Integer.toHexString(c));
                }
                bits = (bits << 6) | (c & 0x3F);
            }
            codewords.add((bits >> 16) & 0xFF);
            codewords.add((bits >> 8) & 0xFF);
            codewords.add(bits & 0xFF);
        }
        edifactUnlatch = codewords.size();
        codewords.add(31 << 2);
        encodeAscii(text, full, codewords);
    }

    /**
     * Index of the EDIFACT unlatch codeword, -1 without one. When at most two data codewords of
     * the symbol follow it, readers return to ASCII by themselves and the unlatch is left out.
     */
    private int edifactUnlatch = -1;

    /**
     * Base 256: the bytes of the text (ISO 8859-1), with their length, each randomized by its
     * codeword position.
     */
    private void encodeBase256(String text, List<Integer> codewords) {
        byte[] data = text.getBytes(StandardCharsets.ISO_8859_1);
        codewords.add(LATCH_BASE256);
        List<Integer> field = new ArrayList<Integer>();
        if (data.length < 250) {
            field.add(data.length);
        } else {
            field.add(data.length / 250 + 249);
            field.add(data.length % 250);
        }
        for (byte b : data) {
            field.add(b & 0xFF);
        }
        for (int value : field) {
            int position = codewords.size() + 1;
            int random = (149 * position) % 255 + 1;
            codewords.add((value + random) % 256);
        }
    }

    private int[] chooseSymbol(int dataLength) {
        for (int[] s : SYMBOLS) {
            if (version != DataMatrixVersion.AUTO && (s[0] != version.getRows() || s[1] != version.getColumns())) {
                continue;
            }
            // without an explicit version only square symbols are chosen
            if (version == DataMatrixVersion.AUTO && s[0] != s[1]) {
                continue;
            }
            if (s[4] >= dataLength) {
                return s;
            }
        }
        throw new BarCodeException("The codetext is too long for the DataMatrix symbol size.");
    }

    /**
     * Fills the data codewords up to the symbol capacity: 129, then randomized pads.
     */
    private static void pad(List<Integer> codewords, int dataCount) {
        if (codewords.size() < dataCount) {
            codewords.add(PAD);
        }
        while (codewords.size() < dataCount) {
            int position = codewords.size() + 1;
            int value = PAD + (149 * position) % 253 + 1;
            codewords.add(value > 254 ? value - 254 : value);
        }
    }

    private static int[] addErrorCorrection(List<Integer> data, int[] symbol) {
        int dataCount = symbol[4];
        int eccCount = symbol[5];
        int blocks = symbol[6];
        int eccPerBlock = eccCount / blocks;
        int[] result = new int[dataCount + eccCount];
        for (int i = 0; i < dataCount; i++) {
            result[i] = data.get(i);
        }
        ReedSolomonEncoder rs = new ReedSolomonEncoder(GaloisField.getDataMatrixField());
        for (int b = 0; b < blocks; b++) {
            List<Integer> blockData = new ArrayList<Integer>();
            for (int i = b; i < dataCount; i += blocks) {
                blockData.add(data.get(i));
            }
            int[] words = new int[blockData.size() + eccPerBlock];
            for (int i = 0; i < blockData.size(); i++) {
                words[i] = blockData.get(i);
            }
            rs.encode(words, eccPerBlock);
            // In 144x144 symbols the check codewords are interleaved starting with the ninth block.
            int slot = symbol[0] == 144 ? (b + 2) % blocks : b;
            for (int k = 0; k < eccPerBlock; k++) {
                result[dataCount + slot + k * blocks] = words[blockData.size() + k];
            }
        }
        return result;
    }

    /**
     * Places the codewords in the data area, then adds the finder (left and bottom) and clock
     * (top and right) edges of every data region.
     */
    private static boolean[][] placeModules(int[] codewords, int[] symbol) {
        int regionRows = symbol[2];
        int regionCols = symbol[3];
        int regionsY = symbol[0] / (regionRows + 2);
        int regionsX = symbol[1] / (regionCols + 2);
        int numRows = regionRows * regionsY;
        int numCols = regionCols * regionsX;
        Placement p = new Placement(codewords, numRows, numCols);
        p.place();

        boolean[][] modules = new boolean[symbol[0]][symbol[1]];
        for (int ry = 0; ry < regionsY; ry++) {
            for (int rx = 0; rx < regionsX; rx++) {
                int top = ry * (regionRows + 2);
                int left = rx * (regionCols + 2);
                for (int x = 0; x < regionCols + 2; x++) {
                    modules[top][left + x] = x % 2 == 0;
                    modules[top + regionRows + 1][left + x] = true;
                }
                for (int y = 0; y < regionRows + 2; y++) {
                    modules[top + y][left] = true;
                    if (y < regionRows + 1) {
                        modules[top + y][left + regionCols + 1] = y % 2 == 1;
                    }
                }
                for (int y = 0; y < regionRows; y++) {
                    for (int x = 0; x < regionCols; x++) {
                        modules[top + 1 + y][left + 1 + x] = p.bits[ry * regionRows + y][rx * regionCols + x] == 1;
                    }
                }
            }
        }
        return modules;
    }

    private StringBuilder render(boolean[][] modules) {
        StringBuilder sb = new StringBuilder();
        int border = useQuietZone ? 1 : 0;
        int width = modules[0].length + 2 * border;
        for (int i = 0; i < border; i++) {
            appendLight(sb, width);
        }
        for (boolean[] row : modules) {
            for (int i = 0; i < border; i++) {
                sb.append('0');
            }
            for (boolean m : row) {
                sb.append(m ? '1' : '0');
            }
            for (int i = 0; i < border; i++) {
                sb.append('0');
            }
            sb.append('\n');
        }
        for (int i = 0; i < border; i++) {
            appendLight(sb, width);
        }
        return sb;
    }

    private static void appendLight(StringBuilder sb, int width) {
        for (int i = 0; i < width; i++) {
            sb.append('0');
        }
        sb.append('\n');
    }

    /**
     * The ECC 200 module placement of the codewords in the joined data area.
     */
    private static final class Placement {
        private final int[] codewords;
        private final int numRows;
        private final int numCols;
        final int[][] bits;

        Placement(int[] codewords, int numRows, int numCols) {
            this.codewords = codewords;
            this.numRows = numRows;
            this.numCols = numCols;
            bits = new int[numRows][numCols];
            for (int[] row : bits) {
                java.util.Arrays.fill(row, -1);
            }
        }

        void place() {
            int pos = 0;
            int row = 4;
            int col = 0;
            do {
                if (row == numRows && col == 0) {
                    corner1(pos++);
                }
                if (row == numRows - 2 && col == 0 && numCols % 4 != 0) {
                    corner2(pos++);
                }
                if (row == numRows - 2 && col == 0 && numCols % 8 == 4) {
                    corner3(pos++);
                }
                if (row == numRows + 4 && col == 2 && numCols % 8 == 0) {
                    corner4(pos++);
                }
                do {
                    if (row < numRows && col >= 0 && bits[row][col] < 0) {
                        utah(row, col, pos++);
                    }
                    row -= 2;
                    col += 2;
                } while (row >= 0 && col < numCols);
                row++;
                col += 3;
                do {
                    if (row >= 0 && col < numCols && bits[row][col] < 0) {
                        utah(row, col, pos++);
                    }
                    row += 2;
                    col -= 2;
                } while (row < numRows && col >= 0);
                row += 3;
                col++;
            } while (row < numRows || col < numCols);
            if (bits[numRows - 1][numCols - 1] < 0) {
                bits[numRows - 1][numCols - 1] = 1;
                bits[numRows - 2][numCols - 2] = 1;
                bits[numRows - 1][numCols - 2] = 0;
                bits[numRows - 2][numCols - 1] = 0;
            }
        }

        private void module(int row, int col, int pos, int bit) {
            if (row < 0) {
                row += numRows;
                col += 4 - ((numRows + 4) % 8);
            }
            if (col < 0) {
                col += numCols;
                row += 4 - ((numCols + 4) % 8);
            }
            int v = codewords[pos];
            bits[row][col] = (v & (1 << (8 - bit))) != 0 ? 1 : 0;
        }

        private void utah(int row, int col, int pos) {
            module(row - 2, col - 2, pos, 1);
            module(row - 2, col - 1, pos, 2);
            module(row - 1, col - 2, pos, 3);
            module(row - 1, col - 1, pos, 4);
            module(row - 1, col, pos, 5);
            module(row, col - 2, pos, 6);
            module(row, col - 1, pos, 7);
            module(row, col, pos, 8);
        }

        private void corner1(int pos) {
            module(numRows - 1, 0, pos, 1);
            module(numRows - 1, 1, pos, 2);
            module(numRows - 1, 2, pos, 3);
            module(0, numCols - 2, pos, 4);
            module(0, numCols - 1, pos, 5);
            module(1, numCols - 1, pos, 6);
            module(2, numCols - 1, pos, 7);
            module(3, numCols - 1, pos, 8);
        }

        private void corner2(int pos) {
            module(numRows - 3, 0, pos, 1);
            module(numRows - 2, 0, pos, 2);
            module(numRows - 1, 0, pos, 3);
            module(0, numCols - 4, pos, 4);
            module(0, numCols - 3, pos, 5);
            module(0, numCols - 2, pos, 6);
            module(0, numCols - 1, pos, 7);
            module(1, numCols - 1, pos, 8);
        }

        private void corner3(int pos) {
            module(numRows - 3, 0, pos, 1);
            module(numRows - 2, 0, pos, 2);
            module(numRows - 1, 0, pos, 3);
            module(0, numCols - 2, pos, 4);
            module(0, numCols - 1, pos, 5);
            module(1, numCols - 1, pos, 6);
            module(2, numCols - 1, pos, 7);
            module(3, numCols - 1, pos, 8);
        }

        private void corner4(int pos) {
            module(numRows - 1, 0, pos, 1);
            module(numRows - 1, numCols - 1, pos, 2);
            module(0, numCols - 3, pos, 3);
            module(0, numCols - 2, pos, 4);
            module(0, numCols - 1, pos, 5);
            module(1, numCols - 3, pos, 6);
            module(1, numCols - 2, pos, 7);
            module(1, numCols - 1, pos, 8);
        }
    }
}
