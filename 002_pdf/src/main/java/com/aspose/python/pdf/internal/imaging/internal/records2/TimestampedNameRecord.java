/*
 * Writes a record made of a creation timestamp, an enabled byte, a name and a description in the
 * Encoding string form, and a modification timestamp. getPayloadSize sums the same parts.
 */
package com.aspose.python.pdf.internal.imaging.internal.records2;

import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public final class TimestampedNameRecord extends LayoutRecord {
    /**
     * Written with ByteConverter.toBytesInt, and the fixed size assumes 4 bytes for this value.
     */
    private long createdTime;
    private boolean enabled;
    private String name;
    private String description;
    private long modifiedTime;

    public TimestampedNameRecord() {
        setFlags((short) 1057);
    }

    @Override
    public int getPayloadSize() {
        // The 9 counts 4 bytes for each timestamp and 1 for the enabled flag. Name and description
        // add their Encoding byte counts. For example, 6 and 10 give 25.
        int size = 9;
        size += Encoding.getByteCount(name);
        size += Encoding.getByteCount(description);
        return size;
    }

    @Override
    public int getDataLength() {
        return 6;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long value) {
        createdTime = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        description = value;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long value) {
        modifiedTime = value;
    }

    @Override
    protected void writeBody(OffsetStream stream) {
        // The order is created time, enabled flag, name, description, modified time. The string
        // lengths vary, so the modified time has no fixed offset.
        stream.write(ByteConverter.toBytesInt(createdTime));
        // true is written as 1 and false as 0.
        stream.writeByte((byte) (isEnabled() ? 1 : 0));
        Encoding.writeString(stream, name);
        Encoding.writeString(stream, description);
        stream.write(ByteConverter.toBytesInt(modifiedTime));
    }
}
