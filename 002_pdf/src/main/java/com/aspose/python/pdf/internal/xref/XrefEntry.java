package com.aspose.python.pdf.internal.xref;

/**
 * One cross-reference entry: where an object number stands. Type 0 is a free entry, type 1 an
 * object at a byte offset of the file, type 2 an object stored in an object stream (the stream's
 * object number and the index inside it).
 */
public class XrefEntry {
    public static final int FREE = 0;
    public static final int IN_USE = 1;
    public static final int COMPRESSED = 2;

    private int objectNumber;
    private int generation;
    private int type;
    private long offset;
    private int streamNumber;
    private int index;

    /** An entry in use at the given offset. */
    public XrefEntry(int objectNumber, int generation, long offset) {
        this(objectNumber, generation, offset, IN_USE);
    }

    public XrefEntry(int objectNumber, int generation, long offset, int type) {
        this.objectNumber = objectNumber;
        this.generation = generation;
        this.offset = offset;
        this.type = type;
    }

    /** An entry for the index-th object of the object stream streamNumber. */
    public static XrefEntry compressed(int objectNumber, int streamNumber, int index) {
        XrefEntry entry = new XrefEntry(objectNumber, 0, 0L, COMPRESSED);
        entry.streamNumber = streamNumber;
        entry.index = index;
        return entry;
    }

    public int getObjectNumber() {
        return objectNumber;
    }

    public void setObjectNumber(int objectNumber) {
        this.objectNumber = objectNumber;
    }

    public int getGeneration() {
        return generation;
    }

    public void setGeneration(int generation) {
        this.generation = generation;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public boolean isFree() {
        return type == FREE;
    }

    public boolean isCompressed() {
        return type == COMPRESSED;
    }

    public boolean isInObjectStream() {
        return type == COMPRESSED;
    }

    public int getStreamNumber() {
        return streamNumber;
    }

    public int getObjectStreamNumber() {
        return streamNumber;
    }

    public void setObjectStreamNumber(int value) {
        streamNumber = value;
    }

    public int getIndex() {
        return index;
    }
}
