package com.aspose.python.pdf.internal.imaging.internal.records;

import java.io.IOException;

import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;

/**
 * Base of the WMF records: each reads and writes its parameters (the bytes after the 6-byte record
 * header) and applies itself to a device context when the metafile is played.
 */
public abstract class RecordBase {
    private int recordNumber;

    /**
     * Gets the record function (META_* code).
     */
    public abstract int getRecordType();

    /**
     * Reads the parameters from data at offset; length is the parameter byte count.
     */
    public abstract void readFrom(byte[] data, int offset, int length) throws FormatException2, IOException;

    /**
     * Gets the byte count of the parameters writeTo writes.
     */
    public abstract int getDataSize();

    /**
     * Writes the parameters at offset and returns the offset after them.
     */
    public abstract int writeTo(byte[] buffer, int offset);

    /**
     * Gets the index the record was last played under.
     */
    public int getRecordNumber() {
        return this.recordNumber;
    }

    /**
     * Plays the record as number recordNumber of the metafile: remembers the number, so an error
     * can name the record, and renders it.
     */
    public void play(DeviceContext context, Metafile metafile, int recordNumber) throws FormatException2 {
        this.recordNumber = recordNumber;
        render(context, metafile, recordNumber);
    }

    /**
     * Applies the record to the context. A record that changes nothing keeps this empty body;
     * subclasses apply their value, then call it.
     */
    public void render(DeviceContext context, Metafile metafile, int recordNumber) throws FormatException2 {
    }
}
