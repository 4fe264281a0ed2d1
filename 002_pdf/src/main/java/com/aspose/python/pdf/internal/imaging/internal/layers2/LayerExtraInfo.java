package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.drawing3.IntPair;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * The blending ranges of a layer record: the composite gray range pair (source, destination),
 * then one range pair a channel; each range is four bytes (black low, black high, white low,
 * white high).
 */
public class LayerExtraInfo {

    private IntPair header = new IntPair();
    private IntPair[] entries = new IntPair[0];

    public IntPair getHeader() {
        return this.header;
    }

    public void setHeader(IntPair value) {
        this.header = value;
    }

    public IntPair[] getEntries() {
        return this.entries;
    }

    public void setEntries(IntPair[] value) {
        this.entries = value == null ? new IntPair[0] : value;
    }

    /**
     * The bytes the ranges take in a layer record: the length field and the pairs.
     */
    public int getLength() {
        return 4 + 8 * (1 + this.entries.length);
    }

    public void writeTo(OffsetStream stream) {
        stream.write(ByteConverter.toBytes(8 * (1 + this.entries.length)));
        writePair(stream, this.header);
        for (IntPair entry : this.entries) {
            writePair(stream, entry);
        }
    }

    private static void writePair(OffsetStream stream, IntPair pair) {
        stream.write(ByteConverter.toBytes(pair.getFirst()));
        stream.write(ByteConverter.toBytes(pair.getSecond()));
    }

    /**
     * A copy with its own pairs; null for null.
     */
    public static LayerExtraInfo copyOf(LayerExtraInfo info) {
        if (info == null) {
            return null;
        }

        LayerExtraInfo copy = new LayerExtraInfo();
        copy.header = copyPair(info.header);
        copy.entries = new IntPair[info.entries.length];
        for (int i = 0; i < info.entries.length; i++) {
            copy.entries[i] = copyPair(info.entries[i]);
        }

        return copy;
    }

    private static IntPair copyPair(IntPair pair) {
        IntPair copy = new IntPair();
        copy.setFirst(pair.getFirst());
        copy.setSecond(pair.getSecond());
        return copy;
    }
}
