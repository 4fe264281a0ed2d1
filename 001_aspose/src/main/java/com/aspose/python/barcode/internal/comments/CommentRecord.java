/*
 * Holds the raw payload of a type-70 record as a length-prefixed byte block. writeBytes copies the
 * declared number of bytes out of the source buffer and takes a little-endian identifier from the
 * first four of them. writeTo emits the same prefix and bytes, and getFlags reports that emitted
 * size. loadRecords hands the record to RecordParser to turn the payload into a list of records,
 * while replaying the record against a recorder does nothing.
 */
package com.aspose.python.barcode.internal.comments;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.emfplus2.RecordParser;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.params.RecordBase;

import java.io.IOException;
import java.util.List;

public final class CommentRecord extends Chunk {
    public static final int EMPTY = 0;
    public static final int SIGNATURE = 0x2B464D45;
    public static final int SIGNATURE_ALT = 0x43494447;
    int size;
    byte[] data;

    private int signature;
    private List<RecordBase> records;

    @Override
    public void writeBytes(byte[] source, int offset, int length) throws BarcodeRuntimeException, IOException {
        size = ByteUtils.readInt(source, offset);
        offset += 4;
        // The declared size must fit in the payload after its own four-byte prefix; e.g. a length
        // of 20 allows at most 16 data bytes.
        if (size > length - 4) {
            throw new IOException("Error reading GDI Comment record");
        }
        data = new byte[size];
        System.arraycopy(source, offset, data, 0, size);
        // little-endian identifier taken from the first four data bytes
        signature = size < 4 ? EMPTY : (data[0] & 0xff) | ((data[1] & 0xff) << 8) | ((data[2] & 0xff) << 16) | ((data[3] & 0xff) << 24);
    }

    @Override
    public int getType() {
        return 70;
    }

    @Override
    public int getFlags() {
        // Four bytes of length prefix plus the data, matching exactly what writeTo writes.
        return data.length + 4;
    }

    @Override
    public int writeTo(byte[] source, int offset) {
        // The prefix comes from data.length, so a value set through setSize does not reach the
        // output.
        ByteUtils.writeInt(source, offset, data.length);
        offset += 4;
        System.arraycopy(data, 0, source, offset, data.length);
        offset += data.length;
        return offset;
    }

    @Override
    protected void readFrom(EmfRecorder recorder, Metafile metafile, int level) throws BarcodeRuntimeException {
    }

    public int getSize2() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public List<RecordBase> getRecords() {
        return records;
    }

    public void setRecords(List<RecordBase> records) {
        this.records = records;
    }

    /**
     * The signature is only derived in writeBytes, so data later replaced through setData does not
     * change this answer.
     */
    public boolean hasSignature() {
        return signature == SIGNATURE;
    }

    public void loadRecords() {
        records = RecordParser.parseRecords(this);
    }
}
