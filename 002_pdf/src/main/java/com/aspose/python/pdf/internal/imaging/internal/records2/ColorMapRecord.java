/*
 * Describes a table of entries, each an int key, an int value and a string label, and writes it as
 * a record body. getPayloadSize and writeBody walk the same first `count` entries of the three
 * arrays, so the sizes they report and write only agree when the arrays hold at least that many
 * elements. The count and arrays are set independently and nothing here checks that they match.
 */
package com.aspose.python.pdf.internal.imaging.internal.records2;

import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public final class ColorMapRecord extends LayoutRecord

{
    /**
     * Drives both the size calculation and the write loop; it is not derived from the array
     * lengths.
     */
    private int count;
    private int[] keys;
    private int[] values;
    private String[] labels;

    public ColorMapRecord() {
        setFlags((short) 1054);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }

    public int[] getKeys() {
        return keys;
    }

    public void setKeys(int[] value) {
        keys = value;
    }

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] value) {
        values = value;
    }


    public String[] getLabels() {
        return labels;
    }


    public void setLabels(String[] value) {
        labels = value;
    }


    @Override
    public int getPayloadSize() {
        // Starts at 4 for the count written first in writeBody. Each entry then adds 8 for its key
        // and value plus the label's byte count. For example, count 2 with labels of 3 and 5 bytes
        // gives 4 + 11 + 13 = 28.
        int size = 4;
        final int count = this.count;
        String[] labels = getLabels();

        // With a positive count, null labels or arrays shorter than count throw here and again in
        // writeBody. With a count of 0 the loop never runs and the size stays 4.
        for (int idx = 0; idx < count; ++idx) {
            final int str_len = Encoding.getByteCount(labels[idx]);
            size += 8 + str_len;
        }
        return size;
    }

    @Override
    public int getDataLength() {
        return 6;
    }


    @Override
    protected void writeBody(OffsetStream stream) {
        final int count = this.count;
        // The count goes out before the entries so a reader knows how many key, value and label
        // triples follow.
        stream.write(ByteConverter.toBytes(count));

        int[] keys = getKeys();
        int[] values = getValues();
        String[] labels = getLabels();


        // Each entry is written as key, value, then label, which is the same per-entry order that
        // getPayloadSize sums.
        for (int idx = 0; idx < count; ++idx) {
            stream.write(ByteConverter.toBytes(keys[idx]));
            stream.write(ByteConverter.toBytes(values[idx]));
            Encoding.writeString(stream, labels[idx]);
        }
    }
}
