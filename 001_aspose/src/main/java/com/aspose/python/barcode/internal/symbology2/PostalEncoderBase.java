package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.Code128EncodeMode;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.options.Code128Options;

import java.util.ArrayList;
import java.util.List;

/**
 * Code 128 encoder. The code text is split into code sets A, B and C with the fewest symbol
 * characters, limited to the code sets the encode mode allows, and rendered as one row of
 * '1' (bar) and '0' (space) modules: start, data, mod 103 check character, stop. FNC1 is given as
 * the character U+00CF; characters 128 to 255 are encoded with FNC4.
 */
public class PostalEncoderBase extends BaseEncoder2 {
    /**
     * Renumbers code sets, for encoders whose code set choice is fixed by another symbol.
     */
    public interface Mapper {
        int mapCodeset(int codeset);
    }

    /**
     * Code sets of Code 128.
     */
    public static final class Codeset extends EnumBase {
        private Codeset() { }

        public static final int A = 1;
        public static final int B = 2;
        public static final int C = 3;
        static {
            EnumBase.register(new EnumBase.PlainInfo(Codeset.class, Integer.class) {
                { addValue("A", 1L);
                    addValue("B", 2L);
                    addValue("C", 3L); }
            });
        }
    }

    /**
     * Code set state while rows of symbol values are built chunk by chunk.
     */
    public static final class ModeState {
        private int mode = Codeset.B;
        private int rowMode = Codeset.B;
        private int nextMode = Codeset.B;
        private String chunk = "";
        private int consumed;

        public int getMode() {
            return mode;
        }

        public void setMode(int value) {
            mode = value;
            nextMode = value;
        }

        public int getRowMode() {
            return rowMode;
        }

        public void setRowMode(int value) {
            rowMode = value;
        }
    }

    protected static final char FNC1 = '\u00cf';

    private static final int SHIFT_C = 99;
    private static final int SHIFT_B = 100;
    private static final int SHIFT_A = 101;
    private static final int FNC1_VALUE = 102;
    private static final int START_A = 103;
    private static final int STOP = 106;

    private static final String[] WIDTHS = {
        "212222", "222122", "222221", "121223", "121322", "131222", "122213", "122312", "132212", "221213",
        "221312", "231212", "112232", "122132", "122231", "113222", "123122", "123221", "223211", "221132",
        "221231", "213212", "223112", "312131", "311222", "321122", "321221", "312212", "322112", "322211",
        "212123", "212321", "232121", "111323", "131123", "131321", "112313", "132113", "132311", "211313",
        "231113", "231311", "112133", "112331", "132131", "113123", "113321", "133121", "313121", "211331",
        "231131", "213113", "213311", "213131", "311123", "311321", "331121", "312113", "312311", "332111",
        "314111", "221411", "431111", "111224", "111422", "121124", "121421", "141122", "141221", "112214",
        "112412", "122114", "122411", "142112", "142211", "241211", "221114", "413111", "241112", "134111",
        "111242", "121142", "121241", "114212", "124112", "124211", "411212", "421112", "421211", "212141",
        "214121", "412121", "111143", "111341", "131141", "114113", "114311", "411113", "411311", "113141",
        "114131", "311141", "411131", "211412", "211214", "211232", "233111"};

    /**
     * Module patterns of the symbol values 0 to 106, eleven modules each. The stop pattern needs
     * the final two-module bar "11" after it.
     */
    protected static final String[] patterns = new String[WIDTHS.length];

    static {
        for (int i = 0; i < WIDTHS.length; i++) {
            StringBuilder sb = new StringBuilder();
            for (int k = 0; k < WIDTHS[i].length(); k++) {
                char module = (k % 2 == 0) ? '1' : '0';
                for (int w = WIDTHS[i].charAt(k) - '0'; w > 0; w--) {
                    sb.append(module);
                }
            }
            patterns[i] = sb.toString();
        }
    }

    /**
     * When set, renumbers the code set the symbol starts with.
     */
    Mapper mapper;

    private final Code128EncodeMode encodeMode;

    public PostalEncoderBase(Code128Options options) {
        super(options);
        encodeMode = options.getEncodeMode() == null ? Code128EncodeMode.AUTO : options.getEncodeMode();
    }

    @Override
    public String getText(String codeText) {
        if (StringHelper.isNullOrEmpty(codeText)) {
            throw new InvalidCodeException(getInvalidCodetextMessage());
        }
        int[] values = toSymbolValues(codeText, allowedSets(encodeMode));

        int sum = values[0];
        for (int i = 1; i < values.length; i++) {
            sum += values[i] * i;
        }

        StringBuilder bars = new StringBuilder();
        for (int value : values) {
            bars.append(patterns[value]);
        }
        bars.append(patterns[sum % 103]);
        bars.append(patterns[STOP]);
        bars.append("11");
        return bars.toString();
    }

    private static boolean[] allowedSets(Code128EncodeMode mode) {
        int mask = mode.getValue() == 0 ? 7 : mode.getValue();
        return new boolean[] {false, (mask & 1) != 0, (mask & 2) != 0, (mask & 4) != 0};
    }

    /**
     * Start character followed by the data symbol values (switches and FNC4 included), chosen
     * for the fewest symbol characters.
     */
    private int[] toSymbolValues(String text, boolean[] allowed) {
        int n = text.length();
        final int inf = Integer.MAX_VALUE / 4;
        // cost[i][s]: fewest symbols for text[0..i) ending in code set s; from[i][s] = previous state
        int[][] cost = new int[n + 1][4];
        int[][] fromPos = new int[n + 1][4];
        int[][] fromSet = new int[n + 1][4];
        for (int i = 0; i <= n; i++) {
            for (int s = 1; s <= 3; s++) {
                cost[i][s] = inf;
            }
        }
        for (int i = 0; i < n; i++) {
            for (int s = 1; s <= 3; s++) {
                // cost of being in set s at position i, either by starting or by switching
                int here;
                int prevSet;
                if (i == 0) {
                    here = allowed[s] ? 1 : inf;
                    prevSet = 0;
                } else {
                    here = inf;
                    prevSet = 0;
                    for (int p = 1; p <= 3; p++) {
                        if (cost[i][p] >= inf || !allowed[s]) {
                            continue;
                        }
                        int c = cost[i][p] + (p == s ? 0 : 1);
                        if (c < here) {
                            here = c;
                            prevSet = p;
                        }
                    }
                }
                if (here >= inf) {
                    continue;
                }
                int len = charsTaken(text, i, s);
                if (len == 0) {
                    continue;
                }
                int c = here + symbolsFor(text, i, s);
                if (c < cost[i + len][s]) {
                    cost[i + len][s] = c;
                    fromPos[i + len][s] = i;
                    fromSet[i + len][s] = prevSet == 0 ? s : prevSet;
                }
            }
        }
        int endSet = 0;
        for (int s = 1; s <= 3; s++) {
            if (cost[n][s] < inf && (endSet == 0 || cost[n][s] < cost[n][endSet])) {
                endSet = s;
            }
        }
        if (endSet == 0) {
            throw new InvalidCodeException(getInvalidCodetextMessage());
        }

        // walk back to collect (position, set) steps
        List<int[]> steps = new ArrayList<int[]>();
        int pos = n;
        int set = endSet;
        while (pos > 0) {
            int start = fromPos[pos][set];
            steps.add(0, new int[] {start, set});
            set = fromSet[pos][set];
            pos = start;
        }

        List<Integer> values = new ArrayList<Integer>();
        int current = 0;
        for (int[] step : steps) {
            int s = step[1];
            if (current == 0) {
                int first = mapper != null ? mapper.mapCodeset(s) : s;
                values.add(START_A + first - 1);
                current = first;
            }
            if (s != current) {
                values.add(s == Codeset.A ? SHIFT_A : s == Codeset.B ? SHIFT_B : SHIFT_C);
                current = s;
            }
            appendValues(text, step[0], s, values);
        }
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    /**
     * Number of characters code set s takes at pos, 0 when it cannot encode them.
     */
    private static int charsTaken(String text, int pos, int set) {
        char c = text.charAt(pos);
        if (c == FNC1) {
            return 1;
        }
        if (set == Codeset.C) {
            return pos + 1 < text.length() && isDigit(c) && isDigit(text.charAt(pos + 1)) ? 2 : 0;
        }
        int code = c >= 128 && c < 256 ? c - 128 : c;
        if (code > 127) {
            return 0;
        }
        return set == Codeset.A ? (code < 96 ? 1 : 0) : (code >= 32 ? 1 : 0);
    }

    private static int symbolsFor(String text, int pos, int set) {
        char c = text.charAt(pos);
        return c != FNC1 && set != Codeset.C && c >= 128 ? 2 : 1;
    }

    private static void appendValues(String text, int pos, int set, List<Integer> values) {
        char c = text.charAt(pos);
        if (c == FNC1) {
            values.add(FNC1_VALUE);
            return;
        }
        if (set == Codeset.C) {
            values.add((c - '0') * 10 + (text.charAt(pos + 1) - '0'));
            return;
        }
        int code = c;
        if (code >= 128) {
            values.add(set == Codeset.A ? SHIFT_A : SHIFT_B);
            code -= 128;
        }
        values.add(valueIn(set, code));
    }

    private static int valueIn(int set, int code) {
        if (set == Codeset.A) {
            return code < 32 ? code + 64 : code - 32;
        }
        return code - 32;
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /**
     * Encodes the characters at pos in the code set chosen by updateMode (the current one at the
     * start of a row) as symbol value characters, with a code set switch in front when the set
     * changes. The chunk is read back with getEncodedChunk; room is the number of symbol values
     * the row still has.
     */
    protected void encodeChunk(String text, int pos, StringBuilder row, ModeState state, int room) {
        int set = state.nextMode;
        StringBuilder chunk = new StringBuilder();
        if (set != state.mode) {
            chunk.append((char) (set == Codeset.A ? SHIFT_A : set == Codeset.B ? SHIFT_B : SHIFT_C));
        }
        int taken = charsTaken(text, pos, set);
        if (taken == 0) {
            // the preferred set cannot take the character: fall back to B, or A for control codes
            set = charsTaken(text, pos, Codeset.B) > 0 ? Codeset.B : Codeset.A;
            chunk.setLength(0);
            if (set != state.mode) {
                chunk.append((char) (set == Codeset.A ? SHIFT_A : SHIFT_B));
            }
            taken = charsTaken(text, pos, set);
            if (taken == 0) {
                throw new InvalidCodeException("Code 128 cannot encode the character U+"
                        + Integer.toHexString(text.charAt(pos)));
            }
        }
        List<Integer> values = new ArrayList<Integer>();
        appendValues(text, pos, set, values);
        for (int value : values) {
            chunk.append((char) value);
        }
        state.nextMode = set;
        state.chunk = chunk.toString();
        state.consumed = taken;
    }

    protected String getEncodedChunk(ModeState state) {
        return state.chunk;
    }

    /**
     * Moves past the characters of the last chunk, which the row has taken, and makes the chunk's
     * code set the current one.
     */
    protected void advance(String text, int[] pos, StringBuilder row, ModeState state) {
        pos[0] += state.consumed;
        state.mode = state.nextMode;
        state.chunk = "";
        state.consumed = 0;
    }

    /**
     * Chooses the code set for the characters at pos: C for a run of four or more digits (two at
     * the end of the text), A for control codes, otherwise the current set when it can take the
     * character, else B.
     */
    protected void updateMode(String text, int pos, ModeState state) {
        if (pos >= text.length()) {
            return;
        }
        int digits = 0;
        while (pos + digits < text.length() && isDigit(text.charAt(pos + digits))) {
            digits++;
        }
        if (state.mode == Codeset.C ? digits >= 2 : (digits >= 4 || (digits >= 2 && pos + digits == text.length() && digits % 2 == 0))) {
            state.nextMode = Codeset.C;
        } else if (state.mode != Codeset.C && charsTaken(text, pos, state.mode) > 0) {
            state.nextMode = state.mode;
        } else {
            char c = text.charAt(pos);
            int code = c >= 128 && c < 256 ? c - 128 : c;
            state.nextMode = code < 32 ? Codeset.A : Codeset.B;
        }
    }
}
