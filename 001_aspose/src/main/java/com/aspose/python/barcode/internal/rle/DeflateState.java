package com.aspose.python.barcode.internal.rle;

/**
 * The compression state behind a Deflater, on the JDK's deflater: deflate takes the input the
 * Deflater offers and writes what it can into the Deflater's output, with the zlib header and
 * Adler-32 trailer unless nowrap is set. deflate returns 0 while data remains, 1 when finished.
 */
final class DeflateState {
    byte[] pending = new byte[0];
    int pendingOffset;
    int pendingCount;

    private boolean nowrap;
    private Deflater owner;
    private java.util.zip.Deflater engine;
    private boolean inputGiven;

    void init(boolean nowrap) {
        this.nowrap = nowrap;
    }

    int init(Deflater owner, int level) {
        this.owner = owner;
        if (engine != null) {
            engine.end();
        }
        engine = new java.util.zip.Deflater(level, nowrap);
        engine.setStrategy(owner.strategy == 1 ? java.util.zip.Deflater.FILTERED
                : owner.strategy == 2 ? java.util.zip.Deflater.HUFFMAN_ONLY : java.util.zip.Deflater.DEFAULT_STRATEGY);
        inputGiven = false;
        return 0;
    }

    /** The zlib wrapper (with its Adler-32) is written when nowrap is off. */
    boolean needsChecksum() {
        return !nowrap;
    }

    int deflate(boolean flush) {
        if (owner.availIn > 0 && (!inputGiven || engine.needsInput())) {
            engine.setInput(owner.nextIn, owner.nextInOffset, owner.availIn);
            inputGiven = true;
        }
        if (flush) {
            engine.finish();
        }
        int before = owner.availIn;
        // The platform deflater reports the input it has taken as a running byte count.
        long readBefore = engine.getBytesRead();
        int written = engine.deflate(owner.nextOut, owner.nextOutOffset, owner.availOut, java.util.zip.Deflater.NO_FLUSH);
        owner.nextOutOffset += written;
        owner.availOut -= written;
        owner.totalOut += written;
        int remaining = before - (int) (engine.getBytesRead() - readBefore);
        if (inputGiven) {
            int consumed = before - remaining;
            owner.nextInOffset += consumed;
            owner.availIn = remaining;
            owner.totalIn += consumed;
            if (remaining == 0) {
                inputGiven = false;
            }
        }
        return engine.finished() ? 1 : 0;
    }

    int end() {
        if (engine != null) {
            engine.end();
            engine = null;
        }
        return 0;
    }

    void reset() {
        engine.reset();
        inputGiven = false;
    }
}
