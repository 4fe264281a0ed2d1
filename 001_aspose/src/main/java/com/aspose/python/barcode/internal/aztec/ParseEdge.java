package com.aspose.python.barcode.internal.aztec;

/**
 * A step of the Aztec high-level encoder: a copy of a path to which latch, shift and character
 * tokens are added.
 */
public class ParseEdge {
    /**
     * Latch codes from each table (row) to each other table (column): pairs of value and bit
     * count, in the order they are written.
     */
    private static final int[][][] LATCHES = {
            {{}, {28, 5}, {29, 5}, {29, 5, 30, 5}, {30, 5}},
            {{30, 5, 14, 4}, {}, {29, 5}, {29, 5, 30, 5}, {30, 5}},
            {{29, 5}, {28, 5}, {}, {30, 5}, {29, 5, 30, 5}},
            {{31, 5}, {31, 5, 28, 5}, {31, 5, 29, 5}, {}, {31, 5, 30, 5}},
            {{14, 4}, {14, 4, 28, 5}, {14, 4, 29, 5}, {14, 4, 29, 5, 30, 5}, {}}};

    private final ParseState state;

    public ParseEdge(ParseState from) {
        state = new ParseState(from);
    }

    /**
     * Latches into the given table; latching into the binary state (5) opens a binary shift, for
     * which punctuation and digit mode latch back to upper first.
     */
    public void latchTo(int table) {
        int mode = state.getMode();
        if (table == mode) {
            return;
        }
        if (table == 5) {
            int origin = mode;
            if (mode == 3 || mode == 4) {
                addCodes(LATCHES[mode][0]);
                origin = 0;
            }
            state.beginBinaryShift(origin);
            return;
        }
        addCodes(LATCHES[mode][table]);
        state.setMode(table);
    }

    /**
     * Shifts into the given table for the next character only.
     */
    public void shiftTo(int table) {
        int mode = state.getMode();
        if (table == 3) {
            state.addCode(0, mode == 4 ? 4 : 5, "P/S");
        } else {
            state.addCode(mode == 4 ? 15 : 28, mode == 4 ? 4 : 5, "U/S");
        }
        state.setPendingShift(table);
    }

    public void addToken(AztecToken token) {
        state.addToken(token);
    }

    public int getCost() {
        return state.getCost();
    }

    public ParseState toState() {
        return state;
    }

    private void addCodes(int[] codes) {
        for (int i = 0; i < codes.length; i += 2) {
            state.addCode(codes[i], codes[i + 1], "latch");
        }
    }
}
