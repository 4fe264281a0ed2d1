package com.aspose.python.pdf.internal.pathrecords;

/**
 * The length record that starts a subpath: selector 0 (closed) or 3 (open) and the number of
 * Bezier knot records that follow.
 */
public class SubpathHeaderRecord extends PathRecord {
    private boolean closed;
    private int segmentCount;

    public SubpathHeaderRecord() {
    }

    SubpathHeaderRecord(byte[] data) {
        this.closed = readShort(data, 0) == 0;
        this.segmentCount = readShort(data, 2) & 0xFFFF;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean value) {
        closed = value;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public void setSegmentCount(int value) {
        segmentCount = value;
    }

    @Override
    public int getType() {
        return closed ? 0 : 3;
    }

    @Override
    public byte[] getBytes() {
        byte[] data = new byte[RECORD_SIZE];
        writeShort(data, 0, getType());
        writeShort(data, 2, segmentCount);
        return data;
    }
}
