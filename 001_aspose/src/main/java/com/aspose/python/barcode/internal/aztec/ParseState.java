package com.aspose.python.barcode.internal.aztec;

import java.util.ArrayList;
import java.util.List;

/**
 * One path of the Aztec high-level encoder: the tokens written so far, the table it is in, and the
 * bytes of an open binary shift. A new state is unreachable until initialize is called; its cost
 * then counts the bits of the path.
 */
public class ParseState {
    private int mode;
    private boolean reachable;
    private final List<AztecToken> tokens;
    private final List<Integer> tokenTables;
    private int tokenBits;
    private int pendingShift = -1;
    private int originState;
    private final List<Integer> binaryBytes;

    public ParseState(int mode) {
        this.mode = mode;
        tokens = new ArrayList<AztecToken>();
        tokenTables = new ArrayList<Integer>();
        binaryBytes = new ArrayList<Integer>();
    }

    public ParseState(ParseState other) {
        mode = other.mode;
        reachable = other.reachable;
        tokens = new ArrayList<AztecToken>();
        for (AztecToken t : other.tokens) {
            tokens.add(new AztecToken(t.value, t.bitCount, t.text));
        }
        tokenTables = new ArrayList<Integer>(other.tokenTables);
        tokenBits = other.tokenBits;
        pendingShift = other.pendingShift;
        originState = other.originState;
        binaryBytes = new ArrayList<Integer>(other.binaryBytes);
    }

    /**
     * Makes this the empty start of a path.
     */
    public void initialize() {
        reachable = true;
        tokens.clear();
        tokenTables.clear();
        tokenBits = 0;
        binaryBytes.clear();
    }

    int getMode() {
        return mode;
    }

    /**
     * Bits of the path, including the header and bytes of an open binary shift; paths that were
     * never reached cost at least AztecTables.unreachableCost.
     */
    public int getCost() {
        int cost = tokenBits + (reachable ? 0 : AztecTables.unreachableCost);
        if (mode == 5) {
            cost += (binaryBytes.size() > 31 ? 21 : 10) + 8 * binaryBytes.size();
        }
        return cost;
    }

    public int getBinaryByteCount() {
        return binaryBytes.size();
    }

    /**
     * The table a binary shift returns to.
     */
    public int getOriginState() {
        return originState;
    }

    /**
     * Writes one character token; in the binary state the token value is a byte of the shift.
     */
    public void addToken(AztecToken token) {
        if (mode == 5) {
            binaryBytes.add(token.value);
            return;
        }
        tokens.add(token);
        tokenTables.add(pendingShift >= 0 ? pendingShift : mode);
        tokenBits += token.bitCount;
        pendingShift = -1;
    }

    void addCode(int value, int bitCount, String text) {
        tokens.add(new AztecToken(value, bitCount, text));
        tokenTables.add(-1);
        tokenBits += bitCount;
    }

    void setMode(int mode) {
        this.mode = mode;
    }

    void beginBinaryShift(int origin) {
        originState = origin;
        mode = 5;
        binaryBytes.clear();
    }

    void setPendingShift(int table) {
        pendingShift = table;
    }

    /**
     * Closes the open binary shift: writes B/S, the length and the bytes, and goes back to the
     * table the shift started from.
     */
    public void endBinaryShift() {
        int count = binaryBytes.size();
        addCode(31, 5, "B/S");
        if (count > 31) {
            addCode(0, 5, "B/S length");
            addCode(count - 31, 11, "B/S length");
        } else {
            addCode(count, 5, "B/S length");
        }
        for (int b : binaryBytes) {
            addCode(b, 8, "byte");
        }
        binaryBytes.clear();
        mode = originState;
    }

    /**
     * Merges a space or line feed into the punctuation character before it (CR LF, ". ", ", ",
     * ": "), which costs no bits. Returns whether the merge was made.
     */
    public boolean canMergeWithLast(char letter) {
        if (tokens.isEmpty() || tokenTables.get(tokenTables.size() - 1) != 3) {
            return false;
        }
        AztecToken last = tokens.get(tokens.size() - 1);
        int merged = -1;
        if (letter == '\n' && "\r".equals(last.text)) {
            merged = 2;
        } else if (letter == ' ' && ".".equals(last.text)) {
            merged = 3;
        } else if (letter == ' ' && ",".equals(last.text)) {
            merged = 4;
        } else if (letter == ' ' && ":".equals(last.text)) {
            merged = 5;
        }
        if (merged < 0) {
            return false;
        }
        last.value = merged;
        last.text = last.text + letter;
        return true;
    }

    /**
     * The bits of the path, with an open binary shift written out.
     */
    public BitArray getBits() {
        ParseState copy = new ParseState(this);
        if (copy.mode == 5 && !copy.binaryBytes.isEmpty()) {
            copy.endBinaryShift();
        }
        BitArray bits = new BitArray();
        for (AztecToken t : copy.tokens) {
            bits.appendBits(t.value, t.bitCount);
        }
        return bits;
    }
}
