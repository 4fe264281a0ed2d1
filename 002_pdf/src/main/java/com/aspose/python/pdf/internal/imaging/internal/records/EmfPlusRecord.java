package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.context.RecordBase;

/**
 * The header every EMF+ record starts with: its type, its flags, its size in bytes and the size
 * of its data. A record of a particular kind is made from the header read so far (the copy
 * constructor) and then reads its own data.
 */
public class EmfPlusRecord extends RecordBase {
    private short type;
    private short flags;
    private int size;
    private int dataSize;

    public EmfPlusRecord() {
    }

    public EmfPlusRecord(EmfPlusRecord header) {
        this.type = header.type;
        this.flags = header.flags;
        this.size = header.size;
        this.dataSize = header.dataSize;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public short getFlags() {
        return flags;
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }

    @Override
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }
}
