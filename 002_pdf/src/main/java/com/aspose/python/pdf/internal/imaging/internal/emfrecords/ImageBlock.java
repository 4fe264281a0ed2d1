package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.context.RecordBase;

/**
 * The header every EMF record starts with: its type (the EMR_* number) and its size in bytes,
 * header included. SizedHandler.create reads it; the handler registered for the type then makes
 * the record of that kind from it (the copy constructor) and reads the rest.
 */
public class ImageBlock extends RecordBase {
    private int type;
    private int size;

    public ImageBlock() {
    }

    public ImageBlock(ImageBlock header) {
        this.type = header.type;
        this.size = header.size;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The record type, the same value as getType.
     */
    public int getRecordType() {
        return type;
    }

    @Override
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
